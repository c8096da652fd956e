/*
 * Retry action for the empty view's image: hides the empty mask, shows loading, resets the handler
 * and reloads from the first page.
 */
package com.lantafen;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    RetryClickListener(BaseCardPager basecardpager)
    {
        pager = basecardpager;
    }

    public void onClick(View view)
    {
        pager.loadingLayout.hideEmptyView();
        pager.loadingLayout.showLoading();
        pager.handler.reset();
        pager.loader.load(pager.handler.buildFirstPageRequest());
    }

    final BaseCardPager pager;
}
