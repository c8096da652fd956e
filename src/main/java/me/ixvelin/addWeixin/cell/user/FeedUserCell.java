/*
 * Displays one user in a feed. setData reads the name, two counters, the distance and the icon url
 * from a JSON object, formats them into the text views and loads the avatar through ImageLoader.
 * onFinishInflate finds the views and gives the avatar a click listener built with this cell. The
 * class is not a CellBinder, so callers invoke setData directly.
 */
package me.ixvelin.addWeixin.cell.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class FeedUserCell extends RelativeLayout{
	
	private TextView nameView;
	private TextView descriptionView;
	private TextView geoLeftView;
	private TextView geoRightView;
	private CacheableImageView imageView;
	
	/**
	 * Package-private. It is set only when setData gets a non-null object, so null input leaves
	 * the earlier data and views unchanged.
	 */
	JSONObject data;
	
	public FeedUserCell(Context context) {
		super(context);
	}
	
	public FeedUserCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public FeedUserCell(Context context, AttributeSet attrs, int style) {
	    super(context, attrs, style);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		nameView = (TextView)findViewById(R.id.name);
		descriptionView = (TextView)findViewById(R.id.description);
		geoLeftView = (TextView)findViewById(R.id.desc_geo_left);
		geoRightView = (TextView)findViewById(R.id.desc_geo_right);
		imageView = (CacheableImageView)findViewById(R.id.image);
		imageView.setOnClickListener(new FeedUserClickListener(this));
	}
	

	public void setData(JSONObject obj) {
		if(obj!=null){
			data =obj;
			String name = obj.getString("name");
			// Missing keys fall back to a count of 0, a rate of 0 and an empty distance. For
			// example, wnum 5 with no sp yields a line showing 5 and 0%.
			int wnum=0;
			int sp = 0;
			String distance="";
			
			if(obj.containsKey("wnum")){
				wnum = obj.getInteger("wnum");
			}
			if(obj.containsKey("sp")){
				sp = obj.getInteger("sp");
			}
			if(obj.containsKey("distance")){
				distance = obj.getString("distance");
			}
			String desc = String.valueOf(wnum)+" 人给过微信,成功率 "+String.valueOf(sp)+"%";
			
			
			nameView.setText(name);
			descriptionView.setText(desc);
			// Both geo views get the distance: the left one with a label before it, the right one
			// bare.
			geoLeftView.setText(" 距离 "+distance);
			geoRightView.setText(distance);
			
			// Unlike the counters, icon has no fallback: the data must hold an icon object with a
			// url.
			String url = obj.getJSONObject("icon").getString("url");
			ImageItem item = new ImageItem(url);
			item.setCacheable(true);
			ImageLoader.getInstance().display(item, imageView);
		}
	}
	
}
