/*
 * Click handler for one tab. It stores the tab's index as selected, notifies the host's listener
 * first, and then has the host rebuild its tabs for the new selection.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final IxvelinTabHost host;
    final int index;

    TabClickListener(final IxvelinTabHost host, final int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        host.selectedIndex = index;
        if (host.tabSelectedListener != null) {
            host.tabSelectedListener.onTabSelected(host.selectedIndex);
        }
        host.setTabIndex(host.selectedIndex);
    }
}
