/*
 * Fills the top part of a picture card from one JSON object. It sets the tag, an author block
 * built from the "sbj" object, media (a video or an image list) in an ImageGrid, and up to four
 * fan avatars. It also sets the description with an expand control, the time, an exchange icon, a
 * like button and a comment indicator. onFinishInflate finds every child view and attaches
 * listener objects that are each given this cell. The card's video view is owned here: bindMedia
 * releases the previous one before building new media, and pauseVideo, playVideo and releaseVideo
 * do nothing when none exists.
 */
package com.lantafen.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lantafen.view.CardVideoView;
import com.lantafen.view.ImageGrid;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.TwoLineTextView;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class CardPictureHeaderCell extends RelativeLayout implements
		CellBinder {

	private CacheableImageView avatarView;
	private TextView nameView;
	private TextView contentView;
	public ImageView giveIcon;
	private ImageView commentIndicator;
	protected ImageGrid imageGrid;
	TwoLineTextView descView;
	TextView extendView;
	private TextView timeView;
	private ImageView moreButton;
	Button likeButton;
	String subjectId;
	private LinearLayout fansLayout;
	private View triangleView;
	private View titleView;
	public ImageView commentIcon;
	private TextView tagView;
	private CardVideoView videoView;
	private boolean liked;
	JSONObject data;

	public CardPictureHeaderCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardPictureHeaderCell(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = findViewById(R.id.card_title);
		avatarView = (CacheableImageView) findViewById(R.id.image);
		nameView = (TextView) findViewById(R.id.name);
		contentView = (TextView) findViewById(R.id.content);
		giveIcon = (ImageView) findViewById(R.id.give_wx);
		imageGrid = (ImageGrid) findViewById(R.id.image_grid);
		descView = (TwoLineTextView) findViewById(R.id.desc);
		extendView = (TextView) findViewById(R.id.extend);
		timeView = (TextView) findViewById(R.id.time);
		likeButton = (Button) findViewById(R.id.button1);
		fansLayout = (LinearLayout) findViewById(R.id.card_fans_layout);
		commentIcon = (ImageView) findViewById(R.id.comment);
		moreButton = (ImageView) findViewById(R.id.more);
		commentIndicator = (ImageView) findViewById(R.id.image5);
		triangleView = findViewById(R.id.triangView);
		tagView = (TextView) findViewById(R.id.tag);
		giveIcon.setOnClickListener(new ExchangeWxClickListener(this));
		tagView.setOnClickListener(new HeaderTagClickListener(this));
		moreButton.setOnClickListener(new HeaderMoreClickListener(this));
		extendView.setOnClickListener(new ExtendClickListener(this));
		descView.setonMeasureListener(new ExtendToggleListener(this));
		avatarView.setOnClickListener(new HeaderAuthorClickListener(this));
		likeButton.setOnClickListener(new CardPictureLikeListener(this));
		commentIcon
				.setOnClickListener(new CardPictureCommentListener(this));
	}

	/**
	 * Replaces the fan row with at most four round avatars. Each is a square of tiny_header_width
	 * with a commonHalfMargin left margin and uses the default header image as its load state. A
	 * null or empty list is replaced by one placeholder entry with an empty icon url, so one
	 * avatar view is still added. Example: six fans show four avatars; none shows one. Each click
	 * listener gets the whole array and that avatar's index.
	 */
	private void bindFans(JSONArray fans) {
		fansLayout.removeAllViews();
		if (fans == null || (fans != null && fans.size() == 0)) {
			fans = new JSONArray();
			JSONObject item = new JSONObject();
			JSONObject icon = new JSONObject();
			icon.put("url", "");
			item.put("icon", icon);
			fans.add(item);
		}
		int margin = (int) getResources().getDimension(R.dimen.commonHalfMargin);
		Logger.error("nidaye", fansLayout.getMeasuredWidth() + "");
		int maxSize = 4;
		int size = Math.min(maxSize, fans.size());

		for (int i = 0; i < size; i++) {
			CacheableImageView imageView = new CacheableImageView(getContext());
			JSONObject icon = fans.getJSONObject(i).getJSONObject("icon");
			String imgSrc = icon.getString("url");
			ImageItem item = new ImageItem(imgSrc);
			item.setLoadState(R.mipmap.icn_header_default);
			item.setCircle(true);
			ImageLoader.getInstance().display(item, imageView);
			int height = (int) (getResources()
					.getDimension(R.dimen.tiny_header_width));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					height, height);
			params.setMargins(margin, 0, 0, 0);
			// 设置按钮的点击事件
			fansLayout.addView(imageView, params);
			imageView
					.setOnClickListener(new CardPictureActionListener(this,fans,i));
 
		}

	}

	private void bindMedia(JSONArray item, JSONObject videoJson) {

		// The video is detached before releaseVideo runs, because releaseVideo clears the
		// videoView reference.
		if(videoView != null){
			imageGrid.removeView(videoView);
		}
		releaseVideo();
		imageGrid.removeAllViews();
		// When neither media is present, the grid gets match-parent width and wrap-content height
		// and is placed below R.id.extend.
		if (item == null && videoJson == null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, R.id.extend);
			imageGrid.setLayoutParams(params);
		} else {
			Logger.error("zoule", "走了》》》");
			// A video takes precedence: when both are present only the video is shown and the
			// image list is ignored. Each image is tagged with its index, and its listener
			// receives the full list and the image view.
			if (videoJson != null) {
				videoView = (CardVideoView) View.inflate(getContext(),
						R.layout.view_card_video, null);
				imageGrid.addView(videoView);
				videoView.setVideoURI(videoJson.getString("url"));
				videoView.setVideoCover(videoJson.getJSONObject("icon")
						.getString("url"));
			} else if (item != null) {
				for (int i = 0; i < item.size(); i++) {
					CacheableImageView imageView = new CacheableImageView(
							getContext());
					imageGrid.addView(imageView);
					imageView.setTag(i);
					String imgUrl = item.getJSONObject(i).getString("url");
					ImageItem img = new ImageItem(imgUrl);
					ImageLoader.getInstance().display(img, imageView);
					imageView.setOnClickListener(new HeaderImageClickListener(this,item,imageView));
				}
			}
		}
	}

	public void pauseVideo() {
		if (videoView != null) {
			videoView.onPause();
		}
	}

	@Override
	public void bind(Object obj, int position) {
		 data = (JSONObject) obj;
		// A missing "tag" object, or one without "name", clears the text so a reused cell does not
		// keep an earlier tag.
		if (!data.containsKey("tag")
				|| !data.getJSONObject("tag").containsKey("name")) {
			tagView.setText("");
		} else {
			tagView.setText("#" + data.getJSONObject("tag").getString("name"));
		}
		JSONObject sbj = data.getJSONObject("sbj");
		// The mere presence of the "isUserhome" key hides the title block, whatever its value; the
		// avatar, name and coin text are then not updated.
		if (data.containsKey("isUserhome")) {// 如果是在个人主页展示,直接隐藏这个背景
			titleView.setVisibility(View.GONE);
		} else {

			titleView.setVisibility(View.VISIBLE);

			// Each field has its own try, so a missing or malformed part is printed and skipped
			// without stopping the others.
			try {
				String avatarUrl = sbj.getJSONObject("icon").getString("url");
				ImageItem avatarImg = new ImageItem(avatarUrl);
				avatarImg.setCircle(true);
				ImageLoader.getInstance().display(avatarImg, avatarView);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				nameView.setText(sbj.getString("name"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				contentView.setText("收到" + sbj.getIntValue("received") + "金币,送出"
						+ sbj.getString("send") + "金币");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// getIntValue yields 0 for a missing "sex", which falls to the last branch; the values 1
		// and 2 pick the other two icons.
		int gender = sbj.getIntValue("sex");
		if (gender == 1) {
			nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_sex_m, 0);
		} else if (gender == 2) {
			nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_sex_w, 0);
		} else {
			nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_sex_s, 0);
		}
		JSONArray item = data.getJSONArray("item");
		JSONObject video = data.getJSONObject("video");
		bindMedia(item, video);

		try {
			if (data.containsKey("users")
					&& data.getJSONObject("users").containsKey("item")) {
				bindFans(data.getJSONObject("users").getJSONArray("item"));
			} else {
				bindFans(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// With no media the description may run to 100 lines and the expand control is invisible
		// but keeps its space; with media the description is cut to two lines.
		if (item == null && video == null) {
			descView.setMaxLines(100);
			extendView.setVisibility(View.INVISIBLE);
		} else {
			descView.setMaxLines(2);
			extendView.setVisibility(View.VISIBLE);
		}

		// This check runs after the media check, so a blank description also hides the expand
		// control, overriding the visibility set above. It then moves the spacing onto the title's
		// bottom padding.
		if (StringUtil.isBlank(data.getString("desc"))) {
			descView.setVisibility(View.GONE);
			extendView.setVisibility(View.GONE);
			int bottomPading = getResources().getDimensionPixelOffset(
					R.dimen.commonMargin);
			titleView.setPadding(0, 0, 0, bottomPading);
		} else {
			descView.setVisibility(View.VISIBLE);
			titleView.setPadding(0, 0, 0, 0);
		}
		descView.setText(data.getString("desc"));
		timeView.setText(data.getString("ts"));
		subjectId = sbj.getString("id");
		// The exchange icon is grey when UserManager.hasParam knows this subject id and green
		// otherwise. It is hidden, keeping its space, when the id equals
		// UserManager.getAuthSuffix().
		liked = UserManager.hasParam(subjectId);

		if (liked) {
			giveIcon.setImageResource(R.mipmap.icn_card_grey_give_wx);
		} else {
			giveIcon.setImageResource(R.mipmap.icn_card_green_give_wx);
		}

		if (sbj.getString("id").equals(UserManager.getAuthSuffix())) {
			giveIcon.setVisibility(View.INVISIBLE);
		} else {
			giveIcon.setVisibility(View.VISIBLE);
		}

		// The like state is keyed on the card's own "id", not the subject id. The button reads
		// display, two spaces, then num, and a "good" object is expected.
		String vid = data.getString("id");
		JSONObject good = data.getJSONObject("good");
		String num = good.getString("num");
		String display = good.getString("display");
		likeButton.setText(display + "  " + num);
		if (UserManager.containsFlag(vid)) {
			likeButton.setSelected(true);
		} else {
			likeButton.setSelected(false);
		}
		JSONArray comments = null;
		try {
			if (data.containsKey("comments")) {
				comments = data.getJSONArray("comments");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without comments the header keeps only top rounded corners and the triangle gets a
		// bottom-corner background. With comments the header is fully rounded and the triangle is
		// plain white.
		if (comments == null || comments.size() == 0) {
			commentIndicator.setVisibility(View.GONE);
			setBackgroundResource(R.drawable.bg_white_top_large_corner);
			triangleView.setBackgroundResource(R.drawable.bg_white_bottom_corner);
		} else {
			commentIndicator.setVisibility(View.VISIBLE);
			setBackgroundResource(R.drawable.bg_white_with_large_corner);
			triangleView.setBackgroundColor(getResources().getColor(
					R.color.white));
		}

	}

	public void setCommentVisible(boolean visible) {
		if (visible) {
			commentIndicator.setVisibility(View.VISIBLE);
		} else {
			commentIndicator.setVisibility(View.GONE);
		}

	}

	public void playVideo() {
		if(videoView != null){
			videoView.onResume();
		}
	}

	/**
	 * Nulling the reference makes later pauseVideo and playVideo calls no-ops until bindMedia
	 * creates another video.
	 */
	public void releaseVideo() {
		if(videoView != null){
			videoView.release();
			videoView = null;
		}
	}

}
