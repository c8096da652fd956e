/*
 * Callback run on a receiver handler thread; its return value is ignored.
 */
package me.ixvelin.addWeixin.eventbus;

public interface EventReceiver {
	public int onEvent(int code, EventReceiver receiver, Object data);
}
