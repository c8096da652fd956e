/*
 * Inflates a cell_user_main row for each entry and binds the entry's JSON object and position to
 * it when the row implements CellBinder.
 */
package me.ixvelin.addWeixin.adapter;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class UserMainAdapter extends BaseJsonArrayAdapter {

	public UserMainAdapter(Context context) {
		// The context passed up is the one createView inflates with.
		super(context);
	}

	@Override
	public View createView() {
		return View.inflate(context, R.layout.cell_user_main, null);
	}

	@Override
	public void bindView(int position, View convertView) {
		if (convertView instanceof CellBinder) {
			((CellBinder) convertView).bind(getJsonAt(position), position);
		}
	}

}
