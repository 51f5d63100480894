/*
 * Binds six views of a WoDeFragment layout to the fragment's fields and gives five of them a
 * debounced click listener. Each listener forwards to the same onViewClicked, which switches on
 * the view id. The five clickable views are also held here so unbind can detach their listeners.
 * unbind may run only once: it nulls the fragment fields, removes the listeners and drops this
 * object's references.
 */
package com.example.lgz.shangtian.shouye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class WoDeFragment_ViewBinding implements Unbinder {
  private WoDeFragment target;

  /**
   * This view and the four view fields below are kept only so unbind can remove the listeners set
   * on them.
   */
  private View shouyedlTvView;

  private View wode2tvView;

  private View wode3tvView;

  private View wode4tvView;

  private View wode5tvView;

  @UiThread
  public WoDeFragment_ViewBinding(final WoDeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // is not of the requested class, so a wrong layout fails at bind time.
    target.shouyeIcon = Utils.findRequiredViewAsType(source, R.id.shouye_icon, "field 'shouyeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shouyedl_tv, "field 'shouyedlTv' and method 'onViewClicked'");
    target.shouyedlTv = Utils.castView(view, R.id.shouyedl_tv, "field 'shouyedlTv'", TextView.class);
    shouyedlTvView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_2tv, "field 'wode2tv' and method 'onViewClicked'");
    target.wode2tv = Utils.castView(view, R.id.wode_2tv, "field 'wode2tv'", TextView.class);
    wode2tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_3tv, "field 'wode3tv' and method 'onViewClicked'");
    target.wode3tv = Utils.castView(view, R.id.wode_3tv, "field 'wode3tv'", TextView.class);
    wode3tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_4tv, "field 'wode4tv' and method 'onViewClicked'");
    target.wode4tv = Utils.castView(view, R.id.wode_4tv, "field 'wode4tv'", TextView.class);
    wode4tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_5tv, "field 'wode5tv' and method 'onViewClicked'");
    target.wode5tv = Utils.castView(view, R.id.wode_5tv, "field 'wode5tv'", TextView.class);
    wode5tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDeFragment target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shouyeIcon = null;
    target.shouyedlTv = null;
    target.wode2tv = null;
    target.wode3tv = null;
    target.wode4tv = null;
    target.wode5tv = null;

    // Each listener refers to the fragment, so it is removed before the view reference is dropped.
    shouyedlTvView.setOnClickListener(null);
    shouyedlTvView = null;
    wode2tvView.setOnClickListener(null);
    wode2tvView = null;
    wode3tvView.setOnClickListener(null);
    wode3tvView = null;
    wode4tvView.setOnClickListener(null);
    wode4tvView = null;
    wode5tvView.setOnClickListener(null);
    wode5tvView = null;
  }
}
