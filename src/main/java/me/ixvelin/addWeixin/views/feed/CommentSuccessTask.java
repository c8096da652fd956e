/*
 * After event 14, hides the keyboard, clears the reply target and resets the hint, then reloads
 * the detail view.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Activity;

import me.ixvelin.addWeixin.util.ViewUtil;

class CommentSuccessTask implements Runnable {
    final CommentEventHandler handler;

    CommentSuccessTask(CommentEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ViewUtil.hideKeyboardFromField((Activity) handler.detailView.getContext(), handler.detailView.inputEdit);
        // This empty id is what CommentDialogConfirm passes on the next send.
        handler.detailView.replyCommentId = "";
        handler.detailView.inputEdit.setHint("输入评论...");
        handler.detailView.onRefresh();
    }
}
