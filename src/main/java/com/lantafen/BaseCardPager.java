/*
 * Base for vertically paged card lists. onCreate wires a PullRefreshLayout, a VerticalViewPager
 * with its adapter, and a LoadingLayout with an empty view, and onFirstShow then loads the first
 * page through the inherited handler and loader. Responses come back to onSuccess or onFailure,
 * which clear the loading flag, feed the handler and switch between content, empty view and
 * offline toast. CardPageChangeListener calls loadNextPage near the end of the list, and the small
 * listener and task classes in this package call back into the pager for retry, add-image clicks
 * and the card-created dialog. onRemoved tears the pager down and saves its position, which
 * onAfterShow restores.
 */
package com.lantafen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.baoyz.widget.OnLoadMoreListener;
import com.baoyz.widget.OnRefreshListener;
import com.baoyz.widget.PullRefreshLayout;
import com.lantafen.adapter.BaseCardAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.api.FeedItemDataHandler;
import me.ixvelin.addWeixin.core.JumpRouter;
import me.ixvelin.addWeixin.dialog.CreateCardSuccessDialog;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.views.base.BaseView;
import me.ixvelin.addWeixin.widget.LoadingLayout;
import me.ixvelin.addWeixin.widget.LoadingNothingView;

public abstract class BaseCardPager extends BaseView implements OnLoadMoreListener, OnRefreshListener {
    protected VerticalViewPager pager;
    protected BaseCardAdapter adapter;
    public PullRefreshLayout refreshLayout;
    /**
     * Highest page index selected so far; CardPageChangeListener raises it and only asks for the
     * next page when the selected page is at this maximum, so scrolling back near the end does not
     * request again.
     */
    protected int maxPosition = 0;
    protected LoadingLayout loadingLayout;
    protected LoadingNothingView emptyView;
    /**
     * Guards loadNextPage against overlapping requests; it is set when a next page is requested
     * and cleared in onSuccess and onFailure.
     */
    private boolean loading = false;

    public BaseCardPager(Context context) {
        super(context);
    }

