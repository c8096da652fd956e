/*
 * Starts an exchange for the user shown in the home header. It copies the subject's id, avatar
 * url, name and price into a new object and hands it to the exchange manager.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.ExchangeManager;
import com.alibaba.fastjson.JSONObject;

class UserHomeGiveWxClickListener implements View.OnClickListener {

	final UserHomeHeaderCell headerCell;

	UserHomeGiveWxClickListener(UserHomeHeaderCell headerCell) {
		this.headerCell = headerCell;
	}

	@Override
	public void onClick(View v) {
		JSONObject data = new JSONObject();

		// Reads the data stored by UserHomeHeaderCell.setData; clicking before setData has run
		// throws.
		JSONObject sbj = headerCell.data.getJSONObject("info").getJSONObject("sbj");

		data.put("id",sbj.getString("id"));
		data.put("url",sbj.getJSONObject("icon").getString("url"));
		data.put("name",sbj.getString("name"));
		// The price is copied under the key "gold" only when present, so the exchange data may
		// lack that key.
		if (sbj.containsKey("price")) {
			data.put("gold",sbj.getString("price"));
		}

		ExchangeManager.getInstance().prepareExchange(data);
	}

}
