/*
 * A lighter grid adapter base with only an item list and a column count: getCount rounds the item
 * count up to whole rows, and getView creates a row when none is recycled, then binds each
 * column's flattened position through bindView.
 */
package me.ixvelin.addWeixin.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseSimpleListAdapter extends BaseAdapter {
	private List items;
	protected int columns = 1;


	/**
	 * Setting items does not call notifyDataSetChanged, so callers refresh the list themselves.
	 */
	public void setItems(List items) {
		this.items = items;
	}


	@Override
	public int getCount() {
		int c = 0;
		if (items != null) {
			if (columns == 1) {
				c = items.size();
			} else {
				int extend = items.size();
				c = extend / columns;
				if (extend % columns != 0) {
					c++;
				}
			}
		}
		return c;
	}

	@Override
	public Object getItem(int position) {
		// setItems must have been called first; positions past the end give null.
		return position>=items.size()?null:items.get(position);
	}

	public abstract View createView();

	public View createFallbackView(int currentPage) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView();
			if (convertView == null) {
				// The fallback is used only when createView returns null.
				convertView = createFallbackView(position);
			}

		}
		for (int i = 0; i < columns; i++) {
			try {
				bindView(position * columns + i, convertView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	public abstract void bindView(int position, View convertView);

}
