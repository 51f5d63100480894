// Working replacement for the top snackbar, a library not available here: a TextView shown at
// the top of the activity's content view and removed after its duration.
package com.app.abby.tsnackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Builds one padded TextView that every setter changes and that show() adds full-width at the top
 * of android.R.id.content. setAlpha scales 0 to 255 down to 0 to 1, so 128 gives about 0.5, and
 * setIconRes puts the drawable left of the text.
 */
public class TSnackbar {

    private final ViewGroup content;
    private final TextView view;
    private final int duration;

    private TSnackbar(View anyView, String text, int duration) {
        content = (ViewGroup) anyView.getRootView().findViewById(android.R.id.content);
        view = new TextView(anyView.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * anyView.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setCompoundDrawablePadding(pad);
        this.duration = duration;
    }

    public static TSnackbar make(View view, String text, int duration) {
        return new TSnackbar(view, text, duration);
    }

    public TSnackbar setText(String text) {
        view.setText(text);
        return this;
    }

    public TSnackbar setAlpha(int alpha) {
        view.setAlpha(alpha / 255f);
        return this;
    }

    // The callers set their colours and icon themselves; no predefined style is drawn here.
    public TSnackbar setPreDefinedStyle(int style) {
        return this;
    }

    public TSnackbar setIconRes(int resId) {
        view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public TSnackbar setMessageTextColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public void show() {
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Duration 0 (the only value the app passes) is the long length; a positive one is in ms.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(view);
            }
        }, duration > 0 ? duration : 2750);
    }
}
