/*
 * Opens the default feed detail page for a gallery cell's post, built from the id and next fields
 * of its data, with no network check.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class FeedGalleryNextClick implements View.OnClickListener{
    final FeedGalleryCell cell;
    FeedGalleryNextClick(FeedGalleryCell cell){
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        String id = cell.data.getString("id");
        String next = cell.data.getString("next");
        PageManager.getInstance().showPage(ViewRouter.createFeedDetailPageDefault(next, id));
    }
}
