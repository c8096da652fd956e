/*
 * Focuses the tag input box and shows the keyboard for it. ShowTagsInputListener posts this with a
 * delay so the box is already visible when it runs.
 */
package me.ixvelin.addWeixin.activity;

import me.ixvelin.addWeixin.util.ViewUtil;

class RequestFocusRunnable implements Runnable {

    final ShowTagsInputListener owner;

    RequestFocusRunnable(ShowTagsInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.editText.requestFocus();
        ViewUtil.showKeyboard(owner.activity, owner.activity.editText);
    }
}
