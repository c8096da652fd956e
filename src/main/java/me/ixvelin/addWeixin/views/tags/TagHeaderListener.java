/*
 * Callbacks for a tapped tab, a chosen grid item, and the start of an expand or collapse.
 */
package me.ixvelin.addWeixin.views.tags;

import android.widget.TextView;

public interface TagHeaderListener {
    public void onHeaderClick(TextView header, int headerIndex);
    public void onHeaderSelected(int headerIndex);
    public void onToggle(boolean expand, boolean animate);
}
