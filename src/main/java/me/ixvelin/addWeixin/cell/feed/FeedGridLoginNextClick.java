/*
 * Opens the feed detail page for a grid cell's post with the third flag set to true, or shows a
 * no-network toast when offline.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.app.Activity;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.ToastUtil;

class FeedGridLoginNextClick implements View.OnClickListener {
    final FeedGridCell cell;

    FeedGridLoginNextClick(FeedGridCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        // The network check comes first, so no page is pushed while offline.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast((Activity) cell.getContext(), cell.getResources().getString(R.string.no_network));
        } else {
            String id = cell.data.getString("id");
            String next = cell.data.getString("next");
            PageManager.getInstance().showPage(ViewRouter.createFeedDetailPage(next, id, true));
        }
    }
}
