/*
 * Supplies rows for the exchange list: each row is inflated from its cell layout and filled from
 * the JSON item at its position.
 */
package me.ixvelin.addWeixin.views.message;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class ExchangeAdapter extends BaseJsonArrayAdapter {

	final MessageExchangeView view;
	public ExchangeAdapter(MessageExchangeView exchangeView) {
		view=exchangeView;
	}
	@Override
	public View createView() {
		View v=View.inflate(view.getContext(), R.layout.cell_message_wx_exchange, null);
		return v;
	}

	@Override
	public void bindView(int pos, View view) {
		// The inflated layout's root must implement CellBinder or this cast fails; the parameter
		// here shadows the view field.
		CellBinder binder=(CellBinder) view;
		binder.bind(getJsonAt(pos), pos);
	}

}
