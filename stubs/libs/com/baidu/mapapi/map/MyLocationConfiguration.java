// Stand-in for the Baidu map SDK: MyLocationConfiguration (only LocationMode).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }
}
