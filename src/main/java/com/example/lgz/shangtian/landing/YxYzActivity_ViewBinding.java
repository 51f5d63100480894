/*
 * Binds the four views of the code entry screen by id into YxYzActivity's fields. It wires the
 * cancel image and the countdown text to the activity's onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners, and it may be called only once.
 */
package com.example.lgz.shangtian.landing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class YxYzActivity_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind; unbind checks it to reject a second call.
	 */
	private YxYzActivity target;

	/**
	 * Hold the two clickable views so their listeners can be removed after the activity's fields
	 * are cleared.
	 */
	private View viewYxzzQuxiaoBtn;
	private View viewYxzzTimeTv;

	@UiThread
	public YxYzActivity_ViewBinding(final YxYzActivity target)
	{
		// Looks up views in the decor view, so it is valid only after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public YxYzActivity_ViewBinding(final YxYzActivity target, View source)
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.yxzz_quxiao_btn,
				"field 'yxzzQuxiaoBtn' and method 'onViewClicked'");
		target.yxzzQuxiaoBtn = Utils.castView(view, R.id.yxzz_quxiao_btn,
				"field 'yxzzQuxiaoBtn'", ImageView.class);
		viewYxzzQuxiaoBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		// The layout element must be a SecurityCodeView; the activity registers its input-complete
		// listener on this field.
		target.yxzzEditSecurityCode = Utils.findRequiredViewAsType(source,
				R.id.yxzz_edit_security_code, "field 'yxzzEditSecurityCode'",
				SecurityCodeView.class);
		view = Utils.findRequiredView(source, R.id.yxzz_time_tv,
				"field 'yxzzTimeTv' and method 'onViewClicked'");
		target.yxzzTimeTv = Utils.castView(view, R.id.yxzz_time_tv,
				"field 'yxzzTimeTv'", TextView.class);
		viewYxzzTimeTv = view;
		// Taps on the countdown text reach the activity only while that text is enabled, which the
		// activity controls.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.yxzzCxsrtsTv = Utils.findRequiredViewAsType(source,
				R.id.yxzz_cxsrts_tv, "field 'yxzzCxsrtsTv'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		YxYzActivity target = this.target;
		if (target == null)
		{
			// Guards against double unbinding.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.yxzzQuxiaoBtn = null;
		target.yxzzEditSecurityCode = null;
		target.yxzzTimeTv = null;
		target.yxzzCxsrtsTv = null;

		// Detaching the listeners removes their captured reference to the activity.
		viewYxzzQuxiaoBtn.setOnClickListener(null);
		viewYxzzQuxiaoBtn = null;
		viewYxzzTimeTv.setOnClickListener(null);
		viewYxzzTimeTv = null;
	}
}
