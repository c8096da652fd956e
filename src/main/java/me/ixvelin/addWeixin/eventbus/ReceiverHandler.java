/*
 * Runs queued ReceiverCalls on its looper thread. Only messages with what 0 and a non-null object
 * are handled, and a receiver that has been collected is skipped.
 */
package me.ixvelin.addWeixin.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import me.ixvelin.addWeixin.log.Logger;

class ReceiverHandler extends Handler {
	public ReceiverHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && msg.obj != null) {
			ReceiverCall call = (ReceiverCall) msg.obj;
			// Catching Throwable keeps one failing receiver from stopping this looper thread; the
			// error is logged instead.
			try {
				if (call.receiver != null) {
					call.receiver.onEvent(call.code, call.receiver, call.data);
				}
			} catch (Throwable t) {
				Logger.debug("EventMg", "execute error>>"+t.toString());
			}
		}
	}
}
