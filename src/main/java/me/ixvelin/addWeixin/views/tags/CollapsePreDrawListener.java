/*
 * Sets an ExpandableTagHeader's parts to fixed values just before the next draw. It moves the list
 * up by its height plus collapsedHeight plus extraOffset, makes the tab strip transparent, shows
 * the hint at full opacity, and turns the arrow to 180 degrees when animateToggleHint is set.
 */
package me.ixvelin.addWeixin.views.tags;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;

class CollapsePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ExpandableTagHeader header;

    CollapsePreDrawListener(ExpandableTagHeader expandableTagHeader) {
        header = expandableTagHeader;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this run for one draw only.
        header.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewCompat.setTranslationY(header.contentList, -(header.contentList.getMeasuredHeight() + header.collapsedHeight + header.extraOffset));
        ViewCompat.setAlpha(header.scrollableContainer, 0);
        ViewCompat.setAlpha(header.headerHintView, 1f);
        header.headerHintView.setVisibility(View.VISIBLE);
        if (header.animateToggleHint) ViewCompat.setRotation(header.arrowView, 180);

        // Returning true lets the pending draw go ahead.
        return true;
    }
}
