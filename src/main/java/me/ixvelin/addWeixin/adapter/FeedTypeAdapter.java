/*
 * Binds each JSON object of the array to a row view that implements CellBinder, passing the object
 * and its position.
 */
package me.ixvelin.addWeixin.adapter;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class FeedTypeAdapter extends BaseJsonArrayAdapter {
	
	public FeedTypeAdapter(Context context) {
		super(context);
	}

	@Override
	public View createView() {
		return null;
	}

	@Override
	public void bindView(int position, View convertView) {
		// instanceof is false for null, so a missing row view is left unbound rather than
		// throwing.
		if (convertView instanceof CellBinder) {
			((CellBinder) convertView).bind(getJsonAt(position), position);
		}
	}

}
