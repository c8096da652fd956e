/*
 * An info row: a title with a leading drawable, content text, and an optional image, all filled
 * from a JSON object by bind. bind relies on onFinishInflate having found the three views.
 */
package me.ixvelin.addWeixin.cell.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class IndividualInfoCell extends RelativeLayout implements CellBinder {
	
	private TextView titleView;
	private TextView contentView;
	private ImageView imageView;
	
	public IndividualInfoCell(Context context) {
		super(context);
	}
	
	public IndividualInfoCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	@Override
	public void bind(Object obj, int position) {
		JSONObject data = (JSONObject)obj;
		titleView.setText(data.getString("title"));
		contentView.setText(data.getString("content"));
		// title_image_resId is required. In the next call the ids run left, top, right, bottom,
		// and 0 means no drawable on that side.
		int resId = data.getInteger("title_image_resId");
		titleView.setCompoundDrawablesWithIntrinsicBounds( resId,0, 0, 0);
		if(data.containsKey("content_image_resId")){
			int cResId = data.getInteger("content_image_resId");
			imageView.setImageResource(cResId);
		}else{
			// With no content_image_resId, resource 0 clears the image, so a reused row does not
			// keep the previous item's picture.
			imageView.setImageResource(0);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView)findViewById(R.id.content);
		imageView = (ImageView)findViewById(R.id.image);
	}
}
