/*
 * Moves the alert queue forward. When a gold dialog closes, GoldTipManager shows its next pending
 * item, if one is left.
 */
package me.ixvelin.addWeixin.core;

import android.content.DialogInterface;

class GoldDismissListener implements DialogInterface.OnDismissListener {
	final GoldTipManager manager;

	GoldDismissListener(GoldTipManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		manager.showNextItem();
	}
}
