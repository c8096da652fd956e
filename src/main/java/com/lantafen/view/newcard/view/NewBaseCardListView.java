package com.lantafen.view.newcard.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lantafen.view.cell.BaseCardCell;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.release.CreateCardActivity;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.dialog.ItemSelectCallback;
import me.ixvelin.addWeixin.dialog.typeCategoryDialog;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.views.base.BaseListView;
import com.alibaba.fastjson.JSONObject;

/**
 * A pull-to-refresh card feed screen built on BaseListView. It adds a floating camera button and
 * an optional refresh button, loads further pages as the list nears its end, and marks card cells
 * active or inactive while scrolling. Responses go to the data handler, and the result is shown as
 * the list, an empty view or a failure. Its CardListView reports drag direction back here to hide
 * or show the refresh button. An event receiver is registered on create and unregistered on
 * destroy.
 */
public class NewBaseCardListView extends BaseListView implements
        ScrollEventListener, ItemSelectCallback {
    /**
     * Type picker opened by showCategoryDialog; its selection arrives in onItemSelected.
     */
    protected typeCategoryDialog categoryDialog;
    /**
     * Set while a next-page request is in flight, so loadNextPage sends only one at a time. It is
     * cleared in onSuccess and onFailure.
     */
    private boolean loadingMore = false;
    private ImageButton cameraButton;
    private ImageButton refreshButton;
    private EventReceiver eventListener = new CardEventListener(this);
    /**
     * Lets the first onScroll after creation or a refresh pass without activating a cell.
     */
    private boolean hasScrolled = false;

    public NewBaseCardListView(Context context) {
        super(context);
    }

    protected boolean hasRefreshButton() {
        return false;
    }

    @Override
    public void onScrollChanged(int dx, int dy) {

    }

    /**
     * Places the floating buttons by hand at the root view's bottom-right corner before returning
     * the parent's answer.
     */
    @Override
    public boolean shouldReport() {
        if (cameraButton != null && hasCameraButton()) {
            int width = cameraButton.getMeasuredWidth();
            int height = cameraButton.getMeasuredHeight();
            int containerHeight = getRootView().getHeight();
            int containerWidth = getRootView().getWidth();
            // The camera button sits flush with the bottom: a root height of 1000 and a button
            // height of 80 give top 920.
            int top = containerHeight - height;
            cameraButton.layout(containerWidth - width, top, containerWidth,
                    top + height);
        }
        if (refreshButton != null && hasRefreshButton()) {
            // The refresh position depends on the camera button's height, so it needs cameraButton
            // to exist.
            int cameraHeight = cameraButton.getMeasuredHeight();
            int width = refreshButton.getMeasuredWidth();
            int height = refreshButton.getMeasuredHeight();
            int containerHeight = getRootView().getHeight();
            int containerWidth = getRootView().getWidth();
            // stacked directly above the camera button
            int top = containerHeight - height - cameraHeight;
            refreshButton.layout(containerWidth - width, top, containerWidth,
                    top + height);
        }
        return super.shouldReport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onItemSelected(Object obj) {
        // The selected object must be a JSONObject with "id" and "name", as the category dialog
        // supplies.
        JSONObject jo = (JSONObject) obj;
        String id = jo.getString("id");
        String name = jo.getString("name");
        Intent localIntent = new Intent(getContext(),
                CreateCardActivity.class);
        localIntent.putExtra("tid", id);
        localIntent.putExtra("tName", name);
        ((Activity) getContext()).startActivityForResult(localIntent, 1);

    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        // Responses that arrive after the view is gone, detached or without an adapter are
        // dropped. These early returns leave loadingMore as it was.
        if (rootView == null) {
            return;
        }
        if (rootView.getParent() == null) {
            return;
        }
        if (!hasData()) {
            return;
        }
        try {
            pullLayout.stopRefreshing();
            // A request marked "refreshHeader" carries header info and is parsed as such; any
            // other request adds items to the list.
            if (request.getParams().get("refreshHeader") != null) {
                handler.parseInfo(response.getData());
            } else {
                handler.handleResponse(response.getData());
            }
            // Loading more is turned off once the handler reports no further items.
            pullLayout.setLoadingMore(!handler.hasMoreItems());
            // The feed handlers' canLoadMore holds only while nothing has been loaded: an empty
            // result resets the total and shows the empty view.
            if (handler.canLoadMore() && !isAutoLoadDisabled()) {
                handler.setTotalCount(0);
                showEmptyView();
            } else {
                // A response with no items is shown only when no more data is expected or
                // auto-load is off. Otherwise it is passed to onFailure with code 3.
                if (response.hasItems() || hasNoMoreData()
                        || isAutoLoadDisabled()) {
                    onShow();
                    // Only the first page jumps back to the top, so later pages keep the scroll
                    // position.
                    if (handler.isFirstPage()) {
                        try {
                            listView.setSelection(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    onListRefreshed();
                } else {
                    response.setCode(3);
                    this.onFailure(request, response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception caught above, so a failed parse does not block later page
        // loads.
        loadingMore = false;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (hasCameraButton()) {
            // The camera button is added to the root view, not the list, so it floats over the
            // content; shouldReport positions it.
            cameraButton = new ImageButton(getContext());
            cameraButton.setImageResource(R.mipmap.icn_main_camera);
            cameraButton.setId(R.id.camera);
            int margin = getResources().getDimensionPixelSize(
                    R.dimen.commonMargin);
            cameraButton.setBackgroundColor(getResources().getColor(
                    R.color.transparent));
            cameraButton.setPadding(margin, 0, margin, getCommonMargin());
            getRootView()
                    .addView(cameraButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // A click on the camera button goes to RetryClickListener.
            cameraButton.setOnClickListener(new RetryClickListener(this));

        }
        if (hasRefreshButton()) {
            refreshButton = new ImageButton(getContext());
            refreshButton.setImageResource(R.mipmap.icn_main_refresh);
            int margin = getResources().getDimensionPixelSize(
                    R.dimen.commonMargin);
            refreshButton.setBackgroundColor(getResources().getColor(
                    R.color.transparent));
            refreshButton.setPadding(margin, margin, margin, 0);
            getRootView()
                    .addView(refreshButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            refreshButton.setOnClickListener(new RefreshClickListener(this));
            // The refresh button starts hidden and appears only when onScrollFinished runs.
            refreshButton.setVisibility(View.INVISIBLE);
        }
        ((CardListView) listView)
                .setCardListViewCustomerScrollListener(NewBaseCardListView.this);
        getRootView().setBackgroundColor(
                getResources().getColor(R.color.background_dark_grey));
        // Registered under event id 5 and unregistered in onDestroy, so the receiver lives only as
        // long as the view.
        EventBus.getInstance().register(5, eventListener);
    }

    @Override
    public void onFailure(ApiRequest request, ApiResponse response) {
        super.onFailure(request, response);
        loadingMore = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_new_card_list_view;
    }

    /**
     * The callback is set after show(); selection leads to onItemSelected.
     */
    protected void showCategoryDialog() {
        categoryDialog = new typeCategoryDialog(getContext());
        categoryDialog.show();
        categoryDialog.setOnItemSelectedCallback(this);

    }

    @Override
    public void onScrollStarted() {
        if (refreshButton != null && hasRefreshButton()) {
            refreshButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollFinished() {
        if (refreshButton != null && hasRefreshButton()) {
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    protected boolean hasCameraButton() {
        return true;
    }

    /**
     * Before a refresh, every visible card cell is made inactive. Clearing hasScrolled stops the
     * next scroll callback from reactivating a cell right away.
     */
    @Override
    public void onRefreshRequested() {
        if (listView!=null){
            for(int i=0;i<listView.getChildCount();i++){
                if (listView.getChildAt(i) instanceof BaseCardCell){
                    BaseCardCell cardCell=(BaseCardCell)listView.getChildAt(i);
                    cardCell.onInactive();
                }
            }
        }
        hasScrolled=false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Paging starts when the first visible item is within five of the end: with 20 items,
        // position 16 is past 15 and loads the next page.
        if (firstVisibleItem > (totalItemCount - 5)) {
            if (handler.hasMoreItems()) {
                // loadNextPage checks loadingMore, so the many onScroll calls during a fling send
                // one request.
                loadNextPage();
            }

        }
        // The first call after creation or a refresh only sets the flag; later calls make the
        // list's current view active when it is a card cell.
        if(!hasScrolled){
            hasScrolled=true;
        }else{
            if(((CardListView)listView).getCurrentView() instanceof BaseCardCell){
                BaseCardCell cardCell=(BaseCardCell)((CardListView)listView).getCurrentView();
                cardCell.onActive();
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);

    }

    @Override
    protected ListView createListView() {
        return ViewUtil.createCardListView(getContext());
    }

    @Override
    public void loadUrl() {
        // Without a request URL, the screen loads a tag feed whose id comes from the activity's
        // "kViewParam_id" parameter.
        if (StringUtil.isBlank(requestUrl)) {
            handler.initRequest(ApiMethod.tag_get);
            String id = (String) activity.getParams().get(
                    "kViewParam_id");
            handler.getRequest().putParam("id", id);
        } else {
            super.loadUrl();
        }
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return new CardCellAdapter(this);
    }

    @Override
    protected boolean isTopButtonEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
    }

    protected void loadNextPage() {
        // Both checks are needed: the handler must expect more items and no page may be in flight.
        if (handler.hasMoreItems() && !loadingMore) {
            loadingMore = true;
            loader.load(handler.buildNextPageRequest());
        }

    }

    protected void refreshData() {
        onRefresh();
    }

}
