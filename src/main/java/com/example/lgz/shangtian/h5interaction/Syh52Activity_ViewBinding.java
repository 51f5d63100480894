/*
 * Binds Syh52Activity's five view fields and its close-button click to the layout, and releases
 * them on unbind. The one-argument form uses the window's decor view as the root. Every lookup is
 * required, so a missing id or wrong view type fails at bind time with the field named in the
 * error. The activity may later replace the click listener attached here, but unbind still clears
 * whatever listener the button holds, because it keeps the same view.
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

public class Syh52Activity_ViewBinding implements Unbinder {
  private Syh52Activity target;

  private View quxiaoBtnView;

  @UiThread
  public Syh52Activity_ViewBinding(Syh52Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Syh52Activity_ViewBinding(final Syh52Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.syh52_quxiao_btn, "field 'syh52QuxiaoBtn' and method 'onViewClicked'");
    target.syh52QuxiaoBtn = Utils.castView(view, R.id.syh52_quxiao_btn, "field 'syh52QuxiaoBtn'", ImageView.class);
    // Kept separately because unbind nulls the activity's field before it detaches the listener.
    quxiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.syh52Title = Utils.findRequiredViewAsType(source, R.id.syh52_title, "field 'syh52Title'", TextView.class);
    target.syh52Toolbar = Utils.findRequiredViewAsType(source, R.id.syh52_toolbar, "field 'syh52Toolbar'", Toolbar.class);
    target.syh52Xiahua = Utils.findRequiredViewAsType(source, R.id.syh52_xiahua, "field 'syh52Xiahua'", TextView.class);
    target.syh52Web = Utils.findRequiredViewAsType(source, R.id.syh52_web, "field 'syh52Web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Syh52Activity target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syh52QuxiaoBtn = null;
    target.syh52Title = null;
    target.syh52Toolbar = null;
    target.syh52Xiahua = null;
    target.syh52Web = null;

    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
