/*
 * Opens the soft keyboard on the detail view's comment input as a Runnable; the context must be an
 * Activity.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Activity;

import me.ixvelin.addWeixin.util.ViewUtil;

class ShareTask implements Runnable {
    final FeedDetailView detailView;

    ShareTask(FeedDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void run() {
        ViewUtil.showKeyboard((Activity) detailView.getContext(), detailView.inputEdit);
    }
}
