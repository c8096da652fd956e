/*
 * Event-bus receiver for the evaluate page. On event type 19 it posts a refresh task to the root
 * view, so the page change runs on the UI thread; it ignores every other type.
 */
package me.ixvelin.addWeixin.views.notification;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class EvaluateListener implements EventReceiver {
    final EvaluateView evaluateView;

    EvaluateListener(EvaluateView evaluateView) {
        this.evaluateView = evaluateView;
    }

    @Override
    public int onEvent(int eventType, EventReceiver receiver, Object data) {
        if(eventType == 19){
            this.evaluateView.getRootView().post(new EvaluateRefreshTask(this));
        }
        return 0;
    }
}
