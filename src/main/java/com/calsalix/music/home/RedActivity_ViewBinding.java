/*
 * Connects RedActivity's annotated fields to views in its layout and forwards clicks on the look,
 * countdown and close views to onViewClicked. The constructor fills the fields from a source view,
 * and unbind clears both the fields and the click listeners. unbind can succeed only once.
 */
package com.calsalix.music.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.music.R;

public class RedActivity_ViewBinding implements Unbinder {
  private RedActivity target;

  private View tvLookView;

  private View tvNextView;

  private View imgView;

  /**
   * Uses the activity window's decor view as the root for finding views.
   */
  public RedActivity_ViewBinding(RedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedActivity_ViewBinding(final RedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message.
    // The view is kept so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    // The debouncing listener ignores rapid repeat clicks and calls doClick, which forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RedActivity target = this.target;
    // target is set to null on the first call, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLook = null;
    target.tvNext = null;
    target.tvMoney = null;
    target.img = null;
    target.adContainer = null;

    // Listeners are removed so these views no longer call into the activity.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
