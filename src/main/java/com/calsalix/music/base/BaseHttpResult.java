/*
 * Reply envelope filled from the server's code, msg and typed data fields, with the IModel checks
 * XApi's transformer calls.
 */
package com.calsalix.music.base;

import com.calsalix.music.net.IModel;

/**
 * The server's reply envelope. Every reply passes XApi's transformer; the presenters judge code.
 */
public class BaseHttpResult<T> implements IModel {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * All three checks return false, so getApiTransformer never turns this reply into a NetError,
     * even when code reports a failure.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }
}
