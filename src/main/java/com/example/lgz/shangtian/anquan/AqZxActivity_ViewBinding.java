/*
 * Connects the AqZxActivity layout to its fields and routes clicks. The constructor looks up each
 * view by id under the given root, and a missing view or one of the wrong type fails with an
 * exception naming the field. The cancel button and the four rows get debounced listeners that all
 * forward to onViewClicked, and those views are also kept here so unbind can detach them. unbind
 * nulls the activity's view fields and can run only once; a second call throws
 * IllegalStateException.
 */
package com.example.lgz.shangtian.anquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AqZxActivity_ViewBinding implements Unbinder {
  private AqZxActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the typed fields on the activity are
   * cleared separately.
   */
  private View quxiaoBtnView;
  private View rv1View;
  private View rv2View;
  private View rv3View;
  private View rv4View;

  @UiThread
  public AqZxActivity_ViewBinding(AqZxActivity target) {
    // The decor view is the search root, so views anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AqZxActivity_ViewBinding(final AqZxActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same view also gets a listener; views
    // without a handler use findRequiredViewAsType in a single step.
    view = Utils.findRequiredView(source, R.id.aqzx_quxiao_btn, "field 'aqzxQuxiaoBtn' and method 'onViewClicked'");
    target.aqzxQuxiaoBtn = Utils.castView(view, R.id.aqzx_quxiao_btn, "field 'aqzxQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // A click is ignored if it follows another debounced click before the main thread has
    // re-enabled clicks, so a quick double tap triggers only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.aqZxToolbar = Utils.findRequiredViewAsType(source, R.id.aq_zx_toolbar, "field 'aqZxToolbar'", Toolbar.class);
    target.xiahua = Utils.findRequiredViewAsType(source, R.id.xiahua, "field 'xiahua'", TextView.class);
    target.aqzxSjhTv = Utils.findRequiredViewAsType(source, R.id.aqzx_sjh_tv, "field 'aqzxSjhTv'", TextView.class);
    target.aqzxBd1 = Utils.findRequiredViewAsType(source, R.id.aqzx_bd1, "field 'aqzxBd1'", TextView.class);
    target.aqzxFuhaoImg = Utils.findRequiredViewAsType(source, R.id.aqzx_fuhao_img, "field 'aqzxFuhaoImg'", ImageView.class);
    // All rows share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.aqzx_rv1, "field 'aqzxRv1' and method 'onViewClicked'");
    target.aqzxRv1 = Utils.castView(view, R.id.aqzx_rv1, "field 'aqzxRv1'", AutoRelativeLayout.class);
    rv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.aqzxSjhTv2 = Utils.findRequiredViewAsType(source, R.id.aqzx_sjh_tv2, "field 'aqzxSjhTv2'", TextView.class);
    target.aqzxBd2 = Utils.findRequiredViewAsType(source, R.id.aqzx_bd2, "field 'aqzxBd2'", TextView.class);
    target.aqzxFuhaoImg2 = Utils.findRequiredViewAsType(source, R.id.aqzx_fuhao_img2, "field 'aqzxFuhaoImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aqzx_rv2, "field 'aqzxRv2' and method 'onViewClicked'");
    target.aqzxRv2 = Utils.castView(view, R.id.aqzx_rv2, "field 'aqzxRv2'", AutoRelativeLayout.class);
    rv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.aqzxSjhTv3 = Utils.findRequiredViewAsType(source, R.id.aqzx_sjh_tv3, "field 'aqzxSjhTv3'", TextView.class);
    target.aqzxBd3 = Utils.findRequiredViewAsType(source, R.id.aqzx_bd3, "field 'aqzxBd3'", TextView.class);
    target.aqzxFuhaoImg3 = Utils.findRequiredViewAsType(source, R.id.aqzx_fuhao_img3, "field 'aqzxFuhaoImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aqzx_rv3, "field 'aqzxRv3' and method 'onViewClicked'");
    target.aqzxRv3 = Utils.castView(view, R.id.aqzx_rv3, "field 'aqzxRv3'", AutoRelativeLayout.class);
    rv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.aqzxSjhTv4 = Utils.findRequiredViewAsType(source, R.id.aqzx_sjh_tv4, "field 'aqzxSjhTv4'", TextView.class);
    target.aqzxBd4 = Utils.findRequiredViewAsType(source, R.id.aqzx_bd4, "field 'aqzxBd4'", TextView.class);
    target.aqzxFuhaoImg4 = Utils.findRequiredViewAsType(source, R.id.aqzx_fuhao_img4, "field 'aqzxFuhaoImg4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aqzx_rv4, "field 'aqzxRv4' and method 'onViewClicked'");
    target.aqzxRv4 = Utils.castView(view, R.id.aqzx_rv4, "field 'aqzxRv4'", AutoRelativeLayout.class);
    rv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AqZxActivity target = this.target;
    // Clearing target first makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aqzxQuxiaoBtn = null;
    target.aqZxToolbar = null;
    target.xiahua = null;
    target.aqzxSjhTv = null;
    target.aqzxBd1 = null;
    target.aqzxFuhaoImg = null;
    target.aqzxRv1 = null;
    target.aqzxSjhTv2 = null;
    target.aqzxBd2 = null;
    target.aqzxFuhaoImg2 = null;
    target.aqzxRv2 = null;
    target.aqzxSjhTv3 = null;
    target.aqzxBd3 = null;
    target.aqzxFuhaoImg3 = null;
    target.aqzxRv3 = null;
    target.aqzxSjhTv4 = null;
    target.aqzxBd4 = null;
    target.aqzxFuhaoImg4 = null;
    target.aqzxRv4 = null;

    // Removing the listeners releases the anonymous classes that hold the final target reference.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
    rv1View.setOnClickListener(null);
    rv1View = null;
    rv2View.setOnClickListener(null);
    rv2View = null;
    rv3View.setOnClickListener(null);
    rv3View = null;
    rv4View.setOnClickListener(null);
    rv4View = null;
  }
}
