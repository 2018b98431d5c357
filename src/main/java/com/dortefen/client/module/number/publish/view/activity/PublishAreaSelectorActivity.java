/*
 * Lets the user pick a job's work address (city, district and business group, detail address text,
 * and a map preview), then saves or modifies it on the server and returns the result to the
 * caller. The incoming JobAreaVo seeds three shared objects: resultVo, currentAreaVo and
 * currentCityVo. Child screens (request codes 1, 299 and 399), geocoder callbacks and server
 * lookups keep updating those objects, and collectCurrentInfo copies them, plus the two text
 * fields, into resultVo just before saving. A forward geocode of a chosen city leads to a reverse
 * geocode, which fills the map labels and then asks a server task for city, area and business ids
 * that replace the current area. The detail address is also checked by the server while the user
 * types.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.address.AddressParse;
import com.dortefen.client.module.number.publish.bean.address.City;
import com.dortefen.client.module.number.publish.bean.address.JobAreaVo;
import com.dortefen.client.module.number.publish.bean.address.JobCheckAddressVo;
import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;
import com.dortefen.client.module.number.publish.bean.address.JobFilterJobVo;
import com.dortefen.client.module.number.publish.bean.address.JobWubaLocationBaseModel;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishDetailAddressCheckTask;
import com.dortefen.client.module.number.publish.net.task.ZpPublishGetLocationCityInfoTask;
import com.dortefen.client.module.number.publish.net.task.ZpPublishSaveAreaStrTask;
import com.dortefen.client.module.number.publish.util.AndroidUtil;
import com.dortefen.client.module.number.publish.utils.IMAlertUtil;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.dialog.CustomDialog;
import com.dortefen.client.module.number.publish.view.dialog.alert.IMAlertClickListener;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.RegularEditText;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.hrg.zrequest.exception.ServerApiException;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance receives map clicks, geocoder results, view clicks and head bar back clicks itself,
 * so every one of these callbacks reads and writes the same state fields below.
 */
