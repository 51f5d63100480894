/*
 * Connects DlActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each id in the source view, which by default is the activity's decor view,
 * casts it to the field's type and assigns it to the target. For the eight clickable ids it also
 * installs a listener that forwards to onViewClicked, and it keeps each of those views so the
 * listener can be removed later. unbind nulls the target's fields, detaches those listeners and
 * clears the target, so a second call throws.
 */
package com.example.lgz.shangtian.landing;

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

public class DlActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings have already been
   * released.
   */
  private DlActivity target;

  /**
   * Each of these View fields keeps one clickable view, so unbind can detach its listener after
   * the target's fields are nulled.
   */
  private View quxiaoBtnView;

  private View dlBtnView;

  private View zcBtnView;

  private View wjmmBtnView;

  private View weixindengluImgView;

  private View mingmiImgView;

  private View deletate2ImgView;

  private View deletate1ImgView;

  @UiThread
  public DlActivity_ViewBinding(DlActivity target) {
    // Binds against the whole window content, the same root that ButterKnife.bind(activity)
    // passes.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DlActivity_ViewBinding(final DlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from source, and
    // castView throws when the view is not the field's type. A layout change that drops or retypes
    // one of these views therefore fails here at bind time.
    view = Utils.findRequiredView(source, R.id.dl_quxiao_btn, "field 'dlQuxiaoBtn' and method 'onViewClicked'");
    target.dlQuxiaoBtn = Utils.castView(view, R.id.dl_quxiao_btn, "field 'dlQuxiaoBtn'", TextView.class);
    quxiaoBtnView = view;
    // The debouncing listener ignores further clicks until the current click has been handled and
    // the main thread has run once more, so a fast double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two fields, like dlMeiyong and dlCuowutsTv, are looked up by type only and get no
    // click listener, because onViewClicked does not list their ids.
    target.dlEdtZh = Utils.findRequiredViewAsType(source, R.id.dl_edt_zh, "field 'dlEdtZh'", EditText.class);
    target.dlEdtMm = Utils.findRequiredViewAsType(source, R.id.dl_edt_mm, "field 'dlEdtMm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dl_dl_btn, "field 'dlDlBtn' and method 'onViewClicked'");
    target.dlDlBtn = Utils.castView(view, R.id.dl_dl_btn, "field 'dlDlBtn'", Button.class);
    dlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dlMeiyong = Utils.findRequiredViewAsType(source, R.id.dl_meiyong, "field 'dlMeiyong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dl_zc_btn, "field 'dlZcBtn' and method 'onViewClicked'");
    target.dlZcBtn = Utils.castView(view, R.id.dl_zc_btn, "field 'dlZcBtn'", TextView.class);
    zcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl_wjmm_btn, "field 'dlWjmmBtn' and method 'onViewClicked'");
    target.dlWjmmBtn = Utils.castView(view, R.id.dl_wjmm_btn, "field 'dlWjmmBtn'", TextView.class);
    wjmmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl_weixindenglu_img, "field 'dlWeixindengluImg' and method 'onViewClicked'");
    target.dlWeixindengluImg = Utils.castView(view, R.id.dl_weixindenglu_img, "field 'dlWeixindengluImg'", ImageView.class);
    weixindengluImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl_mingmi1_img, "field 'dlMingmiImg' and method 'onViewClicked'");
    target.dlMingmiImg = Utils.castView(view, R.id.dl_mingmi1_img, "field 'dlMingmiImg'", Button.class);
    mingmiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl_deletate2_img, "field 'dlDeletate2Img' and method 'onViewClicked'");
    target.dlDeletate2Img = Utils.castView(view, R.id.dl_deletate2_img, "field 'dlDeletate2Img'", ImageView.class);
    deletate2ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dlCuowutsTv = Utils.findRequiredViewAsType(source, R.id.dl_cuowuts_tv, "field 'dlCuowutsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dl_deletate1_img, "field 'dlDeletate1Img' and method 'onViewClicked'");
    target.dlDeletate1Img = Utils.castView(view, R.id.dl_deletate1_img, "field 'dlDeletate1Img'", ImageView.class);
    deletate1ImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then nulled first, so a second call finds null and throws instead of
    // clearing twice.
    DlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlQuxiaoBtn = null;
    target.dlEdtZh = null;
    target.dlEdtMm = null;
    target.dlDlBtn = null;
    target.dlMeiyong = null;
    target.dlZcBtn = null;
    target.dlWjmmBtn = null;
    target.dlWeixindengluImg = null;
    target.dlMingmiImg = null;
    target.dlDeletate2Img = null;
    target.dlCuowutsTv = null;
    target.dlDeletate1Img = null;

    // Detaching the listeners stops the views from holding a reference back to the activity
    // through the listeners' target.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
    dlBtnView.setOnClickListener(null);
    dlBtnView = null;
    zcBtnView.setOnClickListener(null);
    zcBtnView = null;
    wjmmBtnView.setOnClickListener(null);
    wjmmBtnView = null;
    weixindengluImgView.setOnClickListener(null);
    weixindengluImgView = null;
    mingmiImgView.setOnClickListener(null);
    mingmiImgView = null;
    deletate2ImgView.setOnClickListener(null);
    deletate2ImgView = null;
    deletate1ImgView.setOnClickListener(null);
    deletate1ImgView = null;
  }
}
