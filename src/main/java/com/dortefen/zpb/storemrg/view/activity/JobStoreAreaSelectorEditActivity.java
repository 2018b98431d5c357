/*
 * Lets a merchant pick a work address on a Baidu map in one of two ways: dragging the map under a
 * fixed center pin and choosing from nearby points of interest, or typing keywords and choosing
 * from suggestions limited to one city. Each finished map move is reverse-geocoded, and the
 * resulting point is sent to JobStoreGetLocationCityInfoTask, whose JSON supplies city, district
 * and business-area ids and names that are merged into resultVo. Whether the keyword box is empty
 * decides both which list the adapter shows and which selection the confirm button uses.
 * Confirming sets isReturn and reruns the lookup for the chosen point, and only a successful
 * lookup hands resultVo back to the caller and finishes.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.ZPBStoreMrg;
import com.dortefen.zpb.storemrg.bean.StorePermissionScene;
import com.dortefen.zpb.storemrg.bean.address.JobAreaVo;
import com.dortefen.zpb.storemrg.bean.address.JobDistrictVo;
import com.dortefen.zpb.storemrg.bean.address.JobFilterJobVo;
import com.dortefen.client.module.number.publish.bean.address.JobWubaLocationBaseModel;
import com.dortefen.zpb.storemrg.bean.address.SearchPoiItem;
import com.dortefen.zpb.storemrg.location.LocationManager;
import com.dortefen.zpb.storemrg.location.OnLocationListener;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetLocationCityInfoTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.adapter.SearchPoiAdapter;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 商家设置工作地址时的地址选择控件
 */
public class JobStoreAreaSelectorEditActivity extends BaseActivity implements BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener, JobStoreHeadBar.IOnBackClickListener, View.OnClickListener {

    public static final String TAG = "PublishAreaSelectorEditActivity";
    private GeoCoder mSearch;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private JobStoreHeadBar mHeadBar;
    private TextView mTvBtnConfirm;
    private ReverseGeoCodeOption mReverseGeoCodeOption;


    /**
     * Caller's address from the "vo" extra; null when the extra is absent, in which case
     * initBaiduMap asks for location permission instead of centering on stored coordinates.
     */
    private JobAreaVo vo; // 之前地址数据
    /**
     * Starts as a copy of vo when one is given. Lookups overwrite its coordinates, district and
     * business area, and also its city when that changes. It is the object handed back under
     * "resultVo".
     */
    private JobAreaVo resultVo = new JobAreaVo(); // 地址选择结果数据

    /**
     * City that limits keyword suggestions. It is seeded from vo when vo's city id is positive and
     * replaced when a lookup reports a different city id.
     */
    private JobFilterJobVo currentCityVo = new JobFilterJobVo(); // 当前城市信息

    /**
     * Latest district, business area and coordinates. onCreate seeds it only with vo's positive
     * ids, non-empty names and positive coordinates.
     */
    private JobDistrictVo currentAreaVo = new JobDistrictVo(); // 当前地区信息

    /**
     * Parsed from the "from" extra; stays 0 when the extra is absent or is not a number.
     */
    private int from = 0;

    private EditText localNameET;//地址关键字输入框

    private TextView localNameCancle;

    private View localNameClean;

    private RecyclerView searchLV;//地址搜索列表
    private RelativeLayout searchEmpty;


    private SuggestionSearch mSuggestionSearch;//地址模糊查询
    private LocationManager locationManager;
    private RelativeLayout ll_searchcontainer;
    private FrameLayout ll_mapcontainer;

    private SearchPoiAdapter searchAdapter;//地址列表适配器

    /**
     * Nearby point chosen from the reverse-geocode list; confirm uses it while the keyword box is
     * empty.
     */
    private SearchPoiItem currentPoi;// 选中的地址
    /**
     * Suggestion chosen from the keyword list; confirm uses it while the keyword box has text.
     */
    private SearchPoiItem currentSearch;// 选中的搜索结果
    /**
     * Nearby points from the latest non-empty reverse-geocode result. When filled, exactly one
     * entry is marked selected.
     */
    private List<SearchPoiItem> poiItems = new ArrayList<>();

    /**
     * Suggestions for the current keyword, cleared and refilled on every suggestion result.
     */
    private List<SearchPoiItem> searchItems = new ArrayList<>();

