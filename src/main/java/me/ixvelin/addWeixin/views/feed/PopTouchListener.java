/*
 * Consumes move events so the popup list is not dragged, while other touch actions still reach
 * item clicks.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.MotionEvent;
import android.view.View;

class PopTouchListener implements View.OnTouchListener {
	final PopSortOrFilterView popView;

	PopTouchListener(PopSortOrFilterView popView) {
		this.popView = popView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
