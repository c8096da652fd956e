/*
 * Click listener bound to a comment cell for link clicks; its onClick takes no action.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

class CommentLinkClickListener implements View.OnClickListener {

    final CommentCell commentCell;

    CommentLinkClickListener(CommentCell commentCell) {
        this.commentCell = commentCell;
    }

    @Override
    public void onClick(View v) {
    }

}
