package me.ixvelin.addWeixin.views.tags;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

/**
 * Runs once, after the MATCH_PARENT layout, so the list height is known before it slides in.
 */
class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ExpandableTagHeader header;

    ExpandPreDrawListener(ExpandableTagHeader expandableTagHeader) {
        header = expandableTagHeader;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so this listener runs only once.
        header.getViewTreeObserver().removeOnPreDrawListener(this);

        header.headerHintView.setVisibility(View.VISIBLE);
        ViewCompat.setAlpha(header.headerHintView, 0);

        // Starts from the same off-screen offset the collapse uses and ends at 0, which means
        // fully shown.
        com.c.a.s slideDown = com.c.a.s.a(header.contentList, "translationY", new float[]{-(header.contentList.getMeasuredHeight() + header.collapsedHeight + header.extraOffset), 0f});
        com.c.a.s arrowFlip = com.c.a.s.a(header.arrowView, "rotation", new float[]{0f, -180f});
        com.c.a.s hideHeader = com.c.a.s.a(header.scrollableContainer, "alpha", new float[]{1f, 0f});
        com.c.a.s showHint = com.c.a.s.a(header.headerHintView, "alpha", new float[]{0f, 1f});

        com.c.a.d animatorSetProxy = new com.c.a.d();
        animatorSetProxy.a(new DecelerateInterpolator());
        animatorSetProxy.a(slideDown).a(arrowFlip).a(hideHeader).a(showHint);
        animatorSetProxy.a(new HideHeaderAnimatorListener(this));
        animatorSetProxy.a();

        // Returning true lets the current frame draw.
        return true;
    }
}
