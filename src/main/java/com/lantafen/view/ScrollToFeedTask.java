/*
 * Finds the loaded item whose "id" equals the event's string payload and stores its list position
 * in initialIndex for a later scroll. It then always refreshes the view. A null payload or no
 * match leaves initialIndex unchanged but still refreshes.
 */
package com.lantafen.view;

class ScrollToFeedTask implements Runnable {
    final UserHomeEventHandler eventHandler;
    final Object data;

    ScrollToFeedTask(UserHomeEventHandler eventHandler, Object data) {
        this.eventHandler = eventHandler;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            if (data != null) {
                String feedId = (String)data;
                int i = 0;
                
                while (i < eventHandler.userHomeView.handler.getItems().size()) {
                    if (eventHandler.userHomeView.handler.getItems().getJSONObject(i).getString("id").equals(feedId)) {
                        // the list has a header row, so the feed sits one position later
                        eventHandler.userHomeView.initialIndex = i+1;
                        break;
                    }
                    
                    i++;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // This call sits outside the try, so the refresh also happens when the search throws.
        eventHandler.userHomeView.onRefresh();
    }
}
