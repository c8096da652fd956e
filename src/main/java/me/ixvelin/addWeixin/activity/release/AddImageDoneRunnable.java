/*
 * UI-thread callback that redraws the media view of the activity reached through the owning
 * AddImageRunnable.
 */
package me.ixvelin.addWeixin.activity.release;

class AddImageDoneRunnable
        implements Runnable {
    AddImageDoneRunnable(AddImageRunnable arg) {
        owner = arg;
    }

    public void run() {
        owner.activity.refreshMediaView();
    }

    final AddImageRunnable owner;
}
