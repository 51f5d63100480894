/*
 * Assigns each of GyActivity's bound view fields by looking its id up under a root view, and
 * throws if one is missing or of the wrong type. The cancel button also gets a debouncing listener
 * that calls onViewClicked, and its view is kept here so unbind can remove that listener. unbind
 * works once, nulling the activity's fields and detaching the listener.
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

public class GyActivity_ViewBinding implements Unbinder {
  private GyActivity target;

  private View quxiaoBtnView;

  @UiThread
  public GyActivity_ViewBinding(GyActivity target) {
    // The decor view covers the whole window, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GyActivity_ViewBinding(final GyActivity target, View source) {
    this.target = target;

    View view;
    target.webGy = Utils.findRequiredViewAsType(source, R.id.web_gy, "field 'webGy'", WebView.class);
    view = Utils.findRequiredView(source, R.id.gy_quxiao_btn, "field 'gyQuxiaoBtn' and method 'onViewClicked'");
    target.gyQuxiaoBtn = Utils.castView(view, R.id.gy_quxiao_btn, "field 'gyQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gyTitle = Utils.findRequiredViewAsType(source, R.id.gy_title, "field 'gyTitle'", TextView.class);
    target.gyToolbar = Utils.findRequiredViewAsType(source, R.id.gy_toolbar, "field 'gyToolbar'", Toolbar.class);
    target.gyXiahua = Utils.findRequiredViewAsType(source, R.id.gy_xiahua, "field 'gyXiahua'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GyActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webGy = null;
    target.gyQuxiaoBtn = null;
    target.gyTitle = null;
    target.gyToolbar = null;
    target.gyXiahua = null;

    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
