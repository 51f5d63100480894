/*
 * Connects CbActivity's six view fields to views in its layout and sends clicks on the cancel,
 * save-code and copy-address views to onViewClicked through debouncing listeners. The clickable
 * views are also kept here so unbind can detach their listeners after clearing the activity's
 * fields; unbind may run only once per binding.
 */
package com.example.lgz.shangtian.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class CbActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private CbActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View quxiaoBtnView;
  private View bcerweimaView;
  private View bcwalletView;

  @UiThread
  public CbActivity_ViewBinding(CbActivity target) {
    // Binding against the window's decor view lets lookups reach every view in the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CbActivity_ViewBinding(final CbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a layout change that drops one of these ids breaks binding.
    view = Utils.findRequiredView(source, R.id.cb_quxiao_btn, "field 'cbQuxiaoBtn' and method 'onViewClicked'");
    target.cbQuxiaoBtn = Utils.castView(view, R.id.cb_quxiao_btn, "field 'cbQuxiaoBtn'", ImageView.class);
    quxiaoBtnView = view;
    // DebouncingOnClickListener calls doClick for a click and ignores further clicks until that
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbErweima = Utils.findRequiredViewAsType(source, R.id.cb_erweima, "field 'cbErweima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cb_bcerweima, "field 'cbBcerweima' and method 'onViewClicked'");
    target.cbBcerweima = Utils.castView(view, R.id.cb_bcerweima, "field 'cbBcerweima'", Button.class);
    bcerweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbWalletdz = Utils.findRequiredViewAsType(source, R.id.cb_walletdz, "field 'cbWalletdz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_bcwallet, "field 'cbBcwallet' and method 'onViewClicked'");
    target.cbBcwallet = Utils.castView(view, R.id.cb_bcwallet, "field 'cbBcwallet'", Button.class);
    bcwalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbLotsofTv = Utils.findRequiredViewAsType(source, R.id.cb_lotsof_tv, "field 'cbLotsofTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CbActivity target = this.target;
    // A second call throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbQuxiaoBtn = null;
    target.cbErweima = null;
    target.cbBcerweima = null;
    target.cbWalletdz = null;
    target.cbBcwallet = null;
    target.cbLotsofTv = null;

    // Detaching listeners stops the views from holding anonymous classes that capture the
    // activity.
    quxiaoBtnView.setOnClickListener(null);
    quxiaoBtnView = null;
    bcerweimaView.setOnClickListener(null);
    bcerweimaView = null;
    bcwalletView.setOnClickListener(null);
    bcwalletView = null;
  }
}
