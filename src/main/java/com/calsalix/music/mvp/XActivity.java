/*
 * Base activity that fixes the setup order: register in ActivityUtil, set the layout, bind views,
 * optionally register with EventBus, then initView, initData and setListener. Subclasses supply
 * the layout and hooks; the presenter from newP is built lazily on the first getP and attached
 * only if it is an IPresent. onDestroy detaches the presenter, unbinds views, unregisters from
 * EventBus and leaves ActivityUtil.
 */
package com.calsalix.music.mvp;

import android.os.Bundle;
import android.view.View;

import com.calsalix.music.util.ActivityUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the layout, binds views, optionally registers with EventBus, then runs
 * initView, initData and setListener. The presenter from newP is created on first getP.
 */
public abstract class XActivity<P> extends RxAppCompatActivity implements IView<P> {
    private P p;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views to find only exist once the layout
        // is set.
        unbinder = ButterKnife.bind(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Runs after binding and EventBus registration, so hooks can use bound views and events
        // posted from them are received.
        initView();
        initData(savedInstanceState);
        setListener();
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        // newP is called again on each getP while it keeps returning null.
        if (p == null) {
            p = newP();
            if (p instanceof IPresent) {
                ((IPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p instanceof IPresent) {
            ((IPresent<?>) p).detachV();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // useEventBus must return the same value as in onCreate, or unregister runs for an
        // unregistered subscriber.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityUtil.getInstance().removeActivity(this);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    public void bindEvent() {
    }
}
