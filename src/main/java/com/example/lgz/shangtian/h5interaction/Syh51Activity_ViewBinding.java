/*
 * Connects Syh51Activity's view fields and close-button click to the views of its layout, and
 * undoes that on unbind. The one-argument constructor searches the activity window's decor view.
 * The two-argument one looks up each id under source and fails with a message naming the field if
 * a view is missing or of the wrong type. The button view is also kept here so unbind can detach
 * its listener.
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

public class Syh51Activity_ViewBinding implements Unbinder {
  private Syh51Activity target;

  private View quxiaoBtnView;

  @UiThread
  public Syh51Activity_ViewBinding(Syh51Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Syh51Activity_ViewBinding(final Syh51Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.syh51_quxiao_btn, "field 'syh51QuxiaoBtn' and method 'onViewClicked'");
    target.syh51QuxiaoBtn = Utils.castView(view, R.id.syh51_quxiao_btn, "field 'syh51QuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.syh51Title = Utils.findRequiredViewAsType(source, R.id.syh51_title, "field 'syh51Title'", TextView.class);
    target.syh51Toolbar = Utils.findRequiredViewAsType(source, R.id.syh51_toolbar, "field 'syh51Toolbar'", Toolbar.class);
    target.syh51Xiahua = Utils.findRequiredViewAsType(source, R.id.syh51_xiahua, "field 'syh51Xiahua'", TextView.class);
    target.syh51Web = Utils.findRequiredViewAsType(source, R.id.syh51_web, "field 'syh51Web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Syh51Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syh51QuxiaoBtn = null;
    target.syh51Title = null;
    target.syh51Toolbar = null;
    target.syh51Xiahua = null;
    target.syh51Web = null;

    // Detaching the listener stops the button from calling into the activity after its fields are
    // cleared.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
