/*
 * Sets the located city as the current city only when none is stored yet under "current_city". It
 * saves LocateManager.city, shows it in the filter view, sets it as the "cityName" parameter and
 * refreshes the view. When a city is already stored, nothing is changed or reloaded.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.core.LocateManager;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;

class CityAutoSelectTask implements Runnable {

    final CityRecommendListener cityRecommendListener;

    CityAutoSelectTask(CityRecommendListener cityRecommendListener) {
        this.cityRecommendListener = cityRecommendListener;
    }

    @Override
    public void run() {
        String city = PrefsHelper.getString("current_city");
        if (StringUtil.isBlank(city)) {
            PrefsHelper.putString("current_city", LocateManager.city);
            cityRecommendListener.view.filterView.setCityName(LocateManager.city);
            cityRecommendListener.view.handler.getParams().put("cityName", LocateManager.city, true);
            cityRecommendListener.view.onRefresh();
        }
    }
}
