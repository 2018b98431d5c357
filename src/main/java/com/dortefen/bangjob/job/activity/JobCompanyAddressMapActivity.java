/*
 * Lets the user choose a city, a district or business area and a detailed company address, saves
 * them to the server, and hands the result back to the caller. The starting values come from the
 * launching intent, either as a serialized "vo" or as a JSON string "jsvo". The JSON form marks
 * the caller as a dynamic page, so the result goes back through DynamicUpdateApi instead of
 * setResult. Tapping the city or area text opens a picker activity, and onActivityResult stores
 * the choice in currentCityVo or currentAreaVo. The head bar's right button copies those
 * selections into resultVo, validates the address, calls setAddress and finishes only when the
 * server reports success.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.activity.DistrictActionSheetActivity;
import com.dortefen.bangjob.common.view.activity.SelectCityActivity;
import com.dortefen.bangjob.job.model.vo.JobFilterJobVo;
import com.dortefen.bangjob.job.proxy.JobAreaProxy;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/bangjob/job_comp_address_map_act")
public class JobCompanyAddressMapActivity extends RxActivity implements
        IMHeadBar.IOnBackClickListener, View.OnClickListener,
        IMHeadBar.IOnRightBtnClickListener {

    private IMHeadBar mHeadBar;
    private IMTextView mWorkCityLabel;
    /**
     * The city id is stored as a string but later read with Integer.parseInt, so a non-numeric id
     * throws when the area picker opens or when the address is saved.
     */
    private JobFilterJobVo currentCityVo;// 选择城市
    private IMTextView mWorkAreaLabel;
    private IMTextView mDetailAddrLabel;

    private IMTextView mWorkCityTxt;
    private IMTextView mWorkAreaTxt;
    private RegularEditText mDetailAddrTxt;

    /**
     * Stays null until a district is picked or the saved-location fallback fills it, and is reset
     * to null when a new city is chosen; while it is null, saving keeps whatever area values
     * resultVo already holds.
     */
    private JobDistrictVo currentAreaVo;// 选择区域
    /**
     * Input from the launching intent; stays null when neither extra is present or the JSON fails
     * to parse.
     */
    private JobAreaVo vo;
    /**
     * Object that gets filled and returned on save; when an input vo exists it replaces this fresh
     * instance, so fields the screen never edits are returned as they came in.
     */
    private JobAreaVo resultVo = new JobAreaVo();
    private boolean isfromjs = false;
    /**
     * Stays -1 unless the input vo supplies a type; only a value of 0 or more makes the save step
     * compare the edited address with the stored one.
     */
    private int fromtype = -1;

    private final static int RESULT_CITY = 199;
    /**
     * Request code for the district picker; the city picker is started with the literal code 1,
     * and onActivityResult matches on that literal.
     */
    private final static int RESULT_DISTRICT = 299;

    private JobAreaProxy mJobAreaProxy;
    private boolean requestMoveCenter;
    private IMFrameLayout ll_mapcontainer;

    private boolean isFirstEnter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The serialized "vo" extra wins when both extras are present; "jsvo" is only read as the
        // fallback.
        if (intent.hasExtra("vo")) {
            vo = (JobAreaVo) intent.getSerializableExtra("vo");
            if (vo != null) {
                resultVo = vo;
                fromtype = resultVo.fromType;
            }
        } else if (intent.hasExtra("jsvo")) {
            // A malformed JSON string is only printed, which leaves vo null and isfromjs false, so
            // the screen opens empty and later returns its result through setResult.
            try {
                vo = JobAreaVo
                        .parse(new JSONObject(intent.getStringExtra("jsvo")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (vo != null) {
                isfromjs = true;
                resultVo = vo;
                fromtype = resultVo.fromType;
            }
        }
        // The layout is inflated after vo is read because initializeView fills the fields from it.
        setContentView(R.layout.job_activity_area_selector_with_map);
        initializeView();
        initailizeData();
        setListener();
    }

    private void initailizeData() {
        mJobAreaProxy = new JobAreaProxy(getProxyCallbackHandler(), this);
    }

    private void initializeView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.job_jobmodify_area_selector_headbar);
        mWorkCityLabel = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_city_label);
        mWorkAreaLabel = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_area_label);
        mDetailAddrLabel = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_address_label);
        mWorkCityTxt = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_city_txt);
        mWorkAreaTxt = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_area_txt);
        mDetailAddrTxt = (RegularEditText) findViewById(R.id.job_jobmodify_area_selector_address_txt);

        mWorkCityLabel.setText(getString(R.string.job_work_city) + ":");
        mWorkAreaLabel.setText(getString(R.string.job_work_area) + ":");
        mDetailAddrLabel.setText(getString(R.string.job_work_detail_address)
                + ":");
        mHeadBar.setTitle(getString(R.string.job_componey_place));

        // The area text becomes "district-business" when a business id exists, for example
        // dispLocalName "A" and bussName "B" give "A-B"; with only a district id it shows just the
        // district, and otherwise it is blank.
        if (vo != null) {
            mDetailAddrTxt.setText(vo.address);
            if (vo.bussId > 0) {
                mWorkAreaTxt.setText(vo.dispLocalName + "-" + vo.bussName);
            } else {
                if (vo.getDispLocalId() > 0) {
                    mWorkAreaTxt.setText(vo.dispLocalName);
                } else {
                    mWorkAreaTxt.setText("");
                }
            }
            // A city id of 0 means no city, so currentCityVo is only built for a non-zero id;
            // currentAreaVo is not built from vo at all.
            if (vo.getCityId() != 0) {
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(String.valueOf(vo.getCityId()));
                mWorkCityTxt.setText(vo.cityName);
            }
        }
        // The fallback runs when either the city or the area text is empty, and it replaces both
        // texts, even a city that vo already supplied.
        if (StringUtils.isNullOrEmpty(mWorkCityTxt.getText().toString())
                || StringUtils.isNullOrEmpty(mWorkAreaTxt.getText().toString())) {
            // 无城市数据, 默认定位数据
            String currentCity = SpManager.getSP().getString("locate_city");
            String cityId = SpManager.getSP().getString("locate_city_id");
            String bussName = SpManager.getSP().getString("locate_buss");
            String bussId = SpManager.getSP().getString("locate_buss_id");
            String districtName = SpManager.getSP().getString("locate_district");
            String districIdChar = SpManager.getSP().getString("locate_district_id");
            // All three saved ids must be non-empty before the fallback applies; the ids go
            // through Integer.parseInt, so a non-numeric stored value throws during onCreate.
            if (!StringUtils.isNullOrEmpty(cityId)
                    && !StringUtils.isNullOrEmpty(bussId)
                    && !StringUtils.isNullOrEmpty(districIdChar)) {
                // 赋值给当前活动选择
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(cityId);
                currentAreaVo = new JobDistrictVo();
                currentAreaVo.setCommerialGroupId(Integer.parseInt(bussId));
                currentAreaVo.setCommerialGroupName(bussName);
                currentAreaVo.setDistrictId(Integer.parseInt(districIdChar));
                currentAreaVo.setDistrictName(districtName);
                // The district's coordinates come from the location service rather than the saved
                // preferences.
                currentAreaVo.setLatitude(Docker.getService(CFLocationBaseService.class).getNecessaryLatitude());
                currentAreaVo.setLongitude(Docker.getService(CFLocationBaseService.class).getNecessaryLongtitude());
                // 赋值给显示内容
                mWorkAreaTxt.setText(districtName + "-" + bussName);
                mWorkCityTxt.setText(currentCity);
            }
        }
        ll_mapcontainer = (IMFrameLayout) findViewById(R.id.ll_mapcontainer);
        initBaiduMap();

    }

    /**
     * Takes the coordinates from vo only when both are non-zero, otherwise from the location
     * service when its latitude is positive, and leaves them at 0 when neither applies.
     */
    private void initBaiduMap() {
        double latitude = 0;
        double longitude = 0;
        if (vo != null && vo.latitude != 0.0 && vo.longitude != 0.0) {
            latitude = vo.latitude;
            longitude = vo.longitude;
        } else if (Docker.getService(CFLocationBaseService.class).getNecessaryLatitude() > 0.0) {
            latitude = Docker.getService(CFLocationBaseService.class).getNecessaryLatitude();
            longitude = Docker.getService(CFLocationBaseService.class).getNecessaryLongtitude();
        }

    }

    /**
     * Only the city and area texts get click listeners; the address field is edited directly.
     */
    private void setListener() {
        mHeadBar.setOnBackClickListener(this);
        mHeadBar.setOnRightBtnClickListener(this);
        mWorkCityTxt.setOnClickListener(this);
        mWorkAreaTxt.setOnClickListener(this);
    }

    /**
     * Adds a centered icon to the map container, lifted 27 pixels by a negative top margin.
     */
    private void addMapMarker(){
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.icon_gcoding);
        FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
        params.setMargins(0,-27,0,0);
        ll_mapcontainer.addView(iv ,params);
    }

    /**
     * Hides the keyboard and finishes without calling setResult, so the caller receives no result
     * data.
     */
    @Override
    public void onBackClick(View v) {
        InputTools.hideKeyboard(mDetailAddrTxt);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_jobmodify_area_selector_city_txt:
                Intent selectCity = new Intent(this, SelectCityActivity.class);
                startActivityForResult(selectCity, 1);
                break;
            case R.id.job_jobmodify_area_selector_area_txt:
                Intent selectDistrict = new Intent(this,
                        DistrictActionSheetActivity.class);
                selectDistrict.putExtra("show_my_local", 1);
                // The picker is opened only for a positive city id, which is passed as "cid";
                // without a city the user is asked to choose one first.
                if (currentCityVo != null
                        && Integer.parseInt(currentCityVo.getmId()) > 0) {
                    Logger.td(getTag(),Integer.parseInt(currentCityVo.getmId()));
                    selectDistrict
                            .putExtra("cid", Integer.parseInt(currentCityVo.getmId()));
                    startActivityForResult(selectDistrict, RESULT_DISTRICT,false);
                } else {
                    IMCustomToast.makeText(JobCompanyAddressMapActivity.this,
                            "请选择城市！", IMCustomToast.TYPE_FAIL).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent returns early, which covers a picker closed without a result; resultCode
        // is not checked, so any returned data is applied.
        if (data == null) {
            return;
        }
        Logger.td(getTag(),requestCode, resultCode);
        switch (requestCode) {
            case 1:
                City cityvo = (City) data.getSerializableExtra("city_out");
                afterSelectCityEvent(cityvo);
                break;
            case RESULT_DISTRICT:
                if (data.hasExtra("resultVo")) {
                    currentAreaVo = (JobDistrictVo) data.getSerializableExtra("resultVo");
                    Logger.td(mTag, JsonUtils.toJson(currentAreaVo));
                    // Uses the same "district-group" format as initializeView when a commercial
                    // group id is positive, and shows only the district name otherwise.
                    if (currentAreaVo.getCommerialGroupId() > 0) {
                        mWorkAreaTxt.setText(currentAreaVo.getDistrictName() + "-"
                                + currentAreaVo.getCommerialGroupName());
                    } else {
                        mWorkAreaTxt.setText(currentAreaVo.getDistrictName());
                    }
                    // Set whenever a district comes back, but nothing else in this class reads it.
                    requestMoveCenter = true;
                }
                // The district picker can also return a city, which then replaces the current city
                // and its displayed name.
                if (data.hasExtra("cityId")) {
                    currentCityVo = new JobFilterJobVo();
                    currentCityVo.setmId(data.getStringExtra("cityId"));
                    currentCityVo.setmName(data.getStringExtra("cityName"));
                    mWorkCityTxt.setText(currentCityVo.getmName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null city is ignored. Otherwise the area selection is cleared, because a district from the
     * old city would be wrong for the new one.
     */
    private void afterSelectCityEvent(City cityvo) {
        // 选择城市后清空当前区域的数据
        if (cityvo != null) {
            currentCityVo = new JobFilterJobVo();
            currentCityVo.setmId(cityvo.getId());
            currentCityVo.setmName(cityvo.getName());
            mWorkCityTxt.setText(currentCityVo.getmName());
            currentAreaVo = null;
            // Zeroing resultVo's area ids stops a save before the next district pick from sending
            // the old city's district and business ids.
            if (resultVo != null) {
                resultVo.setDispLocalId(0);
                resultVo.setDispLocalName("");
                resultVo.setBussId(0);
                resultVo.setBussName("");
            }
            mWorkAreaTxt
                    .setText("");
        }
    }

    @Override
    public void onRightBtnClick(View v) {
        ZCMTrace.trace(pageInfo(), "bjob_infooptimization_company_saveaddress_click");
        InputTools.hideKeyboard(mDetailAddrTxt);
        try {
            final Intent intent = JobCompanyAddressMapActivity.this.getIntent();
            // Only selections that exist overwrite resultVo; untouched parts keep the values from
            // the input vo.
            if (currentCityVo != null) {
                resultVo.setCityId(Integer.parseInt(currentCityVo.getmId()));
            }
            if (currentAreaVo != null) {
                resultVo.setDispLocalName(currentAreaVo.getDistrictName());
                resultVo.setDispLocalId(currentAreaVo.getDistrictId());
                resultVo.setLatitude(currentAreaVo.getLatitude());
                resultVo.setLongitude(currentAreaVo.getLongitude());
                resultVo.setBussId(currentAreaVo.getCommerialGroupId());
                resultVo.setBussName(currentAreaVo.getCommerialGroupName());
            }

            boolean isSame = true;
            // The comparison must run before setAddress below, which overwrites the stored address
            // with the edited text.
            if (fromtype >= 0) {
                if (!mDetailAddrTxt.getText().toString().equals(resultVo.getAddress())) {
                    isSame = false;
                }
            }
            // The city name is taken from the displayed text, which may have come from vo, a
            // picker or the saved location.
            resultVo.setCityName(mWorkCityTxt.getText().toString());

            resultVo.setAddress(mDetailAddrTxt.getText().toString());
            // A non-empty message means the address failed the check; the method returns before
            // the busy state is set, so no request is sent.
            String msg = JobPublishParamsCheckUtils.checkCompanyPlace(resultVo.address);
            if (!TextUtils.isEmpty(msg)) {
                IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
                return;
            }

            // Busy state is cleared in onCompleted or onError; error results inside onNext leave
            // the screen open so the user can correct the address.
            setOnBusy(true);
            // Longitude and latitude are sent as strings built by concatenation, for example 116.4
            // becomes "116.4", while the ids are sent as numbers.
            addSubscription(RetrofitApiFactory.createApi(ZpbbApi.class).setAddress(User.getInstance().getUid(), resultVo.address, "" + resultVo.longitude, "" + resultVo.latitude, resultVo.cityId, resultVo.dispLocalId, resultVo.bussId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Wrapper02>() {
                        @Override
                        public void onCompleted() {
                            setOnBusy(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            setOnBusy(false);
                            JobFunctionalUtils.showCommError(JobCompanyAddressMapActivity.this);
                        }

                        @Override
                        public void onNext(Wrapper02 wrapper02) {
                            // Result code 0 means the address was saved. A caller that passed JSON
                            // receives resultVo as JSON through DynamicUpdateApi, and any other
                            // caller receives it as the "resultVo" extra on its own launching
                            // intent.
                            if (wrapper02.resultcode == 0) {
                                if (isfromjs) {
                                    try {
                                        DynamicUpdateApi.setResult(
                                                JobCompanyAddressMapActivity.this,
                                                RESULT_OK,
                                                new JSONObject(JsonUtils.toJson(resultVo)));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    intent.putExtra("resultVo", resultVo);
                                    JobCompanyAddressMapActivity.this.setResult(RESULT_OK, intent);
                                }
                                JobCompanyAddressMapActivity.this.finish();
                            } else if (wrapper02.resultcode == -51) {// 错误提示
                                try {
                                    JSONObject jsonObject = (JSONObject) wrapper02.result;
                                    String erromsg = jsonObject.getJSONObject("comerrors").optString("address");
                                    IMCustomToast.makeText(JobCompanyAddressMapActivity.this, erromsg, IMCustomToast.TYPE_FAIL).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // For any other code the server's message is shown when present,
                                // otherwise a generic error.
                                if (!TextUtils.isEmpty(wrapper02.resultmsg)) {
                                    JobCompanyAddressMapActivity.this.showMsg(wrapper02.resultmsg, IMCustomToast.TYPE_ALERT);
                                } else {
                                    JobFunctionalUtils.showCommError(JobCompanyAddressMapActivity.this);
                                }
                            }
                        }
                    }));
        } catch (Exception e) {
            Logger.td(mTag,e.getMessage());
        }
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    protected void onDestroy() {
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
}
