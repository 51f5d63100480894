/*
 * Builds a popup that spans the screen width, takes its height from an inflated layout, takes
 * focus and reacts to touches outside itself. All setup happens in the constructor, so the window
 * is ready to show as soon as it is created.
 */
package com.example.lgz.shangtian.anquan;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.lgz.shangtian.R;

public class MypopuWindow extends PopupWindow{
    Context mContext;
    private View mContentView;//主要用于加载自己自定义的布局
    private LayoutInflater mInflater;

    public MypopuWindow(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout params are dropped and the width
        // and height set next decide the size.
        mContentView = mInflater.inflate(R.layout.my_popuwindow_view,null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置Popup的背景
        setBackgroundDrawable(new ColorDrawable());
        //设置获得焦点
        setFocusable(true);
        //支持外部点击
        setOutsideTouchable(true);
        //触摸响应外部点击
        setTouchable(true);
        //设置当外部触摸的时候
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns true only for ACTION_OUTSIDE, which marks outside touches as handled
                // here; all other events go on to the popup's normal handling.
                return motionEvent.getAction()== MotionEvent.ACTION_OUTSIDE;
            }
        });

        initView();
        initListener();
    }

    private void initView() {

    }

    private void initListener() {

    }


}
