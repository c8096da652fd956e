/*
 * Applies a chosen city to the view that CityRecommendListener holds. The city's "name" becomes
 * the filter label and the "cityName" parameter, and then the view refreshes.
 */
package me.ixvelin.addWeixin.views;

import com.alibaba.fastjson.JSONObject;

class CityNameUpdateTask implements Runnable {

    final CityRecommendListener cityRecommendListener;
    final Object obj;

    CityNameUpdateTask(CityRecommendListener cityRecommendListener, Object obj) {
        this.cityRecommendListener = cityRecommendListener;
        this.obj = obj;
    }

    @Override
    public void run() {
        // obj must be a JSONObject carrying "name", or the cast throws.
        JSONObject json = (JSONObject) obj;
        String name = json.getString("name");
        cityRecommendListener.view.filterView.setCityName(name);
        // The parameter is set before onRefresh, so the refresh runs with the new city already in
        // place.
        cityRecommendListener.view.handler.getParams().put("cityName", name, true);
        cityRecommendListener.view.onRefresh();
    }
}
