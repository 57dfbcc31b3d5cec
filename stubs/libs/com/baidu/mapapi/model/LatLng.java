// Stand-in for the Baidu map SDK: LatLng (a point the stand-in, which draws nothing, never reads).
package com.baidu.mapapi.model;

public class LatLng {

    public LatLng(double latitude, double longitude) {
    }
}
