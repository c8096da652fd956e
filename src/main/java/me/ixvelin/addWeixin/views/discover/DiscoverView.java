/*
 * Discover list page that fetches activity items and lets the user switch between hot and newest
 * sorting. The chosen sort key is stored in the activity params under "sort". Each sort's item
 * array is cached in the same params under the sort name itself, so switching back to a sort
 * reuses its cache instead of fetching again. onShow seeds that cache for the server's selected
 * sort and highlights the matching tab.
 */
package me.ixvelin.addWeixin.views.discover;

import android.content.Context;
import android.view.LayoutInflater;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.views.base.BaseExternListView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DiscoverView extends BaseExternListView implements SortCallback {
    private DiscoverHeaderView headerView;

    public DiscoverView(Context context) {
        super(context);
        headerView= (DiscoverHeaderView) LayoutInflater.from(context).inflate(R.layout.view_discover_header,null);
    }

    @Override
    public void onSortSelected(String sort) {
        // The sort is recorded before the cache lookup so that a following onRefresh sends it as
        // the request's sort parameter.
        getActivity().getParams().put("sort", sort);
        Object o = getActivity().getParams().get(sort);
        if(o!=null){
            JSONArray items= (JSONArray) o;
            // 从缓存中获取
            adapter.setJsonArray(items);
        }else{
            onRefresh();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleText.setText("发现");
        headerView.setCallback(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        adapter.setJsonArray(handler.getItems());
        JSONObject sortInfo = handler.getInfo().getJSONObject("sort");
        // Any value other than "hot", such as "ts", highlights the news tab.
        String select = sortInfo.getString("select");

        if(select.equals("hot")){
            headerView.selectHotTab();
        }else{
            headerView.selectNewsTab();
        }
        // The loaded items are cached for the server-selected sort only if nothing is cached for
        // it yet.
        if(getActivity().getParams().get(select)==null){
            getActivity().getParams().put(select, handler.getItems());
        }
    }

    @Override
    public void initHeaderAndFooter() {
        super.initHeaderAndFooter();
        listView.addHeaderView(headerView);
    }

    @Override
    public void onRefresh() {
        String param = (String) getActivity().getParams().get("sort");
        if(param!=null){
            handler.getRequest().setParam("sort",param,true);
        }
        super.onRefresh();
    }

    @Override
    public boolean isAutoLoadDisabled() {
        return true;
    }

    @Override
    public void loadUrl() {
        super.loadUrl();
        handler.initRequest(ApiMethod.activity_get);
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return new DiscoverAdapter(this);
    }
}
