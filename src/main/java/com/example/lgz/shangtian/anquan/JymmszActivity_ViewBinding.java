/*
 * Wires the JymmszActivity layout into the activity's fields. Each view is looked up by id under a
 * root view, checked for type and stored on the activity, and the six clickable ones also get a
 * debouncing click listener that forwards to target.onViewClicked. Those six views are also kept
 * in this object's own fields so that unbind can detach their listeners later. The constructors
 * must run on the UI thread after the layout is set, and unbind may be called only once, after
 * which the activity's view fields are null.
 */
package com.example.lgz.shangtian.anquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lgz.shangtian.R;

public class JymmszActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private JymmszActivity target;

    /**
     * Kept only so unbind can clear this view's listener; the activity field holds the same view
     * but is nulled separately.
     */
    private View quxiaoBtnView;
    private View mingmi1ImgView;
    private View deletateImgView;
    private View mingmi2ImgView;
    private View deletate2ImgView;
    private View querenBtnView;

    @UiThread
    public JymmszActivity_ViewBinding(JymmszActivity target) {
        // Uses the window's decor view as the search root, so every id must already be present in
        // the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JymmszActivity_ViewBinding(final JymmszActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the quoted description names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.jymmsz_quxiao_btn, "field 'jymmszQuxiaoBtn' and method 'onViewClicked'");
        // castView throws when the view is not an ImageView, so a type change in the layout shows
        // up here at bind time rather than as a later ClassCastException.
        target.jymmszQuxiaoBtn = Utils.castView(view, R.id.jymmsz_quxiao_btn, "field 'jymmszQuxiaoBtn'", ImageView.class);
        quxiaoBtnView = view;
        // A click is ignored while an earlier debounced click is still waiting for its re-enable
        // post to run on the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same onViewClicked with itself as the
                // argument, so the activity has to tell the six sources apart from the passed
                // view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        // The toolbar, text fields and error texts get no listener, so they need no companion
        // field here.
        target.jymmToolbar = Utils.findRequiredViewAsType(source, R.id.jymm_toolbar, "field 'jymmToolbar'", Toolbar.class);
        target.jymmszSzmmEdt = Utils.findRequiredViewAsType(source, R.id.jymmsz_szmm_edt, "field 'jymmszSzmmEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.jymmsz_mingmi1_img, "field 'jymmszMingmi1Img' and method 'onViewClicked'");
        target.jymmszMingmi1Img = Utils.castView(view, R.id.jymmsz_mingmi1_img, "field 'jymmszMingmi1Img'", ImageView.class);
        mingmi1ImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jymmsz_deletate_img, "field 'jymmszDeletateImg' and method 'onViewClicked'");
        target.jymmszDeletateImg = Utils.castView(view, R.id.jymmsz_deletate_img, "field 'jymmszDeletateImg'", ImageView.class);
        deletateImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jymmCuowu1Tv = Utils.findRequiredViewAsType(source, R.id.jymm_cuowu1_tv, "field 'jymmCuowu1Tv'", TextView.class);
        target.jymmszSzmm2Edt = Utils.findRequiredViewAsType(source, R.id.jymmsz_szmm2_edt, "field 'jymmszSzmm2Edt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.jymmsz_mingmi2_img, "field 'jymmszMingmi2Img' and method 'onViewClicked'");
        target.jymmszMingmi2Img = Utils.castView(view, R.id.jymmsz_mingmi2_img, "field 'jymmszMingmi2Img'", ImageView.class);
        mingmi2ImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jymmsz_deletate2_img, "field 'jymmszDeletate2Img' and method 'onViewClicked'");
        target.jymmszDeletate2Img = Utils.castView(view, R.id.jymmsz_deletate2_img, "field 'jymmszDeletate2Img'", ImageView.class);
        deletate2ImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jymmCuowu2Tv = Utils.findRequiredViewAsType(source, R.id.jymm_cuowu2_tv, "field 'jymmCuowu2Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jymmsz_queren_btn, "field 'jymmszQuerenBtn' and method 'onViewClicked'");
        target.jymmszQuerenBtn = Utils.castView(view, R.id.jymmsz_queren_btn, "field 'jymmszQuerenBtn'", Button.class);
        querenBtnView = view;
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
        JymmszActivity target = this.target;
        // A second call finds target already null and throws instead of touching the cleared views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jymmszQuxiaoBtn = null;
        target.jymmToolbar = null;
        target.jymmszSzmmEdt = null;
        target.jymmszMingmi1Img = null;
        target.jymmszDeletateImg = null;
        target.jymmCuowu1Tv = null;
        target.jymmszSzmm2Edt = null;
        target.jymmszMingmi2Img = null;
        target.jymmszDeletate2Img = null;
        target.jymmCuowu2Tv = null;
        target.jymmszQuerenBtn = null;

        // Removing each listener breaks the view-to-activity reference held by the anonymous
        // listener, which captured the final target.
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
        querenBtnView.setOnClickListener(null);
        querenBtnView = null;
    }
}
