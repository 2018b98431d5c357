/*
 * Lets the user pick a workplace address on a map and returns it to the caller as a JobAreaVo
 * under the "resultVo" extra. The map opens at the passed-in coordinates, at the device location,
 * or at a city looked up from the company name. Every finished map move reverse-geocodes the
 * centre under a fixed pin, rebuilds a nearby-POI list and runs GetLocationCityInfoTask to fill
 * city, district and business-area fields. Typing a keyword switches the list to city-limited
 * suggestions. Confirm runs the same lookup on the chosen item with isReturn set, and
 * parse58LocationResp then delivers resultVo and finishes.
 */
package com.dortefen.bangjob.job.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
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
import com.dortefen.bangjob.common.userguide.task.JobCompanyCityLookTask;
import com.dortefen.bangjob.common.userguide.vo.JobCompanyCityLookVo;
import com.dortefen.bangjob.common.view.activity.SelectCityActivity;
import com.dortefen.bangjob.job.adapter.SearchPoiAdapter;
import com.dortefen.bangjob.job.model.vo.JobFilterJobVo;
import com.dortefen.bangjob.job.model.vo.SearchPoiItem;
import com.dortefen.bangjob.permission.control.HookManager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @Description 地址编辑
 */
public class JobAreaSelectorWithMapEditV1Activity extends RxActivity
        implements BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener, IMHeadBar.IOnBackClickListener, View.OnClickListener {
    /**
     * Created once in handlerBaiduMap and added to ll_mapcontainer; onResume, onPause and
     * onDestroy pass the lifecycle on to it.
     */
    private MapView mMapView;
    /**
     * Does forward geocoding (city or company address) and reverse geocoding (map centre); both
     * answers come back to this activity's OnGetGeoCoderResultListener methods.
     */
    private GeoCoder mSearch;
    /**
     * One option object reused by upDateMapLocation, which only replaces its location; it stays
     * null until handlerBaiduMap runs, and until then no reverse geocode is sent.
     */
    private ReverseGeoCodeOption mReverseGeoCodeOption;
    private JobAreaVo vo;
    /**
     * Returned under "resultVo"; it becomes a copy of vo when one is given, and reverse geocoding,
     * the city lookup and the confirm click each fill in part of it.
     */
    private JobAreaVo resultVo = new JobAreaVo();
    private BaiduMap mBaiduMap;
    private ImageView ivBack;
    private IMTextView mTvBtnConfirm;
    private TextView tvSelectCity;
    private EditText localNameET;
    private ImageView localNameClean;
    private TextView localNameCancle;
    private RecyclerView searchLV;
    private SearchPoiAdapter searchAdapter;
    /**
     * Only the confirm click sets this true; it makes parse58LocationResp return the result and
     * setOnBusyCondition show the busy state, and any failed lookup sets it back to false.
     */
    private boolean isReturn;
    /**
     * Holds the city whose name limits the suggestion search and whose id is compared with each
     * lookup result.
     */
    private JobFilterJobVo currentCityVo = new JobFilterJobVo();
    private CFLocationBaseService.OnLocationResponse mLocationResp;
    /**
     * Working copy of the area fields; parse58LocationResp overwrites it and then copies it into
     * resultVo.
     */
    private JobDistrictVo currentAreaVo = new JobDistrictVo();
    /**
     * Stays 0 when the "from" extra is missing or not a number.
     */
    private int from = 0;
    /**
     * The POI chosen in the reverse-geocode list; each new non-empty list selects its first item
     * here.
     */
    SearchPoiItem currentPoi;
    private List<SearchPoiItem> poiItems = new ArrayList<>();
    private List<SearchPoiItem> searchItems = new ArrayList<>();
    private SuggestionSearch mSuggestionSearch;
    private RelativeLayout ll_searchcontainer;
    private FrameLayout ll_mapcontainer;
    private RelativeLayout searchEmpty;
    private String companyName = "";
    /**
     * One-shot flag: when true, the next finished map move skips reverse geocoding and clears the
     * flag.
     */
    private boolean requestMoveCenter;
    /**
     * The chosen suggestion; confirm uses it while the keyword box has text, and it stays null
     * until a suggestion is tapped, in which case confirm does nothing.
     */
    SearchPoiItem currentSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with HookManager.closeLocationEnable in onDestroy.
        HookManager.openLocationEnable();
        // The map SDK must be initialised before handlerBaiduMap creates the MapView.
        SDKInitializer.initialize(getApplicationContext());
        Intent inte = getIntent();
        //1.地图中心点位置
        if (inte.hasExtra("vo")) {
            vo = (JobAreaVo) inte.getSerializableExtra("vo");
            if (vo != null) {
                // If copy() returns null, resultVo keeps the empty JobAreaVo it was created with.
                if (vo.copy() != null) {
                    resultVo = vo.copy();
                }
                // Only positive ids, non-empty names and positive coordinates are copied, so
                // missing values keep the defaults of currentAreaVo.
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
        //2.来源标识
        if (inte.hasExtra("from")) {
            // The extra is read as text and parsed: "3" gives from = 3, while "abc" throws, the
            // exception is caught and from stays 0.
            String str = inte.getSerializableExtra("from").toString();
            if (!TextUtils.isEmpty(str)) {
                try {
                    from = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        //3.公司名称
        if (inte.hasExtra("companyName")) {
            // Used only by JobCompanyCityLookTask when location permission is refused.
            companyName = inte.getSerializableExtra("companyName").toString();
        }

        // The layout must be set before initializeView looks up its views.
        setContentView(R.layout.job_activity_area_selector_with_map_edit_v1);
        initializeView();

        ZCMTrace.trace(pageInfo(), "company_address_show");
    }

    /**
     * Order matters: ll_mapcontainer must be found before initBaiduMap adds the map to it, and
     * initBaiduMap creates mSuggestionSearch before initSearchView starts the text stream that
     * uses it.
     */
    private void initializeView() {
        mTvBtnConfirm = findViewById(R.id.tv_select_map_confirm);
        mTvBtnConfirm.setOnClickListener(this);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvSelectCity = (TextView) findViewById(R.id.tv_select_city);
        tvSelectCity.setOnClickListener(this);
        // The city label and currentCityVo are set only when vo carries a positive city id;
        // otherwise the label waits for a lookup, the company city or the picker.
        if (vo != null) {
            if (vo.getCityId() > 0) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(String.valueOf(vo.getCityId()));
                currentCityVo.setmName(vo.getCityName());
                tvSelectCity.setText(vo.getCityName());
            }
        }
        ll_searchcontainer = findViewById(R.id.layout_address_container);
        ll_mapcontainer = findViewById(R.id.ll_mapcontainer);
        initBaiduMap();
        initSearchView();
    }

    /**
     * Search mode is on while the box has focus or text: map gestures are turned off and the
     * cancel button is shown. For example, an empty, unfocused box turns gestures back on and
     * hides cancel.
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
        localNameET = (EditText) findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);
        // Focus disables the confirm button, greys it and raises the search panel to a -100dp top
        // margin; losing focus enables it again and sets the margin back to -20dp.
        localNameET.setOnFocusChangeListener((v, hasFouce) -> {
            switchGesture();
            if (hasFouce) {
                ZCMTrace.trace(pageInfo(), "company_address_search_click");
                mTvBtnConfirm.setEnabled(false);
                mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.bg_address_d8d8d8_8_radius));
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ll_searchcontainer.getLayoutParams();
                marginParams.topMargin = UIDensityUtil.dpTopx(-100);
                // An empty keyword hides the list while focused, so no stale list shows before
                // suggestions arrive.
                if (TextUtils.isEmpty(localNameET.getText().toString().trim())) {
                    searchLV.setVisibility(View.GONE);
                } else {
                    searchLV.setVisibility(View.VISIBLE);
                }
            } else {
                mTvBtnConfirm.setEnabled(true);
                mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.bg_gradient_ffff704f_fff9433c_8_radius));
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ll_searchcontainer.getLayoutParams();
                marginParams.topMargin = UIDensityUtil.dpTopx(-20);
            }
        });
        // The keyboard starts hidden, so the map is usable until the user taps the box.
        InputTools.hideKeyboard(localNameET);
        localNameCancle = (TextView) findViewById(R.id.search_locaion_cancle);
        localNameCancle.setOnClickListener(this);
        localNameClean = (ImageView) findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);
        searchLV = (RecyclerView) findViewById(R.id.search_locaion_list);
        searchEmpty = (RelativeLayout) findViewById(R.id.search_locaion_list_empty);
        searchLV.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new SearchPoiAdapter(pageInfo(), mContext);
        searchLV.setAdapter(searchAdapter);
        // tag is the adapter position, logged 1-based. The branch is chosen the same way the
        // adapter's content is chosen: text in the box means suggestions are shown, an empty box
        // means the reverse-geocode POIs are shown.
        searchAdapter.setOnItemClickListener((view, tag, o) -> {
            if (!TextUtils.isEmpty(localNameET.getText())) {
                //点击的是关键词搜索列表
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_search_list_click", "" + (tag + 1));
                // Guards against a position from a list that has since been rebuilt.
                if (tag < 0 || tag >= searchItems.size()) {
                    return;
                }
                currentSearch = searchItems.get(tag);

                // Clearing focus runs the focus listener, which enables confirm again.
                localNameET.clearFocus();
                InputTools.hideKeyboard(localNameET);
                for (int i = 0; i < searchItems.size(); i++) {
                    SearchPoiItem item = searchItems.get(i);
                    item.isSelected = false;
                    if (i == tag) {
                        item.isSelected = true;
                    }
                }
                // requestMoveCenter is not set here, so this move does reverse-geocode the new
                // centre and updates resultVo coordinates and poiItems.
                LatLng latLng = new LatLng(currentSearch.lat, currentSearch.log);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLng(latLng));
            } else {
                //点击的是地图兴趣点poi列表
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_poi_list_click", "" + (tag + 1));
                if (tag < 0 || tag >= poiItems.size()) {
                    return;
                }
                currentPoi = poiItems.get(tag);
                for (int i = 0; i < poiItems.size(); i++) {
                    SearchPoiItem item = poiItems.get(i);
                    item.isSelected = false;
                    if (i == tag) {
                        item.isSelected = true;
                    }
                }
                //地图move事件是否需要触发逆地址解析
                requestMoveCenter = true;
                LatLng latLng = new LatLng(currentPoi.lat, currentPoi.log);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLng(latLng));
            }
            // Both branches change isSelected in place, so one refresh covers either list.
            searchAdapter.notifyDataSetChanged();
        });
        initTextChangedEvent();
    }

    private void initTextChangedEvent() {
        // sample(500 ms) passes on at most the latest text each half second, which limits
        // suggestion requests; views are touched, so results are observed on the main thread.
        addSubscription(RxTextView.textChanges(localNameET)
                .sample(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        switchGesture();
                        // A non-empty trimmed keyword sends a suggestion request limited to the
                        // current city name; results arrive in the listener registered in
                        // initBaiduMap.
                        if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                            localNameClean.setVisibility(View.VISIBLE);
                            mSuggestionSearch
                                    .requestSuggestion(new SuggestionSearchOption()
                                            .citylimit(true)
                                            .city(currentCityVo.getmName())
                                            .keyword(charSequence.toString()
                                                    .trim()));
                        } else {
                            localNameClean.setVisibility(View.GONE);
                            searchEmpty.setVisibility(View.GONE);
                            // With an empty keyword the list stays hidden while typing, and is
                            // shown again (as the POI list) once focus is gone.
                            if (localNameET.hasFocus()) {
                                searchLV.setVisibility(View.GONE);
                            } else {
                                searchLV.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));

    }

    private void initBaiduMap() {
        // Fallback centre, used only when vo lacks positive coordinates; it also seeds
        // mReverseGeoCodeOption.
        double latitude = 39.963175;
        double longitude = 116.400244;
        // Both coordinates must be positive; the trace marks this case "0", and the permission
        // path marks "1" or "2".
        if (vo != null && vo.latitude > 0 && vo.longitude > 0) {
            latitude = vo.latitude;
            longitude = vo.longitude;
            ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_show", "0");
        } else {
            //地图不知道中心点则定位本地当前坐标
            checkoutLocationPermission();
        }
        // This must run before the listener is set, because it is what creates mBaiduMap.
        handlerBaiduMap(latitude, longitude);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Each finished move, apart from the one flagged by requestMoveCenter,
            // reverse-geocodes the centre of the visible bounds, which is the point under the
            // fixed pin.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (!requestMoveCenter) {
                    if (mapStatus != null && mapStatus.bound != null) {
                        upDateMapLocation(mapStatus.bound.getCenter().latitude, mapStatus.bound.getCenter().longitude);
                    }
                } else {
                    requestMoveCenter = false;
                }
            }
        });

        // 初始化搜索模块，注册搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // Each answer rebuilds searchItems from scratch; suggestions without a point keep
                // the item's default lat and log.
                searchLV.setVisibility(View.VISIBLE);
                searchItems.clear();
                if (res != null && res.getAllSuggestions() != null) {
                    //获取在线建议检索结果
                    for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                        SearchPoiItem item = new SearchPoiItem();
                        item.name = info.getKey();
                        item.address = info.address;
                        LatLng location = info.pt;
                        if (location != null) {
                            item.log = location.longitude;
                            item.lat = location.latitude;
                        }
                        searchItems.add(item);
                    }
                }
                // No suggestions shows the empty placeholder on top of the list instead of new
                // data.
                if (searchItems.isEmpty()) {
                    searchEmpty.setVisibility(View.VISIBLE);
                    ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_search_empty_show");
                } else {
                    searchEmpty.setVisibility(View.GONE);
                    searchAdapter.setData(searchItems);
                    String keyword = localNameET.getText().toString();
                    // The keyword is passed so the adapter can highlight it in each row.
                    searchAdapter.setHightlight(keyword);
                    ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_search_list_show");
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
    }

    /**
     * Granted means the device location centres the map; refused means the company's city is
     * looked up and geocoded. The two cases are traced as "1" and "2".
     */
    private void checkoutLocationPermission() {
        ZCMPermissions.with(this).permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_show", "1");
                        //定位本地当前坐标
                        getCurLocation();
                    }

                    @Override
                    public void noPermission(List<PermissionState> denied) {
                        //定位公司注册地址
                        getCompanyCityAddress();
                        ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_show", "2");
                    }
                });
    }

    /**
     * On a non-empty companyAddress, that text is geocoded as both address and city; a null or
     * empty answer is sent to onError(null), which shows and geocodes "北京". The geocode result
     * then goes through onGetGeoCodeResult to a reverse geocode that writes resultVo coordinates.
     */
    private void getCompanyCityAddress() {
        addSubscription(new JobCompanyCityLookTask(companyName).exeForObservable().subscribe(new Subscriber<JobCompanyCityLookVo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                //默认北京
                tvSelectCity.setText("北京");
                // checkoutLocationPermission is called before handlerBaiduMap creates the
                // geocoder, so mSearch may still be null here; in that case no geocode is sent.
                if (mSearch != null) {
                    GeoCodeOption mGeoCodeOption = new GeoCodeOption();
                    mGeoCodeOption.address("北京");
                    mGeoCodeOption.city("北京");
                    mSearch.geocode(mGeoCodeOption);
                    Logger.d(getTag(), "afterSelectCityEvent : geocode");
                }
            }

            @Override
            public void onNext(JobCompanyCityLookVo jobCompanyCityLookVo) {
                if (jobCompanyCityLookVo != null && !TextUtils.isEmpty(jobCompanyCityLookVo.companyAddress)) {
                    tvSelectCity.setText(jobCompanyCityLookVo.companyAddress);
                    if (mSearch != null) {
                        GeoCodeOption mGeoCodeOption = new GeoCodeOption();
                        mGeoCodeOption.address(jobCompanyCityLookVo.companyAddress);
                        mGeoCodeOption.city(jobCompanyCityLookVo.companyAddress);
                        mSearch.geocode(mGeoCodeOption);
                        Logger.d(getTag(), "afterSelectCityEvent : geocode");
                    }
                    // After 1000 ms the map is centred on whatever resultVo coordinates the
                    // geocode and reverse-geocode chain has written by then; this delay is the
                    // only thing that moves the map in this path.
                    mHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (resultVo != null) {
                                mBaiduMap.clear();
                                LatLng log = new LatLng(resultVo.latitude, resultVo.longitude);
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                                        .newLatLng(log));
                            }
                        }
                    }, 1000);
                } else {
                    // Reuses the same fallback as a failed request.
                    onError(null);
                }
            }
        }));
    }

    /**
     * Bound to the main looper, so the delayed recentring runs on the UI thread.
     */
    private Handler mHandle = new Handler(Looper.getMainLooper()) {
    };


    /**
     * Also called from onRequestPermissionsResult. If the service is not found, nothing happens; a
     * failed fix is ignored. A successful fix only moves the map, and the status-change listener
     * then reverse-geocodes the new centre.
     */
    public void getCurLocation() {
        CFLocationBaseService cfLocationBaseService = Docker.getService(CFLocationBaseService.class);
        if (cfLocationBaseService != null) {
            mLocationResp = new CFLocationBaseService.OnLocationResponse() {
                @Override
                public void onSuccess(CFWubaLocationBaseModel wubaModel, CFGJLocationInfo locationInfo) {
                    if (wubaModel != null) {
                        LatLng latLng = new LatLng(wubaModel.getLatitude(), wubaModel.getLongtitude());
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                                .newLatLng(latLng));
                    }
                }

                @Override
                public void onFailure(int locationCbSource) {

                }
            };
            cfLocationBaseService.getBdLocation(mLocationResp);
        }
    }


    /**
     * The MapView and geocoder are built only once because of the null checks. A repeat call only
     * resets the reverse-geocode point. If building the status fails, the map opens with default
     * options instead of zoom 17 at the point.
     */
    private void handlerBaiduMap(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        if (mMapView == null) {
            BaiduMapOptions options = null;
            try {
                options = new BaiduMapOptions().mapStatus(new MapStatus.Builder()
                        .zoom(17)//级别
                        .target(point)
                        .build());
            } catch (Exception e) {
                options = new BaiduMapOptions();
            }
            options.zoomControlsEnabled(false);//设置地图缩放控件是否显示
            options.scaleControlEnabled(false);//设置是否显示比例尺控件
            mMapView = new MapView(this, options);
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            // The pin view is added after the map so it is drawn above it in the FrameLayout; it
            // stays centred while the map moves beneath it.
            ll_mapcontainer.addView(mMapView);
            addMapMarker();
            mBaiduMap = mMapView.getMap();
        }
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance(); // 初始化 geoCoder 模块, 注册答案回调事件
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        mReverseGeoCodeOption = new ReverseGeoCodeOption().location(point);
    }

    private void addMapMarker() {
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.icon_gcoding);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // Moves the pin up by 27 raw pixels (not dp) from the exact centre.
        lp.setMargins(0, -27, 0, 0);
        ll_mapcontainer.addView(iv, lp);
    }

    @Override
    public void onMapClick(LatLng pt) {
        upDateMapLocation(pt.latitude, pt.longitude);
        ZCMTrace.trace(pageInfo(), "bjob_ditu_click");
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null && result.getLocation() != null) {
            upDateMapLocation(result.getLocation().latitude, result.getLocation().longitude);
        }
    }


    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        Logger.d(getTag(), "ReverseGeoCodeResult");
        if (result.getLocation() != null && mBaiduMap != null) {

            StringBuffer sb = new StringBuffer();
            sb.append("地址反查结果：[");
            sb.append(String.valueOf(result.getLocation().latitude));
            sb.append(",");
            sb.append(String.valueOf(result.getLocation().longitude));
            sb.append("],");
            sb.append("address:");
            sb.append(result.getAddress());
            Logger.e(getTag(), sb.toString());
            sb.setLength(0);

            currentAreaVo.setLatitude(result.getLocation().latitude);
            currentAreaVo.setLongitude(result.getLocation().longitude);

            // An empty POI list leaves the previous poiItems and currentPoi as they were.
            if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                poiItems.clear();
                for (int index = 0; index < result.getPoiList().size(); index++) {
                    PoiInfo info = result.getPoiList().get(index);
                    SearchPoiItem item = new SearchPoiItem();
                    item.name = info.name;
                    item.address = info.address;
                    LatLng location = info.getLocation();
                    if (location != null) {
                        item.lat = location.latitude;
                        item.log = location.longitude;
                    }
                    if (index == 0) {
                        item.isSelected = true;
                        currentPoi = item;
                    }
                    poiItems.add(item);
                }
                if (TextUtils.isEmpty(localNameET.getText())) {
                    searchAdapter.setData(poiItems);
                    searchAdapter.setHightlight("");
                    ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_poi_list_show");
                }
            }
            resultVo.latitude = result.getLocation().latitude;
            resultVo.longitude = result.getLocation().longitude;
            // Each reverse geocode also runs a city and area lookup.
            getLocationInfoByWuba(result.getLocation());
        }
    }

    /**
     * Only positive coordinates are sent. For example, an item with lat 0 resets isReturn, and the
     * confirm then ends without a result or any message.
     */
    private void getLocationInfoByWuba(LatLng location) {
        if (location != null && location.longitude > 0 && location.latitude > 0) {
            Logger.d(getTag(), "start searchby58[" + location.latitude + "," + location.longitude + "]");
            // Shows the busy state only during confirm, because setOnBusyCondition checks
            // isReturn.
            setOnBusyCondition(true);
            addSubscription(submitForObservable(new GetLocationCityInfoTask(location.longitude, location.latitude)).subscribe(new SimpleSubscriber<CFWubaLocationBaseModel>() {
                @Override
                public void onNext(CFWubaLocationBaseModel obj) {
                    super.onNext(obj);
                    setOnBusyCondition(false);
                    checkLocationSearchResult(obj);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    setOnBusyCondition(false);
                    isReturn = false;
                }
            }));
        } else {
            isReturn = false;
        }
    }

    /**
     * Background lookups after map moves show no busy indicator; only the confirm flow does.
     */
    private void setOnBusyCondition(boolean status) {
        if (!isReturn) {
            return;
        }
        setOnBusy(status);
    }

    /**
     * The city is switched only when the id is non-empty, not "0" and different from the current
     * one. For example, current "1" and result "2" replace currentCityVo, set resultVo city id 2
     * and update the label. A non-numeric id stores city id 0.
     */
    private void checkLocationSearchResult(CFWubaLocationBaseModel obj) {
        if (obj != null) {
            if (!TextUtils.isEmpty(obj.getCityId()) && !"0".equals(obj.getCityId())
                    && !currentCityVo.getmId().equals(obj.getCityId())) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(obj.getCityId());
                currentCityVo.setmName(obj.getCityName());
                int ciytId = 0;
                if (!TextUtils.isEmpty(obj.getCityId())) {
                    try {
                        ciytId = Integer.parseInt(obj.getCityId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resultVo.setCityId(ciytId);
                resultVo.setCityName(obj.getCityName());

                tvSelectCity.setText(obj.getCityName());
                Logger.e(getTag(), "城市名称更改为:" + currentCityVo.getmName() + "--cityiD:" + currentCityVo.getmId());
            }
            // Runs for every non-null answer, whether or not the city changed.
            parse58LocationResp(obj);
        } else {
            isReturn = false;
        }
    }

    /**
     * District and business fields are always copied into resultVo, even when empty; coordinates
     * are copied only when positive, so a 0 from the lookup keeps the reverse-geocode coordinates.
     */
    private void parse58LocationResp(CFWubaLocationBaseModel obj) {

        currentAreaVo.setCityId(obj.getCityIDInt());
        currentAreaVo.setCommerialGroupId(obj.getBussIDInt());
        currentAreaVo.setCommerialGroupName(obj.getBussName());
        currentAreaVo.setDistrictId(obj.getAreaIDInt());
        currentAreaVo.setDistrictName(obj.getAreaName());
        currentAreaVo.setLatitude(obj.getLatitude());
        currentAreaVo.setLongitude(obj.getLongtitude());

        resultVo.setDispLocalName(currentAreaVo.getDistrictName());
        resultVo.setDispLocalId(currentAreaVo.getDistrictId());
        if (currentAreaVo.getLatitude() > 0) {
            resultVo.setLatitude(currentAreaVo.getLatitude());
        }
        if (currentAreaVo.getLongitude() > 0) {
            resultVo.setLongitude(currentAreaVo.getLongitude());
        }
        //获取商圈信息
        resultVo.setBussId(currentAreaVo.getCommerialGroupId());
        resultVo.setBussName(currentAreaVo.getCommerialGroupName());
        // The result is delivered only in the confirm flow; otherwise the screen stays open and
        // resultVo just keeps up with the map.
        if (isReturn) {
            Intent inte = new Intent();
            inte.putExtra("resultVo", resultVo);
            setResult(RESULT_OK, inte);
            finish();
        }
    }

    @Override
    public void onBackClick(View v) {
        InputTools.hideKeyboard(localNameET);
        finish();
    }

    /**
     * A zero latitude or longitude is dropped; for example (0, 116.4) sends no request. Nothing is
     * sent before handlerBaiduMap has created the geocoder and option.
     */
    private void upDateMapLocation(double lat, double log) {
        if (lat == 0 || log == 0) {
            return;
        }
        if (mSearch == null || mReverseGeoCodeOption == null) {
            return;
        }
        LatLng point = new LatLng(lat, log);
        mSearch.reverseGeoCode(mReverseGeoCodeOption.location(point));
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        switch (v.getId()) {
            case R.id.iv_back://返回
                ZCMTrace.trace(pageInfo(), "company_address_return_click");
                InputTools.hideKeyboard(localNameET);
                finish();
                break;
            case R.id.tv_select_city://选择城市
                // The city picker opens only while search mode is off; switchGesture keeps cancel
                // visible during search. The click is traced either way.
                if (localNameCancle.getVisibility() == View.GONE) {
                    Intent citySelectIntent = new Intent(this, SelectCityActivity.class);
                    // Request code 1 is matched in onActivityResult.
                    startActivityForResult(citySelectIntent, 1);
                }
                ZCMTrace.trace(pageInfo(), "company_address_city_click");
                break;

            case R.id.tv_select_map_confirm:
                ZCMTrace.trace(pageInfo(), "company_address_finish_click");
                SearchPoiItem item = null;
                // The item comes from the list the user sees. A null item (nothing tapped, or no
                // POI yet) makes confirm do nothing.
                if (!TextUtils.isEmpty(localNameET.getText())) {
                    item = currentSearch;
                } else {
                    item = currentPoi;
                }

                if (item != null) {
                    //确定包装结果对象 返回
                    resultVo.placeName = item.name;
                    resultVo.placeAddress = item.address;
                    // The full address is address followed by name, with no separator, e.g. "A路1号"
                    // + "B大厦" gives "A路1号B大厦".
                    resultVo.setAddress(item.address + item.name);
                    LatLng location = new LatLng(item.lat, item.log);
                    // Must be set before the lookup so parse58LocationResp finishes with the
                    // result and the busy state is shown.
                    isReturn = true;
                    getLocationInfoByWuba(location);
                }
                break;

            case R.id.job_local_name_clean://关键字清除
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_clear_click");
                // Clearing the text goes through the text stream, which hides the clean button;
                // requesting focus keeps search mode on.
                localNameET.setText("");
                localNameET.requestFocus();
                break;

            case R.id.search_locaion_cancle://取消回显poi列表
                ZCMTrace.trace(pageInfo(), "position_workplace_mapedit_cancle_click");
                localNameClean.setVisibility(View.GONE);
                localNameET.setText("");
                // Leaves search mode and shows the stored POI list again without a new reverse
                // geocode.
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
        // Frees the map, the geocoder and the suggestion search, and undoes the location hook set
        // in onCreate.
        mMapView.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        HookManager.closeLocationEnable();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    City city = (City) data.getSerializableExtra("city_out");
                    afterCitySelect(city);
                }
                return;
            }
        }
    }

    /**
     * Sets currentCityVo, so later suggestions are limited to the new city. It then geocodes the
     * city name and, as with the company city, recentres on resultVo coordinates after 1000 ms.
     */
    private void afterCitySelect(City city) {
        if (city == null) {
            return;
        }
        currentCityVo = new JobFilterJobVo();
        currentCityVo.setmId(city.getId());
        currentCityVo.setmName(city.getName());
        tvSelectCity.setText(city.getName());

        if (mSearch != null) {
            GeoCodeOption mGeoCodeOption = new GeoCodeOption();
            mGeoCodeOption.address(city.getName());
            mGeoCodeOption.city(city.getName());
            mSearch.geocode(mGeoCodeOption);
        }


        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resultVo != null) {
                    mBaiduMap.clear();
                    LatLng log = new LatLng(resultVo.latitude, resultVo.longitude);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory
                            .newLatLng(log));
                }
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissions.length > 0 && grantResults.length > 0 && permissions.length == grantResults.length) {
            boolean granted = false;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }

                if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
            }
            if (granted) {
                getCurLocation();
            }
        }

    }
}
