/*
 * User search results. This reuses the user list view with its own layout and a small top padding
 * on the list. When no request URL is set, it configures the handler for the search API with type
 * "user".
 */
package me.ixvelin.addWeixin.views.search;

import android.content.Context;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.UserListView;

public class SearchUserView extends UserListView {
    public SearchUserView(Context context) {
        super(context);
    }
    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        // Only the top gets padding, half the common margin; left, right and bottom stay zero.
        listView.setPadding(0,getResources().getDimensionPixelOffset(R.dimen.commonHalfMargin),0,0);
    }
    @Override
    protected boolean isSkipShow() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.view_message_numbook;
    }
    @Override
    public void initHeaderAndFooter() {
        super.initHeaderAndFooter();
    }

    @Override
    public void loadUrl() {
        // With a blank requestUrl the search request is built here with type "user"; otherwise the
        // base class loads the given URL.
        if(StringUtil.isBlank(requestUrl)) {
            handler.setMethod(ApiMethod.search);
            handler.getRequest().addParam("type", "user");
        } else {
            super.loadUrl();
        }
    }
}
