/*
 * Horizontal tab bar built from a JSON array. bind clears the container found in onFinishInflate,
 * then inflates one cell_main_tab per element with its "name" as the label. Each tab is wired to a
 * TabItemClickListener for that element, and grey dividers separate adjacent tabs.
 */
package me.ixvelin.addWeixin.cell.main;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class RankTabCell extends LinearLayout implements CellBinder{

	private LinearLayout container;

	public RankTabCell(Context context) {
		super(context);
	}
	public RankTabCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void bind(Object data, int position) {
		container.removeAllViews();
		
		JSONArray array = (JSONArray) data;
		for(int i=0;i<array.size();i++){
			View child = LayoutInflater.from(getContext()).inflate(R.layout.cell_main_tab, null, false);
			TextView tabName = (TextView) child.findViewById(R.id.tab);
			JSONObject item = array.getJSONObject(i); 
			tabName.setText(item.getString("name"));
			tabName.setGravity(Gravity.CENTER);
			tabName.setTextColor(getResources().getColor(R.color.light_black));
			tabName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize((R.dimen.m_size)));
			// Width 0 with weight 1 gives every tab an equal share of the row, so three tabs take
			// a third each.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int)getResources().getDimension(R.dimen.recommend_header_width)
					,1f);
			params.gravity = Gravity.CENTER;
			container.addView(child,params);
			child.setOnClickListener(new TabItemClickListener(this,item));
			// Adds dividers only between tabs, so n tabs get n-1 lines, each 1 px wide and half
			// the tab height.
			if(i<array.size()-1){
				View line = new View(getContext());
				line.setBackgroundColor(getResources().getColor(R.color.normal_grey));
				params = new LinearLayout.LayoutParams(1,(int)getResources().getDimension(R.dimen.recommend_header_width)/2);
				params.gravity = Gravity.CENTER;
				container.addView(line,params);
			}
		}
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		container = (LinearLayout)findViewById(R.id.container);
	}
}
