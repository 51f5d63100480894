/*
 * Connects Ggaoh5Activity's bound view fields to views found by id, and routes clicks on the
 * cancel button through a debouncing listener to the activity's no-argument onViewClicked. Only
 * that button keeps a companion field here, because it is the only view whose listener unbind must
 * remove. unbind may run once and leaves the activity's view fields null.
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

public class Ggaoh5Activity_ViewBinding implements Unbinder {
  private Ggaoh5Activity target;

  private View quxiaoBtnView;

  @UiThread
  public Ggaoh5Activity_ViewBinding(Ggaoh5Activity target) {
    // Searches from the window's decor view, so this must run after setContentView or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ggaoh5Activity_ViewBinding(final Ggaoh5Activity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is absent, and castView below throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ggao_quxiao_btn, "field 'ggaoQuxiaoBtn' and method 'onViewClicked'");
    target.ggaoQuxiaoBtn = Utils.castView(view, R.id.ggao_quxiao_btn, "field 'ggaoQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ggaoTitle = Utils.findRequiredViewAsType(source, R.id.ggao_title, "field 'ggaoTitle'", TextView.class);
    target.ggaoToolbar = Utils.findRequiredViewAsType(source, R.id.ggao_toolbar, "field 'ggaoToolbar'", Toolbar.class);
    target.ggaoXiahua = Utils.findRequiredViewAsType(source, R.id.ggao_xiahua, "field 'ggaoXiahua'", TextView.class);
    target.ggaoWeb = Utils.findRequiredViewAsType(source, R.id.ggao_web, "field 'ggaoWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ggaoh5Activity target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ggaoQuxiaoBtn = null;
    target.ggaoTitle = null;
    target.ggaoToolbar = null;
    target.ggaoXiahua = null;
    target.ggaoWeb = null;

    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
  }
}
