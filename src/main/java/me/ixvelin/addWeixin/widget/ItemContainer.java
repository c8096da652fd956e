/*
 * A vertical list that inflates one item view per JSON object in an array, binds the object to it,
 * and attaches a click listener carrying the container and that object. The item layout comes from
 * a styled attribute. setData always clears old views, and defers building when the view has not
 * been measured yet.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.StyleableAttrs;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ItemContainer extends LinearLayout {

	private int itemLayoutId;

	private JSONArray data;

	public ItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		TypedArray ar = context.obtainStyledAttributes(attrs, StyleableAttrs.ItemContainer);
		// This reads index 2 of the ItemContainer styleable, falling back to 0 when the attribute
		// is absent.
		itemLayoutId = ar.getResourceId(2, 0);
	}

	private void addItems(JSONArray array) {
		for (int i = 0; i < array.size(); i++) {
			View view = View.inflate(getContext(), itemLayoutId, null);
			view.setBackgroundResource(R.drawable.bg_pay_yellow_light);
			JSONObject item = array.getJSONObject(i);
			// The item layout's root must implement CellBinder, otherwise this cast throws
			// ClassCastException.
			CellBinder item2 = (CellBinder) view;
			item2.bind(item, i);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			param.topMargin = (int) getResources().getDimension(R.dimen.commonHalfMargin);
			addView(view, param);
			view.setOnClickListener(new ItemClickListener(this, item));
		}
	}

	public void setData(JSONArray array) {
		this.data = array;
		this.removeAllViews();
		if (getMeasuredWidth() == 0) {
			// not laid out yet, add the items a little later
			postDelayed(new ItemDataRunnable(this, array), 50);
			return;
		}
		addItems(array);
	}

	/**
	 * This is package-visible and is only assigned here through setItemContainerListener.
	 */
	ItemCallback listener;

	public void setItemContainerListener(ItemCallback listener) {
		this.listener = listener;
	}

}
