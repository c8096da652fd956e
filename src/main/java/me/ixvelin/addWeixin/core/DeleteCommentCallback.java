/*
 * Confirm listener for the delete-comment dialog opened by
 * InteractionManager.confirmDeleteComment. When the dialog is confirmed, it uses the manager's
 * shared loading dialog, creating it first if there is none, and sends comment_del for the stored
 * id through the manager's requester. The result comes back through InteractionManager's listener
 * methods.
 */
package me.ixvelin.addWeixin.core;

import android.app.Dialog;
import android.content.Context;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.dialog.DialogDoneCallback;
import me.ixvelin.addWeixin.widget.LoadingDialog;

class DeleteCommentCallback implements DialogDoneCallback {
    final Context context;
    final InteractionManager manager;
    final String replyFeedId;

    DeleteCommentCallback(InteractionManager interactionManager, Context context, String s) {
        this.manager = interactionManager;
        this.context = context;
        this.replyFeedId = s;
    }

    @Override
    public void onDialogDone(Dialog dialog) {
        try {
            if (manager.loadingDialog == null) {
                this.manager.loadingDialog = new LoadingDialog(this.context);
            }
            this.manager.loadingDialog.setLoadingText("正在删除评论，请稍候...");
            // VoteHandler shows the loading dialog for message 2 after 50 ms; onSuccess removes
            // message 2, so a reply that comes first keeps the dialog from showing.
            this.manager.handler.sendEmptyMessageDelayed(2, 50L);
            ApiRequest apiRequest = ApiRequest.create(0, ApiMethod.comment_del);
            apiRequest.putParam("id", this.replyFeedId);
            this.manager.requestManager.send(apiRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
