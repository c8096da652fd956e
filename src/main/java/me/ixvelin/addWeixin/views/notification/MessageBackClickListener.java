/*
 * Handles the message page's back image by asking the shared page manager to show the previous
 * page.
 */
package me.ixvelin.addWeixin.views.notification;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;

class MessageBackClickListener implements View.OnClickListener {
    final MessageView messageView;

    MessageBackClickListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onClick(View v) {
        PageManager.getInstance().goToPreviousPage();
    }
}
