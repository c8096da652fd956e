/*
 * Feeds the sort or filter popup list from a JSON array, one row per entry showing its name, with
 * the select image shown on the row matching the popup's selectedIndex.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import me.ixvelin.addWeixin.R;

class SortFilterAdapter extends BaseAdapter {
	final PopSortOrFilterView popView;
	SortFilterAdapter(PopSortOrFilterView popView, Context context) {
		super();
		this.popView = popView;
		this.context = context;
	}


	private JSONArray data = new JSONArray();
	private Context context;

	/**
	 * Replaces the array and redraws the list.
	 */
	public void setData(JSONArray data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the row's JSONObject, which the sort and filter item listeners read for its name.
	 */
	@Override
	public Object getItem(int position) {
		return data.getJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so unselected rows
		// keep the layout's default mark visibility.
		View ret = LayoutInflater.from(context).inflate(R.layout.view_item_sort_or_filter, null);
		
		String name = data.getJSONObject(position).getString("name");
		
		((TextView)ret.findViewById(R.id.txt)).setText(name);
		if (popView.selectedIndex == position)
			((ImageView) ret.findViewById(R.id.select)).setVisibility(View.VISIBLE);
		return ret;
	}

}
