/*
 * Lets the user pick a company address on an embedded Baidu map and returns it to the caller as a
 * JobAreaVo. The map starts at the passed-in coordinates, or at fixed defaults while a device
 * location fix is requested. When a pan ends, the map center is reverse-geocoded and the nearby
 * POIs fill the list, with the first one preselected. Typing in the search box sends city-limited
 * suggestion queries, and picking a result recenters the map. Confirm sends the chosen point to
 * GetLocationCityInfoTask, merges the returned city, area and buss fields into resultVo, and
 * finishes with RESULT_OK.
 */
package com.dortefen.jobb.information.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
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
import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.BaseActivity;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.GetLocationCityInfoTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.jobb.information.utils.location.LocationManager;
import com.dortefen.jobb.information.utils.location.OnLocationListener;
import com.dortefen.jobb.information.view.adapter.SearchPoiAdapter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;
import com.dortefen.client.module.number.publish.bean.address.JobFilterJobVo;
import com.dortefen.jobb.information.vo.SearchPoiItem;
import com.dortefen.client.module.number.publish.bean.address.JobAreaVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the map click, geocoder, head-bar back and view click callbacks itself, so all of
 * those handlers read and write the shared fields below.
 */
public class JobInfoAreaSelectorEditActivity extends BaseActivity implements BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener,
        IMHeadBar.IOnBackClickListener, View.OnClickListener {

    public static final String TAG = "PublishAreaSelectorEditActivity";

    private IMHeadBar mHeadBar;
    private TextView mTvBtnConfirm;
    /**
     * Result handed back to the caller; starts as a copy of the incoming vo so untouched fields
     * keep their values, then is filled by reverse geocoding, the location lookup and the confirm
     * click.
     */
    private JobAreaVo resultVo = new JobAreaVo();
    /**
     * Area passed in through the "vo" extra; when it is null or lacks positive coordinates, the
     * map starts from defaults and a location fix is requested.
     */
    private JobAreaVo vo;
    /**
     * City whose name limits suggestion search; replaced when a lookup reports a different
     * non-zero city id.
     */
    private JobFilterJobVo currentCityVo = new JobFilterJobVo();
    /**
     * Working district, business-area and coordinate values, seeded from vo and overwritten by
     * parse58LocationResp.
     */
    private JobDistrictVo currentAreaVo = new JobDistrictVo();
    /**
     * Parsed from the "from" extra; stays 0 when the extra is missing.
     */
    private int from = 0;

    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private FrameLayout ll_mapcontainer;
    private GeoCoder mSearch;
    /**
     * Set just before a programmatic recenter from a nearby-POI tap so the next
     * onMapStatusChangeFinish skips one reverse geocode, keeping the tapped item selected instead
     * of rebuilding the list.
     */
    private boolean requestMoveCenter;
    /**
     * Created in handlerBaiduMap and reused; its location is overwritten on every reverse-geocode
     * request.
     */
    private ReverseGeoCodeOption mReverseGeoCodeOption;
    private EditText localNameET;
    private TextView localNameCancle;
    private RecyclerView searchLV;
    private RelativeLayout ll_searchcontainer;
    private RelativeLayout searchEmpty;

    /**
     * POIs around the map center from the latest reverse geocode, shown while the search box is
     * empty.
     */
    private List<SearchPoiItem> poiItems = new ArrayList<>();
    /**
     * Suggestion results for the current search text, rebuilt on each suggestion response.
     */
    private List<SearchPoiItem> searchItems = new ArrayList<>();
    /**
     * Selected entry of poiItems, used by confirm when the search box is empty.
     */
    private SearchPoiItem currentPoi;
    /**
     * Selected entry of searchItems, used by confirm when the search box has text.
     */
    private SearchPoiItem currentSearch;
    private SuggestionSearch mSuggestionSearch;
    private View localNameClean;
    private SearchPoiAdapter searchAdapter;
    private LocationManager locationManager;
    /**
     * True only between a confirm click and the end of its lookup; it lets setOnBusyCondition act
     * and makes parse58LocationResp finish with a result. Cleared whenever the lookup fails or
     * yields no model.
     */
    private boolean isReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加入标记
        ZpBInfoProxy bInfoProxy = ServiceProvider.getService(ZpBInfoProxy.class);
        // Switched on here and switched off again in onDestroy.
        bInfoProxy.locationHookSwitch(true);

        // The map SDK is initialized before setContentView and before initializeView builds the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        Intent intent = getIntent();
        if (intent.hasExtra("vo")) {
            vo = (JobAreaVo) intent.getSerializableExtra("vo");
            if (vo != null) {
                // resultVo keeps its empty default instance when copy returns null.
                if (vo.copy() != null) {
                    resultVo = vo.copy();
                }
                // Only positive ids and coordinates and non-empty names are carried over, so
                // currentAreaVo keeps its defaults for missing values.
                if (vo.getDispLocalId() > 0) {
                    currentAreaVo.setDistrictId(vo.getDispLocalId()); //地点
                }
                if (!TextUtils.isEmpty(vo.getDispLocalName())) {
                    currentAreaVo.setDistrictName(vo.getDispLocalName()); //地点
                }
                if (vo.getBussId() > 0) {
                    currentAreaVo.setCommerialGroupId(vo.getBussId()); //商圈
                }
                if (!TextUtils.isEmpty(vo.getBussName())) {
                    currentAreaVo.setCommerialGroupName(vo.getBussName()); //商圈
                }
                if (vo.getLongitude() > 0) {
                    currentAreaVo.setLongitude(vo.getLongitude()); //经度
                }
                if (vo.getLatitude() > 0) {
                    currentAreaVo.setLatitude(vo.getLatitude()); //纬度
                }
            }
        }
        if (intent.hasExtra("from")) {
            // The extra is read as Serializable and turned into text, so a number or a numeric
            // string both work; for example "3" gives from = 3, and a NumberFormatException is
            // printed and leaves from at 0.
            Object fromObject = intent.getSerializableExtra("from");
            String fromString = fromObject.toString();
            if (!TextUtils.isEmpty(fromString)) {
                try {
                    from = NumberUtils.parseInt(fromString);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        intent.putExtra("vo", vo);
        setContentView(R.layout.zpb_information_area_selector_with_map_edit);
        initializeView();

        ZpTrace.build(this, "company_workplace_mapedit_show", "zp_b_corporate_information").trace();
    }

    /**
     * 初始化布局控件
     */
    private void initializeView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.job_jobmodify_area_selector_headbar);
        mHeadBar.setOnBackClickListener(this);
        mTvBtnConfirm = (TextView) findViewById(R.id.tv_select_map_confirm);
        mTvBtnConfirm.setOnClickListener(this);
        mHeadBar.setTitle("公司地址");
        // City id and name are copied only for a positive id; otherwise currentCityVo stays the
        // empty instance from field initialization.
        if (vo != null && vo.getCityId() > 0) {
            currentCityVo = new JobFilterJobVo();
            currentCityVo.setmId(String.valueOf(vo.getCityId()));
            currentCityVo.setmName(vo.getCityName()); //城市中文名称
        }
        ll_searchcontainer = (RelativeLayout) findViewById(R.id.layout_address_container);
        ll_mapcontainer = (FrameLayout) findViewById(R.id.ll_mapcontainer);

        // Map setup must run first: it creates mBaiduMap, used by switchGesture, and
        // mSuggestionSearch, used by the text subscriber registered in initSearchView.
        initBaiduMap();
        initSearchView();
    }

    /**
     * Map gestures are turned off while the search box is focused or holds text, so touches go to
     * the search UI rather than panning the map; the cancel button is shown in exactly that state.
     */
    private void switchGesture() {
        if (localNameET.hasFocus() || !TextUtils.isEmpty(localNameET.getText())) {
            mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
            localNameCancle.setVisibility(View.VISIBLE);
        } else {
            mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
            localNameCancle.setVisibility(View.GONE);
        }
    }
    private void initSearchView() {
        localNameET = (EditText) findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);
        // On focus the confirm button is disabled and grayed and the search panel's top margin
        // becomes -100dp; on blur the button is re-enabled with its gradient and the margin
        // returns to -20dp.
        localNameET.setOnFocusChangeListener((view, hasFocus) -> {
            switchGesture();
            if (hasFocus) {
                ZpTrace.build(this, "company_workplace_mapedit_search_click", "zp_b_corporate_information").trace();
                mTvBtnConfirm.setEnabled(false);
                mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.zpb_information_bg_address_d8d8d8_8_radius));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_searchcontainer.getLayoutParams();
                params.topMargin = dp2px(this, -100);
                // With focus but blank text the list is hidden, so nearby POIs do not appear under
                // an empty query.
                if (TextUtils.isEmpty(localNameET.getText().toString().trim())) {
                    searchLV.setVisibility(View.GONE);
                } else {
                    searchLV.setVisibility(View.VISIBLE);
                }
            } else {
                mTvBtnConfirm.setEnabled(true);
                mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.zpb_information_bg_gradient_ffff704f_fff9433c_8_radius));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_searchcontainer.getLayoutParams();
                params.topMargin = dp2px(this, -20);
            }
        });

        localNameCancle = (TextView) findViewById(R.id.search_locaion_cancle);
        localNameCancle.setOnClickListener(this);

        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);

        searchLV = (RecyclerView) findViewById(R.id.search_locaion_list);
        searchEmpty = (RelativeLayout) findViewById(R.id.search_locaion_list_empty);
        searchLV.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchPoiAdapter(pageInfo(), this);
        searchLV.setAdapter(searchAdapter);
        // The one adapter shows either suggestions or nearby POIs, so the tap is matched against
        // the list implied by the search text; positions outside that list are ignored.
        searchAdapter.setOnItemClickListener((view, position, clickedItem) -> {
            if (!TextUtils.isEmpty(localNameET.getText())) {
                if (position < 0 || position >= searchItems.size()) return;
                SearchPoiItem poiInfo = searchItems.get(position);
                currentSearch = poiInfo;
                localNameET.clearFocus();
                hideKeyboard(localNameET);
                // Clears every flag and sets only the tapped one, so exactly one item is marked
                // selected.
                for (int i = 0; i < searchItems.size(); i++) {
                    SearchPoiItem item1 = searchItems.get(i);
                    item1.isSelected = false;
                    if (i == position) {
                        item1.isSelected = true;
                    }
                }
                // This recenter does not set requestMoveCenter, so the move is handled like a pan
                // and reverse-geocodes the new spot, refreshing poiItems while the adapter keeps
                // the suggestions.
                LatLng center = new LatLng(poiInfo.lat, poiInfo.log);
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            } else {
                if (position < 0 || position >= poiItems.size()) return;
                SearchPoiItem item = poiItems.get(position);
                currentPoi = item;
                for (int i = 0; i < poiItems.size(); i++) {
                    SearchPoiItem item1 = poiItems.get(i);
                    item1.isSelected = false;
                    if (i == position) {
                        item1.isSelected = true;
                    }
                }
                // Makes the status-change callback for this move skip its reverse geocode, so the
                // list and currentPoi stay as tapped.
                requestMoveCenter = true;
                LatLng center = new LatLng(item.lat, item.log);
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            }
            searchAdapter.notifyDataSetChanged();
        });
        initTextChangedEvent();
    }

    private void initTextChangedEvent() {
        // sample emits only the latest text once per 500 ms window, limiting suggestion requests
        // while typing; the subscription is registered through addSubscription.
        addSubscription(RxTextView.textChanges(localNameET).sample(500L, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CharSequence charSequence) {
                switchGesture();
                // Non-blank text queries suggestions restricted to the current city name; answers
                // arrive in the listener set up in initBaiduMap.
                if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                    localNameClean.setVisibility(View.VISIBLE);
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .citylimit(true)
                            .city(currentCityVo.getmName())
                            .keyword(charSequence.toString().trim()));
                } else {
                    localNameClean.setVisibility(View.GONE);
                    searchEmpty.setVisibility(View.GONE);
                    // With empty text and no focus the list is shown again so it can display
                    // nearby POIs.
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
     * Hides the soft keyboard through the view's window token; does nothing for a null view or an
     * inactive input manager.
     */
    public static void hideKeyboard(View v) {
        if (v == null) return;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 初始化地图信息
     */
    private void initBaiduMap() {
        // Fallback center used when vo has no positive coordinates; a later location fix may then
        // move the map.
        double latitude = 39.963175;
        double longitude = 116.400244;
        // Both coordinates must be positive to count as set, so zero or negative values fall back
        // to the defaults and trigger the permission and location request.
        if (vo != null && vo.latitude > 0 && vo.longitude > 0) {
            latitude = vo.latitude;
            longitude = vo.longitude;
        } else {
            checkoutLocationPermission();
        }
        handlerBaiduMap(latitude, longitude);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // A user pan reverse-geocodes the new center; a move started by a nearby-POI tap
                // only clears the flag.
                if (!requestMoveCenter) {
                    if (status != null && status.bound != null) {
                        upDateMapLocation(status.bound.getCenter().latitude, status.bound.getCenter().longitude);
                    }
                } else {
                    requestMoveCenter = false;
                }
            }
        });

        // 初始化搜索模块，注册事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult res) {
                // Each response rebuilds searchItems from scratch; a suggestion without a point
                // keeps the item's default lat and log.
                searchLV.setVisibility(View.VISIBLE);
                searchItems.clear();
                if (res != null && res.getAllSuggestions() != null) {
                    for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                        SearchPoiItem item = new SearchPoiItem();
                        item.name = info.getKey();
                        item.address = info.address;
                        LatLng pt = info.pt;
                        if (pt != null) {
                            item.log = pt.longitude;
                            item.lat = pt.latitude;
                        }
                        searchItems.add(item);
                    }
                }
                // On an empty result the adapter is not updated, so it keeps its previous rows
                // while the empty view shows over them.
                if (searchItems.isEmpty()) {
                    searchEmpty.setVisibility(View.VISIBLE);
                } else {
                    searchEmpty.setVisibility(View.GONE);
                    searchAdapter.setData(searchItems);
                    String text = localNameET.getText().toString();
                    // Highlighting uses the box text at arrival time, which can be newer than the
                    // query this result answers.
                    searchAdapter.setHightlight(text);
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
    }

    private void checkoutLocationPermission() {
        // getCurLocation runs both when permission is granted and when it is denied; only a cancel
        // skips it.
        ZpPermission.requestPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new IPermissionCallback() {
            @Override
            public void onGranted(boolean allGranted) {
                getCurLocation();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                getCurLocation();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /**
     * Builds the MapView once at zoom 17 around the given point, overlays the center pin, and
     * creates the geocoder with this activity as listener; later calls only replace the
     * reverse-geocode option.
     */
    private void handlerBaiduMap(double latitude, double longitude) {
        LatLng center = new LatLng(latitude, longitude);
        if (mMapView == null) {
            BaiduMapOptions options;
            // If building the initial map status throws, the map starts with default options
            // instead.
            try {
                options = new BaiduMapOptions().mapStatus(new MapStatus.Builder()
                        .zoom(17).target(center).build());
            } catch (Exception e) {
                options = new BaiduMapOptions();
            }
            options.zoomControlsEnabled(false);
            options.scaleControlEnabled(false);
            mMapView = new MapView(this, options);
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            // The MapView is added before the pin, so the FrameLayout draws the pin above the map.
            ll_mapcontainer.addView(mMapView);
            addMapMarker();
            mBaiduMap = mMapView.getMap();
        }
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        // Only prepares the option around the start point; no geocode is sent here.
        mReverseGeoCodeOption = new ReverseGeoCodeOption().location(center);
    }

    /**
     * Overlays a pin image centered in the map container; as a plain view it stays fixed while the
     * map pans, marking the center that upDateMapLocation geocodes after each pan.
     */
    private void addMapMarker() {
        ImageView mMarkView = new ImageView(this);
        mMarkView.setImageResource(R.drawable.zpb_information_icon_gcoding);// 设置图片信息
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // setMargins takes raw pixels, so the pin is lifted by 27 px regardless of screen density.
        layoutParams.setMargins(0, -27, 0, 0);
        ll_mapcontainer.addView(mMarkView, layoutParams);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Reverse-geocodes the tapped point without moving the map.
        upDateMapLocation(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A forward geocode result is treated like a new point and reverse-geocoded.
        if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
            upDateMapLocation(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        Logger.d(TAG, "ReverseGeoCodeResult");
        // A result without a location is dropped, leaving poiItems, currentPoi and resultVo
        // unchanged.
        if (result.getLocation() == null) {
            return;
        }
        if (mBaiduMap == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("地址反查结果：[");
        sb.append(String.valueOf(result.getLocation().latitude));
        sb.append(",");
        sb.append(String.valueOf(result.getLocation().longitude));
        sb.append("],");
        sb.append("address:");
        sb.append(result.getAddress());
        Logger.e(TAG, sb.toString());
        sb.setLength(0);
        // The geocoded point becomes the working and result coordinates before the location lookup
        // refines district and business area.
        currentAreaVo.setLatitude(result.getLocation().latitude);
        currentAreaVo.setLongitude(result.getLocation().longitude);
        // poiItems is replaced only when POIs are returned, so an empty list keeps the previous
        // items and currentPoi.
        if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
            poiItems.clear();
            for (int i = 0; i < result.getPoiList().size(); i++) {
                PoiInfo item = result.getPoiList().get(i);
                SearchPoiItem poiItem = new SearchPoiItem();
                poiItem.name = item.name;
                poiItem.address = item.address;
                LatLng pt = item.getLocation();
                if (pt != null) {
                    poiItem.lat = pt.latitude;
                    poiItem.log = pt.longitude;
                }
                // The first POI is preselected so confirm has an item even if the user taps
                // nothing.
                if (i == 0) {
                    poiItem.isSelected = true;
                    currentPoi = poiItem;
                }
                poiItems.add(poiItem);
            }
            // The adapter shows these POIs only while the search box is empty; otherwise it keeps
            // the suggestions.
            if (TextUtils.isEmpty(localNameET.getText())) {
                searchAdapter.setData(poiItems);
                searchAdapter.setHightlight("");
            }
        }
        resultVo.latitude = result.getLocation().latitude;
        resultVo.longitude = result.getLocation().longitude;
        // With no confirm pending, isReturn is false, so this lookup refreshes the area fields
        // without closing the screen.
        getLocationInfoByWuba(result.getLocation());
    }

    /**
     * Posts the point to GetLocationCityInfoTask and hands the parsed reply to
     * checkLocationSearchResult. Non-positive coordinates, a null response, an empty or malformed
     * body and request errors all clear isReturn, so a pending confirm is dropped instead of
     * finishing; errors also show a message.
     */
    private void getLocationInfoByWuba(LatLng center) {
        if (center != null && center.longitude > 0 && center.latitude > 0) {
            addDisposable(new GetLocationCityInfoTask(center.longitude, center.latitude).method("POST").exec().subscribe(new Consumer<IBaseResponse<String>>() {
                @Override
                public void accept(IBaseResponse<String> response) throws Exception {
                    // Clears the busy state only for a confirm-driven lookup, since
                    // setOnBusyCondition checks isReturn.
                    setOnBusyCondition(false);
                    CFWubaLocationBaseModel model = response == null ? null : deserialization(response.getData(), center);
                    if (model != null) {
                        checkLocationSearchResult(model);
                    } else {
                        isReturn = false;
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    setOnBusyCondition(false);
                    ErrorResultHelper.showErrorMsg(throwable);
                    isReturn = false;
                }
            }));
        } else {
            isReturn = false;
        }
    }

    /**
     * Forwards to setOnBusy only while isReturn is true, so background lookups after a pan never
     * touch the busy indicator.
     */
    private void setOnBusyCondition(boolean flag) {
        if (!isReturn) {
            return;
        }
        setOnBusy(flag);
    }

    /**
     * Builds a model carrying the query point, then reads city, area and buss, each only when it
     * is an object with exactly three keys. For example
     * {"city":{"dislocalid":1,"listname":"x","localname":"y"}} sets city id "1"; a city object
     * with a fourth key is skipped, and a missing dislocalid gives "0". Malformed JSON returns
     * null.
     */
    private CFWubaLocationBaseModel deserialization(String response, LatLng center) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            CFWubaLocationBaseModel model = new CFWubaLocationBaseModel();
            model.setLatitude(center.latitude); //纬度
            model.setLongtitude(center.longitude); //经度
            JSONObject responseObject = new JSONObject(response);
            //  获取 city 对象
            JSONObject cityObject = responseObject.optJSONObject("city");
            if (cityObject != null && cityObject.length() == 3) {
                model.setCityId(String.valueOf(cityObject.optInt("dislocalid"))); // 城市id
                model.setCityCode(cityObject.optString("listname")); // 城市code
                model.setCityName(cityObject.optString("localname")); // 城市中文名称
            }
            //  获取 area 对象
            JSONObject areaObject = responseObject.optJSONObject("area");
            if (areaObject != null && areaObject.length() == 3) {
                model.setAreaId(String.valueOf(areaObject.optInt("dislocalid"))); //地点
                model.setAreaCode(areaObject.optString("listname")); //地点
                model.setAreaName(areaObject.optString("localname")); //地点
            }
            //  获取 buss 对象
            JSONObject bussObject = responseObject.optJSONObject("buss");
            if (bussObject != null && bussObject.length() == 3) {
                model.setBussId(String.valueOf(bussObject.optInt("dislocalid"))); //商圈
                model.setBussCode(bussObject.optString("listname")); //商圈
                model.setBussName(bussObject.optString("localname")); //商圈
            }
            return model;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void checkLocationSearchResult(CFWubaLocationBaseModel model) {
        if (model != null) {
            // The city is replaced only for a non-empty id other than "0" that differs from the
            // current one, so suggestion search follows the map into another city.
            if (!TextUtils.isEmpty(model.getCityId()) && !"0".equals(model.getCityId()) && !currentCityVo.getmId().equals(model.getCityId())) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(model.getCityId());
                currentCityVo.setmName(model.getCityName()); //城市中文名称
                // cityId stays 0 when parsing throws, and that 0 is still written to resultVo.
                int cityId = 0;
                if (!TextUtils.isEmpty(model.getCityId())) {
                    try {
                        cityId = NumberUtils.parseInt(model.getCityId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resultVo.setCityId(cityId);
                resultVo.setCityName(model.getCityName()); //城市中文名称
                Logger.e(TAG, "城市名称更改为:" + currentCityVo.getmName() + "--cityiD:" + currentCityVo.getmId());
            }
            parse58LocationResp(model);
        }
    }

    /**
     * Copies district and business-area ids and names into currentAreaVo and resultVo
     * unconditionally, so whatever the model holds replaces earlier values; coordinates reach
     * resultVo only when positive. When a confirm is pending, resultVo is returned under the
     * "resultVo" extra with RESULT_OK and the screen finishes.
     */
    private void parse58LocationResp(CFWubaLocationBaseModel model) {
        currentAreaVo.setCityId(model.getCityIDInt());//城市
        currentAreaVo.setCommerialGroupId(model.getBussIDInt()); //商圈
        currentAreaVo.setCommerialGroupName(model.getBussName()); //商圈
        currentAreaVo.setDistrictId(model.getAreaIDInt()); //地点
        currentAreaVo.setDistrictName(model.getAreaName()); //地点
        currentAreaVo.setLatitude(model.getLatitude()); //纬度
        currentAreaVo.setLongitude(model.getLongtitude()); // 经度
        resultVo.setDispLocalName(currentAreaVo.getDistrictName()); //地点
        resultVo.setDispLocalId(currentAreaVo.getDistrictId());
        if (currentAreaVo.getLatitude() > 0) { //纬度
            resultVo.setLatitude(currentAreaVo.getLatitude());
        }
        if (currentAreaVo.getLongitude() > 0) { //经度
            resultVo.setLongitude(currentAreaVo.getLongitude());
        }
        resultVo.setBussId(currentAreaVo.getCommerialGroupId()); //商圈
        resultVo.setBussName(currentAreaVo.getCommerialGroupName()); //商圈
        if (isReturn) {
            Intent intent = new Intent();
            intent.putExtra("resultVo", resultVo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackClick(View v) {
        hideKeyboard(localNameET);
        finish();
    }

    /**
     * 对给定坐标发起反地理编码查询
     */
    private void upDateMapLocation(double lat, double log) {
        // A latitude or longitude of exactly zero is treated as unset and skipped.
        if (lat == 0 || log == 0) {
            return;
        }
        // Both objects come from handlerBaiduMap; before it runs the request is skipped.
        if ((mSearch == null) || (mReverseGeoCodeOption == null)) {
            return;
        }
        LatLng center = new LatLng(lat, log); // 设置反地理编码位置坐标
        // The shared option's location is overwritten and the request is asynchronous; the answer
        // lands in onGetReverseGeoCodeResult.
        mSearch.reverseGeoCode(mReverseGeoCodeOption.location(center));
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.tv_select_map_confirm) {
            ZpTrace.build(this, "company_workplace_mapedit_confirm_click", "zp_b_corporate_information").trace();
            // Confirm uses the picked suggestion when search text is present, else the selected
            // nearby POI; with neither selected the click does nothing.
            SearchPoiItem item = !TextUtils.isEmpty(localNameET.getText()) ? currentSearch : currentPoi;
            if (item != null) {
                resultVo.placeName = item.name;
                resultVo.placeAddress =  item.address;
                // The stored address is the item address followed by its name, e.g. address "A"
                // and name "B" give "AB".
                resultVo.setAddress(item.address + item.name);
                LatLng center = new LatLng(item.lat, item.log);
                // isReturn must be set before the lookup starts so its completion returns the
                // result and finishes.
                isReturn = true;
                getLocationInfoByWuba(center);
            }

        } else if (v.getId() == R.id.job_local_name_clean) {
            ZpTrace.build(this, "company_workplace_mapedit_clear_click", "zp_b_corporate_information").trace();
            // Clearing the text reaches the sampled text handler, which hides the clear button
            // and, with focus kept, the list.
            localNameET.setText("");
            localNameET.requestFocus();
        } else if (v.getId() == R.id.search_locaion_cancle) {
            ZpTrace.build(this, "company_workplace_mapedit_cancle_click", "zp_b_corporate_information").trace();
            localNameClean.setVisibility(View.GONE);
            localNameET.setText("");
            // Cancel empties the box, drops focus and the keyboard, and puts the nearby POI list
            // back into the adapter.
            localNameET.setFocusable(true);
            localNameET.clearFocus();
            hideKeyboard(localNameET);
            searchAdapter.setData(poiItems);
            searchAdapter.setHightlight("");
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the map view and releases both search clients before switching the hook flag
        // off and calling the superclass.
        mMapView.onDestroy();
        if (mSearch != null ) {
            mSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }

        //关闭标记
        ZpBInfoProxy bInfoProxy = ServiceProvider.getService(ZpBInfoProxy.class);
        bInfoProxy.locationHookSwitch(false);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the MapView.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the MapView.
        mMapView.onPause();
    }

    /**
     * Creates the LocationManager once and requests a location; a fix only recenters the map, and
     * because requestMoveCenter is not set the move is handled like a pan and reverse-geocoded.
     */
    public void getCurLocation() {
        if (locationManager == null) {
            locationManager = new LocationManager(this, new OnLocationListener() {
                @Override
                public void onSuccess(BDLocation location) {
                    if (location != null) {
                        LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
                        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
                        mBaiduMap.setMapStatus(mMapStatusUpdate);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
        locationManager.getLocation();
    }

    /**
     * Scales by densityDpi / 160 and truncates toward zero; at 480 dpi, -100 dp gives -300 px and
     * -20 dp gives -60 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = (float) context.getResources().getDisplayMetrics().densityDpi/160;
        return (int)(dpValue * scale);
    }

}
