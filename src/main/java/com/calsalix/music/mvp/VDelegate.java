/*
 * Helper contract for short and long toasts, visibility switches, and pause, resume and destory
 * hooks.
 */
package com.calsalix.music.mvp;

import android.view.View;

public interface VDelegate {
    void toastShort(String msg);

    void toastLong(String msg);

    void gone(boolean gone, View view);

    void visible(boolean visible, View view);

    void inVisible(View view);

    void pause();

    void resume();

    void destory();
}
