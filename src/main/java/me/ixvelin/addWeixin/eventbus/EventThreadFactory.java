/*
 * Thread factory that names threads EventMg Callback #1, #2 and so on; the atomic counter gives
 * concurrent calls distinct numbers.
 */
package me.ixvelin.addWeixin.eventbus;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class EventThreadFactory implements ThreadFactory {
	private final AtomicInteger counter = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "EventMg Callback #"
				+ counter.getAndIncrement());
	}
}
