/*
 * Connects DxYzActivity to its layout: the constructor looks up four required views under a root
 * view, casts them into the activity's fields, and routes clicks on the cancel button and the
 * countdown label to onViewClicked. unbind clears those fields and both click listeners and may
 * run only once.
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

public class DxYzActivity_ViewBinding implements Unbinder {
  private DxYzActivity target;

  private View quxiaoBtnView;
  private View timeTvView;

  @UiThread
  public DxYzActivity_ViewBinding(DxYzActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DxYzActivity_ViewBinding(final DxYzActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.dx_quxiao_btn, "field 'dxQuxiaoBtn' and method 'onViewClicked'");
    target.dxQuxiaoBtn = Utils.castView(view, R.id.dx_quxiao_btn, "field 'dxQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // The debouncing listener delivers a rapid double tap only once, so a quick second tap cannot
    // fire a second cancel or resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editSecurityCode = Utils.findRequiredViewAsType(source, R.id.edit_security_code, "field 'editSecurityCode'", SecurityCodeView.class);
    view = Utils.findRequiredView(source, R.id.dx_time_tv, "field 'dxTimeTv' and method 'onViewClicked'");
    target.dxTimeTv = Utils.castView(view, R.id.dx_time_tv, "field 'dxTimeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dxCxsrtsTv = Utils.findRequiredViewAsType(source, R.id.dx_cxsrts_tv, "field 'dxCxsrtsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DxYzActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dxQuxiaoBtn = null;
    target.editSecurityCode = null;
    target.dxTimeTv = null;
    target.dxCxsrtsTv = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
  }
}
