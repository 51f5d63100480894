/*
 * Looks up the views of YxZcActivity's content, stores them in the activity's fields, and sends
 * clicks from five of them to its single onViewClicked handler. The constructor needs the layout
 * already set: each lookup requires the id to be present and of the stated type. unbind reverses
 * all of it and can run only once, because a second call finds target null and throws.
 */
package com.example.lgz.shangtian.landing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class YxZcActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null is what unbind later reads as "already
   * cleared".
   */
  private YxZcActivity target;

  /**
   * These five View fields keep the clickable views so unbind can detach their listeners after the
   * activity's own fields are cleared.
   */
  private View quxiaoBtnView;

  private View nextBtnView;

  private View yxzcTvView;

  private View dengluTvView;

  private View deletateImgView;

  @UiThread
  public YxZcActivity_ViewBinding(YxZcActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxZcActivity_ViewBinding(final YxZcActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing, naming both
    // the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.yxzc_quxiao_btn, "field 'yxzcQuxiaoBtn' and method 'onViewClicked'");
    target.yxzcQuxiaoBtn = Utils.castView(view, R.id.yxzc_quxiao_btn, "field 'yxzcQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // Each listener forwards the clicked View itself, so onViewClicked has to tell the five
    // sources apart by id; the binding library's debouncing class filters rapid repeat taps before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and need no stored reference for
    // unbind.
    target.yxzcSjh_edt = Utils.findRequiredViewAsType(source, R.id.yxzc_sjh, "field 'yxzcSjh_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yxzc_next_btn, "field 'yxzcNextBtn' and method 'onViewClicked'");
    target.yxzcNextBtn = Utils.castView(view, R.id.yxzc_next_btn, "field 'yxzcNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yxzc_yxzc_tv, "field 'yxzcYxzcTv' and method 'onViewClicked'");
    target.yxzcYxzcTv = Utils.castView(view, R.id.yxzc_yxzc_tv, "field 'yxzcYxzcTv'", TextView.class);
    yxzcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yxzc_denglu_tv, "field 'yxzcDengluTv' and method 'onViewClicked'");
    target.yxzcDengluTv = Utils.castView(view, R.id.yxzc_denglu_tv, "field 'yxzcDengluTv'", TextView.class);
    dengluTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yxzcCuowuTv = Utils.findRequiredViewAsType(source, R.id.yxzc_cuowu_tv, "field 'yxzcCuowuTv'", TextView.class);
    target.yxzcYyzh = Utils.findRequiredViewAsType(source, R.id.yxzc_yyzh, "field 'yxzcYyzh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yxzc_deletate_img, "field 'yxzcDeletateImg' and method 'onViewClicked'");
    target.yxzcDeletateImg = Utils.castView(view, R.id.yxzc_deletate_img, "field 'yxzcDeletateImg'", ImageView.class);
    deletateImgView = view;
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
    YxZcActivity target = this.target;
    // Copying target to a local first lets the method keep clearing fields through it after the
    // instance field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, every bound field of the activity reads null.
    target.yxzcQuxiaoBtn = null;
    target.yxzcSjh_edt = null;
    target.yxzcNextBtn = null;
    target.yxzcYxzcTv = null;
    target.yxzcDengluTv = null;
    target.yxzcCuowuTv = null;
    target.yxzcYyzh = null;
    target.yxzcDeletateImg = null;

    // Each listener is removed before its stored view is dropped, so a later tap on a view still
    // on screen no longer reaches the activity.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    yxzcTvView.setOnClickListener(null);
    yxzcTvView = null;
    dengluTvView.setOnClickListener(null);
    dengluTvView = null;
    deletateImgView.setOnClickListener(null);
    deletateImgView = null;
  }
}
