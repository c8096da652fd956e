/*
 * Runnable that the message event receiver posts for event type 21; on the UI thread it calls the
 * message view's onRefresh.
 */
package me.ixvelin.addWeixin.views.notification;

class MessageFilterRefreshTask implements Runnable {
    final MessageEventListener listener;

    MessageFilterRefreshTask(MessageEventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void run() {
        listener.messageView.onRefresh();
    }
}
