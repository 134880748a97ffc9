/*
 * Base RxJava subscriber for network results. Every error is turned into a NetError and offered
 * first to the app-wide provider's handleError. The subclass's onFail receives it only if the
 * subclass opts out, no provider is set, or the provider returns false.
 */
package com.calsalix.music.net;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {
    @Override
    public void onError(Throwable t) {
        // A null throwable is dropped: neither the common handler nor onFail runs.
        if (t == null) return;
        if (!(t instanceof NetError)) {
            // An existing NetError passes through unchanged. Otherwise unknown host becomes
            // NoConnectError, JSON parse errors ParseError, and anything else OtherError.
            if (t instanceof UnknownHostException) {
                t = new NetError(t, NetError.NoConnectError);
            } else if (t instanceof JSONException
                    || t instanceof JsonParseException
                    || t instanceof JsonSyntaxException) {
                t = new NetError(t, NetError.ParseError);
            } else {
                t = new NetError(t, NetError.OtherError);
            }
        }

        NetError e = (NetError) t;
        //通用异常处理
        if (useCommonErrorHandler() && XApi.getCommonProvider() != null) {
            boolean handled = XApi.getCommonProvider().handleError(e);
            if (handled) return;
        }
        //自定义异常处理
        onFail(e);
    }

    /**
     * Override to return false and send every error straight to onFail.
     */
    protected boolean useCommonErrorHandler() {
        return true;
    }


    protected abstract void onFail(NetError error);


    @Override
    public void onComplete() {

    }
}
