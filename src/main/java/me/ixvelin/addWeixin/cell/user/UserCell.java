/*
 * A user card. bind shows the avatar, the name, a coin summary and a give icon whose variant
 * depends on whether UserManager.hasParam reports this user's id. onFinishInflate attaches two
 * listeners, each built with this cell: one on the give icon and one on the avatar. The
 * package-visible fields data and given change on every bind.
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
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class UserCell extends RelativeLayout implements CellBinder{
	
	private CacheableImageView imageView;
	private TextView nameView;
	private TextView contentView;
	private ImageView wxView;
	JSONObject data;
	/**
	 * Recomputed from UserManager on every bind, so it reflects the state at bind time.
	 */
	boolean given = false;
	
	public UserCell(Context context) {
		super(context);
	}
	
	public UserCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	@Override
	public void bind(Object obj, int position) {
		data = (JSONObject)obj;
		// When hasParam is true the grey icon shows; otherwise the green one does.
		given = UserManager.hasParam(data.getString("id"));
		if(given){
			wxView.setImageResource(R.mipmap.icn_card_grey_give_wx);
		}else{
			wxView.setImageResource(R.mipmap.icn_card_green_give_wx);
		}
		String url = data.getJSONObject("icon").getString("url");
		ImageItem item = new ImageItem(url);
		item.setCacheable(true);
		ImageLoader.getInstance().display(item, imageView);
		nameView.setText(data.getString("name"));
		// received is read as an Integer and send as a String. Both are concatenated into the
		// text, so a missing value prints as "null".
		contentView.setText("收到"+data.getInteger("received")+"金币,送出"+data.getString("send")+"金币");
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		imageView = (CacheableImageView)findViewById(R.id.image);
		nameView = (TextView)findViewById(R.id.name);
		contentView = (TextView)findViewById(R.id.content);
		wxView = (ImageView)findViewById(R.id.wx);
		wxView.setOnClickListener(new UserCellClickListener(this));
		imageView.setOnClickListener(new UserCellNextClickListener(this));
	}
}
