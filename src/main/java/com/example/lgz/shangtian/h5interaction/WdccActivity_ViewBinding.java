/*
 * Fills WdccActivity's WebView, close button, title, toolbar and wdccXiahua fields from its layout
 * and routes close-button clicks to onViewClicked; unbind reverses this. The constructor taking
 * only the activity searches its window's decor view. Each lookup is required and typed, so a
 * missing id or a view of another class fails during binding with the field name in the message.
 */
package com.example.lgz.shangtian.h5interaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class WdccActivity_ViewBinding implements Unbinder {
  private WdccActivity target;

  private View quxiaoBtnView;

  @UiThread
  public WdccActivity_ViewBinding(WdccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdccActivity_ViewBinding(final WdccActivity target, View source) {
    this.target = target;

    View view;
    target.wdccWeb = Utils.findRequiredViewAsType(source, R.id.wdcc_web, "field 'wdccWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.wdcc_quxiao_btn, "field 'wdccQuxiaoBtn' and method 'onViewClicked'");
    target.wdccQuxiaoBtn = Utils.castView(view, R.id.wdcc_quxiao_btn, "field 'wdccQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // The debounced listener ignores further taps until the main thread has handled the previous
    // one, so a burst of taps gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wdccTitle = Utils.findRequiredViewAsType(source, R.id.wdcc_title, "field 'wdccTitle'", TextView.class);
    target.wdccToolbar = Utils.findRequiredViewAsType(source, R.id.wdcc_toolbar, "field 'wdccToolbar'", Toolbar.class);
    target.wdccXiahua = Utils.findRequiredViewAsType(source, R.id.wdcc_xiahua, "field 'wdccXiahua'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdccActivity target = this.target;
    // A second unbind finds target null and throws; the fields are cleared after target is
    // detached, so the activity no longer references the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wdccWeb = null;
    target.wdccQuxiaoBtn = null;
    target.wdccTitle = null;
    target.wdccToolbar = null;
    target.wdccXiahua = null;

    // Removing the listener stops later taps from reaching an activity whose fields are now null.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
