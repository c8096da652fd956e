/*
 * Starts an exchange for a user cell. If the cell is already marked given, it reopens the success
 * dialog. Otherwise it checks the network, builds a request from the cell data, hands it to
 * ExchangeManager and then logs tag_wx_exchange with the target id.
 */
package me.ixvelin.addWeixin.cell.user;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.ToastUtil;

class UserCellClickListener implements View.OnClickListener {
    final UserCell cell;

    UserCellClickListener(UserCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        if(cell.given) {
            ExchangeManager.getInstance().showExchangeSuccess(cell.data);
        } else {
            if(!NetworkUtils.isNetworkAvailable()) {
                // The context is cast to Activity, so the cell must live in an Activity; with no
                // network nothing is prepared or tracked.
                ToastUtil.showToast((Activity) cell.getContext(),cell.getResources().getString(R.string.no_network));
                return;
            }
            JSONObject json = new JSONObject();
            JSONObject icon = cell.data.getJSONObject("icon");
            json.put("url",icon.getString("url"));
            json.put("id", cell.data.getString("id"));
            json.put("name", cell.data.getString("name"));
            // gold is added only when the cell carries a price; otherwise the request has no gold
            // key.
            if(cell.data.containsKey("price")) {
                json.put("gold",cell.data.getString("price"));
            }
            ExchangeManager.getInstance().prepareExchange(json);

            HashMap<String,String> map = new HashMap<>();
            map.put("targetId", cell.data.getString("id"));
            AnalyticsHelper.trackEvent("tag_wx_exchange", map);
        }
    }
}
