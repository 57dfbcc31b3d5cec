// Stand-in for the Baidu map SDK: BaiduMap. Draws nothing; keeps markers and the location data. Test hooks: getMarkers(), performMarkerClick(Marker).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private MyLocationData myLocationData;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Ignored in this stub, while the Baidu SDK switches the map's type.
     */
    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setCompassEnable(boolean enabled) {
    }

    public void setCompassPosition(Point point) {
    }

    public void showMapPoi(boolean show) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    /**
     * Ignored in this stub, while the Baidu SDK moves the map's camera.
     */
    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void clear() {
        markers.clear();
    }

    /** 只有 MarkerOptions 会成为 Marker */
    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            if (option instanceof MarkerOptions) {
                markers.add(new Marker((MarkerOptions) option));
            }
        }
    }

    /** 测试用：地图上当前的 Marker（只读） */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** 测试用：模拟点击 Marker，返回监听器的结果；无监听器时为 false */
    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    void performMapClick() {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(null); // the blank surface has no map coordinates
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** 地图视图挂到窗口后回调一次 */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mapView.post(callback::onMapLoaded);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }
}
