/*
 * OkHttp interceptor that lets an optional RequestHandler replace the request before it proceeds
 * and replace the response afterwards. Without a handler, both pass through unchanged.
 */
package com.calsalix.music.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class XInterceptor implements Interceptor {
    RequestHandler handler;

    public XInterceptor(RequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) {
            // The returned request replaces the original outright, so the handler must return a
            // request, not null.
            request = handler.onBeforeRequest(request, chain);
        }
        Response response = chain.proceed(request);
        if (handler != null) {
            Response newResp = handler.onAfterRequest(response, chain);
            // A null result keeps the original response, and any other result replaces it.
            if (newResp != null) return newResp;
        }
        return response;
    }
}
