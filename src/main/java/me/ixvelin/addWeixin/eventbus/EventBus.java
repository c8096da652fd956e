/*
 * Process-wide event bus keyed by integer codes. post and enqueue wrap data in an EventEnvelope
 * and send it through senderHandler, with an optional delay. That handler's thread turns the
 * envelope into a BusEvent on eventQueue or backgroundQueue and wakes the EventMonitor thread. The
 * monitor looks up the weakly held receivers registered for the code and posts one ReceiverCall
 * per receiver to a receiver handler thread. The receivers table is static and shared by every
 * instance; register, unregister and the monitor's dispatch synchronize on the instance's lock.
 */
package me.ixvelin.addWeixin.eventbus;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

public class EventBus {
	// 订阅事件表
	static Hashtable receivers = new Hashtable();
	// 处理事件类

	static ReceiverHandler slowHandler = new ReceiverHandler(new LooperThread(
			"SlowEventHandler").getLooper());

	/**
	 * Each static handler is created at class load, and LooperThread's constructor blocks until
	 * that handler's looper thread is running.
	 */
	static ReceiverHandler quickHandler = new ReceiverHandler(new LooperThread(
			"QuickEventHandler").getLooper());

	private static final ThreadFactory threadFactory = new EventThreadFactory();

	private static EventSenderHandler senderHandler = new EventSenderHandler(
			new LooperThread("EventSender").getLooper());

	private static EventBus instance = null;


	/**
	 * Read by EventMonitor: eventQueue delivery pauses while enabled is true and ready is false,
	 * and backgroundQueue delivery needs both to be true.
	 */
	public static boolean enabled = true;

	public static boolean ready = true;

	public boolean running;
	private EventMonitor monitor;

	BlockingQueue eventQueue;
	BlockingQueue backgroundQueue;
	Object lock;

	public EventBus() {
		running=true;
		eventQueue = new LinkedBlockingQueue();
		backgroundQueue = new LinkedBlockingQueue();
		lock = new Object();
		monitor = new EventMonitor(this);
		monitor.start();
	}

	/**
	 * Lazily creates one shared bus; the constructor starts the monitor thread, so the first call
	 * spawns that thread.
	 */
	public synchronized static EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}

		return instance;
	}

	final void wakeMonitor() {
		if (monitor != null) {
			synchronized (monitor) {
				monitor.notifyAll();
			}
		}
	}

	/**
	 * The 200 ms delay also travels as arg2, so EventSenderHandler marks every posted event quick;
	 * two posts of code 5 within 200 ms deliver only the first one's data.
	 */
	public void post(int code, Object data) {
		int luose = 200;
		enqueue(code, data, false, luose);
	}


	// 防抖动：延时发送时，同一事件未发出前不再重复入队
	public void enqueue(int code, Object data, boolean sticky, int duration) {
		EventEnvelope envelope = new EventEnvelope();
		envelope.data = data;
		envelope.bus = this;
		if (duration == 0) {
			Message msg = Message.obtain(senderHandler, code, (sticky ? 1 : 0),
					duration, envelope);
			senderHandler.sendMessage(msg);
		} else {
			if (!senderHandler.hasMessages(code)) {
				Message msg = Message.obtain(senderHandler, code,
						(sticky ? 1 : 0), duration, envelope);
				senderHandler.sendMessageDelayed(msg, duration);
			}
		}
	}

	/**
	 * Receivers are held by weak references, so registration alone does not keep a receiver alive;
	 * registering the same receiver twice for one code is ignored.
	 */
	public void register(int code, EventReceiver receiver) {
		if (receiver == null) {
			throw new RuntimeException("can't reg null Receiver!");
		}
		synchronized (lock) {
			Vector list = (Vector) receivers.get(code);
			if (list != null) {
				Iterator it = list.iterator();
				if (containsReceiver(it, receiver)) {
					return;
				}
				list.add(new WeakReference(receiver));
			} else {
				list = new Vector();
				list.add(new WeakReference(receiver));
			}
			receivers.put(code, list);
		}
	}

	public void removeFromList(Vector l, EventReceiver r) {
		if (l != null) {
			Iterator it = l.iterator();
			int count = 0;
			while (it.hasNext()) {
				WeakReference weakReference = (WeakReference) it.next();
				EventReceiver rec = (EventReceiver) weakReference.get();
				if (r.equals(rec)) {
					it.remove();
				}
				count++;
			}
		}
	}

	/**
	 * Removes the receiver from the list of every code but leaves emptied lists in the table.
	 */
	public void unregister(EventReceiver r) {
		if (r != null) {
			synchronized (lock) {
				for (Map.Entry<Integer,Vector> entry : ((Set<Map.Entry<Integer,Vector>>)receivers.entrySet())) {
					Vector l = entry.getValue();
					removeFromList(l, r);
				}
			}
		}
	}

	public boolean containsReceiver(Iterator it, EventReceiver r) {
		if (it == null || r == null) {
			return false;
		}
		while (it.hasNext()) {
			WeakReference weakReference = (WeakReference) it.next();
			if (weakReference != null) {
				EventReceiver rec = (EventReceiver) weakReference.get();
				if (r.equals(rec)) {
					return true;
				}
			}
		}
		return false;
	}

}
