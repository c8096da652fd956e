// Stand-in for Baidu navi's POI search engine: a catalog search around a circle answers later on the main looper,
// through each observer's update(this, 3, 258, SearchArg), with POIs built from the query (catalog, centre, radius,
// count); the list is also kept in NaviDataEngine's "PoiSearchModel". cancelQuery drops a pending answer.
package com.baidu.navisdk.comapi.poisearch;

import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class BNPoiSearcher extends BNSubject {
    private static final int TYPE_SPACE_SEARCH = 3;
    private static final int EVENT_SUCCESS = 258;
    static final int RESULTS = 5;
    private static BNPoiSearcher instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<BNPoiSearcherObserver> observers = new ArrayList<BNPoiSearcherObserver>();
    private final ArrayList<GeoPoint> bkgCache = new ArrayList<GeoPoint>();

    public static synchronized BNPoiSearcher getInstance() {
        if (instance == null) {
            instance = new BNPoiSearcher();
        }
        return instance;
    }

    public void setObserver(BNPoiSearcherObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(BNPoiSearcherObserver observer) {
        observers.remove(observer);
    }

    /** The local (offline) engine of this stand-in is always there. */
    public boolean isCreateSuccess(int netMode) {
        return true;
    }

    public boolean asynSpaceSearchByCatalog(final int catalog, final SearchCircle circle, final int maxCount, final int netMode) {
        if (circle == null || circle.mCenter == null) {
            return false;
        }
        handler.post(new Runnable() {
            public void run() {
                BNPoiSearcherObserver.SearchArg arg = new BNPoiSearcherObserver.SearchArg();
                arg.mNetMode = netMode;
                arg.mPoiList = search(catalog, circle, Math.min(maxCount, RESULTS));
                ((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel")).setPoiList(arg.mPoiList);
                for (BNPoiSearcherObserver o : new ArrayList<BNPoiSearcherObserver>(observers)) {
                    o.update(BNPoiSearcher.this, TYPE_SPACE_SEARCH, EVENT_SUCCESS, arg);
                }
            }
        });
        return true;
    }

    /** count POIs spread round the centre, inside the radius. */
    static ArrayList<SearchPoi> search(int catalog, SearchCircle circle, int count) {
        ArrayList<SearchPoi> list = new ArrayList<SearchPoi>();
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count;
            // Unlike the real engine, nothing is looked up here. With radius 1000 and count 5, POI
            // i lies (i+1)*1000/6 metres out (about 167, 333, 500, 667 and 833 m) at 0, 72, 144,
            // 216 and 288 degrees, so every point stays inside the circle.
            double metres = circle.mRadius * (i + 1) / (count + 1.0);
            double lat = circle.mCenter.getLatitudeE6() / 1e5;
            double dLat = metres * Math.cos(angle) / 111320;
            double dLon = metres * Math.sin(angle) / (111320 * Math.max(0.01, Math.cos(Math.toRadians(lat))));
            SearchPoi poi = new SearchPoi();
            poi.mName = "POI " + Integer.toHexString(catalog) + "-" + (i + 1) + " (" + Math.round(metres) + "m)";
            poi.mViewPoint = new GeoPoint(circle.mCenter.getLongitudeE6() + (int) (dLon * 1e5),
                    circle.mCenter.getLatitudeE6() + (int) (dLat * 1e5));
            list.add(poi);
        }
        return list;
    }

    public void cancelQuery() {
        handler.removeCallbacksAndMessages(null);
    }

    public void updateBkgCache(ArrayList<GeoPoint> points, int mode) {
        bkgCache.clear();
        bkgCache.addAll(points);
    }

    public void clearBkgCache() {
        bkgCache.clear();
    }
}
