/*
 * Runs the expand animation of an ExpandableTagHeader on the first draw after setExpanded(true,
 * true) has grown the view to MATCH_PARENT, when the list's measured height is known. It slides
 * the list down from above into place, turns the arrow, and fades the tab strip out and the hint
 * in, all together. HideHeaderAnimatorListener then hides the strip when the animation ends.
 */
package me.ixvelin.addWeixin.views.tags;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ExpandableTagHeader header;

    ExpandPreDrawListener(ExpandableTagHeader expandableTagHeader) {
        header = expandableTagHeader;
    }

    @Override
    public boolean onPreDraw() {
        // One-shot: later draws do not restart the animation.
        header.getViewTreeObserver().removeOnPreDrawListener(this);

        // The hint is made visible at alpha 0 so its fade-in starts from fully transparent.
        header.headerHintView.setVisibility(View.VISIBLE);
        ViewCompat.setAlpha(header.headerHintView, 0);

        // The start offset is the same one the collapse uses: a list of 600 px, collapsedHeight
        // 120 and extraOffset 0 slide from -720 to 0.
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(header.contentList, "translationY", new float[]{-(header.contentList.getMeasuredHeight() + header.collapsedHeight + header.extraOffset), 0f});
        ObjectAnimator arrowFlip = ObjectAnimator.ofFloat(header.arrowView, "rotation", new float[]{0f, -180f});
        ObjectAnimator hideHeader = ObjectAnimator.ofFloat(header.scrollableContainer, "alpha", new float[]{1f, 0f});
        ObjectAnimator showHint = ObjectAnimator.ofFloat(header.headerHintView, "alpha", new float[]{0f, 1f});

        AnimatorSet animatorSetProxy = new AnimatorSet();
        animatorSetProxy.setInterpolator(new DecelerateInterpolator());
        // All four animators start together and share one decelerate interpolator.
        animatorSetProxy.play(slideDown).with(arrowFlip).with(hideHeader).with(showHint);
        animatorSetProxy.addListener(new HideHeaderAnimatorListener(this));
        animatorSetProxy.start();

        return true;
    }
}
