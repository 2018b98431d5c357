/*
 * Lets the user pick a work or company location on a Baidu map and returns the choice as a
 * JobAreaVo. The map moves under a fixed center pin, and each time it stops the center is
 * reverse-geocoded. That result refills the nearby-POI list and feeds a city-info task, which
 * fills the district and business fields of currentAreaVo and resultVo. Typing in the search box
 * requests suggestions limited to the current city, and picking one recenters the map. Confirm
 * sets isReturn and reruns the city-info task on the chosen point, and only a run with isReturn
 * set ends the activity with the result.
 */
package com.dortefen.bangjob.job.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetLocationCityInfoTask;
import com.dortefen.bangjob.job.adapter.SearchPoiAdapter;
import com.dortefen.bangjob.job.model.vo.JobFilterJobVo;
import com.dortefen.bangjob.job.model.vo.SearchPoiItem;
import com.dortefen.bangjob.permission.control.HookManager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.CFLocationBaseService.OnLocationResponse;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as its own map-click, geocoder, back-button and view-click listener, so every callback
 * reads and writes the same selection fields; the last callback to run decides what confirm will
 * send back.
 */
public class JobAreaSelectorWithMapEditActivity extends RxActivity implements BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener, IMHeadBar.IOnBackClickListener, View.OnClickListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private IMHeadBar mHeadBar;
    private GeoCoder mSearch;
    /**
     * Area passed in under the "vo" extra, or null when absent; only its positive ids and
     * coordinates and its non-empty names are copied into currentAreaVo.
     */
    private JobAreaVo vo;
    /**
     * Area returned under "resultVo"; replaced by vo.copy() when that is non-null, then updated by
     * reverse geocoding, the city-info lookup and the confirm handler.
     */
    private JobAreaVo resultVo = new JobAreaVo();
    /**
     * City whose name limits suggestion searches and whose id is compared with each lookup result;
     * replaced whenever a lookup reports a different non-zero city id.
     */
    private JobFilterJobVo currentCityVo = new JobFilterJobVo();
    private JobDistrictVo currentAreaVo = new JobDistrictVo();
    private IMTextView mTvBtnConfirm;
    private ReverseGeoCodeOption mReverseGeoCodeOption;
    /**
     * Layout id of the calling screen, parsed from the "from" extra; it only chooses the title and
     * stays 0 when the extra is missing or not an integer.
     */
    private int from = 0;
    /**
     * Nearby POIs from the latest reverse geocode that returned any; the adapter shows them
     * whenever the search text is empty.
     */
    private List<SearchPoiItem> poiItems = new ArrayList<>();
    private List<SearchPoiItem> searchItems = new ArrayList<>();
    /**
     * Current selection in the POI list and in the suggestion list; confirm uses currentSearch
     * when the search text is non-empty, else currentPoi, and does nothing while the chosen one is
     * null.
     */
    SearchPoiItem currentPoi, currentSearch;
    private RelativeLayout ll_searchcontainer;
    private FrameLayout ll_mapcontainer;
    private EditText localNameET;
    private IMTextView localNameCancle;
    private RecyclerView searchLV;
    private View localNameClean;
    private RelativeLayout searchEmpty;
    private SearchPoiAdapter searchAdapter;
    /**
     * Created in initBaiduMap, which initializeView runs before initSearchView, so it already
     * exists when the text-change subscription first calls requestSuggestion.
     */
    private SuggestionSearch mSuggestionSearch;

    /**
     * 是否重置屏幕中心位置
     */
    private boolean requestMoveCenter;

    /**
     * Extras are read before setContentView because initializeView uses vo and from. The SDK is
     * initialized before any MapView is built in initBaiduMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with closeLocationEnable in onDestroy, so the enabled state covers the activity's
        // whole lifetime.
        HookManager.openLocationEnable();

        SDKInitializer.initialize(getApplicationContext());
        Intent intent = getIntent();
        if (intent.hasExtra("vo")) {
            vo = (JobAreaVo) intent.getSerializableExtra("vo");
            if (vo != null) {
                if (vo.copy() != null) {
                    resultVo = vo.copy();
                }
                // Each field is guarded separately, so an id of 0 or a blank name in vo leaves
                // currentAreaVo's own default for that field.
                if (vo.getDispLocalId() > 0) {
                    currentAreaVo.setDistrictId(vo.getDispLocalId());
                }
                if (!TextUtils.isEmpty(vo.getDispLocalName())) {
                    currentAreaVo.setDistrictName(vo.getDispLocalName());
                }
                if (vo.getBussId() > 0) {
                    currentAreaVo.setCommerialGroupId(vo.getBussId());
                }
                if (!TextUtils.isEmpty(vo.getBussName())) {
                    currentAreaVo.setCommerialGroupName(vo.getBussName());
                }
                if (vo.getLongitude() > 0) {
                    currentAreaVo.setLongitude(vo.getLongitude());
                }
                if (vo.getLatitude() > 0) {
                    currentAreaVo.setLatitude(vo.getLatitude());
                }
            }
        }
        if (intent.hasExtra("from")) {
            // The extra's string form is parsed; for example "abc" throws NumberFormatException,
            // leaves from at 0 and the work-place title is used.
            String valueFrom = intent.getSerializableExtra("from").toString();
            if (!TextUtils.isEmpty(valueFrom)) {
                try {
                    from = Integer.parseInt(valueFrom);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        setContentView(R.layout.job_activity_area_selector_with_map_edit);
        initializeView();
    }

    private void initializeView() {
        mHeadBar = findViewById(R.id.job_jobmodify_area_selector_headbar);
        mHeadBar.setOnBackClickListener(this);
        mTvBtnConfirm = findViewById(R.id.tv_select_map_confirm);
        mTvBtnConfirm.setOnClickListener(this);

        // from is compared with layout resource ids: the company-detail and send-invitation
        // screens get the company-place title, any other value the work-place title.
        if (from == R.layout.job_company_detail) {
            mHeadBar.setTitle(getString(R.string.job_componey_place));
        } else if (from == R.layout.activity_job_send_invitation) {
            mHeadBar.setTitle(getString(R.string.job_componey_place));
        } else {
            mHeadBar.setTitle(getString(R.string.job_work_place));
        }
        // The city comes from vo only when its id is positive; otherwise currentCityVo stays empty
        // until a lookup in checkLocationSearchResult replaces it.
        if (vo != null && vo.getCityId() > 0) {
            currentCityVo = new JobFilterJobVo();
            currentCityVo.setmId(String.valueOf(vo.getCityId()));
            currentCityVo.setmName(vo.getCityName());
        }
        ll_searchcontainer = findViewById(R.id.layout_address_container);
        ll_mapcontainer = findViewById(R.id.ll_mapcontainer);
        // initBaiduMap must run first: it creates mBaiduMap and mSuggestionSearch, which the
        // search view's listeners and text subscription use.
        initBaiduMap();
        initSearchView();
    }

    /**
     * Map gestures are on only when the search box is unfocused and empty. Focus or any text turns
     * them off and shows the cancel button, so dragging cannot move the map behind the search
     * list.
     */
    private void switchGesture() {
        if (!localNameET.hasFocus() && TextUtils.isEmpty(localNameET.getText())) {
            mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
            localNameCancle.setVisibility(View.GONE);
        } else {
            mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
            localNameCancle.setVisibility(View.VISIBLE);
        }
    }

    private void initSearchView() {
        localNameET = findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);
        // Focus switches between search mode and map mode. On focus the confirm button is disabled
        // and greyed and the address container is pulled up by 100dp. On blur both are restored
        // and the margin goes back to -20dp.
        localNameET.setOnFocusChangeListener((v, hasFocus) -> {
            switchGesture();
            if (hasFocus) {
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_search_click");
                mTvBtnConfirm.setEnabled(false);
                mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.bg_address_d8d8d8_8_radius));
                ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) ll_searchcontainer.getLayoutParams());
                layoutParams.topMargin = UIDensityUtil.dpTopx(-100);
                // With focus and no text yet there is nothing to list, so the list is hidden until
                // suggestions arrive.
                if (TextUtils.isEmpty(localNameET.getText().toString().trim())) {
                    searchLV.setVisibility(View.GONE);
                } else {
                    searchLV.setVisibility(View.VISIBLE);
                }
            } else {
                mTvBtnConfirm.setEnabled(true);
                mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.bg_gradient_ffff704f_fff9433c_8_radius));
                ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) ll_searchcontainer.getLayoutParams());
                layoutParams.topMargin = UIDensityUtil.dpTopx(-20);
            }
        });
        localNameCancle = findViewById(R.id.search_locaion_cancle);
        localNameCancle.setOnClickListener(this);
        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);
        searchLV = findViewById(R.id.search_locaion_list);
        searchEmpty = findViewById(R.id.search_locaion_list_empty);

        searchLV.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new SearchPoiAdapter(pageInfo(), mContext);
        searchLV.setAdapter(searchAdapter);
        // One adapter serves both lists, and the search text decides which list a click refers to:
        // non-empty text means suggestions, empty text means nearby POIs.
        searchAdapter.setOnItemClickListener((view, position, item) -> {
            if (!TextUtils.isEmpty(localNameET.getText())) {
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_search_list_click", position + 1 + "");
                // The bounds check drops clicks whose position no longer fits the list, for
                // example after the list was cleared by a newer result.
                if (0 <= position && position < searchItems.size()) {
                    currentSearch = searchItems.get(position);
                    // Clearing focus re-enables confirm. Because the text is still non-empty,
                    // switchGesture keeps map gestures off.
                    localNameET.clearFocus();
                    InputTools.hideKeyboard(localNameET);
                    for (int i = 0; i < searchItems.size(); i++) {
                        SearchPoiItem searchPoiItem = searchItems.get(i);
                        searchPoiItem.isSelected = false;
                        if (i == position) {
                            searchPoiItem.isSelected = true;
                        }
                    }
                    // Recentering on a suggestion does not set requestMoveCenter, so when the move
                    // finishes the new center is reverse-geocoded. poiItems is refilled then, but
                    // it is not shown because the text is non-empty.
                    LatLng latLng = new LatLng(currentSearch.lat, currentSearch.log);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                    mBaiduMap.setMapStatus(mapStatusUpdate);
                }
            } else {
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_poi_list_click", position + 1 + "");
                if (0 <= position && position < poiItems.size()) {
                    currentPoi = poiItems.get(position);
                    for (int i = 0; i < poiItems.size(); i++) {
                        SearchPoiItem searchPoiItem = poiItems.get(i);
                        searchPoiItem.isSelected = false;
                        if (i == position) {
                            searchPoiItem.isSelected = true;
                        }
                    }
                    // Set before recentering so the next onMapStatusChangeFinish skips reverse
                    // geocoding. The POI list and currentPoi then stay exactly as the user picked
                    // them instead of being rebuilt around the new center.
                    requestMoveCenter = true;
                    LatLng latLng = new LatLng(currentPoi.lat, currentPoi.log);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                    mBaiduMap.setMapStatus(mapStatusUpdate);
                }
            }
            // Redraws the selection flags set above in whichever list was clicked.
            searchAdapter.notifyDataSetChanged();
        });
        initTextChangedEvent();
    }

    private void initTextChangedEvent() {
        // sample emits at most the latest text once per 500 ms, so fast typing triggers one
        // suggestion request per window rather than one per keystroke.
        addSubscription(RxTextView.textChanges(localNameET)
                .sample(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        switchGesture();
                        // The text is trimmed first, so whitespace-only input counts as empty and
                        // sends no request.
                        if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                            localNameClean.setVisibility(View.VISIBLE);
                            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().citylimit(true).city(currentCityVo.getmName()).keyword(charSequence.toString().trim()));
                        } else {
                            localNameClean.setVisibility(View.GONE);
                            searchEmpty.setVisibility(View.GONE);
                            // With empty text the list stays hidden while the box has focus;
                            // without focus it is shown again with whatever data the adapter
                            // holds.
                            if (localNameET.hasFocus()) {
                                searchLV.setVisibility(View.GONE);
                            } else {
                                searchLV.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    /**
     * When vo has no city name, the work city and area are rebuilt from cached location keys. This
     * happens only if the cached city id parses to a positive number; otherwise both fields keep
     * their current objects.
     */
    private void changeWorkCityValue() {
        if (vo == null || TextUtils.isEmpty(vo.cityName)) {
            String locateCity = SpManager.getSP().getString("locate_city");
            int cityID = NumberUtils.parseInt(SpManager.getSP().getString("locate_city_id"));
            String bussName = SpManager.getSP().getString("locate_buss");
            int bussID = NumberUtils.parseInt(SpManager.getSP().getString("locate_buss_id"));
            String areaName = SpManager.getSP().getString("locate_district");
            int areaID = NumberUtils.parseInt(SpManager.getSP().getString("locate_district_id"));
            if (cityID > 0) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(String.valueOf(cityID));
                currentCityVo.setmName(locateCity);
                currentAreaVo = new JobDistrictVo();
                currentAreaVo.setCityId(cityID);
                currentAreaVo.setCommerialGroupId(bussID);
                currentAreaVo.setCommerialGroupName(bussName);
                currentAreaVo.setDistrictId(areaID);
                currentAreaVo.setDistrictName(areaName);
                CFLocationBaseService service = Docker.getService(CFLocationBaseService.class);
                // The fresh area is given the location service's coordinates whenever either of
                // its own values is not positive.
                if (currentAreaVo.getLatitude() <= 0 || currentAreaVo.getLongitude() <= 0) {
                    currentAreaVo.setLatitude(service.getNecessaryLatitude());
                    currentAreaVo.setLongitude(service.getNecessaryLongtitude());
                }
            }
        }
    }

    /**
     * Picks the starting center, builds the map, then registers the map-move and suggestion
     * listeners, which fill the two lists.
     */
    private void initBaiduMap() {
        // Fixed fallback center, used when vo has no positive coordinates; the map moves to the
        // device location afterwards if the permission request succeeds.
        double latitude = 39.963175, longitude = 116.400244;
        if (vo != null && vo.latitude > 0 && vo.longitude > 0) {
            latitude = vo.latitude;
            longitude = vo.longitude;
            ZCMTrace.trace(pageInfo(),"position_workplace_mapedit_show", "0");
        } else {
            // Without usable coordinates in vo the device location is requested. The trace value
            // records the case: "0" for vo coordinates, "1" for permission granted, "2" for
            // denied.
            checkoutLocationPermission();
        }
        // Must run before setOnMapStatusChangeListener, since it is where mBaiduMap is assigned.
        handlerBaiduMap(latitude, longitude);
        // 地图Map状态发生变化时，开发者的回调函数集合。
        // 地图的更新状态(用户操作，系统操作，程序动画等)发生改变时，开发者可通过监听OnMapStatusChangeListener接口获取地图状态改变的时刻，和当前的地图状态。
        // 地图状态改变是一个连续的过程，比如：从不旋转状态调整为旋转状态，会连续缓慢地变化过程。
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // requestMoveCenter suppresses only one finished move and is cleared here, so
                // every later move reverse-geocodes again.
                if (!requestMoveCenter) {
                    // The center of the visible bounds is where the fixed pin sits, so the pin
                    // always marks the point being looked up.
                    if (mapStatus != null && mapStatus.bound != null) {
                        upDateMapLocation(mapStatus.bound.getCenter().latitude, mapStatus.bound.getCenter().longitude);
                    }
                } else {
                    requestMoveCenter = false;
                }
            }
        });
        // 建议查询，结果填充搜索列表
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Each result replaces searchItems completely. Suggestions without a point keep
                // SearchPoiItem's default coordinates.
                searchLV.setVisibility(View.VISIBLE);
                searchItems.clear();
                if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                    for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                        SearchPoiItem searchPoiItem = new SearchPoiItem();
                        searchPoiItem.name = info.getKey();
                        searchPoiItem.address = info.address;
                        LatLng latLng = info.pt;
                        if (latLng != null) {
                            searchPoiItem.log = latLng.longitude;
                            searchPoiItem.lat = latLng.latitude;
                        }
                        searchItems.add(searchPoiItem);
                    }
                }
                // With no suggestions only the empty view is shown and the adapter's data is left
                // unchanged; otherwise the new items are set with the current text as highlight.
                if (searchItems.isEmpty()) {
                    searchEmpty.setVisibility(View.VISIBLE);
                    ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_search_empty_show");
                } else {
                    searchEmpty.setVisibility(View.GONE);
                    searchAdapter.setData(searchItems);
                    String highlight = localNameET.getText().toString();
                    searchAdapter.setHightlight(highlight);
                    ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_search_list_show");
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
    }

    private void checkoutLocationPermission() {
        // Asks for the location group: when granted, getCurLocation recenters the map; when
        // denied, a dialog offers to open the system settings.
        ZCMPermissions.with(this)
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        ZCMTrace.trace(pageInfo(),"position_workplace_mapedit_show", "1");
                        getCurLocation();
                    }

                    @Override
                    public void noPermission(List<PermissionState> permissions) {
                        ZCMTrace.trace(pageInfo(),"position_workplace_mapedit_show", "2");
                        ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_perdialog_show");
                        PermissionAllowDialog.show(mContext, v -> {
                                    // Only a null argument from the dialog's first callback opens
                                    // the permission settings.
                                    if (null == v) {
                                        ZCMPermissions.toPermissionSettings(mContext);
                                        ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_perdialog_set");
                                    }
                                }, v -> {
                                    ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_perdialog_cancle");
                                },
                                "使用此功能需要获取您的定位权限，请点击“去设置”手动开启");
                    }
                });
    }

    private OnLocationResponse mLocationResp;

    /**
     * Asks the location service for the current position and recenters the map there. When the
     * service is absent or fails, the map stays on its current center.
     */
    public void getCurLocation() {
        final CFLocationBaseService service = Docker.getService(CFLocationBaseService.class);
        if (service != null) {
            // The callback is also kept in mLocationResp, so the activity holds a reference to it
            // after the request is made.
            service.getBdLocation(mLocationResp = new OnLocationResponse() {
                @Override
                public void onSuccess(CFWubaLocationBaseModel model, CFGJLocationInfo info) {
                    // setMapStatus triggers onMapStatusChangeFinish, which reverse-geocodes the
                    // new center because requestMoveCenter is false here.
                    if (model != null) {
                        LatLng latLng = new LatLng(model.getLatitude(), model.getLongtitude());
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                }
            });
        }
    }

    /**
     * Builds the map view and the geocoder on the first call only; later calls just point
     * mReverseGeoCodeOption at the new coordinates.
     */
    private void handlerBaiduMap(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        if (mMapView == null) {
            BaiduMapOptions options;
            try {
                // 创建地图
                MapStatus mapStatus = new MapStatus.Builder().zoom(17).target(latLng).build();// 设置默认缩放比例
                options = new BaiduMapOptions().mapStatus(mapStatus);
            } catch (Exception e) {
                options = new BaiduMapOptions();
            }
            options.zoomControlsEnabled(false); // 不显示缩放按钮
            options.scaleControlEnabled(false); // 不显示比例尺
            mMapView = new MapView(this, options);
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            // The map view is added before addMapMarker runs, so the pin, as the later child of
            // the FrameLayout, is drawn on top of the map.
            ll_mapcontainer.addView(mMapView);
            addMapMarker();
            // mBaiduMap is available only from here, so the listener setup in initBaiduMap and
            // every later map call depend on this call.
            mBaiduMap = mMapView.getMap();
        }
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        // The same option object is reused by upDateMapLocation, which overwrites its location for
        // every lookup.
        mReverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
    }

    /**
     * Places a static pin image in the center of the map container. The map pans beneath it, so
     * the pin always shows the point that onMapStatusChangeFinish geocodes.
     */
    private void addMapMarker() {
        ImageView markerView = new ImageView(this);
        markerView.setImageResource(R.drawable.icon_gcoding);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The negative top margin, in pixels, raises the pin 27 px above the exact center.
        layoutParams.setMargins(0, -27, 0, 0);
        ll_mapcontainer.addView(markerView, layoutParams);
    }

    /**
     * 监听百度地图的点击
     *
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Looks up the clicked point without moving the map, so the pin and the looked-up point
        // can differ until the next move.
        upDateMapLocation(latLng.latitude, latLng.longitude);
        ZCMTrace.trace(pageInfo(), "bjob_ditu_click");
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A forward geocode result is passed on to a reverse geocode of its location, which then
        // fills the lists and the result.
        if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
            upDateMapLocation(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        Logger.d(getTag(), "ReverseGeoCodeResult");
        // Runs only when the result has a location and the map exists. Everything below reads the
        // geocoded point, not the point that was requested.
        if (reverseGeoCodeResult.getLocation() != null && mBaiduMap != null) {
            StringBuffer sb = new StringBuffer();
            //详细地址信息
            sb.append("地址反查结果：[");
            sb.append(String.valueOf(reverseGeoCodeResult.getLocation().latitude));
            sb.append(",");
            sb.append(String.valueOf(reverseGeoCodeResult.getLocation().longitude));
            sb.append("],");
            sb.append("address:").append(reverseGeoCodeResult.getAddress());
            Logger.e(getTag(), sb.toString());
            sb.setLength(0);
            //解析辅助材料
            currentAreaVo.setLatitude(reverseGeoCodeResult.getLocation().latitude);
            currentAreaVo.setLongitude(reverseGeoCodeResult.getLocation().longitude);
            // An empty POI list leaves poiItems and currentPoi from the previous lookup untouched.
            if (reverseGeoCodeResult.getPoiList() != null && !reverseGeoCodeResult.getPoiList().isEmpty()) {
                poiItems.clear();
                for (int i = 0; i < reverseGeoCodeResult.getPoiList().size(); i++) {
                    PoiInfo info = reverseGeoCodeResult.getPoiList().get(i);
                    SearchPoiItem searchPoiItem = new SearchPoiItem();
                    searchPoiItem.name = info.name;
                    searchPoiItem.address = info.address;
                    LatLng latLng = info.getLocation();
                    if (latLng != null) {
                        searchPoiItem.lat = latLng.latitude;
                        searchPoiItem.log = latLng.longitude;
                    }
                    // The first POI is preselected and becomes currentPoi, so confirm without a
                    // list click uses the POI nearest the top of the result.
                    if (i == 0) {
                        searchPoiItem.isSelected = true;
                        currentPoi = searchPoiItem;
                    }
                    poiItems.add(searchPoiItem);
                }
                // The POI list goes into the adapter only when the user is not searching;
                // otherwise it is stored for later, when cancel restores it.
                if (TextUtils.isEmpty(localNameET.getText())) {
                    searchAdapter.setData(poiItems);
                    searchAdapter.setHightlight("");
                    ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_poi_list_show");
                }
            }
            // resultVo always takes the geocoded coordinates. The lookup that follows runs with
            // isReturn normally false, so it refreshes district and business data without
            // finishing.
            resultVo.latitude = reverseGeoCodeResult.getLocation().latitude;
            resultVo.longitude = reverseGeoCodeResult.getLocation().longitude;
            getLocationInfoByWuba(reverseGeoCodeResult.getLocation());
        }
    }

    /**
     * Starts the city-info task for a point, and checkLocationSearchResult handles the answer. The
     * outcome depends on isReturn: when true, as set by confirm, a successful answer ends the
     * activity; every failure path resets it to false.
     */
    private void getLocationInfoByWuba(LatLng latLng) {
        // Only strictly positive coordinates are looked up; for example a chosen item at (0, 0)
        // resets isReturn and confirm does nothing.
        if (latLng != null && latLng.longitude > 0 && latLng.latitude > 0) {
            Logger.d(getTag(), "start searchby58[" + latLng.latitude + "," + latLng.longitude + "]");
            // The busy indicator appears only for confirm-triggered lookups, because
            // setOnBusyCondition ignores calls while isReturn is false.
            setOnBusyCondition(true);
            addSubscription(submitForObservable(new GetLocationCityInfoTask(latLng.longitude, latLng.latitude)).subscribe(new SimpleSubscriber<CFWubaLocationBaseModel>() {
                @Override
                public void onNext(CFWubaLocationBaseModel locationBaseModel) {
                    super.onNext(locationBaseModel);
                    setOnBusyCondition(false);
                    checkLocationSearchResult(locationBaseModel);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    setOnBusyCondition(false);
                    // Clearing isReturn after an error lets a later background lookup run silently
                    // and keeps it from finishing the activity.
                    isReturn = false;
                }
            }));
        } else {
            isReturn = false;
        }
    }

    /**
     * Gates the busy indicator on isReturn, so background lookups after map moves never show it.
     */
    private void setOnBusyCondition(boolean busy) {
        if (!isReturn) {
            return;
        }
        setOnBusy(busy);
    }

    private void checkLocationSearchResult(CFWubaLocationBaseModel model) {
        if (model != null) {
            // A city id that is empty or "0" is ignored; any other id that differs from
            // currentCityVo's id replaces the current city and resultVo's city.
            if (!TextUtils.isEmpty(model.getCityId()) && !"0".equals(model.getCityId())) {
                //与当前城市不一致时，以查询结果为准，重新设置当前城市
                if (!currentCityVo.getmId().equals(model.getCityId())) {
                    currentCityVo = new JobFilterJobVo();
                    currentCityVo.setmId(model.getCityId());
                    currentCityVo.setmName(model.getCityName());
                    // If the id does not parse as an integer the exception is printed and
                    // resultVo's city id becomes 0, while its city name still comes from the
                    // result.
                    int cityId = 0;
                    if (!TextUtils.isEmpty(model.getCityId())) {
                        try {
                            cityId = Integer.parseInt(model.getCityId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //切換城市時，改變返回結果
                    resultVo.setCityId(cityId);
                    resultVo.setCityName(model.getCityName());
                    Logger.e(getTag(), "城市名称更改为:" + currentCityVo.getmName() + "--cityiD:" + currentCityVo.getmId());
                }
            }
            // District and business data are applied for every non-null result, whether or not the
            // city changed.
            parse58LocationResp(model);
        } else {
            isReturn = false;
        }
    }


    /**
     * 解析58地址信息
     *
     * @param resultModel
     */
    private void parse58LocationResp(CFWubaLocationBaseModel resultModel) {
        // Copies the lookup's city, business group, district and coordinates into currentAreaVo,
        // then mirrors the display fields into resultVo; when isReturn is set, it returns resultVo
        // to the caller.
        currentAreaVo.setCityId(resultModel.getCityIDInt());
        currentAreaVo.setCommerialGroupId(resultModel.getBussIDInt());
        currentAreaVo.setCommerialGroupName(resultModel.getBussName());
        currentAreaVo.setDistrictId(resultModel.getAreaIDInt());
        currentAreaVo.setDistrictName(resultModel.getAreaName());
        currentAreaVo.setLatitude(resultModel.getLatitude());
        currentAreaVo.setLongitude(resultModel.getLongtitude());
        resultVo.setDispLocalName(currentAreaVo.getDistrictName());
        resultVo.setDispLocalId(currentAreaVo.getDistrictId());
        // Coordinates are copied only when positive, so a result without them keeps the
        // reverse-geocoded or selected coordinates already in resultVo.
        if (currentAreaVo.getLatitude() > 0) {
            resultVo.setLatitude(currentAreaVo.getLatitude());
        }
        if (currentAreaVo.getLongitude() > 0) {
            resultVo.setLongitude(currentAreaVo.getLongitude());
        }
        resultVo.setBussId(currentAreaVo.getCommerialGroupId());
        resultVo.setBussName(currentAreaVo.getCommerialGroupName());
        // Only a lookup started by confirm reaches here with isReturn true; it returns resultVo
        // with RESULT_OK and closes the screen.
        if (isReturn) {
            Intent intent = new Intent();
            intent.putExtra("resultVo", resultVo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackClick(View v) {
        // Back closes without setting a result, so nothing chosen on the map is returned.
        InputTools.hideKeyboard(localNameET);
        finish();
    }

    /**
     * True only between a confirm click and the end of its lookup; it enables the busy indicator
     * and the finish in parse58LocationResp.
     */
    private boolean isReturn;

    /**
     * Starts a reverse geocode whose answer arrives in onGetReverseGeoCodeResult. Calls with a
     * zero coordinate, or before handlerBaiduMap has created the geocoder and option, are ignored.
     */
    private void upDateMapLocation(double latitude, double longitude) {
        if (latitude == 0 || longitude == 0 || mSearch == null || mReverseGeoCodeOption == null) {
            return;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        mSearch.reverseGeoCode(mReverseGeoCodeOption.location(latLng));
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Handles confirm, clearing the search text and cancelling search mode.
        switch (v.getId()) {
            case R.id.tv_select_map_confirm:
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_confirm_click");
                SearchPoiItem searchPoiItem;
                // Non-empty search text means the user is choosing among suggestions, so
                // currentSearch is used; otherwise the POI selection is used.
                if (!TextUtils.isEmpty(localNameET.getText())) {
                    searchPoiItem = currentSearch;
                } else {
                    searchPoiItem = currentPoi;
                }
                if (searchPoiItem != null) {
                    resultVo.placeName = searchPoiItem.name;
                    resultVo.placeAddress = searchPoiItem.address;
                    // The address is the item's address followed directly by its name, with no
                    // separator; for example "North Road" and "Tower A" give "North RoadTower A".
                    resultVo.setAddress(searchPoiItem.address + searchPoiItem.name);
                    LatLng latLng = new LatLng(searchPoiItem.lat, searchPoiItem.log);
                    // isReturn must be set before the lookup starts so the busy indicator shows
                    // and a successful answer finishes the activity.
                    isReturn = true;
                    getLocationInfoByWuba(latLng);
                }
                break;
            case R.id.job_local_name_clean:
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_clear_click");
                // Clearing the text while keeping focus hides the list through the text-change
                // subscription, leaving the user ready to type again.
                localNameET.setText("");
                localNameET.requestFocus();
                break;
            case R.id.search_locaion_cancle:
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_cancle_click");
                localNameClean.setVisibility(View.GONE);
                // Cancel leaves search mode: it empties the text, drops focus and the keyboard,
                // and puts the stored POI list back into the adapter.
                localNameET.setText("");
                localNameET.setFocusable(true);
                localNameET.clearFocus();
                InputTools.hideKeyboard(localNameET);
                searchAdapter.setData(poiItems);
                searchAdapter.setHightlight("");
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_poi_list_show");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, geocoder and suggestion search, then turns off what onCreate
        // turned on before the superclass teardown.
        mMapView.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        //关闭虚拟定位
        HookManager.closeLocationEnable();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is given the activity's resume and pause so it follows the activity
        // lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only well-formed results are checked: both arrays must be non-empty and of equal length.
        if (permissions.length > 0 && grantResults.length > 0 && permissions.length == grantResults.length) {
            boolean isGrandLocationPermission = false;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                // Either location permission is enough; for example fine denied with coarse
                // granted still sets the flag and fetches the current location.
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    isGrandLocationPermission = true;
                }
                if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    isGrandLocationPermission = true;
                }
            }
            if (isGrandLocationPermission) {
                getCurLocation();
            }
        }
    }
}
