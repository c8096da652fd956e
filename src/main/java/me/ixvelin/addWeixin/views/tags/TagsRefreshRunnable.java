/*
 * Calls TagsView.refreshTitleHint on the UI thread after TagsEventListener posts it for event
 * target 20.
 */
package me.ixvelin.addWeixin.views.tags;

class TagsRefreshRunnable implements Runnable {
    final TagsEventListener listener;

    TagsRefreshRunnable(TagsEventListener tagsEventListener) {
        listener = tagsEventListener;
    }

    @Override
    public void run() {
        listener.tagsView.refreshTitleHint();
    }
}
