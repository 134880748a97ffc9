/*
 * Binds MainActivity's views from a root view and routes clicks on the three tab layouts to its
 * onViewClicked, and unbind undoes both. The constructor looks up each id with ButterKnife's
 * Utils, which throw when a required id is missing or has another class, and stores the result in
 * the activity's fields. It also keeps the three clickable views in its own fields so unbind can
 * still reach them after the activity's fields are cleared. unbind works once; a second call
 * throws.
 */
package com.calsalix.music;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.music.view.StrokeTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Held apart from target.llMusic so unbind can remove the click listener after nulling the
   * activity's fields.
   */
  private View llMusicView;

  private View llTaskView;

  private View llMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainFramelayout = Utils.findRequiredViewAsType(source, R.id.main_framelayout, "field 'mainFramelayout'", FrameLayout.class);
    target.tvHomeMusic = Utils.findRequiredViewAsType(source, R.id.tv_home_music, "field 'tvHomeMusic'", StrokeTextView.class);
    target.tvHomeMine = Utils.findRequiredViewAsType(source, R.id.tv_home_mine, "field 'tvHomeMine'", StrokeTextView.class);
    target.imgHomeMusic = Utils.findRequiredViewAsType(source, R.id.img_home_music, "field 'imgHomeMusic'", ImageView.class);
    target.imgHomeTask = Utils.findRequiredViewAsType(source, R.id.img_home_task, "field 'imgHomeTask'", ImageView.class);
    target.imgHomeMine = Utils.findRequiredViewAsType(source, R.id.img_home_mine, "field 'imgHomeMine'", ImageView.class);
    // The description string only feeds the exception message when the id is missing or has the
    // wrong class.
    view = Utils.findRequiredView(source, R.id.ll_music, "field 'llMusic' and method 'onViewClicked'");
    target.llMusic = Utils.castView(view, R.id.ll_music, "field 'llMusic'", LinearLayout.class);
    llMusicView = view;
    // All three layouts call the same onViewClicked, which must tell them apart by the view it is
    // passed; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onViewClicked'");
    target.llTask = Utils.castView(view, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFramelayout = null;
    target.tvHomeMusic = null;
    target.tvHomeMine = null;
    target.imgHomeMusic = null;
    target.imgHomeTask = null;
    target.imgHomeMine = null;
    target.llMusic = null;
    target.llTask = null;
    target.llMine = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    llMusicView.setOnClickListener(null);
    llMusicView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
