/*
 * Lets pull-to-refresh work only while the first card is scrolled to its top: a scrollY of 0
 * enables the card view's refreshLayout, and any other value disables it.
 */
package com.lantafen;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import me.ixvelin.addWeixin.log.Logger;

class ScrollTouchListener implements View.OnTouchListener {
	final DefaultCardAdapter adapter;

	ScrollTouchListener(DefaultCardAdapter defaultCardAdapter) {
		adapter = defaultCardAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View sv = v; // the card is a CardPictureCell, not a ScrollView; getScrollY is View's
		Logger.debug("CardTestView", ">>>>>>  " + sv.getScrollY());
		adapter.cardView.refreshLayout.setEnabled(sv.getScrollY() == 0);
		// Returning false leaves the touch unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
