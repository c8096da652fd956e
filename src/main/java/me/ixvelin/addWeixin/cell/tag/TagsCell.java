/*
 * Binds a tag channel row: a name, a member count line, an icon loaded through the shared
 * ImageLoader, and an add or remove icon. The icon choice depends on whether the tag's id appears
 * among UserManager's items. onFinishInflate finds the four views, and getAddImage hands the add
 * or remove icon view to callers.
 */
package me.ixvelin.addWeixin.cell.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.model.JsonItem;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class TagsCell extends RelativeLayout implements CellBinder {
	
	private CacheableImageView imageView;
	private TextView nameView;
	private TextView contentView;
	private ImageView addImageView;
	private JSONObject data;
	
	public TagsCell(Context context) {
		super(context);
	}
	
	public TagsCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	@Override
	public void bind(Object obj, int position) {
		data = (JSONObject)obj;
		nameView.setText(data.getString("name"));
		// fnum is shown as given, followed by a fixed suffix; a missing value prints as "null".
		contentView.setText(data.getString("fnum")+"人在这个频道");
		
		// The data must hold an icon object with a url field.
		String url = data.getJSONObject("icon").getString("url");
		ImageItem item = new ImageItem(url);
		item.setCacheable(true);
		ImageLoader.getInstance().display(item, imageView);
		String tagId = data.getString("id");
		
		boolean containsTag = false;
		// A linear scan over UserManager.getItems() that stops at the first entry whose id
		// matches. The double cast treats the raw list as JsonItem entries, so each element must
		// really be a JsonItem or iteration throws ClassCastException.
		for(JsonItem item1 : (java.util.List<JsonItem>) (java.util.List) UserManager.getItems()){
			if(item1.getId().equals(tagId)){
				containsTag = true;
				break;
			}
		}
		// If the tag is already among the user's items, the delete icon shows; otherwise the add
		// icon shows.
		if(containsTag){
			addImageView.setImageResource(R.mipmap.icn_del_tag);
		}else{	
			addImageView.setImageResource(R.mipmap.icn_add_tag);
		}
	}
	
	public ImageView getAddImage(){
		return addImageView;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		imageView = (CacheableImageView)findViewById(R.id.image);
		nameView = (TextView)findViewById(R.id.name);
		contentView = (TextView)findViewById(R.id.content);
		addImageView = (ImageView)findViewById(R.id.add_txt);
	}
}
