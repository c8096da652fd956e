/*
 * Pager adapter for the tag selection dialog: one page per entry in the dialog's tagGroups. Each
 * page view is built by the dialog's createPage, added to the container, and removed again when
 * the pager destroys it.
 */
package me.ixvelin.addWeixin.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class TagsSelectPagerAdapter extends PagerAdapter {
    final TagsSelectDialog dialog;

    TagsSelectPagerAdapter(TagsSelectDialog tagsSelectDialog) {
        this.dialog = tagsSelectDialog;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.dialog.tagGroups.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View createPage = this.dialog.createPage(i);
        viewGroup.addView(createPage);
        return createPage;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page view itself is the key object returned by instantiateItem, so identity
        // comparison matches them.
        return view == obj;
    }
}
