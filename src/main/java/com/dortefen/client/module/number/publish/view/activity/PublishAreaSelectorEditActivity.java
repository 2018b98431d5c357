/*
 * Lets the user pick a work location on a Baidu map and returns it to the caller. The location can
 * be chosen by dragging the map under a fixed centre pin, tapping a nearby place, or searching by
 * keyword. Each settled map move is reverse-geocoded into a list of nearby places, and typed text
 * is sampled and sent to suggestion search limited to the current city. Confirm takes the selected
 * place's coordinates and asks a remote service, reached through request command 30, for city,
 * district and business-area ids. parse58LocationResp then fills resultVo and finishes with it
 * only when isReturn is set. The same lookup also runs after every reverse geocode; unless
 * isReturn is set, it only refreshes currentCityVo, currentAreaVo and resultVo.
 */
package com.dortefen.client.module.number.publish.view.activity;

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
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.address.JobAreaVo;
import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;
import com.dortefen.client.module.number.publish.bean.address.JobFilterJobVo;
import com.dortefen.client.module.number.publish.bean.address.JobWubaLocationBaseModel;
import com.dortefen.client.module.number.publish.bean.address.SearchPoiItem;
import com.dortefen.client.module.number.publish.location.LocationManager;
import com.dortefen.client.module.number.publish.location.OnLocationListener;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishGetLocationCityInfoTask;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.adapter.SearchPoiAdapter;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 发布信息地理位置编辑页
 *
 */

