/*
 * Connects YhxyActivity to its layout. ButterKnife.bind reaches the one-argument constructor,
 * which looks up views from the activity's window, stores each in the activity's fields and sends
 * close-button clicks to onViewClicked. unbind undoes all of this and may be called only once.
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

public class YhxyActivity_ViewBinding implements Unbinder {
  private YhxyActivity target;

  private View quxiaoBtnView;

  @UiThread
  public YhxyActivity_ViewBinding(YhxyActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YhxyActivity_ViewBinding(final YhxyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and this description names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.yhxy_quxiao_btn, "field 'yhxyQuxiaoBtn' and method 'onViewClicked'");
    target.yhxyQuxiaoBtn = Utils.castView(view, R.id.yhxy_quxiao_btn, "field 'yhxyQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // The debouncing listener ignores clicks that come in rapid succession, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.yhxyTitle = Utils.findRequiredViewAsType(source, R.id.yhxy_title, "field 'yhxyTitle'", TextView.class);
    target.yhxyToolbar = Utils.findRequiredViewAsType(source, R.id.yhxy_toolbar, "field 'yhxyToolbar'", Toolbar.class);
    target.yhxyXiahua = Utils.findRequiredViewAsType(source, R.id.yhxy_xiahua, "field 'yhxyXiahua'", TextView.class);
    target.yhxyWeb = Utils.findRequiredViewAsType(source, R.id.yhxy_web, "field 'yhxyWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YhxyActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yhxyQuxiaoBtn = null;
    target.yhxyTitle = null;
    target.yhxyToolbar = null;
    target.yhxyXiahua = null;
    target.yhxyWeb = null;

    // Removing the listener drops the button's reference, through the anonymous class, to the
    // activity.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
