/*
 * Maps event bus targets to UI work on a TagsView: target 23 posts TagsShowDialogRunnable and
 * target 20 posts TagsRefreshRunnable. Other targets are ignored, and 0 is always returned.
 */
package me.ixvelin.addWeixin.views.tags;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class TagsEventListener implements EventReceiver {
    final TagsView tagsView;

    TagsEventListener(TagsView tagsView2) {
        tagsView = tagsView2;
    }

    @Override
    public int onEvent(int target, EventReceiver thiz, Object msg) {
        if (target == 23) {
            tagsView.getRootView().post(new TagsShowDialogRunnable(this));
        } else if (target == 20) {
            tagsView.getRootView().post(new TagsRefreshRunnable(this));
        }
        return 0;
    }
}
