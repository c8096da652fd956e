/*
 * Brings up the soft keyboard on the detail view's comment input when clicked; the context must be
 * an Activity.
 */
package me.ixvelin.addWeixin.views.feed;

import android.app.Activity;
import android.view.View;

import me.ixvelin.addWeixin.util.ViewUtil;

/**
 * 点击弹出评论输入键盘
 */
class ShareClickListener implements View.OnClickListener {
    final FeedDetailView detailView;

    ShareClickListener(FeedDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        ViewUtil.showKeyboard((Activity) detailView.getContext(), detailView.inputEdit);
    }
}
