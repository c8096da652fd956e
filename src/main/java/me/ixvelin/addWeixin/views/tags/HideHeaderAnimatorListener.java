/*
 * Sets the tab strip of an ExpandableTagHeader to GONE when the expand animation ends. It reaches
 * the header through the ExpandPreDrawListener that started the animation, and by then the strip
 * has faded to alpha 0.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideHeaderAnimatorListener extends AnimatorListenerAdapter {
    final ExpandPreDrawListener preDrawListener;

    HideHeaderAnimatorListener(ExpandPreDrawListener expandPreDrawListener) {
        preDrawListener = expandPreDrawListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        preDrawListener.header.scrollableContainer.setVisibility(View.GONE);
    }
}
