/*
 * Looks up the views of ZcActivity's layout and assigns them to the activity's fields, and sends
 * clicks from five of them to its single onViewClicked method. The constructor needs the content
 * already inflated, since every lookup requires the id to exist with the expected type. unbind
 * clears both the fields and the listeners, and it throws if called again after the first time.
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

public class ZcActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads a null here as "already cleared".
   */
  private ZcActivity target;

  /**
   * These five fields keep the views that got click listeners, so unbind can detach them after the
   * activity's fields are nulled.
   */
  private View quxiaoBtnView;

  private View nextBtnView;

  private View yxzcTvView;

  private View dengluTvView;

  private View deletateImgView;

  @UiThread
  public ZcActivity_ViewBinding(ZcActivity target) {
    // The decor view is the search root, which covers the whole content of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZcActivity_ViewBinding(final ZcActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error when the id is missing, so it names both the
    // field and the click method that depend on that view.
    view = Utils.findRequiredView(source, R.id.zc_quxiao_btn, "field 'zcQuxiaoBtn' and method 'onViewClicked'");
    target.zcQuxiaoBtn = Utils.castView(view, R.id.zc_quxiao_btn, "field 'zcQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // Every listener passes the clicked view to onViewClicked, which picks the action by id; the
    // library's debouncing listener filters repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler need only a typed lookup, and the binding keeps no reference of
    // its own to them.
    target.zcShoujiText = Utils.findRequiredViewAsType(source, R.id.zc_shouji_text, "field 'zcShoujiText'", TextView.class);
    target.zcGuojiTv = Utils.findRequiredViewAsType(source, R.id.zc_guoji_tv, "field 'zcGuojiTv'", TextView.class);
    target.zcSjh_edt = Utils.findRequiredViewAsType(source, R.id.zc_sjh, "field 'zcSjh_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zc_next_btn, "field 'zcNextBtn' and method 'onViewClicked'");
    target.zcNextBtn = Utils.castView(view, R.id.zc_next_btn, "field 'zcNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_yxzc_tv, "field 'zcYxzcTv' and method 'onViewClicked'");
    target.zcYxzcTv = Utils.castView(view, R.id.zc_yxzc_tv, "field 'zcYxzcTv'", TextView.class);
    yxzcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_denglu_tv, "field 'zcDengluTv' and method 'onViewClicked'");
    target.zcDengluTv = Utils.castView(view, R.id.zc_denglu_tv, "field 'zcDengluTv'", TextView.class);
    dengluTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zcYiyouTv = Utils.findRequiredViewAsType(source, R.id.zc_yiyou_tv, "field 'zcYiyouTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zc_deletate_img, "field 'zcDeletateImg' and method 'onViewClicked'");
    target.zcDeletateImg = Utils.castView(view, R.id.zc_deletate_img, "field 'zcDeletateImg'", ImageView.class);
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
    ZcActivity target = this.target;
    // Reading target into a local first lets the remaining lines clear the activity's fields after
    // the instance field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine bound fields of the activity read null after this block.
    target.zcQuxiaoBtn = null;
    target.zcShoujiText = null;
    target.zcGuojiTv = null;
    target.zcSjh_edt = null;
    target.zcNextBtn = null;
    target.zcYxzcTv = null;
    target.zcDengluTv = null;
    target.zcYiyouTv = null;
    target.zcDeletateImg = null;

    // Listeners are removed before the stored views are dropped, so a tap on a view still on
    // screen no longer calls into the activity.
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
