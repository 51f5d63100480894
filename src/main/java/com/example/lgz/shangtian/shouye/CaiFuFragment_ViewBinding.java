/*
 * Connects a CaiFuFragment's view fields to the views of its inflated layout, and later detaches
 * them. The constructor looks up each required view by resource id inside the source view, casts
 * it to the field's type and assigns it. unbind() then nulls the same twelve fields. Construction
 * has to come first, and unbind() works only once: it clears the stored target and throws when
 * that target is already null.
 */
package com.example.lgz.shangtian.shouye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CaiFuFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind(). Null afterwards means the bindings
   * were cleared.
   */
  private CaiFuFragment target;

  @UiThread
  public CaiFuFragment_ViewBinding(CaiFuFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.caifuRv = Utils.findRequiredViewAsType(source, R.id.caifu_rv, "field 'caifuRv'", RecyclerView.class);
    target.cfPuto = Utils.findRequiredViewAsType(source, R.id.cf_puto, "field 'cfPuto'", PullToRefreshLayout.class);
    // The field cfrl2 is bound to the view whose id is cfrv2, so the field name and id name differ
    // here.
    target.cfrl2 = Utils.findRequiredViewAsType(source, R.id.cfrv2, "field 'cfrl2'", AutoRelativeLayout.class);
    target.cfProductName = Utils.findRequiredViewAsType(source, R.id.cf_product_name, "field 'cfProductName'", TextView.class);
    target.cfinterestRateNovice = Utils.findRequiredViewAsType(source, R.id.interest_rate_novice, "field 'cfinterestRateNovice'", TextView.class);
    target.cfBeginEtherTypeName = Utils.findRequiredViewAsType(source, R.id.cf_begin_ether_type_name, "field 'cfBeginEtherTypeName'", TextView.class);
    target.cfCycle = Utils.findRequiredViewAsType(source, R.id.cf_cycle, "field 'cfCycle'", TextView.class);
    target.cfXinshoutyBtn = Utils.findRequiredViewAsType(source, R.id.cf_xinshouty_btn, "field 'cfXinshoutyBtn'", Button.class);
    target.cfLjsy = Utils.findRequiredViewAsType(source, R.id.cf_ljsy, "field 'cfLjsy'", TextView.class);
    target.cfDsy = Utils.findRequiredViewAsType(source, R.id.cf_dsy, "field 'cfDsy'", TextView.class);
    target.ljsyRl = Utils.findRequiredViewAsType(source, R.id.ljsy_rl, "field 'ljsyRl'", AutoRelativeLayout.class);
    target.ljsyRl2 = Utils.findRequiredViewAsType(source, R.id.ljsy_rl2, "field 'ljsyRl2'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are released. A second unbind()
    // call then hits the exception instead of clearing the fields again.
    CaiFuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its layout without keeping the old
    // views reachable.
    target.caifuRv = null;
    target.cfPuto = null;
    target.cfrl2 = null;
    target.cfProductName = null;
    target.cfinterestRateNovice = null;
    target.cfBeginEtherTypeName = null;
    target.cfCycle = null;
    target.cfXinshoutyBtn = null;
    target.cfLjsy = null;
    target.cfDsy = null;
    target.ljsyRl = null;
    target.ljsyRl2 = null;
  }
}
