/*
 * Renders one chargeable product entry from a JSON object. onFinishInflate caches the title and
 * content text views once the layout is inflated, and bind must run after that. bind fills the
 * views with the display text and the price, then switches the title colour and the cell
 * background by the selected flag.
 */
package me.ixvelin.addWeixin.cell.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class ChargeProductCell extends LinearLayout implements CellBinder {
	
	private TextView titleView;
	private TextView contentView;
	
	public ChargeProductCell(Context context) {
		super(context);
	}
	
	public ChargeProductCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	@Override
	public void bind(Object obj, int position) {
		JSONObject data = (JSONObject) obj;
		// The price string is inserted as given between a fixed prefix and suffix, so a missing
		// price shows as the text "null".
		contentView.setText("售价"+data.getString("price")+"元");
		titleView.setText(data.getString("display"));
		// Only the exact string "yes" counts as selected; a missing key or any other value gives
		// the unselected style. containsKey runs first, so equals is never reached on a missing
		// key.
		if(data.containsKey("selected") && data.getString("selected").equals("yes")){
			titleView.setTextColor(getResources().getColor(R.color.dark_black));
			  setBackgroundResource(R.drawable.bg_yellow_with_corner);
		}else{
			titleView.setTextColor(getResources().getColor(R.color.yellow));
			   setBackgroundResource(R.drawable.bg_white_border_yellow_corner);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView)findViewById(R.id.content);
	}
}
