/*
 * A card feed with a filter bar over the list and an enabled refresh button. Before a response is
 * processed, the handler takes its filter settings from the request URL. After each show, the
 * adapter gets the handler's items and the filter bar is rebound to the handler's info and filter
 * parameters.
 */
package com.lantafen.view.newcard.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lantafen.view.CardFilterView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.api.FeedItemDataHandler;

public class NewFilterCardListView extends NewLogicCardListView {
    /**
     * Found by id in the filter layout during onCreate; it stays null before that.
     */
    public CardFilterView filterView;

    public NewFilterCardListView(Context context) {
        super(context);
    }

    @Override
    protected boolean hasRefreshButton() {
        // This subclass turns on the refresh button that the base class adds and places.
        return true;
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        ((FeedItemDataHandler) getHandler()).applyUrlFilter(request.getUrl());
        super.onSuccess(request, response);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // R.id.filter must exist in the layout returned by getLayoutId, or the filter bar is
        // missing and the next line fails.
        filterView = (CardFilterView) findViewById2(R.id.filter);
        filterView.setOnTagClickListener(new FilterChangeListener(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_new_card_filter;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The adapter's items are replaced with the handler's full list each time the screen is
        // shown.
        this.adapter.setItems(handler.getItems());
        this.updateFilterView();
    }

    protected void updateFilterView() {
        // The filter bar shows the handler's info with the current filter parameters as its
        // selected state.
        filterView.bindData(getHandler().getInfo(),
                ((FeedItemDataHandler) handler).filterParams);
    }

    @Override
    public BaseItemDataHandler createHandler() {

        return new FeedItemDataHandler();
    }

    @Override
    protected BaseAdapter createAdapter2() {

        // Returns the existing adapter rather than creating a new one.
        return this.adapter;
    }

}
