/*
 * Moves the alert queue forward. When a message alert dialog closes, GoldTipManager shows its next
 * pending item, if one is left.
 */
package me.ixvelin.addWeixin.core;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnDismissListener {
	final GoldTipManager manager;

	AlertDismissListener(GoldTipManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		manager.showNextItem();
	}
}
