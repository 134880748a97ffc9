/*
 * Binds WebActivity's back image, title text and container layout by id under the given root.
 * Clicks on the back image pass through a debouncing listener to the no-argument onViewClicked.
 * unbind nulls those fields and the listener, and throws if called a second time.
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

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View imgSettingView;

  /**
   * Looks views up under the window decor view, so the content view must already be set.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, unlike in the settings binding, because the target
        // method takes no argument.
        target.onViewClicked();
      }
    });
    // tvTitle and ll get no listener, so only the back image's view is retained for unbind to
    // clear.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSetting = null;
    target.tvTitle = null;
    target.ll = null;

    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
  }
}
