package me.ixvelin.addWeixin.cell.feed;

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

/**
 * Shows an advertised entry from a JSON object: the name as title, the bio as description and an
 * optional icon image. onFinishInflate finds the three child views, so bind must come after
 * inflation.
 */
public class FeedAdvertiseCell extends RelativeLayout implements
		CellBinder {
	
	private TextView titleView;
	private TextView bioView;
	private CacheableImageView imageView;
	
	public FeedAdvertiseCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FeedAdvertiseCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FeedAdvertiseCell(Context context) {
		super(context);
	}

	@Override
	public void bind(Object obj, int pos) {
		// pos is ignored; the object passed in is the whole item.
		JSONObject data = (JSONObject) obj;
		JSONObject icon = data.getJSONObject("icon");
		String name = data.getString("name");
		String bio = data.getString("bio");
		titleView.setText(name);
		bioView.setText(bio);
		// With no icon object the image view is not touched, so a reused cell keeps the image from
		// its previous bind.
		if(icon != null) {
			String iconUrl = icon.getString("url");
			ImageItem item = new ImageItem(iconUrl);
			ImageLoader.getInstance().display(item, imageView);
		}
	}
	
	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		// These ids must exist in the inflated layout, or the later setText calls throw.
		titleView = (TextView)findViewById(R.id.title);
		bioView = (TextView)findViewById(R.id.description);
		imageView = (CacheableImageView)findViewById(R.id.image);
	};
}
