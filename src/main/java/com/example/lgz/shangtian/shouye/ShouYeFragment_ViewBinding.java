/*
 * Binds the views of a ShouYeFragment layout to the fragment's fields and routes clicks on three
 * of them to the fragment's onViewClicked. The constructor looks up fourteen views by id under the
 * given source view. Three of those views also get a debounced click listener, and they are kept
 * here so unbind can detach those listeners. unbind may run only once: it nulls the fragment's
 * fields, removes the listeners and drops this object's own references.
 */
package com.example.lgz.shangtian.shouye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShouYeFragment_ViewBinding implements Unbinder {
  private ShouYeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The two view fields below
   * serve the same purpose.
   */
  private View kduiView;

  private View tzIconwdlView;

  private View tzIconView;

  @UiThread
  public ShouYeFragment_ViewBinding(final ShouYeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup searches the source hierarchy by id and throws if the view is missing or is not
    // of the requested class, naming the quoted field. A layout that lacks one of these ids
    // therefore fails here, not later.
    target.bigNumber = Utils.findRequiredViewAsType(source, R.id.big_number, "field 'bigNumber'", TextView.class);
    target.ydyTv = Utils.findRequiredViewAsType(source, R.id.ydy_tv, "field 'ydyTv'", TextView.class);
    target.fgsyRv1 = Utils.findRequiredViewAsType(source, R.id.fgsy_rv1, "field 'fgsyRv1'", AutoRelativeLayout.class);
    target.syfgMm = Utils.findRequiredViewAsType(source, R.id.syfg_mm, "field 'syfgMm'", ImageView.class);
    target.syWeidldlBtn = Utils.findRequiredViewAsType(source, R.id.sy_weidldlkd_btn, "field 'syWeidldlBtn'", Button.class);
    target.fgsyRv2 = Utils.findRequiredViewAsType(source, R.id.fgsy_rv2, "field 'fgsyRv2'", AutoRelativeLayout.class);
    target.shouyeMainLayout = Utils.findRequiredViewAsType(source, R.id.shouye_main_layout, "field 'shouyeMainLayout'", PullToRefreshLayout.class);
    // The view is found first and cast separately so the same object can fill the field and take
    // the listener. The description names both the field and the method, so an error reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.kdui, "field 'kdui' and method 'onViewClicked'");
    target.kdui = Utils.castView(view, R.id.kdui, "field 'kdui'", RelativeLayout.class);
    kduiView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. It then forwards the clicked view, which lets onViewClicked tell the three
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_iconwdl, "field 'tzIconwdl' and method 'onViewClicked'");
    target.tzIconwdl = Utils.castView(view, R.id.tz_iconwdl, "field 'tzIconwdl'", ImageView.class);
    tzIconwdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_icon, "field 'tzIcon' and method 'onViewClicked'");
    target.tzIcon = Utils.castView(view, R.id.tz_icon, "field 'tzIcon'", ImageView.class);
    tzIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.syZcczhTv = Utils.findRequiredViewAsType(source, R.id.sy_zcczh_tv, "field 'syZcczhTv'", TextView.class);
    target.syBtc = Utils.findRequiredViewAsType(source, R.id.sy_btc, "field 'syBtc'", TextView.class);
    target.syYdengy = Utils.findRequiredViewAsType(source, R.id.sy_ydengy, "field 'syYdengy'", TextView.class);
    target.syRv = Utils.findRequiredViewAsType(source, R.id.sy_rv, "field 'syRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouYeFragment target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigNumber = null;
    target.ydyTv = null;
    target.fgsyRv1 = null;
    target.syfgMm = null;
    target.syWeidldlBtn = null;
    target.fgsyRv2 = null;
    target.shouyeMainLayout = null;
    target.kdui = null;
    target.tzIconwdl = null;
    target.tzIcon = null;
    target.syZcczhTv = null;
    target.syBtc = null;
    target.syYdengy = null;
    target.syRv = null;

    // Each listener holds the fragment, so it is removed before the reference is dropped.
    // Otherwise the view would keep calling into the fragment.
    kduiView.setOnClickListener(null);
    kduiView = null;
    tzIconwdlView.setOnClickListener(null);
    tzIconwdlView = null;
    tzIconView.setOnClickListener(null);
    tzIconView = null;
  }
}
