/*
 * Turns a tap on the like button into a right swipe of the top card in the RecommendView's stack.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

class RecommendLikeClickListener implements View.OnClickListener {
    final RecommendView recommendView;

    RecommendLikeClickListener(RecommendView recommendView2) {
        recommendView = recommendView2;
    }

    @Override
    public void onClick(View view) {
        recommendView.cardView.getTopCardListener().selectRight();
    }
}
