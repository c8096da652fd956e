/*
 * Runnable posted by the evaluate page's event receiver; on the UI thread it leaves the page by
 * going back one page.
 */
package me.ixvelin.addWeixin.views.notification;

import me.ixvelin.addWeixin.core.PageManager;

class EvaluateRefreshTask implements Runnable {
    final EvaluateListener listener;

    EvaluateRefreshTask(EvaluateListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void run() {
        PageManager.getInstance().goToPreviousPage();
    }
}
