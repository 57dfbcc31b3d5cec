// Stand-in for the Baidu map SDK: SDKInitializer (nothing to start; keeps the coordinate type).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType coordType;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
