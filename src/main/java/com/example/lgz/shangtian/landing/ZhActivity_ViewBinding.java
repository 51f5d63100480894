/*
 * Connects ZhActivity's four fields to views in its layout and sends clicks on the cancel image,
 * Next and the clear image to ZhActivity.onViewClicked. ButterKnife.bind(this) in ZhActivity
 * creates this object. Each click goes through a DebouncingOnClickListener, which drops a click
 * that follows another too quickly, so a double tap on Next cannot start two requests. unbind()
 * undoes the wiring once, and a second call throws.
 */
package com.example.lgz.shangtian.landing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class ZhActivity_ViewBinding implements Unbinder {
  private ZhActivity target;

  private View quxiaoBtnView;

  private View nextView;

  private View deletateImgView;

  @UiThread
  public ZhActivity_ViewBinding(ZhActivity target) {
    // Searches the window's decor view, so every id is looked up across the whole Activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhActivity_ViewBinding(final ZhActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so a layout without
    // any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.zh_quxiao_btn, "field 'zhQuxiaoBtn' and method 'onViewClicked'");
    target.zhQuxiaoBtn = Utils.castView(view, R.id.zh_quxiao_btn, "field 'zhQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field gets no listener; ZhActivity reads it by polling.
    target.zhEdt = Utils.findRequiredViewAsType(source, R.id.zh_edt, "field 'zhEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zh_next, "field 'zhNext' and method 'onViewClicked'");
    target.zhNext = Utils.castView(view, R.id.zh_next, "field 'zhNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zh_deletate_img, "field 'zhDeletateImg' and method 'onViewClicked'");
    target.zhDeletateImg = Utils.castView(view, R.id.zh_deletate_img, "field 'zhDeletateImg'", ImageView.class);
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
    ZhActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.zhQuxiaoBtn = null;
    target.zhEdt = null;
    target.zhNext = null;
    target.zhDeletateImg = null;

    // Removing the listeners stops the views from holding references back to the Activity.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    deletateImgView.setOnClickListener(null);
    deletateImgView = null;
  }
}
