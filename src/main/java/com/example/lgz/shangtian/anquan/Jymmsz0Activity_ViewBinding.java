/*
 * Finds Jymmsz0Activity's jy0Fangqi and jy0Lksz TextViews in a source view and stores them in the
 * activity's fields. Clicks on both go to the one onViewClicked(View), which tells them apart by
 * id. Each listener is a DebouncingOnClickListener. unbind may run only once; it nulls the fields
 * and removes both listeners.
 */
package com.example.lgz.shangtian.anquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class Jymmsz0Activity_ViewBinding implements Unbinder {
  private Jymmsz0Activity target;

  /**
   * Kept, like lkszView, only so unbind can clear the listener it attached.
   */
  private View fangqiView;

  private View lkszView;

  @UiThread
  public Jymmsz0Activity_ViewBinding(Jymmsz0Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Jymmsz0Activity_ViewBinding(final Jymmsz0Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, using the text to name the field and method.
    view = Utils.findRequiredView(source, R.id.jy0_fangqi, "field 'jy0Fangqi' and method 'onViewClicked'");
    target.jy0Fangqi = Utils.castView(view, R.id.jy0_fangqi, "field 'jy0Fangqi'", TextView.class);
    fangqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets the activity's id switch pick the give-up branch.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jy0_lksz, "field 'jy0Lksz' and method 'onViewClicked'");
    target.jy0Lksz = Utils.castView(view, R.id.jy0_lksz, "field 'jy0Lksz'", TextView.class);
    lkszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler receives the set-now view, so both buttons share one entry point.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Jymmsz0Activity target = this.target;
    // A repeated unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jy0Fangqi = null;
    target.jy0Lksz = null;

    fangqiView.setOnClickListener(null);
    fangqiView = null;
    lkszView.setOnClickListener(null);
    lkszView = null;
  }
}
