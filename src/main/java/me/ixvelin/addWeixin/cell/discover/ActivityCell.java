/*
 * Shows one activity entry from a JSON object: its name, a participant count and an icon loaded
 * through ImageLoader. The child views are looked up once in onFinishInflate, so bind works only
 * after inflation. The bound object is kept in a package-visible field, and the click listener
 * reads it at tap time to navigate.
 */
package me.ixvelin.addWeixin.cell.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class ActivityCell extends RelativeLayout implements CellBinder {

	public ActivityCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ActivityCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActivityCell(Context context) {
		super(context);
	}
	
	private CacheableImageView iconView;
	private TextView nameView;
	private TextView countView;
	@Override
	public void bind(Object obj, int pos) {
		// Kept so ActivityClickListener can read "next" when the cell is tapped; each bind
		// replaces it.
		data = (JSONObject) obj;
		String name = data.getString("name");
		// fnum must be present, because unboxing a null Integer into int throws; for example, fnum
		// 12 shows "12人参加".
		int fnum = (int) data.getInteger("fnum");
		JSONObject iconObject = data.getJSONObject("icon");
		String image_url = iconObject.getString("url");
		nameView.setText(name);
		countView.setText(fnum +"人参加");
		ImageItem item = new ImageItem(image_url);
		ImageLoader.getInstance().display(item, iconView);
	}
	
	JSONObject data;
	
	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		iconView = (CacheableImageView) findViewById(R.id.icon);
		nameView = (TextView) findViewById(R.id.txt);
		countView = (TextView) findViewById(R.id.desc);
		setOnClickListener(new ActivityClickListener(this));
	}

}
