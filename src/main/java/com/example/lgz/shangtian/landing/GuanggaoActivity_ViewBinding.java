/*
 * Connects GuanggaoActivity to its layout: it looks up the ad picture and the countdown text,
 * stores them in the activity's fields and routes clicks on both to onViewClicked. The constructor
 * must run after setContentView, since findRequiredView fails when a view id is missing; unbind
 * undoes each step.
 */
package com.example.lgz.shangtian.landing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class GuanggaoActivity_ViewBinding implements Unbinder {
  private GuanggaoActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View imgView;

  private View timetvView;

  @UiThread
  public GuanggaoActivity_ViewBinding(GuanggaoActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanggaoActivity_ViewBinding(final GuanggaoActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.guanggao_img, "field 'guanggaoImg' and method 'onViewClicked'");
    target.guanggaoImg = Utils.castView(view, R.id.guanggao_img, "field 'guanggaoImg'", ImageView.class);
    imgView = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanggao_timetv, "field 'guanggaoTimetv' and method 'onViewClicked'");
    target.guanggaoTimetv = Utils.castView(view, R.id.guanggao_timetv, "field 'guanggaoTimetv'", TextView.class);
    timetvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanggaoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanggaoImg = null;
    target.guanggaoTimetv = null;

    imgView.setOnClickListener(null);
    imgView = null;
    timetvView.setOnClickListener(null);
    timetvView = null;
  }
}
