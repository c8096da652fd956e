/*
 * Makes a CardListView snap card by card. onScroll reports changes of the first visible item to
 * customerScrollListener, interrupts forward flings by cancelling the touch and pinning the new
 * first item to the top, then records currentPosition. When scrolling goes idle,
 * onScrollStateChanged checks the first card's bottom edge and either animates to the next card,
 * animates back to the current one, or requests a refresh. Both callbacks are forwarded to
 * listView.scrollListener afterwards.
 */
package com.lantafen.view.newcard.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import me.ixvelin.addWeixin.log.Logger;

class CardScrollListener implements AbsListView.OnScrollListener {

	final CardListView listView;
	/**
	 * Holds the last state from onScrollStateChanged, which onScroll uses to detect a fling.
	 */
	int scrollState;

	CardScrollListener(CardListView listView) {
		this.listView = listView;
		scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Logger.error("smsmsmtt", "——————" + firstVisibleItem);
		Log.i("CardListView", "onScroll >>" + firstVisibleItem + ">>" + listView.currentPosition);
		// This runs before currentPosition is overwritten below, so the listener receives the new
		// position followed by the old one.
		if (firstVisibleItem != listView.currentPosition && listView.customerScrollListener != null) {
			listView.customerScrollListener.onScrollChanged(firstVisibleItem, listView.currentPosition);
		}
		// Only forward movement during a fling is interrupted; a backward fling, where
		// currentPosition is greater than firstVisibleItem, continues.
		if (listView.currentPosition != firstVisibleItem && scrollState == SCROLL_STATE_FLING) {
			if (listView.currentPosition < firstVisibleItem) {
				// A synthetic ACTION_CANCEL ends the gesture in progress, and the time of the
				// dispatch is recorded on the list view.
				view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
						MotionEvent.ACTION_CANCEL, 0, 0, 0));
				listView.lastDispatchTime = System.currentTimeMillis();
				View cur = null;
				// Requires every child to carry a tag. If no tag matches, cur is left at the last
				// child, and it is used only for the log line.
				for (int i = 0; i < view.getChildCount(); i++) {
					cur = view.getChildAt(i);
					if (cur.getTag().equals(String.valueOf(listView.getFirstVisiblePosition()))) {
						break;
					}
				}
				Log.w(
						"CardListView",
						"onScroll >>" + view.getFirstVisiblePosition() + ">>" + listView.currentPosition + ">>>" + cur.getTag() + ">>"
								+ cur.getBottom() + ">>>" + cur.getTop() + ">>>");
				((ListView) view).setSelectionFromTop(firstVisibleItem, 0);
			}
		}
		listView.currentPosition = firstVisibleItem;
		if (listView.scrollListener != null) {
			listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int stateCode) {
		scrollState = stateCode;
		Logger.error("nidayedededede", "》》》》》》》》》》》》状态改变");
		if (stateCode == SCROLL_STATE_IDLE) {
			View cur = listView.findChildByTag(listView.getFirstVisiblePosition());
			Log.d("CardListView",
							"onScrollStateChanged >>" + view.getFirstVisiblePosition() + ">>" + listView.currentPosition + ">>>"
									+ cur.getTag() + ">>" + cur.getBottom() + ">>>" + view.getHeight());
			// Example: with a list height of 1200 the threshold is 900. A first card whose bottom
			// is at 800 leads to a forward snap, where the next card's top, say 800, animates to 0
			// over 800/4 = 200 ms.
			if (cur.getBottom() < (view.getHeight() * 3 / 4)) {
				// 当前项的bottom小于父视图高度的3/4，滚到下一个position
				int curPosBack = view.getFirstVisiblePosition() + 1;
				// 下一个item
				cur = listView.findChildByTag(curPosBack);
				// The next child's top is where the animation starts; the duration in milliseconds
				// is a quarter of its distance from zero.
				int curBottomBack = cur.getTop();
				ScrollAnimator scrollAnimator = new ScrollAnimator(listView, curBottomBack, 0, Math.abs(curBottomBack + 0) / 4,
						new NextItemScrollCallback(this, curPosBack));
				listView.post(scrollAnimator);
			} else if (cur.getBottom() < view.getHeight()) {
				// 当前项的bottom小于父视图高度，滚回当前position
				int curPosBack = view.getFirstVisiblePosition();
				// Example: with the list at 1200 and a card of 1200 whose top is at -200, the
				// animation runs from -200 to 1200-1200 = 0 over 50 ms.
				int curBottomBack = listView.findChildByTag(curPosBack).getTop();
				int curbottom = view.getHeight() - cur.getHeight();
				ScrollAnimator scrollAnimator = new ScrollAnimator(listView, curBottomBack, curbottom, Math.abs(curBottomBack
						+ 0) / 4, new CurrentItemScrollCallback(this, curPosBack));
				listView.post(scrollAnimator);
			} else {
				// The card's bottom reaches the list bottom, so the card is already settled and a
				// refresh is requested without any animation.
				if (listView.customerScrollListener != null)
					listView.customerScrollListener.onRefreshRequested();
			}
		}
		if (listView.scrollListener != null) {
			listView.scrollListener.onScrollStateChanged(view, stateCode);
		}
	}
}
