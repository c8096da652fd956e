/*
 * Click handler for a comment row's button that opens the full feed detail page. It builds the
 * request from the feed and subject objects that the cell stored on its last bind.
 */
package me.ixvelin.addWeixin.cell.message;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

// go to feed comment
class CommentButtonClick implements View.OnClickListener {
    final MsgCommentCell cell;

    CommentButtonClick(MsgCommentCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        String feedUrl = cell.feed.getString("next");
        String feedId = cell.feed.getString("id");
        String userName = cell.subject.getString("name");
        // The subject's "id" goes into the user-URL argument of the page request, next to its
        // "name".
        String userUrl = cell.subject.getString("id");
        PageManager.getInstance().showPage(ViewRouter.createFeedDetailPageFull(feedUrl, feedId, true, userName, userUrl, null, null));
    }
}
