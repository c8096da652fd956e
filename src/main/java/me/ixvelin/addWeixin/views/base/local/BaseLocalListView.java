/*
 * Shared base for pull-to-refresh list screens. onCreate builds the list inside a PullListLayout,
 * installs header and footer, attaches the subclass adapter, wraps the list in a loading layout
 * with loading and empty masks, and creates or finds a back-to-top button. onShowView pulls data
 * from getData into the handler and switches between the empty mask and the list. Scrolling fades
 * the top button and reports direction through onScrollUp and onScrollDown. onRemoved saves the
 * scroll position in the activity's view state and onAfterShow restores it.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.view.animation.ViewPropertyCompat;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.widget.LoadMoreFooterView;
import me.ixvelin.addWeixin.widget.LoadingLayout;
import me.ixvelin.addWeixin.widget.LoadingNothingView;
import me.ixvelin.addWeixin.widget.PullListLayout;
import me.ixvelin.addWeixin.widget.RefreshHeaderView;
import me.ixvelin.addWeixin.widget.PullListListener;

/**
 *         列表界面基础类
 */
public abstract class BaseLocalListView extends BaseView implements AbsListView.OnScrollListener,
        PullListListener {

    protected ListView listView;
    protected LoadingLayout loadingLayout;
    public PullListLayout pullListLayout;
    protected RefreshHeaderView refreshHeader;
    protected LoadMoreFooterView loadMoreFooter;
    /**
     * When false, showLoading, showEmpty and onShowView leave the loading layout's masks
     * untouched.
     */
    protected boolean loadingEnabled = true;
    protected BaseJsonArrayAdapter adapter;
    /**
     * True when the top button came from the topButton field or the layout; false when onCreate
     * had to create it.
     */
    protected boolean topButtonPreset;
    protected ImageButton topButton;
    protected LoadingNothingView emptyView;

    @Override
    public boolean shouldReport() {
        // Places a created, not yet laid out top button at the bottom-right of the root view using
        // its measured size, e.g. root 1080x1920 and button 120x120 give layout(960, 1800, 1080,
        // 1920). Returns true only when the pull layout has a top button.
        super.shouldReport();
        boolean success = false;
        ImageButton button = pullListLayout.getTopButton();
        if (button != null) {
            // 按钮未预设且尚未布局时，放到右下角
            if (!topButtonPreset && button.getLeft() == 0) {
                int width = button.getMeasuredWidth();
                int height = button.getMeasuredHeight();
                int pH = getRootView().getHeight();
                int pW = getRootView().getWidth();
                int top = pH - height;
                button.layout(pW - width, top, pW, height + top);
            }
            success = true;
        }
        return success;
    }

    // /////////回到顶部按钮
    public void scrollToTop() {
        if (listView != null) {
            // A synthetic ACTION_CANCEL ends any touch or drag in progress, so the jump to row 0
            // is not undone by the ongoing gesture.
            MotionEvent evt = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            listView.dispatchTouchEvent(evt);
            listView.setSelection(0);
            listView.setSelected(true);
            listView.requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (listView != null) {
                // Cancels leftover touch state from before the pause; any exception is printed and
                // not rethrown, so resuming still completes.
                MotionEvent evt = MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
                listView.dispatchTouchEvent(evt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook, empty by default; called from onScroll when the first row moves up past the touch slop
     * or a later row becomes first.
     */
    public void onScrollUp() {
    }

    /**
     * Hook, empty by default; called from onScroll for movement the other way.
     */
    public void onScrollDown() {
    }

    /**
     * Title, subtitle and image below are read by showEmpty each time the empty mask is shown, so
     * overrides take effect on the next show.
     */
    public String getEmptyTitle() {
        return "这里空空如也";
    }

    public String getEmptySubtitle() {
        return "";
    }

    public int getEmptyImageRes() {
        return R.mipmap.bg_empty;
    }

    /**
     * Called once in onCreate; returning null leaves the list without an adapter from
     * setupAdapter.
     */
    abstract public BaseJsonArrayAdapter createAdapter();

    protected void updateTopButton(int visibleItemCount, int firstVisibleItem) {

        ImageButton button = pullListLayout.getTopButton();
        if (button != null) {
            // Alpha grows with how far down the list is, divided by at least 10 rows and clamped
            // to 0..1: first=6, visible=8 gives 6/10=0.6 and the button shows; first=4 gives 0.4
            // and it is hidden.
            float alpha = Math.max(0, Math.min(1.0f, (1.0f * firstVisibleItem)
                    / (Math.max(visibleItemCount, 10))));
            // Visibility only changes when the alpha itself changes, so repeated scroll events at
            // the same position do nothing.
            if (alpha != ViewPropertyCompat.getAlpha(button)) {
                ViewPropertyCompat.setAlpha(button, alpha);
                if (alpha > 0.5f) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
            }
        }

    }

    public BaseLocalListView(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        super.onSuccess(request, response);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pullListLayout = (PullListLayout) findViewById(R.id.pull_list_layout);
        // The list view is handed to the pull layout first and then read back, so listView is the
        // instance the pull layout holds.
        pullListLayout.setListView(createListView());
        pullListLayout
                .setMaxDistance(getResources().getDimensionPixelOffset(R.dimen.MinTouchSize) * 2);
        pullListLayout.setPullListListener(this);
        listView = pullListLayout.getListView();
        // The header and footer are installed before the adapter is attached.
        setupHeaderAndFooter();
        adapter = createAdapter();
        listView.setOnScrollListener(this);
        setupAdapter();

        // A null loading layout means no masks and no empty view; showLoading and showEmpty then
        // do nothing.
        loadingLayout = createLoadingLayout();
        if (loadingLayout != null) {
            loadingLayout
                    .setLoadingMask(View.inflate(getContext(), R.layout.loadinglayout_progress, null));

            emptyView = (LoadingNothingView) View.inflate(getContext(), R.layout.loading_nothing,
                    null);
            loadingLayout.setEmptyMaskView(emptyView);

            // Tapping the empty view resets the handler and reloads, see RetryClickListener.
            emptyView.setOnClickListener(new RetryClickListener(BaseLocalListView.this));
        }
        // 创建backtop button
        ImageButton btn = this.topButton;
        if (btn == null) {
            btn = (ImageButton) findViewById(R.id.top_image_button);
        }
        if (btn == null) {
            // Not preset, so shouldReport moves it to the bottom-right corner once measured.
            topButtonPreset = false;
            btn = new ImageButton(getContext());
            int padding = getResources().getDimensionPixelSize(R.dimen.commonMargin);
            btn.setImageResource(R.mipmap.backtop);
            btn.setBackgroundColor(getResources().getColor(R.color.transparent));
            btn.setPadding(padding, padding, padding, padding);
            getRootView().addView(btn, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            topButtonPreset = true;
        }
        pullListLayout.setTopButton(btn);
        if (pullListLayout.getTopButton() != null) {
            // The button starts invisible at alpha 0 and only appears through updateTopButton
            // while scrolling.
            ViewPropertyCompat.setAlpha(btn, 0);
            btn.setVisibility(View.GONE);
            pullListLayout.getTopButton().setOnClickListener(
                    new ScrollTopClickListener(BaseLocalListView.this));

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.pulllist;
    }

    /**
     * 创建“加载更多”视图，不需要“加载更多”时可重载此方法返回null
     */
    public LoadMoreFooterView createLoadMoreFooter() {

        // The footer keeps its own left, top and right padding; only the bottom padding is
        // replaced by getFooterPadding, 0 by default.
        LoadMoreFooterView footer = (LoadMoreFooterView) View.inflate(getContext(),
                R.layout.load_more_view, null);
        int footerPadding = getFooterPadding();
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(),
                footerPadding);

        return footer;
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    /**
     * A null result makes onShowView show the empty mask instead of the list.
     */
    abstract public Object getData();

    @Override
    public void onShowView() {
        // The loading mask is shown first, and the result of getData then replaces it with either
        // the empty mask or the list.
        if (loadingLayout != null && loadingEnabled) {
            loadingLayout.showLoadingMask();
        }
        // The data is stored on the handler, so later requests built by the handler can use it.
        handler.data = getData();
        if (handler.data == null) {
            showEmpty();
        } else {
            // showLoading hides both masks, which reveals the list before onShow runs.
            showLoading();
            this.onShow();
        }
    }

    /**
     * 创建刷新视图
     */
    public RefreshHeaderView createRefreshHeader() {

        // Inflated without a parent; PullListLayout receives it in setupHeaderAndFooter.
        return (RefreshHeaderView) View.inflate(getContext(), R.layout.refresh_header, null);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    protected ListView createListView() {
        return ViewUtil.createListView(getContext());
    }

    @Override
    public void onRemoved() {
        super.onRemoved();

        // Saves the first visible position and the pixel offset of its top row so onAfterShow can
        // put the list back at the same spot.
        if (listView != null && listView.getChildCount() > 0) {

            int position = listView.getFirstVisiblePosition();
            int top = listView.getChildAt(0).getTop();
            activity.getViewState().put("kViewRestore_list_first_position", position);
            activity.getViewState().put("kViewRestore_list_top", top);
        }

        // The pull layout and list are emptied and the adapter dropped, so the view holds no rows
        // after removal; this runs whether or not a position was saved.
        pullListLayout.removeAllViewsInLayout();

        listView.removeAllViewsInLayout();
        listView.setAdapter(null);
        adapter = null;

    }

    private int firstVisibleItem;
    private int lastTop;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // With no rows laid out there is no first child to measure, so the event is ignored.
        if (view.getChildCount() == 0) {
            return;
        }

        int top = view.getChildAt(0).getTop();
        // Same first row: direction comes from how far its top moved, and only moves beyond the
        // system touch slop count; e.g. with a slop of 16, top 0 to -20 is onScrollUp and 0 to -10
        // calls neither hook.
        if (this.firstVisibleItem == firstVisibleItem) {

            if (top - lastTop < -ViewConfiguration.get(getContext())
                    .getScaledTouchSlop())
                onScrollUp();
            else if (top - lastTop > ViewConfiguration.get(getContext())
                    .getScaledTouchSlop())
                onScrollDown();

        } else {
            // A different first row decides directly: a higher index means onScrollUp, a lower one
            // onScrollDown.
            if (firstVisibleItem > this.firstVisibleItem)
                onScrollUp();
            else
                onScrollDown();
        }

        // Both values are stored after every measured event so the next call compares against this
        // one.
        lastTop = top;
        this.firstVisibleItem = firstVisibleItem;

        updateTopButton(visibleItemCount, firstVisibleItem);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onAfterShow() {
        super.onAfterShow();
        if (listView != null) {

            // Restores only when both keys are present, which onRemoved writes together when the
            // list had rows.
            Integer position = (Integer) activity.getViewState().get("kViewRestore_list_first_position");
            Integer top = (Integer) activity.getViewState().get("kViewRestore_list_top");

            if (position != null && top != null)
                listView.setSelectionFromTop(position, top);
        }
    }

    /***************************************************************************
     * adapter 相关
     **************************************************************************/
    protected void setupAdapter() {
        // A null adapter is skipped, which leaves room for subclasses that attach their own
        // adapter later.
        if (adapter != null) {

            listView.setAdapter(adapter);

        }

    }

    /**
     * 创建loadinglayout
     * 
     * @return 不需要可返回null
     */
    public LoadingLayout createLoadingLayout() {
        // Override to return null for a list without loading or empty masks.
        return LoadingLayout.wrap(listView);
    }

    public void setupHeaderAndFooter() {
        refreshHeader = createRefreshHeader();
        if (refreshHeader != null) {
            pullListLayout.setRefreshHeaderView(refreshHeader);
            // State 0 is the header's starting state before any pull.
            refreshHeader.setState(0);
        } else {
            // Without a header, pulling to refresh is turned off.
            pullListLayout.setIsCanReresh(false);// 若没有设置header，则默认不能拉动
        }

        Logger.warn("createLoadMoreFotter", "1");
        loadMoreFooter = createLoadMoreFooter();
        // Only a non-null footer is installed, so returning null from createLoadMoreFooter means
        // no load-more.
        if (loadMoreFooter != null) {
            Logger.warn("createLoadMoreFotter", "2");
            pullListLayout.setLoadMoreFooterView(loadMoreFooter);
        }
    }

    /**
     * Bottom padding applied to the load-more footer; 0 keeps the inflated layout's own value out.
     */
    protected int getFooterPadding() {

        return 0;
    }

    public void showLoading() {
        if (loadingLayout != null && loadingEnabled) {
            // Despite the name, this hides the loading and empty masks so the list itself is
            // visible.
            loadingLayout.hideLoadingMask();
            loadingLayout.hideEmptyMask();
        }
    }

    public void showEmpty() {
        if (loadingLayout != null && loadingEnabled) {
            // The empty texts and image are set each time just before the mask is shown, from the
            // getEmpty methods.
            emptyView.setTitleTxt(getEmptyTitle());
            emptyView.setSubtitleTxt(getEmptySubtitle());
            emptyView.setNothingImageRes(getEmptyImageRes());
            loadingLayout.showEmptyMask();
        }
    }

}
