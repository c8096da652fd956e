/*
 * Taps the RecommendView's like image on the UI thread after RecommendEventListener posts it.
 */
package me.ixvelin.addWeixin.views.tags;

class PerformClickRunnable implements Runnable {
    final RecommendEventListener listener;

    PerformClickRunnable(RecommendEventListener recommendEventListener) {
        listener = recommendEventListener;
    }

    @Override
    public void run() {
        listener.recommendView.likeImage.performClick();
    }
}
