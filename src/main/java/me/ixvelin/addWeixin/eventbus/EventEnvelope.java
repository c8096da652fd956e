/*
 * Carries a posted payload and its bus through senderHandler's message queue.
 */
package me.ixvelin.addWeixin.eventbus;

class EventEnvelope {
	public Object data;
	public EventBus bus;
}
