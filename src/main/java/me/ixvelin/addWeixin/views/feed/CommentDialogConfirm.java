/*
 * Sends a comment once its confirm dialog completes, then empties the detail view's input box.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Dialog;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.core.InteractionManager;
import me.ixvelin.addWeixin.dialog.DialogDoneCallback;

class CommentDialogConfirm implements DialogDoneCallback {
    final FeedDetailView detailView;
    final String targetId;
    final String content;

    CommentDialogConfirm(FeedDetailView detailView, String targetId, String content) {
        this.detailView = detailView;
        this.targetId = targetId;
        this.content = content;
    }

    @Override
    public void onDialogDone(Dialog dialog) {
        // replyCommentId is read here at confirm time, not captured in the constructor, so the
        // reply target set on the detail view when the dialog finishes is the one sent.
        InteractionManager.getInstance().addComment(MainActivity.getInstance(), targetId, content, detailView.replyCommentId);
        detailView.inputEdit.setText("");
    }

}
