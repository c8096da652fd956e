/*
 * Card pager with a CardFilterView above the cards, using the pullist_filter_card layout.
 */
package com.lantafen;

import android.content.Context;

import com.lantafen.view.CardFilterView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.FeedItemDataHandler;

//卡片滚动列表处理，中间有其他布局
public class BaseCardFilterPagerView extends BaseCommonCardView
{
    public CardFilterView filterView;

    public BaseCardFilterPagerView(Context context)
    {
        super(context);
    }

    @Override
    public void onVisibilityChanged(boolean paramBoolean) {
        super.onVisibilityChanged(paramBoolean);
        // Each visibility change rebinds the filter view to the handler's filter params; the cast
        // relies on BaseCardPager.createHandler returning a FeedItemDataHandler, and filterView is
        // only set once onCreate has run.
        filterView.bindData(((FeedItemDataHandler)getHandler()).filterParams, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        filterView = (CardFilterView)findViewById2(R.id.filter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pullist_filter_card;
    }
}
