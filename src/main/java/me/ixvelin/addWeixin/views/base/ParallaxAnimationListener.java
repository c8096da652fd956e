/*
 * Animation listener that runs when the header's spring-back animation ends; it then passes the
 * saved target height to the list's overscroll listener, if one is set.
 */
package me.ixvelin.addWeixin.views.base;

import android.view.animation.Animation;

class ParallaxAnimationListener implements Animation.AnimationListener {

    final ParallaxTouchHandler touchHandler;
    final int targetHeight;

    ParallaxAnimationListener(ParallaxTouchHandler touchHandler, int targetHeight) {
        this.touchHandler = touchHandler;
        // The header's height above minHeight at release, as computed by ParallaxTouchHandler.
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (touchHandler.listView.overScrollListener != null) {
            touchHandler.listView.overScrollListener.onPullEnd( targetHeight );
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
