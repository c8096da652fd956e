/*
 * Runnable that the message event receiver posts for event type 19; on the UI thread it calls the
 * message view's onRefresh.
 */
package me.ixvelin.addWeixin.views.notification;

class MessageListRefreshTask implements Runnable {
    final MessageEventListener listener;

    MessageListRefreshTask(MessageEventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void run() {
        listener.messageView.onRefresh();
    }
}
