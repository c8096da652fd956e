/*
 * Binds a settings row from a JSON object after onFinishInflate has looked up the title, content
 * and divider views. bind shows the divider only at chosen positions and hides the content view
 * when the data has no content key.
 */
package me.ixvelin.addWeixin.cell.system;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class SystemSettingCell extends RelativeLayout implements CellBinder{
	private TextView titleView;
	private TextView contentView;
	private View dividerView;
	
	public SystemSettingCell(Context context) {
		super(context);
	}
	
	public SystemSettingCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	@Override
	public void bind(Object obj, int position) {
		JSONObject data = (JSONObject) obj;
		// The divider shows only at adapter positions 1 and 3. Every other position, including 0,
		// uses GONE, so the divider takes no space there.
		if(position == 1 ||position == 3){
			dividerView.setVisibility(View.VISIBLE);
		}else{
			dividerView.setVisibility(View.GONE);	
		}
		titleView.setText(data.getString("title"));
		// Both branches set visibility, so a reused row never keeps the content visibility of the
		// item it showed before.
		if(data.containsKey("content")){
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(data.getString("content"));
		}else{
			contentView.setVisibility(View.GONE);
		}

	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView)findViewById(R.id.content);
		dividerView = findViewById(R.id.divider);
	}
}
