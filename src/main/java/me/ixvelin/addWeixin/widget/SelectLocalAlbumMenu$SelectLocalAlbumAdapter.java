package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseSimpleListAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

/**
 * Adapter inflating one album cell per row.
 */
public class SelectLocalAlbumMenu$SelectLocalAlbumAdapter extends BaseSimpleListAdapter {
	private Context context;

	public SelectLocalAlbumMenu$SelectLocalAlbumAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View createView() {
		return View.inflate(this.context, R.layout.cell_select_loacl_album, null);
	}

	@Override
	public void bindView(int position, View view) {
		// Rows that are not a CellBinder are left unbound.
		if (view instanceof CellBinder) {
			((CellBinder) view).bind(getItem(position), position);
		}
	}
}
