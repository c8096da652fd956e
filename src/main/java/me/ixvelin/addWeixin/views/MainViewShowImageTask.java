/*
 * Displays UserManager.avatarUrl in MainView's head image, cropped to a circle.
 * MainViewEventListener posts this task to the root view on event 23.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

class MainViewShowImageTask implements Runnable {

    final MainViewEventListener mainViewEventListener;

    MainViewShowImageTask(MainViewEventListener mainViewEventListener) {
        this.mainViewEventListener = mainViewEventListener;
    }

    @Override
    public void run() {
        ImageItem item = new ImageItem(UserManager.avatarUrl);
        // The circle flag is set before display, so the item carries it when loading starts.
        item.setCircle(true);
        ImageLoader.getInstance().display(item,mainViewEventListener.mainView.userHead);
    }
}
