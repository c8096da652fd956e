/*
 * Horizontal tab strip that inflates one MessageTabCell per title and marks the selected one with
 * a larger text size. The selection lives in selectedIndex. A tab click goes through
 * TabClickListener, which notifies tabSelectedListener and then calls setTabIndex. setTabIndex
 * rebuilds every tab from the stored titles, so the styling follows the new index. setTabs must
 * run before the index-based methods, since they read the tab views it builds.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.message.MessageTabCell;

public class IxvelinTabHost extends LinearLayout {

    private List tabs;
    int selectedIndex = 0;
    private List tabViews = new ArrayList();
    TabSelectedListener tabSelectedListener;

    public IxvelinTabHost(Context context) {
        super(context);
    }

    public IxvelinTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvelinTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabDotVisibility(int i, int state) {
        // The index must fall within the tabs built by setTabs; state takes View visibility
        // constants such as VISIBLE or GONE.
        View dot = ((MessageTabCell) this.tabViews.get(i)).getDot();
        dot.setVisibility(state);
    }

    public void setTabs(List items) {
        tabs = items;
        // Existing tab views are discarded so that repeated calls, including those from
        // setTabIndex, rebuild the strip from scratch.
        removeAllViews();
        tabViews.clear();
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_view, this, false);
            TextView textView = (TextView) tabView.findViewById(R.id.tab);
            textView.setText((CharSequence) items.get(i));
            textView.setSelected(false);
            // Selected and unselected tabs use the same colour and differ only in text size and
            // selected state.
            if (i == selectedIndex) {
                tabView.setSelected(true);
                textView.setTextColor(getResources().getColor(R.color.dark_black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xxxl_size));
            } else {
                tabView.setSelected(false);
                textView.setTextColor(getResources().getColor(R.color.dark_black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xl_size));
            }
            tabView.setOnClickListener(new TabClickListener(this, i));
            // The cast requires the root of view_tab_view to be a MessageTabCell.
            tabViews.add((MessageTabCell) tabView);
            // Weight 1 shares the host's width equally among all tabs.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            addView(tabView, params);
        }
    }

    public void setTabIndex(int index) {
        selectedIndex = index;
        // Before any tabs exist the index is only stored, and the next setTabs call uses it.
        if (tabs != null) {
            setTabs(tabs);
        }
    }

    public void setTabSelected(int index) {
        MessageTabCell view = (MessageTabCell) tabViews.get(index);
        // Simulates a user tap, so the listener fires and the strip is rebuilt just as for a real
        // click.
        view.performClick();
    }

    public void setTabSelectedListener(TabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

}
