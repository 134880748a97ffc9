/*
 * View-side contract: layout id, presenter factory, event-bus opt-in, and setup callbacks for UI,
 * events, listeners and data.
 */
package com.calsalix.music.mvp;

import android.os.Bundle;
import android.view.View;

public interface IView<P> {
    int getLayoutId();

    boolean useEventBus();

    P newP();

    void bindUI(View rootView);

    void bindEvent();

    void setListener();

    void initData(Bundle savedInstanceState);

    void initView();
}
