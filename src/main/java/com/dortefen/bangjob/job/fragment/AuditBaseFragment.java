/*
 * A base fragment that lazily embeds a Baidu MapView into a container set by a subclass and
 * recentres it on later calls. The first handlerBaiduMap call, once mapParentView is set and an
 * activity is attached, creates the map centred on the given point and overlays a fixed centre
 * marker. It also turns off all gestures and forwards map taps to the overridable mMapViewClick.
 * Every later call only moves the camera through changeLocation. Subclasses must assign
 * mapParentView before calling handlerBaiduMap, or the call does nothing.
 */
package com.dortefen.bangjob.job.fragment;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxFragment;

public class AuditBaseFragment extends RxFragment {
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    protected FrameLayout mapParentView;
    /**
     * Guards the check-then-create of mMapView so two concurrent calls cannot both add a map to
     * the container.
     */
    private final Object mLock = new Object();

    protected void handlerBaiduMap(final double lat, final double lng){
        synchronized (mLock) {
            if (null == mapParentView || getIMActivity() == null) {
                return;
            }
            LatLng latLng = new LatLng(lat, lng);

            if (null == mMapView) {
                BaiduMapOptions options;
                // If building the options with the target throws, the map is still created with
                // default options, only not centred on the point.
                try {
                    options = new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(latLng).build());
                } catch (Exception e) {
                    options = new BaiduMapOptions();
                }
                mMapView = new MapView(getIMActivity(), options);
                mMapView.showZoomControls(false);
                // The map is added before the marker, so the marker ImageView is drawn above it in
                // the FrameLayout.
                mapParentView.addView(mMapView);
                addMapMarker();
                mBaiduMap = mMapView.getMap();
                mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng point) {
                        mMapViewClick();
                    }
                    @Override
                    public void onMapPoiClick(MapPoi poi) {
                    }
                });
                if (mBaiduMap != null) {
                    UiSettings uiSettings = mBaiduMap.getUiSettings();
                    uiSettings.setAllGesturesEnabled(false);
                    uiSettings.setOverlookingGesturesEnabled(false);
                }
            } else {
                changeLocation(lat, lng);
            }
        }
    }

    protected void changeLocation(final double lat, final double lng){
        // Before the map has been created this is a no-op, so a subclass calling it early sees no
        // effect.
        if(mBaiduMap == null)
            return;
        LatLng latLng = new LatLng(lat, lng);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    private void addMapMarker() {
        if (null == mapParentView) {
            return;
        }
        ImageView marker = new ImageView(getIMActivity());
        marker.setImageResource(R.drawable.icon_gcoding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The marker is centred by gravity and then given a top margin that DensityUtil.px2dip
        // derives from -27, which moves it off the exact centre.
        params.gravity = Gravity.CENTER;
        params.setMargins(0, DensityUtil.px2dip(getIMActivity(), -27f), 0, 0);
        mapParentView.addView(marker, params);
    }

    /**
     * An empty hook run on each map tap, for subclasses to override.
     */
    protected void mMapViewClick(){

    }
}
