/*
 * Opens the feed detail page for a grid cell's post with the flag set to false, using its id and
 * next fields and no network check.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class FeedGridNextClick implements View.OnClickListener {
    final FeedGridCell cell;

    FeedGridNextClick(FeedGridCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        String id = cell.data.getString("id");
        String next = cell.data.getString("next");
        PageManager.getInstance().showPage(ViewRouter.createFeedDetailPage(next, id, false));
    }
}
