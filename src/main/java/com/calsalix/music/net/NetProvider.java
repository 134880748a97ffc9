/*
 * Supplies HTTP client settings: timeouts in milliseconds, logging and progress flags, HTTPS
 * setup, interceptors, a request handler and cookies. It also provides the error hook that
 * ApiSubscriber consults first.
 */
package com.calsalix.music.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {
    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    boolean dispatchProgressEnable();

    void configHttps(OkHttpClient.Builder builder);

    Interceptor[] configInterceptors();

    RequestHandler configHandler();

    CookieJar configCookie();

    boolean handleError(NetError error);
}
