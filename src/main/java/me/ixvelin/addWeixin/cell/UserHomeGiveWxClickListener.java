package me.ixvelin.addWeixin.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.ExchangeManager;

class UserHomeGiveWxClickListener implements View.OnClickListener {

	final UserHomeHeaderCell headerCell;

	UserHomeGiveWxClickListener(UserHomeHeaderCell headerCell) {
		this.headerCell = headerCell;
	}

	@Override
	public void onClick(View v) {
		// Collects the fields the exchange needs, copied from the shown user.
		com.a.a.e data = new com.a.a.e();

		com.a.a.e sbj = headerCell.data.d("info").d("sbj");

		data.a("id",sbj.l("id"));
		data.a("url",sbj.d("icon").l("url"));
		data.a("name",sbj.l("name"));
		// Gold is sent only when the user has a price, so the exchange must handle its absence.
		if (sbj.containsKey("price")) {
			data.a("gold",sbj.l("price"));
		}

		ExchangeManager.getInstance().prepareExchange(data);
	}

}
