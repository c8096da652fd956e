/*
 * City-switching list page: a hot city header above a list of cities from the local request. The
 * header is inflated in the constructor, and tapping its current-city text refreshes the location;
 * showing the view starts locating. A receiver for event ids 31 and 32 is registered in onCreate
 * and unregistered in onDestroy.
 */
package me.ixvelin.addWeixin.views.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.core.LocateManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.views.base.BaseExternListView;
import com.alibaba.fastjson.JSONArray;

public class LocationListView extends BaseExternListView {
    private LocationHeaderView headerView;
    // 显示当前的城市
    TextView userCityView;

    public LocationListView(Context context) {
        super(context);
        headerView = (LocationHeaderView) LayoutInflater.from(getContext()).inflate(R.layout.view_location_header, null);
        // The current-city text sits inside the header, so it is found through headerView rather
        // than this view.
        userCityView = (TextView) headerView.findViewById(R.id.user_city);
        userCityView.setOnClickListener(new LocationRefreshClickListener(this));
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleText.setText("城市切换");
        EventBus.getInstance().register(31,cityChangeListener);
        EventBus.getInstance().register(32,cityChangeListener);
    }

    EventReceiver cityChangeListener=new LocationEventHandler(this);

    @Override
    public void onShow() {
        super.onShow();
        // The header shows the "hotCity" array from the response info, and the list shows the
        // items.
        JSONArray array = handler.getInfo().getJSONArray("hotCity");
        headerView.setData(array);
        adapter.setJsonArray(handler.getItems());
    }

    @Override
    public void onShowView() {
        super.onShowView();
        // Locating starts on every call of onShowView.
        LocateManager.startLocate();
    }

    @Override
    public void initHeaderAndFooter() {
        super.initHeaderAndFooter();
        listView.addHeaderView(headerView);
    }

    @Override
    public boolean isAutoLoadDisabled() {
        return true;
    }

    @Override
    public void loadUrl() {
        super.loadUrl();
        // This is set after the base loadUrl runs, so the local_get request setup comes last.
        getHandler().initRequest(ApiMethod.local_get);
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return new LocationListAdapter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(cityChangeListener);
    }
}
