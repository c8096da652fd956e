/*
 * Makes the vertical pager report itself to accessibility services under the ViewPager class name,
 * and offers scroll forward and backward actions that step the current item by one. Scrolling is
 * advertised only when an adapter holds more than one page, and each action is checked against
 * canScrollInDirection before the pager moves.
 */
package com.lantafen;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {

	final VerticalViewPager pager;

	PagerAccessibilityDelegate(VerticalViewPager verticalViewPager) {
		pager = verticalViewPager;
	}

	/**
	 * A null adapter or a single page counts as not scrollable, e.g. a getCount of 1 gives false.
	 */
	private boolean canScroll() {
		return (pager.adapter != null) && (pager.adapter.getCount() > 1);
	}

	@Override
	public void onInitializeAccessibilityEvent(View host,
			AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(ViewPager.class.getName());
		final AccessibilityRecordCompat recordCompat = AccessibilityRecordCompat
				.obtain();
		recordCompat.setScrollable(canScroll());
		// Count and indices are set only for scroll events with an adapter present; from and to
		// both use the current item.
		if (event.getEventType() == AccessibilityEventCompat.TYPE_VIEW_SCROLLED
				&& pager.adapter != null) {
			recordCompat.setItemCount(pager.adapter.getCount());
			recordCompat.setFromIndex(pager.currentItem);
			recordCompat.setToIndex(pager.currentItem);
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host,
			AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(ViewPager.class.getName());
		info.setScrollable(canScroll());
		// Direction 1 is forward and -1 backward, and each action is added only when the pager can
		// move that way.
		if (pager.canScrollInDirection(1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if (pager.canScrollInDirection(-1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public boolean performAccessibilityAction(View host, int action,
			Bundle args) {
		// The base delegate gets the action first, and a true from it ends handling here.
		if (super.performAccessibilityAction(host, action, args)) {
			return true;
		}

		switch (action) {
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
			if (pager.canScrollInDirection(1)) {
				pager.setCurrentItem(pager.currentItem + 1);
				return true;
			}
		}
			// When forward scrolling is not possible the pager stays put and false is returned.
			return false;
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
			if (pager.canScrollInDirection(-1)) {
				pager.setCurrentItem(pager.currentItem - 1);
				return true;
			}
		}
			return false;
		}
		return false;
	}

}
