/*
 * Contract for response models to report empty, business-error and auth-error states, plus an
 * error message.
 */
package com.calsalix.music.net;

public interface IModel {
    boolean isNull();

    boolean isBizError();

    boolean isAuthError();

    String getErrorMsg();
}
