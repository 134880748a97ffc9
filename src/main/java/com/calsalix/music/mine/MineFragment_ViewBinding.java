/*
 * Connects MineFragment's annotated fields to views found in the inflated layout. It also gives
 * six of those views a debouncing click listener that forwards to onViewClicked. The six clickable
 * views are also kept in fields, so unbind can remove their listeners after the fragment's own
 * fields are cleared. Binding happens once in the constructor. unbind undoes it and may run only
 * once; a second call throws IllegalStateException.
 */
package com.calsalix.music.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.music.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how unbind detects a second call.
   */
  private MineFragment target;

  /**
   * The six click views are held here, not read back from the fragment, because unbind clears the
   * fragment's fields before removing these listeners.
   */
  private View imgSettingClickView;

  private View tvWithdrawalsRecordClickView;

  private View tvConvertMoneyClickView;

  private View tvWithdrawClickView;

  private View llYhxyClickView;

  private View llYszcClickView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Throws if R.id.rv is missing or is not a RecyclerView. The quoted text names the field in
    // that error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // Looked up once as a plain View so the same instance can be cast for the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each of the six listeners captures
    // target, so the view keeps the fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawals_record, "field 'tvWithdrawalsRecord' and method 'onViewClicked'");
    target.tvWithdrawalsRecord = Utils.castView(view, R.id.tv_withdrawals_record, "field 'tvWithdrawalsRecord'", TextView.class);
    tvWithdrawalsRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only show data are bound directly and get no listener.
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvGold'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_convert_money, "field 'tvConvertMoney' and method 'onViewClicked'");
    target.tvConvertMoney = Utils.castView(view, R.id.tv_convert_money, "field 'tvConvertMoney'", TextView.class);
    tvConvertMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yhxy, "field 'llYhxy' and method 'onViewClicked'");
    target.llYhxy = Utils.castView(view, R.id.ll_yhxy, "field 'llYhxy'", LinearLayout.class);
    llYhxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yszc, "field 'llYszc' and method 'onViewClicked'");
    target.llYszc = Utils.castView(view, R.id.ll_yszc, "field 'llYszc'", LinearLayout.class);
    llYszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are bound even though onViewClicked does not handle them.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call is caught by the check above.
    this.target = null;

    // Nulling every view field lets the view hierarchy be collected while the fragment instance
    // lives on.
    target.rv = null;
    target.imgSetting = null;
    target.tvWithdrawalsRecord = null;
    target.tvGold = null;
    target.tvMoney = null;
    target.tvConvertMoney = null;
    target.tvWithdraw = null;
    target.ns = null;
    target.imgAvatar = null;
    target.tvId = null;
    target.llYhxy = null;
    target.llYszc = null;
    target.ll1 = null;
    target.tvLogin = null;
    target.tvError = null;
    target.rl = null;
    target.ll = null;

    // Removing each listener breaks the link from the view to the fragment that the listener's
    // captured target creates.
    imgSettingClickView.setOnClickListener(null);
    imgSettingClickView = null;
    tvWithdrawalsRecordClickView.setOnClickListener(null);
    tvWithdrawalsRecordClickView = null;
    tvConvertMoneyClickView.setOnClickListener(null);
    tvConvertMoneyClickView = null;
    tvWithdrawClickView.setOnClickListener(null);
    tvWithdrawClickView = null;
    llYhxyClickView.setOnClickListener(null);
    llYhxyClickView = null;
    llYszcClickView.setOnClickListener(null);
    llYszcClickView = null;
  }
}
