/*
 * Card list page for the main feed that adds two rules to its filtered list base. The exchange tip
 * appears only when this view is on screen, and every successful response passes its request query
 * to the feed handler as the current URL filter.
 */
package com.lantafen.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lantafen.view.newcard.view.NewFilterCardListView;

import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.api.FeedItemDataHandler;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.views.tags.TagsView;

public class CardMainView extends NewFilterCardListView{


    public CardMainView(Context context) {
        super(context);
    }

    @Override
    protected boolean canShowExchangeTip(){
        // True only on the first page, when this view is the parent TagsView's selected view and
        // that parent is the page manager's current page.
        return getHandler().isFirstPage() && ((TagsView)getParentView()).getView().equals(this) && PageManager.getInstance().getCurrentView().equals(getParentView());
    }

    @Override
    protected void showCategoryDialog(){

    }

    @Override
    protected BaseAdapter createAdapter2(){
        // Reuses the adapter field rather than building a new one.
        return adapter;
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        ((FeedItemDataHandler) getHandler()).applyUrlFilter(request.toQueryString());
        super.onSuccess(request, response);
    }
}
