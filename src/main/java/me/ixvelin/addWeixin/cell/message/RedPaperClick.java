/*
 * Click handler for a red-packet image that acts only while the bound row's status is 1. It copies
 * the subject's id, name and icon URL, together with the row's score and "cont", into a new
 * object. That object goes to ExchangeManager along with the row's "id". A missing score becomes 0
 * and a missing "cont" is stored as null.
 */
package me.ixvelin.addWeixin.cell.message;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.ExchangeManager;

// request for red paper to open
class RedPaperClick implements View.OnClickListener {
    final MsgWxExchangeCell cell;

    RedPaperClick(MsgWxExchangeCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        if (cell.status == 1) {
            JSONObject user = cell.data.getJSONObject("sbj");
            JSONObject userInfo = new JSONObject();
            userInfo.put("id", user.getString("id"));
            userInfo.put("name", user.getString("name"));
            userInfo.put("gold",cell.data.getIntValue("score"));
            userInfo.put("content",cell.data.getString("cont"));
            userInfo.put("url",user.getJSONObject("icon").getString("url"));
            ExchangeManager.getInstance().openRedPaper(userInfo,cell.data.getString("id"));
        }

    }
}
