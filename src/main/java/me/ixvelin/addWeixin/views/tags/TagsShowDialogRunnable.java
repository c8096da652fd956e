/*
 * Loads the image at UserManager.avatarUrl into the TagsView's userHead view, with the circle
 * option set, after TagsEventListener posts it for event target 23.
 */
package me.ixvelin.addWeixin.views.tags;

import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

class TagsShowDialogRunnable implements Runnable {
    final TagsEventListener listener;

    TagsShowDialogRunnable(TagsEventListener tagsEventListener) {
        listener = tagsEventListener;
    }

    @Override
    public void run() {
        ImageItem item = new ImageItem(UserManager.avatarUrl);
        item.setCircle(true);
        ImageLoader.getInstance().display(item, listener.tagsView.userHead);
    }
}
