/*
 * Connects SettingActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id under the given root, casts it into the activity's field and, for the
 * three clickable ids, installs a debouncing listener that forwards the clicked view to
 * onViewClicked. Those three views are also kept here, so unbind can null the activity's fields
 * and detach the listeners. unbind may run only once.
 */
package com.calsalix.music.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.music.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * released.
   */
  private SettingActivity target;

  private View imgSettingView;

  private View llYhxyView;

  private View llYszcView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and the method.
    // The uncast view is stored so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    // The debouncing listener suppresses repeat clicks that arrive before it re-enables itself.
    // This keeps a quick double tap from finishing the screen or launching a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get fields but no listener, so no extra reference is kept for unbind.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yhxy, "field 'llYhxy' and method 'onViewClicked'");
    target.llYhxy = Utils.castView(view, R.id.ll_yhxy, "field 'llYhxy'", LinearLayout.class);
    llYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yszc, "field 'llYszc' and method 'onViewClicked'");
    target.llYszc = Utils.castView(view, R.id.ll_yszc, "field 'llYszc'", LinearLayout.class);
    llYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSetting = null;
    target.imgAvatar = null;
    target.tvId = null;
    target.tvLogin = null;
    target.llYhxy = null;
    target.llYszc = null;

    // Clearing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive it.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    llYhxyView.setOnClickListener(null);
    llYhxyView = null;
    llYszcView.setOnClickListener(null);
    llYszcView = null;
  }
}
