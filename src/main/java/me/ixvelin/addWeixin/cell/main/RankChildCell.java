/*
 * Child tile in a rank cell's strip. bindRange hides the tile for null data and hands an image URL
 * to ImageLoader, and a tap jumps through ChildClickListener using the bound data.
 */
package me.ixvelin.addWeixin.cell.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.RangeCellBinder;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class RankChildCell extends RelativeLayout implements RangeCellBinder{

	private CacheableImageView image;
	/**
	 * Last bound entry, possibly null; ChildClickListener reads it on tap.
	 */
	JSONObject data;

	public RankChildCell(Context context) {
		super(context);
	}
	public RankChildCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void bind(Object data, int position) {
		bindRange(data,position,0);
	}
	@Override
	public void bindRange(Object data, int position, int range) {
		// A null item hides the cell, and the line that reads the icon below is skipped
		// for it.
		if(data == null) {
			setVisibility(GONE);
		}else {
			setVisibility(VISIBLE);
		}
		this.data = (JSONObject) data;
		// Only range 0 with non-null data reads the icon URL; otherwise this empty string is what
		// ImageLoader receives.
		String imageUrl = "";
		if(range == 0 && this.data != null){ 
			imageUrl = this.data.getJSONObject("icon").getString("url");
		}
		ImageItem item = new ImageItem(imageUrl);
		ImageLoader.getInstance().display(item, image);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		image = (CacheableImageView)findViewById(R.id.image);
		setOnClickListener(new ChildClickListener(this));
	}
}
