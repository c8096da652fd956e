/*
 * Read-only event contract that EventMonitor uses to pick the queue, the receivers and the
 * dispatch thread.
 */
package me.ixvelin.addWeixin.eventbus;

public interface Event {
    public Object getData();
    public int getCode();
    public boolean isSticky();
	public boolean isQuick();
}
