/*
 * UI-thread callback that redraws the media view of the activity reached through the owning
 * AddImagesThread.
 */
package me.ixvelin.addWeixin.activity.release;

class AddImagesDoneRunnable
        implements Runnable {
    AddImagesDoneRunnable(AddImagesThread arg) {
        owner = arg;
    }

    public void run() {
        owner.activity.refreshMediaView();
    }

    final AddImagesThread owner;
}
