/*
 * Lets the user pick a job's work city, district or business group and detailed address, then
 * hands the choice back to the caller or saves it through ModuleLocationMapService when autoSave
 * is set. The starting values come from an optional JobAreaVo extra, and cached located values
 * from SpManager fill in when no city is shown. Picker sub-activities update currentCityVo and
 * currentAreaVo. Saving first copies those and the text fields into resultVo, then checks the
 * address text. It then checks the coordinates, or the geocoded address, against the chosen city
 * through asynchronous location tasks whose subscribers either finish or ask the user to confirm.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetCoordinateByBaiduApi;
import com.dortefen.bangjob.common.rx.task.job.GetLocationInfoByWuba;
import com.dortefen.bangjob.common.view.activity.DistrictActionSheetActivity;
import com.dortefen.bangjob.common.view.activity.SelectCityActivity;
import com.dortefen.bangjob.job.model.vo.JobFilterJobVo;
import com.dortefen.bangjob.job.proxy.JobAreaProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.service.ModuleLocationMapService;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.sp.SpManager;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reached by this route path or through start(). The activity is its own head bar back and
 * right-button listener, so saving and leaving both run through the methods below.
 */
@Route(path = "/bangjob/area_select_with_map_act")
public class JobAreaSelectorWithMapActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener, IMHeadBar.IOnRightBtnClickListener {
    /**
     * Request codes that onActivityResult uses to tell the city picker's reply from the district
     * picker's reply.
     */
    private static final int CITY_SELECTOR = 1;
    private static final int WORK_AREA_SELECTOR = 299;
    private IMHeadBar mHeadBar;
    private IMTextView mWorkCityLabel, mWorkAreaLabel, mDetailAddrLabel;
    private IMTextView mWorkCityTxt;
    private IMTextView mWorkAreaTxt;
    private RegularEditText mDetailAddrTxt;

    /**
     * Holds the value returned or saved. It is replaced by vo.copy() when that is non-null.
     * collectCurrentInfo overwrites only the city, district, group, coordinates, city name and
     * address, so any other field keeps what copy() put there.
     */
    private JobAreaVo resultVo = new JobAreaVo();
    /**
     * The chosen city. Its mId string holds the city id that onClick and collectCurrentInfo parse
     * to an int.
     */
    private JobFilterJobVo currentCityVo = new JobFilterJobVo();
    /**
     * The chosen district and business group with their coordinates. It is filled from vo, from
     * the location cache or from the district picker's reply.
     */
    private JobDistrictVo currentAreaVo = new JobDistrictVo();
    /**
     * The JobAreaVo the caller passed in, or null when none was given.
     */
    private JobAreaVo vo;

    private JobAreaProxy mJobAreaProxy;
    /**
     * Layout resource id taken from the "from" extra and compared with R.layout values to pick the
     * title and labels. It stays 0 when the extra is missing or not numeric.
     */
    private int from = 0;
    /**
     * Copied from vo.fromType. It stays -1 when no vo is passed.
     */
    private int fromtype = -1;
    public static final String PARAM_ADDRESS_LOG_USER_TYPE = "JobAreaSelectorWithMapActivity.param_address_log_user_type";
    public static final String PARAM_IS_NEED_ADDRESS_LOG = "JobAreaSelectorWithMapActivity.param_is_need_address_log";
    private boolean isNeedAddressLog = false;//职位详情地址埋点
    /**
     * Extra type passed to address traces. It becomes null if the caller did not set
     * PARAM_ADDRESS_LOG_USER_TYPE.
     */
    private String addressLogUserType = "";

    /**
     * 是否直接保存
     */
    private boolean autoSave;
    /**
     * 是否为第一次进入
     */
    private boolean isFirstEnter = true;

    /**
     * 定位结果回调函数
     */
    private CFLocationBaseService.OnLocationResponse mLocationResp;
    /**
     * Read from the "type" extra only when a "vo" extra is present. A value of 0 blocks changing
     * the city in onClick.
     */
    private int currentType = -1;

