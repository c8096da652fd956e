/*
 * Opens the feed detail page for the post shown in a gallery cell when its large image is tapped,
 * and logs an image-click event with the post id.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import com.alibaba.fastjson.JSONObject;

class GalleryImageClick implements View.OnClickListener {
    final GalleryCell cell;
    final JSONObject data;

    GalleryImageClick(GalleryCell cell, JSONObject data) {
        this.cell = cell;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        String next =  data.getString("next");
        String id =  data.getString("id");

        // This local map shadows the data field; id and next were already read from the field
        // above.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("id", id);
        AnalyticsHelper.trackEvent("tag_click_image", data);

        PageManager.getInstance().showPage(ViewRouter.createFeedDetailPage(next, id, false));
    }
}
