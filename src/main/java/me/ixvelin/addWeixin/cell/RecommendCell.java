/*
 * Rounded card for a recommended user: up to four images, a count, a description, a distance, and
 * the user's head, name and summary line. bind fills all of these from the item's "item" array and
 * "sbj" object. onFinishInflate must have found the child views first. A pre-draw listener and a
 * head click listener are built on this card. onMeasure records the inner container's height and
 * the width offered by the parent.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.UserHeadView;
import me.ixvelin.addWeixin.views.tags.ImagePiecesViewGroup;
import me.ixvelin.addWeixin.views.tags.RoundedCornerLayout;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RecommendCell extends RoundedCornerLayout implements CellBinder {

	/**
	 * Four slots, filled by id in onFinishInflate, so bind never reads past index 3.
	 */
	private ImageView[] imageViews = new ImageView[4];
	private RelativeLayout container;

	ImagePiecesViewGroup imagesContainer;

	private UserHeadView userHead;
	private TextView infoMsgView;
	private TextView locView;
	private TextView userInfoText;
	private TextView userName;
	private TextView descView;

	private int measuredWidth;
	int measuredHeight;

	JSONObject item;

	public RecommendCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Registered once, at construction, on this view's ViewTreeObserver.
		getViewTreeObserver().addOnPreDrawListener(new RecommendPreDrawListener(this));
	}

	@Override
	public void bind(Object dataItem, int position) {
		item = (JSONObject) dataItem;
		// Only the first four images are shown. Slots past the list size are cleared, so a
		// recycled card does not keep older images there.
		JSONArray imageList = item.getJSONArray("item");
		for (int i = 0; i < imageViews.length; i++) {
			if (imageList.size() > i) {
				String imageUrl = imageList.getJSONObject(i).getString("url");
				ImageItem img = new ImageItem(imageUrl);
				img.setEnabled(false);
				ImageLoader.getInstance().display(img, imageViews[i]);
			} else {
				imageViews[i].setImageDrawable(null);
			}
		}

		infoMsgView.setText(item.getString("cnum"));
		descView.setText(item.getString("desc"));
		// getIntValue gives 0 when "distance" is missing, and formatKm then formats that 0.
		int distance = item.getIntValue("distance");
		locView.setText(StringUtil.formatKm(distance));

		JSONObject subject = item.getJSONObject("sbj");
		userHead.setData(subject);
		userName.setText(subject.getString("name"));
		// The string resource is formatted with the subject's "wnum" and "sp", in that order, as
		// its two arguments.
		userInfoText.setText(getResources().getString(R.string.user_desc_recommend,
				subject.getString("wnum"), subject.getString("sp")));
	}

	public ViewGroup getImgsContainer() {
		return imagesContainer;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageViews[0] = (ImageView) findViewById(R.id.image1);
		imageViews[1] = (ImageView) findViewById(R.id.image2);
		imageViews[2] = (ImageView) findViewById(R.id.image3);
		imageViews[3] = (ImageView) findViewById(R.id.image4);
		imagesContainer = (ImagePiecesViewGroup) findViewById(R.id.images);
		container = (RelativeLayout) findViewById(R.id.container);
		userHead = (UserHeadView) findViewById(R.id.user_head);
		infoMsgView = (TextView) findViewById(R.id.user_info_msg);
		locView = (TextView) findViewById(R.id.user_info_loc);
		userName = (TextView) findViewById(R.id.user_name);
		userInfoText = (TextView) findViewById(R.id.user_info_text);
		descView = (TextView) findViewById(R.id.user_desc);
		userHead.addClickListener(new RecommendClickListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The container is measured with the card's own specs before super.onMeasure, so
		// measuredHeight holds the container's height separately from the card's final size.
		container.measure(widthMeasureSpec, heightMeasureSpec);
		measuredHeight = container.getMeasuredHeight();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// This is the size part of the spec, not a measured result, so it is the width the parent
		// offered.
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
	}

}
