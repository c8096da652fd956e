/*
 * Base for grid-style list adapters, where each list row holds columns cells. getCount turns the
 * item count into a row count, and getView creates a row when none is recycled, then calls
 * bindView once per column with the flattened item position row * columns + i. Subclasses supply
 * createView and bindView and may keep their own data in place of items by overriding getCount and
 * getItem.
 */
package me.ixvelin.addWeixin.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.log.Logger;

public abstract class BaseItemListAdapter extends BaseAdapter {
	private List items;
	protected BaseItemDataHandler listener;
	protected int columns = 1;

	public void setItems(List items) {
		this.items = items;
	}

	public void setListener(BaseItemDataHandler listener) {
		this.listener = listener;
	}

	public void clearItems() {
		setItems(null);
		notifyDataSetChanged();
	};

	public void onNewView(int index, View view) {
	};

	public int getColumnCount() {
		return columns;
	}

	public void setColumnCount(int columns) {
		this.columns = columns;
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
		Logger.warn("getView", String.valueOf(position));
		if (convertView == null) {
			convertView = createView();
			// onNewView gets the index of the row's first item, not the row index.
			onNewView(position*columns, convertView);
			if (convertView == null) {
				// createFallbackView is tried only when createView returned null, and it receives
				// the row position.
				convertView = createFallbackView(position);
			}

		}
		// Example: with 3 columns, row 2 binds items 6, 7 and 8, so bindView must handle positions
		// past the end in the last row.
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
