/*
 * Receives event bus events for the user home view and posts a matching task to the root view's
 * queue, so the work runs on the UI thread after the current call returns. The tasks cover
 * reloads, scrolling to a feed, the faved flag, a new comment and vote counts. Returns 0 for every
 * event.
 */
package com.lantafen.view;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class UserHomeEventHandler implements EventReceiver {
    final CardUserHomeView userHomeView;

    UserHomeEventHandler(CardUserHomeView userHomeView) {
        this.userHomeView = userHomeView;
    }
    
    @Override
    public int onEvent(final int eventType, final EventReceiver sender, final Object data) {
    	
        // Type 35 is tested on its own, outside the else-if chain that starts with 34, so matching
        // it does not stop the later checks.
        if (eventType == 35) {
            userHomeView.getRootView().post(new ReloadOnEventTask(this));
        }
        if (eventType == 34) {
            userHomeView.getRootView().post(new ReloadOnNotifyTask(this));
        }
        else if (eventType == 18) {
        	userHomeView.getRootView().post(new ScrollToFeedTask(this, data));
        }
        else if(eventType == 29)
        {
        	// The try covers only creating and posting the task; errors while the task runs are
        	// caught inside each task.
        	try
        	{
        		userHomeView.getRootView().post(new FavedUpdateTask(this, data));
         	}catch(Exception ex)
        	{
        		ex.printStackTrace();
        	}
        }
        else if(eventType == 14)
        {
        	try
        	{
        		userHomeView.getRootView().post(new CommentAddTask(this, data));
        	}catch(Exception ex)
        	{
        		ex.printStackTrace();
        	}
        }
        else if(eventType == 28)
        {
        	try{
        		userHomeView.getRootView().post(new VoteUpdateTask(this, data));
        	}catch(Exception ex)
        	{
        		ex.printStackTrace();
        	}
        }
        return 0;
    }
}
