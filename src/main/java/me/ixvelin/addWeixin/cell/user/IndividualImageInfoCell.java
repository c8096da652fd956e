/*
 * A row with a title, a leading icon taken from a resource id, and an image that may be remote or
 * local. bind builds the ImageItem in one of two ways depending on the form of the url, then
 * passes it to the shared ImageLoader.
 */
package me.ixvelin.addWeixin.cell.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class IndividualImageInfoCell extends RelativeLayout implements CellBinder {
    
    private TextView titleView;
    private CacheableImageView imageView;
    
    public IndividualImageInfoCell(Context context) {
        super(context);
    }
    
    public IndividualImageInfoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        titleView = (TextView)findViewById(R.id.title);
        imageView = (CacheableImageView)findViewById(R.id.image);
    }

	@Override
	public void bind(Object obj, int position) {
		JSONObject data = (JSONObject)obj;
		titleView.setText(data.getString("title"));
		// title_image_resId is required. The drawable goes on the left, because the arguments run
		// left, top, right, bottom, and 0 means none.
		int resId = data.getInteger("title_image_resId");
		titleView.setCompoundDrawablesWithIntrinsicBounds( resId,0, 0, 0);
		
		String url = data.getString("url");
		ImageItem item = null;
		// Any url containing an http or https scheme anywhere is treated as remote and keyed by
		// the url alone; anything else is a local path.
		if(url.contains("http://") || url.contains("https://")){
			item = new ImageItem(url);
		}else{
			// local image: cache key is the md5 of the path plus a suffix
			String cachedName = StringUtil.md5(url.getBytes())+ "s";
			// For local paths the two-argument constructor takes the derived key and the path, and
			// visible is set only on this branch.
			item = new ImageItem(cachedName,url);
			item.visible = true;
		}
		// Both remote and local items are marked cacheable before display.
		item.setCacheable(true);
		ImageLoader.getInstance().display(item, imageView);
	}
}
