/*
 * Handles the give-WeChat button of a grid feed cell. Unless the subject is faved, it checks the
 * network first. It then sends an exchange request with the icon URL, id, name and optional price
 * to the exchange manager. An analytics event records the target id.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.ToastUtil;
import com.alibaba.fastjson.JSONObject;

class FeedGridExchangeClick implements View.OnClickListener {
    final FeedGridCell cell;

    FeedGridExchangeClick(FeedGridCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        // Only a faved value of true ignores the click; null or false go on to the network check.
        if (cell.faved != null && cell.faved) {
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity) cell.getContext(), cell.getResources().getString(R.string.no_network));
        } else {
            JSONObject extra = new JSONObject();
            JSONObject sbj = cell.data.getJSONObject("sbj");
            JSONObject icon = sbj.getJSONObject("icon");


            extra.put("url", icon.getString("url"));
            extra.put("id", sbj.getString("id"));
            extra.put("name", sbj.getString("name"));

            // Price is optional; when present it is sent under the key gold.
            if (sbj.containsKey("price")) {
                extra.put("gold", sbj.getString("price"));
            }
            ExchangeManager.getInstance().prepareExchange(extra);


            // The analytics event carries only the subject id as targetId.
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("targetId", sbj.getString("id"));
            AnalyticsHelper.trackEvent("tag_wx_exchange", data);
        }
    }
}
