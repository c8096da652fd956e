/*
 * Clears the album menu's animating flag when its show animation ends; visibility is left as it
 * is, unlike the hide path.
 */
package me.ixvelin.addWeixin.widget;

import android.view.animation.Animation;

class AlbumMenuShowListener implements Animation.AnimationListener {
	final SelectLocalAlbumMenu menu;

	AlbumMenuShowListener(SelectLocalAlbumMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		menu.animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
