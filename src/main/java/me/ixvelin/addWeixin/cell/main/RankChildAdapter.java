/*
 * Adapter for a rank cell's child strip. It inflates cell_rank_child views and binds each JSON
 * element to one, passing range 0 when the parent cell is primary and 1 otherwise.
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.RangeCellBinder;

public class RankChildAdapter extends BaseJsonArrayAdapter {

	final RankCell cell;

	public RankChildAdapter(RankCell cell) {
		this.cell = cell;
	}

	@Override
	public View createView() {
		return View.inflate(cell.getContext(), R.layout.cell_rank_child, null);
	}

	@Override
	public void bindView(int position, View view) {
		if (cell.isPrimary) {
			((RangeCellBinder) view).bindRange(getJsonAt(position), position, 0);
		} else {
			((RangeCellBinder) view).bindRange(getJsonAt(position), position, 1);
		}
	}
}
