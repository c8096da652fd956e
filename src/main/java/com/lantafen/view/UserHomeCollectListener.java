package com.lantafen.view;

import android.app.Activity;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.NetworkUtils2;
import me.ixvelin.addWeixin.util.ToastUtil;

class UserHomeCollectListener implements View.OnClickListener {
    final CardUserHomeView userHomeView;
    final com.a.a.e feedItem;
    final com.a.a.e feedJson;

    UserHomeCollectListener(CardUserHomeView userHomeView, com.a.a.e feedItem, com.a.a.e feedJson) {
        this.userHomeView = userHomeView;
        this.feedItem = feedItem;
        this.feedJson = feedJson;
    }

    @Override
    public void onClick(View view) {
        // A stored param for this user short-circuits straight to the exchange success screen.
        if (UserManager.hasParam(userHomeView.userId)) {
            ExchangeManager.getInstance().showExchangeSuccess(feedItem);
        }
        else if (!NetworkUtils2.isNetworkAvailable()) {
            // The cast needs the view's context to be an Activity.
            ToastUtil.showToast((Activity)userHomeView.getContext(), userHomeView.getResources().getString(R.string.no_network));
        }
        else {
            com.a.a.e jobj = new com.a.a.e();
            jobj.a("url", feedJson.d("icon").l("url"));
            jobj.a("id", feedJson.l("id"));
            jobj.a("name", feedJson.l("name"));
            // gold is only set when the feed carries a price.
            if (feedJson.containsKey("price")) {
                jobj.a("gold", feedJson.l("price"));
            }
            ExchangeManager.getInstance().prepareExchange(jobj);
        }
    }
}
