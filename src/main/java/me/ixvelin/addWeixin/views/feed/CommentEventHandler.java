/*
 * Routes event-bus notifications to tasks posted on the detail view's root view, so each task runs
 * on the UI thread instead of the thread that delivered the event.
 */
package me.ixvelin.addWeixin.views.feed;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class CommentEventHandler implements EventReceiver {
    final FeedDetailView detailView;

    CommentEventHandler(FeedDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public int onEvent(int eventType, EventReceiver eventReceiver, Object args) {
        if (eventType == 14) {
            detailView.getRootView().post(new CommentSuccessTask(this));
        }else if (eventType == 15) {
            detailView.getRootView().post(new DeleteSuccessTask(this));
        }else if (eventType == 29) {
            detailView.getRootView().post(new DeleteCommentTask(this, args));
        }else if (eventType == 28) {
            try {
                detailView.getRootView().post(new VoteUpdateTask(this, args));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Event types other than 14, 15, 29 and 28 are ignored, and the result is 0 in every case.
        return 0;
    }

}
