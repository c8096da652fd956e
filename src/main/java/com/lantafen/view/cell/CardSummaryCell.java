/*
 * Shows one user's summary card: profile header, price or distance, review count, the latest feed
 * entry with its text and media, and a footer. bind() fills every view from one JSONObject and
 * keeps it in data, which the package-level click listeners read when tapped. onFinishInflate()
 * must run first: it looks up every child view, records the image grid's layout rules, and
 * attaches all listeners. Video playback is paused by onStart(), resumed by onSuccess(), and
 * released by onFinish(), and renderMedia() calls onFinish() before each rebuild.
 */
package com.lantafen.view.cell;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantafen.view.CardVideoView;
import com.lantafen.view.ImageGrid;

import java.util.Calendar;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageCallback;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.UserHeadView;
import me.ixvelin.addWeixin.widget.TwoLineTextView;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class CardSummaryCell extends BaseCardCell implements CellBinder,ImageCallback{

	
	private ImageView backgroundImage;
	private UserHeadView headView;
	private TextView nameText, sexText, cityText, ageText, professionText, distanceText;
	private TextView cardTypeText;
	private TextView evaluateCountText, goldText;
	private View evaluateLayout;
	private RelativeLayout headerLayout;
	private View shadowView;
	
	private RelativeLayout emptyLayout;
	private View contentLayout;
	private TextView priceText;
	private View evaluateCountMoreView;
	private View goldLayout;
	TwoLineTextView contentText;
	TextView extendText;
	private TextView moreText;
	
	private ImageView commentIcon,moreIcon;
	/**
	 * The JSON passed to the last bind(); listeners read fields such as "feed", "sbj" and
	 * "evaluate" from it.
	 */
	JSONObject data;
	private CardVideoView videoView;
	protected ImageGrid imageGrid;
	View completeView;
	/**
	 * True whenever the bound data has an "isOwner" key, whatever that key's value is.
	 */
	boolean isOwner = false;
	/**
	 * The image grid's original BELOW anchor and top margin from the layout file, kept so bind()
	 * can restore them after a feed without text changes them.
	 */
	private int gridBelowAnchor, gridTopMargin;
	
	public CardSummaryCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardSummaryCell(Context context) {
		super(context);
	}
	
	
	/**
	 * Rebuilds the grid's contents. A video takes precedence, and images are shown only when there
	 * is no video; with both null the grid is left empty.
	 */
	private void renderMedia(JSONArray imgs,JSONObject video) {
		// The old video view is detached and then released by onFinish(), which also clears
		// videoView so later pause and resume calls skip it.
		if(videoView!=null){
			imageGrid.removeView(videoView);
		}
		onFinish();
		
		imageGrid.removeAllViews();
		if(video != null){
			videoView = (CardVideoView) View.inflate(getContext(), R.layout.view_card_video, null);
			imageGrid.addView(videoView);
			videoView.setVideoURI(video.getString("url"));
			videoView.setVideoCover(video.getJSONObject("icon").getString("url"));
		}else if(imgs != null){
			for (int i=0;i<imgs.size();i++) {
				final JSONObject img = imgs.getJSONObject(i);
				CacheableImageView cachedImage = new CacheableImageView(getContext());
				imageGrid.addView(cachedImage);
				
				// The index tag lets the click listener open the full-screen pager at this image.
				cachedImage.setTag(i);
				String url = img.getString("url");
				ImageItem item = new ImageItem(url);
				ImageLoader.getInstance().display(item, cachedImage);
				cachedImage.setOnClickListener(new CardSummaryImageListener(this, imgs, cachedImage));
			}
		}
	}
	
	@Override
	public void bind(Object anyData, int position) {
		// Overwrites the previous card's state each time, so every branch below sets both the
		// visible and hidden cases.
		data = (JSONObject) anyData;
		
		isOwner = data.containsKey("isOwner");
		JSONObject subject = data.getJSONObject("sbj");
		
		headView.setData(subject);
		nameText.setText(subject.getString("name"));
		// sex 1 shows "男" and any other value "女", but 0 is then overwritten with "保密".
		sexText.setText(subject.getIntValue("sex") == 1? "男" : "女");
		if(subject.getIntValue("sex") == 0)sexText.setText("保密");
		cityText.setText(subject.getString("location"));
		
		Calendar calendar = Calendar.getInstance();
		// birthday is in seconds. Age is only current year minus birth year, so someone born late
		// in a year shows one year too many until their birthday.
		calendar.setTimeInMillis(subject.getLongValue("birthday")*1000L);
		int age = Calendar.getInstance().get(Calendar.YEAR)- calendar.get(Calendar.YEAR) ;
		
		ageText.setText(age+"岁");
		professionText.setText(subject.getString("profession"));
		// Distance text is set only for non-owners with a distance. Otherwise the text from the
		// previous bind stays, although the view is hidden for owners below.
		if(subject.containsKey("distance") && !isOwner){
			distanceText.setText(subject.getString("distance"));
		}
		
		// The label prefix is 6 characters, so for price "30" the text is "微信定价: 30金币" (length
		// 10). Spans cover 0–5 at 11sp grey, 5–8 (space plus price) at 17sp, and 8–10 at 11sp.
		if(data.containsKey("price") && isOwner) {
			final String goldText="微信定价: "+data.getString("price")+"金币";
			SpannableString text=new SpannableString(goldText);
			text.setSpan(new AbsoluteSizeSpan(11, true),0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_grey)), 0,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new AbsoluteSizeSpan(17, true),5,6+data.getString("price").length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new AbsoluteSizeSpan(11, true),6+data.getString("price").length(),goldText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceText.setText(text);
		}
		
		// Shows an edit icon at the right of the price only when the "operation" object has
		// isCanEditGold of 1. A missing "operation" object throws.
		int isCanEditGold = data.getJSONObject("operation").getIntValue("isCanEditGold");
		if(isCanEditGold == 1){
			priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_edit_input, 0);
		}else{
			priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		
		// Owners see their price, others see the distance; the two views never both show.
		if(!isOwner){
			priceText.setVisibility(View.GONE);
			distanceText.setVisibility(View.VISIBLE);
		}else{
			priceText.setVisibility(View.VISIBLE);
			distanceText.setVisibility(View.GONE);			
		}
		if(isOwner){
			if(subject.containsKey("score")){
				goldText.setText(subject.getJSONObject("score").getString("num")+"金币");
			}
		}else{
			// For non-owners the review count moves to the parent's left edge and the gold area is
			// hidden. The owner branch never removes that rule, so it stays on a reused cell.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) evaluateCountText.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			evaluateCountText.setLayoutParams(evaluateCountText.getLayoutParams());
			evaluateCountMoreView.setVisibility(View.VISIBLE);
			goldLayout.setVisibility(View.GONE);
			
		}
		evaluateCountText.setText(data.getJSONObject("evaluate").getString("num") + "个点评");
		// A missing icon only leaves the header background unset; the exception is logged and
		// binding continues.
		try {
			JSONObject icon = subject.getJSONObject("icon");
			String url = icon.getString("url");
			ImageItem item = new ImageItem(url);
			ImageLoader.getInstance().display(item, backgroundImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(data.containsKey("feed")){
			emptyLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			JSONObject feed = data.getJSONObject("feed");
			// With a blank description the text views become INVISIBLE and the grid gets a
			// common-margin top margin. The next branch puts back the saved anchor and margin.
			if(StringUtil.isBlank(feed.getString("desc"))){
				contentText.setVisibility(View.INVISIBLE);
				extendText.setVisibility(View.INVISIBLE);
				RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) imageGrid.getLayoutParams();
				params.addRule(RelativeLayout.BELOW);
				params.topMargin=((int) getResources().getDimension(R.dimen.commonMargin));
				imageGrid.setLayoutParams(params);
			}else{
				contentText.setVisibility(View.VISIBLE);
				extendText.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) imageGrid.getLayoutParams();
				params.addRule(RelativeLayout.BELOW, gridBelowAnchor);
				params.topMargin=gridTopMargin;
				imageGrid.setLayoutParams(params);
				contentText.setText(feed.getString("desc"));
			}
			// Either key may be absent, and renderMedia treats null as "no media of this kind".
			JSONArray imgs = feed.getJSONArray("item");
			JSONObject video =  feed.getJSONObject("video");
			renderMedia(imgs,video);
			
			// A tag without a name clears the label, so a reused cell doesn't keep the previous
			// card's tag.
			if(feed.containsKey("tag")&&feed.getJSONObject("tag").containsKey("name")){
				JSONObject cardTag = feed.getJSONObject("tag");
				cardTypeText.setText("#"+cardTag.getString("name"));
			}else{
				cardTypeText.setText("");
			}
			
		}else{
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		
		// The "没有更多了" footer text shows only when num is 0 or less; num must be present.
		if(data.getInteger("num").intValue() > 0){
			moreText.setText("");
		}else{
			moreText.setText("没有更多了");
		}
	}
	/**
	 * An active cell gets a transparent filler and a hidden footer, and onInactive() reverses
	 * both.
	 */
	@Override
	public void onActive() {
		super.onActive();
		completeView.setBackgroundColor(getResources().getColor(R.color.transparent));
		moreText.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onInactive() {
		super.onInactive();
		completeView.setBackgroundColor(getResources().getColor(R.color.background_dark_grey));
		moreText.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean hasTouchPadding() {
		return false;
	}

	/**
	 * Only pauses the video; the view stays attached and can be resumed by onSuccess().
	 */
	@Override
	public void onStart() {
		if(videoView !=null)videoView.onPause();
	}
	
	
	/**
	 * Resumes playback only on Wi-Fi, so on other networks the video stays paused.
	 */
	@Override
	public void onSuccess() {
		if(videoView!=null && NetworkUtils.isWifi(getContext()))videoView.onResume();
	}
	
	/**
	 * Releases the player and drops the reference, making the other video callbacks no-ops until
	 * renderMedia creates a new one.
	 */
	@Override
	public void onFinish() {
		if(videoView!=null){
			videoView.release();
			videoView=null;  
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		emptyLayout=(RelativeLayout) findViewById(R.id.empty);
		contentLayout=findViewById(R.id.content_layout);
		completeView=findViewById(R.id.compelete_view);
		cardTypeText = (TextView) findViewById(R.id.card_type);
		backgroundImage = (ImageView) findViewById(R.id.user_home_bgimg);
		headView = (UserHeadView) findViewById(R.id.user_head);
		nameText = (TextView) findViewById(R.id.user_name);
		sexText = (TextView) findViewById(R.id.user_sex);
		cityText = (TextView) findViewById(R.id.user_city);
		ageText = (TextView) findViewById(R.id.user_age);
		professionText = (TextView) findViewById(R.id.user_professor);
		distanceText = (TextView) findViewById(R.id.user_distance);
		contentText=(TwoLineTextView) findViewById(R.id.content);
		extendText=(TextView) findViewById(R.id.extend);
		evaluateCountText = (TextView) findViewById(R.id.evaluate_count);
		goldText = (TextView) findViewById(R.id.gold);
		imageGrid = (ImageGrid) findViewById(R.id.image_grid);
		// Read here once, before bind() can change them, so these are the layout file's values.
		RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) imageGrid.getLayoutParams();
		gridBelowAnchor = gridParams.getRules()[RelativeLayout.BELOW];
		gridTopMargin = gridParams.topMargin;
		shadowView = findViewById(R.id.user_home_bg_shadow);
		evaluateCountMoreView = findViewById(R.id.evaluate_count_more);
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		goldLayout = findViewById(R.id.gold_layout);
		commentIcon=(ImageView) findViewById(R.id.comment);
		moreIcon=(ImageView) findViewById(R.id.more);
		evaluateLayout = findViewById(R.id.evaluate_layout);
		moreText = (TextView) findViewById(R.id.text_view4);
		priceText = (TextView) findViewById(R.id.user_price);
		
		extendText.setOnClickListener(new CardSummaryExpandListener(this));
		contentText.setonMeasureListener(new CardSummaryExpandStateListener(this));
		commentIcon.setOnClickListener(new CardSummaryReplyListener(this));
		moreIcon.setOnClickListener(new CardSummaryMoreListener(this));
		headView.setOnClickListener(new CardSummaryActionListener(this));
		cardTypeText.setOnClickListener(new CardSummaryTagListener(this));
		goldLayout.setOnClickListener(new BalanceClickListener(this));
		evaluateLayout.setOnClickListener(new EvaluateNextClickListener(this));
		// The first child opens the feed entry, while a tap elsewhere on the cell goes to the feed
		// listener set on the cell itself.
		getChildAt(0).setOnClickListener(new FeedClickListener(this));
		getViewTreeObserver().addOnGlobalLayoutListener(new CardSummaryLayoutListener(this));
		priceText.setOnClickListener(new CardSummaryEditPriceListener(this));
		setOnClickListener(new CardSummaryFeedListener(this));
	}
	
	/**
	 * After normal layout, the background image and its shadow are stretched over the header's
	 * measured area from the cell's top-left corner.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		backgroundImage.layout(0, 0, headerLayout.getMeasuredWidth(), headerLayout.getMeasuredHeight());
		shadowView.layout(0, 0, headerLayout.getMeasuredWidth(), headerLayout.getMeasuredHeight());
	}
}
