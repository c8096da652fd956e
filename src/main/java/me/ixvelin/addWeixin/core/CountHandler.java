/*
 * Android Handler tied to a MessageCountManager. Each incoming message is only passed to the base
 * Handler implementation.
 */
package me.ixvelin.addWeixin.core;

import android.os.Handler;
import android.os.Message;

class CountHandler extends Handler {
	final MessageCountManager manager;

	CountHandler(MessageCountManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
	}
}
