/*
 * App-wide HTTP settings that XApi reads when it builds a client. It asks for no extra HTTPS
 * setup, no extra interceptors, no cookies and no progress events.
 */
package com.calsalix.music.net;

import com.calsalix.music.XDroidConf;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP settings, registered with XApi by App. Errors are left to each screen's onFail.
 */
public class AppNetProvider implements NetProvider {
    /**
     * 15000 ms, that is 15 seconds, for both the connect and read timeouts.
     */
    private static final long TIMEOUT_MILLS = 15000;

    @Override
    public long configConnectTimeoutMills() {
        return TIMEOUT_MILLS;
    }

    @Override
    public long configReadTimeoutMills() {
        return TIMEOUT_MILLS;
    }

    @Override
    public boolean configLogEnable() {
        // Follows XDroidConf.LOG; when true XApi adds a logger that prints full request and
        // response bodies.
        return XDroidConf.LOG;
    }

    @Override
    public boolean dispatchProgressEnable() {
        return false;
    }

    @Override
    public void configHttps(OkHttpClient.Builder builder) {
    }

    @Override
    public Interceptor[] configInterceptors() {
        // Empty array, so XApi's interceptor loop adds nothing.
        return new Interceptor[0];
    }

    @Override
    public RequestHandler configHandler() {
        // null is passed straight to XInterceptor as its handler.
        return null;
    }

    @Override
    public CookieJar configCookie() {
        // NO_COOKIES neither stores nor sends cookies.
        return CookieJar.NO_COOKIES;
    }

    @Override
    public boolean handleError(NetError error) {
        // false leaves every error for the subscriber.
        return false;
    }
}
