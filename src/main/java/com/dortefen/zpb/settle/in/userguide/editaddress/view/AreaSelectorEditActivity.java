/*
 * Lets the user pick a work location on a Baidu map and hands the result to the static callback. A
 * marker image stays fixed at the centre of the map container. When the map stops moving, a
 * reverse geocode fills a list of nearby POIs; typing in the search box instead runs a suggestion
 * search that fills the same adapter. Picking a list item recentres the map, stores the pick in
 * resultVo and sends its coordinates to a remote task; that task's JSON reply becomes a location
 * model that is passed to mAddressCallBack before the activity finishes. The requestMoveCenter
 * flag, shared by the status listener, item clicks and location lookups, skips one reverse geocode
 * after a programmatic move.
 */
package com.dortefen.zpb.settle.in.userguide.editaddress.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.common.log.PageInfo;
import com.dortefen.zpb.settle.in.common.view.activity.base.BaseActivity;
import com.dortefen.zpb.settle.in.common.view.widgets.HeadBar;
import com.dortefen.zpb.settle.in.core.SettleInApiFactory;
import com.dortefen.zpb.settle.in.userguide.editaddress.bean.address.JobAreaVo;
import com.dortefen.zpb.settle.in.userguide.editaddress.bean.address.JobWubaLocationBaseModel;
import com.dortefen.zpb.settle.in.userguide.editaddress.bean.address.SearchPoiItem;
import com.dortefen.zpb.settle.in.userguide.editaddress.bean.location.ZPSafetyLocation;
import com.dortefen.zpb.settle.in.userguide.editaddress.inter.IAddressCallBack;
import com.dortefen.zpb.settle.in.userguide.editaddress.inter.IZPLocationObserver;
import com.dortefen.zpb.settle.in.userguide.editaddress.task.ZpPublishGetLocationCityInfoTask;
import com.dortefen.zpb.settle.in.util.GsonUtils;
import com.dortefen.zpb.settle.in.util.JobLogger;
import com.dortefen.zpb.settle.in.util.NetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaSelectorEditActivity extends BaseActivity implements BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener, HeadBar.IOnBackClickListener, View.OnClickListener, ITracePage {

    public static final String TAG = "AreaSelectorEditActivity";
    private HeadBar mHeadBar;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private GeoCoder mSearch = null;
    private ReverseGeoCodeOption mReverseGeoCodeOption;
    private SearchPoiAdapter searchAdapter;
    private EditText localNameET;
    private TextView localNameCancle;
    private RecyclerView searchLV;
    private RecyclerView searchListLV;
    private RelativeLayout searchEmpty;
    private LinearLayout ll_searchContainer;

    /**
     * When true, the next onMapStatusChangeFinish is ignored once and the flag resets, so a
     * recentre done by code does not replace the POI list with a fresh reverse geocode.
     */
    private boolean requestMoveCenter;
    private FrameLayout ll_mapcontainer;
    /**
     * Accumulates the chosen place: name and address from saveCurrentMap, coordinates from each
     * reverse geocode; deserialization later copies its address into the outgoing model.
     */
    private JobAreaVo resultVo = new JobAreaVo();
    private SuggestionSearch mSuggestionSearch;
    /**
     * Static, so it is set by start before the activity exists and read on a successful lookup in
     * getLocationInfoByWuba.
     */
    public static IAddressCallBack mAddressCallBack;

    /**
     * Both lists feed the one adapter: poiItems holds reverse-geocode POIs shown while the box is
     * empty, searchItems holds suggestion results shown while it has text.
     */
    private List<SearchPoiItem> poiItems = new ArrayList<>();
    private List<SearchPoiItem> searchItems = new ArrayList<>();

    /**
     * Zero means no coordinate; it stays zero when the extra is missing or unparseable, and a
     * reverse geocode result overwrites it.
     */
    private double currLatitude = 0;
    private double currLongitude = 0;
    private ImageView resetImg;//重置图标
    /**
     * Filled from the reverse geocode city and used to scope suggestion searches.
     */
    private String currCityName = "";
    /**
     * Last picked entries from each list; saveCurrentMap chooses between them by whether the
     * search box has text, and the first reverse-geocode POI becomes the default currentPoi.
     */
    private SearchPoiItem currentPoi;
    private SearchPoiItem currentSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map SDK is initialised before setContentView and the MapView creation in
        // initializeView; an exception here is swallowed so the screen still opens.
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
        }

        Intent intent = getIntent();
        String latStr = intent.getStringExtra("key_address_lat_str");
        String lotStr = intent.getStringExtra("key_address_lot_str");
        // Empty strings are skipped and parse failures leave the field at 0, which initBaiduMap
        // treats as having no usable location.
        if (!TextUtils.isEmpty(latStr)) {
            try {
                currLatitude = Double.parseDouble(latStr);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(lotStr)) {
            try {
                currLongitude = Double.parseDouble(lotStr);
            } catch (Exception e) {
            }
        }

        // initializeView looks up views in this layout, so it must run after setContentView.
        setContentView(R.layout.zpb_settle_in_area_selector_edit);
        initializeView();

        ZpTrace.build(this, "b_enter_location_view", "zp_b_enter_address_location").trace();
    }

    private void initializeView() {
        mHeadBar = findViewById(R.id.job_jobmodify_area_selector_headbar);
        mHeadBar.setOnBackClickListener(this);
        mHeadBar.setTitle(getString(R.string.zpb_settle_in_work_edit));
        ll_searchContainer = findViewById(R.id.layout_address_search_container);
        //reset 按钮icon
        resetImg = findViewById(R.id.layout_reset_container);
        // A tap on the reset icon reaches onClick, which calls getCurLocation to jump to the
        // device location.
        resetImg.setOnClickListener(this);

        ll_mapcontainer = findViewById(R.id.ll_mapcontainer);
        // initBaiduMap runs first because switchGesture, called from the search box listeners,
        // dereferences mBaiduMap.
        initBaiduMap();
        initSearchView();
    }

    /**
     * Map gestures are enabled only when the search box is both unfocused and empty; focus or any
     * text disables them and shows the cancel button, so panning cannot fight the search list.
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
        // Focusing opens the search panel; the result list inside it is shown only if trimmed text
        // exists, so an empty, focused box shows an empty panel.
        localNameET.setOnFocusChangeListener((view, hasFocus) -> {
            switchGesture();
            if (hasFocus) {//输入框focus事件
                ZpTrace.build(this, "b_enter_location_search_bar_click", "zp_b_enter_address_location").trace();
                ll_searchContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(localNameET.getText().toString().trim())) {
                    searchListLV.setVisibility(View.GONE);
                } else {
                    searchListLV.setVisibility(View.VISIBLE);
                }
            } else {
                ll_searchContainer.setVisibility(View.GONE);
            }

        });
        localNameCancle = findViewById(R.id.search_locaion_cancle);
        localNameCancle.setOnClickListener(this);
        searchLV = findViewById(R.id.search_locaion_list);
        searchListLV = findViewById(R.id.search_location_search_list);
        searchEmpty = findViewById(R.id.search_location_list_empty);
        searchLV.setLayoutManager(new LinearLayoutManager(this));
        searchListLV.setLayoutManager(new LinearLayoutManager(this));
        // One adapter backs both RecyclerViews; setData decides whether it currently holds
        // poiItems or searchItems.
        searchAdapter = new SearchPoiAdapter(this);
        searchLV.setAdapter(searchAdapter);
        searchListLV.setAdapter(searchAdapter);
        // The branch follows the box text: with text the position indexes searchItems, otherwise
        // poiItems, and an out-of-range position is ignored.
        searchAdapter.setOnItemClickListener((view, position, data) -> {
            if (!TextUtils.isEmpty(localNameET.getText())) {
                if (position < 0 || position >= searchItems.size())
                    return;
                ZpTrace.build(this, "b_enter_location_search_result_click", "zp_b_enter_address_location").trace();
                SearchPoiItem search = searchItems.get(position);
                currentSearch = search;
                localNameET.clearFocus();
                hideKeyboard(localNameET);
                // requestMoveCenter is left false here, so the recentre triggers a reverse geocode
                // at the suggestion point and refreshes poiItems around it.
                LatLng ll = new LatLng(search.lat, search.log);
                // 设定中心点坐标
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.setMapStatus(mapStatusUpdate);
            } else {
                if (position < 0 || position >= poiItems.size())
                    return;

                ZpTrace.build(this, "b_enter_location_result_click", "zp_b_enter_address_location").trace();
                SearchPoiItem po = poiItems.get(position);
                currentPoi = po;
                // Set before recentring on a POI so the resulting status-finish callback does not
                // reverse geocode and replace the list the user just picked from.
                requestMoveCenter = true;
                LatLng ll = new LatLng(po.lat, po.log);
                // 设定中心点坐标
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.setMapStatus(mapStatusUpdate);
            }
            // saveCurrentMap rechecks the same text condition, so it sends the item just stored in
            // currentSearch or currentPoi.
            saveCurrentMap();
        });
        initTextChangedEvent();
    }

    private void initTextChangedEvent() {
        localNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                JobLogger.INSTANCE.d(TAG, "localNameET--afterTextChanged--:" + editable.toString());
                // Trimmed, so whitespace-only input counts as empty and runs no suggestion search.
                String keyWord = editable.toString().trim();

                switchGesture();
                if (!TextUtils.isEmpty(keyWord)) { //如果根据关键词匹配
                    // Until a reverse geocode supplies a city, suggestions are scoped to a fixed
                    // default city name.
                    if (TextUtils.isEmpty(currCityName)) {
                        currCityName = "北京";
                    }
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(currCityName).keyword(keyWord));
                } else {//输入框内容为空
                    searchEmpty.setVisibility(View.GONE);
                    // An empty but focused box hides the results; once focus is gone the list view
                    // is shown again with whatever the adapter holds.
                    if (localNameET.hasFocus()) {
                        searchListLV.setVisibility(View.GONE);
                    } else {
                        searchListLV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Does nothing for a null view; otherwise hides the soft keyboard using the view's application
     * window token.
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

    private void initBaiduMap() {

        double latitude = currLatitude;
        double longtitude = currLongitude;

        // Coordinates count as usable only when both are strictly positive and within 90 and 180;
        // for example extras "31.2" and "121.5" pass, while missing extras (0, 0) or a negative
        // value start a current-location lookup.
        if (!(latitude > 0 && longtitude > 0 && longtitude <= 180 && latitude <= 90)) {
            JobLogger.INSTANCE.d(TAG, "获取当前定位城市");
            getCurLocation();

            // The fallback centre below is only a placeholder, so its first status finish is
            // skipped; getCurLocation later clears the flag and recentres.
            requestMoveCenter = true;//需要获取当前坐标点
            latitude = 39.963175;
            longtitude = 116.400244;
        } else {
            requestMoveCenter = false;
            JobLogger.INSTANCE.d(TAG, "initBaiduMap()外部传入的经纬度--》latitude:" + latitude + ",longtitude:" + longtitude);
        }
        handlerBaiduMap(latitude, longtitude);

        // Registered after handlerBaiduMap because mBaiduMap is created there.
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

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The flag is consumed by exactly one finish event; every later stop
                // reverse-geocodes the new map centre.
                if (requestMoveCenter) {
                    requestMoveCenter = false;
                } else {
                    if (mapStatus != null && mapStatus.bound != null && mapStatus.bound.getCenter() != null) {
                        JobLogger.INSTANCE.d(TAG, "onMapStatusChangeFinish具体的经纬度--》mapStatus.bound.getCenter().latitude：" + mapStatus.bound.getCenter().latitude
                                + ",mapStatus.bound.getCenter().longitude:" + mapStatus.bound.getCenter().longitude);
                        upDateMapLocation(mapStatus.bound.getCenter().latitude, mapStatus.bound.getCenter().longitude);
                    }
                }
                // Logging only; it reports which part of the status was missing when no lookup
                // could be made.
                if (mapStatus == null) {
                    JobLogger.INSTANCE.d(TAG, "mapStatus == null");
                } else {
                    if (mapStatus.bound == null) {
                        JobLogger.INSTANCE.d(TAG, "mapStatus.bound == null");
                    } else {
                        if (mapStatus.bound.getCenter() == null) {
                            JobLogger.INSTANCE.d(TAG, "mapStatus.bound.getCenter() == null");
                        }
                    }
                }
            }
        });
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // The list is cleared before rebuilding, so a null or empty result leaves it empty
                // and shows the empty-state view.
                searchItems.clear();
                searchAdapter.notifyDataSetChanged();
                if (res != null && res.getAllSuggestions() != null) {
                    for (SuggestionResult.SuggestionInfo sInfo : res.getAllSuggestions()) {
                        SearchPoiItem search = new SearchPoiItem();
                        search.name = sInfo.getKey();
                        search.address = sInfo.address;
                        // Suggestions without a point keep the item's default coordinates, which
                        // upDateMapLocation and getLocationInfoByWuba reject as zero or out of
                        // range.
                        if (sInfo.pt != null) {
                            search.log = sInfo.pt.longitude;
                            search.lat = sInfo.pt.latitude;
                        }
                        searchItems.add(search);
                    }
                }
                if (searchItems.isEmpty()) {
                    searchEmpty.setVisibility(View.VISIBLE);
                    searchListLV.setVisibility(View.GONE);
                } else {
                    searchEmpty.setVisibility(View.GONE);
                    searchListLV.setVisibility(View.VISIBLE);

                    // If the box was cleared while the request was in flight, the fresh results
                    // are dropped instead of being shown over the POI list.
                    String key = localNameET.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        searchAdapter.setData(searchItems);
                        searchAdapter.setHightlight(key);
                    } else {
                        searchItems.clear();
                        searchAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
    }

    /**
     * The MapView and GeoCoder are each created only on the first call; every call rebuilds the
     * reverse-geocode option (500 m radius) that upDateMapLocation later reuses, then centres the
     * map at zoom 17.
     */
    private void handlerBaiduMap(double latitude, double longtitude) {
        LatLng ll = new LatLng(latitude, longtitude);
        if (mMapView == null) {
            JobLogger.INSTANCE.d(TAG, "设置百度地图的具体展示内容");
            BaiduMapOptions options = new BaiduMapOptions();
            options.zoomControlsEnabled(false);
            options.scaleControlEnabled(false);

            mMapView = new MapView(AreaSelectorEditActivity.this, options);
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            // The MapView is added to the FrameLayout before the marker, so the marker is drawn
            // above the map.
            ll_mapcontainer.addView(mMapView);

            addMapMarker();
            mBaiduMap = mMapView.getMap();
        }

        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            //获取远端网络请求结果   - 经纬度转换为具体的地址信息
            mSearch.setOnGetGeoCodeResultListener(AreaSelectorEditActivity.this);
        }
        JobLogger.INSTANCE.d(TAG, "通过ReverseGeoCodeOption进行查询");
        mReverseGeoCodeOption = new ReverseGeoCodeOption().
                location(ll).newVersion(1).
                radius(500);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(ll).zoom(17).build());
        //对地图的中心点进行更新
        mBaiduMap.setMapStatus(mapStatusUpdate);

    }

    /**
     * Adds a fixed marker centred over the map; the map itself moves under it, so the map centre
     * is the chosen point.
     */
    private void addMapMarker() {
        ImageView mapMarker = new ImageView(this);
        mapMarker.setImageResource(R.drawable.zpb_settle_in_edit_red_icon);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        //将图标上移
        params.setMargins(0, -36, 0, 0);
        ll_mapcontainer.addView(mapMarker, params);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        //地图被点击回调 - 回调获取该点的经纬度
        upDateMapLocation(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Forward geocode results are funnelled into a reverse geocode so POIs are listed for that
        // point.
        if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
            upDateMapLocation(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        //逆地址编码   -   回调商户名称，联系地址，经纬度
        JobLogger.INSTANCE.d(TAG, "ReverseGeoCodeResult");
        // Results arriving without a location or after the map is gone are ignored entirely.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.getLocation() != null && mBaiduMap != null) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("地址反查结果：[").append(String.valueOf(reverseGeoCodeResult.getLocation().latitude)).append(",").append(String.valueOf(reverseGeoCodeResult.getLocation().longitude)).append("],");
            stringBuffer.append("address:").append(reverseGeoCodeResult.getAddress());
            JobLogger.INSTANCE.error(TAG, stringBuffer.toString());
            stringBuffer.setLength(0);

            // The current coordinates and city are replaced by the geocoded point, so later
            // suggestion searches follow the map.
            currLatitude = reverseGeoCodeResult.getLocation().latitude;
            currLongitude = reverseGeoCodeResult.getLocation().longitude;
            if (reverseGeoCodeResult.getAddressDetail() != null) {
                currCityName = reverseGeoCodeResult.getAddressDetail().city;
            }
            if (reverseGeoCodeResult.getPoiList() != null) {

                // The previous POI list is kept when the new one is empty; it is replaced only
                // when the new list has entries.
                if (!reverseGeoCodeResult.getPoiList().isEmpty()) {
                    poiItems.clear();
                    searchAdapter.notifyDataSetChanged();

                    for (int i = 0; i < reverseGeoCodeResult.getPoiList().size(); i++) {
                        PoiInfo info = reverseGeoCodeResult.getPoiList().get(i);
                        SearchPoiItem search = new SearchPoiItem();
                        search.name = info.name;
                        search.address = info.address;
                        LatLng loc = info.getLocation();
                        if (loc != null) {
                            search.lat = loc.latitude;
                            search.log = loc.longitude;
                        }
                        if (i == 0) {
                            currentPoi = search;
                        }
                        poiItems.add(search);
                    }
                    // The adapter is switched to POIs only while the box is empty, so a suggestion
                    // list on screen is not overwritten.
                    if (TextUtils.isEmpty(localNameET.getText())) {
                        searchAdapter.setData(poiItems);
                        searchAdapter.setHightlight("");
                    }
                }
            }
            resultVo.latitude = reverseGeoCodeResult.getLocation().latitude;
            resultVo.longitude = reverseGeoCodeResult.getLocation().longitude;
        }
    }

    /**
     * Silently does nothing for coordinates outside the same positive range used in initBaiduMap.
     * Otherwise it shows a busy state, runs the remote task and handles its reply on the main
     * thread. The subscription is handed to addDisposable.
     */
    private void getLocationInfoByWuba(final LatLng latLng) {
        if (latLng == null) {
            return;
        }
        if (latLng.longitude > 0 && latLng.latitude > 0 && latLng.longitude <= 180 && latLng.latitude <= 90) {
            ZpPublishGetLocationCityInfoTask zpPublishGetLocationCityInfoTask = new ZpPublishGetLocationCityInfoTask("https://api.example/zcm/ajax/mapzbforbang");
            zpPublishGetLocationCityInfoTask.setLongtitude(latLng.longitude);
            zpPublishGetLocationCityInfoTask.setLatitude(latLng.latitude);
            setOnBusyCondition(true);
            addDisposable(zpPublishGetLocationCityInfoTask.exec1().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    setOnBusyCondition(false);
                    // An empty reply clears the busy state and leaves the user on the screen to
                    // pick again.
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    JobWubaLocationBaseModel jobWubaLocationBaseModel = deserialization(s, latLng);
                    // deserialization returns non-null for any non-empty reply, so the callback
                    // (if set) receives JSON and the activity finishes.
                    if (jobWubaLocationBaseModel != null) {
                        if (mAddressCallBack != null) {
                            mAddressCallBack.onSelectAddress(GsonUtils.toJson(jobWubaLocationBaseModel));
                        }
                        AreaSelectorEditActivity.this.finish();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On error the busy state is cleared and a default network tip with a fixed
                    // fallback message is shown.
                    setOnBusyCondition(false);
                    NetUtils.INSTANCE.netErrorDefaultTip(throwable, "当前地址无法定位，换一个试试");
                }
            }));
        }
    }

    private void setOnBusyCondition(boolean busy) {
        setOnBusy(busy);
    }

    /**
     * Returns null only for empty content. Otherwise the model always carries the coordinates as
     * strings, because they are set before parsing and a JSONException returns the partial model.
     */
    private JobWubaLocationBaseModel deserialization(String content, LatLng latLng) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        JobWubaLocationBaseModel jobWubaLocationModel = new JobWubaLocationBaseModel();
        try {
            jobWubaLocationModel.businessLatitude = String.valueOf(latLng.latitude);
            jobWubaLocationModel.businessLongitude = String.valueOf(latLng.longitude);

            JSONObject jsonObject = new JSONObject(content);
            JSONObject levelObject;
            levelObject = jsonObject.optJSONObject("city");
            // Each of city, area and buss is read only when its object has exactly three keys;
            // optInt yields 0 for a missing id, so {"dislocalid":12,"localname":"X",...} gives
            // cityId "12".
            if (levelObject != null && levelObject.length() == 3) {
                jobWubaLocationModel.cityId = String.valueOf(levelObject.optInt("dislocalid"));
                jobWubaLocationModel.cityName = levelObject.optString("localname");
            }

            levelObject = jsonObject.optJSONObject("area");
            if (levelObject != null && levelObject.length() == 3) {
                jobWubaLocationModel.areaId = String.valueOf(levelObject.optInt("dislocalid"));
                jobWubaLocationModel.areaName = levelObject.optString("localname");
            }

            levelObject = jsonObject.optJSONObject("buss");
            if (levelObject != null && levelObject.length() == 3) {
                jobWubaLocationModel.businessId = String.valueOf(levelObject.optInt("dislocalid"));
                jobWubaLocationModel.businessName = levelObject.optString("localname");
            }

            if (resultVo != null) {
                jobWubaLocationModel.addressDetail = resultVo.address;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobWubaLocationModel;
    }

    @Override
    public void onBackClick(View backView) {
        ZpTrace.build(this, "b_enter_location_return_click", "zp_b_enter_address_location").trace();
        hideKeyboard(localNameET);
        finish();
    }

    private void upDateMapLocation(final double latitude, final double longitude) {
        // A zero latitude or longitude, or a call before handlerBaiduMap has built mSearch and the
        // option, skips the lookup; results arrive in onGetReverseGeoCodeResult.
        if (latitude != 0 && longitude != 0 && mSearch != null && mReverseGeoCodeOption != null) {
            JobLogger.INSTANCE.d(TAG, "upDateMapLocation更新当前的位置latitude:" + latitude + ",longitude:" + longitude);
            LatLng latLng = new LatLng(latitude, longitude);
            // The one option object is mutated with the new location instead of being rebuilt for
            // each query.
            mSearch.reverseGeoCode(mReverseGeoCodeOption.location(latLng).newVersion(1).radius(500));
        }
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);

        // Clearing the text fires afterTextChanged with an empty keyword. The adapter then returns
        // to poiItems with no highlight, and the lost focus re-enables map gestures through
        // switchGesture.
        if (v.getId() == R.id.search_locaion_cancle) {
            ZpTrace.build(this, "b_enter_location_cancel_click", "zp_b_enter_address_location").trace();
            localNameET.setText("");
            localNameET.setFocusable(true);
            localNameET.clearFocus();
            hideKeyboard(localNameET);
            searchAdapter.setData(poiItems);
            searchAdapter.setHightlight("");
        } else if (v.getId() == R.id.layout_reset_container) {
            getCurLocation();
        }
    }

    /**
     * Uses the suggestion pick while the box has text and the POI pick otherwise; with no pick yet
     * nothing is sent.
     */
    public void saveCurrentMap() {
        SearchPoiItem search = null;
        if (!TextUtils.isEmpty(localNameET.getText())) {
            search = currentSearch;
        } else {
            search = currentPoi;
        }
        if (search != null) {
            resultVo.placeName = search.name;
            resultVo.placeAddress = search.address;
            resultVo.setAddress(search.address);
            LatLng ll = new LatLng(search.lat, search.log);
            getLocationInfoByWuba(ll);
        }
    }

    /**
     * Releases the map view and both search objects before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's resume and pause events; it is assumed non-null
        // because onCreate always builds it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Logs the action of map SDK broadcasts and maps two known action strings to readable log
     * messages.
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            JobLogger.INSTANCE.d(TAG, "jon SDKReceiver action: " + s);

            if (s.equals("permission check error")) {
                JobLogger.INSTANCE.info(TAG, "jon SDKReceiver key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (s.equals("network error")) {
                JobLogger.INSTANCE.info(TAG, "jon SDKReceiver网络出错");
            }
        }
    }

    @Override
    public String getTracePageName() {
        return new PageInfo(this).toPageInfoName();
    }

    //获取当前定位
    public void getCurLocation() {
        // Both outcomes clear requestMoveCenter, so the next map stop is geocoded. On success the
        // map is recentred and a reverse geocode is also requested directly; a null location
        // changes nothing.
        SettleInApiFactory.getSettleInApi().getIZPLocationObserver(AreaSelectorEditActivity.this, new IZPLocationObserver() {
            @Override
            public void onSuccess(ZPSafetyLocation zpSafetyLocation) {

                requestMoveCenter = false;
                if (zpSafetyLocation != null) {
                    LatLng ll = new LatLng(zpSafetyLocation.lat, zpSafetyLocation.lon);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                    upDateMapLocation(zpSafetyLocation.lat, zpSafetyLocation.lon);
                }
            }

            @Override
            public void onFail(ZPSafetyLocation zpSafetyLocation) {
                requestMoveCenter = false;
            }
        });
    }

    //将dp转换为与之相等的px
    public static int dp2px(Context context, float dipValue) {
        float ScaleDPI = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dipValue * ScaleDPI);
    }

    /**
     * Stores the callback in the static field before launching; the extra keys match those read in
     * onCreate.
     */
    public static void start(Context context, String latStr, String lotStr, IAddressCallBack callBack) {
        Intent intent = new Intent(context, AreaSelectorEditActivity.class);
        intent.putExtra("key_address_lat_str", latStr);
        intent.putExtra("key_address_lot_str", lotStr);
        mAddressCallBack = callBack;
        context.startActivity(intent);
    }
}
