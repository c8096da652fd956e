/*
 * Pairs one receiver with an event's code and data for delivery by ReceiverHandler.
 */
package me.ixvelin.addWeixin.eventbus;

class ReceiverCall {
	EventReceiver receiver;
	Object data;
	int code;

	ReceiverCall(EventReceiver receiver, Object data, int code) {
		this.receiver = receiver;
		this.data = data;
		this.code = code;
	}
}
