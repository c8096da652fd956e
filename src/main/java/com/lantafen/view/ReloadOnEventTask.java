/*
 * Reloads the user home view by calling its onRefresh when the task is run.
 */
package com.lantafen.view;

class ReloadOnEventTask implements Runnable {
    final UserHomeEventHandler eventHandler;

    ReloadOnEventTask(UserHomeEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.userHomeView.onRefresh();
    }
}
