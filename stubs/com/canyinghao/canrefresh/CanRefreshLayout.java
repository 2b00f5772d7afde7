// Plain stand-in of the pull-to-refresh layout, written from the app's calls: no header or footer
// animation; a pull down at the top of its single content child calls onRefresh, a pull up at the
// bottom calls onLoadMore, each only while enabled and nothing is running.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CanRefreshLayout extends FrameLayout {
    private final int slop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true, refreshing, loading;
    private float downX, downY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    private boolean canRefresh() {
        View c = getChildAt(0);
        return refreshEnabled && refreshListener != null && !refreshing && !loading && (c == null || !c.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        View c = getChildAt(0);
        return loadMoreEnabled && loadMoreListener != null && !refreshing && !loading && (c == null || !c.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            return Math.abs(dy) > slop && Math.abs(dy) > Math.abs(e.getX() - downX) && (dy > 0 ? canRefresh() : canLoadMore());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY;
            if (dy > slop * 3 && canRefresh()) {
                refreshing = true;
                refreshListener.onRefresh();
            } else if (dy < -slop * 3 && canLoadMore()) {
                loading = true;
                loadMoreListener.onLoadMore();
            }
        }
        return true;
    }
}
