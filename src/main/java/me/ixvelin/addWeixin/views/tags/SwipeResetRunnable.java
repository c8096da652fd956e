/*
 * Calls RecommendView.animateButton(false) once CardSwipeListener posts it after a card leaves to
 * the left.
 */
package me.ixvelin.addWeixin.views.tags;

class SwipeResetRunnable implements Runnable {
    final CardSwipeListener listener;

    SwipeResetRunnable(CardSwipeListener cardSwipeListener) {
        listener = cardSwipeListener;
    }

    @Override
    public void run() {
        listener.recommendView.animateButton(false);
    }
}
