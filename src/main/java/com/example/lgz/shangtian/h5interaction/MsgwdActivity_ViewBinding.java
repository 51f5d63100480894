/*
 * Fills MsgwdActivity's bound view fields by id from a root view and clears them again on unbind.
 * No click listeners are attached here, because the activity sets its cancel button listener
 * itself. So there are no extra view fields, and unbind only nulls the activity's fields.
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
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class MsgwdActivity_ViewBinding implements Unbinder {
  private MsgwdActivity target;

  @UiThread
  public MsgwdActivity_ViewBinding(MsgwdActivity target) {
    // Looks the views up from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgwdActivity_ViewBinding(MsgwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.msgWeb = Utils.findRequiredViewAsType(source, R.id.msg_web, "field 'msgWeb'", WebView.class);
    target.msgQuxiaoBtn = Utils.findRequiredViewAsType(source, R.id.msg_quxiao_btn, "field 'msgQuxiaoBtn'", ImageView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.msgToolbar = Utils.findRequiredViewAsType(source, R.id.msg_toolbar, "field 'msgToolbar'", Toolbar.class);
    target.msgXiahua = Utils.findRequiredViewAsType(source, R.id.msg_xiahua, "field 'msgXiahua'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgwdActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgWeb = null;
    target.msgQuxiaoBtn = null;
    target.msgTitle = null;
    target.msgToolbar = null;
    target.msgXiahua = null;
  }
}
