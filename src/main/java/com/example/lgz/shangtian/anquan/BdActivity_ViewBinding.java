/*
 * Looks up BdActivity's cancel ImageView and three TextViews in a source view and stores them in
 * the activity's fields. Clicks on the cancel image are sent to target.onViewClicked() through a
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the
 * source, so the activity's content must already be set. unbind() may run once; it nulls the
 * fields and removes the listener.
 */
package com.example.lgz.shangtian.anquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class BdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null here marks the bindings as cleared.
   */
  private BdActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View quxiaoBtnView;

  @UiThread
  public BdActivity_ViewBinding(BdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BdActivity_ViewBinding(final BdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using this text to name the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.bd_quxiao_btn, "field 'bdQuxiaoBtn' and method 'onViewClicked'");
    target.bdQuxiaoBtn = Utils.castView(view, R.id.bd_quxiao_btn, "field 'bdQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.bdPanduanTv = Utils.findRequiredViewAsType(source, R.id.bd_panduan_tv, "field 'bdPanduanTv'", TextView.class);
    target.bdTv = Utils.findRequiredViewAsType(source, R.id.bd_tv, "field 'bdTv'", TextView.class);
    target.bdPanduanTv2 = Utils.findRequiredViewAsType(source, R.id.bd_panduan_tv2, "field 'bdPanduanTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BdActivity target = this.target;
    // A second unbind fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bdQuxiaoBtn = null;
    target.bdPanduanTv = null;
    target.bdTv = null;
    target.bdPanduanTv2 = null;

    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
