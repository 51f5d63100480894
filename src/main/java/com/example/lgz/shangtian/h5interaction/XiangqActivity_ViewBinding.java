/*
 * Connects XiangqActivity's annotated views to the views of its layout and routes the cancel
 * button to onViewClicked. The constructor looks up each view by id under a root view and writes
 * it into the activity's fields. unbind clears those fields and the button listener, and it throws
 * if called a second time.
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

public class XiangqActivity_ViewBinding implements Unbinder {
  private XiangqActivity target;

  private View quxiaoBtnView;

  @UiThread
  public XiangqActivity_ViewBinding(XiangqActivity target) {
    // The decor view is the search root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiangqActivity_ViewBinding(final XiangqActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of another type, makes the lookup throw with the field
    // named in the description string.
    target.xiangqWeb = Utils.findRequiredViewAsType(source, R.id.xiangq_web, "field 'xiangqWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.xiangq_quxiao_btn, "field 'xiangqQuxiaoBtn' and method 'onViewClicked'");
    target.xiangqQuxiaoBtn = Utils.castView(view, R.id.xiangq_quxiao_btn, "field 'xiangqQuxiaoBtn'", ImageView.class);
    // The view is held separately because unbind nulls the activity field before it detaches the
    // listener.
    quxiaoBtnView = view;
    // Repeat taps that arrive before the main thread re-enables the debouncing listener are
    // ignored, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.xiangqTitle = Utils.findRequiredViewAsType(source, R.id.xiangq_title, "field 'xiangqTitle'", TextView.class);
    target.xiangqToolbar = Utils.findRequiredViewAsType(source, R.id.xiangq_toolbar, "field 'xiangqToolbar'", Toolbar.class);
    target.xiangqXiahua = Utils.findRequiredViewAsType(source, R.id.xiangq_xiahua, "field 'xiangqXiahua'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiangqActivity target = this.target;
    // target doubles as the bound flag: it becomes null on the first unbind, so a second call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiangqWeb = null;
    target.xiangqQuxiaoBtn = null;
    target.xiangqTitle = null;
    target.xiangqToolbar = null;
    target.xiangqXiahua = null;

    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
