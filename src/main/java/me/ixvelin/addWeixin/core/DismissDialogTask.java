/*
 * Delayed task that closes a gold dialog only if it is still on screen, so a dialog the user
 * already closed is left alone.
 */
package me.ixvelin.addWeixin.core;

import me.ixvelin.addWeixin.dialog.CreateCardSuccessDialog;

class DismissDialogTask implements Runnable {
	DismissDialogTask(GoldTipManager manager, CreateCardSuccessDialog dialog) {
		this.manager = manager;
		this.dialog = dialog;
	}

	final GoldTipManager manager;
	final CreateCardSuccessDialog dialog;

	@Override
	public void run() {
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
