/*
 * Rank row that shows a JSON entry's name, description, action label and icon, an optional
 * activity label, and a horizontal strip of child items. onFinishInflate looks up the views and
 * attaches a RankChildAdapter and click listeners, which all read the data field. bindRange fills
 * the views and, based on range and the tag left by the previous bind, either reloads the strip's
 * "item" array or keeps its current items.
 */
package me.ixvelin.addWeixin.cell.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.RangeCellBinder;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.HorizontalListView;
import me.ixvelin.addWeixin.widget.request.ImageItem;

 public class RankCell extends RelativeLayout implements RangeCellBinder{

	private TextView contentView,actionView,nameView,action2View;
	private CacheableImageView image; 
	private HorizontalListView list;
	private RankChildAdapter adapter;
	private View imageLayout;
	/**
	 * Last bound entry; package-visible so the listeners and the adapter read it at click or bind
	 * time.
	 */
	JSONObject data;
	/**
	 * Read by RankChildAdapter to choose range 0 or 1 for each child.
	 */
	boolean isPrimary = true;
	public RankCell(Context context) {
		super(context);
	}

	public RankCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position) {
		bindRange(data,position,0);
	}
	@Override
	public void bindRange(Object data, int position, int range) {  
		this.data = (JSONObject) data; 
		// The activity label and the image layout are shown only when the entry has an "activity"
		// object.
		if(this.data.containsKey("activity")){
			JSONObject activity = this.data.getJSONObject("activity");
			action2View.setVisibility(VISIBLE);
			imageLayout.setVisibility(VISIBLE);
			action2View.setText(activity.getString("name"));
		}else{ 
			action2View.setVisibility(GONE);
			imageLayout.setVisibility(GONE);
		}
		JSONObject action = this.data.getJSONObject("action"); 
		actionView.setText(action.getString("name"));
		contentView.setText(this.data.getString("desc"));
		nameView.setText(this.data.getString("name"));
		String imageUrl = this.data.getJSONObject("icon").getString("url");
		ImageItem item = new ImageItem(imageUrl);
		ImageLoader.getInstance().display(item, image);   
		// Range 0 always reloads the strip and tags the cell 0. Range 1 reloads only when the
		// previous bind left tag 0. In every other case the strip keeps its items, and only the
		// tag and isPrimary are set.
		if(range == 0){
			adapter.setJsonArray(this.data.getJSONArray("item"));
			setTag(0);
			isPrimary = true;
			Logger.error("RankCell", "++++++");
		}else if(range == 1 && getTag()!=null&&getTag().equals(0)){ 
			adapter.setJsonArray(this.data.getJSONArray("item"));
			setTag(1);
			isPrimary = false;
			Logger.error("RankCell", "______");
		}else{
			setTag(1);
			isPrimary = false;
			Logger.error("RankCell", "???????");
		} 
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = (TextView)findViewById(R.id.content);
		actionView = (TextView)findViewById(R.id.action);
		image = (CacheableImageView)findViewById(R.id.name_image);
		list = (HorizontalListView)findViewById(R.id.listView);
		nameView = (TextView)findViewById(R.id.name);
		action2View = (TextView)findViewById(R.id.action2);
		imageLayout = (View) findViewById(R.id.image_layout);
		adapter = new RankChildAdapter(this);
		list.setAdapter(adapter);
		actionView.setOnClickListener(new RankActionClickListener(this));
		list.setOnItemClickListener(new RankItemClickListener(this));
		image.setOnClickListener(new RankActivityClickListener(this));
		action2View.setOnClickListener(new RankNextClickListener(this));
		list.setOnItemClickListener(new RankItemNavListener(this));
	}
}
