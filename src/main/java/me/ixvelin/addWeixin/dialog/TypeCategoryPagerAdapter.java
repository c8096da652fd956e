/*
 * Pager adapter for the category dialog, with one page per entry in its interestPages. Each page
 * is a GridView built by the dialog's createGrid, added to the container, and removed when the
 * pager destroys it.
 */
package me.ixvelin.addWeixin.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

class TypeCategoryPagerAdapter extends PagerAdapter {
    final typeCategoryDialog dialog;

    TypeCategoryPagerAdapter(typeCategoryDialog categorydialog) {
        this.dialog = categorydialog;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.dialog.interestPages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        GridView createGrid = this.dialog.createGrid(i);
        viewGroup.addView(createGrid);
        return createGrid;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The grid itself is the key object returned by instantiateItem, so identity comparison
        // matches them.
        return view == obj;
    }
}
