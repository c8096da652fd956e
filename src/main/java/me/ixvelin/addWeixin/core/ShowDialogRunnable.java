/*
 * Posted by ShowSuccessRunnable with an 800 ms delay to show the reward dialog.
 */
package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.dialog.CreateCardSuccessDialog;

class ShowDialogRunnable implements Runnable {
    final ShowSuccessRunnable owner;
    final CreateCardSuccessDialog dialog;

    ShowDialogRunnable(ShowSuccessRunnable showSuccessRunnable, CreateCardSuccessDialog createCardSuccessDialog) {
        this.owner = showSuccessRunnable;
        this.dialog = createCardSuccessDialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
