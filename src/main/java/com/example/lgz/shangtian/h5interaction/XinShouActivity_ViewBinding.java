/*
 * Connects XinShouActivity's annotated views to the views of its layout and routes the cancel
 * button to onViewClicked. The constructor finds each view by id below a root view and stores it
 * in the activity. unbind clears the fields and the button's listener and throws if bindings are
 * already cleared.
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

public class XinShouActivity_ViewBinding implements Unbinder {
  private XinShouActivity target;

  private View quxiaoBtnView;

  @UiThread
  public XinShouActivity_ViewBinding(XinShouActivity target) {
    // Binding from the decor view requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinShouActivity_ViewBinding(final XinShouActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field from the
    // description string.
    target.xinshouWeb = Utils.findRequiredViewAsType(source, R.id.xinshou_web, "field 'xinshouWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.xinshou_quxiao_btn, "field 'xinshouQuxiaoBtn' and method 'onViewClicked'");
    target.xinshouQuxiaoBtn = Utils.castView(view, R.id.xinshou_quxiao_btn, "field 'xinshouQuxiaoBtn'", ImageView.class);
    // Kept so unbind can still reach the button after clearing the activity field.
    quxiaoBtnView = view;
    // The debouncing listener ignores taps that arrive before the main thread re-enables it, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.xinshouTitle = Utils.findRequiredViewAsType(source, R.id.xinshou_title, "field 'xinshouTitle'", TextView.class);
    target.xinshouToolbar = Utils.findRequiredViewAsType(source, R.id.xinshou_toolbar, "field 'xinshouToolbar'", Toolbar.class);
    target.xinshouXiahua = Utils.findRequiredViewAsType(source, R.id.xinshou_xiahua, "field 'xinshouXiahua'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinShouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xinshouWeb = null;
    target.xinshouQuxiaoBtn = null;
    target.xinshouTitle = null;
    target.xinshouToolbar = null;
    target.xinshouXiahua = null;

    // Setting null clears whatever listener the button holds at this point, including one the
    // activity installed itself.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
