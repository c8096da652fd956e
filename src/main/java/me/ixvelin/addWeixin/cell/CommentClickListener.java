/*
 * Click listener bound to a comment cell; its onClick takes no action.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

    final CommentCell commentCell;

    CommentClickListener(CommentCell commentCell) {
        this.commentCell = commentCell;
    }

    @Override
    public void onClick(View v) {
    }

}
