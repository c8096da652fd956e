/*
 * Opens the feed detail page when a grid image is tapped, and in feed mode logs an image-click
 * analytics event first.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.net.Uri;
import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class FeedGridImageClick implements View.OnClickListener {
    final FeedGridCell cell;

    FeedGridImageClick(FeedGridCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        String next = cell.data.getString("next");

        String id = cell.data.getString("id");

        // Only an explicit false logs the event; null or true skip it. The logged id is the id
        // query parameter of the next URI, not the id field of data.
        if (cell.isUserHome != null && !cell.isUserHome) {
            Uri uri = Uri.parse(next);
            String nid = uri.getQueryParameter("id");

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("id", nid);
            AnalyticsHelper.trackEvent("tag_click_image", data);
        }

        PageManager.getInstance().showPage(ViewRouter.createFeedDetailPage(next, id, false));
    }
}
