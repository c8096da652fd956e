/*
 * Click handler that passes the reply target's name and id to the cell's callback.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.view.View;

class FeedCommentReplyClick implements View.OnClickListener{

    final FeedCommentCell cell;
    FeedCommentReplyClick(FeedCommentCell cell){
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        if (cell.sbjName != null && cell.sbjName.length() > 0) {
            cell.userNameCallback.onAction(cell.sbjName, cell.sbjId);
        } else {
            // Without a target name the callback still fires, with both values null, where the tap
            // handler fires nothing.
            cell.userNameCallback.onAction(null, null);
        }
    }
}
