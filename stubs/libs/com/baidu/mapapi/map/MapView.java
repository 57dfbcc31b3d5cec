// Stand-in for the Baidu map SDK: MapView, a blank FrameLayout (child 0 the map surface, child 1 an ImageView logo) holding a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        View surface = new View(context);
        surface.setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xEF));
        surface.setOnClickListener(v -> map.performMapClick());
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These are empty in this stub, while the Baidu SDK's MapView needs these lifecycle calls to
     * run and free the map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
