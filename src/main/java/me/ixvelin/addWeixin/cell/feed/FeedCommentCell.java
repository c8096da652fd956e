package me.ixvelin.addWeixin.cell.feed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.NoUnderlineSpan;
import me.ixvelin.addWeixin.widget.request.ImageItem;

/**
 * Renders one comment, chosen by position from a JSON array, as an avatar, text, a timestamp and a
 * name line of styled spans for the commenter ("sbj") and, when present, the replied-to user
 * ("user"). bind keeps the comment, its id and the names and ids in fields that the click helpers
 * created with this cell read later. When the comment's operation allows deletion, a delete
 * control replaces the plain date, and tapping it asks InteractionManager to confirm deleting the
 * stored id. Views are found in onFinishInflate, so bind must follow inflation.
 */
public class FeedCommentCell extends RelativeLayout implements
		View.OnClickListener, CellBinder {

	private CacheableImageView avatarView;
	private TextView nameView;
	private TextView contentView;
	private TextView dateView;
	private TextView dateDeleteView;
	private TextView deleteView;
	private LinearLayout deleteLayout;
	private String commentId;
	
	String userId;
	String userName;
	String sbjName;
	String sbjId;
	
	public FeedCommentCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FeedCommentCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FeedCommentCell(Context context) {
		super(context);
	}

	/**
	 * True only when operation.display_del equals 1. A missing operation object means no delete,
	 * while an operation without display_del throws on unboxing.
	 */
	private boolean canDelete() {
		JSONObject operation = comment.getJSONObject("operation");
		if(operation != null){
			return operation.getInteger("display_del") == 1;
		}else {
			return false;
		}
	}
	JSONObject comment;
	@Override
	public void bind(Object obj, int pos) {
		// obj is the whole list and pos picks the entry; a null list leaves every view unchanged.
		JSONArray list = (JSONArray) obj;
		if(list != null){
			comment = list.getJSONObject(pos);
			// The delete layout and the plain date swap visibility; INVISIBLE keeps each view's
			// space.
			if(canDelete()) {
				deleteLayout.setVisibility(View.VISIBLE);
				dateView.setVisibility(View.INVISIBLE);
			}else {
				deleteLayout.setVisibility(View.INVISIBLE);
				dateView.setVisibility(View.VISIBLE);
			}
			String content = comment.getString("cont");
			String date = comment.getString("ts");
			commentId = comment.getString("id");
			JSONObject user = comment.getJSONObject("sbj");
			// Without sbj only the visibility switch runs, and the text, date and names keep their
			// old values.
			if(user != null){
				String sbjName = user.getString("name");
				this.sbjName = user.getString("name");
				sbjId = user.getString("id");
				JSONObject icon = user.getJSONObject("icon");
				// Text, date and names are bound whenever sbj exists; the avatar only when it has an icon.
				if(icon != null) {
					String iconUrl = icon.getString("url");
					ImageItem item = new ImageItem(iconUrl);
					item.setCircle(true);
					ImageLoader.getInstance().display(item, avatarView);
				}
				contentView.setText(content);
				// The date goes to whichever date view the earlier check made visible.
				if(canDelete()) {
					dateDeleteView.setText(date);
				}else {
					dateView.setText(date);
				}
				// hasUser only checks for the key, so a "user" key that is present must map to an
				// object.
				boolean hasUser = comment.containsKey("user");
				JSONObject userObject = comment.getJSONObject("user");
				ForegroundColorSpan sbjNameSpam = new ForegroundColorSpan(getResources().getColor(R.color.orange));
				NoUnderlineSpan noUnderSpan = new NoUnderlineSpan();
				SpannableString sbjString = new SpannableString(sbjName);
				int sbjL = sbjName.length();
				// The clickable span comes first, then the size, orange colour and no-underline
				// spans, all from 0 to the name length; for example, a four-character name gets
				// four spans over 0..4.
				sbjString.setSpan(subjectNameSpan, 0, sbjL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				sbjString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.list_subtitle_size), false), 0, sbjL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				    sbjString.setSpan(sbjNameSpam, 0, sbjL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				    sbjString.setSpan(noUnderSpan, 0, sbjL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				    // Stays null when there is no reply target; it is appended only when hasUser
				    // is set.
				    SpannableString userString = null;
				if(hasUser) {
					String userName = userObject.getString("name");
					this.userName = userObject.getString("name");
					userId = userObject.getString("id");
					userString = new SpannableString(userName);
					int userL = userName.length();
					ForegroundColorSpan userColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
					NoUnderlineSpan userNoUnderSpan = new NoUnderlineSpan();
				    userString.setSpan(this.userNameSpan, 0, userL, -16777216);
				    userString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.list_subtitle_size), false), 0, userL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				    userString.setSpan(userColorSpan, 0, userL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				    userString.setSpan(userNoUnderSpan, 0, userL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				nameView.setText(sbjString);
				if(hasUser){
					// The line reads commenter, then 回复, then the reply target, for example A回复B.
					nameView.append("回复");
					nameView.append(userString);
				}
				// Without this movement method the clickable spans in the name line would not
				// receive taps.
				nameView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the delete view registers this listener, so any other id falls through.
		switch (v.getId()) {
		case R.id.delete:
			InteractionManager.getInstance().confirmDeleteComment(MainActivity.getInstance(), commentId);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		avatarView = (CacheableImageView)findViewById(R.id.image);
		nameView = (TextView) findViewById(R.id.name);
		contentView = (TextView)findViewById(R.id.comment_content);
		dateView = (TextView)findViewById(R.id.date);
		dateDeleteView = (TextView) findViewById(R.id.date_delete);
		deleteView = (TextView) findViewById(R.id.delete);
		deleteLayout = (LinearLayout) findViewById(R.id.layout_delete);
		// The avatar, the whole cell and the two name spans each get their own helper holding this
		// cell, and that helper reads the fields set by bind.
		avatarView.setOnClickListener(new FeedCommentNextClick(this));
		deleteView.setOnClickListener(this);
		setOnClickListener(new FeedCommentReplyClick(this));
	}
	/**
	 * Built with the instance, so both spans exist before the first bind.
	 */
	private ClickableListenerSpan userNameSpan = new ClickableListenerSpan(this, new FeedCommentAtClick(this));
	private ClickableListenerSpan subjectNameSpan = new ClickableListenerSpan(this, new FeedCommentTapClick(this));
	
	FeedCommentActionListener userNameCallback;
	public void setUserNameCallback (FeedCommentActionListener callback) {
		userNameCallback = callback;
	}
}
