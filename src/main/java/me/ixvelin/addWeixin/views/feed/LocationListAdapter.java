/*
 * Lists location names and makes each row selectable.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;

class LocationListAdapter extends BaseJsonArrayAdapter {
	final LocationListView listView;
	
	LocationListAdapter(LocationListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public View createView() {
		return View.inflate(listView.getContext(), R.layout.cell_item_location, null);
	}

	/**
	 * The row layout must contain a location TextView; a new LocationSelectClickListener is set on
	 * every bind, so a recycled row selects the item it now shows.
	 */
	@Override
	public void bindView(int index, View view) {
		//cell_item_location
		TextView location = (TextView) view.findViewById(R.id.location);
		JSONObject item = getJsonAt(index);
		location.setText(item.getString("name"));
		view.setOnClickListener(new LocationSelectClickListener(this, item));
	}
}
