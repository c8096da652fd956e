/*
 * Adapter base backed by a fastjson JSONArray, which replaces the item list for counting and
 * lookup. setJsonArray and setItems both refresh the list, and setItems expects its list to be a
 * JSONArray.
 */
package me.ixvelin.addWeixin.adapter.base;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public abstract class BaseJsonArrayAdapter extends BaseItemListAdapter {
	protected JSONArray jsonArray;
	protected Context context;

	public BaseJsonArrayAdapter() {
	}

	public BaseJsonArrayAdapter(Context context) {
		this.context = context;
	}

	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
		notifyDataSetChanged();
	}

	@Override
	public void setItems(java.util.List items) {
		super.setItems(items);
		// The cast throws ClassCastException for a List that is not a JSONArray.
		setJsonArray((JSONArray) items);
	}

	public JSONObject getJsonAt(int position) {
		JSONObject json = null;
		if (jsonArray != null) {
			// Out-of-range positions and elements that cannot be read as objects give null.
			if (position < jsonArray.size()) {
				try {
					json = jsonArray.getJSONObject(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}

	@Override
	public void clearItems() {
		// Only the JSON array is dropped here; the items list kept by the base class stays as it
		// was.
		setJsonArray(null);
	};

	@Override
	public int getCount() {
		int c = 0;
		if (jsonArray != null) {
			if (columns == 1) {
				c = jsonArray.size();
			} else {
				int extend = jsonArray.size();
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
		return getJsonAt(position);
	}

}
