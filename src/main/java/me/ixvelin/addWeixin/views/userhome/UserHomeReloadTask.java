/*
 * Runnable posted by the user home event receiver. On the UI thread it refreshes the home page,
 * depending on the event type and whether the viewer owns the page.
 */
package me.ixvelin.addWeixin.views.userhome;

class UserHomeReloadTask implements Runnable {
    final UserHomeEventListener listener;
    final int eventType;


    UserHomeReloadTask(UserHomeEventListener listener, int eventType) {
        this.listener = listener;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        // event 18 always reloads; event 24 only on the owner's own page
        if (eventType == 18) {
            listener.homeView.onRefresh();
        } else if (eventType == 24) {
            if (listener.homeView.isOwner) {
                listener.homeView.onRefresh();
            }
        }
    }
}
