// Stand-in for the Baidu map SDK: MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        grow
    }

    Bundle extraInfo;

    /**
     * Ignored in this stub, while the Baidu SDK places the marker at this position.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
