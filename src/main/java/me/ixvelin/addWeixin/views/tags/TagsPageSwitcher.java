/*
 * Runnable that moves the tags view's pager to the page one past its stored position.
 */
package me.ixvelin.addWeixin.views.tags;

class TagsPageSwitcher implements Runnable {
    final TagsView tagsView;
    final int position;

    TagsPageSwitcher(TagsView view, int i) {
        tagsView = view;
        position = i;
    }

    @Override
    public void run() {
        tagsView.pager.setCurrentItem(position + 1);
    }
}
