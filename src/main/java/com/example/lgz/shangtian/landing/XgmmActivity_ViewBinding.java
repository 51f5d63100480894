/*
 * Looks up the views of an activity's layout by id, stores them in the activity's fields, and
 * sends clicks on six of them to the activity's single onViewClicked through debouncing listeners.
 * The constructor has to run after the content view exists, because it searches the given root
 * view. A missing id or a view of the wrong class fails the lookup, and the quoted field
 * description is what ButterKnife puts in that error. unbind undoes the work exactly once: it
 * clears the activity's fields and detaches every listener this class set.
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

public class XgmmActivity_ViewBinding implements Unbinder
{
	/**
	 * The activity being bound; it becomes null after unbind, which is how a second unbind is
	 * detected.
	 */
	private XgmmActivity target;

	/**
	 * The clickable views are kept here as well as in the activity's fields, so unbind can still
	 * remove their listeners after it has nulled those fields.
	 */
	private View viewXgmmMingmi1Img;
	private View viewXmggDeletateImg;
	private View viewXgmmMingmi2Img;
	private View viewXmggDeletate2Img;
	private View viewXgmmQuerenBtn;
	private View viewXgmmQuxiaoBtn;

	@UiThread
	public XgmmActivity_ViewBinding(final XgmmActivity target)
	{
		// Searches the window's decor view, so setContentView must already have been called or
		// every lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public XgmmActivity_ViewBinding(final XgmmActivity target, View source)
	{
		this.target = target;

		View view;
		target.xgmmSgmmEdt = Utils.findRequiredViewAsType(source,
				R.id.xgmm_sgmm_edt, "field 'xgmmSgmmEdt'",
				EditText.class);
		// The view is fetched once and then cast, because the same instance needs both the field
		// assignment and the click listener; the description names both uses for the error
		// message.
		view = Utils.findRequiredView(source, R.id.xgmm_mingmi1_img,
				"field 'xgmmMingmi1Img' and method 'onViewClicked'");
		target.xgmmMingmi1Img = Utils.castView(view, R.id.xgmm_mingmi1_img,
				"field 'xgmmMingmi1Img'", ImageView.class);
		viewXgmmMingmi1Img = view;
		// All six listeners forward to the same onViewClicked, so the activity must tell the
		// clicks apart by view id; the debouncing base class drops rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.xmgg_deletate_img,
				"field 'xmggDeletateImg' and method 'onViewClicked'");
		target.xmggDeletateImg = Utils.castView(view, R.id.xmgg_deletate_img,
				"field 'xmggDeletateImg'", ImageView.class);
		viewXmggDeletateImg = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.xgmmQrmmEdt = Utils.findRequiredViewAsType(source,
				R.id.xgmm_qrmm_edt, "field 'xgmmQrmmEdt'",
				EditText.class);
		view = Utils.findRequiredView(source, R.id.xgmm_mingmi2_img,
				"field 'xgmmMingmi2Img' and method 'onViewClicked'");
		target.xgmmMingmi2Img = Utils.castView(view, R.id.xgmm_mingmi2_img,
				"field 'xgmmMingmi2Img'", ImageView.class);
		viewXgmmMingmi2Img = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.xmgg_deletate2_img,
				"field 'xmggDeletate2Img' and method 'onViewClicked'");
		target.xmggDeletate2Img = Utils.castView(view, R.id.xmgg_deletate2_img,
				"field 'xmggDeletate2Img'", ImageView.class);
		viewXmggDeletate2Img = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.xgmm_queren_btn,
				"field 'xgmmQuerenBtn' and method 'onViewClicked'");
		target.xgmmQuerenBtn = Utils.castView(view, R.id.xgmm_queren_btn,
				"field 'xgmmQuerenBtn'", Button.class);
		viewXgmmQuerenBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.xgmmCuowu1Tv = Utils.findRequiredViewAsType(source,
				R.id.xgmm_cuowu1_tv, "field 'xgmmCuowu1Tv'",
				TextView.class);
		target.xgmmCuowu2Tv = Utils.findRequiredViewAsType(source,
				R.id.xgmm_cuowu2_tv, "field 'xgmmCuowu2Tv'",
				TextView.class);
		view = Utils.findRequiredView(source, R.id.xgmm_quxiao_btn,
				"field 'xgmmQuxiaoBtn' and method 'onViewClicked'");
		// The view under this id is cast to ImageView, so the layout must hold an ImageView or a
		// subclass there, whatever the field's name suggests.
		target.xgmmQuxiaoBtn = Utils.castView(view, R.id.xgmm_quxiao_btn,
				"field 'xgmmQuxiaoBtn'", ImageView.class);
		viewXgmmQuxiaoBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		XgmmActivity target = this.target;
		// A second unbind, or one on an instance whose target was already cleared, throws instead
		// of silently doing nothing.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.xgmmSgmmEdt = null;
		target.xgmmMingmi1Img = null;
		target.xmggDeletateImg = null;
		target.xgmmQrmmEdt = null;
		target.xgmmMingmi2Img = null;
		target.xmggDeletate2Img = null;
		target.xgmmQuerenBtn = null;
		target.xgmmCuowu1Tv = null;
		target.xgmmCuowu2Tv = null;
		target.xgmmQuxiaoBtn = null;

		// The anonymous listeners capture the activity, so they are removed here so the views stop
		// holding a reference to it.
		viewXgmmMingmi1Img.setOnClickListener(null);
		viewXgmmMingmi1Img = null;
		viewXmggDeletateImg.setOnClickListener(null);
		viewXmggDeletateImg = null;
		viewXgmmMingmi2Img.setOnClickListener(null);
		viewXgmmMingmi2Img = null;
		viewXmggDeletate2Img.setOnClickListener(null);
		viewXmggDeletate2Img = null;
		viewXgmmQuerenBtn.setOnClickListener(null);
		viewXgmmQuerenBtn = null;
		viewXgmmQuxiaoBtn.setOnClickListener(null);
		viewXgmmQuxiaoBtn = null;
	}
}
