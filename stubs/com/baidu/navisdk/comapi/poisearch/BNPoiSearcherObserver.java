// Stand-in for Baidu navi's BNPoiSearcherObserver: receives BNPoiSearcher results; SearchArg carries the net mode and
// the POI list.
package com.baidu.navisdk.comapi.poisearch;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;

public interface BNPoiSearcherObserver {
    void update(BNSubject subject, int type, int event, Object arg);

    class SearchArg {
        public int mNetMode;
        public ArrayList<SearchPoi> mPoiList = new ArrayList<SearchPoi>();
    }
}
