/*
 * Base for list screens. initViews builds a pull-to-refresh list with header, footer, adapter and
 * loading and empty masks, and onInitView sends the first page request. Responses go to
 * loader.handleResponse, or to loader.parseInfo when the request carries a refreshHeader
 * parameter. Pull-to-refresh resends the first page, and load-more asks for the next page while
 * the loader reports more items. Empty or failed results show a configurable empty page that also
 * works as a retry button.
 */
package me.ixvelin.addWeixin.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.LoadMoreFooterView;
import me.ixvelin.addWeixin.widget.LoadingLayout;
import me.ixvelin.addWeixin.widget.LoadingNothingView;
import me.ixvelin.addWeixin.widget.PullListLayout;
import me.ixvelin.addWeixin.widget.PullListListener;
import me.ixvelin.addWeixin.widget.RefreshHeaderView;

/**
 * This is the super class of activities that contain a list.<br>
 * The sub class of BaseListActivity has its {@link PullListLayout},
 * {@link LoadingLayout} and {@link LoadingNothingView}.<br>
 * All of these views are used to handle request and loading data.
 *
 */
public abstract class BaseListActivity extends BaseActivity implements
        AbsListView.OnScrollListener, PullListListener {
    protected PullListLayout pullListLayout;
    protected ListView listView;
    protected BaseJsonArrayAdapter adapter;
    protected LoadingLayout loadingLayout;
    protected LoadingNothingView emptyView;
    protected RefreshHeaderView refreshHeader;
    protected LoadMoreFooterView loadMoreFooter;
    /**
     * When false, onCreate, onInitData, onFailure and showEmptyView leave the loading and empty
     * masks alone.
     */
    protected boolean loadingEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.pulllist;
    }

    @Override
    public void onSuccess(ApiRequest req, ApiResponse rsp) {
        super.onSuccess(req, rsp);
        // Without an adapter the response is ignored entirely, and refreshing is not even stopped.
        if (hasAdapter()) {
            Logger.error("BaseListView", this + ">>2>>>");
            try {
                pullListLayout.stopRefreshing();
                // A refreshHeader request parameter sends the data to parseInfo instead of the
                // normal item handling.
                if (req.getParams().get("refreshHeader") != null) {
                    loader.parseInfo(rsp.getData());
                } else {
                    loader.handleResponse(rsp.getData());
                }
                pullListLayout.setLoadingMore(!loader.hasMoreItems());
                // When canLoadMore is true, the total count is reset to 0 and the empty page is
                // shown. Otherwise a response with no items becomes a failure with code 3, unless
                // shouldSkipLoad accepts it.
                if (loader.canLoadMore()) {
                    loader.setTotalCount(0);
                    showEmptyView();
                } else {
                    if (!rsp.hasItems() && !shouldSkipLoad()) {
                        rsp.setCode(3);
                        // The rewritten response goes through onFailure, which stops refreshing
                        // and may show the empty page, while BaseActivity posts the error toast.
                        onFailure(req, rsp);
                    } else {
                        onInitData();
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed, and onInitData is then skipped for this
                // response.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(ApiRequest req, ApiResponse rsp) {
        // super posts the error toast through RequestResultRunnable.
        super.onFailure(req, rsp);
        pullListLayout.stopRefreshing();
        pullListLayout.setLoadingMore(!loader.hasMoreItems());
        Logger.error("BaseListView", ">>>>>>>error>>>>>");
        if (loadingLayout != null && loadingEnabled && loader.canLoadMore()) {
            emptyView.setTitleTxt(getEmptyTitle());
            emptyView.setSubtitleTxt(getEmptySubtitle());
            emptyView.setNothingImageRes(getEmptyImageRes());
            loadingLayout.showEmpty();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        try {
            // Hides both masks now that data has arrived, then updates the pull layout the same
            // way onSuccess does.
            if (loadingLayout != null && loadingEnabled) {
                loadingLayout.hideLoading();
                loadingLayout.hideEmpty();
            }
            pullListLayout.stopRefreshing();
            pullListLayout.setLoadingMore(!loader.hasMoreItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // With a blank URL, onNoUrl ran instead of seeding the loader, so a request is sent only
        // if a subclass gave the loader one; ListRetryListener calls this again to retry.
        if (!StringUtil.isBlank(requestUrl) || loader.getRequest() != null) {
            requestParams.send(loader.buildFirstPageRequest());
        }
    }

    /**
     * Create the adapter that binds with ListView.
     *
     * @return adapter implement
     */
    public abstract BaseJsonArrayAdapter createAdapter();

    /**
     * Create the LoadingView.
     *
     * @return loading layout implements
     */
    public LoadingLayout createLoadingLayout() {
        // Returning null from an override turns off the loading and empty masks, since every use
        // checks for null.
        return LoadingLayout.from(listView);
    }

    /**
     * Return if the ListView has an attached adapter.
     *
     * @return false when has no adapter attached
     */
    protected boolean hasAdapter() {
        return adapter != null;
    }

    @Override
    public void onRefresh() {
        try {
            if (loader.getRequest() != null) {
                requestParams.send(loader.buildFirstPageRequest());
            }
            pullListLayout.setLoadingMore(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses return true to accept a response with no items as data instead of turning it into
     * a code-3 failure.
     */
    protected boolean shouldSkipLoad() {
        return false;
    }

    @Override
    public void onLoadMore() {
        Logger.debug("Message", ">>>loadmore");
        // Guarded by hasMoreItems, so reaching the end after the last page sends nothing.
        if (loader.hasMoreItems()) {
            requestParams.send(loader.buildNextPageRequest());
        }
    }

    public void initHeaderAndFooter() {
        // A null header turns off pull-to-refresh; a null footer leaves the layout's footer unset.
        refreshHeader = createRefreshHeader();
        if (refreshHeader != null) {
            pullListLayout.setRefreshHeaderView(refreshHeader);
            refreshHeader.setState(0);
        } else {
            pullListLayout.setIsCanReresh(false);
        }
        Logger.warn("createLoadMoreFotter", "1");
        loadMoreFooter = createLoadMoreFooter();
        if(loadMoreFooter != null) {
            Logger.warn("createLoadMoreFotter", "2");
            pullListLayout.setLoadMoreFooterView(loadMoreFooter);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        pullListLayout = (PullListLayout) findViewById(R.id.pull_list_layout);
        // Pull distance is capped at twice the minimum touch size; for example, a 48 px
        // MinTouchSize gives 96 px.
        pullListLayout.setMaxDistance(getResources().getDimensionPixelOffset(
                R.dimen.MinTouchSize) * 2);
        pullListLayout.setPullListListener(this);
        pullListLayout.setListView(me.ixvelin.addWeixin.util.ViewUtil.createListView(this)); // as BaseListView gives its layout a list
        listView = pullListLayout.getListView();
        // setup head and footer first
        initHeaderAndFooter();
        // A null adapter leaves the list unbound, and onSuccess then drops every response.
        adapter = createAdapter();
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        listView.setOnScrollListener(this);

        loadingLayout = createLoadingLayout();
        if (loadingLayout != null) {
            View progressView = View.inflate(this, R.layout.loadinglayout_progress, null);
            loadingLayout.setLoadingMask(progressView);
            emptyView = (LoadingNothingView) View.inflate(this, R.layout.loading_nothing, null);
            loadingLayout.setEmptyMaskView(emptyView);
            // The empty page also works as a retry button through ListRetryListener.
            emptyView.setOnClickListener(new ListRetryListener(this));
        }
    }

    /**
     * Create refresh header view.
     *
     * @return instance of the header
     */
    public RefreshHeaderView createRefreshHeader() {
        return (RefreshHeaderView) View.inflate(this, R.layout.refresh_header,
                null);
    }

    /**
     * Create load more footer view.
     *
     * @return instance of the footer
     */
    public LoadMoreFooterView createLoadMoreFooter() {
        LoadMoreFooterView loadMoreFooter = (LoadMoreFooterView) View.inflate(
                this, R.layout.load_more_view, null);
        // Only the bottom padding changes, taken from getFooterPadding, which is 0 by default.
        loadMoreFooter
                .setPadding(loadMoreFooter.getPaddingLeft(),
                        loadMoreFooter.getPaddingTop(),
                        loadMoreFooter.getPaddingRight(), getFooterPadding());
        return loadMoreFooter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By now initViews and onInitView have run and the first request is already sent; the
        // loading mask stays until onInitData or onFailure changes it.
        if (loadingLayout != null && loadingEnabled) {
            loadingLayout.showLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public int getFooterPadding() {
        return 0;
    }

    /**
     * Show the empty page built from {@link #getEmptyTitle()},
     * {@link #getEmptySubtitle()} and {@link #getEmptyImageRes()}.
     */
    public void showEmptyView() {
        // Sets up the masks as onFailure does, but without the canLoadMore condition.
        if (loadingLayout != null && loadingEnabled) {
            emptyView.setTitleTxt(getEmptyTitle());
            emptyView.setSubtitleTxt(getEmptySubtitle());
            emptyView.setNothingImageRes(getEmptyImageRes());
            loadingLayout.showEmpty();
        }
    }

    /**
     * Get title for empty page.
     *
     * @return the title
     */
    public String getEmptyTitle() {
        return "哎呀，这里什么都没有";
    }

    /**
     * Get subtitle for empty page.
     *
     * @return the subtitle
     */
    public String getEmptySubtitle() {
        // Subclasses override these three getters to customise the empty page.
        return "";
    }

    /**
     * Get the image resource for empty page.
     *
     * @return the resource id of image
     */
    public int getEmptyImageRes() {
        return R.mipmap.bg_empty;
    }
}
