/*
 * Measures a card once against the view two levels above it and exposes the height left over.
 * While either cached height is zero, onMeasure stores the measured height of the child
 * R.id.content_view and of the grandparent, then calls the onSizeMeasured hook. getCompleteHeight
 * and isShorterThanParent read those cached values, and onActive and onInactive are empty hooks
 * for subclasses.
 */
package com.lantafen.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.log.Logger;

public class BaseCardCell extends LinearLayout {

	public BaseCardCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseCardCell(Context context) {
		super(context);
	}

	private View contentView;
	private int contentHeight;
	private int parentHeight;

	public void onSizeMeasured(){

	}

	public boolean isShorterThanParent() {
		return contentHeight < parentHeight;
	}

	public void onActive() {

	}

	public void onInactive() {
	}

	public boolean hasTouchPadding() {
		return true;
	}

	/**
	 * Example: grandparent 1000 px, content 400 px and MinTouchSize 48 px give 648; content taller
	 * than the grandparent yields a negative result.
	 */
	public int getCompleteHeight() {
		if (hasTouchPadding() == true) {
			int completeView = parentHeight - contentHeight + getMatHeight();
			return completeView;
		} else {
			int completeView = parentHeight - contentHeight;
			return completeView;
		}
	}

	 public int getMatHeight(){
		 return (int) getResources().getDimension(R.dimen.MinTouchSize);
	 }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = findViewById(R.id.content_view);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Once both heights are nonzero they are never refreshed, so later size changes are
		// ignored.
		if (contentHeight == 0 || parentHeight == 0) {
			contentHeight = contentView.getMeasuredHeight();
			View parent = (View) this.getParent();
			parent = (View) parent.getParent();
			parentHeight = parent.getMeasuredHeight();
			onSizeMeasured();
		}

		Logger.error("BaseCardCell", "current:" + contentHeight + "paraent:"
				+ parentHeight);
	}
}
