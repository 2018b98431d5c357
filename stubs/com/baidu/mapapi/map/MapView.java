package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): the map view, a plain area of one colour (no map is drawn).
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
        map = new BaiduMap(options == null ? null : options.mapStatus);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Empty here; the SDK's view releases its map.
     */
    public void onDestroy() {
    }
}
