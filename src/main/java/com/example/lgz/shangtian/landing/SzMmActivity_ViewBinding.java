/*
 * Binds the views of SzMmActivity's layout to its fields and sends taps on seven of them to the
 * activity's single onViewClicked(View) handler, then undoes this in unbind. The constructor finds
 * each view in the source tree and casts it to the field's widget type. For clickable views it
 * also keeps the View in a private field, so unbind can detach the listener later. unbind may run
 * only once: it clears target first, so a second call throws IllegalStateException.
 */
package com.example.lgz.shangtian.landing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class SzMmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, or null once unbind has run; that null is how a repeated unbind is
   * detected.
   */
  private SzMmActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners, because the
   * activity's own fields are nulled separately.
   */
  private View quxiaoBtnView;
  private View mingmi1ImgView;
  private View deletateImgView;
  private View mingmi2ImgView;
  private View deletate2ImgView;
  private View yhxyTvView;
  private View zcBtnView;

  @UiThread
  public SzMmActivity_ViewBinding(SzMmActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SzMmActivity_ViewBinding(final SzMmActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife throws when the id is not found, naming the field and the method from this
    // quoted text, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.szmm_quxiao_btn, "field 'szmmQuxiaoBtn' and method 'onViewClicked'");
    target.szmmQuxiaoBtn = Utils.castView(view, R.id.szmm_quxiao_btn, "field 'szmmQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views forward to the same handler, which has to tell them apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, since
    // unbind has no listener to remove from them.
    target.szmmSzmmEdt = Utils.findRequiredViewAsType(source, R.id.szmm_szmm_edt, "field 'szmmSzmmEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.szmm_mingmi1_img, "field 'szmmMingmi1Img' and method 'onViewClicked'");
    target.szmmMingmi1Img = Utils.castView(view, R.id.szmm_mingmi1_img, "field 'szmmMingmi1Img'", ImageView.class);
    mingmi1ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.szmm_deletate_img, "field 'szmmDeletateImg' and method 'onViewClicked'");
    target.szmmDeletateImg = Utils.castView(view, R.id.szmm_deletate_img, "field 'szmmDeletateImg'", ImageView.class);
    deletateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.szmmCuowu1Tv = Utils.findRequiredViewAsType(source, R.id.szmm_cuowu1_tv, "field 'szmmCuowu1Tv'", TextView.class);
    target.szmmZcsrEdt = Utils.findRequiredViewAsType(source, R.id.szmm_zcsr_edt, "field 'szmmZcsrEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.szmm_mingmi2_img, "field 'szmmMingmi2Img' and method 'onViewClicked'");
    target.szmmMingmi2Img = Utils.castView(view, R.id.szmm_mingmi2_img, "field 'szmmMingmi2Img'", ImageView.class);
    mingmi2ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.szmm_deletate2_img, "field 'szmmDeletate2Img' and method 'onViewClicked'");
    target.szmmDeletate2Img = Utils.castView(view, R.id.szmm_deletate2_img, "field 'szmmDeletate2Img'", ImageView.class);
    deletate2ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.szmmCuowu2Tv = Utils.findRequiredViewAsType(source, R.id.szmm_cuowu2_tv, "field 'szmmCuowu2Tv'", TextView.class);
    target.szmmYaoqingmaEdt = Utils.findRequiredViewAsType(source, R.id.szmm_yaoqingma_edt, "field 'szmmYaoqingmaEdt'", EditText.class);
    target.szmmTongyiCheckbox = Utils.findRequiredViewAsType(source, R.id.szmm_tongyi_checkbox, "field 'szmmTongyiCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.szmm_yhxy_tv, "field 'szmmYhxyTv' and method 'onViewClicked'");
    target.szmmYhxyTv = Utils.castView(view, R.id.szmm_yhxy_tv, "field 'szmmYhxyTv'", TextView.class);
    yhxyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.szmm_zc_btn, "field 'szmmZcBtn' and method 'onViewClicked'");
    target.szmmZcBtn = Utils.castView(view, R.id.szmm_zc_btn, "field 'szmmZcBtn'", Button.class);
    zcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.szmmSmmTv = Utils.findRequiredViewAsType(source, R.id.szmm_smm_tv, "field 'szmmSmmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SzMmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind throw instead of touching
    // the activity again.
    this.target = null;

    target.szmmQuxiaoBtn = null;
    target.szmmSzmmEdt = null;
    target.szmmMingmi1Img = null;
    target.szmmDeletateImg = null;
    target.szmmCuowu1Tv = null;
    target.szmmZcsrEdt = null;
    target.szmmMingmi2Img = null;
    target.szmmDeletate2Img = null;
    target.szmmCuowu2Tv = null;
    target.szmmYaoqingmaEdt = null;
    target.szmmTongyiCheckbox = null;
    target.szmmYhxyTv = null;
    target.szmmZcBtn = null;
    target.szmmSmmTv = null;

    // Removing each listener drops the anonymous listener's reference back to the activity before
    // the view reference is released.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
    mingmi1ImgView.setOnClickListener(null);
    mingmi1ImgView = null;
    deletateImgView.setOnClickListener(null);
    deletateImgView = null;
    mingmi2ImgView.setOnClickListener(null);
    mingmi2ImgView = null;
    deletate2ImgView.setOnClickListener(null);
    deletate2ImgView = null;
    yhxyTvView.setOnClickListener(null);
    yhxyTvView = null;
    zcBtnView.setOnClickListener(null);
    zcBtnView = null;
  }
}
