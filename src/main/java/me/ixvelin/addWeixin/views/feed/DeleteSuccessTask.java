/*
 * Runs on the UI thread after event 15: hides the keyboard, shows a short deletion toast on the
 * main activity, then reloads the detail view.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Activity;
import android.widget.Toast;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.util.ViewUtil;

class DeleteSuccessTask implements Runnable {
    final CommentEventHandler handler;

    DeleteSuccessTask(CommentEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ViewUtil.hideKeyboardFromField((Activity) handler.detailView.getContext(), handler.detailView.inputEdit);
        Toast.makeText(MainActivity.getInstance(), "删除成功", Toast.LENGTH_SHORT).show();
        handler.detailView.onRefresh();
    }
}
