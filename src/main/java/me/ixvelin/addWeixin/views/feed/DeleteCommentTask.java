/*
 * Handles event 29: takes the id from the JSONObject args, stores an empty value under it through
 * UserManager, and redraws the card header from the current info.
 */
package me.ixvelin.addWeixin.views.feed;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.UserManager;

class DeleteCommentTask implements Runnable {
    final CommentEventHandler handler;
    final Object args;

    DeleteCommentTask(CommentEventHandler handler, Object args) {
        this.handler = handler;
        this.args = args;
    }

    @Override
    public void run() {
        // Args that are not a JSONObject, or any other failure, are printed and skipped.
        try {
            JSONObject param= (JSONObject) args;
            UserManager.putParam(param.getString("id"), "");
            handler.detailView.cardHeader.bind(handler.detailView.handler.getInfo(),0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
