/*
 * Posted by ShowSuccessRunnable with a 2800 ms delay to close the reward dialog.
 */
package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.dialog.CreateCardSuccessDialog;

class DismissDialogRunnable implements Runnable {
    final ShowSuccessRunnable owner;
    final CreateCardSuccessDialog dialog;

    DismissDialogRunnable(ShowSuccessRunnable showSuccessRunnable, CreateCardSuccessDialog createCardSuccessDialog) {
        this.owner = showSuccessRunnable;
        this.dialog = createCardSuccessDialog;
    }

    @Override
    public void run() {
        // The isShowing check skips a dialog that the user has already closed.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
