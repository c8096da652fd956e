/*
 * Shows occupation entries one per row: each row is a cell_occupation layout, inflated with the
 * main activity as context and bound as a CellBinder.
 */
package me.ixvelin.addWeixin.adapter;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class OccupationAdapter extends BaseJsonArrayAdapter {
	@Override
	public View createView() {
		return View.inflate(MainActivity.getInstance(), R.layout.cell_occupation, null);
	}

	/**
	 * This casts with no instanceof check, so the layout's root must implement CellBinder.
	 */
	@Override
	public void bindView(int position, View convertView) {
		((CellBinder) convertView).bind(getJsonAt(position), position);
	}
}
