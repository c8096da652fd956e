/*
 * Reacts to any event delivered through the event bus by posting a PerformClickRunnable to the
 * RecommendView's root view, so the like image is tapped on the UI thread. Target and message are
 * ignored, and 0 is returned.
 */
package me.ixvelin.addWeixin.views.tags;

import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.log.Logger;

class RecommendEventListener implements EventReceiver {
    final RecommendView recommendView;

    RecommendEventListener(RecommendView recommendView2) {
        recommendView = recommendView2;
    }

    @Override
    public int onEvent(int target, EventReceiver thiz, Object msg) {
        Logger.error("nidayedee", "111");
        recommendView.getRootView().post(new PerformClickRunnable(this));
        return 0;
    }
}