    /**
     * One-shot flag, set just before moving the map to a picked nearby point. The next
     * onMapStatusChangeFinish sees it and skips reverse-geocoding, which would otherwise rebuild
     * poiItems and move the selection back to the first entry. That callback also clears it.
     */
    private boolean requestMoveCenter;
    /**
     * True from a confirm tap until the lookup ends. While it is true the busy indicator is shown,
     * and a successful lookup finishes the page with a result.
     */
    private boolean isReturn;//是否返回
    /**
     * Kept so onDestroy can stop the keyword stream.
     */
    private Subscription textChangeSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switched on here and switched off in onDestroy, so the two calls bracket this page's
        // life.
        ZPBStoreMrg.getmProxy().locationHookSwitch(true);
        // The Baidu SDK has to be initialized before initializeView creates any MapView.
        SDKInitializer.initialize(getApplicationContext());
        Intent intent = getIntent();
        if (intent.hasExtra("vo")) {
            vo = (JobAreaVo) intent.getSerializableExtra("vo");
            if (vo != null) {
                // When copy returns null, resultVo keeps its fresh empty instance.
                if (vo.copy() != null) {
                    resultVo = vo.copy();
                }
                // Zero ids, empty names and non-positive coordinates in vo are skipped rather than
                // copied.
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
            // The extra is read as any Serializable and converted through its string form, so both
            // an Integer and a String parse. For example "12" gives 12, while "abc" logs the
            // exception and leaves from at 0.
            String string = intent.getSerializableExtra("from").toString();
            if(!TextUtils.isEmpty(string)) {
                try {
                    from = Integer.parseInt(string);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // The layout must be set before initializeView, whose findViewById calls look up views in
        // it.
        setContentView(R.layout.cm_jobstore_area_selector_with_map_edit);
        initializeView();
        TraceHelper.trace(this, "b_store_address_add_page_show", "zp_b_store_add_address_map", "view", null);
    }

    private void initializeView() {
        mHeadBar = findViewById(R.id.store_map_area_selector_headbar);
        mHeadBar.setOnBackClickListener(this);
        mTvBtnConfirm = findViewById(R.id.tv_select_map_confirm);
        mTvBtnConfirm.setOnClickListener(this);
        mHeadBar.setTitle(getString(R.string.cm_jobstore_publish_work_place));
        if (vo != null && vo.getCityId() > 0) {
            currentCityVo = new JobFilterJobVo();
            currentCityVo.setmId(String.valueOf(vo.getCityId()));
            currentCityVo.setmName(vo.getCityName());
        }
        ll_searchcontainer = findViewById(R.id.layout_address_container);
        ll_mapcontainer = findViewById(R.id.ll_mapcontainer);
        // initBaiduMap creates mBaiduMap and mSuggestionSearch, and the search listeners set up
        // next call into both.
        initBaiduMap();
        initSearchView();
    }

    //设置百度地图滑动手势
    private void switchGesture(){
        // Gestures stay on only while the keyword box is unfocused and empty. For example, a
        // focused box with empty text turns gestures off and shows the cancel button.
        if(!localNameET.hasFocus() && TextUtils.isEmpty(localNameET.getText())){
            mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
            localNameCancle.setVisibility(View.GONE);
        }else{
            mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
            localNameCancle.setVisibility(View.VISIBLE);
        }
    }

    //搜索输入框初始化
    private void initSearchView() {
        localNameET = findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);
        localNameET.setOnFocusChangeListener((v, hasFocus) -> {

            switchGesture();

            // On focus the confirm button is disabled and greyed and the search container's top
            // margin becomes -100dp. The list appears only if text is already present. On blur the
            // button is re-enabled with its gradient and the margin returns to -20dp.
            if(hasFocus){
                TraceHelper.trace(JobStoreAreaSelectorEditActivity.this, "b_store_position_mapedit_search_click", "zp_b_store_add_address_map", "click", null);

                mTvBtnConfirm.setEnabled(false);
                mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.cm_jobstore_bgaddress_d8d8d8_8radius));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_searchcontainer.getLayoutParams();
                layoutParams.topMargin = dp2px(JobStoreAreaSelectorEditActivity.this,-100);

                if(TextUtils.isEmpty(localNameET.getText().toString().trim())){
                    searchLV.setVisibility(View.GONE);
                }else{
                    searchLV.setVisibility(View.VISIBLE);
                }
            }else{
                mTvBtnConfirm.setEnabled(true);
                mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.cm_jobstore_bggradient_ffff704f_fff9433c_8dp));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_searchcontainer.getLayoutParams();
                layoutParams.topMargin = dp2px(JobStoreAreaSelectorEditActivity.this,-20);
            }
        });

        localNameCancle = findViewById(R.id.search_locaion_cancle);
        localNameCancle.setOnClickListener(this);

        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);


        searchLV = findViewById(R.id.search_locaion_list);
        searchEmpty = findViewById(R.id.search_locaion_list_empty);
        searchLV.setLayoutManager(new LinearLayoutManager(this));

        searchAdapter = new SearchPoiAdapter(this);
        searchLV.setAdapter(searchAdapter);
        // The keyword box tells which list is showing: empty text means poiItems, text means
        // searchItems. In both modes the clicked item becomes the only selected entry, and the map
        // recenters on it.
        searchAdapter.setOnItemClickListener((view, position, item) -> {

            if (TextUtils.isEmpty(localNameET.getText())) {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("position", (position + 1) + "");
                if (position < 0 || position >= poiItems.size()) {
                    return;
                }
                SearchPoiItem searchItem = poiItems.get(position);
                currentPoi = searchItem;
                for (int i = 0; i < poiItems.size(); i++) {
                    poiItems.get(i).isSelected = false;
                    if (i == position) {
                        poiItems.get(i).isSelected = true;
                    }
                }
                // Set before setMapStatus so the move this causes does not reverse-geocode the
                // center again and replace the list the user just picked from.
                requestMoveCenter = true;
                LatLng latLng = new LatLng(searchItem.lat,searchItem.log);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("position", (position + 1) + "");
                if (position < 0 || position >= searchItems.size()) {
                    return;
                }
                SearchPoiItem searchItem = searchItems.get(position);
                currentSearch = searchItem;
                // Clearing focus runs the focus listener, which re-enables confirm. This map move
                // is not flagged, so the suggestion's point is reverse-geocoded and poiItems
                // refresh in the background, while the adapter keeps showing suggestions because
                // the box still has text.
                localNameET.clearFocus();
                hideKeyboard(localNameET);
                for (int i = 0; i < searchItems.size(); i++) {
                    searchItems.get(i).isSelected = false;
                    if (i == position) {
                        searchItems.get(i).isSelected = true;
                    }
                }
                LatLng latLng = new LatLng(searchItem.lat,searchItem.log);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
            // Redraws the list so the changed isSelected flags show.
            searchAdapter.notifyDataSetChanged();
        });
        initTextChangedEvent();
    }


    private void initTextChangedEvent() {

        //每500ms取样一次输入内容，触发地址联想搜索
        textChangeSubscription = RxTextView.textChanges(localNameET)
                .sample(500, TimeUnit.MILLISECONDS) //设置时间拦截词条搜索
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // The gesture rule depends on the text, so it is re-evaluated on every
                        // sampled value.
                        switchGesture();
                        if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                            localNameClean.setVisibility(View.VISIBLE);

                            // The keyword is trimmed, so "  mall " is sent as "mall". Results go
                            // to the listener registered in initBaiduMap.
                            mSuggestionSearch
                                    .requestSuggestion((new SuggestionSearchOption())
                                            .citylimit(true)
                                            .city(currentCityVo.getmName())
                                            .keyword(charSequence.toString().trim()));

                        } else {
                            // With an empty keyword the list is hidden while the box is focused
                            // and shown once it is unfocused, when it holds nearby points.
                            localNameClean.setVisibility(View.GONE);
                            searchEmpty.setVisibility(View.GONE);
                            if (localNameET.hasFocus()) {
                                searchLV.setVisibility(View.GONE);
                            } else {
                                searchLV.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                });
    }

    /**
     * Static so that only the view is needed. It does nothing for a null view or when the input
     * method is not active.
     */
    public static void hideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 初始化百度地图控件、百度地址检索控件
     */
    private void initBaiduMap() {
        // Fallback center, used only when vo has no positive coordinates. In that case a granted
        // location permission can recenter the map later.
        double dLongitude = 116.400244;
        double dLatitude = 39.963175;
        // A missing vo or non-positive coordinates leads to a permission request. Otherwise the
        // stored coordinates become the center and the show event is logged with button_type 0.
        // Both paths then build the map at the chosen center.
        if (vo == null || vo.latitude <= 0 || vo.longitude <= 0) {
            checkoutLocationPermission();
        } else {
            dLatitude = vo.latitude;
            dLongitude = vo.longitude;
            Map<String, String> params = new LinkedHashMap<>();
            params.put("button_type", "0");
            Logger.d("地图选择页面展现:" + params);
            TraceHelper.trace(this, "b_store_position_mapedit_show", "zp_b_store_add_address_map", "view", null);
        }
        handlerBaiduMap(dLatitude, dLongitude);
        //地图状态改变相关监听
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
                // Every finished move reverse-geocodes the new center unless requestMoveCenter
                // marks it as a move to an already chosen point. The flag is cleared here, so
                // exactly one move is skipped.
                if(!requestMoveCenter){
                    if(mapStatus!= null && mapStatus.bound != null){
                        upDateMapLocation(mapStatus.bound.getCenter().latitude,mapStatus.bound.getCenter().longitude);
                    }
                }else{
                    requestMoveCenter = false;
                }
            }
        });

        // 初始化搜索模块，注册搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        //创建SuggestionSearch对象并初始化
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult res) {
                // searchItems is cleared first, so each result replaces the previous one. A null
                // result or a null suggestion list leaves the list empty. A suggestion without a
                // point keeps its default lat and log.
                searchLV.setVisibility(View.VISIBLE);
                searchItems.clear();
                if(res == null || res.getAllSuggestions() == null){
                }else{
                    List<SuggestionResult.SuggestionInfo> suggestionInfos = res.getAllSuggestions();
                    for (SuggestionResult.SuggestionInfo info : suggestionInfos){
                        SearchPoiItem item = new SearchPoiItem();
                        item.name = info.getKey();
                        item.address = info.address;
                        LatLng pt = info.pt;
                        if(pt != null){
                            item.log = pt.longitude;
                            item.lat = pt.latitude;
                        }
                        searchItems.add(item);
                    }
                }
                // When the list is empty the adapter gets no new data and keeps what it had, while
                // the empty view is shown. Otherwise highlighting uses the box's current untrimmed
                // text.
                if (searchItems.isEmpty()) {
                    searchEmpty.setVisibility(View.VISIBLE);
                } else {
                    searchEmpty.setVisibility(View.GONE);
                    searchAdapter.setData(searchItems);
                    String key = localNameET.getText().toString();
                    searchAdapter.setHightlight(key);
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);

    }

    private void checkoutLocationPermission() {
        // On grant, the device location is fetched and the show event is logged with button_type
        // 1. Denial or cancel does nothing, so the map stays at the fallback center.
        ZpPermission.requestPermission(mContext, StorePermissionScene.ALL_LOCATION, new IPermissionCallback() {
            @Override
            public void onGranted(boolean all) {
                getCurLocation();
                Map<String, String> params = new LinkedHashMap<>();
                params.put("button_type", "1");
                Logger.d("地图选择页面展现:" + params);
                TraceHelper.trace(mContext, "b_store_position_mapedit_show", "zp_b_store_add_address_map", "view", null);
            }

            @Override
            public void onDenied(List<String> denied) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 处理百度地图、百度地图组件、百度地址检索
     *
     * @param dLatitude  纬度
     * @param dLongitude 经度
     */
    private void handlerBaiduMap(double dLatitude, double dLongitude) {
        // The MapView is created only once, at zoom 17 on the given center. If building those
        // options throws, defaults are used, and zoom and scale controls are hidden either way.
        // The map is added to the container before the pin, so the pin is drawn above it. The
        // GeoCoder is also created once. The reverse-geocode option built here is reused by
        // upDateMapLocation, which ignores requests until it exists.
        LatLng centerPt = new LatLng(dLatitude, dLongitude);
        if (mMapView == null) {
            BaiduMapOptions bdoptions;
            try {
                bdoptions = new BaiduMapOptions().mapStatus(new MapStatus.Builder().zoom(17).target(centerPt).build());
            } catch (Exception e) {// 构建失败时使用默认选项
                bdoptions = new BaiduMapOptions();
            }
            bdoptions.zoomControlsEnabled(false);
            bdoptions.scaleControlEnabled(false);
            mMapView = new MapView(this,bdoptions);
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            ll_mapcontainer.addView(mMapView);
            addMapMarker();
            mBaiduMap = mMapView.getMap();
        }

        if (null == mSearch) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        mReverseGeoCodeOption = new ReverseGeoCodeOption().location(centerPt);

    }

    /**
     * 添加定位mark
     */
    private void addMapMarker() {
        // The pin is an ImageView laid over the map container, not a map overlay, so it stays at
        // the container center while the map moves. The map center under it is what gets
        // reverse-geocoded. The -27 top margin is in raw pixels, not dp, and shifts the pin up
        // from the exact center.
        ImageView view = new ImageView(this);
        view.setImageResource(R.drawable.cm_jobstore_icon_gcoding);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, -27, 0, 0);

        ll_mapcontainer.addView(view, layoutParams);
    }



    @Override
    public void onMapClick(LatLng latLng) {
        // Sends the tapped point through the same reverse-geocode path as a finished drag.
        upDateMapLocation(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A forward-geocode hit is turned into a reverse geocode of the point it found.
        if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
            return;
        }
        upDateMapLocation(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        Logger.d(TAG, "ReverseGeoCodeResult");
        // A null result or a result with no location is ignored, leaving every field unchanged.
        if (result == null || result.getLocation() == null) {
            return;
        }
        if (mBaiduMap != null) {
            StringBuffer str = new StringBuffer();
            str.append("地址反查结果：[");
            str.append(String.valueOf(result.getLocation().latitude));
            str.append(",");
            str.append(String.valueOf(result.getLocation().longitude));
            str.append("],");
            str.append("address:");
            str.append(result.getAddress());
            Logger.e(TAG, str.toString());
            str.setLength(0);
            currentAreaVo.setLatitude(result.getLocation().latitude);
            currentAreaVo.setLongitude(result.getLocation().longitude);
            // The nearby list is replaced only by a non-empty POI list; an empty one keeps the
            // previous poiItems and currentPoi. The first entry is preselected and becomes
            // currentPoi, so with three POIs index 0 is selected.
            if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                poiItems.clear();
                for (int i = 0; i < result.getPoiList().size(); i++) {
                    PoiInfo poiInfo = result.getPoiList().get(i);
                    SearchPoiItem item = new SearchPoiItem();
                    item.name = poiInfo.name;
                    item.address = poiInfo.address;
                    LatLng latLng = poiInfo.getLocation();
                    if(latLng != null){
                        item.lat = latLng.latitude;
                        item.log = latLng.longitude;
                    }
                    if (i == 0) {
                        item.isSelected = true;
                        currentPoi = item;
                    }
                    poiItems.add(item);
                }
                // The adapter gets the new list only when there is no keyword. During a search
                // poiItems refresh quietly, and the cancel button shows them later.
                if (TextUtils.isEmpty(localNameET.getText())) {
                    searchAdapter.setData(poiItems);
                    searchAdapter.setHightlight("");
                }

            }

            // resultVo takes the geocoded coordinates, and the lookup then fills in city and
            // district. With isReturn false this refreshes data without leaving the page.
            resultVo.latitude = result.getLocation().latitude;
            resultVo.longitude = result.getLocation().longitude;
            getLocationInfoByWuba(result.getLocation());
        }
    }

    private void getLocationInfoByWuba(final LatLng latLng) {
        // Non-positive coordinates are rejected and isReturn is cleared, so a confirm on a point
        // with latitude 0 ends with no result and the page stays open.
        if (latLng == null || latLng.longitude <= 0 || latLng.latitude <= 0) {
            isReturn = false;
            return;
        }
        JobStoreGetLocationCityInfoTask task = new JobStoreGetLocationCityInfoTask();
        task.setLongtitude(latLng.longitude);
        task.setLatitude(latLng.latitude);
        // Shows the busy indicator only during a confirm, through setOnBusyCondition.
        setOnBusyCondition(true);

        // task.exec() is handled with RxJava 2 and addDisposable, so the RxJava 2 main-thread
        // scheduler is named in full. The imported AndroidSchedulers is the RxJava 1 one used for
        // the text stream.
        addDisposable(task.exec().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(response -> {
            // The busy indicator is cleared before isReturn is reset. In the other order,
            // setOnBusyCondition would ignore the call and leave the indicator showing.
            setOnBusyCondition(false);
            // A null response or unparseable data clears isReturn, so the page stays open and
            // confirm can be tapped again.
            JobWubaLocationBaseModel respBean = response == null ? null : deserialization(response.getData(), latLng);
            if (respBean != null) {
                checkLocationSearchResult(respBean);
            } else {
                isReturn = false;
            }
        }, throwable -> {
            setOnBusyCondition(false);
            isReturn = false;
            ErrorHelper.showErrorMsg(throwable);
        }));

    }


    private void setOnBusyCondition(boolean isBusy) {
        // Background lookups after map moves run with isReturn false, so they never toggle the
        // busy indicator.
        if (!isReturn) {
            return;
        } else {
            setOnBusy(isBusy);
        }

    }

    private JobWubaLocationBaseModel deserialization(String json, LatLng latLng) {
        // Empty data gives null, and the caller treats null as a failed lookup.
        if (TextUtils.isEmpty(json))
            return null;

        try {
            // The coordinates come from the queried point, not from the response.
            JobWubaLocationBaseModel responseModel = new JobWubaLocationBaseModel();
            responseModel.setLatitude(latLng.latitude);
            responseModel.setLongtitude(latLng.longitude);
            JSONObject obj = new JSONObject(json);
            JSONObject city = obj.optJSONObject("city");
            // Each of city, area and buss is used only when it has exactly three keys. For example
            // {"dislocalid":12,"listname":"ab","localname":"Ab"} gives id "12". A three-key object
            // missing dislocalid gives "0", and missing names give "". Absent or other-sized
            // objects leave those fields unset.
            if (city != null && city.length() == 3) {
                responseModel.setCityId(String.valueOf(city.optInt("dislocalid")));
                responseModel.setCityCode(city.optString("listname"));
                responseModel.setCityName(city.optString("localname"));
            }
            JSONObject area = obj.optJSONObject("area");
            if (area != null && area.length() == 3) {
                responseModel.setAreaId(String.valueOf(area.optInt("dislocalid")));
                responseModel.setAreaCode(area.optString("listname"));
                responseModel.setAreaName(area.optString("localname"));
            }
            JSONObject buss = obj.optJSONObject("buss");
            if (buss != null && buss.length() == 3) {
                responseModel.setBussId(String.valueOf(buss.optInt("dislocalid")));
                responseModel.setBussCode(buss.optString("listname"));
                responseModel.setBussName(buss.optString("localname"));
            }
            return responseModel;

        } catch (JSONException e) {
            // Malformed JSON is logged and yields null, the same as empty data.
            e.printStackTrace();
        }
        return null;
    }

    private void checkLocationSearchResult(JobWubaLocationBaseModel responseModel) {
        if (responseModel == null)
            return;

        // The city is replaced only when the response id is non-empty, not "0", and differs from
        // the current id. For example, current "1" and response "2" switch cities, and later
        // suggestions then search the new city name.
        if (!TextUtils.isEmpty(responseModel.getCityId()) && !"0".equals(responseModel.getCityId()) && !currentCityVo.getmId().equals(responseModel.getCityId())) {
            currentCityVo = new JobFilterJobVo();
            currentCityVo.setmId(responseModel.getCityId());
            currentCityVo.setmName(responseModel.getCityName());
            int cid = 0;
            if (!TextUtils.isEmpty(responseModel.getCityId())) {
                try {
                    // An id that does not parse leaves resultVo's city id at 0.
                    cid = Integer.parseInt(responseModel.getCityId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            resultVo.setCityId(cid);
            resultVo.setCityName(responseModel.getCityName());
            Logger.e(TAG, "城市名称更改为:" + currentCityVo.getmName()+"--cityiD:"+currentCityVo.getmId());
        }
        // Runs whether or not the city changed.
        parse58LocationResp(responseModel);
    }

    private void parse58LocationResp(JobWubaLocationBaseModel area) {
        // Copies the lookup into currentAreaVo. resultVo's district and business area are
        // overwritten every time, but its coordinates only when they are positive. After a confirm
        // the lookup used the chosen point, so those are the coordinates returned.
        currentAreaVo.setCityId(area.getCityIDInt());
        currentAreaVo.setCommerialGroupId(area.getBussIDInt());
        currentAreaVo.setCommerialGroupName(area.getBussName());
        currentAreaVo.setDistrictId(area.getAreaIDInt());
        currentAreaVo.setDistrictName(area.getAreaName());
        currentAreaVo.setLatitude(area.getLatitude());
        currentAreaVo.setLongitude(area.getLongtitude());
        resultVo.setDispLocalName(currentAreaVo.getDistrictName());
        resultVo.setDispLocalId(currentAreaVo.getDistrictId());
        if (currentAreaVo.getLatitude() > 0) {
            resultVo.setLatitude(currentAreaVo.getLatitude());
        }
        if (currentAreaVo.getLongitude() > 0) {
            resultVo.setLongitude(currentAreaVo.getLongitude());
        }
        resultVo.setBussId(currentAreaVo.getCommerialGroupId());
        resultVo.setBussName(currentAreaVo.getCommerialGroupName());
        // Only a confirm-triggered lookup reaches this, returning RESULT_OK with resultVo under
        // "resultVo" and closing the page.
        if (isReturn) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("resultVo", resultVo);
            setResult(RESULT_OK, resultIntent);
            finish();
        }


    }

    @Override
    public void onBackClick(View button) {
        // Finishes without setResult, so the caller gets RESULT_CANCELED and no data.
        hideKeyboard(localNameET);
        finish();
    }

    private void upDateMapLocation(double latitude, double longitude) {
        // A zero on either axis is ignored, as is any call before handlerBaiduMap has built the
        // geocoder and option. The shared option is reused with its location set to the new point.
        if (latitude == 0 || longitude == 0 || mSearch == null || mReverseGeoCodeOption == null) {
            return;
        }
        LatLng centerPt = new LatLng(latitude, longitude);
        mSearch.reverseGeoCode(mReverseGeoCodeOption.location(centerPt));
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to WmdaAgent first, before the id is checked.
        WmdaAgent.onViewClick(v);
        //确认选择地址
        if (v.getId() == R.id.tv_select_map_confirm) {
            TraceHelper.trace(this, "b_store_position_mapedit_confirm_click", "zp_b_store_add_address_map", "click", null);
            SearchPoiItem poi = null;
            // Uses the same empty-keyword test as the list click to pick the selection. With no
            // selection the tap does nothing.
            poi = !TextUtils.isEmpty(localNameET.getText()) ? this.currentSearch : this.currentPoi;
            if (poi != null) {
                resultVo.placeName = poi.name;
                resultVo.placeAddress = poi.address;
                // Address and name are joined without a separator, so "1 Main Rd" and "Tower" give
                // "1 Main RdTower".
                resultVo.setAddress(poi.address + poi.name);
                LatLng latLng = new LatLng(poi.lat,poi.log);
                // Set before the lookup so the busy indicator shows and a successful result
                // finishes the page.
                isReturn = true;
                getLocationInfoByWuba(latLng);
            }
        }else if(v.getId() == R.id.job_local_name_clean){
            TraceHelper.trace(JobStoreAreaSelectorEditActivity.this, "b_store_position_mapedit_clear_click", "zp_b_store_add_address_map", "click", null);
            localNameET.setText("");
            // Clear keeps focus in the box so typing can continue.
            localNameET.requestFocus();
        }else if(v.getId() == R.id.search_locaion_cancle){
            TraceHelper.trace(JobStoreAreaSelectorEditActivity.this, "b_store_position_mapedit_cancle_click", "zp_b_store_add_address_map", "click", null);
            // Cancel empties and unfocuses the box, which re-enables confirm through the focus
            // listener, then puts the nearby list back.
            localNameClean.setVisibility(View.GONE);
            localNameET.setText("");
            localNameET.setFocusable(true);
            localNameET.clearFocus();
            hideKeyboard(localNameET);
            searchAdapter.setData(poiItems);
            searchAdapter.setHightlight("");
        }

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {}

    @Override
    protected void onDestroy() {
        // Map, keyword stream, geocoder and suggestion client are released before super.onDestroy.
        // The location hook is switched off to mirror onCreate.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        ZPBStoreMrg.getmProxy().locationHookSwitch(false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            // Forwards the lifecycle to the map view, which needs it.
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void getCurLocation() {
        // The LocationManager is created once and reused on later calls. A successful fix
        // recenters the map, and because requestMoveCenter is false the finished move
        // reverse-geocodes the device position. On failure nothing happens.
        if (locationManager == null) {
            locationManager = new LocationManager(this, new OnLocationListener() {
                @Override
                public void onSuccess(BDLocation location) {
                    if (location != null) {
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }

        locationManager.getLocation();
    }

    public static int dp2px(Context context, float dpValue) {
        // Scales by densityDpi / 160, DENSITY_DEFAULT. For example at 480 dpi, -100 becomes -100 *
        // 3 = -300 px; the cast truncates toward zero.
        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (dpValue * (scale / DisplayMetrics.DENSITY_DEFAULT));
    }
}
