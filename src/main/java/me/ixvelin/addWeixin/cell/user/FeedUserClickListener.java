/*
 * Handles a tap on a feed user cell by jumping to the cell's next link, first logging a
 * tag_click_user event with that link's id unless the current page is a FeedDetailView.
 */
package me.ixvelin.addWeixin.cell.user;

import android.net.Uri;
import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.JumpRouter;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.views.feed.FeedDetailView;

class FeedUserClickListener implements View.OnClickListener {
   final  FeedUserCell cell;

    FeedUserClickListener(FeedUserCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        // Tracking and jump share one try block, so a failure while parsing or tracking also skips
        // the jump.
        try {
            if(!(PageManager.getInstance().getCurrentView() instanceof FeedDetailView)) {
                HashMap<String,String> map = new HashMap<>();
                Uri uri = Uri.parse(cell.data.getString("next"));
                String id = uri.getQueryParameter("id");
                map.put("id",id);
                AnalyticsHelper.trackEvent("tag_click_user",map);
            }
            JumpRouter.jump(cell.data.getString("next"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