public class PublishAreaSelectorActivity extends BaseActivity implements BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener,
        View.OnClickListener, HeadBar.IOnBackClickListener {
    public static final String TAG = "PublishAreaSelectorActivity";

    /**
     * Read from EXTRA_AUTO_SAVE. When true, onResultDataCheckSucceed sends the create request
     * (command 13) and the map preview and initial reverse geocode are skipped. When false, it
     * sends the modify request (command 28).
     */
    private boolean isNewCreate;

    private TextView mWorkCityLabel;
    private TextView mWorkCityTxt;

    private TextView mTvSelectDetail;
    private TextView mTvSelectPlace;
    private TextView mTvSelectBtn;
    private TextView mTvBtnConfirm;

    private RegularEditText mDetailAddrTxt;
    private TextView mDetailAddrTip;

    private TextView mWorkAreaLabel;
    private TextView mWorkAreaTxt;

    private TextView mDetailAddrLabel;

    private HeadBar mHeadBar;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private GeoCoder mSearch;
    /**
     * Created in handlerBaiduMap and reused by every later reverse geocode, with only its location
     * replaced. Until it exists, upDateMapLocation does nothing.
     */
    private ReverseGeoCodeOption mReverseGeoCodeOption;

    /**
     * ll_mapcontainer holds the map view and the centre marker. ll_mapcontainerPlace is hidden
     * each time the map container is made visible.
     */
    private FrameLayout ll_mapcontainer;
    private RelativeLayout ll_mapcontainerPlace;

    /**
     * The address passed in, or an empty JobAreaVo when no vo extra came. It is replaced by the
     * edit screen's result and updated with every reverse-geocoded location. modifyToWorkAddrress
     * reads its addressId.
     */
    private JobAreaVo vo;
    /**
     * Object handed back to the caller under resultVo. It is replaced by vo.copy() only when that
     * returns non-null, and a 399 result makes it the same instance as vo.
     */
    private JobAreaVo resultVo = new JobAreaVo();
    /**
     * City currently chosen. The city picker, the area picker and the location lookup each replace
     * it with a new instance, while a 399 result and searchAreaByBD mutate it in place. Its mId
     * string is parsed into resultVo's int cityId at save time.
     */
    private JobFilterJobVo currentCityVo = new JobFilterJobVo();
    /**
     * District, business group and coordinates chosen so far. collectCurrentInfo copies them into
     * resultVo, but copies coordinates only when they are positive.
     */
    private JobDistrictVo currentAreaVo = new JobDistrictVo();
    private int fromtype = -1;
    public static final String PARAM_IS_NEED_ADDRESS_LOG = "JobAreaSelectorWithMapActivity.param_is_need_address_log";
    public static final String PARAM_ADDRESS_LOG_USER_TYPE = "JobAreaSelectorWithMapActivity.param_address_log_user_type";
    private boolean isNeedAddressLog = false;// 是否需要地址埋点
    /**
     * Read from the type extra only when a vo extra is present. A value of 0 blocks opening the
     * city picker.
     */
    private int currentType = -1;
    /**
     * Id path sent with the address check, joined with the 、 character. For example, city 1,
     * district 23 and group 456 give "1、23、456". With no group it is "1、23", and before any area
     * is picked it can be "1、0".
     */
    private String fullPath = "";
    /**
     * Sent with both save and modify. It starts at 1 and is set to 0 only when the user chooses
     * continue-save after a -11 error.
     */
    private int forceCheck = 1;

    /**
     * Opens this screen for a result. The vo extra is added only when workVo is non-null. Without
     * it, onCreate falls back to an empty JobAreaVo and never reads the type extra.
     */
    public static void start(Activity ctx, int requestCode, JobAreaVo workVo, boolean isAutoSaveData) {
        Intent intent = new Intent(ctx, PublishAreaSelectorActivity.class);
        intent.putExtra("EXTRA_AUTO_SAVE", isAutoSaveData);
        if (workVo != null) {
            intent.putExtra("vo", workVo);
        }
        ctx.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the map SDK before the layout is set and before any MapView is created in
        // initializeView.
        SDKInitializer.initialize(getApplicationContext());
        Intent intent = getIntent();

        isNewCreate = intent.getBooleanExtra("EXTRA_AUTO_SAVE",
                false);
        if (intent.hasExtra("vo")) {
            vo = (JobAreaVo) intent.getSerializableExtra("vo");
            // currentAreaVo takes only positive ids and coordinates and non-empty names from vo,
            // so zero or blank fields leave its defaults untouched.
            if (vo != null) {
                fromtype = vo.fromType;
                // resultVo keeps the empty instance from its initialiser when copy() returns null.
                if (vo.copy() != null) {
                    resultVo = vo.copy();
                }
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
            // Because this read sits inside the vo branch, a screen started without vo keeps
            // currentType at -1 and the city picker stays enabled.
            currentType = intent.getIntExtra("type", -1);
        } else {
            vo = new JobAreaVo();
        }
        isNeedAddressLog = intent.getBooleanExtra(PARAM_IS_NEED_ADDRESS_LOG, false);

        setContentView(R.layout.cm_number_publish_area_selector_activity);
        initializeView();
        ZpNumberPublish.trace(this, "zp_publish_address_add_page_show", "job_add_address", "pageshow", null);
    }

    /**
     * Binds views and listeners, fills labels and current values from vo, decides whether the map
     * container is shown, and builds the map last. It must run after setContentView and before any
     * onActivityResult, since those results touch ll_mapcontainer and mBaiduMap.
     */
    private void initializeView() {
        mHeadBar = findViewById(R.id.job_jobmodify_area_selector_headbar);
        mHeadBar.setOnBackClickListener(this);

        mWorkCityLabel = findViewById(R.id.job_jobmodify_area_selector_city_label);
        mWorkAreaLabel = findViewById(R.id.job_jobmodify_area_selector_area_label);
        mDetailAddrLabel = findViewById(R.id.job_jobmodify_area_selector_address_label);

        mDetailAddrTip = findViewById(R.id.job_area_selector_address_tip);
        mTvSelectPlace = findViewById(R.id.tv_select_map_place);
        mTvSelectDetail = findViewById(R.id.tv_select_map_detail);
        mTvSelectBtn = findViewById(R.id.tv_select_map_btn);
        mTvSelectBtn.setOnClickListener(this);
        mWorkCityTxt = findViewById(R.id.job_jobmodify_area_selector_city_txt);
        mWorkCityTxt.setOnClickListener(this);
        mWorkAreaTxt = findViewById(R.id.job_jobmodify_area_selector_area_txt);
        mWorkAreaTxt.setOnClickListener(this);

        mTvBtnConfirm = findViewById(R.id.tv_select_map_confirm);
        mTvBtnConfirm.setOnClickListener(this);

        mDetailAddrTxt = findViewById(R.id.job_jobmodify_area_selector_address_txt);
        mDetailAddrTxt.setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
                if (isNeedAddressLog) {

                }
            }
        });
        mDetailAddrTxt.setOnClickListener(this);
        mDetailAddrTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The server check is skipped when AndroidUtil.isFastClick reports a recent call,
                // and for blank or whitespace-only text. Text set from code, such as the 399
                // result's setText, also passes through this watcher.
                if (AndroidUtil.isFastClick()) return;
                Logger.d("addresun", "--afterTextChanged--:" + s.toString());
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) return;
                checkAddress(str);
            }
        });

        mWorkCityLabel.setText(getString(R.string.cm_number_publish_work_city) + ":");
        mWorkAreaLabel.setText(getString(R.string.cm_number_publish_work_area) + ":");
        mDetailAddrLabel.setText(getString(R.string.cm_number_publish_work_detail_address) + ":");
        mHeadBar.setTitle(getString(R.string.cm_number_publish_work_place));

        // The area text shows "district-group" only when a business id is set and both names are
        // present. It shows the district name alone when only a district id and name exist, and is
        // blank otherwise.
        if (vo != null) {
            mDetailAddrTxt.addValue(vo.address);
            if (vo.bussId > 0) {
                if (TextUtils.isEmpty(vo.dispLocalName) || TextUtils.isEmpty(vo.bussName)) {
                    mWorkAreaTxt.setText("");
                } else {
                    String address = vo.dispLocalName + "-" + vo.bussName;
                    mWorkAreaTxt.setText(address);
                }
            } else {
                if (vo.getDispLocalId() > 0) {
                    if (TextUtils.isEmpty(vo.dispLocalName)) {
                        mWorkAreaTxt.setText("");
                    } else {
                        mWorkAreaTxt.setText(vo.dispLocalName);
                    }
                } else {
                    mWorkAreaTxt.setText("");
                }
            }
            // Only the id is stored here, not the name, which is why searchAreaByBD later falls
            // back to the city text view for a name.
            if (vo.getCityId() > 0) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(String.valueOf(vo.getCityId()));
                mWorkCityTxt.setText(vo.cityName);
            }
        }

        ll_mapcontainer = findViewById(R.id.ll_mapcontainer);
        ll_mapcontainerPlace = findViewById(R.id.ll_mapcontainer_placeholder);
        LinkedHashMap<String, String> ap = new LinkedHashMap<>();
        // The map preview is shown up front only for an existing address (not isNewCreate) with
        // non-zero coordinates. button_type records 1 for that case and 0 otherwise.
        if ((this.vo != null && this.vo.latitude != 0 && this.vo.longitude != 0) && !isNewCreate) {
            ll_mapcontainer.setVisibility(View.VISIBLE);
            ll_mapcontainerPlace.setVisibility(View.GONE);
            ap.put("button_type", "1");

        } else {
            ap.put("button_type", "0");
        }
        ZpNumberPublish.trace(this, "zp_publish_position_workplace_topbtn_show", "job_add_address", "viewshow", ap);
        // Runs after ll_mapcontainer is bound, because handlerBaiduMap adds the map view and
        // marker into it.
        initBaiduMap();
    }

    /**
     * Sends the typed address, the id path and source "3" to request command 25. When the returned
     * data carries a non-zero code, the server's bizMsg is shown under the field and a trace
     * records the check type. Otherwise the tip is hidden.
     */
    private void checkAddress(String address) {
        ReqCmd req = ZpNumberPublish.getmProxy().reqCmd(25);
        // With no request available the check is skipped silently and the tip keeps its previous
        // state.
        if (req == null) return;
        if (currentAreaVo.getCommerialGroupId() > 0) {
            fullPath = currentCityVo.getmId() + "、" + currentAreaVo.getDistrictId() + "、" + currentAreaVo.getCommerialGroupId();
        } else {
            fullPath = currentCityVo.getmId() + "、" + currentAreaVo.getDistrictId();
        }
        ZpPublishDetailAddressCheckTask checkAddressTask = new ZpPublishDetailAddressCheckTask(req.reqUrl, req.reqParam);
        checkAddressTask.setAddress(address);
        checkAddressTask.setFullPath(fullPath);
        checkAddressTask.setSource("3");
        checkAddressTask.method(req.reqMethod);

        // Both the success and the error consumer clear the busy state, so a failed check leaves
        // the tip as it was but unblocks the screen.
        setOnBusy(true);
        // The result is observed on the main thread because the callbacks change views.
        addDisposable(checkAddressTask.exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobCheckAddressVo>>() {
                    @Override
                    public void accept(IBaseResponse<JobCheckAddressVo> jobCheckAddressVoIBaseResponse) throws Exception {
                        setOnBusy(false);
                        // A null response leaves the tip unchanged. A null data object falls to
                        // the else branch below and hides the tip, the same as code 0.
                        if (jobCheckAddressVoIBaseResponse == null) return;
                        JobCheckAddressVo data = jobCheckAddressVoIBaseResponse.getData();
                        if (data != null && data.code != 0) {
                            LinkedHashMap map = new LinkedHashMap<>();
                            map.put("check_address_type", "" + data.checkType);
                            ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_position_workplace_check_tip_show", "job_add_address", "viewshow", map);
                            mDetailAddrTip.setVisibility(View.VISIBLE);
                            mDetailAddrTip.setText(data.bizMsg);
                        } else {
                            mDetailAddrTip.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                    }
                }));

    }

    /**
     * Starts a reverse geocode for the point, reusing mReverseGeoCodeOption with its location
     * replaced. The answer arrives in onGetReverseGeoCodeResult. A zero coordinate, or a geocoder
     * or option not yet built, makes this do nothing.
     */
    private void upDateMapLocation(double latitude, double longitude) {
        if (latitude == 0 || longitude == 0) {
            return;
        }
        if (mSearch != null && mReverseGeoCodeOption != null) {
            LatLng point = new LatLng(latitude, longitude);
            mSearch.reverseGeoCode(mReverseGeoCodeOption.location(point));
        }
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.job_jobmodify_area_selector_city_txt) {
            ZpNumberPublish.trace(this, "zp_publish_address_add_page_city_click", "job_add_address", "click", null);
            // currentType 0 shows a toast instead of opening the city picker. The picker's answer
            // returns under request code 1.
            if (currentType != 0) {
                Intent intent = new Intent(this, PublishSelectCityActivity.class);
                startActivityForResult(intent, 1);
            } else {
                IMCustomToast.makeText(this, "请先下架职位", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_ALERT);
            }
        } else if (id == R.id.job_jobmodify_area_selector_area_txt) {
            ZpNumberPublish.trace(this, "zp_publish_address_add_page_area_click", "job_add_address", "click", null);
            if (currentCityVo == null) {
                IMCustomToast.makeText(this, "请选择城市！", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL);
                return;
            }
            // The area picker needs a positive city id. A stored id of "0", such as one set by the
            // 299 branch for an empty cityId, shows the choose-city toast.
            int cid = NumberUtils.parseInt(currentCityVo.getmId());
            if (cid <= 0) {
                IMCustomToast.makeText(this, "请选择城市！", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL);
                return;
            }
            // Opens the area picker for that city. Its answer returns under request code 299.
            Intent selecArealIntent = new Intent(this, PublishActionSheetActivity.class);
            selecArealIntent.putExtra("show_my_local", 1);
            Logger.e(TAG, "" + cid);
            selecArealIntent.putExtra("cid", cid);
            startActivityForResult(selecArealIntent, 299, null);
        } else if (id == R.id.tv_select_map_confirm) {
            // 确认按钮
            ZpNumberPublish.trace(this, "zp_publish_address_add_page_save_click", "job_add_address", "click", null);
            onSelBtnClick();
        } else if (id == R.id.tv_select_map_btn) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            if (vo != null && vo.latitude != 0 && vo.longitude != 0) {
                map.put("button_type", "1");
            } else {
                map.put("button_type", "0");
            }
            ZpNumberPublish.trace(this, "zp_publish_position_workplace_topbtn_click", "job_add_address", "click", map);
            // Opens the map edit screen with the current vo. Its answer under 399 replaces vo,
            // resultVo and every displayed field.
            Intent selecIntent = new Intent(this, PublishAreaSelectorEditActivity.class);
            selecIntent.putExtra("vo", vo);
            startActivityForResult(selecIntent, 399);
        } else if (id == R.id.job_jobmodify_area_selector_address_txt) {
            ZpNumberPublish.trace(this, "zp_publish_gongzuodizhi_djxxdzsrl_click", "job_add_address", "click", null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any child screen that returns data is applied. A null data
        // intent changes nothing.
        if (data == null) {
            return;
        }
        Logger.d(TAG, requestCode + "");
        switch (requestCode) {
            case 1:
                // Shows the map container before applying the city. afterSelectCityEvent then
                // clears the area and detail text and geocodes the city name to recentre the map.
                ll_mapcontainer.setVisibility(View.VISIBLE);
                City selectCity = (City) data
                        .getSerializableExtra("city_out");
                afterSelectCityEvent(selectCity);
                break;

            case 299:

                // The returned area replaces currentAreaVo and updates the area text. The map then
                // moves only if that area has positive coordinates.
                if (data.hasExtra("resultVo")) {
                    this.currentAreaVo = (JobDistrictVo) data.getSerializableExtra("resultVo");
                    handleAreaSelectResp();
                    searchAreaByBD();
                }
                // When the area picker also returns a city, currentCityVo is replaced. An empty
                // cityId becomes "0", which makes a later save stop with the choose-city toast.
                // Without cityName, the city text is set from a new object whose name was never
                // assigned.
                if (data.hasExtra("cityId")) {
                    currentCityVo = new JobFilterJobVo();
                    String cityId = data.getStringExtra("cityId");
                    if (!TextUtils.isEmpty(cityId)) {
                        currentCityVo.setmId(cityId);
                    } else {
                        currentCityVo.setmId("0");
                    }

                    if (!TextUtils.isEmpty(data.getStringExtra("cityName"))) {
                        currentCityVo.setmName(data.getStringExtra("cityName"));
                    }
                    mWorkCityTxt.setText(currentCityVo.getmName());
                }

                break;

            case 399:
                // The selected object becomes both vo and resultVo, so later writes through either
                // name, such as reverse-geocoded coordinates, land in the same instance.
                JobAreaVo selectedVo = (JobAreaVo) data.getSerializableExtra("resultVo");
                resultVo = selectedVo;
                vo = selectedVo;
                currentCityVo.setmId(String.valueOf(selectedVo.cityId));
                currentCityVo.setmName(resultVo.cityName);
                currentAreaVo.setCityId(resultVo.cityId);
                currentAreaVo.setCommerialGroupId(resultVo.bussId);
                currentAreaVo.setCommerialGroupName(resultVo.bussName);
                currentAreaVo.setDistrictId(resultVo.dispLocalId);
                currentAreaVo.setDistrictName(resultVo.dispLocalName);
                currentAreaVo.setLatitude(resultVo.latitude);
                currentAreaVo.setLongitude(resultVo.longitude);
                mWorkCityTxt.setText(resultVo.cityName);
                if (TextUtils.isEmpty(resultVo.bussName)) {
                    mWorkAreaTxt.setText(resultVo.dispLocalName);
                } else {
                    mWorkAreaTxt.setText(resultVo.dispLocalName + "-" + resultVo.bussName);
                }
                // Setting the detail text fires the TextWatcher, which may send a server check for
                // the new address.
                mDetailAddrTxt.setText(resultVo.address);
                mTvSelectPlace.setText(resultVo.placeName);
                mTvSelectDetail.setText(resultVo.placeAddress);
                mTvSelectDetail.setVisibility(View.VISIBLE);
                mTvSelectBtn.setText("去修改");
                ll_mapcontainer.setVisibility(View.VISIBLE);
                ll_mapcontainerPlace.setVisibility(View.GONE);
                // Only the map centre moves. No reverse geocode starts here, so the place labels
                // come from resultVo rather than the geocoder.
                LatLng point = new LatLng(resultVo.latitude, resultVo.longitude);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newLatLng(point));
                break;
        }
    }

    /**
     * Rewrites the area text from currentAreaVo. With names A and B and group id 7 it shows "A-B".
     * With group id 0 it shows just "A".
     */
    private void handleAreaSelectResp() {
        Logger.d(TAG, "工作区域选择结果：[" + currentAreaVo.getLatitude()
                + "," + currentAreaVo.getLongitude() + "],dis:" + currentAreaVo.getDistrictName() + ",groupName:" + currentAreaVo.getCommerialGroupName() + ",groudID:" + currentAreaVo.getCommerialGroupId());
        if (currentAreaVo.getCommerialGroupId() > 0) {
            mWorkAreaTxt.setText(currentAreaVo.getDistrictName() + "-"
                    + currentAreaVo.getCommerialGroupName());
        } else {
            mWorkAreaTxt.setText(currentAreaVo.getDistrictName());
        }
    }

    /**
     * When the area has positive coordinates, recentres through a reverse geocode. Otherwise it
     * fills a missing city name from the city text view, or stops with a choose-city toast if that
     * text is empty too, and then shows a toast saying the area cannot be placed on the map. No
     * geocode is started in that path.
     */
    private void searchAreaByBD() {
        if (currentAreaVo == null) {
            return;
        }
        if (currentAreaVo.getLongitude() > 0 && currentAreaVo.getLatitude() > 0) {
            upDateMapLocation(currentAreaVo.getLatitude(), currentAreaVo.getLongitude());
            Logger.d(TAG, "坐标定位");
        } else {
            Logger.d(TAG, "区域名定位");
            if (TextUtils.isEmpty(currentCityVo.getmName())) {
                String currentCityName = mWorkCityTxt.getText().toString();
                if (TextUtils.isEmpty(currentCityName)) {
                    IMCustomToast.makeText(this, "请先选择城市", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL).show();
                    return;
                }

                currentCityVo.setmName(currentCityName);
            }
            IMCustomToast.makeText(this, "您所选择的区域无法在地图上定位到详细\n地址，建议您重新选择工作区域", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL).show();
        }
    }

    /**
     * Replaces the city and clears currentAreaVo, resultVo's district and business fields, and the
     * area, detail and place texts. It then forward-geocodes the city name as both address and
     * city. onGetGeoCodeResult passes the found location on to a reverse geocode, which refills
     * the labels. Clearing the detail text fires the TextWatcher, but empty text is not checked.
     */
    private void afterSelectCityEvent(City cityResultIntent) {
        if (cityResultIntent == null) {
            return;
        }
        currentCityVo = new JobFilterJobVo();
        currentCityVo.setmId(cityResultIntent.getId());
        currentCityVo.setmName(cityResultIntent.getName());
        mWorkCityTxt.setText(currentCityVo.getmName());
        currentAreaVo.clear();
        if (resultVo != null) {
            resultVo.setDispLocalId(0);
            resultVo.setDispLocalName("");
            resultVo.setBussId(0);
            resultVo.setBussName("");
        }
        Logger.d(TAG, "cityID==" + cityResultIntent.getId() + "cityName" + cityResultIntent.getName());
        mWorkAreaTxt.setText("");
        mDetailAddrTxt.setText("");

        mTvSelectDetail.setText("");
        mTvSelectPlace.setText("");
        if (mSearch != null) {
            GeoCodeOption option = new GeoCodeOption();
            option.address(currentCityVo.getmName());
            option.city(currentCityVo.getmName());
            mSearch.geocode(option);
            Logger.d(TAG, "afterSelectCityEvent : geocode");
        }
    }

    /**
     * Returns "" when the address passes and a message when StringUtils.isNullOrEmpty reports it.
     * onSelBtnClick treats any non-empty return as the failure text to show.
     */
    public String checkWorkAddress(String addr) {
        String errMsg = "";
        if (StringUtils.isNullOrEmpty(addr)) {
            errMsg = "请输入详细地址";
        }
        return errMsg;
    }

    /**
     * Runs from the confirm button and from the save choice of the back dialog. It requires a
     * positive city id and a non-empty city name, then a detail address, before saving or
     * modifying. Each failed check shows a toast and keeps the screen open.
     */
    public void onSelBtnClick() {
        ZpNumberPublish.trace(this, "zp_publish_address_add_page_save_click", "job_add_address", "click", null);
        hideKeyboard(mDetailAddrTxt);
        // Must run first, because the checks below read resultVo rather than the views.
        collectCurrentInfo();
        if (resultVo.cityId <= 0 || TextUtils.isEmpty(resultVo.cityName)) {
            IMCustomToast.makeText(this, "请选择城市！", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_ALERT).show();
            return;
        }
        String checkResult = checkWorkAddress(resultVo.address);
        if (!TextUtils.isEmpty(checkResult)) {
            IMCustomToast.makeText(this, checkResult, IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL).show();
        } else {
            onResultDataCheckSucceed();
        }
    }

    /**
     * isNewCreate chooses between creating a new address and updating the one whose id vo carries.
     */
    private void onResultDataCheckSucceed() {
        if (isNewCreate) {
            saveResultToWorkAddrress();
        } else {
            modifyToWorkAddrress();
        }
    }

    /**
     * Puts resultVo into the same intent that started this screen, so the caller's original
     * extras, such as vo, come back with it. Any exception here is logged and the screen still
     * finishes.
     */
    private void setResultAndFinish() {
        try {
            Intent resutlIntent = getIntent();
            resutlIntent.putExtra("resultVo", resultVo);
            setResult(RESULT_OK, resutlIntent);
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
        finish();
    }

    /**
     * Posts resultVo with the current forceCheck to request command 13. A response with non-empty
     * data is parsed for the new addressId before the result is returned. A null response or empty
     * data only clears busy and leaves the screen open.
     */
    private void saveResultToWorkAddrress() {
        ReqCmd req = ZpNumberPublish.getmProxy().reqCmd(13);
        if (req == null) return;
        ZpPublishSaveAreaStrTask task = new ZpPublishSaveAreaStrTask(req.reqUrl, req.reqParam);
        task.setAddress(resultVo);
        task.method(req.reqMethod);
        task.setForceCheck(forceCheck);
        setOnBusy(true);
        addDisposable(task.exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> stringIBaseResponse) throws Exception {
                        setOnBusy(false);
                        if (stringIBaseResponse != null && !TextUtils.isEmpty(stringIBaseResponse.getData())) {
                            resultVo.addressId = AddressParse.parseAddAddress(stringIBaseResponse.getData());
                            setResultAndFinish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        // Only ServerApiException codes get specific handling. Any other throwable
                        // just clears busy.
                        if (throwable != null && throwable instanceof ServerApiException) {
                            ServerApiException exception = (ServerApiException) throwable;
                            switch (exception.getCode()) {
                                // -13 shows the server message with a single button that only
                                // closes the dialog, so the user can edit.
                                case -13:
                                    ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_position_workplace_invalid_alert_show", "job_add_address", "dialogshow", null);
                                    new CustomDialog.Builder(PublishAreaSelectorActivity.this)
                                            .setLayout(R.layout.cm_number_horizontal_dialog)
                                            .setTitle(exception.getMessage())
                                            .setNegativeButton("修改地址", null)
                                            .setPositiveButton(null, null)
                                            .setNegativeButtonColor(Color.parseColor("#ff704f"))
                                            .create()
                                            .show();
                                    break;
                                // -11 offers edit or continue. Continue resends with forceCheck 0.
                                case -11:
                                    ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_address_indistinct_dialog_show", "job_add_address", "dialogshow", null);
                                    IMAlertUtil.createAlert(PublishAreaSelectorActivity.this, exception.getMessage(), null, "修改地址", "继续保存", null
                                            , new IMAlertClickListener(true, null) {
                                                @Override
                                                protected void alertClick(View view, int type, Object object) {
                                                    super.alertClick(view, type, object);
                                                    ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_address_indistinct_dialog_canclk", "job_add_address", "click", null);
                                                }
                                            }
                                            , new IMAlertClickListener(true, null) {
                                                @Override
                                                protected void alertClick(View view, int type, Object object) {
                                                    super.alertClick(view, type, object);
                                                    ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_address_indistinct_dialog_conclk", "job_add_address", "click", null);
                                                    // forceCheck stays 0 afterwards, so every later save
                                                    // or modify from this screen also sends 0.
                                                    forceCheck = 0;
                                                    saveResultToWorkAddrress();
                                                }
                                            }
                                    ).show();
                                    break;
                                // -10 only shows the server message with an acknowledge button.
                                case -10:
                                    new CustomDialog.Builder(PublishAreaSelectorActivity.this)
                                            .setLayout(R.layout.cm_number_horizontal_dialog)
                                            .setTitle(exception.getMessage())
                                            .setNegativeButton("知道了", null)
                                            .setPositiveButton(null, null)
                                            .setNegativeButtonColor(Color.BLACK)
                                            .create()
                                            .show();
                                    break;
                                // Any other code passes the exception message to the proxy's
                                // showTip.
                                default:
                                    ZpNumberPublish.getmProxy().showTip(throwable.getMessage());
                                    break;
                            }

                        }
                    }
                }));
    }

    /**
     * Uses the same request shape as save, but with command 28 and vo's addressId added. Any
     * successful response, even a null one, returns resultVo without reading data, so resultVo
     * keeps whatever addressId it already had. Error handling matches save, except that -10 falls
     * through to the default tip.
     */
    private void modifyToWorkAddrress() {
        ReqCmd req = ZpNumberPublish.getmProxy().reqCmd(28);
        if (req == null) return;
        ZpPublishSaveAreaStrTask task = new ZpPublishSaveAreaStrTask(req.reqUrl, req.reqParam);
        task.setAddress(resultVo);
        task.method(req.reqMethod);
        task.setForceCheck(forceCheck);
        // After a 399 result, vo is the edit screen's object, so its addressId is the one sent.
        task.setAddressId(vo.getAddressId());
        setOnBusy(true);
        addDisposable(task.exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> stringIBaseResponse) throws Exception {
                        setOnBusy(false);
                        setResultAndFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        if (throwable != null && throwable instanceof ServerApiException) {
                            ServerApiException exception = (ServerApiException) throwable;
                            switch (exception.getCode()) {
                                case -13:
                                    ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_position_workplace_invalid_alert_show", "job_add_address", "dialogshow", null);
                                    new CustomDialog.Builder(PublishAreaSelectorActivity.this)
                                            .setLayout(R.layout.cm_number_horizontal_dialog)
                                            .setTitle(exception.getMessage())
                                            .setNegativeButton("修改地址", null)
                                            .setPositiveButton(null, null)
                                            .setNegativeButtonColor(Color.parseColor("#ff704f"))
                                            .create()
                                            .show();
                                    break;
                                case -11:
                                    ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_address_indistinct_dialog_show", "job_add_address", "dialogshow", null);
                                    IMAlertUtil.createAlert(PublishAreaSelectorActivity.this, exception.getMessage(), null, "修改地址",
                                            "继续保存", null, new IMAlertClickListener(true, null) {
                                                @Override
                                                protected void alertClick(View view, int type, Object object) {
                                                    super.alertClick(view, type, object);
                                                    ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_address_indistinct_dialog_canclk", "job_add_address", "click", null);

                                                }
                                            }, new IMAlertClickListener(true, null) {
                                                @Override
                                                protected void alertClick(View view, int type, Object object) {
                                                    super.alertClick(view, type, object);
                                                    ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_address_indistinct_dialog_conclk", "job_add_address", "click", null);
                                                    forceCheck = 0;
                                                    modifyToWorkAddrress();
                                                }
                                            }).show();
                                    break;
                                default:
                                    ZpNumberPublish.getmProxy().showTip(throwable.getMessage());
                                    break;
                            }
                        }
                    }
                }));
    }

    /**
     * Copies currentCityVo and currentAreaVo into resultVo, then takes the city name and detail
     * address from the text views, so the text shown on screen wins over stored names. A city id
     * that is empty or not an integer becomes 0; for example, "abc" gives cityId 0 and the save
     * stops with the choose-city toast. District and business fields are copied as they are,
     * including zeros. Coordinates are copied only when positive, so a zero keeps resultVo's
     * earlier value.
     */
    private void collectCurrentInfo() {
        if (currentCityVo != null) {
            try {
                String workcityId = currentCityVo.getmId();
                int realCityId = 0;
                if (!TextUtils.isEmpty(workcityId)) {
                    try {
                        realCityId = Integer.parseInt(workcityId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resultVo.setCityId(realCityId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (currentAreaVo != null) {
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
        }

        resultVo.setCityName(mWorkCityTxt.getText().toString());
        resultVo.setAddress(mDetailAddrTxt.getText().toString());
    }

    /**
     * Hides the soft keyboard through the view's window token when the input method manager
     * reports itself active. A null view does nothing.
     */
    public static void hideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Starts the map at vo's coordinates only when both are non-zero. Otherwise it passes 0,0,
     * which handlerBaiduMap still uses as the map's centre.
     */
    private void initBaiduMap() {
        double latitude = 0;
        double longitude = 0;
        if (vo != null && vo.latitude != 0 && vo.longitude != 0) {
            latitude = vo.latitude;
            longitude = vo.longitude;
        }
        handlerBaiduMap(latitude, longitude);
    }

    /**
     * Creates the map view once at zoom 17 centred on the point, falling back to default options
     * if building that status throws. All gestures are disabled, so the map is a static preview.
     * The geocoder is also created once, with this activity as its listener. For an existing
     * address with positive coordinates, an initial reverse geocode runs with justPoi set.
     */
    private void handlerBaiduMap(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        if (mMapView == null) {
            BaiduMapOptions options;
            try {
                options = new BaiduMapOptions().mapStatus(new MapStatus.Builder()
                        .zoom(17F)
                        .target(latLng)
                        .build());
            } catch (Exception e) {
                options = new BaiduMapOptions();
            }

            mMapView = new MapView(this, options);
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            ll_mapcontainer.addView(mMapView);
            // The marker is added after the map view, so it sits above the map in the FrameLayout.
            addMapMarker();
            mBaiduMap = mMapView.getMap();

            mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        }
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }

        mReverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
        // justPoi must be set before this request, so that its result updates only the labels and
        // coordinates.
        if (!isNewCreate && latitude > 0 && longitude > 0) {
            justPoi = true;
            mSearch.reverseGeoCode(mReverseGeoCodeOption);
        }
    }

    /**
     * Places a fixed pin at the centre of the container while the map moves under it. The -27 top
     * margin lifts the pin 27 pixels above the exact centre.
     */
    private void addMapMarker() {
        ImageView centerMarker = new ImageView(this);
        centerMarker.setImageResource(R.drawable.icon_gcoding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, -27, 0, 0);
        ll_mapcontainer.addView(centerMarker, params);
    }

    /**
     * Reverse-geocodes the tapped point through upDateMapLocation.
     */
    @Override
    public void onMapClick(LatLng point) {
        upDateMapLocation(point.latitude, point.longitude);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /**
     * Forward geocode results, such as those started by afterSelectCityEvent, are turned into a
     * reverse geocode of the found location. Null results and null locations are ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null && result.getLocation() != null) {
            upDateMapLocation(result.getLocation().latitude, result.getLocation().longitude);
        }
    }

    /**
     * Set only before the initial reverse geocode in handlerBaiduMap. The next result with a
     * location consumes it: that result updates labels and coordinates but skips the detail text,
     * the tip and the server lookup, and then clears the flag.
     */
    private boolean justPoi;

    /**
     * Results without a location, or arriving before the map exists, are ignored. When at least
     * one POI comes back, the first POI's name and the formatted address fill the place labels and
     * the map is revealed.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        Logger.d(TAG, "ReverseGeoCodeResult");
        if (result.getLocation() != null) {
            if (mBaiduMap == null) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            sb.append("地址反查结果：[");
            sb.append(String.valueOf(result.getLocation().latitude));
            sb.append(",");
            sb.append(String.valueOf(result.getLocation().longitude));
            sb.append("],");
            sb.append("address:").append(result.getAddress());
            Logger.e(TAG, sb.toString());
            sb.setLength(0);

            //使用地图自带api
            List<PoiInfo> piList = result.getPoiList();

            if (piList != null && !piList.isEmpty()) {
                PoiInfo point = piList.get(0);
                String address = point.getName();
                mTvSelectPlace.setText(address);
                mTvSelectDetail.setText(result.getAddress());
                mTvSelectDetail.setVisibility(View.VISIBLE);
                mTvSelectBtn.setText("去修改");
                ll_mapcontainer.setVisibility(View.VISIBLE);
                ll_mapcontainerPlace.setVisibility(View.GONE);
            }
            // The location is written into resultVo, vo and currentAreaVo even when no POI came
            // back.
            resultVo.latitude = result.getLocation().latitude;
            resultVo.longitude = result.getLocation().longitude;
            vo.setLatitude(result.getLocation().latitude);
            vo.setLongitude(result.getLocation().longitude);
            currentAreaVo.setLatitude(result.getLocation().latitude);
            currentAreaVo.setLongitude(result.getLocation().longitude);
            // A user-triggered result also hides the check tip, puts the address into the detail
            // field, recentres the map and asks the server for ids, which then replace the area.
            if (!justPoi) {
                mDetailAddrTip.setVisibility(View.GONE);
                mDetailAddrTxt.addValue(result.getAddress());
                updateBaiduMapCenterTip(result.getAddress(), result.getLocation());
                getLocationInfoByWuba(result.getLocation());
            } else {
                justPoi = false;
            }
        }
    }

    /**
     * Clears overlays and recentres only when the map exists, the address is non-empty and the
     * point is non-null. A NullPointerException thrown by the map is caught and ignored.
     */
    private void updateBaiduMapCenterTip(String centerPointAddr, LatLng point) {
        if (mBaiduMap != null && !TextUtils.isEmpty(centerPointAddr) && point != null) {
            try {
                mBaiduMap.clear();
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Sends positive coordinates to request command 30. When the response data parses into a
     * model, it is applied through checkLocationSearchResult. Non-positive coordinates, a missing
     * request, a null response or empty data change nothing.
     */
    private void getLocationInfoByWuba(final LatLng point) {
        if (point != null && point.longitude > 0 && point.latitude > 0) {
            ReqCmd req = ZpNumberPublish.getmProxy().reqCmd(30);
            if (req == null) return;
            ZpPublishGetLocationCityInfoTask task = new ZpPublishGetLocationCityInfoTask(req.reqUrl, req.reqParam);
            task.setLongtitude(point.longitude);
            task.setLatitude(point.latitude);
            task.method(req.reqMethod);
            setOnBusy(true);
            addDisposable(task.exec().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<IBaseResponse<String>>() {
                        @Override
                        public void accept(IBaseResponse<String> stringIBaseResponse) throws Exception {
                            setOnBusy(false);
                            if (stringIBaseResponse == null) return;
                            JobWubaLocationBaseModel model = deserialization(stringIBaseResponse.getData(), point);
                            if (model != null) {
                                checkLocationSearchResult(model);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            setOnBusy(false);
                        }
                    }));
        }
    }

    /**
     * Builds a model with the point's coordinates, plus the city, area and buss objects from the
     * JSON. Each object is used only when it has exactly three keys; otherwise those fields stay
     * unset. Malformed JSON returns null. For example,
     * {"city":{"dislocalid":1,"listname":"x","localname":"X"}} gives cityId "1", code "x" and name
     * "X". A three-key object without dislocalid gives id "0".
     */
    private JobWubaLocationBaseModel deserialization(String json, LatLng point) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JobWubaLocationBaseModel result = new JobWubaLocationBaseModel();
            result.setLatitude(point.latitude);
            result.setLongtitude(point.longitude);
            JSONObject root = new JSONObject(json);
            JSONObject city = root.optJSONObject("city");
            if (city != null && city.length() == 3) {
                result.setCityId(String.valueOf(city.optInt("dislocalid")));
                result.setCityCode(city.optString("listname"));
                result.setCityName(city.optString("localname"));
            }
            JSONObject area = root.optJSONObject("area");
            if (area != null && area.length() == 3) {
                result.setAreaId(String.valueOf(area.optInt("dislocalid")));
                result.setAreaCode(area.optString("listname"));
                result.setAreaName(area.optString("localname"));
            }
            JSONObject buss = root.optJSONObject("buss");
            if (buss != null && buss.length() == 3) {
                result.setBussId(String.valueOf(buss.optInt("dislocalid")));
                result.setBussCode(buss.optString("listname"));
                result.setBussName(buss.optString("localname"));
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Switches the city only when the returned id is non-empty, not "0" and different from the
     * current id. The area is then always overwritten from the model and the area text is redrawn.
     */
    private void checkLocationSearchResult(JobWubaLocationBaseModel result) {
        if (result != null) {
            result.setAddrss(mDetailAddrTxt.getText().toString());
            if (!TextUtils.isEmpty(result.getCityId())
                    && !"0".equals(result.getCityId())
                    && !currentCityVo.getmId().equals(result.getCityId())) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(result.getCityId());
                currentCityVo.setmName(result.getCityName());
                mWorkCityTxt.setText(currentCityVo.getmName());
                Logger.e(TAG, "城市名称更改为:" + currentCityVo.getmName() + "--cityiD:" + currentCityVo.getmId());
            }
            parse58LocationResp(result);
            handleAreaSelectResp();
        }
    }

    /**
     * Writes each listed field from the model unconditionally. A level the response lacked
     * replaces the previous choice with whatever the model holds for it.
     */
    private void parse58LocationResp(JobWubaLocationBaseModel searchResult) {
        currentAreaVo.setCityId(searchResult.getCityIDInt());
        currentAreaVo.setCommerialGroupId(searchResult.getBussIDInt());
        currentAreaVo.setCommerialGroupName(searchResult.getBussName());
        currentAreaVo.setDistrictId(searchResult.getAreaIDInt());
        currentAreaVo.setDistrictName(searchResult.getAreaName());
        currentAreaVo.setLatitude(searchResult.getLatitude());
        currentAreaVo.setLongitude(searchResult.getLongtitude());
    }

    /**
     * Sends the system back key into the same save-or-exit dialog as the head bar, so back never
     * closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        onBackClick(null);
    }

    /**
     * Save reruns the confirm flow, which may still stop on validation and keep the screen open.
     * Exit finishes without setting a result.
     */
    @Override
    public void onBackClick(View view) {
        ZpNumberPublish.trace(this, "zp_publish_address_add_page_back_click", "job_add_address", "click", null);
        hideKeyboard(mDetailAddrTxt);
        ZpNumberPublish.trace(this, "zp_publish_address_back_pop_show", "job_add_address", "dialogshow", null);
        IMAlertUtil.createAlert(this, "", "您还未保存工作地址，退出前是否需要保存地址？", "保存地址", "直接退出", null, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View view, int type, Object object) {
                super.alertClick(view, type, object);
                onSelBtnClick();
                ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_address_back_save_click", "job_add_address", "click", null);

            }
        }, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View view, int type, Object object) {
                super.alertClick(view, type, object);
                finish();
                ZpNumberPublish.trace(PublishAreaSelectorActivity.this, "zp_publish_address_back_cancel_click", "job_add_address", "click", null);
            }
        }).show();
    }

    /**
     * Releases the map view and the geocoder before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * Forwards resume to the MapView, which follows the activity lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Forwards pause to the MapView after the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
