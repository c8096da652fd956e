/*
 * Combines a CardPictureHeaderCell with a comment list below it into one feed card. bind hands the
 * same JSON object to showComments and to the header, and the header also owns the card's video.
 * The ImageCallback methods pause that video on onStart, resume it on onSuccess only when Wi-Fi is
 * connected, and release it on onFinish. onActive and onInactive switch two background views
 * between transparent and dark grey. All child views and listeners are wired in onFinishInflate,
 * which must run before any other method.
 */
package com.lantafen.view.cell;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.ImageCallback;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.views.feed.CommentLayout;

public class CardPictureCell extends BaseCardCell implements CellBinder,
		ImageCallback {

	private View bottomView;
	private CommentLayout commentLayout;
	private View triangleView;
	View completeView;
	JSONObject data;

	private OnClickListener commentClickListener = new PictureDetailNoAnimClickListener(this);

	CardPictureHeaderCell headerCell;

	public CardPictureCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardPictureCell(Context context) {
		super(context);
	}

	private void showComments(JSONObject sbj) {
		JSONArray comments = null;
		// If reading "comments" throws, the error is printed and comments stays null, so the list
		// is hidden as if it were empty.
		try {
			if (sbj.containsKey("comments")) {
				comments = sbj.getJSONArray("comments");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (comments == null || comments.size() == 0) {
			commentLayout.setVisibility(View.GONE);
			triangleView.setVisibility(View.GONE);

		} else {
			commentLayout.setVisibility(View.VISIBLE);
			triangleView.setVisibility(View.VISIBLE);

			// Children 0 to 4 are comment rows; the first min(3, size) are shown and bound, and
			// the rest are hidden. Example: 7 comments show rows 0 to 2 and hide rows 3 and 4. Any
			// exception, such as a missing child, ends the loop.
			for (int i = 0; i < 5; i++) {
				try {
					View view = commentLayout.getChildAt(i);
					if (i < Math.min(3, comments.size())) {
						view.setVisibility(View.VISIBLE);
						JSONObject comment = comments.getJSONObject(i);
						((CellBinder) view).bind(comment, i);
					} else {
						view.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}

			// Child 5 is a text row with the count of remaining comments. It is shown only when
			// cnum exceeds 3, so it depends on cnum and not on the array size.
			int cnum = sbj.getIntValue("cnum");
			if (cnum > 3) {
				commentLayout.getChildAt(5).setVisibility(View.VISIBLE);
				((TextView) commentLayout.getChildAt(5)).setText("查看剩余"
						+ cnum + "条评论");
			} else {
				commentLayout.getChildAt(5).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void bind(Object obj, int position) {
		data = (JSONObject) obj;
		showComments(data);

		headerCell.bind(obj, position);
	}

	@Override
	public void onActive() {
		super.onActive();
		completeView
				.setBackgroundColor((getResources().getColor(R.color.transparent)));
		bottomView.setBackgroundColor(getResources().getColor(
				R.color.transparent));
	}

	@Override
	public void onInactive() {
		super.onInactive();
		completeView.setBackgroundColor((getResources()
				.getColor(R.color.background_dark_grey)));
		bottomView.setBackgroundColor(getResources().getColor(
				R.color.background_dark_grey));
	}

	@Override
	public void onStart() {
		headerCell.pauseVideo();
	}

	@Override
	public void onSuccess() {
		if (NetworkUtils.isWifiConnected(getContext()) == true) {
			headerCell.playVideo();
		}
	}

	public void showExchangeTip(){
		View contentView = View.inflate(getContext(), R.layout.view_card_exchange_tip_popwindow, null);

		final PopupWindow popupWindow = new PopupWindow(
				contentView,
				 LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The popup is focusable and outside-touchable and has a background set, so a touch
		// outside can close it. Showing it is deferred 300 ms through a PopupShowRunnable posted
		// on the header.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		headerCell.postDelayed(new PopupShowRunnable(this, contentView, popupWindow),300);
	}

	@Override
	public void onFinish() {
		headerCell.releaseVideo();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bottomView = findViewById(R.id.card_bottom);
		commentLayout = (CommentLayout) findViewById(R.id.comment_layout);
		commentLayout.setOnClickListener(commentClickListener);
		headerCell = (CardPictureHeaderCell) findViewById(R.id.card_header);
		completeView = findViewById(R.id.compelete_view);
		triangleView = findViewById(R.id.comment_triangView);
		headerCell.setOnClickListener(new PictureDetailClickListener(this));
		getViewTreeObserver().addOnGlobalLayoutListener(
				new PictureLayoutListener(this));
	}

}
