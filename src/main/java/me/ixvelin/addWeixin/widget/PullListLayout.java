/*
 * Wraps a ListView in a pull-to-refresh layout and adds load-more paging through a footer view.
 * setListView must be called before setLoadMoreFooterView, because the footer is attached to the
 * list; from then on this layout listens to the list's scrolling. When the user nears the end,
 * onScroll puts the footer into Loading and calls the listener's onLoadMore. The caller reports
 * the outcome through setLoadingMore, where true marks the footer Nothing and stops further
 * paging.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baoyz.widget.PullRefreshLayout;

public class PullListLayout extends PullRefreshLayout implements AbsListView.OnScrollListener {
    private LoadMoreFooterView loadMoreFooterView;
    private ImageButton topButton;
    private ListView listView;
    PullListListener pullListListener;

	public PullListLayout(Context context) {
		super(context);
		 init(context);
	}
	public PullListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	private void init(Context context) {
		d = new PullRefreshBridge(this);
	}
    /**
     * A true flag means there is nothing more to load: the footer goes to Nothing, which
     * canLoadMore treats as a stop. False returns the footer to Normal.
     */
    public void setLoadingMore(boolean flag) {
        if (this.loadMoreFooterView != null) {
            LoadMoreFooterView loadMoreFooterView = this.loadMoreFooterView;
            PullState pullState = PullState.Normal;
            if (flag) {
                pullState = PullState.Nothing;
            }
            loadMoreFooterView.setState(pullState);
        }
    }
    
    // whether the list can still scroll up
    @Override
    protected boolean c() {
        return ViewCompat.canScrollVertically(this.listView, -1);
    }
    
    /**
     * Returns false if the list or footer is missing, if loading is disabled, if the footer is
     * already Loading or Nothing, or if the adapter is null or empty.
     */
    public boolean canLoadMore() {
        if (this.loadMoreFooterView == null || this.listView == null || !this.loadMoreFooterView.isLoadMoreEnabled() || this.loadMoreFooterView.getState() == PullState.Nothing || this.loadMoreFooterView.getState() == PullState.Loading) {
            return false;
        }
        ListAdapter adapter = this.listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return false;
        }
        return true;
    }
    
    public void setIsCanReresh(boolean canRefresh) {
        setEnabled(canRefresh);
    }
    
    public void setMaxDistance(int maxDistance) {
    }
    
    public void stopRefreshing() {
        setRefreshing(false);
    }
    
    public ListView getListView() {
        return this.listView;
    }
    
    public LoadMoreFooterView getLoadMoreFooterView() {
        return this.loadMoreFooterView;
    }
    
    public ImageButton getTopButton() {
        return this.topButton;
    }
    
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }
    
    // starts loading more once the end of the list is near
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            // For example, 50 items with the first visible at 40 and 6 visible gives 50 - 40 = 10,
            // which is below 12, so loading starts. Setting Loading before calling the listener
            // makes canLoadMore false on the following scroll events, so one approach to the end
            // sends one request. Failures such as a missing list are printed.
            if (this.listView.getChildCount() > 0 && this.listView.getAdapter().getCount() > 5 && this.loadMoreFooterView != null && canLoadMore() && totalItemCount - firstVisibleItem < visibleItemCount * 2) {
                this.loadMoreFooterView.setState(PullState.Loading);
                if (this.pullListListener != null) {
                    this.pullListListener.onLoadMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	
    }
    
    public void setListView(ListView listView) {
        this.listView = listView;
        this.listView.setOnScrollListener(this);
        // The two -1 values are MATCH_PARENT for width and height.
        addView(this.listView, -1, -1);
    }
    
    public void setLoadMoreFooterView(LoadMoreFooterView loadMoreFooterView) {
        this.loadMoreFooterView = loadMoreFooterView;
        this.listView.addFooterView(loadMoreFooterView);
    }
    
    public void setPullListListener(PullListListener pullListListener) {
        this.pullListListener = pullListListener;
    }
    
    public void setRefreshHeaderView(View refreshHeaderView) {
    }
    
    public void setTopButton(ImageButton topButton) {
        this.topButton = topButton;
    }

}
