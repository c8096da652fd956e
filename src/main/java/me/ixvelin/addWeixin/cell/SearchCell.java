/*
 * Search result row showing a channel "name" and its "fnum" count followed by the
 * people-in-channel phrase. Taps go to a SearchClickListener built on this cell.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import com.alibaba.fastjson.JSONObject;

public class SearchCell extends RelativeLayout implements CellBinder {

	/**
	 * Package-visible, so classes in this package can reach the last bound item.
	 */
	JSONObject item;
	private TextView nameView;
	private TextView numView;

	public SearchCell(Context context) {
		super(context);
	}

	public SearchCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object dataItem, int position) {
		item = (JSONObject) dataItem;
		nameView.setText(item.getString("name"));
		numView.setText(item.getString("fnum") + "人在这个频道");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameView = (TextView) findViewById(R.id.name);
		numView = (TextView) findViewById(R.id.num);
		// The click listener is set once, at inflation, not on each bind.
		setOnClickListener(new SearchClickListener(this));
	}

}
