package com.lantafen;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Layout params for pager children; isDecor separates decor views from adapter pages.
 */
public class PagerLayoutParams extends ViewGroup.LayoutParams {
	/**
	 * true if this view is a decoration on the pager itself and not a view
	 * supplied by the adapter.
	 */
	public boolean isDecor;
	/**
	 * Gravity setting for use on decor views only: Where to position the view
	 * page within the overall VerticalViewPager container; constants are
	 * defined in {@link android.view.Gravity}.
	 */
	public int gravity;
	/**
	 * Width as a 0-1 multiplier of the measured pager width
	 */
	float widthFactor = 0.f;
	/**
	 * true if this view needs to be measured before being positioned.
	 */
	boolean needsMeasure;
	/**
	 * Adapter position this view is for if !isDecor
	 */
	int position;
	/**
	 * Current child index within the VerticalViewPager that this view
	 * occupies
	 */
	int childIndex;

	/**
	 * By default a child fills the parent in both directions.
	 */
	public PagerLayoutParams() {
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public PagerLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Only index 0 of LAYOUT_ATTRS is read, as gravity, defaulting to TOP; the TypedArray must
		// be recycled after use.
		final TypedArray a = context.obtainStyledAttributes(attrs,
				VerticalViewPager.LAYOUT_ATTRS);
		gravity = a.getInteger(0, Gravity.TOP);
		a.recycle();
	}
}
