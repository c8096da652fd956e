/*
 * Shows local images in a grid of three columns, where each list row holds one cell per column and
 * the base getView calls bindView once per column with a flattened item position. setImages stores
 * the TimedItem list and builds a parallel JSON array that holds each path as the icon url, while
 * bindView and getCount read the TimedItem list. Each cell reports toggles back to onToggle, which
 * asks the SelectionFilter whether to accept the change before marking the item checked.
 */
package me.ixvelin.addWeixin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseItemListAdapter;
import me.ixvelin.addWeixin.cell.SingleImageSelectLocalCell;
import me.ixvelin.addWeixin.cell.ToggleListener;
import me.ixvelin.addWeixin.model.TimedItem;

public class LocalImageJsonArrayAdapter extends BaseItemListAdapter implements ToggleListener {
	protected JSONArray jsonItems = new JSONArray();
	protected Context context;
	protected ArrayList<TimedItem> images;
	private SelectionFilter selectionFilter;

	public LocalImageJsonArrayAdapter(Context context) {
		this.context = context;
		// Three cells per row; getCount divides the image count by this and rounds up.
		columns = 3;
	}

	@Override
	public View createView() {
		return View.inflate(context, R.layout.select_local_image, null);
	}

	@Override
	public void bindView(int position, View convertView) {
		// The last row can be only partly filled; cells for positions past the end are hidden.
		if (position < images.size()) {
			// The position is already flattened as row * columns + i, so position 7 lands in
			// column 1 of the third row.
			int column = position % getColumnCount();
			SingleImageSelectLocalCell view = (SingleImageSelectLocalCell) ((ViewGroup) convertView).getChildAt(column);
			view.setVisibility(View.VISIBLE);
			view.setOnListener(this);
			view.bind(getItemAt(position), position, true, false);
		} else {
			((ViewGroup) convertView).getChildAt(position % getColumnCount()).setVisibility(View.INVISIBLE);
		}
	}

	public void setImages(ArrayList<TimedItem> arr) {
		images = arr;
		jsonItems = new JSONArray();
		// A null list leaves the JSON array empty, and getCount then reports zero rows.
		if (arr != null) {
			for (int i = 0; i < arr.size(); i++) {
				TimedItem item = arr.get(i);
				JSONObject json = new JSONObject();
				JSONObject icon = new JSONObject();
				try {
					icon.put("url", item.getPath());
					icon.put("url_l", item.getPath());
					json.put("icon", icon);
				} catch (Exception e) {
					e.printStackTrace();
				}
				jsonItems.add(json);
			}
		}
	}
	
	public void setSelectionFilter(SelectionFilter filter) {
		selectionFilter=filter;
	}

	@Override
	public boolean onToggle(int position, boolean selected) {
		// The return value reports whether the change was accepted; a rejected toggle leaves
		// checked unchanged.
		boolean b = false;
		// a selection change is applied only when a filter is set and accepts it
		if(null!=selectionFilter && selectionFilter.accept(images.get(position), selected)){
			((TimedItem) images.get(position)).checked = selected;
			b = true;
		}
		return b;
	}

	public TimedItem getItemAt(int position) {
		// Positions past the end, as in a partly filled last row, give null.
		return position >= images.size() ? null : images.get(position);
	}

	@Override
	public int getCount() {
		int c = 0;
		if (images != null) {
			// Example: 7 images in 3 columns give 7 / 3 = 2 full rows plus one for the remainder,
			// so 3 rows.
			if (columns == 1) {
				c = images.size();
			} else {
				int extend = images.size();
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
		return getItemAt(position);
	}

}
