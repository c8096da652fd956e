/*
 * Forwards event bus events for a card view onto its root view's UI-thread queue: type 14 posts an
 * AddCommentTask, type 28 a VoteUpdateTask, and other types are ignored.
 */
package com.lantafen;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class CardEventListener implements EventReceiver {
	final BaseCommonCardView cardView;

	CardEventListener(BaseCommonCardView baseCommonCardView) {
		cardView = baseCommonCardView;
	}

	@Override
	public int onEvent(int eventType, EventReceiver receiver, Object data) {
		switch (eventType) {
		case 14: // comment added
			try {
				cardView.getRootView().post(new AddCommentTask(this, data));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 28: // vote changed
			try {
				cardView.getRootView().post(new VoteUpdateTask(this, data));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// The same 0 is returned whatever the event type.
		return 0;
	}

}
