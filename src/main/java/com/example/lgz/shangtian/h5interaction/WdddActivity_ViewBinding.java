/*
 * Connects WdddActivity's annotated fields to the views of its layout and wires the cancel button
 * to onViewClicked. The constructor finds each view by id under a root view and stores it in the
 * activity. unbind later clears those fields and the button listener, and it may run only once: a
 * second call throws.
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

public class WdddActivity_ViewBinding implements Unbinder {
  private WdddActivity target;

  private View quxiaoBtnView;

  @UiThread
  public WdddActivity_ViewBinding(WdddActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdddActivity_ViewBinding(final WdddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the field from its description string.
    target.wdddWeb = Utils.findRequiredViewAsType(source, R.id.wddd_web, "field 'wdddWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.wddd_quxiao_btn, "field 'wdddQuxiaoBtn' and method 'onViewClicked'");
    target.wdddQuxiaoBtn = Utils.castView(view, R.id.wddd_quxiao_btn, "field 'wdddQuxiaoBtn'", ImageView.class);
    // The button is kept here because unbind clears the activity field first and still needs the
    // view to remove its listener.
    quxiaoBtnView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread re-enables it,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wdddTitle = Utils.findRequiredViewAsType(source, R.id.wddd_title, "field 'wdddTitle'", TextView.class);
    target.wdddToolbar = Utils.findRequiredViewAsType(source, R.id.wddd_toolbar, "field 'wdddToolbar'", Toolbar.class);
    target.wdddXiahua = Utils.findRequiredViewAsType(source, R.id.wddd_xiahua, "field 'wdddXiahua'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wdddWeb = null;
    target.wdddQuxiaoBtn = null;
    target.wdddTitle = null;
    target.wdddToolbar = null;
    target.wdddXiahua = null;

    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
