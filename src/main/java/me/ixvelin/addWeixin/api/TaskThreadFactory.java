/*
 * Names each result-dispatch pool thread "SuccessTask #n", counting from 1 with an atomic counter
 * so threads created concurrently still get distinct numbers.
 */
package me.ixvelin.addWeixin.api;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory { 
	private final AtomicInteger threadCount = new AtomicInteger(1); 
	@Override 
	public Thread newThread(Runnable runnable) { 
		return new Thread(runnable, "SuccessTask #" + threadCount.getAndIncrement()); 
	} 
}
