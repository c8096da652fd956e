/*
 * Card list page for recommendations that reuses its adapter and fills it from the handler's items
 * whenever it is shown. loadUrl starts from the recommend API method unless a request URL is
 * already set.
 */
package com.lantafen.view;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lantafen.view.newcard.view.NewLogicCardListView;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.tags.TagsView;

public class CardRecommendView  extends NewLogicCardListView{


    public CardRecommendView(Context context) {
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
        return adapter;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Reloads the adapter from the handler each time the page is shown, so items loaded while
        // the view was hidden appear.
        adapter.setJsonArray(handler.getItems());
    }

    @Override
    public void loadUrl() {
        // With no URL set the request is built from the recommend method; otherwise the stored URL
        // is replayed as is.
        if(StringUtil.isBlank(requestUrl)){
            handler.initRequest(ApiMethod.recommend_get);
        }else{
            handler.initRequestFromUrl(requestUrl);
        }
    }

}
