/*
 * Shows one selectable tag as an icon with its name. bind() expects a JSONObject with "name" and
 * "icon.url", and onFinishInflate() must have found the views before bind() runs.
 */
package com.lantafen.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONObject;

public class TagImageDisplayCell extends RelativeLayout implements CellBinder{

	private CacheableImageView imageView;
	private TextView nameText;
	
	public TagImageDisplayCell(Context context) {
		super(context);
	}
	
	public TagImageDisplayCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object anyData, int position) {
		JSONObject tag = (JSONObject) anyData;
		nameText.setText(tag.getString("name"));
		
		String url = tag.getJSONObject("icon").getString("url");
		ImageItem imageItem = new ImageItem(url);
		ImageLoader.getInstance().display(imageItem, imageView);
		
		// Without a "selected" key the view keeps its previous selection state, which matters when
		// a cell is reused.
		if(tag.containsKey("selected")){
			setSelected(tag.getBoolean("selected"));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageView=(CacheableImageView) findViewById(R.id.image);
		// FIT_CENTER shows the whole icon inside the view, scaled without changing its aspect
		// ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		nameText=(TextView) findViewById(R.id.name);
	}
}
