/*
 * Runnable posted for event type 20; it only redraws the tab dots from the current message counts
 * and does not reload the list.
 */
package me.ixvelin.addWeixin.views.notification;

class MessageTabRefreshTask implements Runnable {
    final MessageEventListener listener;

    MessageTabRefreshTask(MessageEventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void run() {
        listener.messageView.updateTabBadges();
    }
}
