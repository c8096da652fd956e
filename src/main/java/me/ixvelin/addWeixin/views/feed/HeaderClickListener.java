/*
 * Handles a tap on the feed header: with hasMore it shows the exchange result for detailInfo;
 * otherwise, when online with feedInfo loaded, it either enqueues event 27 and leaves the page
 * when isLiked, or starts an exchange for the item.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.ToastUtil;

class HeaderClickListener implements View.OnClickListener {
    final FeedHeaderView headerView;

    HeaderClickListener(FeedHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if(headerView.hasMore){
            ExchangeManager.getInstance().showExchangeSuccess(headerView.detailInfo);
        }else{
            // Without network only a toast appears; a null feedInfo makes the tap do nothing.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showToast((Activity) headerView.getContext(), headerView.getResources().getString(R.string.no_network));
            } else {
                if (headerView.feedInfo != null) {
                    if (headerView.isLiked) {
                        EventBus.getInstance().enqueue(27, null, true, 500);
                        ((Activity) headerView.getContext()).onBackPressed();
                    }else{
                        // The exchange source takes icon url, id and name from feedInfo, which
                        // must hold an icon object; gold is added only when a price key exists.
                        JSONObject src = new JSONObject();
                        src.put("url", headerView.feedInfo.getJSONObject("icon").getString("url"));
                        src.put("id", headerView.feedInfo.getString("id"));
                        src.put("name", headerView.feedInfo.getString("name"));
                        if (headerView.feedInfo.containsKey("price")) {
                            src.put("gold", headerView.feedInfo.getString("price"));
                        }
                        ExchangeManager.getInstance().prepareExchange(src);
                    }
                }
            }
        }
    }
}
