/*
 * Background thread that drains an EventBus's two queues and fans each event out to the receivers
 * registered for its code. eventQueue is checked first on every pass, and backgroundQueue is
 * served only when eventQueue is empty. Each receiver gets its own ReceiverCall posted to
 * slowHandler or quickHandler, chosen by the event's quick flag, so receiver code never runs on
 * this thread. The loop ends when running becomes false or a wait is interrupted.
 */
package me.ixvelin.addWeixin.eventbus;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Vector;

class EventMonitor extends Thread {
	final EventBus bus;

	public EventMonitor(EventBus bus) {
		super("EventMonitor");
		this.bus = bus;
	}

	@Override
	public void run() {
		while (bus.running) {
			// Any Throwable from one pass is swallowed, so the loop keeps running.
			try {
				Event event = null;
				try {
					if (bus.eventQueue != null && bus.eventQueue.size() > 0) {
						if (bus.enabled && !bus.ready) { //已启用但尚未就绪时，稍后再处理
							try {
								sleep(100);
							} catch (Exception e) {

							}
							continue;
						}
						while (!bus.eventQueue.isEmpty()) {
							event = (Event) bus.eventQueue.poll();
							int code = event.getCode();

							Vector list = (Vector) bus.receivers.get(code);
							if (list != null) {
								synchronized (bus.lock) {
									if (list.size() == 0) {
										// This continue belongs to the inner queue loop, so it
										// moves on to the next queued event.
										continue;
									}
									Iterator it = list.iterator();
									while (it.hasNext()) { //逐个通知
										WeakReference weakReference = (WeakReference) it
												.next();

										if(event.isQuick()){ //快速执行的事件
											bus.slowHandler
													.sendMessage(bus.slowHandler.obtainMessage(
															0,
															new ReceiverCall(
																	(EventReceiver) weakReference
																			.get(),
																	event.getData(), code)));
										}else{
											bus.quickHandler
													.sendMessage(bus.quickHandler.obtainMessage(
															0,
															new ReceiverCall(
																	(EventReceiver) weakReference
																			.get(),
																	event.getData(), code)));
										}

										// A cleared reference has already produced a ReceiverCall
										// with a null receiver, which ReceiverHandler skips; the
										// entry is pruned here while the lock is held.
										if (weakReference.get() == null) {
											it.remove();
										}

									}
								}
							}
						}
					} else {
						if (bus.backgroundQueue != null && bus.backgroundQueue.size()>0) {
							// Background events stay queued, and the thread rechecks every 200 ms,
							// until the bus is both enabled and ready.
							if(bus.enabled && bus.ready){
								while (!bus.backgroundQueue.isEmpty()) {
									event = (Event) bus.backgroundQueue.poll();
									int code = event.getCode();

									if (event.isSticky()) { // sticky事件在客户端未放行时，
										if (!bus.enabled) { // 不执行事件的接收函数
											continue;
										}
									}

									Vector list = (Vector) bus.receivers.get(code);
									if (list != null) {
										synchronized (bus.lock) {
										Iterator it = list.iterator();
										while (it.hasNext()) { // 逐个通知
											WeakReference weakReference = (WeakReference) it.next();

											if(event.isQuick()){ //快速执行的事件
												bus.slowHandler.obtainMessage(0,new ReceiverCall(
																(EventReceiver) weakReference.get(),
																event.getData(), code)).sendToTarget();
											}else{
												bus.quickHandler
														.obtainMessage(0,new ReceiverCall(
																(EventReceiver) weakReference
																		.get(),
																event.getData(), code)).sendToTarget();
											}

											if (weakReference.get() == null) {
												it.remove();
											}

										}
										}
									}
								}
							}else {
								try{
									synchronized (this) {
										this.wait(200);
									}
								} catch (InterruptedException e) {
									break;
								}
							}
						} else {
							try {
								synchronized (this) {
									// The queues are rechecked while holding the monitor lock that
									// wakeMonitor also takes, so an event offered just before this
									// point is not slept through.
									if ((bus.eventQueue == null || bus.eventQueue.isEmpty())
											&& (bus.backgroundQueue == null || bus.backgroundQueue.isEmpty())) {
										this.wait();
									}
								}
							} catch (InterruptedException e) {
								break;
							}
						}
						event = null;
					}
				} catch (Throwable t) {
				}
			} catch (Throwable t) {
			}
		}
	}
}
