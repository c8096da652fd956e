// Stand-in for Baidu navi's GeoPoint: a longitude/latitude pair in 1e-5 degree units (callers divide by 1e5);
// the default point (0,0) counts as invalid.
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint {
    private int longitudeE6;
    private int latitudeE6;

    public GeoPoint() {
    }

    public GeoPoint(int longitudeE6, int latitudeE6) {
        this.longitudeE6 = longitudeE6;
        this.latitudeE6 = latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public boolean isValid() {
        return longitudeE6 != 0 || latitudeE6 != 0;
    }

    @Override
    public String toString() {
        return "(" + longitudeE6 / 1e5 + "," + latitudeE6 / 1e5 + ")";
    }
}
