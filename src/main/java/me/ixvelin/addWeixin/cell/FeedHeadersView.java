/*
 * Header for a channel feed that shows a member count and a sex filter ("all", "male", "female")
 * chosen from a popup. onFinishInflate inflates the popup's three option views and routes their
 * clicks to onClick, while clicks on the select label go to a FeedHeadersClickListener built on
 * this view. Picking an option updates the label and the checkmark, closes the popup and passes
 * the key to the selection listener. bind sets the same label and checkmark from the item's "sort"
 * without calling the listener.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONObject;

public class FeedHeadersView extends RelativeLayout implements View.OnClickListener, CellBinder {
	private JSONObject item;
	private TextView numView;
	TextView selectView;

	private TextView allView;
	private TextView maleView;
	private TextView femaleView;

	private PopupWindow popupWindow;
	private View popupContent;

	private TextSelectionListener selectTypeListener;

	public FeedHeadersView(Context context) {
		super(context);
	}

	public FeedHeadersView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Exactly one option gets the select_white icon at its right edge. Any other string leaves all
	 * three icons as they were.
	 */
	private void updateSortSelection(String sort) {
		if (sort.equals("all")) {
			allView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.select_white, 0);
			maleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			femaleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else if (sort.equals("male")) {
			allView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			maleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.select_white, 0);
			femaleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else if (sort.equals("female")) {
			allView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			maleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			femaleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.select_white, 0);
		}
	}

	/**
	 * The popup is dismissed before the listener runs. With no listener set, the change is only
	 * visual.
	 */
	private void selectSort(String key, String value) {
		selectView.setText(value);
		updateSortSelection(key);
		popupWindow.dismiss();
		if (selectTypeListener != null) {
			selectTypeListener.onTextSelected(key);
		}
	}

	/**
	 * The background drawable plus the focusable and outside-touchable settings let a tap outside
	 * close the window. The window's left edge sits a third of the anchor's width to the left, and
	 * its top sits 25 px above the anchor's bottom; e.g. an anchor at (300, 100) sized 90×40 gives
	 * (270, 115).
	 */
	public void showPopup(View v) {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		Logger.error("FeedHeadersView", location[0] + ">>" + v.getMeasuredWidth() + ">>>" + popupWindow.getContentView().getMeasuredWidth());
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - v.getMeasuredWidth() / 3, location[1] +
				v.getMeasuredHeight() - 25);
	}

	@Override
	public void bind(Object dataItem, int position) {
		item = (JSONObject) dataItem;
		try {
			JSONObject subject = item.getJSONObject("sbj");
			numView.setText(item.getString("num") + "人在这个频道");
			String sort = item.getString("sort");
			// The label copies the option's text from the popup, so it matches the layout's
			// wording. An unknown sort leaves the label unchanged.
			if (sort.equals("all")) {
				selectView.setText(allView.getText().toString());
			} else if (sort.equals("male")) {
				selectView.setText(maleView.getText().toString());
			} else if (sort.equals("female")) {
				selectView.setText(femaleView.getText().toString());
			}
			updateSortSelection(sort);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the three popup options are registered with this listener, and they are told apart
		// by view id.
		switch (v.getId()) {
		case R.id.text_view1:
			selectSort("all", allView.getText().toString());
			break;
		case R.id.text_view2:
			selectSort("male", maleView.getText().toString());
			break;
		case R.id.text_view3:
			selectSort("female", femaleView.getText().toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		numView = (TextView) findViewById(R.id.num);
		selectView = (TextView) findViewById(R.id.select);

		// The popup content is inflated with no parent because the PopupWindow hosts it. Its
		// option views are looked up inside it, not inside this header.
		popupContent = View.inflate(getContext(), R.layout.view_select_sex_pop_window, null);
		allView = (TextView) popupContent.findViewById(R.id.text_view1);
		maleView = (TextView) popupContent.findViewById(R.id.text_view2);
		femaleView = (TextView) popupContent.findViewById(R.id.text_view3);
		allView.setOnClickListener(this);
		maleView.setOnClickListener(this);
		femaleView.setOnClickListener(this);
		popupWindow = new PopupWindow(popupContent, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		selectView.setOnClickListener(new FeedHeadersClickListener(this));
		// The label starts with the "all" option's text until bind supplies a sort.
		selectView.setText(allView.getText().toString());
	}

	public void setSelectTypeListener(TextSelectionListener selectTypeListener) {
		this.selectTypeListener = selectTypeListener;
	}
}
