package me.ixvelin.addWeixin.views;

/**
 * Applies a chosen city: shows its name, stores it as the "cityName" param, then refreshes.
 */
class CityNameUpdateTask implements Runnable {

    final CityRecommendListener cityRecommendListener;
    final Object obj;

    CityNameUpdateTask(CityRecommendListener cityRecommendListener, Object obj) {
        this.cityRecommendListener = cityRecommendListener;
        this.obj = obj;
    }

    @Override
    public void run() {
        // obj must be a com.a.a.e carrying "name", or the cast throws.
        com.a.a.e json = (com.a.a.e) obj;
        String name = json.l("name");
        cityRecommendListener.view.filterView.setCityName(name);
        cityRecommendListener.view.handler.getParams().put("cityName", name, true);
        cityRecommendListener.view.onRefresh();
    }
}
