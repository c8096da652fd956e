/*
 * Relays the view pager's page events to a BaseCardPager and adds paging logic on selection.
 */
package com.lantafen;

import android.view.View;

import me.ixvelin.addWeixin.log.Logger;

class CardPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener {

    public void onPageScrollStateChanged(int i) {
        pager.onPageScrollStateChanged(i);
    }

    public void onPageScrolled(int i, float f, int j) {
        pager.onPageScrolled(i, f, j);
        Logger.info("HugoTestCardScrollView", ">>>>>>>>>>>" + f);
    }

    public void onPageSelected(int i) {
        if(i > pager.maxPosition) {
            pager.maxPosition = i;
        }
        // Example: with 20 items, selecting page 16 at a new maximum calls loadNextPage; page 15
        // does not, nor does returning to 16 after reaching 18.
        if(i > -5 + pager.adapter.getCount() && i >= pager.maxPosition)
            pager.loadNextPage();
        for(int j = 0; j < pager.pager.getChildCount(); j++) {
            View view = pager.pager.getChildAt(j);
            // Scrolls the child tagged with the previous index back to its top.
            if(view.getTag().equals(Integer.valueOf(i - 1)))
                view.scrollTo(0, 0);
        }
        // Pull-to-refresh is turned off after every page selection.
        pager.refreshLayout.setEnabled(false);
        pager.onPageSelected(i);
    }

    CardPageChangeListener(BaseCardPager basecardpager)
    {
        pager = basecardpager;
    }

    final BaseCardPager pager;
}
