package me.ixvelin.addWeixin.cell.feed;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.util.NetworkUtils2;
import me.ixvelin.addWeixin.util.ToastUtil;

class FeedGridExchangeClick implements View.OnClickListener {
    final FeedGridCell cell;

    FeedGridExchangeClick(FeedGridCell cell) {
        this.cell = cell;
    }

    /**
     * Does nothing once faved is true, shows a toast when there is no network, and otherwise
     * prepares the exchange for the subject.
     */
    @Override
    public void onClick(View v) {
        if (cell.faved != null && cell.faved) {
        } else if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtil.showToast((Activity) cell.getContext(), cell.getResources().getString(R.string.no_network));
        } else {
            com.a.a.e extra = new com.a.a.e();
            com.a.a.e sbj = cell.data.d("sbj");
            com.a.a.e icon = sbj.d("icon");


            extra.a("url", icon.l("url"));
            extra.a("id", sbj.l("id"));
            extra.a("name", sbj.l("name"));

            // The price goes in only when present, so a free subject carries no "gold" key.
            if (sbj.containsKey("price")) {
                extra.a("gold", sbj.l("price"));
            }
            ExchangeManager.getInstance().prepareExchange(extra);


            HashMap<String, String> data = new HashMap<String, String>();
            data.put("targetId", sbj.l("id"));
            AnalyticsHelper.trackEvent("tag_wx_exchange", data);
        }
    }
}
