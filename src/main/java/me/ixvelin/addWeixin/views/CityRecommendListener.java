/*
 * Routes event-bus callbacks for a CityRecommendView onto its root view's UI queue: event 33 posts
 * a name update carrying the payload, and event 31 posts an auto-select.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.core.LocateManager;
import me.ixvelin.addWeixin.eventbus.EventReceiver;

class CityRecommendListener implements EventReceiver {
    final CityRecommendView view;
    CityRecommendListener(CityRecommendView view)
    {
        this.view = view;
    }
    @Override
    public int onEvent(int type, EventReceiver receiver, Object data) {

        if (type == 33)
        {
            view.getRootView().post(new CityNameUpdateTask(this, data));
        }  else if (type == 31) {
            // Auto-select runs only once a city name is known, and only once per view, because
            // loaded2 blocks any repeat.
            if (!view.loaded2
                    && LocateManager.city.length() > 0) {

                view.getRootView().post(new CityAutoSelectTask(CityRecommendListener.this));

                view.loaded2 = true;
            }

        }
        return 0;
    }
}
