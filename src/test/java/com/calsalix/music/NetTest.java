/*
 * Tests the network layer. ApiSubscriber turns exceptions into NetError types and hands them to a
 * registered provider when one accepts them. The API transformer passes a refused reply through as
 * a result. XInterceptor sends the request its handler returns.
 */
package com.calsalix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalix.music.base.BaseHttpResult;
import com.calsalix.music.home.api.HomeApi;
import com.calsalix.music.net.ApiSubscriber;
import com.calsalix.music.net.AppNetProvider;
import com.calsalix.music.net.NetError;
import com.calsalix.music.net.NetProvider;
import com.calsalix.music.net.RequestHandler;
import com.calsalix.music.net.XApi;
import com.calsalix.music.net.XInterceptor;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class NetTest extends AppTest {

    private final List<Integer> failed = new ArrayList<>();

    private final ApiSubscriber<BaseHttpResult> subscriber = new ApiSubscriber<BaseHttpResult>() {
        @Override
        protected void onFail(NetError error) {
            // Only error types that reach onFail are recorded, which is how the test tells whether
            // a provider took the error instead.
            failed.add(error.getType());
        }

        @Override
        public void onNext(BaseHttpResult result) {
        }
    };

    @Test
    public void subscriberMapsErrorsAndLetsTheProviderTakeThem() {
        subscriber.onError(new UnknownHostException());
        subscriber.onError(new JsonSyntaxException("bad"));
        subscriber.onError(new SocketTimeoutException());
        subscriber.onError(new NetError("biz", NetError.BusinessError));
        // UnknownHostException, JsonSyntaxException, SocketTimeoutException and a business
        // NetError map to 1, 0, 5 and 4, in that order.
        assertEquals("[1, 0, 5, 4]", failed.toString());

        NetProvider app = XApi.getCommonProvider();
        List<Integer> handled = new ArrayList<>();
        XApi.registerProvider(new AppNetProvider() {
            @Override
            public boolean handleError(NetError error) {
                handled.add(error.getType());
                // Returning true claims the error, so onFail is not called for it and failed keeps
                // its four entries.
                return true;
            }
        });
        try {
            subscriber.onError(new UnknownHostException());
        } finally {
            // The provider is static and outlives the test, so the original one is put back even
            // if the call throws.
            XApi.registerProvider(app);
        }
        assertEquals("[1]", handled.toString());
        assertEquals(4, failed.size());
    }

    @Test
    public void transformerLetsRefusalsThrough() {
        // An empty second argument gets code 201 from the server. blockingFirst still yields it as
        // a result rather than an error.
        BaseHttpResult result = HomeApi.getHomeService().openRedEnvelope(deviceId, "")
                .compose(XApi.getApiTransformer()).blockingFirst();
        assertEquals("201", result.getCode());
    }

    @Test
    public void interceptorSendsTheHandlersRequestAndKeepsTheResponse() throws Exception {
        List<Response> seen = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new XInterceptor(new RequestHandler() {
            @Override
            public Request onBeforeRequest(Request request, Interceptor.Chain chain) {
                return request.newBuilder().url(server.url() + "/Music/user2/getScreens").build();
            }

            @Override
            public Response onAfterRequest(Response response, Interceptor.Chain chain) {
                seen.add(response);
                // Returning null leaves the response the chain produced in place, which is why the
                // client still receives the getScreens reply.
                return null;
            }
        })).build();
        // The request names a path the server does not serve, so a 200 reply proves the handler's
        // rewritten request was sent instead.
        try (Response response = client.newCall(new Request.Builder().url(server.url() + "/nowhere").build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("\"code\":\"200\""));
            assertEquals(1, seen.size());
        }
    }
}
