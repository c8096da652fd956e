/*
 * Runs MainView.updateSubtitle. MainViewEventListener posts this task to the root view when event
 * 20 arrives.
 */
package me.ixvelin.addWeixin.views;

class MainViewRefreshTask implements Runnable {

    final MainViewEventListener mainViewEventListener;

    MainViewRefreshTask(MainViewEventListener mainViewEventListener) {
        this.mainViewEventListener = mainViewEventListener;
    }

    @Override
    public void run() {
        mainViewEventListener.mainView.updateSubtitle();
    }
}
