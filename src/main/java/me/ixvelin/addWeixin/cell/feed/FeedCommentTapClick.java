/*
 * Click handler that passes the comment subject's name and id to the cell's callback.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.view.View;

class FeedCommentTapClick implements View.OnClickListener{
    final FeedCommentCell cell;
    FeedCommentTapClick(FeedCommentCell cell){
        this.cell = cell;
    }
    @Override
    public void onClick(View v) {
        // A null or empty subject name fires no callback.
        if (cell.sbjName != null && cell.sbjName.length() > 0) {
            cell.userNameCallback.onAction(cell.sbjName, cell.sbjId);
        }
    }
}
