/*
 * Wraps a ListView for sort or filter popups: one row is marked with a select image and tracked in
 * selectedIndex, and taps on other rows are forwarded to an outside listener after the mark moves.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;

/**
 * ListView的封装，传入data设置数据
 * 
 */
public class PopSortOrFilterView extends LinearLayout {
	private ListView listView;
	private SortFilterAdapter adapter;
	
	/**
	 * The item array from the last data passed to setData.
	 */
	JSONArray items;
	
	public PopSortOrFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public PopSortOrFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public PopSortOrFilterView(Context context) {
		super(context);

	}

	/**
	 * Defaults to 0, so the first row carries the mark until another is picked; selectItem uses it
	 * as a visible child index of the list.
	 */
	int selectedIndex;

	/**
	 * 设置选中项
	 * @param index
	 */
	final void selectItem(int index) {
		((ImageView) listView.getChildAt(index).findViewById(R.id.select)).setVisibility(View.VISIBLE);
		((ImageView) listView.getChildAt(selectedIndex).findViewById(R.id.select)).setVisibility(View.INVISIBLE);
		// Updated only after both images change, so the old mark is still found through the
		// previous index.
		selectedIndex = index;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The inflated layout must contain a ListView with id list; adapter and listeners are
		// attached here, once children exist.
		listView = (ListView) findViewById(R.id.list);
		adapter = new SortFilterAdapter(this, getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PopItemClickListener(this));
		listView.setOnTouchListener(new PopTouchListener(this));
	}


	/**
	 * A null data or missing item array leaves the current rows in place.
	 */
	public void setData(JSONObject data) {
		if (data != null) {
			items = data.getJSONArray("item");
			if (items != null) adapter.setData(items);
		}
	}


	AdapterView.OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}
}