    /**
     * Wraps the pager so loading and empty masks can overlay it; onCreate calls this only after
     * the pager has been found and given its adapter.
     */
    private LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(pager);
    }

    @Override
    public void loadData() {
        try {
            // The first page is only requested when the handler already holds a request; any
            // exception is printed and the pager stays as it is.
            if (this.handler.getRequest() != null) {
                this.loader.load(this.handler.buildFirstPageRequest());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op hooks, as are onPageScrolled and onPageSelected; CardPageChangeListener forwards the
     * pager's events here so subclasses such as BaseCommonCardView can override them.
     */
    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK is the card-creation result. With a non-blank resultJson
        // and goldStr, a CreateCardSuccessDialog shows score and message, closes after 2000 ms
        // through DismissDialogTask, and CardDismissListener then jumps to info.next; the returns
        // skip the toast. Without goldStr the jump to info.next happens at once and the toast
        // follows, and with a blank resultJson only the toast is shown.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Logger.warn("BaseCardPager", "Create Card!");
            final String goldStr = data.getStringExtra("goldStr");
            final String resultJson = data.getStringExtra("resultJson");
            if (!StringUtil.isBlank(resultJson)) {
                final JSONObject jo = JSON.parseObject(resultJson);
                if (!StringUtil.isBlank(goldStr)) {
                    try {
                        JSONObject gs = JSON.parseObject(goldStr);
                        String score = gs.getString("score");
                        String message = gs.getString("message");
                        final CreateCardSuccessDialog createCardSuccessDialog = new CreateCardSuccessDialog(getContext());
                        createCardSuccessDialog.setAction(score);
                        createCardSuccessDialog.setContent(message);
                        createCardSuccessDialog.show();
                        createCardSuccessDialog.setOnDismissListener(new CardDismissListener(this, jo));
                        Handler handler = new Handler();
                        // The dismissal runs 2000 ms later whether or not the user has already
                        // closed the dialog, which is why DismissDialogTask checks isShowing.
                        handler.postDelayed(new DismissDialogTask(this, createCardSuccessDialog), 2000);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    try {
                        JSONObject ji = jo.getJSONObject("info");
                        JumpRouter.jump(ji.getString("next"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ToastUtil.showToast(MainActivity.getInstance(), "操作成功");
        }
    }

    @Override
    public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse) {
        super.onSuccess(apiRequest, apiResponse);
        // Stops the pull-to-refresh spinner; refreshLayout is null once onRemoved has run.
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
        loading = false;
        // Responses arriving after the root view is detached or after onRemoved cleared the
        // adapter are ignored, though loading has already been cleared above.
        if (this.rootView != null && this.rootView.getParent() != null && hasAdapter()) {
            Logger.debug("BaseCardPager", "onSuccess >>" + getIndex());
            try {
                // Requests carrying a refreshHeader param only update header info through
                // parseInfo; all others feed the item list through handleResponse.
                if (apiRequest.getParams().get("refreshHeader") != null) {
                    this.handler.parseInfo(apiResponse.getData());
                } else {
                    this.handler.handleResponse(apiResponse.getData());
                }
                // isLastPage is false here unless a subclass overrides it, so in this class the
                // first branch rests on canLoadMore alone: it zeroes the total count and shows the
                // empty view.
                if (handler.canLoadMore() && !isLastPage() ) {
                    handler.setTotalCount(0);
                    showEmptyView();
                } else if (!apiResponse.hasItems() && !isLastPage()) {
                    apiResponse.setCode(3);
                    this.onFailure(apiRequest, apiResponse);
                } else {
                    // The true branch makes BaseCommonCardView detach and reattach its adapter and
                    // possibly post its delayed scroll; false only pushes the new items into the
                    // adapter.
                    if(apiRequest.getParams().get("offset")=="0"){
                        onVisibilityChanged(true);
                    }else{
                        onVisibilityChanged(false);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean paramBoolean) {
        super.onVisibilityChanged(paramBoolean);
        try {
            // Hides both the loading and empty masks whenever content is shown again; exceptions
            // are printed rather than thrown.
            if (loadingLayout != null) {
                loadingLayout.hideLoading();
                loadingLayout.hideEmptyView();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Views come from the layout named by getLayoutId; the refresh header is only enabled when
        // a subclass makes shouldShowRefreshHeader return true.
        this.refreshLayout = ((PullRefreshLayout) findViewById2(R.id.swipeRefreshLayout));
        if (shouldShowRefreshHeader()) {
            this.refreshLayout.enableRefreshHeader();
        }
        this.refreshLayout.setOnLoadMoreListener(this);
        this.refreshLayout.setOnRefreshListener(this);
        this.pager = ((VerticalViewPager) findViewById2(R.id.pager));

        this.pager.setPageTransformer(true, new CardPageTransformer());
        // createAdapter is the subclass hook; BaseTypeCardPager later gives the pager another
        // adapter, but this field keeps the one made here.
        this.adapter = createAdapter();
        initPageListener();

        this.pager.setAdapter(this.adapter);
        // When wrap yields null, the empty view and its retry click are never created and
        // showEmptyView does nothing.
        this.loadingLayout = createLoadingLayout();

        if (this.loadingLayout != null) {
            this.loadingLayout.setLoadingMask(View.inflate(getContext(), R.layout.loadinglayout_progress, null));
            this.emptyView = ((LoadingNothingView) View.inflate(getContext(), R.layout.loading_nothing, null));
            this.loadingLayout.setEmptyMaskView(this.emptyView);
            // Tapping the empty view's image resets the handler and reloads the first page through
            // RetryClickListener.
            this.emptyView.getImageView().setOnClickListener(new RetryClickListener(this));
        }
        this.refreshLayout.getAddImage().setOnClickListener(new AddImageClickListener(this));

    }

    public void onPageSelected(int i) {
    }

    @Override
    public void onFailure(ApiRequest paramApiRequest, ApiResponse paramApiResponse) {
        super.onFailure(paramApiRequest, paramApiResponse);
        this.loading = false;
        showEmptyView();
        // Other failures only show the empty view; the no-network toast needs the context to be an
        // Activity.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity) context, context.getResources().getString(R.string.no_network));
        }
    }

    protected void initPageListener() {
        // Overridable so subclasses can install another listener; CardPageChangeListener also
        // triggers loadNextPage and disables pull-to-refresh on each page selection.
        pager.setOnPageChangeListener(new CardPageChangeListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pulllist_card;
    }

    /**
     * Text and image are read from the overridable getters on every call, so subclasses can vary
     * them between loads.
     */
    public void showEmptyView() {
        if (this.loadingLayout != null) {
            this.emptyView.setTitleTxt(getEmptyTitle());
            this.emptyView.setSubtitleTxt(getEmptySubtitle());
            this.emptyView.setNothingImageRes(getEmptyImageRes());
            this.loadingLayout.showEmptyView();
        }
    }

    protected boolean shouldShowRefreshHeader() {
        return false;
    }

    protected void onAddImageClick() {
    }

    protected void loadNextPage() {

        // Requests more only when the handler reports more items and no page request is still
        // open; loading stays true until onSuccess or onFailure.
        if (this.handler.hasMoreItems() && !this.loading) {
            this.loading = true;
            this.loader.load(this.handler.buildNextPageRequest());
        }
    }

    @Override
    public void onFirstShow() {
        try {
            // First display triggers the first-page load; an exception here is printed instead of
            // propagating.
            super.onFirstShow();
            this.loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowView() {
        // The loading mask goes up before super.onShowView, and onVisibilityChanged takes it down
        // once data arrives.
        if (this.loadingLayout != null) {
            this.loadingLayout.showLoading();
        }
        super.onShowView();

        Logger.debug("BaseCardPager", getIndex()+">>"+getRootView().getVisibility()+">>>>"+refreshLayout.getVisibility());
    }

    public abstract BaseCardAdapter createAdapter();

    protected boolean hasAdapter() {
        // False after onRemoved, which makes onSuccess skip late responses.
        return this.adapter != null;
    }

    /**
     * Subclasses return true on their final page to change which branch onSuccess takes.
     */
    public boolean isLastPage() {
        return false;
    }

    @Override
    public BaseItemDataHandler createHandler() {
        // Default handler type; BaseCardFilterPagerView casts getHandler to FeedItemDataHandler
        // for its filter params.
        return new FeedItemDataHandler();
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        // Saves the current page under the activity cache key that onAfterShow reads, then
        // detaches views and adapter and drops the adapter and refresh layout.
        if (pager != null && pager.getChildCount() > 0) {
            activity.getCache().put("kViewRestore_" + "list_first_position", pager.getCurrentItem());
        }
        this.pager.removeAllViewsInLayout();
        this.pager.setAdapter(null);
        adapter = null;
        refreshLayout = null;
    }

    @Override
    public void onAfterShow() {
        super.onAfterShow();
        // Restores the page saved by onRemoved, only when the pager already has child views.
        if (pager != null && pager.getChildCount() > 0) {
            Integer value = (Integer) activity.getCache().get("kViewRestore_" + "list_first_position");
            pager.setCurrentItem(value);
        }
    }

    /**
     * Default empty-view title; with an empty subtitle and bg_empty image these form the default
     * empty state that subclasses override.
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
}
