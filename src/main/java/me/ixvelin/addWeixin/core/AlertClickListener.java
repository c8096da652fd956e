/*
 * Handles the confirm button of a message alert dialog. A click closes the dialog first, then
 * routes to the stored url through JumpRouter.
 */
package me.ixvelin.addWeixin.core;

import android.view.View;

import me.ixvelin.addWeixin.dialog.MessageAlertDialog;

class AlertClickListener implements View.OnClickListener {
	AlertClickListener(GoldTipManager manager, MessageAlertDialog dialog, String url) {
		this.manager = manager;
		this.dialog = dialog;
		this.url = url;
	}

	final GoldTipManager manager;
	final MessageAlertDialog dialog;
	final String url;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		JumpRouter.jump(url);
	}
}
