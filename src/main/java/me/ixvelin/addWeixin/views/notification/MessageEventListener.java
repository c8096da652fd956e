/*
 * Event-bus receiver for the message page. It turns each event type it handles into a task posted
 * onto the root view, so the work runs on the UI thread. Types 26, 19, 21 and 22 each end in the
 * view's onRefresh, while type 20 only updates the tab dots; all other types are ignored.
 */
package me.ixvelin.addWeixin.views.notification;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class MessageEventListener implements EventReceiver {
    final MessageView messageView;

    MessageEventListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public int onEvent(int eventType, EventReceiver receiver, Object data) {
        if(eventType == 26){
            messageView.getRootView().post(new MessageHeaderRefreshTask(this));
        }else if(eventType == 19){
            //更新页面
            messageView.getRootView().post(new MessageListRefreshTask(this));
        }else if(eventType == 20){
            messageView.getRootView().post(new MessageTabRefreshTask(this));
        }else if(eventType == 21){
            messageView.getRootView().post(new MessageFilterRefreshTask(this));
        }else if(eventType == 22){
            messageView.getRootView().post(new MessageDataRefreshTask(this));
        }

        return 0;
    }
}
