// Working replacement for the pull-to-refresh layout, a library not available here: holds one
// content child; a pull down at the top calls refresh(), a pull up at the bottom loadMore().
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Intercepts a vertical drag once it passes the touch slop and the child cannot scroll further
 * that way, and moves the child by half the finger distance. On release past 60 dp it calls
 * refresh() or loadMore() once, and does not call it again until finishRefresh() or
 * finishLoadMore() clears the flag.
 */
public class PullToRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final int trigger;
    private BaseRefreshListener listener;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && child != null) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && !child.canScrollVertically(-1))
                    || (canLoadMore && dy < -touchSlop && !child.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (child != null) {
                    child.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child != null) {
                    child.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    if (dy > trigger && !refreshing) {
                        refreshing = true;
                        listener.refresh();
                    } else if (canLoadMore && dy < -trigger && !loading) {
                        loading = true;
                        listener.loadMore();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
