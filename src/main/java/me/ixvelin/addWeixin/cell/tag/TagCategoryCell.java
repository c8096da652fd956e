/*
 * Shows a tag category name from a JSON object. The name is yellow and larger when isSelected is
 * "yes", and grey and smaller otherwise. bind relies on onFinishInflate having found the text
 * view.
 */
package me.ixvelin.addWeixin.cell.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class TagCategoryCell extends RelativeLayout implements CellBinder{
	
	private TextView nameView;
	/**
	 * Holds the last bound object; nothing in this class reads it after bind.
	 */
	private JSONObject data;
	
	public TagCategoryCell(Context context) {
		super(context);
	}
	
	public TagCategoryCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	@Override
	public void bind(Object obj, int position) {
		data = (JSONObject)obj;
		nameView.setText(data.getString("name"));
		// The data must carry isSelected, because equals is called on its value directly.
		if(data.getString("isSelected").equals("yes")){
			nameView.setTextColor(getResources().getColor(R.color.yellow));
			// setTextSize(float) works in sp: 16 when selected and 14 otherwise.
			nameView.setTextSize(16);
		}else{
			nameView.setTextColor(getResources().getColor(R.color.darker_grey));
			nameView.setTextSize(14);
		}
		
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameView = (TextView)findViewById(R.id.content);
	}
	
}
