package me.ixvelin.addWeixin.views.discover;

// 热门 或者 最新
public interface SortCallback {
    /**
     * sort is the value sent to the server, "hot" or "ts".
     */
    public void onSortSelected(String sort);
}
