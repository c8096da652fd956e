/*
 * A recommendation card list filtered by city. onCreate subscribes cityListener to events 33 and
 * 31, starts location and shows the saved city. loadUrl puts that saved city into the request when
 * no URL is set. onRemoved unsubscribes and writes the handler's current cityName back, so the
 * next instance starts from it.
 */
package me.ixvelin.addWeixin.views;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lantafen.view.newcard.view.NewFilterCardListView;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.FeedItemDataHandler;
import me.ixvelin.addWeixin.core.LocateManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.eventbus.EventReceiver;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;

public class CityRecommendView extends NewFilterCardListView{
	boolean loaded2 = false;
	public CityRecommendView(Context context) {
		super(context);
	}
	
	@Override
	protected boolean hasRefreshButton() {
		return true;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		EventBus.getInstance().register(33, cityListener);
		EventBus.getInstance().register(31, cityListener);
		
		LocateManager.startLocate();
		
		String city = PrefsHelper.getString2("current_city");
		filterView.setCityName(city);
	}
	
	@Override
	protected void updateFilterView() {
		JSONObject params = new JSONObject();
		params.put("recommend", "recommend");
		// The cast requires the handler to be a FeedItemDataHandler.
		filterView.bindData(params, ((FeedItemDataHandler)handler).filterParams);
	}
	
	@Override
	public void onRemoved() {
		super.onRemoved();
		EventBus.getInstance().unregister(cityListener);
		PrefsHelper.putString("current_city", (String)handler.getParams().getMap().get("cityName"));
	}
	
	private EventReceiver cityListener = new CityRecommendListener(this);
	
	@Override
	public void loadUrl(){
		// With no requestUrl, the request uses the recommend_get method and adds cityName only if
		// a city was saved; a blank saved city leaves it out.
		if(StringUtil.isBlank(requestUrl)){
			handler.setMethod(ApiMethod.recommend_get);
			String city = PrefsHelper.getString2("current_city");
			if(!StringUtil.isBlank(city)){
				handler.getParams().put("cityName", city,true);
			}
		}else{
			super.loadUrl();
		}
	}
}
