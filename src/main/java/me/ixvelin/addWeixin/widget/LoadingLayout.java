package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Wraps a content view (a list, a pager) in place and lays a loading mask or an empty mask (the
 * empty view doubles as the error/retry view) over it. The content stays visible under a mask
 * unless setIsHideTargetViewWhenLoading(true).
 */
public class LoadingLayout extends FrameLayout {

    protected View targetView;
    protected View loadingMask;
    protected View emptyMask;
    /**
     * Applies under the empty mask as well as the loading mask; see update.
     */
    protected boolean isHideTargetViewWhenLoading = false;
    private boolean loading;
    private boolean empty;
    /**
     * Set only while the wrapped view waits for a parent; cleared once the view is added here.
     */
    private LoadingLayoutAttacher attacher;

    public LoadingLayout(Context context) {
        super(context);
    }

    /**
     * Puts a new LoadingLayout where the view is and the view into it; a view without a parent yet
     * is moved on its first layout. Null for no view.
     */
    public static LoadingLayout wrap(View view) {
        if (view == null) {
            return null;
        }
        LoadingLayout layout = new LoadingLayout(view.getContext());
        layout.targetView = view;
        // The layout takes the view's place with the view's own params; the view gets MATCH_PARENT
        // in addView.
        if (view.getLayoutParams() != null) {
            layout.setLayoutParams(view.getLayoutParams());
        }
        LoadingLayoutAttacher attacher = new LoadingLayoutAttacher(layout, view);
        if (view.getParent() != null) {
            // Already in a parent: the swap happens now rather than on a later layout.
            attacher.onGlobalLayout();
        } else {
            layout.attacher = attacher;
            view.getViewTreeObserver().addOnGlobalLayoutListener(attacher);
        }
        return layout;
    }

    public static LoadingLayout create(ListView listView) {
        return wrap(listView);
    }

    public static LoadingLayout from(ListView listView) {
        return wrap(listView);
    }

    /** The wrapped view goes under the masks and fills the layout. */
    @Override
    public void addView(View child) {
        if (child != targetView) {
            super.addView(child);
            return;
        }
        if (attacher != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(attacher);
            attacher = null;
        }
        // Index 0 keeps the content under any mask added before or after it.
        super.addView(child, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loading view used when no loading mask was set. */
    protected View createProgressView() {
        return new ProgressBar(getContext());
    }

    public void setLoadingMask(View view) {
        loadingMask = replaceMask(loadingMask, view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmptyMaskView(View view) {
        emptyMask = replaceMask(emptyMask, view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View replaceMask(View old, View view, LayoutParams params) {
        if (old != null) {
            removeView(old);
        }
        addView(view, params);
        // A mask set while loading or empty shows at once with the current flags.
        update();
        return view;
    }

    public void setIsHideTargetViewWhenLoading(boolean hide) {
        isHideTargetViewWhenLoading = hide;
        update();
    }

    public void showLoading() {
        if (loadingMask == null) {
            // The default progress view is centered and only as tall as it needs.
            loadingMask = replaceMask(null, createProgressView(),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loading = true;
        update();
    }

    public void hideLoading() {
        loading = false;
        update();
    }

    /** The empty view replaces the loading mask. */
    public void showEmpty() {
        // Loading is cleared so the progress view does not show together with the empty view.
        loading = false;
        empty = true;
        update();
    }

    public void hideEmpty() {
        empty = false;
        update();
    }

    /** The content without the empty view (a loading mask stays until hideLoading). */
    public void showContent() {
        empty = false;
        update();
    }

    /** Back to the bare content. */
    public void reset() {
        loading = false;
        empty = false;
        update();
    }

    /**
     * The methods from here down only forward to showLoading, hideLoading, showEmpty and
     * hideEmpty.
     */
    public void show() {
        showLoading();
    }

    public void hide() {
        hideLoading();
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showLoadingMask() {
        showLoading();
    }

    public void hideLoadingMask() {
        hideLoading();
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showEmptyMask() {
        showEmpty();
    }

    public void hideEmptyView() {
        hideEmpty();
    }

    public void hideEmptyMask() {
        hideEmpty();
    }

    public void hideErrorView() {
        hideEmpty();
    }

    private void update() {
        if (loadingMask != null) {
            loadingMask.setVisibility(loading ? VISIBLE : GONE);
        }
        if (emptyMask != null) {
            emptyMask.setVisibility(empty ? VISIBLE : GONE);
        }
        if (targetView != null) {
            // A flag counts only when its mask exists, so showEmpty with no empty mask leaves the
            // content showing. INVISIBLE keeps the content's size in the layout.
            boolean masked = loading && loadingMask != null || empty && emptyMask != null;
            targetView.setVisibility(masked && isHideTargetViewWhenLoading ? INVISIBLE : VISIBLE);
        }
    }
}
