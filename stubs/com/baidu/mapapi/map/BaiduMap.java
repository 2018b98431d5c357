package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): a map. The renderer is not rebuilt: it keeps where it looks and tells the status listener of each move.
 */
public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapStatus status) {
        this.status = status;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.target, !Float.isNaN(update.zoom) ? update.zoom : status == null ? 12 : status.zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /**
     * Dropped; no taps are ever reported.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    /**
     * Removes nothing here; the SDK clears the map's overlays.
     */
    public void clear() {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
