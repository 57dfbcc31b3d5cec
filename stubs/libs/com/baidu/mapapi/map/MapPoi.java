// Stand-in for the Baidu map SDK: MapPoi (a tapped point of interest; the stand-in shows none).
package com.baidu.mapapi.map;

public class MapPoi {
}
