/*
 * Connects YqfyActivity to its layout. It looks up each bound id in a source view, casts the view
 * to the field's type, assigns it to the activity's field, and routes clicks on the invite image
 * and the cancel button to onViewClicked through debouncing listeners. unbind reverses this
 * exactly once, clearing the fields and listeners.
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

public class YqfyActivity_ViewBinding implements Unbinder {
  private YqfyActivity target;

  private View yqfyYqimgView;

  private View yqyfQuxiaoBtnView;

  @UiThread
  public YqfyActivity_ViewBinding(YqfyActivity target) {
    // The one-argument form searches the window's decor view, so it works only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqfyActivity_ViewBinding(final YqfyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.yqfy_yqimg, "field 'yqfyYqimg' and method 'onViewClicked'");
    target.yqfyYqimg = Utils.castView(view, R.id.yqfy_yqimg, "field 'yqfyYqimg'", ImageView.class);
    // The clickable views are kept so unbind can remove their listeners.
    yqfyYqimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yqfyWeb = Utils.findRequiredViewAsType(source, R.id.yqfy_web, "field 'yqfyWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.yqyf_quxiao_btn, "field 'yqyfQuxiaoBtn' and method 'onViewClicked'");
    target.yqyfQuxiaoBtn = Utils.castView(view, R.id.yqyf_quxiao_btn, "field 'yqyfQuxiaoBtn'", ImageView.class);
    yqyfQuxiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yqyfTitle = Utils.findRequiredViewAsType(source, R.id.yqyf_title, "field 'yqyfTitle'", TextView.class);
    target.yqToolbar = Utils.findRequiredViewAsType(source, R.id.yq_toolbar, "field 'yqToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqfyActivity target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners leaves the activity and its views no longer referencing
    // each other through this binding.
    target.yqfyYqimg = null;
    target.yqfyWeb = null;
    target.yqyfQuxiaoBtn = null;
    target.yqyfTitle = null;
    target.yqToolbar = null;

    yqfyYqimgView.setOnClickListener(null);
    yqfyYqimgView = null;
    yqyfQuxiaoBtnView.setOnClickListener(null);
    yqyfQuxiaoBtnView = null;
  }
}