    /**
     * Callers get the edited JobAreaVo back under "resultVo" in their onActivityResult for
     * requestCode. This method sets neither "from" nor "type", so those fall back to 0 and -1.
     */
    public static void start(Activity activity, int requestCode, JobAreaVo vo, boolean autoSave) {
        Intent intent = new Intent(activity, JobAreaSelectorWithMapActivity.class);
        intent.putExtra("EXTRA_AUTO_SAVE", autoSave);
        if (vo != null) {
            intent.putExtra("vo", vo);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All extras are parsed before setContentView, because initializeView reads from and vo to
        // choose labels and prefill the fields.
        final Intent intent = getIntent();
        autoSave = intent.getBooleanExtra("EXTRA_AUTO_SAVE", false);
        if (intent.hasExtra("vo")) {
            vo = (JobAreaVo) intent.getSerializableExtra("vo");

            if (null != vo) {
                fromtype = vo.fromType;
                // resultVo is replaced only when copy() returns non-null, so otherwise the empty
                // instance created at declaration stays in use.
                if (vo.copy() != null) {
                    resultVo = vo.copy();
                }
                // Only positive ids and coordinates, and only non-empty names, are copied. Zero or
                // negative values leave currentAreaVo's defaults in place. The city id is not
                // copied here and goes to currentCityVo in initializeView instead.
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
            currentType = intent.getIntExtra("type", -1);
        }


        if (intent.hasExtra("from")) {
            // The extra is read as Serializable and turned into a string, so both Integer and
            // String values parse. A non-numeric value is caught and leaves from at 0.
            final String s = intent.getSerializableExtra("from").toString();
            if (!TextUtils.isEmpty(s)) {
                try {
                    from = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        isNeedAddressLog = intent.getBooleanExtra(PARAM_IS_NEED_ADDRESS_LOG, false);
        addressLogUserType = intent.getStringExtra(PARAM_ADDRESS_LOG_USER_TYPE);

        // The views must exist before initailizeData and before anything that touches the text
        // fields.
        setContentView(R.layout.job_activity_area_selector_with_map);
        initializeView();
        initailizeData();
    }

    private void initailizeData() {
        // The proxy lives until onDestroy, which destroys it.
        mJobAreaProxy = new JobAreaProxy(getProxyCallbackHandler(), this);
    }

    private void initializeView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.job_jobmodify_area_selector_headbar);

        mHeadBar.setOnBackClickListener(this);
        mHeadBar.setOnRightBtnClickListener(this);
        mWorkCityLabel = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_city_label);
        mWorkAreaLabel = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_area_label);
        mDetailAddrLabel = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_address_label);
        mWorkCityTxt = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_city_txt);
        mWorkCityTxt.setOnClickListener(this);
        mWorkAreaTxt = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_area_txt);
        mWorkAreaTxt.setOnClickListener(this);
        mDetailAddrTxt = (RegularEditText) findViewById(R.id.job_jobmodify_area_selector_address_txt);
        // The edit text calls onLog when its own rule fires. A trace is sent only when the caller
        // asked for address logging.
        mDetailAddrTxt.setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
                if (isNeedAddressLog) {
                    ZCMTrace.trace(pageInfo(), "bjob_grzl_company_address_max", addressLogUserType);
                }
            }
        });
        // Default labels. The invitation layout overrides the city and area labels below.
        mWorkCityLabel.setText(getString(R.string.job_work_city) + ":");
        mWorkAreaLabel.setText(getString(R.string.job_work_area) + ":");
        mDetailAddrLabel.setText(getString(R.string.job_work_detail_address) + ":");
        // For example, from equal to R.layout.activity_job_send_invitation gives the company-place
        // title plus the invitation labels, and from = 0 gives the work-place title.
        if (from == R.layout.job_company_detail) {
            mHeadBar.setTitle(getString(R.string.job_componey_place));
        } else if (from == R.layout.activity_job_send_invitation) {
            mHeadBar.setTitle(getString(R.string.job_componey_place));
            mWorkCityLabel.setText(getString(R.string.job_invitation_city) + ":");
            mWorkAreaLabel.setText(getString(R.string.job_invitation_area) + ":");
        } else {
            mHeadBar.setTitle(getString(R.string.job_work_place));
        }
        if (vo != null) {
            // The area text prefers "district-group" when a group id is set and both names are
            // present, for example bussId 5, "A" and "B" give "A-B". Otherwise it shows the
            // district name when a district id is set, and is otherwise left empty.
            mDetailAddrTxt.addValue(vo.address);
            if (vo.bussId > 0) {
                if (TextUtils.isEmpty(vo.dispLocalName) || TextUtils.isEmpty(vo.bussName)) {
                    mWorkAreaTxt.setText("");
                } else {
                    mWorkAreaTxt.setText(vo.dispLocalName + "-" + vo.bussName);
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
            // The city text is set only for a positive city id. Otherwise it stays empty and
            // changeWorkCityValue may fill it from the location cache.
            if (vo.getCityId() > 0) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(vo.getCityId() + "");
                mWorkCityTxt.setText(vo.cityName);
            }
        }

        // This must follow the prefill above, because it acts only when the city text is still
        // empty.
        changeWorkCityValue();
    }

    /**
     * 更改是城市值
     */
    private void changeWorkCityValue() {
        // Fallback to the last located city, district and group cached in SpManager. It acts only
        // while no city is shown and the cached city id is positive.
        if (TextUtils.isEmpty(mWorkCityTxt.getText().toString())) {

            String cityName = SpManager.getSP().getString("locate_city");
            int cityId = NumberUtils.parseInt(SpManager.getSP().getString("locate_city_id"));

            String groupName = SpManager.getSP().getString("locate_buss");
            int groupId = NumberUtils.parseInt(SpManager.getSP().getString("locate_buss_id"));

            String districtName = SpManager.getSP().getString("locate_district");
            int districtId = NumberUtils.parseInt(SpManager.getSP().getString("locate_district_id"));
            if (cityId > 0) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(cityId + "");

                // A new object replaces currentAreaVo, so district and group values copied from vo
                // in onCreate are dropped in favour of the cached ones.
                currentAreaVo = new JobDistrictVo();
                currentAreaVo.setCityId(cityId);
                currentAreaVo.setCommerialGroupId(groupId);
                currentAreaVo.setCommerialGroupName(groupName);
                currentAreaVo.setDistrictId(districtId);
                currentAreaVo.setDistrictName(districtName);

                CFLocationBaseService locationBaseService = Docker.getService(CFLocationBaseService.class);

                // When the new area carries no positive coordinates, the location service's
                // current latitude and longitude are used.
                if (currentAreaVo.getLatitude() <= 0 || currentAreaVo.getLongitude() <= 0) {
                    currentAreaVo.setLatitude(locationBaseService.getNecessaryLatitude());
                    currentAreaVo.setLongitude(locationBaseService.getNecessaryLongtitude());
                }

                // The text is checked again because this method also runs from the location
                // callback in onRequestPermissionsResult, after the view may have been filled.
                if (mWorkCityTxt != null && TextUtils.isEmpty(mWorkCityTxt.getText().toString())) {
                    mWorkCityTxt.setText(cityName);
                }
                String dispLocalName = "";
                String bussName = "";
                if (vo != null) {
                    dispLocalName = vo.getDispLocalName();
                    bussName = vo.getBussName();
                }

                // Area text is filled only when it is empty and vo had no district or group name.
                // For example, cached "X" and "Y" show "X-Y".
                if (mWorkAreaTxt != null && TextUtils.isEmpty(mWorkAreaTxt.getText().toString()) && TextUtils.isEmpty(dispLocalName) && TextUtils.isEmpty(bussName)) {
                    mWorkAreaTxt.setText(districtName + "-" + groupName);
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same save-or-leave dialog as the head bar back
        // button, not straight to finish.
        onBackClick(null);
    }

    @Override
    public void onBackClick(View v) {
        // The keyboard is hidden first so it does not cover the dialog.
        InputTools.hideKeyboard(mDetailAddrTxt);
        ZCMTrace.trace(pageInfo(),"bjob_location_edit_back_dialog_show");

        // The positive button runs the same save flow as the head bar's right button. The negative
        // button finishes with no result set.
        IMAlertUtil.createAlert(mContext,
            "",
            "您还未保存工作地址，退出前是否需要保存地址？",
            "保存地址",
            "直接退出",
            null,
            new IMAlertClickListener(true, null){
                @Override
                protected void alertClick(View v, int which, Object info) {
                    super.alertClick(v, which, info);
                    onRightBtnClick(null);
                    ZCMTrace.trace(pageInfo(),"bjob_location_edit_back_dialog_save");
                }
            },
            new IMAlertClickListener(true, null){
                @Override
                protected void alertClick(View v, int which, Object info) {
                    super.alertClick(v, which, info);
                    finish();
                    ZCMTrace.trace(pageInfo(),"bjob_location_edit_back_dialog_cancle");
                }
            }).

                show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_jobmodify_area_selector_city_txt:
                // Any currentType other than 0, including the default -1, opens the city picker. A
                // value of 0 shows a toast instead.
                if (currentType != 0) {
                    startActivityForResult(new Intent(this, SelectCityActivity.class), CITY_SELECTOR);
                } else {
                    IMCustomToast.makeText(mContext, "请先下架职位", IMCustomToast.TYPE_ALERT).show();
                }
                break;
            case R.id.job_jobmodify_area_selector_area_txt:
                // The district picker needs a city with a positive parsed id, which it receives as
                // "cid". A null city or an id of 0 shows the same toast.
                if (currentCityVo == null) {
                    IMCustomToast.makeText(this, "请选择城市！", IMCustomToast.TYPE_FAIL).show();
                    return;
                }
                int cityId = NumberUtils.parseInt(currentCityVo.getmId());
                if (cityId <= 0) {
                    IMCustomToast.makeText(this, "请选择城市！", IMCustomToast.TYPE_FAIL).show();
                    return;
                }
                Intent intent = new Intent(this, DistrictActionSheetActivity.class);
                intent.putExtra("show_my_local", 1);
                Logger.td(getTag(),cityId);
                intent.putExtra("cid", cityId);
                startActivityForResult(intent, WORK_AREA_SELECTOR, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent is ignored, so a cancelled picker leaves the current choice as it
        // was.
        if (data == null) {
            return;
        }
        Logger.td(getTag(),requestCode, resultCode);
        switch (requestCode) {
            case CITY_SELECTOR:
                // The city picker returns a City under "city_out". A null City is ignored by
                // afterSelectCityEvent.
                afterSelectCityEvent((City) data.getSerializableExtra("city_out"));
                break;
            case WORK_AREA_SELECTOR:
                // The district picker may also return a city, which replaces currentCityVo. An
                // empty "cityId" becomes "0", which later makes collectCurrentInfo store 0 and the
                // save stop with the choose-city toast.
                if (data.hasExtra("resultVo")) {
                    currentAreaVo = (JobDistrictVo) data.getSerializableExtra("resultVo");
                    handleAreaSelectResp();
                }
                if (data.hasExtra("cityId")) {
                    currentCityVo = new JobFilterJobVo();
                    if (data.getStringExtra("cityId") != null
                            && !TextUtils.isEmpty(data.getStringExtra("cityId"))) {
                        currentCityVo.setmId(data.getStringExtra("cityId"));
                    } else {
                        currentCityVo.setmId("0");
                    }
                    if (data.getStringExtra("cityName") != null
                            && !TextUtils.isEmpty(data.getStringExtra("cityName"))) {
                        currentCityVo.setmName(data.getStringExtra("cityName"));
                    }
                    mWorkCityTxt.setText(currentCityVo.getmName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows "district-group" when the chosen group id is positive and the district name alone
     * otherwise. For example, group id 0 and district "X" show "X".
     */
    private void handleAreaSelectResp() {
        Logger.e(getTag(),"工作区域选择结果：[" + currentAreaVo.getLatitude() + "," + currentAreaVo.getLongitude() +
                "],dis:" + currentAreaVo.getDistrictName() + ",groupName:" + currentAreaVo.getCommerialGroupName() +
                ",groudID:" + currentAreaVo.getCommerialGroupId());
        if (currentAreaVo.getCommerialGroupId() > 0) {
            mWorkAreaTxt.setText(currentAreaVo.getDistrictName() + "-" + currentAreaVo.getCommerialGroupName());
        } else {
            mWorkAreaTxt.setText(currentAreaVo.getDistrictName());
        }
    }

    /**
     * Picking a city clears the district, group and detailed address, because they belong to the
     * previous city. Coordinates on resultVo are cleared as well.
     */
    private void afterSelectCityEvent(City city) {
        // Only a non-null city resets state. The values cleared on resultVo matter because
        // collectCurrentInfo copies coordinates only when they are positive, so stale coordinates
        // would otherwise survive.
        if (city != null) {
            currentCityVo = new JobFilterJobVo();
            currentCityVo.setmId(city.getId());
            currentCityVo.setmName(city.getName());
            mWorkCityTxt.setText(currentCityVo.getmName());

            //城市不等，清空区域多对应的值
            currentAreaVo.clear();
            if(resultVo != null) {
                resultVo.setDispLocalId(0);
                resultVo.setDispLocalName("");
                resultVo.setBussId(0);
                resultVo.setBussName("");
                resultVo.setLatitude(0);
                resultVo.setLongitude(0);
            }
            Logger.td(getTag(), "cityID==" + city.getId() + "cityName" + city.getName());
            mWorkAreaTxt.setText("");
            mDetailAddrTxt.setText("");
        }
    }

    /**
     * collectCurrentInfo must run first because every check below reads resultVo. A positive city
     * id and a non-empty city name are required. A non-empty error from checkWorkAddress shows a
     * toast, sends a dev trace and stops. Otherwise checkAddressCity continues asynchronously and
     * ends in onResultDataCheckSucceed or a dialog.
     */
    @Override
    public void onRightBtnClick(View v) {
        InputTools.hideKeyboard(mDetailAddrTxt);
        collectCurrentInfo();

        if (resultVo.cityId > 0 && !TextUtils.isEmpty(resultVo.cityName)) {
            String error = JobPublishParamsCheckUtils.checkWorkAddress(resultVo.address);

            if (!TextUtils.isEmpty(error)) {
                if (isNeedAddressLog) {
                    JobPublishParamsCheckUtils.workPlaceLogger(pageInfo(), error, addressLogUserType);
                }

                IMCustomToast.makeText(this, error, IMCustomToast.TYPE_FAIL).show();
                ZCMTrace.traceDevWithContent("dev_zcm_select_map_area_error", error + "{\"address \":" + resultVo.address + ", \"dispLocalId \":" + resultVo.dispLocalId + ",\"bussId \": " + resultVo.bussId + "}");
                return;
            }
            checkAddressCity();
        } else {
            IMCustomToast.makeText(this, "请选择城市！", IMCustomToast.TYPE_ALERT).show();
        }
    }

    /**
     * The end point both after a passed location check and after the user chooses not to modify in
     * a mismatch dialog.
     */
    private void onResultDataCheckSucceed() {
        if (autoSave) {
            saveResultToWorkAddrress();
        } else {
            setResultAndFinish();
        }
    }

    /**
     * The launching Intent is reused as the result, so its original extras go back along with
     * "resultVo". finish runs even if putting the extra throws.
     */
    private void setResultAndFinish() {
        try {
            final Intent intent = getIntent();
            intent.putExtra("resultVo", resultVo);
            setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            Logger.td(mTag,e.getMessage());
        }
        finish();
    }

    /**
     * 保存作为我的地址
     */
    private void saveResultToWorkAddrress() {
        // If the module API is absent, nothing is posted and the screen stays open. On success,
        // the returned id is stored as a string in addressId before the result is returned.
        ModuleLocationMapService locationMapService = Docker.getModuleGlobalManager()
                .getModuleApi(ModuleLocationMapService.class);
        if (locationMapService != null) {
            addSubscription(locationMapService.addJobWorkress(resultVo)
                    .subscribe(new SimpleSubscriber<Long>() {
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // An ErrorResult with a message shows it as a dialog for code -10 and
                            // with showMsg otherwise. A message-less error or any other throwable
                            // falls back to showErrormsg. In each error case the screen stays open
                            // so the user can try again.
                            if (throwable != null && throwable instanceof ErrorResult) {
                                ErrorResult error = (ErrorResult) throwable;
                                if (TextUtils.isEmpty(error.getMsg())) {
                                    showErrormsg();
                                } else {
                                    if (error.getCode() == -10) {
                                        IMAlertUtil.createAlert(mContext, error.getMsg(), "我知道了").show();
                                    } else {
                                        showMsg(error.getMsg());
                                    }

                                }
                            } else {
                                showErrormsg();
                            }

                        }

                        @Override
                        public void onNext(Long addressId) {
                            resultVo.addressId = String.valueOf(addressId);
                            setResultAndFinish();
                        }
                    }));
        }

    }

    /**
     * Builds resultVo from the current choice. A non-numeric city id leaves cityIdValue at 0,
     * which onRightBtnClick then rejects.
     */
    private void collectCurrentInfo() {
        if (currentCityVo != null) {
            try {
                String cityId = currentCityVo.getmId();
                int cityIdValue = 0;
                if (!TextUtils.isEmpty(cityId)) {
                    try {
                        cityIdValue = Integer.parseInt(cityId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resultVo.setCityId(cityIdValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (currentAreaVo != null) {
            resultVo.setDispLocalName(currentAreaVo.getDistrictName());
            resultVo.setDispLocalId(currentAreaVo.getDistrictId());
            // Coordinates are copied only when positive, so coordinates already on resultVo, such
            // as those from vo.copy(), survive an area with none.
            if (currentAreaVo.getLatitude() > 0) {
                resultVo.setLatitude(currentAreaVo.getLatitude());
            }
            if (currentAreaVo.getLongitude() > 0) {
                resultVo.setLongitude(currentAreaVo.getLongitude());
            }
            resultVo.setBussId(currentAreaVo.getCommerialGroupId());
            resultVo.setBussName(currentAreaVo.getCommerialGroupName());
        }

        // The city name comes from the text view, not currentCityVo, so the saved name is exactly
        // what the user sees.
        resultVo.setCityName(mWorkCityTxt.getText().toString());
        resultVo.setAddress(mDetailAddrTxt.getText().toString());
    }

    /**
     * 检查当前定位信息
     */
    @Deprecated
    private void checkLocationInfo(final String address) {
        // Geocodes the address text, then looks up the location for those coordinates. A null
        // geocode result gives an empty stream, so LocationSimpleSubscriber gets no onNext, keeps
        // showAlert false and goes straight to onResultDataCheckSucceed on completion.
        addSubscription(submitForObservable(new GetCoordinateByBaiduApi(address))
                .flatMap(new Func1<CFWubaLocationBaseModel, Observable<CFWubaLocationBaseModel>>() {

                    @Override
                    public Observable<CFWubaLocationBaseModel> call(CFWubaLocationBaseModel locationBaseModel) {
                        if (locationBaseModel != null) {
                            return submitForObservable(new GetLocationInfoByWuba(locationBaseModel.getLongtitude(), locationBaseModel.getLatitude()));
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .subscribe(new LocationSimpleSubscriber()));

    }

    /**
     * 验证是否同城
     */
    private boolean checkAddressCity() {
        // Stored coordinates are preferred for the reverse lookup. Otherwise the address text is
        // geocoded first. When neither is present, no request starts, so no result and no dialog
        // follow the save click.
        if (resultVo.getLatitude() > 0 && resultVo.getLongitude() > 0) {
            addSubscription(submitForObservable(new GetLocationInfoByWuba(resultVo.getLongitude(), resultVo.getLatitude()))
                    .subscribe(new LocationCityCheckSimpleSubscriber()));
        } else if (!TextUtils.isEmpty(resultVo.getAddress())) {
            addSubscription(submitForObservable(new GetCoordinateByBaiduApi(resultVo.getAddress()))
                    .flatMap(new Func1<CFWubaLocationBaseModel, Observable<CFWubaLocationBaseModel>>() {

                        @Override
                        public Observable<CFWubaLocationBaseModel> call(CFWubaLocationBaseModel locationBaseModel) {
                            if (locationBaseModel != null) {
                                return submitForObservable(new GetLocationInfoByWuba(locationBaseModel.getLongtitude(), locationBaseModel.getLatitude()));
                            } else {
                                // The exception thrown inside flatMap is passed by RxJava to the
                                // subscriber's onError, which shows the mismatch dialog.
                                throw new ErrorResult(-100, "定位失败");
                            }

                        }
                    })
                    .subscribe(new LocationCityCheckSimpleSubscriber()));
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        // The proxy is destroyed before super.onDestroy runs.
        if (mJobAreaProxy != null) {
            mJobAreaProxy.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays, or arrays of different lengths, are ignored.
        if (permissions.length <= 0 || grantResults.length <= 0 || permissions.length != grantResults.length) {
            return;
        }
        boolean grantedPermission = false;
        // Either the fine or the coarse location permission being granted is enough to ask for a
        // fresh location.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    grantedPermission = true;
                }
            }

            if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    grantedPermission = true;
                }
            }
        }
        if (grantedPermission) {
            final CFLocationBaseService locationBaseService = Docker.getService(CFLocationBaseService.class);
            if (locationBaseService != null) {
                // On success the cached values are applied again, which changes the screen only if
                // the city text is still empty. A failure is ignored.
                mLocationResp =  new CFLocationBaseService.OnLocationResponse() {
                    @Override
                    public void onSuccess(CFWubaLocationBaseModel currentLocation, CFGJLocationInfo gpsLocation) {
                        changeWorkCityValue();
                    }

                    @Override
                    public void onFailure(int error) {

                    }
                };
                locationBaseService.getAccurateLocation(mLocationResp);
            }
        }
    }

    /**
     * Compares a reverse-looked-up location with resultVo. onNext decides showAlert, and
     * onCompleted acts on it. Because onError and onCompleted are exclusive in RxJava, an error
     * shows the dialog once from onError instead.
     */
    private class LocationSimpleSubscriber extends SimpleSubscriber<CFWubaLocationBaseModel> {
        private boolean showAlert = false;

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            //定位错误，询问是否需要进行交换
            showAlert();
        }

        @Override
        public void onNext(CFWubaLocationBaseModel locationBaseModel) {
            super.onNext(locationBaseModel);
            showAlert = false;
            // A different city name asks. With the same city and a positive group id,
            // "district-group" strings are compared. With only a district, district names are
            // compared. With neither, no dialog is shown. For example, resultVo "A-B" against
            // lookup "A-C" asks.
            if (!resultVo.getCityName().equals(locationBaseModel.getCityName())) {
                showAlert = true;
            } else if (resultVo.bussId > 0) {
                if (!(resultVo.dispLocalName + "-" + resultVo.bussName).equals(locationBaseModel.getAreaName() + "-" + locationBaseModel.getBussName())) {
                    showAlert = true;
                }
            } else if (resultVo.getDispLocalId() > 0) {
                if (!resultVo.getDispLocalName().equals(locationBaseModel.getAreaName())) {
                    showAlert = true;
                }
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            if (showAlert) {
                //数据需要交换的
                showAlert();
            } else {
                //不需要交换的
                onResultDataCheckSucceed();
            }
        }

        /**
         * "Modify" only sends a trace and closes the dialog, leaving the user on the screen to
         * edit. "Don't modify" goes on to return or save the result.
         */
        private void showAlert() {
            ZCMTrace.trace(pageInfo(),"bjob_location_edit_save_dialog_show");
            IMAlertUtil.createAlert(
                    mContext,
                    "",
                    "工作详细地址与所选城市及区域不一致，是否需要修改？",
                    "修改",
                    "不修改",
                    null
                    , new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View v, int which, Object info) {
                            super.alertClick(v, which, info);
                            ZCMTrace.trace(pageInfo(),"bjob_location_edit_save_dialog_ok");
                        }
                    }, new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View v, int which, Object info) {
                            super.alertClick(v, which, info);
                            onResultDataCheckSucceed();
                            ZCMTrace.trace(pageInfo(),"bjob_location_edit_save_dialog_cancle");
                        }
                    }).show();
        }
    }


    /**
     * 验证工作地址是否在城市范围内
     */
    private class LocationCityCheckSimpleSubscriber extends SimpleSubscriber<CFWubaLocationBaseModel> {
        /**
         * Starts false, so a stream that completes without onNext also leads to the dialog.
         */
        private boolean isSameCity = false;

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            //定位错误，直接询问
            showAlert();
        }

        @Override
        public void onNext(CFWubaLocationBaseModel locationBaseModel) {
            super.onNext(locationBaseModel);

            // A matching city id counts as the same city. Otherwise, when the looked-up name is
            // longer, it must contain the chosen name; for example, a lookup "NorthCity" against a
            // chosen "North" counts as the same. When it is not longer, it counts only if the
            // lookup has positive coordinates and the chosen name contains it.
            if (locationBaseModel.getCityIDInt() == resultVo.getCityId()) {
                isSameCity = true;
            } else {
                String currentCityName = locationBaseModel.getCityName();
                String cityName = resultVo.getCityName();
                if (currentCityName.length() > cityName.length()) {
                    isSameCity = currentCityName.contains(cityName);
                } else {
                    if (locationBaseModel.getLatitude() <= 0 || locationBaseModel.getLongtitude() <= 0) {
                        isSameCity = false;
                    } else {
                        isSameCity = cityName.contains(currentCityName);
                    }
                }
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            if (!isSameCity) {
                //数据需要交换的
                showAlert();
            } else {
                //不需要交换的
                onResultDataCheckSucceed();
            }
        }

        /**
         * The same two-button flow as the other subscriber's dialog: "modify" keeps the user
         * editing, and "don't modify" accepts the current choice and goes on to return or save it.
         */
        private void showAlert() {
            ZCMTrace.trace(pageInfo(),"bjob_location_edit_save_dialog_show");
            IMAlertUtil.createAlert(
                    mContext,
                    "",
                    "您选择的地图位置与城市不一致，是否修改？",
                    "修改",
                    "不修改",
                    null
                    , new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View v, int which, Object info) {
                            super.alertClick(v, which, info);
                            ZCMTrace.trace(pageInfo(),"bjob_location_edit_save_dialog_ok");
                        }
                    }, new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View v, int which, Object info) {
                            super.alertClick(v, which, info);
                            onResultDataCheckSucceed();
                            ZCMTrace.trace(pageInfo(),"bjob_location_edit_save_dialog_cancle");
                        }
                    }).show();
        }
    }
}
