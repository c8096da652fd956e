/*
 * Draws one dot per page in a horizontal row and swaps dot drawables to mark the current page. The
 * drawables, dot size and spacing come from XML attributes, so only the constructors that take
 * attributes load them. setCount must run before setCurrentSelected, which only restyles the dots
 * that already exist.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.ixvelin.addWeixin.StyleableAttrs;

public class PagerIndicator extends LinearLayout {
	private Drawable selectedDrawable;
	private Drawable unselectedDrawable;
	private int dotSize;
	private int dotMargin;

	public PagerIndicator(Context context) {
		super(context);
	}

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	private void initAttributes(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.HORIZONTAL);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableAttrs.PagerIndicator);
		// Attributes are read by position in the PagerIndicator styleable: selected drawable,
		// unselected drawable, dot size, then dot margin.
		selectedDrawable = typedArray.getDrawable(0);
		unselectedDrawable = typedArray.getDrawable(1);
		dotSize = typedArray.getDimensionPixelSize(2, 0);
		dotMargin = typedArray.getDimensionPixelOffset(3, 0);
		typedArray.recycle();
	}

	public void setCount(int count) {
		this.removeAllViews();

		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params;
    		params = new LinearLayout.LayoutParams(dotSize, dotSize);
    		// The condition holds only when i is 0, so the first dot gets no left margin and each
    		// later dot gets dotMargin.
    		params.leftMargin = dotSize * i + i == 0 ? 0 : dotMargin;
    		params.width = dotSize;
    		params.height = dotSize;
			View dot = new View(getContext());
			dot.setBackgroundDrawable(unselectedDrawable);

			dot.setLayoutParams(params);

			addView(dot);
		}
	}

	public void setCurrentSelected(int position) {

		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setBackgroundDrawable(
					position == i ? selectedDrawable : unselectedDrawable);
		}
	}
}
