// Stand-in for the Baidu map SDK: CoordType.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
