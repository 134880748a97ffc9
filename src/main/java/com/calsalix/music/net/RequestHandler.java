/*
 * Hooks that XInterceptor calls before a request proceeds and after its response returns.
 */
package com.calsalix.music.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHandler {
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    Response onAfterRequest(Response response, Interceptor.Chain chain);

}
