/*
 * Adapter base for lists whose rows use different layouts: each TypedJsonItem carries a JSON
 * object and an int type, and getItemViewType reports that type to the list. Rows are laid out in
 * columns like the other bases, with bindView called once per column on a flattened position.
 */
package me.ixvelin.addWeixin.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseJsonArrayTypeAdapter extends BaseAdapter {
	private List<TypedJsonItem> items;
	protected Context context;
	protected int columns = 1;

	public BaseJsonArrayTypeAdapter(Context context) {
		this.context = context;
	}

	public void clearItems() {
		if (items != null) {
			// The list given to setItems is emptied in place, so the caller's list is cleared too;
			// a null list is left alone.
			items.clear();
			notifyDataSetChanged();
		}
	};

	public void setItems(List<TypedJsonItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public TypedJsonItem getTypedItem(int position) {
		// setItems must have been called first; past the end this gives null.
		return position >= items.size() ? null : items.get(position);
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
		return getTypedItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		
		// -1 for positions past the end of the list.
		return position>=items.size()?-1: items.get(position).type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// createView is called with the row position.
			convertView = createView(position);
		}
		// With 2 columns, row 3 binds positions 6 and 7; a failure in one cell is printed and the
		// next still binds.
		for (int i = 0; i < columns; i++) {
			try {
				bindView(position * columns + i, convertView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	public abstract View createView(int type);

	public abstract void bindView(int position, View convertView);

}
