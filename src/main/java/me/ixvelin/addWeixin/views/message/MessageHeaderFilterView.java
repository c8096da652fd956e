/*
 * Header row that shows a count and opens a filter popup. onFinishInflate finds the text views,
 * builds the popup content and a fixed-width PopupWindow, and wires the filter text to a click
 * listener. bind then fills the count and the popup content from a JSON item, and a click anchors
 * the popup under the filter text.
 */
package me.ixvelin.addWeixin.views.message;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.views.feed.PopSortOrFilterView;
import com.alibaba.fastjson.JSONObject;

public class MessageHeaderFilterView extends RelativeLayout implements CellBinder{
	private TextView numText;
	TextView filterText;
	public MessageHeaderFilterView(Context context) {
		super(context);
	}
	public MessageHeaderFilterView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	public PopSortOrFilterView filterView;
	public PopupWindow popupWindow;
	JSONObject filterData;
	public void showPopup(View anchor,View content,PopupWindow popup){
		ViewUtil.measureView(content);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		// Puts the popup's right edge one margin right of the anchor's right edge: width 300,
		// anchor width 100 and margin 10 give -190, so an anchor at x 500 yields a popup from 310
		// to 610.
		int offsetX = -getResources().getDimensionPixelSize(R.dimen.feed_sort_or_filter_width)+anchor.getWidth()+getResources().getDimensionPixelSize(R.dimen.imageMargin);
		// The popup's top sits one margin below the anchor's bottom edge.
		int offsetY = anchor.getHeight()+getResources().getDimensionPixelSize(R.dimen.imageMargin);
		int []location =new int[2];
		anchor.getLocationOnScreen(location);
		popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0]+offsetX, location[1]+offsetY);
	}
	@Override
	public void bind(Object obj, int pos) {
		try {
			// filterData is stored first, so even if a later step throws, the click listener still
			// opens the popup.
			filterData=(JSONObject) obj;
			JSONObject filter=filterData.getJSONObject("filter");
			this.filterView.setData(filter);

			// Example: a num of "12" is shown as "12人".
			numText.setText(filterData.getString("num")+"人");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		numText=(TextView) findViewById(R.id.num);
		filterText=(TextView) findViewById(R.id.filter);
		filterView=(PopSortOrFilterView) View.inflate(getContext(), R.layout.view_popwindow_sort_or_filter, null);
		popupWindow=new PopupWindow(filterView,getResources().getDimensionPixelSize(R.dimen.feed_sort_or_filter_width),LayoutParams.WRAP_CONTENT);
		filterText.setOnClickListener(new FilterClickListener(this));

	}


}
