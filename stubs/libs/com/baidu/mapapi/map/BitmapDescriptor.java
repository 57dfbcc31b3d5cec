// Stand-in for the Baidu map SDK: BitmapDescriptor.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
