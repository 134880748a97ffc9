/*
 * Base fragment splitting setup over the fragment lifecycle. onAttach keeps the host as an
 * Activity, onCreateView inflates and binds, and onViewCreated registers with EventBus before
 * running initView, initData and setListener. The view-side state (EventBus, bindings) is undone
 * in onDestroyView, while the presenter, built lazily by getP, is detached only in onDestroy. A
 * presenter therefore outlives a view that is destroyed and recreated.
 */
package com.calsalix.music.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayoutId, binds views, optionally registers with EventBus, then runs
 * initView, initData and setListener once the view exists. context is the host activity.
 */
public abstract class XFragment<P> extends RxFragment implements IView<P> {
    protected Activity context;
    private P p;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attach context is cast to Activity; any other kind of context throws
        // ClassCastException here.
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration pairs with the unregister in onDestroyView, so each view recreation
        // registers once without doubling.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData(savedInstanceState);
        setListener();
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        // Lazy and cached, so the same presenter serves every view the fragment creates.
        if (p == null) {
            p = newP();
            if (p instanceof IPresent) {
                ((IPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Nulls the bound view fields while the fragment itself may still be alive.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only when the fragment itself dies, not when its view does.
        if (p instanceof IPresent) {
            ((IPresent<?>) p).detachV();
        }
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
