// Stand-in for the pull-to-refresh library's refresh listener: loadData() reloads when the user pulls to refresh.
package com.baoyz.widget;

public interface OnRefreshListener {
    void loadData();
}
