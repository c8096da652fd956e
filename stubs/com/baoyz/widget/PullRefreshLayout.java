// Stand-in for baoyz PullRefreshLayout: a FrameLayout around one content view; a pull down at the top refreshes, a drag up at the end loads more.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PullRefreshLayout extends FrameLayout {
    /** refresh callback */
    protected f d;
    private OnLoadMoreListener loadMoreListener;
    private ImageView addImage;
    private boolean refreshing;
    private boolean dragging;
    private boolean headerEnabled;
    private float downY;
    private final int touchSlop;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addImage = new ImageView(context);
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private int threshold() {
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    /** canChildScrollUp */
    protected boolean c() {
        View t = target();
        return t != null && t.canScrollVertically(-1);
    }

    public void enableRefreshHeader() {
        headerEnabled = true;
    }

    public ImageView getAddImage() {
        return addImage;
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        d = new f() {
            @Override public void a() {
                listener.loadData();
            }
        };
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        View t = target();
        if (!refreshing && t != null) {
            t.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !c()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                View t = target();
                if (ev.getY() - downY < -touchSlop && t != null && !t.canScrollVertically(1)
                        && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View t = target();
        if (t == null || !isEnabled() || refreshing) {
            return super.onTouchEvent(ev);
        }
        float dy = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !c()) {
                    dragging = true;
                }
                if (dragging) {
                    t.setTranslationY(Math.min(dy, threshold() * 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= threshold()) {
                    refreshing = true;
                    t.setTranslationY(headerEnabled ? threshold() : 0);
                    if (d != null) {
                        d.a();
                    }
                } else {
                    t.setTranslationY(0);
                }
                dragging = false;
                break;
        }
        return true;
    }
}
