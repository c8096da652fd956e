/*
 * Runnable that the message event receiver posts for event type 26; on the UI thread it calls the
 * message view's onRefresh.
 */
package me.ixvelin.addWeixin.views.notification;

class MessageHeaderRefreshTask implements Runnable {
    final MessageEventListener listener;

    MessageHeaderRefreshTask(MessageEventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void run() {
        listener.messageView.onRefresh();
    }
}
