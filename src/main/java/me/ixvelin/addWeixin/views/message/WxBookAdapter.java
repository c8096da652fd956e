/*
 * Creates number-book rows from their cell layout and binds each one to the JSON item at its
 * position.
 */
package me.ixvelin.addWeixin.views.message;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class WxBookAdapter extends BaseJsonArrayAdapter {

	final MessageWxBookView view;
	public WxBookAdapter(MessageWxBookView wxBookView) {
		view=wxBookView;
	}
	@Override
	public View createView() {
		View v=View.inflate(view.getContext(), R.layout.cell_message_accpeted, null);
		return v;
	}

	@Override
	public void bindView(int pos, View view) {
		// The row's root view must implement CellBinder for this cast to succeed.
		CellBinder binder=(CellBinder) view;
		binder.bind(getJsonAt(pos), pos);
	}

}
