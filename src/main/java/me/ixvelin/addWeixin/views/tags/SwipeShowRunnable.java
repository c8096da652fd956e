/*
 * Calls RecommendView.animateButton(true) once CardSwipeListener posts it after a card leaves to
 * the right.
 */
package me.ixvelin.addWeixin.views.tags;

class SwipeShowRunnable implements Runnable {
    final CardSwipeListener listener;

    SwipeShowRunnable(CardSwipeListener cardSwipeListener) {
        listener = cardSwipeListener;
    }

    @Override
    public void run() {
        listener.recommendView.animateButton(true);
    }
}
