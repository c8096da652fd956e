/*
 * Handles the collect button. If UserManager already holds a param for the shown user's id, it
 * shows the exchange success for the feed item. With no network, it shows a toast. Otherwise it
 * builds a request from the item's icon url, id, name and optional price and starts the exchange.
 */
package com.lantafen.view;

import android.app.Activity;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.ToastUtil;
import com.alibaba.fastjson.JSONObject;

class UserHomeCollectListener implements View.OnClickListener {
    final CardUserHomeView userHomeView;
    final JSONObject feedItem;
    final JSONObject feedJson;

    UserHomeCollectListener(CardUserHomeView userHomeView, JSONObject feedItem, JSONObject feedJson) {
        this.userHomeView = userHomeView;
        this.feedItem = feedItem;
        this.feedJson = feedJson;
    }

    @Override
    public void onClick(View view) {
        // UserHomeFeedAdapter.onInfoLoaded puts a param under the subject id when the loaded info
        // is faved, which leads to this branch.
        if (UserManager.hasParam(userHomeView.userId)) {
            ExchangeManager.getInstance().showExchangeSuccess(feedItem);
        }
        else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity)userHomeView.getContext(), userHomeView.getResources().getString(R.string.no_network));
        }
        else {
            JSONObject jobj = new JSONObject();
            jobj.put("url", feedJson.getJSONObject("icon").getString("url"));
            jobj.put("id", feedJson.getString("id"));
            jobj.put("name", feedJson.getString("name"));
            // Price is optional; without it, the request has no "gold" key.
            if (feedJson.containsKey("price")) {
                jobj.put("gold", feedJson.getString("price"));
            }
            ExchangeManager.getInstance().prepareExchange(jobj);
        }
    }
}
