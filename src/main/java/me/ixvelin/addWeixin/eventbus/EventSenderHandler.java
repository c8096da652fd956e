/*
 * Runs on the EventSender looper thread and turns each envelope message from EventBus.enqueue into
 * a BusEvent. It queues that event and then wakes EventMonitor.
 */
package me.ixvelin.addWeixin.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EventSenderHandler extends Handler {
    public EventSenderHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        EventEnvelope envelope = (EventEnvelope) msg.obj;
        if (msg.arg1 == 1) { //sticky事件，那就是需要等到程序允许的时候再执行的事件
            BusEvent event = new BusEvent(msg.what, true);
            event.setData(envelope.data);
            // arg2 carries the enqueue duration, so any nonzero delay, such as post's 200, marks
            // the event quick, and zero leaves it not quick.
            if (msg.arg2 == 0) {
                event.setQuick(false);
            } else {
                event.setQuick(true);
            }
            envelope.bus.backgroundQueue.offer(event);
        } else {
            BusEvent event = new BusEvent(msg.what, false);
            event.setData(envelope.data);
            if (msg.arg2 == 0) {
                event.setQuick(false);
            } else {
                event.setQuick(true);
            }
            envelope.bus.eventQueue.offer(event);
        }
        envelope.bus.wakeMonitor();
        // Releases the envelope and its payload from the Message once the event has been queued.
        msg.obj = null;
    }
}
