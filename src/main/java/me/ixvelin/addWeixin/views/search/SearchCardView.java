/*
 * Search results shown as cards. The card-list base class builds the list; this subclass reuses
 * the base adapter, skips the show step and hides the camera button. When no request URL was
 * given, it points the handler at the search API with type "card".
 */
package me.ixvelin.addWeixin.views.search;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lantafen.view.newcard.view.NewLogicCardListView;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.util.StringUtil;

public class SearchCardView extends NewLogicCardListView {
    public SearchCardView(Context context) {
        super(context);
    }

    @Override
    protected boolean isSkipShow() {
        return  true;
    }

    @Override
    protected BaseAdapter createAdapter2() {
        return adapter;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The adapter is refilled from the handler's items after the base show logic, so every
        // show reflects what the handler last holds.
        adapter.setJsonArray(handler.getItems());
    }
    @Override
    protected boolean hasCameraButton() {
        return false;
    }
    @Override
    public void loadUrl() {
        // A blank requestUrl means a search made in the app, so the request is configured here; a
        // given URL is loaded by the base class instead.
        if(StringUtil.isBlank(requestUrl)) {
            handler.setMethod(ApiMethod.search);
            handler.getRequest().addParam("type", "card");
        } else {
            super.loadUrl();
        }
    }
}
