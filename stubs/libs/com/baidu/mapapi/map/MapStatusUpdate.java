// Stand-in for the Baidu map SDK: MapStatusUpdate (the stand-in has no camera to move).
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
}
