/*
 * Lets the user pick a work city, district or business area and a detail address, shown next to a
 * Baidu map preview that has a fixed centre marker and no gestures. The incoming JobAreaVo seeds
 * vo, the working copy resultVo and currentAreaVo. Results from the city picker, the area sheet
 * (request 299) and the detail editor (request 399) update currentCityVo and currentAreaVo and
 * move the map. Map points are resolved through GeoCoder reverse geocoding, and its callback can
 * start a GetLocationCityInfoTask lookup that rewrites the city and area. On save,
 * collectCurrentInfo copies state into resultVo, the city and address are validated, a server
 * lookup compares the map point's city with the chosen one, and an optional audit check runs
 * before resultVo is returned with RESULT_OK.
 */
package com.dortefen.jobb.information.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CheckAuditStateTask;
import com.dortefen.jobb.information.task.GetLocationCityInfoTask;
import com.dortefen.jobb.information.task.JobDetailAddressCheckTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.client.module.number.publish.utils.IMAlertUtil;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.module.number.publish.view.dialog.IMAlert;
import com.dortefen.client.module.number.publish.view.dialog.alert.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.module.number.publish.view.widgets.RegularEditText;
import com.dortefen.bangjob.job.model.vo.AuditStateVo;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.module.number.publish.bean.address.City;
import com.dortefen.client.module.number.publish.bean.address.JobCheckAddressVo;
import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;
import com.dortefen.client.module.number.publish.bean.address.JobFilterJobVo;
import com.dortefen.client.module.number.publish.bean.address.JobAreaVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map-click, geocoder-result, head-bar back and view-click callbacks itself, so
 * every listener registered below is this activity.
 */
public class JobAreaSelectorWithMapActivity extends RxActivity implements BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener, IMHeadBar.IOnBackClickListener, View.OnClickListener {
    /**
     * Intent boolean extra; when true, an address text that fails validation in onSelBtnClick is
     * also reported through workPlaceLogger.
     */
    public static final String PARAM_IS_NEED_ADDRESS_LOG = "JobAreaSelectorWithMapActivity.param_is_need_address_log";

    /**
     * Intent string extra passed as the user type for that address log; getStringExtra replaces
     * the empty default with null when the extra is absent.
     */
    public static final String PARAM_ADDRESS_LOG_USER_TYPE = "JobAreaSelectorWithMapActivity.param_address_log_user_type";


    private IMHeadBar mHeadBar;
    private MapView mMapView;
    private FrameLayout ll_mapcontainer;
    private RelativeLayout ll_mapcontainerPlace;
    private TextView mWorkCityLabel;
    private TextView mWorkAreaLabel;
    private TextView mDetailAddrLabel;
    private TextView mDetailAddrTip;
    private TextView mTvSelectPlace, mTvSelectDetail, mTvSelectBtn;
    private RegularEditText mDetailAddrTxt;
    private TextView mWorkCityTxt;
    private TextView mWorkAreaTxt;
    private TextView mTvBtnConfirm;
    /**
     * Caller's JobAreaVo, or a fresh one. Reverse-geocoded coordinates are written into it, and
     * the detail editor's result replaces it entirely.
     */
    private JobAreaVo vo;
    /**
     * Value handed back by setResultAndFinish; starts as a copy of vo and is refilled by
     * collectCurrentInfo just before saving.
     */
    private JobAreaVo resultVo = new JobAreaVo();
    // 地图搜索引擎
    private GeoCoder mSearch;
    private BaiduMap mBaiduMap;
    /**
     * Shared by every reverse geocode; upDateMapLocation only changes its location, so
     * handlerBaiduMap must create it first.
     */
    private ReverseGeoCodeOption mReverseGeoCodeOption;
    /**
     * Currently chosen city; its id is a string that collectCurrentInfo parses into
     * resultVo.cityId.
     */
    private JobFilterJobVo currentCityVo = new JobFilterJobVo();
    /**
     * Currently chosen district, business group and coordinates, merged into resultVo on save.
     */
    private JobDistrictVo currentAreaVo = new JobDistrictVo();
    /**
     * Caller id parsed from the 'from' extra. checkAuditState compares it with a layout resource
     * id to decide whether the audit request runs, and it is forwarded to the detail editor.
     */
    private int from = 0;
    private JobDetailAddressCheckTask addressCheckTask;
    private int fromtype = -1;
    private boolean isNeedAddressLog = false;
    private String addressLogUserType = "";

    private int currentType = -1;
    /**
     * Path of city, district and business-group ids joined by '、' and sent with the address check.
     * afterSelectCityEvent prepends the city id and handleAreaSelectResp appends area ids, e.g.
     * city 1, then district 12 with group 34, gives "1、12、34".
     */
    private String fullPath = "";
    /**
     * Set before the initial reverse geocode so that result only fills the place labels.
     * onGetReverseGeoCodeResult clears it after that single use; later results also rewrite the
     * address and the location info.
     */
    private boolean justPoi;

