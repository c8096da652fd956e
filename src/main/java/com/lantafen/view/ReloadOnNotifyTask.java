/*
 * Calls onRefresh on the user home view, the same action as ReloadOnEventTask, and is posted for
 * its own event type.
 */
package com.lantafen.view;

class ReloadOnNotifyTask implements Runnable {
    final UserHomeEventHandler eventHandler;

    ReloadOnNotifyTask(UserHomeEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.userHomeView.onRefresh();
    }
}
