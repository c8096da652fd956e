/*
 * Turns a tap on the skip button into a left swipe of the top card in the RecommendView's stack.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

class RecommendDislikeClickListener implements View.OnClickListener {
    final RecommendView recommendView;

    RecommendDislikeClickListener(RecommendView recommendView2) {
        recommendView = recommendView2;
    }

    @Override
    public void onClick(View view) {
        recommendView.cardView.getTopCardListener().selectLeft();
    }
}