    /**
     * Starts this screen for a result. The vo extra is attached only when non-null; without it,
     * onCreate builds an empty JobAreaVo.
     */
    public static void start(Activity act, int requestCode, JobAreaVo vo, boolean autoSave, boolean isNewUserGuide) {
        Intent intent = new Intent(act, JobAreaSelectorWithMapActivity.class);
        intent.putExtra("EXTRA_AUTO_SAVE", autoSave);
        intent.putExtra("IS_NEW_USER_GUIDE", isNewUserGuide);
        if (vo != null) {
            intent.putExtra("vo", vo);
        }
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK has to be initialised before setContentView and before initBaiduMap creates
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());

        Intent intent = getIntent();
        if (intent.hasExtra("vo")) {
            vo = (JobAreaVo) intent.getSerializableExtra("vo");
            if (vo != null) {
                fromtype = vo.fromType;
                // If copy() returns null, resultVo keeps the empty instance from its field
                // initializer.
                if (vo.copy() != null) {
                    resultVo = vo.copy();
                }

                // Only positive ids and coordinates and non-empty names are copied into
                // currentAreaVo; zero or blank fields keep the values of a new JobDistrictVo.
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
            // The 'type' extra is read only when a vo extra is present; otherwise currentType
            // stays -1.
            currentType = intent.getIntExtra("type", -1);
        } else {
            // Guarantees vo is non-null, because later callbacks call setters on it without
            // checking.
            vo = new JobAreaVo();
        }
        if (intent.hasExtra("from")) {
            // The 'from' extra is read as a Serializable and turned into a string, so both Integer
            // and String extras work; if parsing throws NumberFormatException, from stays 0.
            String str = intent.getSerializableExtra("from").toString();
            if (!TextUtils.isEmpty(str)) {
                try {
                    from = NumberUtils.parseInt(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        isNeedAddressLog = intent.getBooleanExtra(PARAM_IS_NEED_ADDRESS_LOG, false);

        addressLogUserType = intent.getStringExtra(PARAM_ADDRESS_LOG_USER_TYPE);

        setContentView(R.layout.zpb_information_activity_area_selector_with_map);
        // The check task must exist before any address check. initializeView builds the map from
        // vo, which is set above.
        initailizedTask();
        initializeView();
        initailizeData();

        ZpTrace.build(this, "company_workplace_page_show", "zp_b_corporate_information").trace();
    }

    private void initailizedTask() {
        addressCheckTask = new JobDetailAddressCheckTask();
    }

    private void initailizeData() {
    }

    private void initializeView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.job_jobmodify_area_selector_headbar);
        mHeadBar.setOnBackClickListener(this);
        mWorkCityLabel = (TextView) findViewById(R.id.job_jobmodify_area_selector_city_label);
        mWorkAreaLabel = (TextView) findViewById(R.id.job_jobmodify_area_selector_area_label);
        mDetailAddrLabel = (TextView) findViewById(R.id.job_jobmodify_area_selector_address_label);
        mDetailAddrTip = (TextView) findViewById(R.id.job_jobmodify_area_selector_address_tip);
        mTvSelectPlace = (TextView) findViewById(R.id.tv_select_map_place);
        mTvSelectDetail = (TextView) findViewById(R.id.tv_select_map_detail);
        mTvSelectBtn = (TextView) findViewById(R.id.tv_select_map_btn);
        mTvSelectBtn.setOnClickListener(this);
        mWorkCityTxt = (TextView) findViewById(R.id.job_jobmodify_area_selector_city_txt);
        mWorkCityTxt.setOnClickListener(this);
        mWorkAreaTxt = (TextView) findViewById(R.id.job_jobmodify_area_selector_area_txt);
        mWorkAreaTxt.setOnClickListener(this);
        mTvBtnConfirm = (TextView) findViewById(R.id.tv_select_map_confirm);
        mTvBtnConfirm.setOnClickListener(this);
        mDetailAddrTxt = (RegularEditText) findViewById(R.id.job_jobmodify_area_selector_address_txt);
        mDetailAddrTxt.setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
            }
        });
        mDetailAddrTxt.setOnClickListener(this);
        // Sends a trace event each time the detail address field gains focus.
        mDetailAddrTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ZpTrace.build(JobAreaSelectorWithMapActivity.this, "zcm_gongzuodizhi_djxxdzsrl_click", "zp_b_corporate_information").trace();
                }
            }
        });
        mWorkCityLabel.setText(getString(R.string.zpb_information_job_work_city) + ":");
        mWorkAreaLabel.setText(getString(R.string.zpb_information_job_work_area) + ":");
        mDetailAddrLabel.setText(getString(R.string.zpb_information_job_work_detail_address) + ":");
        // The area text is 'district-business' when a business id exists and both names are set,
        // just the district when only a district id exists, and blank otherwise; e.g. bussId 5
        // with names A and B shows "A-B".
        if (vo != null) {
            mDetailAddrTxt.addValue(vo.address);
            mTvSelectDetail.setText(vo.address);
            if (vo.bussId > 0) {
                if (!TextUtils.isEmpty(vo.dispLocalName) && !TextUtils.isEmpty(vo.bussName)) {
                    mWorkAreaTxt.setText(vo.dispLocalName + "-" + vo.bussName);
                } else {
                    mWorkAreaTxt.setText("");
                }
            } else if (vo.getDispLocalId() > 0) {
                if (!TextUtils.isEmpty(vo.dispLocalName)) {
                    mWorkAreaTxt.setText(vo.dispLocalName);
                } else {
                    mWorkAreaTxt.setText("");
                }
            } else {
                mWorkAreaTxt.setText("");
            }
            // A positive city id seeds currentCityVo with the id only. The name goes to the label,
            // which collectCurrentInfo later reads back as the city name.
            if (vo.getCityId() > 0) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(String.valueOf(vo.getCityId()));
                mWorkCityTxt.setText(vo.cityName);
            }
        }
        ll_mapcontainer = (FrameLayout) findViewById(R.id.ll_mapcontainer);
        ll_mapcontainerPlace = (RelativeLayout) findViewById(R.id.ll_mapcontainer_placeholder);
        // 保存了地图中心点
        if (vo != null && vo.latitude != 0.0 && vo.longitude != 0.0) {
            ll_mapcontainer.setVisibility(View.VISIBLE);
            ll_mapcontainerPlace.setVisibility(View.GONE);
        }
        // Must run after ll_mapcontainer is looked up, since handlerBaiduMap adds the MapView to
        // it.
        initBaiduMap();
    }

    private void initBaiduMap() {
        double latitude = 0.0;
        double longtitude = 0.0;
        // Missing coordinates fall back to (0,0); handlerBaiduMap then still builds the map but
        // skips the reverse geocode.
        if (vo != null && vo.latitude != 0.0 && vo.longitude != 0.0) {
            latitude = vo.latitude;
            longtitude = vo.longitude;
        }
        handlerBaiduMap(latitude, longtitude);
    }

    /**
     * The map view and geocoder are created only once; the reverse-geocode option is rebuilt on
     * every call.
     */
    private void handlerBaiduMap(double latitude, double longtitude) {
        LatLng latLng = new LatLng(latitude, longtitude);
        if (mMapView == null) {
            BaiduMapOptions op;
            try {
                // Zoom 17 centred on the given point; if building the status throws, the map falls
                // back to the SDK's default options.
                op = new BaiduMapOptions().mapStatus(new MapStatus.Builder().zoom(17f).target(latLng).build());
            } catch (Exception e) {
                op = new BaiduMapOptions();
            }
            mMapView = new MapView(this, op);
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            // The MapView is added before the marker, so the marker ImageView is drawn above it in
            // the FrameLayout.
            ll_mapcontainer.addView(mMapView);
            addMapMarker();
            mBaiduMap = mMapView.getMap();
            UiSettings settings = mBaiduMap.getUiSettings();
            // With gestures off, the map moves only through the setMapStatus calls made by this
            // class.
            settings.setAllGesturesEnabled(false);
        }
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        mReverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
        // Only positive coordinates trigger a lookup, and justPoi marks it as the initial one,
        // whose result must not overwrite the typed address.
        if (latitude > 0 && longtitude > 0) {
            justPoi = true;
            mSearch.reverseGeoCode(mReverseGeoCodeOption);
        }
    }

    private void addMapMarker() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.zpb_information_icon_gcoding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, -27, 0, 0);// 使图标的底部对准 地图的中心

        ll_mapcontainer.addView(imageView, params);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Sends the tapped point into the reverse-geocode flow, where zero coordinates are
        // ignored.
        upDateMapLocation(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Forward-geocode results, such as the city name geocoded in afterSelectCityEvent, are
        // reverse geocoded at the returned point so the labels and address refresh.
        if (result == null || result.getLocation() == null) {
            return;
        }
        upDateMapLocation(result.getLocation().latitude, result.getLocation().longitude);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        Logger.d(getTag(), "ReverseGeoCodeResult");
        // A result without a location, or one arriving before the map exists, is dropped and
        // changes nothing.
        if (result.getLocation() == null || mBaiduMap == null) {
            return;
        }
        // Builds a log line only; the buffer is cleared afterwards.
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

        // Only the first POI names the place. Without POIs the labels keep their previous text,
        // but the coordinates below are still updated.
        if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
            PoiInfo poiInfo = result.getPoiList().get(0);
            mTvSelectPlace.setText(poiInfo.getName());
            mTvSelectDetail.setText(result.getAddress());
            mTvSelectDetail.setVisibility(View.VISIBLE);
            mTvSelectBtn.setText("去修改");
        }
        // The coordinates go into vo, resultVo and currentAreaVo, so both saving and opening the
        // detail editor see the latest map point.
        resultVo.latitude = result.getLocation().latitude;
        resultVo.longitude = result.getLocation().longitude;
        vo.setLatitude(result.getLocation().latitude);
        vo.setLongitude(result.getLocation().longitude);

        currentAreaVo.setLatitude(result.getLocation().latitude);
        currentAreaVo.setLongitude(result.getLocation().longitude);
        // After the initial lookup, each result replaces the detail address, recentres the map and
        // requests city and area info for the point. The initial lookup only resets the flag.
        if (!justPoi) {
            mDetailAddrTip.setVisibility(View.GONE);
            mDetailAddrTxt.addValue(result.getAddress());
            updateBaiduMapCenterTip(result.getAddress(), result.getLocation());
            getLocationInfoByWuba(result.getLocation());
        } else {
            justPoi = false;
        }
    }

    private void updateBaiduMapCenterTip(String title, LatLng latLng) {
        // Skips when the map, title or point is missing. A NullPointerException from the map is
        // swallowed, so a failed recentre leaves the view as it was.
        if (mBaiduMap == null || TextUtils.isEmpty(title) || latLng == null) {
            return;
        }
        try {
            mBaiduMap.clear();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        } catch (NullPointerException e) {
        }
    }

    private void getLocationInfoByWuba(final LatLng latLng) {
        // Only positive coordinates are sent, matching the positive-coordinate checks elsewhere in
        // this class.
        if (latLng == null || latLng.longitude <= 0 || latLng.latitude <= 0) {
            return;
        }
        Logger.d(getTag(), "start searchby58[" + latLng.latitude + "," + latLng.longitude + "]");

        // The subscription is registered with the base activity through addDisposable. Results are
        // observed on the main thread because they update views.
        addDisposable(new GetLocationCityInfoTask(latLng.longitude, latLng.latitude).method("POST").exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> baseResponse) throws Exception {
                        // An empty or unparsable payload yields null, which is ignored without any
                        // message.
                        CFWubaLocationBaseModel data = deserialization(baseResponse.getData(), latLng);
                        if (data != null) {
                            checkLocationSearchResult(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));

    }

    /**
     * 根据定位结果更新当前城市与区域信息。
     * 定位城市与当前城市不一致时，切换为定位城市。
     *
     * @param locationBean
     */
    private void checkLocationSearchResult(CFWubaLocationBaseModel locationBean) {
        if (locationBean == null) {
            return;
        }
        // Stamps the model with the current text of the address field before the city comparison.
        locationBean.setAddrss(mDetailAddrTxt.getText().toString());
        // The city switches only when the response has a non-empty id other than '0' that differs
        // from the current id; e.g. current "1" and response "2" replaces currentCityVo and its
        // label.
        if (!TextUtils.isEmpty(locationBean.getCityId()) && !"0".equals(locationBean.getCityId())
                && !currentCityVo.getmId().equals(locationBean.getCityId())) {
            currentCityVo = new JobFilterJobVo();
            currentCityVo.setmId(locationBean.getCityId());
            currentCityVo.setmName(locationBean.getCityName());
            mWorkCityTxt.setText(currentCityVo.getmName());
            Logger.e(getTag(), "城市名称更改为:" + currentCityVo.getmName() + "--cityiD:" + currentCityVo.getmId());
        }
        // Area fields are overwritten even when the city is unchanged. handleAreaSelectResp then
        // refreshes the area label and extends fullPath.
        parse58LocationResp(locationBean);
        handleAreaSelectResp();
    }

    private void parse58LocationResp(CFWubaLocationBaseModel response) {
        // Copies every field, so a response without area or buss blocks overwrites the district
        // and group with whatever the model holds for fields that were never set.
        currentAreaVo.setCityId(response.getCityIDInt());
        currentAreaVo.setCommerialGroupId(response.getBussIDInt());
        currentAreaVo.setCommerialGroupName(response.getBussName());
        currentAreaVo.setDistrictId(response.getAreaIDInt());
        currentAreaVo.setDistrictName(response.getAreaName());
        currentAreaVo.setLatitude(response.getLatitude());
        currentAreaVo.setLongitude(response.getLongtitude());
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same save-or-exit prompt as the head bar.
        onBackClick(null);
    }

    @Override
    public void onBackClick(View v) {
        hideKeyboard();
        // The first listener runs the full save flow, which can still stop at a validation toast;
        // the second finishes without setting a result.
        IMAlertUtil.createAlert(mContext, "", "您还未保存工作地址，退出前是否需要保存地址？", "保存地址", "直接退出", null
                , new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View v, int which, Object data) {
                        super.alertClick(v, which, data);
                        onSelBtnClick();
                    }
                }, new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View v, int which, Object data) {
                        super.alertClick(v, which, data);
                        finish();
                    }
                }
        ).show();
    }

    private void upDateMapLocation(double lat, double lng) {
        // Zero coordinates are ignored, as is a call made before handlerBaiduMap has created the
        // geocoder and option.
        if (lat == 0 || lng == 0 || mSearch == null || mReverseGeoCodeOption == null) {
            return;
        }
        LatLng latLng = new LatLng(lat, lng);
        // Reuses the shared option by changing its location; the answer arrives in
        // onGetReverseGeoCodeResult.
        mSearch.reverseGeoCode(mReverseGeoCodeOption.location(latLng));
    }


    @Override
    public void onClick(View v) {
        // Reports the click to the analytics agent before dispatching on the view id.
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.job_jobmodify_area_selector_city_txt) {
            ZpTrace.build(this, "company_workplace_choosecity_btn_clk", "zp_b_corporate_information").trace();
            Intent intent = new Intent(this, SelectCityActivity.class);
            startActivityForResult(intent, SelectCityActivity.REQUEST_CODE);
        } else if (id == R.id.job_jobmodify_area_selector_area_txt) {
            // Picking an area needs a city. A missing city object, or an id that parses to zero or
            // less, shows a toast instead of opening the sheet.
            if (currentCityVo == null) {
                ZpTrace.build(this, "company_workplace_choosearea_btn_clk", "zp_b_corporate_information").trace();
                ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, "请选择城市！");
                return;
            }
            int cid = NumberUtils.parseInt(currentCityVo.getmId());
            if (cid <= 0) {
                ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, "请选择城市！");
                return;
            }
            Intent intent = new Intent(this, JobInfoActionSheetActivity.class);
            intent.putExtra("show_my_local", 1);
            intent.putExtra("cid", cid);
            // onActivityResult handles request code 299 and expects a district under resultVo,
            // plus an optional cityId and cityName.
            startActivityForResult(intent, 299, false);
        } else if (id == R.id.job_jobmodify_area_selector_address_txt) {
        } else if (id == R.id.tv_select_map_confirm) {
            onSelBtnClick();
        } else if (id == R.id.tv_select_map_btn) {
            //详细修改
            ZpTrace.build(this, "company_workplace_topbtn_click", "zp_b_corporate_information").trace();
            Intent addressEdit = new Intent(mContext, JobInfoAreaSelectorEditActivity.class);
            addressEdit.putExtra("from", from);
            addressEdit.putExtra("vo", vo);
            // Request code 399 opens the detail editor with the current vo; the resultVo it
            // returns replaces both vo and resultVo.
            startActivityForResult(addressEdit, 399, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no data changes nothing, whatever the request code.
        if (data == null) {
            return;
        }
        if (requestCode == SelectCityActivity.REQUEST_CODE) {
            // Returning from the city picker with data shows the map, even before a location is
            // known.
            ll_mapcontainer.setVisibility(View.VISIBLE);
            ll_mapcontainerPlace.setVisibility(View.GONE);
            afterSelectCityEvent((City) data.getSerializableExtra("city_out"));
        } else if (requestCode == 299) {
            if (data.hasExtra("resultVo")) {
                currentAreaVo = (JobDistrictVo) data.getSerializableExtra("resultVo");
                // The area label and fullPath update first. The map then moves to the area's
                // coordinates, or a toast says the area cannot be located.
                handleAreaSelectResp();
                searchAreaByBD();
            }
            // A blank returned cityId is stored as "0". collectCurrentInfo turns that into city id
            // 0, which onSelBtnClick rejects.
            if (data.hasExtra("cityId")) {
                currentCityVo = new JobFilterJobVo();
                String cIdStr = data.getStringExtra("cityId");
                if (!TextUtils.isEmpty(cIdStr)) {
                    currentCityVo.setmId(cIdStr);
                } else {
                    currentCityVo.setmId("0");
                }
                if (!TextUtils.isEmpty(data.getStringExtra("cityName"))) {
                    currentCityVo.setmName(data.getStringExtra("cityName"));
                }
                mWorkCityTxt.setText(currentCityVo.getmName());
            }
        } else if (requestCode == 399) {
            // The editor's result replaces vo and resultVo and is mirrored into currentCityVo and
            // currentAreaVo, so a later collectCurrentInfo writes the same values back.
            resultVo = (JobAreaVo) data.getSerializableExtra("resultVo");
            vo = resultVo;

            currentCityVo.setmId(String.valueOf(resultVo.cityId));
            currentCityVo.setmName(resultVo.cityName);
            currentAreaVo.setCityId(resultVo.cityId);
            currentAreaVo.setCommerialGroupId(resultVo.bussId);
            currentAreaVo.setCommerialGroupName(resultVo.bussName);
            currentAreaVo.setDistrictId(resultVo.dispLocalId);
            currentAreaVo.setDistrictName(resultVo.dispLocalName);
            currentAreaVo.setLatitude(resultVo.latitude);
            currentAreaVo.setLongitude(resultVo.longitude);

            mWorkCityTxt.setText(resultVo.cityName);
            // The area label is 'district-business' only when a business name is present.
            if (TextUtils.isEmpty(resultVo.bussName)) {
                mWorkAreaTxt.setText(resultVo.dispLocalName);
            } else {
                mWorkAreaTxt.setText(resultVo.dispLocalName + "-" + resultVo.bussName);
            }
            mDetailAddrTxt.setText(resultVo.address);
            mTvSelectPlace.setText(resultVo.placeName);
            mTvSelectDetail.setText(resultVo.placeAddress);
            mTvSelectDetail.setVisibility(View.VISIBLE);
            mTvSelectBtn.setText("去修改");

            ll_mapcontainer.setVisibility(View.VISIBLE);
            ll_mapcontainerPlace.setVisibility(View.GONE);
            LatLng latLng = new LatLng(resultVo.latitude, resultVo.longitude);
            // Recentres directly, without a reverse geocode, so the place labels keep the editor's
            // placeName and placeAddress.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }
    }

    private void handleAreaSelectResp() {
        Logger.e(getTag(), "工作区域选择结果：[" + currentAreaVo.getLatitude() + "," + currentAreaVo.getLongitude()
                + "],dis:" + currentAreaVo.getDistrictName() + ",groupName:" + currentAreaVo.getCommerialGroupName() + ",groudID:" + currentAreaVo.getCommerialGroupId());
        // With group id 34 in district 12, named A and B, the label reads "A-B" and fullPath gains
        // "、12、34". Without a group, only the district is shown and appended.
        if (currentAreaVo.getCommerialGroupId() > 0) {
            mWorkAreaTxt.setText(currentAreaVo.getDistrictName() + "-" + currentAreaVo.getCommerialGroupName());
            fullPath = fullPath + "、" + currentAreaVo.getDistrictId() + "、" + currentAreaVo.getCommerialGroupId();
        } else {
            mWorkAreaTxt.setText(currentAreaVo.getDistrictName());
            fullPath = fullPath + "、" + currentAreaVo.getDistrictId();
        }
    }

    private void searchAreaByBD() {
        if (currentAreaVo == null) {
            return;
        }
        // Positive coordinates move the map through reverse geocoding. Otherwise a city name is
        // ensured first and the user is told the area cannot be pinned.
        if (currentAreaVo.getLongitude() > 0 && currentAreaVo.getLatitude() > 0) {
            upDateMapLocation(currentAreaVo.getLatitude(), currentAreaVo.getLongitude());
            Logger.d(mTag, "坐标定位");
        } else {
            Logger.d(mTag, "区域名定位");
            // A missing city name is taken from the label. If the label is empty too, the user is
            // asked to choose a city and no location toast follows.
            if (TextUtils.isEmpty(currentCityVo.getmName())) {
                String cityName = mWorkCityTxt.getText().toString();
                if (TextUtils.isEmpty(cityName)) {
                    ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, "请先选择城市");
                    return;
                } else {
                    currentCityVo.setmName(cityName);
                }
            }
            //提示用户
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, "您所选择的区域无法在地图上定位到详细\n地址，建议您重新选择工作区域");
        }

    }

    private void afterSelectCityEvent(City city) {
        if (city == null) {
            return;
        }
        // A new city resets the area fields in currentAreaVo and resultVo and clears the address
        // and place labels, since they belonged to the old city.
        currentCityVo = new JobFilterJobVo();
        currentCityVo.setmId(city.getId());
        currentCityVo.setmName(city.getName());
        mWorkCityTxt.setText(currentCityVo.getmName());

        currentAreaVo.clear();
        if (resultVo != null) {
            resultVo.setDispLocalId(0);
            resultVo.setDispLocalName("");
            resultVo.setBussId(0);
            resultVo.setBussName("");
        }

        Logger.d(getTag(), "cityID==" + city.getId() + "cityName" + city.getName());
        mWorkAreaTxt.setText("");
        mDetailAddrTxt.setText("");
        mTvSelectDetail.setText("");
        mTvSelectPlace.setText("");
        // The city id is prepended, so any area ids already in fullPath come after it.
        fullPath = city.getId() + fullPath;
        if (mSearch != null) {
            // Geocodes the city name within that city. onGetGeoCodeResult handles the answer and
            // reverse geocodes the point to fill the labels.
            GeoCodeOption geoCodeOption = new GeoCodeOption();
            geoCodeOption.address(currentCityVo.getmName());
            geoCodeOption.city(currentCityVo.getmName());
            mSearch.geocode(geoCodeOption);
            Logger.d(getTag(), "afterSelectCityEvent : geocode");
        }
    }

    /**
     * Save flow: gather state into resultVo, require a positive city id and a non-empty city name,
     * validate the address text, then compare the map point's city with the chosen city before
     * returning.
     */
    public void onSelBtnClick() {
        hideKeyboard();
        collectCurrentInfo();
        ZpTrace.build(this, "company_workplace_save_click", "zp_b_corporate_information").trace();
        if (resultVo.cityId <= 0 || TextUtils.isEmpty(resultVo.cityName)) {
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, "请选择城市！");
        } else {
            // An empty message means the address passed. Otherwise the message is shown as a toast
            // and optionally logged, and saving stops.
            String checkMsg = JobPublishParamsCheckUtils.checkWorkAddress(resultVo.address);
            if (!TextUtils.isEmpty(checkMsg)) {
                if (isNeedAddressLog) {
                    JobPublishParamsCheckUtils.workPlaceLogger(pageInfo(), checkMsg, addressLogUserType);
                }
                ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, checkMsg);
            } else {
                // Continues asynchronously; the outcome is decided in the completion action of the
                // lookup's subscription.
                checkAddressCity();
            }
        }
    }

    private void onResultDataCheckSucceed() {
        checkAuditState();
    }

    private void checkAuditState() {
        // The audit request runs only when 'from' equals the company-detail layout id; every other
        // caller gets the result immediately.
        if (from != R.layout.zpb_information_comp_dtl_main_activity) {
            setResultAndFinish();
        } else {
            addDisposable(new CheckAuditStateTask("2").method("POST").exec()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<IBaseResponse<AuditStateVo>>() {
                        @Override
                        public void accept(IBaseResponse<AuditStateVo> baseResponse) throws Exception {
                            AuditStateVo data = baseResponse.getData();
                            // No data, or an audit that has not succeeded, saves at once. A
                            // successful audit shows a prompt worded by the server: its negative
                            // button finishes without a result and its positive button saves.
                            if (data == null || !data.isAuditSuccess) {
                                setResultAndFinish();
                            } else {
                                new IMAlert.Builder(mContext).setEditable(false).setTitle(data.promptTitle).setMessage(data.promptDesc).setNegativeButton(data.leftButtonDesc,
                                        new IMAlert.IOnClickListener() {
                                            @Override
                                            public void onClick(View v, int which) {
                                                finish();
                                            }
                                        }).setPositiveButton(data.rightButtonDesc, new IMAlert.IOnClickListener() {
                                    @Override
                                    public void onClick(View v, int which) {
                                        setResultAndFinish();
                                    }
                                }).create().show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ErrorResultHelper.showErrorMsg(throwable);
                            // A failed audit request still saves after showing the error.
                            setResultAndFinish();
                        }
                    }));
        }
    }

    private void setResultAndFinish() {
        try {
            // Reuses the launching intent to carry the result under "resultVo". Any exception is
            // logged and the screen still finishes.
            Intent intent = getIntent();
            intent.putExtra("resultVo", resultVo);
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            Logger.d(mTag, e.getMessage());
        }
        finish();
    }

    private void checkAddress(String address) {
        // The single task instance is given the address and the accumulated fullPath before each
        // run.
        addressCheckTask.setmAddress(address);
        addressCheckTask.setFullPath(fullPath);
        addDisposable(addressCheckTask.method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobCheckAddressVo>>() {
                    @Override
                    public void accept(IBaseResponse<JobCheckAddressVo> jobCheckAddressVoIBaseResponse) throws Exception {
                        JobCheckAddressVo data = jobCheckAddressVoIBaseResponse.getData();
                        // A null payload or code 0 hides the tip; any other code shows the
                        // server's bizMsg under the address.
                        if (data == null || data.code == 0) {
                            mDetailAddrTip.setVisibility(View.GONE);
                        } else {
                            mDetailAddrTip.setVisibility(View.VISIBLE);
                            mDetailAddrTip.setText(data.bizMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showErrormsg(throwable);
                    }
                }));
    }

    private void collectCurrentInfo() {
        // A blank or unparsable city id is stored as 0, which onSelBtnClick then rejects.
        if (currentCityVo != null) {
            try {
                String value = currentCityVo.getmId();
                int cityId = 0;
                if (!TextUtils.isEmpty(value)) {
                    try {
                        cityId = NumberUtils.parseInt(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resultVo.setCityId(cityId);
            } catch (NumberFormatException e) {

            }
        }
        if (currentAreaVo != null) {
            resultVo.setDispLocalName(currentAreaVo.getDistrictName());
            resultVo.setDispLocalId(currentAreaVo.getDistrictId());
            // Non-positive coordinates do not overwrite resultVo, so the caller's values or the
            // last reverse geocode's values are kept.
            if (currentAreaVo.getLatitude() > 0) {
                resultVo.setLatitude(currentAreaVo.getLatitude());
            }
            if (currentAreaVo.getLongitude() > 0) {
                resultVo.setLongitude(currentAreaVo.getLongitude());
            }
            resultVo.setBussId(currentAreaVo.getCommerialGroupId());
            resultVo.setBussName(currentAreaVo.getCommerialGroupName());
        }
        // The city name and address come from the on-screen text, not from currentCityVo, so
        // whatever is shown in the fields is what gets saved.
        resultVo.setCityName(mWorkCityTxt.getText().toString());
        resultVo.setAddress(mDetailAddrTxt.getText().toString());
    }

    /**
     * Written in the lookup's onNext and read in its completion action; a field lets these two
     * separate anonymous callbacks share it.
     */
    boolean isSameCity = false;

    private boolean checkAddressCity() {
        // Requests city info for the saved point. onNext sets isSameCity, onError shows the
        // mismatch prompt, and onComplete either shows the prompt or continues saving.
        if (resultVo.getLatitude() > 0 && resultVo.getLongitude() > 0) {
            addDisposable(new GetLocationCityInfoTask(resultVo.longitude, resultVo.latitude).method("POST").exec()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<IBaseResponse<String>>() {
                        @Override
                        public void accept(IBaseResponse<String> baseResponse) throws Exception {
                            LatLng latLng = new LatLng(resultVo.getLatitude(), resultVo.getLongitude());
                            CFWubaLocationBaseModel data = deserialization(baseResponse.getData(), latLng);
                            // Equal ids match outright. Otherwise names are compared by
                            // containment, e.g. a returned name "XY" matches a chosen "X" because
                            // the longer returned name contains the chosen one.
                            if (data.getCityIDInt() == resultVo.getCityId()) {
                                isSameCity = true;
                            } else {
                                String localCityName = data.getCityName();
                                String resultCityName = resultVo.getCityName();
                                if (localCityName.length() > resultCityName.length()) {
                                    isSameCity = localCityName.contains(resultCityName);
                                } else {
                                    // These coordinates are the ones deserialization copied from
                                    // resultVo, already checked positive above. When they hold, a
                                    // returned name no longer than the chosen one must be
                                    // contained in it.
                                    if (data.getLatitude() <= 0 || data.getLongtitude() <= 0) {
                                        isSameCity = false;
                                    } else {
                                        isSameCity = resultCityName.contains(localCityName);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showAlert();
                            ErrorResultHelper.showErrorMsg(throwable);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            if (!isSameCity) {
                                showAlert();
                            } else {
                                onResultDataCheckSucceed();
                            }
                        }
                    }));
        }
        return false;
    }

    private void showAlert() {
        // The first listener only closes the dialog so the user can adjust the location; the
        // second accepts the mismatch and continues to the audit check.
        IMAlertUtil.createAlert(mContext, "", "您选择的地图位置与城市不一致，是否修改？", "修改", "不修改", null
                , new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View v, int which, Object data) {
                        super.alertClick(v, which, data);
                    }
                }, new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View v, int which, Object data) {
                        super.alertClick(v, which, data);
                        onResultDataCheckSucceed();
                    }
                }
        ).show();
    }

    @Override
    protected void onDestroy() {
        // Forwards the destroy to the map and releases the geocoder before the base class tears
        // down.
        mMapView.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume (), 实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause (), 实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * Builds a location model from the JSON payload, stamped with the requested point rather than
     * a returned one. Returns null for empty or invalid JSON.
     */
    private CFWubaLocationBaseModel deserialization(String data, LatLng targetLatLng) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            CFWubaLocationBaseModel locationBean = new CFWubaLocationBaseModel();
            locationBean.setLatitude(targetLatLng.latitude);
            locationBean.setLongtitude(targetLatLng.longitude);
            JSONObject jSONObject = new JSONObject(data);
            JSONObject city = jSONObject.optJSONObject("city");
            // 判断当前的定位城市字段个数是否正确   city:{ "dislocalid", "listname", "localname"}
            if (city != null && city.length() == 3) {
                locationBean.setCityId(String.valueOf(city.optInt("dislocalid")));
                locationBean.setCityCode(city.optString("listname"));
                locationBean.setCityName(city.optString("localname"));
            }
            // 判断当前的定位区域字段个数是否正确   area:{"dislocalid", "listname",  "localname"}
            JSONObject area = jSONObject.optJSONObject("area");
            if (area != null && area.length() == 3) {
                locationBean.setAreaId(String.valueOf(area.optInt("dislocalid")));
                locationBean.setAreaCode(area.optString("listname"));
                locationBean.setAreaName(area.optString("localname"));
            }
            // 判断当前的定位板块字段个数是否正确  buss:{"dislocalid","listname","localname"}
            JSONObject buss = jSONObject.optJSONObject("buss");
            if (buss != null && buss.length() == 3) {
                locationBean.setBussId(String.valueOf(buss.optInt("dislocalid")));
                locationBean.setBussCode(buss.optString("listname"));
                locationBean.setBussName(buss.optString("localname"));
            }
            // Blocks that fail the key-count check leave their fields unset, but the model is
            // still returned.
            return locationBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
