// Stand-in for Baidu navi's SearchPoi: a search result's name and map point.
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class SearchPoi {
    public String mName;
    public GeoPoint mViewPoint;
}
