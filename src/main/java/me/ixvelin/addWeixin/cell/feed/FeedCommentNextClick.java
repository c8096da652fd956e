/*
 * Click handler that opens the route stored in the comment subject's next field.
 */
package me.ixvelin.addWeixin.cell.feed;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class FeedCommentNextClick implements View.OnClickListener{
    final FeedCommentCell cell;

    FeedCommentNextClick(FeedCommentCell cell){
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        // Expects the comment to hold an sbj object; its next string is passed to the router.
        String next = cell.comment.getJSONObject("sbj").getString("next");
        JumpRouter.jump(next);
    }
}