public class PublishAreaSelectorEditActivity extends BaseActivity implements
        BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener, HeadBar.IOnBackClickListener, View.OnClickListener{
	public static final String TAG="PublishAreaSelectorEditActivity";

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private HeadBar mHeadBar;
	/**
	 * Location passed in through the "vo" extra. It stays null when the extra is absent, and the
	 * map then starts from the device location or a fixed fallback centre.
	 */
	private JobAreaVo vo;
	/**编辑本地*/
	private EditText localNameET;
	/**清空本地*/
	private View localNameClean;
	/**搜索结果为空*/
	private RelativeLayout searchEmpty;
	/**
	 * Search box container; its top margin is switched between -100dp and -20dp as the search
	 * field gains and loses focus.
	 */
	private RelativeLayout ll_searchcontainer;
	/**
	 * Holds the MapView and, on top of it, the centre pin added by addMapMarker.
	 */
	private FrameLayout ll_mapcontainer;
	private SearchPoiAdapter searchAdapter;
	private RecyclerView searchLV;
	private TextView localNameCancle;
	private TextView mTvBtnConfirm;

	/**
	 * Reverse geocoder created once in handlerBaiduMap, answered in onGetReverseGeoCodeResult and
	 * destroyed in onDestroy.
	 */
	private GeoCoder mSearch;
	private SuggestionSearch mSuggestionSearch;

	/**
	 * Reused for every reverse geocode; upDateMapLocation only replaces its location, so
	 * handlerBaiduMap must have created it before any lookup runs.
	 */
	private ReverseGeoCodeOption mReverseGeoCodeOption;
	private LocationManager locationManager;


	/**
	 * Place last chosen from the nearby list, either by a tap or automatically as the first result
	 * of a reverse geocode; confirm uses it while the search text is empty.
	 */
	private SearchPoiItem currentPoi;
	/**
	 * Place last tapped in the suggestion list; confirm uses it only while the search text is
	 * non-empty.
	 */
	private SearchPoiItem currentSearch;
	/**
	 * City whose name limits suggestion searches; it is seeded from vo and replaced when the
	 * remote lookup reports a different city id.
	 */
	private JobFilterJobVo currentCityVo = new JobFilterJobVo();
	private JobDistrictVo currentAreaVo = new JobDistrictVo();
	/**
	 * Set by confirm. While true, the remote lookup shows a busy state and finishes with resultVo
	 * on success. Every failure path resets it to false so a later confirm can retry.
	 */
	private boolean isReturn;
	/**
	 * One-shot flag set before moving the map to a tapped nearby place. The next
	 * onMapStatusChangeFinish then skips the reverse geocode that would replace the list and
	 * currentPoi, and resets the flag.
	 */
	private boolean requestMoveCenter;
	/**
	 * Result returned under the "resultVo" extra; it starts as a copy of vo, so fields this screen
	 * never sets keep the caller's values.
	 */
	private JobAreaVo resultVo = new JobAreaVo();
	/**
	 * Parsed from the "from" extra; stays 0 when the extra is missing or not a number.
	 */
	private int from = 0;
	/**
	 * Kept so onDestroy can stop the text watcher.
	 */
	private Subscription textChangeSubscription;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Switched off again in onDestroy, so the two calls bracket the screen's lifetime.
		ZpNumberPublish.getmProxy().locationHookSwitch(true);
		// Initialised before initializeView creates the MapView, geocoder and suggestion search.
		SDKInitializer.initialize(getApplicationContext());
		Intent intent =getIntent();
		if(intent.hasExtra("vo")){
			vo=(JobAreaVo) intent.getSerializableExtra("vo");
			if(vo!=null) {
				if(vo.copy()!=null){
					resultVo = vo.copy();
				}
				// Only positive ids and coordinates and non-empty names are copied, so
				// currentAreaVo keeps its defaults for anything the caller left unset.
				if (vo.getDispLocalId() > 0) {
					currentAreaVo.setDistrictId(vo.getDispLocalId());//区域ID
				}
				if (!TextUtils.isEmpty(vo.getDispLocalName())) {
					currentAreaVo.setDistrictName(vo.getDispLocalName());//区域名
				}
				if (vo.getBussId() > 0) {
					currentAreaVo.setCommerialGroupId(vo.getBussId());//商圈ID
				}
				if (!TextUtils.isEmpty(vo.getBussName())) {
					currentAreaVo.setCommerialGroupName(vo.getBussName());//商圈名
				}
				if (vo.getLongitude() > 0.0) {
					currentAreaVo.setLongitude(vo.getLongitude());//经度
				}
				if (vo.getLatitude() > 0.0) {
					currentAreaVo.setLatitude(vo.getLatitude());//纬度
				}
			}
		}
			if (intent.hasExtra("from")) {
				String fromString = intent.getSerializableExtra("from").toString();
				if (!TextUtils.isEmpty(fromString)) {
					try {
						from = Integer.parseInt(fromString);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}

		setContentView(R.layout.cm_number_area_selector_with_map_edit);
		// initializeView reads vo and needs the views inflated from this layout.
		initializeView();
		ZpNumberPublish.trace(this, "zp_publish_address_add_page_show", "job_add_address_map", "pageshow", null);
	}
	private void initializeView() {
		mHeadBar = (HeadBar) findViewById(R.id.job_jobmodify_area_selector_headbar);
                mHeadBar.setOnBackClickListener(this);//点击返回
		mTvBtnConfirm = (TextView) findViewById(R.id.tv_select_map_confirm);
		mTvBtnConfirm.setOnClickListener(this);

		mHeadBar.setTitle(getString(com.dortefen.client.module.number.publish.R.string.cm_number_publish_work_place));//设置位置标题

                // Without a positive city id, currentCityVo stays the empty instance made at field
                // creation, and suggestion search passes its name as the city.
                if(vo!=null && vo.getCityId()>0){
                    currentCityVo = new JobFilterJobVo();
                    currentCityVo.setmId(String.valueOf(vo.getCityId()));
                    currentCityVo.setmName(vo.getCityName());
                }//添加城市信息

		ll_searchcontainer = (RelativeLayout) findViewById(R.id.layout_address_container);//添加区域联动
		ll_mapcontainer = (FrameLayout) findViewById(R.id.ll_mapcontainer);
		// Runs before initSearchView because the text watcher set up there calls mSuggestionSearch
		// and, through switchGesture, mBaiduMap, both created here.
		initBaiduMap();
		initSearchView();

	}
	//搜索框切换
	private void switchGesture(){
		// Map gestures stay on only while the search field is unfocused and empty. Otherwise they
		// are off, so the map cannot be dragged behind the search list, and the cancel button is
		// shown.
		if (!localNameET.hasFocus() && TextUtils.isEmpty(localNameET.getText())) {
			mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
			localNameCancle.setVisibility(View.GONE);
		} else {
			mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
			localNameCancle.setVisibility(View.VISIBLE);
		}
	}
	/**
	 *
	 * 初始化搜索框
	 */
	private void initSearchView(){
		localNameET = (EditText) findViewById(R.id.job_local_name_txt);
		localNameET.setOnClickListener(this);
		localNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				switchGesture();
				// While searching, confirm is disabled and greyed and the box moves up to -100dp;
				// losing focus restores -20dp and the active style. On focus, the list shows only
				// if text is already typed.
				if (hasFocus) {
					ZpNumberPublish.trace(PublishAreaSelectorEditActivity.this, "zp_publish_position_workplace_mapedit_search_click", "job_add_address_map", "click", null);//聚焦的埋点
					mTvBtnConfirm.setEnabled(false);
					mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.bg_address_d8d8d8_8_radius));
					((ViewGroup.MarginLayoutParams)ll_searchcontainer.getLayoutParams()).topMargin = dp2px(PublishAreaSelectorEditActivity.this, -100);
					if (TextUtils.isEmpty(localNameET.getText().toString().trim())) {
						searchLV.setVisibility(View.GONE);
					} else {
						searchLV.setVisibility(View.VISIBLE);
					}
				}else{
					mTvBtnConfirm.setEnabled(true);
					mTvBtnConfirm.setBackground(getResources().getDrawable(R.drawable.bg_gradient_ffff704f_fff9433c_8_radius));
					((ViewGroup.MarginLayoutParams)ll_searchcontainer.getLayoutParams()).topMargin = dp2px(PublishAreaSelectorEditActivity.this, -20);
				}
			}
		});
		localNameCancle = (TextView) findViewById(R.id.search_locaion_cancle);
		localNameCancle.setOnClickListener(this);
		localNameClean = findViewById(R.id.job_local_name_clean);
		localNameClean.setOnClickListener(this);
		searchLV=(RecyclerView)findViewById(R.id.search_locaion_list);
		searchEmpty =  (RelativeLayout)findViewById(R.id.search_locaion_list_empty);
		searchLV.setLayoutManager(new LinearLayoutManager(this));
		searchAdapter = new SearchPoiAdapter(this);
		searchLV.setAdapter(searchAdapter);
		searchAdapter.setOnItemClickListener((view,position,model)->{
				// A non-empty search field means the adapter currently shows searchItems, so
				// position indexes that list; otherwise it indexes poiItems.
				if(!TextUtils.isEmpty(localNameET.getText())){//代表搜索列表
					LinkedHashMap<String, String> map = new LinkedHashMap<>();
					map.put("position",""+(position + 1));
					ZpNumberPublish.trace(PublishAreaSelectorEditActivity.this, "zp_publish_position_workplace_mapedit_search_list_click", "job_add_address_map", "click", map);
					if(position<0||position>=searchItems.size()){
						return;
					}
					SearchPoiItem item=searchItems.get(position);
					currentSearch=item;
					// Clearing focus re-enables confirm through the focus listener.
					localNameET.clearFocus();
					hideKeyboard(localNameET);
					for (int i=0;i<searchItems.size(); i++){
						SearchPoiItem searchPoiItem=searchItems.get(i);
						searchPoiItem.isSelected=false;
						if(i==position){
							searchPoiItem.isSelected=true;
						}
					}
					// requestMoveCenter stays false here, so the move's onMapStatusChangeFinish
					// reverse-geocodes the new centre and refreshes poiItems and currentPoi. The
					// adapter keeps the search list while text is present.
					LatLng searchLocation=new LatLng(item.lat, item.log);
					mBaiduMap.setMapStatus(MapStatusUpdateFactory
							.newLatLng(searchLocation));
				}else {
					LinkedHashMap<String, String> map = new LinkedHashMap<>();
					map.put("position",""+(position + 1));
					ZpNumberPublish.trace(PublishAreaSelectorEditActivity.this, "zp_publish_position_workplace_mapedit_poi_list_click", "job_add_address_map", "click", map);//点击一个选项
					if(position<0||position>=poiItems.size()){
						return;
					}
					SearchPoiItem item=poiItems.get(position);
					currentPoi=item;
					for (int i=0;i<poiItems.size(); i++){
						SearchPoiItem poiItem=poiItems.get(i);
						poiItem.isSelected=false;
						if(i==position){
							poiItem.isSelected=true;
						}
					}
					// Keeps this list and currentPoi as chosen by skipping the reverse geocode
					// that the following move would trigger.
					requestMoveCenter=true;
					LatLng newCenter=new LatLng(item.lat, item.log);
					mBaiduMap.setMapStatus(MapStatusUpdateFactory
									.newLatLng(newCenter));
				}
				// Redraws the selection marks set in whichever list was tapped.
				searchAdapter.notifyDataSetChanged();

			});
		initTextChangedEvent();

	}

	/**
	 * 监听文本改变
	 */
	private void initTextChangedEvent(){
		// RxBinding emits the current text on subscribe; sample then passes the latest text at
		// most once per 500 ms, and only if something was emitted in that window. Rapid typing
		// thus sends one suggestion request per window, and the results are handled on the main
		// thread.
		textChangeSubscription = RxTextView.textChanges(localNameET).sample(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<CharSequence>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(CharSequence s) {
						switchGesture();
						// Whitespace-only text counts as empty.
						if (!TextUtils.isEmpty(s.toString().trim())) {
							localNameClean.setVisibility(View.VISIBLE);
							//sug search
							mSuggestionSearch
                                                .requestSuggestion((new SuggestionSearchOption())
                                                        .citylimit(true)
                                                        .city(currentCityVo.getmName())
                                                        .keyword(s.toString().trim()));
						} else {
							localNameClean.setVisibility(View.GONE);
							searchEmpty.setVisibility(View.GONE);
							// With empty text, an unfocused field shows the list, while a focused
							// one hides it until something is typed.
							if(localNameET.hasFocus()){
								searchLV.setVisibility(View.GONE);
							}else{
								searchLV.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}
    /**
     * 隐藏输入法模块
     * @param v
     */
    public static void hideKeyboard(View v){
        if(v==null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when the input method reports no active view.
        if (imm.isActive() ) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
        }
    }
    /**
     * 初始化百度地图
     */
    private void initBaiduMap(){
        double glat;
        double glng;
        // Both coordinates must be positive to be used; otherwise the device is located, and the
        // map opens at a fixed fallback centre until a fix arrives. The button_type values 0, 1
        // and 2 record which path was taken.
        if(vo!=null && vo.latitude>0 && vo.longitude>0) {
            glat = vo.latitude;
            glng = vo.longitude;
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("button_type","0");
            ZpNumberPublish.trace(this, "zp_publish_position_workplace_mapedit_show", "job_add_address_map", "pageshow", map);
        }else{
            checkoutLocationPermission();
            glat = 39.963175;
            glng = 116.400244;
        }
        handlerBaiduMap(glat,glng);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus status,
                                               int reason) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // Every settled move, whether from a drag, a suggestion tap or a device fix,
                // reverse-geocodes the visible centre, except the single move flagged by
                // requestMoveCenter.
                if(!requestMoveCenter){
                    if(status!=null && status.bound!=null) {
                        upDateMapLocation(status.bound.getCenter().latitude, status.bound.getCenter().longitude);
                    }
                }else {
                    requestMoveCenter = false;
                }
            }

        });

        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {

            public void onGetSuggestionResult(SuggestionResult res){
                searchLV.setVisibility(View.VISIBLE);
                // searchItems is cleared first, so a null result leaves it empty and shows the
                // empty view; adapter data is replaced only when results exist.
                searchItems.clear();
                if (res == null
                        ||  res.getAllSuggestions()== null) {
                    //未找到相关结果
                }else {
                    for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                        SearchPoiItem model=new SearchPoiItem();
                        model.name=info.getKey();
                        model.address=info.address;
                        LatLng searchLocation=info.pt;
                        // Suggestions without a point keep the item's default coordinates.
                        if(searchLocation!=null){
                            model.log=searchLocation.longitude;
                            model.lat=searchLocation.latitude;
                        }
                        searchItems.add(model);
                    }
                }
                if (searchItems.isEmpty()){
                    searchEmpty.setVisibility(View.VISIBLE);
                    ZpNumberPublish.trace(PublishAreaSelectorEditActivity.this, "zp_publish_position_workplace_mapedit_search_empty_show", "job_add_address_map", "viewshow", null);//搜索无结果页面的埋点
                }else{
                    searchEmpty.setVisibility(View.GONE);
                    searchAdapter.setData(searchItems);
                    // Highlights the field's current text, which may be newer than the sampled
                    // keyword that produced these results.
                    String keyword=localNameET.getText().toString();
                    searchAdapter.setHightlight(keyword);
                    ZpNumberPublish.trace(PublishAreaSelectorEditActivity.this, "zp_publish_position_workplace_mapedit_search_list_show", "job_add_address_map", "viewshow", null);

                }

            }

        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
    }
	private void checkoutLocationPermission() {//进入页面就验证地址权限
		if (ZpNumberPublish.getmProxy().isLocationPermissionGranted(this)) {
			getCurLocation();
			LinkedHashMap<String, String> map = new LinkedHashMap<>();
			map.put("button_type","1");
			ZpNumberPublish.trace(this, "zp_publish_position_workplace_mapedit_show", "job_add_address_map", "pageshow", map);
		} else {
			// The permission request is made here, and the map stays at the fallback centre.
			ZpNumberPublish.getmProxy().requestLocationPermission(this);
			LinkedHashMap<String, String> map = new LinkedHashMap<>();
			map.put("button_type", "2");
			ZpNumberPublish.trace(this, "zp_publish_position_workplace_mapedit_show", "job_add_address_map", "pageshow", map);
		}
	}
    /**
     * 执行初始化百度地图
     * @param glat
     * @param glng
     */
    private void handlerBaiduMap(double glat, double glng){
        LatLng location=new LatLng(glat,glng);
        // The MapView and geocoder are created only once, so repeated calls just refresh
        // mReverseGeoCodeOption.
        if(mMapView==null) {
            BaiduMapOptions baiduMapOptions = null;
            // If building the start status throws, the map opens with default options instead of
            // zoom 17 at the given point.
            try{
                baiduMapOptions = new BaiduMapOptions().mapStatus(new MapStatus.Builder()
                        .zoom(17)
                        .target(location).build());
            }catch (Exception e){
                baiduMapOptions = new BaiduMapOptions();
            }
            baiduMapOptions.zoomControlsEnabled(false);
		    baiduMapOptions.scaleControlEnabled(false);
            mMapView = new MapView(PublishAreaSelectorEditActivity.this, baiduMapOptions);
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            // The pin is added after the MapView, so FrameLayout draws it on top, fixed at the
            // container centre while the map moves beneath it.
            ll_mapcontainer.addView(mMapView);
            addMapMarker();
            mBaiduMap = mMapView.getMap();
        }
        if(mSearch==null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        mReverseGeoCodeOption = new ReverseGeoCodeOption().location(location);

    }
    /**
     * 添加百度地图的marker标志
     */
    private void addMapMarker(){
        ImageView mapMarkerImg = new ImageView(this);
        mapMarkerImg.setImageResource(R.drawable.icon_gcoding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // setMargins takes pixels, so the pin sits 27 px above exact centre whatever the screen
        // density.
        params.setMargins(0,-27,0,0);
        ll_mapcontainer.addView(mapMarkerImg,params);
    }

    @Override
    public void onMapClick(LatLng point) {
        // Reverse-geocodes the tapped point; the map itself is not moved here.
        upDateMapLocation(point.latitude, point.longitude);
    }

    @Override
    public void onMapPoiClick(MapPoi MapPoi) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A forward geocode hit is passed on to a reverse geocode of its location; a null result
        // or location is ignored.
        if (result == null
                || result.getLocation() == null) {
        } else {
            upDateMapLocation(result.getLocation().latitude, result.getLocation()
                    .longitude);

        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        Logger.d(TAG,"ReverseGeoCodeResult");
        // The result is ignored until the map exists or when no location came back.
        if (result.getLocation() != null && mBaiduMap != null) {
            StringBuffer sb=new StringBuffer();
            sb.append("地址反查结果：[");
            sb.append(String.valueOf(result.getLocation().latitude));
            sb.append(",");
            sb.append(String.valueOf(result.getLocation().longitude));
            sb.append("],");
            sb.append("address:");
            sb.append(result.getAddress());
            Logger.e(TAG, sb.toString());
            sb.setLength(0);
            currentAreaVo.setLatitude(result.getLocation().latitude);
            currentAreaVo.setLongitude(result.getLocation().longitude);
            // An empty POI list leaves poiItems and currentPoi as the previous lookup set them.
            if( result.getPoiList()!=null && !result.getPoiList().isEmpty()){
                poiItems.clear();
                for (int i = 0; i < result.getPoiList().size(); i++) {
                    PoiInfo info = result.getPoiList().get(i);
                    SearchPoiItem model = new SearchPoiItem();
                    model.name = info.name;
                    model.address = info.address;
                    LatLng searchLocation = info.getLocation();
                    if (searchLocation != null) {
                        model.lat = searchLocation.latitude;
                        model.log = searchLocation.longitude;
                    }
                    if (i == 0) {//默认第一个被选中
                        model.isSelected = true;//点击反查后，填入搜索列表的第一个选项设置成选中状态。
                        currentPoi = model;
                    }
                    poiItems.add(model);
                }
                // The new list reaches the adapter only while no search text is shown; otherwise
                // it waits in poiItems for cancel.
                if(TextUtils.isEmpty(localNameET.getText())) {
					searchAdapter.setData(poiItems);
                    searchAdapter.setHightlight("");
                    ZpNumberPublish.trace(PublishAreaSelectorEditActivity.this, "zp_publish_position_workplace_mapedit_poi_list_show", "job_add_address_map", "viewshow", null);
                }
			}
			// Coordinates go into resultVo even when no POIs came back; the remote lookup then
			// fills the city and area fields.
			resultVo.latitude=result.getLocation().latitude;//纬度
			resultVo.longitude=result.getLocation().longitude;//经度
			getLocationInfoByWuba(result.getLocation());
		}
	}

    /**
     * 通过58获取地址信息
     * @param latLng
     */
    private void getLocationInfoByWuba(LatLng latLng){
        // Only positive coordinates are sent. Anything else resets isReturn, so a confirm with
        // such coordinates returns nothing and can be pressed again.
        if(latLng != null && latLng.longitude > 0 && latLng.latitude > 0) {
	        // Command 30 from the proxy supplies url, params and method; if the proxy gives none,
	        // nothing is sent, the busy state is never entered and isReturn is cleared.
	        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(30);
	        if (reqCmd == null) {
		        isReturn = false;
		        return;
	        }

	        ZpPublishGetLocationCityInfoTask task = new ZpPublishGetLocationCityInfoTask(
			        reqCmd.reqUrl, reqCmd.reqParam);
	        task.setLongtitude(latLng.longitude);
	        task.setLatitude(latLng.latitude);
	        task.method(reqCmd.reqMethod);
            // Shown only when confirm set isReturn.
            setOnBusyCondition(true);
            addDisposable(task.exec().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        setOnBusyCondition(false);
                        // A null response or data that does not parse clears isReturn instead of
                        // finishing.
                        JobWubaLocationBaseModel vo = response == null ? null : deserialization(response.getData(), latLng);
                        if (vo != null)
                            checkLocationSearchResult(vo);
                        else
                            isReturn = false;

                    }, throwable -> {
                        // The busy state is cleared before isReturn, since setOnBusyCondition does
                        // nothing once isReturn is false.
                        setOnBusyCondition(false);
                        isReturn = false;
                    }));
        } else {
            isReturn = false;
        }
    }
    /**
     * Background lookups that follow each reverse geocode never show the busy indicator.
     */
    private void setOnBusyCondition(boolean onBusy){
        if(!isReturn){//仅在确认返回时显示加载状态
            return;
        }
        setOnBusy(onBusy);
    }
    /**
     * 解析返回结果
     * @param str
     * @param latLng 主要是 经纬度
     * @return
     */
    private JobWubaLocationBaseModel deserialization(String str,LatLng latLng) {
        // Empty data yields null, which the caller treats as a failed lookup.
        if(TextUtils.isEmpty(str)){
            return null;
        }
        try {
            JobWubaLocationBaseModel model= new JobWubaLocationBaseModel();
            // Coordinates come from the requested point, not from the response.
            model.setLatitude(latLng.latitude);
            model.setLongtitude(latLng.longitude);
            JSONObject jobject = new JSONObject(str);
            JSONObject cobject = jobject.optJSONObject("city");
            // city, area and buss are each read only when their object has exactly three keys; any
            // other size leaves those fields unset. dislocalid is read as an int, so a missing or
            // non-numeric value becomes "0". Example:
            // {"city":{"dislocalid":12,"listname":"ab","localname":"Cd"}} gives cityId "12",
            // cityCode "ab" and cityName "Cd".
            if(cobject != null && cobject.length() == 3){
                model.setCityId(String.valueOf(cobject.optInt("dislocalid")));
                model.setCityCode(cobject.optString("listname"));
                model.setCityName(cobject.optString("localname"));
            }
            JSONObject aobject = jobject.optJSONObject("area");
            if(aobject != null && aobject.length() == 3){
                model.setAreaId(String.valueOf(aobject.optInt("dislocalid")));
                model.setAreaCode(aobject.optString("listname"));
                model.setAreaName(aobject.optString("localname"));
            }
            JSONObject bobject = jobject.optJSONObject("buss");
            if(bobject != null && bobject.length() == 3){
                model.setBussId(String.valueOf(bobject.optInt("dislocalid")));
                model.setBussCode(bobject.optString("listname"));
                model.setBussName(bobject.optString("localname"));
            }
            return model;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Suggestion results, rebuilt on each suggestion response and shown while the search text is
     * non-empty.
     */
    private List<SearchPoiItem> searchItems = new ArrayList<SearchPoiItem>();
    /**
     * Nearby places from the last reverse geocode that returned any, shown while the search text
     * is empty.
     */
    private List<SearchPoiItem> poiItems = new ArrayList<SearchPoiItem>();
    /**
     * 确定选中某一具体地理位置后，回到根页面
     */
    private void checkLocationSearchResult(JobWubaLocationBaseModel vo){
        if(vo!=null){
			// An empty id, or "0" as deserialization produces for a missing or non-numeric
			// dislocalid, never changes the current city.
			if (!TextUtils.isEmpty(vo.getCityId()) && !"0".equals(vo.getCityId())) {
				//更换城市了
				if (!currentCityVo.getmId().equals(vo.getCityId())) {
					currentCityVo = new JobFilterJobVo();
					currentCityVo.setmId(vo.getCityId());
					currentCityVo.setmName(vo.getCityName());
                    int cityID=0;
					if(!TextUtils.isEmpty(vo.getCityId())){
                        try{
                            cityID=Integer.parseInt(vo.getCityId());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
					}
					resultVo.setCityId(cityID );
					resultVo.setCityName(vo.getCityName());
					Logger.e(TAG,"城市名称更改为:"+ currentCityVo.getmName()+"--cityiD:"+currentCityVo.getmId());
				}
			}
			//地址的 反查 与 搜索都是根据百度的经纬度，再依次获取58地址信息的
			//无论是 反查 还是 搜索，其本质都是根据百度的经纬度，再获取58地址信息的
			parse58LocationResp(vo);
        }
    }

    /**
     * 当58的地址信息返回处理后， 进行地址的 选择
     * @param wubaLocationBaseModel
     */
    private void parse58LocationResp(JobWubaLocationBaseModel wubaLocationBaseModel){
        // District and business-area fields are overwritten with whatever the lookup returned,
        // while coordinates replace resultVo's only when positive.
        currentAreaVo.setCityId(wubaLocationBaseModel.getCityIDInt());
        currentAreaVo.setCommerialGroupId(wubaLocationBaseModel.getBussIDInt());
        currentAreaVo.setCommerialGroupName(wubaLocationBaseModel.getBussName());
        currentAreaVo.setDistrictId(wubaLocationBaseModel.getAreaIDInt());
        currentAreaVo.setDistrictName(wubaLocationBaseModel.getAreaName());
        currentAreaVo.setLatitude(wubaLocationBaseModel.getLatitude());
        currentAreaVo.setLongitude(wubaLocationBaseModel.getLongtitude());
        resultVo.setDispLocalName(currentAreaVo.getDistrictName());
        resultVo.setDispLocalId(currentAreaVo.getDistrictId());

        if (currentAreaVo.getLatitude() > 0) {
            resultVo.setLatitude(currentAreaVo.getLatitude());//纬度
        }
        if (currentAreaVo.getLongitude() > 0) {
            resultVo.setLongitude(currentAreaVo.getLongitude());//经度
        }
        resultVo.setBussId(currentAreaVo.getCommerialGroupId());
        resultVo.setBussName(currentAreaVo.getCommerialGroupName());
        // Only a confirm-triggered lookup ends the screen; background lookups just leave resultVo
        // updated for the next confirm.
        if(isReturn) {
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
     * 私有 根据经纬度 更换地图所在位置
     * @param lat
     * @param lng
     */
    private void upDateMapLocation(double lat,double lng){
        // Zero coordinates are ignored, as are calls made before handlerBaiduMap has created the
        // geocoder and option. The shared option is changed, not copied.
        if(lat!=0.0 && lng!=0.0 && mSearch != null && mReverseGeoCodeOption != null) {
            LatLng ll = new LatLng(lat, lng);
            mSearch.reverseGeoCode(mReverseGeoCodeOption
				    .location(ll));
        }
    }

	@Override
	public void onClick(View view) {
		WmdaAgent.onViewClick(view);
		if (view.getId() == com.dortefen.client.module.number.publish.R.id.tv_select_map_confirm) {
			ZpNumberPublish.trace(this, "zp_publish_position_workplace_mapedit_confirm_click", "job_add_address_map", "click", null);
			// The place comes from the list being shown: the search choice while text is present,
			// the nearby choice otherwise. With no choice yet, confirm does nothing. Confirm is
			// disabled anyway while the field has focus.
			SearchPoiItem vo = null;
			if(!TextUtils.isEmpty(localNameET.getText())){
				vo=currentSearch;
			}else {
				vo=currentPoi;
			}
			if(vo!=null){
				resultVo.placeName=vo.name;
				resultVo.placeAddress=vo.address;
				// Address and name are joined with no separator; for example, address "Road 5" and
				// name "Tower" give "Road 5Tower".
				resultVo.setAddress(vo.address+vo.name);
				LatLng ll = new LatLng(vo.lat, vo.log);
				// Set before the lookup so its busy state shows and a successful response finishes
				// the screen.
				isReturn = true;
				getLocationInfoByWuba(ll);
			}
		} else if (view.getId() == R.id.job_local_name_clean) {
			ZpNumberPublish.trace(this, "zp_publish_position_workplace_mapedit_clear_click", "job_add_address_map", "click", null);
			localNameET.setText("");
			// The field keeps focus, so the text watcher then hides the list until new text is
			// typed.
			localNameET.requestFocus();
		} else if (view.getId() == R.id.search_locaion_cancle) {
			ZpNumberPublish.trace(this, "zp_publish_position_workplace_mapedit_cancle_click", "job_add_address_map", "click", null);
			localNameClean.setVisibility(View.GONE);
			localNameET.setText("");
			localNameET.setFocusable(true);
			// Clearing focus runs the focus listener, which re-enables confirm and restores the
			// -20dp margin; the adapter then goes back to poiItems without highlight.
			localNameET.clearFocus();
			hideKeyboard(localNameET);
			searchAdapter.setData(poiItems);
			searchAdapter.setHightlight("");
			ZpNumberPublish.trace(PublishAreaSelectorEditActivity.this, "zp_publish_position_workplace_mapedit_poi_list_show", "job_add_address_map", "viewshow", null);
		}
	}

    @Override
    protected void onDestroy() {
        // Releases the map, stops the text watcher and destroys both searches before switching the
        // hook off set in onCreate.
        mMapView.onDestroy();
        if(textChangeSubscription!=null){
            textChangeSubscription.unsubscribe();
        }
        if(mSearch!=null){
            mSearch.destroy();
        }
        if(mSuggestionSearch!=null){
            mSuggestionSearch.destroy();
        }
        ZpNumberPublish.getmProxy().locationHookSwitch(false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's resume and pause calls itself.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

	//获取当前定位并移动地图到该位置
    public void getCurLocation() {
        // Created once and reused, so each call only asks for a new fix.
        if (locationManager == null) {
            locationManager = new LocationManager(this,
                    new OnLocationListener() {
                        @Override
                        public void onSuccess(BDLocation location) {
                            if (location != null) {
                                LatLng ll = new LatLng(location
                                        .getLatitude(), location.getLongitude());
                                // The move ends in onMapStatusChangeFinish, which reverse-geocodes
                                // the device position into the nearby list unless
                                // requestMoveCenter is pending.
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                                        .newLatLng(ll));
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
     * Uses densityDpi/160 as the scale and truncates toward zero; for example, -20dp at 420 dpi
     * gives -20 × 2.625 = -52.5, so -52 px.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (dp * (scale/160.0f));
    }
}
