package me.ixvelin.addWeixin.views.tags;

import android.view.View;

/**
 * When the expand animation ends, the title strip is removed from layout so the hint takes its
 * place.
 */
class HideHeaderAnimatorListener extends com.c.a.c {
    final ExpandPreDrawListener preDrawListener;

    HideHeaderAnimatorListener(ExpandPreDrawListener expandPreDrawListener) {
        preDrawListener = expandPreDrawListener;
    }

    @Override
    public void b(com.c.a.a_2 animator) {
        preDrawListener.header.scrollableContainer.setVisibility(View.GONE);
    }
}
