/*
 * Click handler that passes the comment author's name and id to the cell's callback.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.view.View;

class FeedCommentAtClick implements View.OnClickListener{
    final FeedCommentCell cell;
    FeedCommentAtClick(FeedCommentCell cell){
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        // A null or empty author name fires no callback.
        if (cell.userName != null && cell.userName.length() > 0) {
            cell.userNameCallback.onAction(cell.userName, cell.userId);
        }
    }
}
