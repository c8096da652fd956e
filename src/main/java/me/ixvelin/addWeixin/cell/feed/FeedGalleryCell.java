package me.ixvelin.addWeixin.cell.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.cell.user.FeedUserCell;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.views.feed.CommentLayout;

/**
 * Binds one feed post: the description and poster, up to three comments, the gallery, the comment
 * count and a button whose label follows whether the poster is already favored. bind keeps the
 * post in data and the favored flag in faved for the click helpers attached in onFinishInflate.
 * The child views are also found there, so bind must come after inflation.
 */
public class FeedGalleryCell extends LinearLayout implements CellBinder{

	public FeedGalleryCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FeedGalleryCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FeedGalleryCell(Context context) {
		super(context);
	}
	
	
	private GalleryCell galleryView;
	private FeedUserCell userView;
	private CommentLayout commentLayout;
	private TextView descView;
	private TextView commentCountView;
	private TextView giveWxView;

	/**
	 * Requires an sbj object, which is logged and passed to the user cell; every bind hides the
	 * left geo marker and shows the right one.
	 */
	private void bindDescription(JSONObject data){
		String description = data.getString("desc");
		descView.setText(description);
		JSONObject sbj = data.getJSONObject("sbj");
		Logger.warn("sbjObject", sbj.toJSONString());
		userView.setData(sbj);
		
		findViewById(R.id.desc_geo_left).setVisibility(View.INVISIBLE);
		findViewById(R.id.desc_geo_right).setVisibility(View.VISIBLE);
	}
	private void bindComments(JSONObject data){
		JSONArray comments = null;
		// An error while reading comments is printed and treated as having no comments.
		try {
			if (data.containsKey("comments")) {
				comments = data.getJSONArray("comments");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(comments == null || comments.size() == 0){
			commentLayout.setVisibility(View.GONE);
			return;
		}else{
			commentLayout.setVisibility(View.VISIBLE);
		}
		try {
			
			// Walks five child rows and shows at most three; for example, two comments show rows 0
			// and 1 and hide rows 2 to 4. With fewer than five children getChildAt returns null,
			// the catch prints the error and the later rows stay as they were.
			for(int i=0; i<5;i++){
				View v = commentLayout.getChildAt(i);
				if(i < Math.min(3, comments.size())){
					v.setVisibility(View.VISIBLE);
					JSONObject comment = comments.getJSONObject(i);
					((CellBinder)v).bind(comment,i);
				}else{
					v.setVisibility(View.GONE);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	JSONObject data;
	boolean faved;
	@Override
	public void bind(Object obj, int pos) {
		data = (JSONObject)obj;
		//绑定描述区
		bindDescription(data);
		//绑定评论列表
		bindComments(data);
		//绑定trunk
		galleryView.bind(obj, 0);
		//绑定评论计数
		commentCountView.setText(data.getString("cnum") + "评论");
		// The poster's fav object must exist, because its faved flag sets the button state.
		JSONObject obj2 = data.getJSONObject("sbj");
		JSONObject fav = obj2.getJSONObject("fav");
		faved = fav.getBoolean("faved");
		bindGiveWx(faved,obj2);
	}
	/**
	 * When favored the button shows 已给微信 in grey; otherwise it shows 给他微信 when sex is 1 and 给她微信
	 * for any other value, in green.
	 */
	private void bindGiveWx(boolean favor,JSONObject object)
	{
		if (favor) {
			giveWxView.setText("已给微信");
			giveWxView.setTextColor(getResources().getColor(R.color.darker_grey));
			giveWxView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icn_btn_feed_wx_grey, 0, 0, 0);
		} else {
			String gender;
			if (object.getInteger("sex") == 1) {
				gender = "他";
			} else {
				gender = "她";
			}
			giveWxView.setText("给" + gender + "微信");
			giveWxView.setTextColor(getResources().getColor(R.color.green));
			giveWxView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icn_btn_feed_wx_green, 0, 0, 0);
		}
	}
	
	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		galleryView = (GalleryCell)findViewById(R.id.gallery_cell);
		userView = (FeedUserCell)findViewById(R.id.user);
		commentLayout = (CommentLayout)findViewById(R.id.comment_layout);
		descView = (TextView)findViewById(R.id.desc_tv);
		commentCountView = (TextView)findViewById(R.id.comment_count);
		giveWxView = (TextView) findViewById(R.id.give_wx);
		// Each click helper gets this cell and can read data and faved when the click happens.
		commentLayout.setOnClickListener(new FeedGalleryNextClick(this));
		giveWxView.setOnClickListener(new FeedGalleryExchangeClick(this));
		commentCountView.setOnClickListener(new FeedGalleryLoginNextClick(this));
	}
	
	
}
