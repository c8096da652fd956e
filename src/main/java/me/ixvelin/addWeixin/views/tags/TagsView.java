/*
 * Home tab screen that loads the tag category list and turns each category into a pager page
 * showing a CardMainView. Categories come first from a copy cached in preferences, if there is
 * one, and then from the tag_getCategory request. Each response is cached again but applied only
 * when the handler has no items yet. onShow keeps the "推荐" entry at page 0, then feeds the pager
 * adapter and the expandable header. The header and the pager keep each other's selection in step.
 */
package me.ixvelin.addWeixin.views.tags;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lantafen.view.CardMainView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.GoldTipManager;
import me.ixvelin.addWeixin.core.MessageCountManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.base.PagerWithTitleBar;
import me.ixvelin.addWeixin.widget.LoadingLayout;
import me.ixvelin.addWeixin.widget.request.ImageItem;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class TagsView extends PagerWithTitleBar implements TagHeaderListener {
    private LoadingLayout loadingLayout;
    private ExpandableTagHeader headerView;
    private EventReceiver eventListener = new TagsEventListener(this);

    public TagsView(Context context) {
        super(context);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Activity results go to the page the pager currently shows, but only once the pager
        // adapter exists.
        if(adapter != null) {
            adapter.getCurrentView().onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onHeaderClick(TextView view, int index) {
        // A header tab click switches pages without animation.
        pager.selectPage(index, false);
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResponse response) {
        super.onSuccess(request, response);
        // Every response replaces the cached copy, keyed by the class name, which onFirstShow
        // reads on the next start.
        PrefsHelper.putString(TagsView.class.getName(), response.getData().toJSONString());
        // Items already present, for instance from the cache, are not replaced; the fresh response
        // then only takes effect on a later start.
        if(handler.getItems() == null) {
            handler.setData(response.getData());
            onShow();
        }
    }

    @Override
    public void onToggle(boolean expanded, boolean animate) {
        // Only expansion is tracked; collapsing sends no event.
        if(expanded){
            AnalyticsHelper.trackEvent("导航栏展开");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById2(R.id.title_bar).setOnClickListener(new ScrollToTopClickListener(this));
        headerView = (ExpandableTagHeader) findViewById2(R.id.toggle);
        // Only the pager is wrapped, so the loading and empty masks cover the page area and leave
        // the title bar in place.
        loadingLayout = LoadingLayout.wrap(pager);
        headerView.setOnHeaderClickListener(this);
        titleText.setText("互加");
        titleText.setVisibility(View.GONE);
        titleCenterImage.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.mipmap.icn_message);
        leftButton.setOnClickListener(new TagSelectFirstClickListener(this));
        searchView.setOnClickListener(new TagSelectSecondClickListener(this));
        // The user's avatar is loaded as a circle into the title bar.
        ImageItem userHeadUrl = new ImageItem(UserManager.avatarUrl);
        userHeadUrl.setCircle(true);
        ImageLoader.getInstance().display(userHeadUrl,userHead);
        userHead.setOnClickListener(new TagSelectThirdClickListener(this));
        headerView.setContentListAdapter(new TagImageGridAdapter());
        refreshTitleHint();
        // Events 20 and 23 share one receiver, which onRemoved unregisters.
        EventBus.getInstance().register(20, eventListener);
        EventBus.getInstance().register(23, eventListener);
        ConfigManager.getInstance().requestConfig();
        MessageCountManager.getInstance().refreshCounts();
        GoldTipManager.getInstance().tryShowAlert();
    }
     final void refreshTitleHint() {
         // The message badge is hidden for blank badge text and otherwise shows that text.
         if(StringUtil.isBlank(MessageCountManager.getInstance().getBadgeText())) {
             pushNumText.setVisibility(View.GONE);
         } else {
             pushNumText.setVisibility(View.VISIBLE);
             pushNumText.setText(MessageCountManager.getInstance().getBadgeText());
         }
     }

    @Override
    public void onHeaderSelected(final int index) {
        // The header is toggled first, and the page switch to index runs 350 ms later through
        // TagsPageSwitcher.
        headerView.toggle();
        getRootView().postDelayed(new TagsPageSwitcher(this ,index), 350);
    }

    @Override
    public void onFailure(ApiRequest request, ApiResponse response) {
        super.onFailure(request, response);
        // Any failure shows the empty mask over the pager, even when cached categories were
        // already shown.
        loadingLayout.showEmpty();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_tags;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // On detach the handler is stored in the activity's params under kViewParam_handler.
        getActivity().getParams().put("kViewParam_handler", getHandler());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        headerView.selectHeaderAndScroll(position, true);
        // Only the selected item gets selected=true: choosing page 2 of 5 flags index 2 and clears
        // the other four. Page and item indices match because both start with the recommend entry.
        for(int i=0;i<handler.getItems().size();i++){
            if(i==position){
                handler.getItems().getJSONObject(i).put("selected", true);
            } else{
                handler.getItems().getJSONObject(i).put("selected", false);
            }
        }
        HashMap map = new HashMap();
        // The analytics event records the name of the newly selected category.
        map.put("栏目名称",handler.getItems().getJSONObject(position).getString("name"));
        AnalyticsHelper.trackEvent("导航栏操作", map);
    }

    @Override
    public void onShow() {
        super.onShow();
        JSONArray categorylist = handler.getItems();
        if(categorylist!=null) {
            /**标签第一栏
             *推荐固定放第一栏
             */
            try {
                // An empty array or a first item without a name throws here, and the catch skips
                // the insert; otherwise a selected recommend entry is added at index 0 unless one
                // is already first.
                if(!handler.getItems().getJSONObject(0).getString("name").equals("推荐")){
                    JSONObject item = new JSONObject();
                    item.put("name","推荐");
                    item.put("selected", true);
                    handler.getItems().add(0, item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            categorylist = handler.getItems();
            List data = new ArrayList();
            for (int i=0;i<categorylist.size();i++) {
                JSONObject item = categorylist.getJSONObject(i);
                // One ActionRequest per category, all targeting CardMainView and differing only in
                // kViewParam_id. The inserted recommend entry has no id, so its page gets a null
                // id.
                ActionRequest r = new ActionRequest();
                r.setViewName(CardMainView.class.getName());
                r.getParams().put("kViewParam_id", item.getString("id"));
                r.getParams().put("kViewParam_id", item.getString("id"));
                data.add(r);
            }
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
            headerView.setHeaderData(handler.getHeaderData());
            JSONArray tags = new JSONArray();
            // The header grid starts at index 1, leaving out the recommend entry, so grid position
            // n matches page n+1.
            for(int i=1;i<handler.getItems().size();i++){
                tags.add(handler.getItems().getJSONObject(i));
            }
            ((TagImageGridAdapter)headerView.getListViewAdapter()).setJsonArray(tags);
            loadingLayout.hideEmpty();
            loadingLayout.hideLoading();
        }
    }

    @Override
    public void onFirstShow() {
        String cache = PrefsHelper.getStringWithDefault(TagsView.class.getName(), "");
        // A cached copy is shown at once and the loading mask appears only without one; the
        // network request is sent in both cases.
        if(!StringUtil.isBlank(cache)) {
            handler.setData(JSON.parseObject(cache));
            onShow();
        }else {
            loadingLayout.showLoading();
        }
        loader.load(handler.getRequest());
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void loadUrl() {
        // Only selects the category method; onFirstShow sends the request.
        handler.setMethod(ApiMethod.tag_getCategory);
    }
}
