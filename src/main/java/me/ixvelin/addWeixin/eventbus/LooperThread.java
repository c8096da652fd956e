/*
 * Starts a maximum-priority thread with its own Looper and blocks the constructor until that
 * Looper exists, so getLooper never returns null after construction. run prepares the Looper and
 * publishes it under the shared lock, then loops forever.
 */
package me.ixvelin.addWeixin.eventbus;

import android.os.Looper;

public class LooperThread implements Runnable {
	private final Object lock = new Object();

	private Looper looper;

	public LooperThread(String processName) {
		Thread th = new Thread(null, this, processName);
		th.setPriority(Thread.MAX_PRIORITY);
		th.start();
		synchronized (lock) {
			while (looper == null) {
				try {
					// Interrupts are ignored, and the loop rechecks looper so that spurious
					// wakeups keep waiting.
					lock.wait();
				} catch (InterruptedException ex) {
				}
			}
		}
	}

	public Looper getLooper() {
		return looper;
	}

	@Override
	public void run() {
		synchronized (lock) {
			Looper.prepare();
			looper = Looper.myLooper();
			lock.notifyAll();
		}
		Looper.loop();
	}

}
