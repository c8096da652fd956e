/*
 * Shows an ad entry from a JSON object: its "icon" object becomes the single image in an
 * ImageGrid, and its "name" and "bio" strings fill two text views. Views are looked up in
 * onFinishInflate, so bind must come after inflation.
 */
package com.lantafen.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lantafen.view.ImageGrid;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class CardAdCell extends LinearLayout implements CellBinder {

	public CardAdCell(Context context) {
		super(context);
	}

	public CardAdCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private TextView nameView;
	private TextView bioView;
	private ImageGrid imageGrid;
	private JSONObject data;

	@Override
	public void bind(Object obj, final int position) {
		data = (JSONObject) obj;
		// Wrapping the icon in a one-element array lets bindImages and AdImageClickListener handle
		// it like an image list, with the image tagged as index 0.
		JSONArray images=new JSONArray();
		images.add(data.getJSONObject("icon"));
		bindImages(images);
		nameView.setText(data.getString("name"));
		bioView.setText(data.getString("bio"));
	}

	private void bindImages(final JSONArray items) {
		// Clearing first keeps a rebound cell from stacking images from earlier rows.
		imageGrid.removeAllViews();
		{
			CacheableImageView imageView = new CacheableImageView(getContext());
			imageGrid.addView(imageView);
			final int index = 0;
			imageView.setTag(index);
			String imgUrl = items.getJSONObject(index).getString("url");
			ImageItem item = new ImageItem(imgUrl);
			ImageLoader.getInstance().display(item, imageView);
			imageView.setOnClickListener(new AdImageClickListener(this,items,imageView));
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageGrid = (ImageGrid) findViewById(R.id.image_grid);
		nameView = (TextView) findViewById(R.id.name);
		bioView = (TextView) findViewById(R.id.content);
	}
}
