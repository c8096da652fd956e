// Stand-in for Baidu navi's MapStatus: the map camera (centre in mercator metres, level, rotation, overlook, offsets).
package com.baidu.nplatform.comapi.basestruct;

public class MapStatus {
    public double _CenterPtX;
    public double _CenterPtY;
    public float _Level = 15;
    public int _Rotation;
    public int _Overlooking;
    public long _Xoffset;
    public long _Yoffset;
}
