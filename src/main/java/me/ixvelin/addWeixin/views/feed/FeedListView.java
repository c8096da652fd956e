/*
 * Feed list page for one tag. It requests the tag's feed using the kViewParam_id activity param,
 * shows a tag filter header above a typed list, and fills a second adapter from the data source's
 * extra items. Sort and filter taps in the header are handled by listeners set in onCreate. When
 * detached, it stores its data handler in the activity params under kViewParam_handler.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.adapter.base.BaseTypeListView;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.tags.TagHeaderFilterView;
import me.ixvelin.addWeixin.widget.LoadMoreFooterView;

public class FeedListView extends BaseTypeListView {

    public FeedListView(Context context) {
        super(context);
    }

    protected TagHeaderFilterView tagHeader;

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
    }

    @Override
    public LoadMoreFooterView createLoadMoreFooter() {
        LoadMoreFooterView footerView = super.createLoadMoreFooter();
        footerView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        return footerView;
    }

    @Override
    public void showEmptyView() {
        // The empty state turns off pull-to-refresh and keeps the list visible while loading;
        // onShow turns refresh back on.
        setRefreshEnabled(false);
        loadingLayout.setIsHideTargetViewWhenLoading(false);
        emptyView

                .setBackgroundColor(getResources().getColor(R.color.transparent));
        super.showEmptyView();
    }

    @Override
    public BaseJsonArrayTypeAdapter createAdapter4() {
        return new FeedListAdapter(this,getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();

        tagHeader.sortView.setOnItemClickListener(new SortItemClickListener(this));
        tagHeader.filterView.setOnItemClickListener(new FilterItemClickListener(this));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        getActivity().getParams().put("kViewParam_handler", getHandler());
    }

    @Override
    public void onShow() {
        // Refresh is re-enabled before the base onShow runs, undoing the change showEmptyView made
        // during a previous show.
        setRefreshEnabled(true);
        super.onShow();

        tagHeader.bind(handler.getInfo(),0);
        // The handler must be a FeedDataSource, which createHandler provides.
        adapter2.setItems(((FeedDataSource)handler).getItems3());

        // Only a null item list, not an empty one, is treated as a failed request.
        if(handler.getItems()==null){
            // 请求数据失败
            showEmptyView();
        }
    }


    @Override
    public void initHeaderAndFooter() {
        super.initHeaderAndFooter();

        // The null check keeps the tag header from being inflated and added twice if this method
        // runs again.
        if(tagHeader==null){
            tagHeader= (TagHeaderFilterView) View.inflate(getContext(), R.layout.view_tag_header_filter,null);
            listView.addHeaderView(tagHeader);
        }
    }

    @Override
    public BaseItemDataHandler createHandler() {
        return new FeedDataSource(this);
    }

    @Override
    public boolean isAutoLoadDisabled() {
        return true;
    }

    @Override
    public void loadUrl() {
        if(StringUtil.isBlank(requestUrl)) {
            // 正常的逻辑，初始化
            handler.initRequest(ApiMethod.tag_get);

            String uuid = (String) activity.getParams().get("kViewParam_id");
            handler.getRequest().setParam("id", uuid);
        }else{
            // 外部手动设置为了requestUrl
            super.loadUrl();
        }

    }
}
