/*
 * Finishes the album menu's hide animation by taking the menu out of layout and clearing its
 * animating flag.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;
import android.view.animation.Animation;

class AlbumMenuHideListener implements Animation.AnimationListener {
	final SelectLocalAlbumMenu menu;

	AlbumMenuHideListener(SelectLocalAlbumMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the hidden menu takes no space.
		menu.setVisibility(View.GONE);
		menu.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
