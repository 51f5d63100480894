/*
 * Binds an activity's view fields to views found by id under a root and attaches click handlers;
 * the constructor does all binding at once and unbind reverses it. The four clickable views are
 * remembered in fields of this object so unbind can detach their listeners after the activity's
 * fields are nulled. All four handlers call the same onViewClicked, which has to tell them apart
 * by the view passed in.
 */
package com.example.lgz.shangtian.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Looks up every bound view by id in the given root and routes the four clickable views (close,
 * withdraw, all, scan) to onViewClicked.
 */
public class TbActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the already-cleared marker.
   */
  private TbActivity target;

  /**
   * Kept separately because unbind nulls the activity's own fields before it clears these
   * listeners.
   */
  private View quxiaoBtnView;
  private View allBtnView;
  private View tbbtnView;
  private View saomiaoImgView;

  /**
   * Must run on the main thread, as it touches views.
   */
  @UiThread
  public TbActivity_ViewBinding(TbActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbActivity_ViewBinding(final TbActivity target, View source) {
    // Lookups run in order; the first missing or mistyped id throws and leaves later fields unset.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.b_quxiao_btn, "field 'bQuxiaoBtn' and method 'onViewClicked'");
    // castView throws when the view is not an ImageView, naming the field in its message.
    target.bQuxiaoBtn = Utils.castView(view, R.id.b_quxiao_btn, "field 'bQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // The debouncing listener shares one flag across all such listeners: after a click it ignores
    // further clicks until the next main-loop pass re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts in one call, for views that only need a field.
    target.tbTishi = Utils.findRequiredViewAsType(source, R.id.tb_tishi, "field 'tbTishi'", TextView.class);
    target.tbRv1 = Utils.findRequiredViewAsType(source, R.id.tb_rv1, "field 'tbRv1'", AutoRelativeLayout.class);
    target.tbSlnumber = Utils.findRequiredViewAsType(source, R.id.tb_slnumber, "field 'tbSlnumber'", TextView.class);
    target.tbDanwei = Utils.findRequiredViewAsType(source, R.id.tb_danwei, "field 'tbDanwei'", TextView.class);
    target.tbDzslTv = Utils.findRequiredViewAsType(source, R.id.tb_dzsl_tv, "field 'tbDzslTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_all_btn, "field 'tbAllBtn' and method 'onViewClicked'");
    target.tbAllBtn = Utils.castView(view, R.id.tb_all_btn, "field 'tbAllBtn'", Button.class);
    allBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbKymoney = Utils.findRequiredViewAsType(source, R.id.tb_kymoney, "field 'tbKymoney'", TextView.class);
    target.tbKymoneydw = Utils.findRequiredViewAsType(source, R.id.tb_kymoneydw, "field 'tbKymoneydw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_tbbtn, "field 'tbTbbtn' and method 'onViewClicked'");
    target.tbTbbtn = Utils.castView(view, R.id.tb_tbbtn, "field 'tbTbbtn'", Button.class);
    tbbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_saomiao_img, "field 'tbSaomiaoImg' and method 'onViewClicked'");
    target.tbSaomiaoImg = Utils.castView(view, R.id.tb_saomiao_img, "field 'tbSaomiaoImg'", ImageView.class);
    saomiaoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", AutoRelativeLayout.class);
    target.tbRv2 = Utils.findRequiredViewAsType(source, R.id.tb_rv2, "field 'tbRv2'", AutoRelativeLayout.class);
    // The two edit fields are bound for reading only; no listener is attached here.
    target.tbEdt1 = Utils.findRequiredViewAsType(source, R.id.tb_edt1, "field 'tbEdt1'", EditText.class);
    target.tbWuyongtv1 = Utils.findRequiredViewAsType(source, R.id.tb_wuyongtv1, "field 'tbWuyongtv1'", TextView.class);
    target.tbXian = Utils.findRequiredViewAsType(source, R.id.tb_xian, "field 'tbXian'", TextView.class);
    target.tbEdt2 = Utils.findRequiredViewAsType(source, R.id.tb_edt2, "field 'tbEdt2'", EditText.class);
    target.tbWuyongtv2 = Utils.findRequiredViewAsType(source, R.id.tb_wuyongtv2, "field 'tbWuyongtv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set before clearing the rest, so any later call hits the check even if this one stops
    // partway.
    this.target = null;

    // After this, code in the activity that still touches these fields gets null.
    target.bQuxiaoBtn = null;
    target.tbTishi = null;
    target.tbRv1 = null;
    target.tbSlnumber = null;
    target.tbDanwei = null;
    target.tbDzslTv = null;
    target.tbAllBtn = null;
    target.tbKymoney = null;
    target.tbKymoneydw = null;
    target.tbTbbtn = null;
    target.tbSaomiaoImg = null;
    target.tvBottom = null;
    target.tbRv2 = null;
    target.tbEdt1 = null;
    target.tbWuyongtv1 = null;
    target.tbXian = null;
    target.tbEdt2 = null;
    target.tbWuyongtv2 = null;

    // Clearing the listeners drops the views' references to the activity.
    quxiaoBtnView.setOnClickListener(null);
    // Dropping the references lets the views themselves be collected with the activity.
    quxiaoBtnView = null;
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    tbbtnView.setOnClickListener(null);
    tbbtnView = null;
    saomiaoImgView.setOnClickListener(null);
    saomiaoImgView = null;
  }
}
