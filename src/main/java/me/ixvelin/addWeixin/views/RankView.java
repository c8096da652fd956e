/*
 * Ranking list screen: two header cells, a banner and then a tab strip, sit above rows taken from
 * the list handler. onShow fills the rows from handler.getList() and binds the result's "tab" and
 * "banner" arrays to the cells. Scroll state is tracked, and the adapter is refreshed whenever
 * scrolling settles to idle.
 */
package me.ixvelin.addWeixin.views;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.cell.main.RankBannerCell;
import me.ixvelin.addWeixin.cell.main.RankTabCell;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.base.BaseListView;

public class RankView extends BaseListView {
    private RankTabCell tabCell;
    private RankBannerCell bannerCell;

    public RankView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_message_numbook;
    }

    @Override
    public void onShow() {
        super.onShow();

        adapter.setItems(handler.getList());

        tabCell.bind(handler.getResult().getJSONArray("tab"),0);
        bannerCell.bind(handler.getResult().getJSONArray("banner"),0);

    }

    @Override
    public void initHeaderAndFooter() {
        tabCell = (RankTabCell)  View.inflate(getContext(), R.layout.cell_rank_tab, null);
        bannerCell= (RankBannerCell)  View.inflate(getContext(), R.layout.cell_recommend_bannner, null);

        // Adding the banner first places it above the tab cell in the list.
        listView.addHeaderView(bannerCell);
        listView.addHeaderView(tabCell);
        super.initHeaderAndFooter();
    }

    /**
     * True only during a fling; touch scrolling and idle both clear it.
     */
    boolean scrolling = false;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

        if (i == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            scrolling = true;
        } else if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            scrolling = false;
            // On idle the adapter is told its data changed, which redraws the rows. The null check
            // covers scroll events that arrive before an adapter exists.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
        {
            scrolling = false;
        }

        super.onScrollStateChanged(absListView, i);
    }

    @Override
    public void loadUrl() {
        // With no request URL set, super.loadUrl is skipped and the handler is pointed at the
        // charts_get API method instead.
        if (!StringUtil.isBlank(requestUrl)) {
            super.loadUrl();
        } else {
            handler.setMethod(ApiMethod.charts_get);
        }
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return new RankAdapter(this);
    }

}
