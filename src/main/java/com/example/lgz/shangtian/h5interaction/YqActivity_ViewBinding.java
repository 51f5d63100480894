/*
 * Binds YqActivity's views from its window and sends close-button clicks to onViewClicked. unbind
 * clears the same fields and the listener, and it throws if called twice.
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

public class YqActivity_ViewBinding implements Unbinder {
  private YqActivity target;

  private View quxiaoBtnView;

  @UiThread
  public YqActivity_ViewBinding(YqActivity target) {
    // The decor view is the window root, so any id in the content layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqActivity_ViewBinding(final YqActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.yqWeb = Utils.findRequiredViewAsType(source, R.id.yq_web, "field 'yqWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.yq_quxiao_btn, "field 'yqQuxiaoBtn' and method 'onViewClicked'");
    target.yqQuxiaoBtn = Utils.castView(view, R.id.yq_quxiao_btn, "field 'yqQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.yqTitle = Utils.findRequiredViewAsType(source, R.id.yq_title, "field 'yqTitle'", TextView.class);
    target.yToolbar = Utils.findRequiredViewAsType(source, R.id.y_toolbar, "field 'yToolbar'", Toolbar.class);
    target.yqXiahua = Utils.findRequiredViewAsType(source, R.id.yq_xiahua, "field 'yqXiahua'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqActivity target = this.target;
    // target is cleared on the first call, so this check rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yqWeb = null;
    target.yqQuxiaoBtn = null;
    target.yqTitle = null;
    target.yToolbar = null;
    target.yqXiahua = null;

    // Removing the listener drops the button's reference, through the anonymous class, to the
    // activity.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
