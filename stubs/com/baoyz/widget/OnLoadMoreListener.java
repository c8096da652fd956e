// Stand-in for the pull-to-refresh library's load-more listener: called when the content is dragged up at its end.
package com.baoyz.widget;

public interface OnLoadMoreListener {
    default void onLoadMore() {
    }
}
