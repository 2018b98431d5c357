/*
 * Lets the user choose a work city, a district with an optional business area and a detailed
 * address, then hands the choice back as a GanjiJobAreaVo. onCreate reads the incoming vo and
 * flags first. initializeView then fills the fields from that vo, falling back to the last
 * accurate GPS record and then to a cached location in shared preferences. Taps on the city or
 * area text open pickers, and onActivityResult stores their answers in currentCityVo and
 * currentAreaVo. onRightBtnClick copies both into resultVo and validates it; it then either
 * returns it at once or, when opened from the company home, saves it on the server first and
 * returns it on success.
 */
package com.dortefen.bangjob.ganji.common.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.vo.GanjiFilterVo;
import com.dortefen.bangjob.ganji.common.vo.GanjiJobDistrictVo;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanySetInfoTask;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiSetCompanySuccessVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.GanjiJobAreaVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.Map;

@Route(path = "/ganjiarea/area_selector_map")
public class GanjiAreaSelectorWithMapActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener, IMHeadBar.IOnRightBtnClickListener {

    private static final int RESULT_CITY = 199;
    /**
     * Request code for the district action sheet, matched in onActivityResult; the city picker
     * uses the literal 1 instead.
     */
    private static final int RESULT_DISTRICT = 299;
    public static final String PARAM_IS_NEED_ADDRESS_LOG = "GanjiAreaSelectorWithMapActivity.param_is_need_address_log";
    public static final String PARAM_ADDRESS_LOG_USER_TYPE = "GanjiAreaSelectorWithMapActivity.param_address_log_user_type";

    /**
     * When the "type" extra equals this value, setListener leaves the city text without a click
     * listener, so the city cannot be changed.
     */
    public static final int CITY_NOT_MODIFY_TYPE = 0;
    /**
     * A "from" value of 1 gives the company labels and makes onRightBtnClick save the address
     * through GanjiCompanySetInfoTask before returning.
     */
    public static final int FROM_COMPANY_HOME_TYPE = 1;


    private IMHeadBar mHeadBar;
    private IMTextView mWorkAreaTxt;
    private RegularEditText mDetailAddrTxt;
    private IMTextView  mDetailAddrLabel, mWorkAreaLabel;
    private IMFrameLayout ll_mapcontainer;
    private IMTextView mWorkCityTxt, mWorkCityLabel;
    private GanjiFilterVo currentCityVo;
    private GanjiJobDistrictVo currentAreaVo;
    /**
     * Replaced by the incoming vo when one is given; otherwise it starts empty. onRightBtnClick
     * writes the final selection into it and returns it under "resultVo".
     */
    private GanjiJobAreaVo resultVo = new GanjiJobAreaVo();
    private GanjiJobAreaVo vo;
    private boolean requestMoveCenter;
    private int from = 0;
    /**
     * Copied from vo.fromType; stays -1 when no vo arrives.
     */
    private int fromtype = -1;
    private boolean isNeedAddressLog = false; //modify address event need address log
    private String addressLogUserType = "";
    private boolean isFirstEnter = true;
    /**
     * Read only when a "vo" extra exists, so without one it stays -1 and the city remains
     * clickable.
     */
    private int currentType = -1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView because initializeView depends on from and vo, and
        // setListener depends on currentType.
        Intent intent = getIntent();
        if (intent.hasExtra("vo")) {
            vo = (GanjiJobAreaVo) intent.getSerializableExtra("vo");
            if (vo != null) {
                resultVo = vo;
                fromtype = vo.fromType;
            }
            currentType = intent.getIntExtra("type", -1);
        }
        // If the extra is missing, from stays 0 and the default work-place title is used.
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", -1);
        }

        isNeedAddressLog = intent.getBooleanExtra(PARAM_IS_NEED_ADDRESS_LOG, false);
        // This is null when the caller did not pass the extra.
        addressLogUserType = intent.getStringExtra(PARAM_ADDRESS_LOG_USER_TYPE);

        setContentView(R.layout.job_activity_area_selector_with_map);
        initializeView();
        setListener();
    }

    private void initializeView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.job_jobmodify_area_selector_headbar);
        mWorkCityLabel = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_city_label);
        mWorkAreaLabel = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_area_label);
        mDetailAddrLabel = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_address_label);
        mWorkCityTxt = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_city_txt);
        mWorkAreaTxt = (IMTextView) findViewById(R.id.job_jobmodify_area_selector_area_txt);
        mDetailAddrTxt = (RegularEditText) findViewById(R.id.job_jobmodify_area_selector_address_txt);

        mDetailAddrTxt.setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
                if (isNeedAddressLog) {
                }
            }
        });

        mWorkCityLabel.setText(getString(R.string.job_work_city) + ":");
        mWorkAreaLabel.setText(getString(R.string.job_work_area) + ":");
        mDetailAddrLabel.setText(getString(R.string.job_work_detail_address) + ":");

        // from is compared against the layout resource ids of the calling screens and against
        // FROM_COMPANY_HOME_TYPE; only the title and labels change between these branches.
        if (from == R.layout.job_company_detail) {
            mHeadBar.setTitle(getString(R.string.job_componey_place));
        } else if (from == R.layout.activity_job_send_invitation) {
            mHeadBar.setTitle(getString(R.string.job_componey_place));
            mWorkCityLabel.setText(getString(R.string.job_invitation_city) + ":");
            mWorkAreaLabel.setText(getString(R.string.job_invitation_area) + ":");
        } else if (from == FROM_COMPANY_HOME_TYPE) {
            mHeadBar.setTitle(getString(R.string.job_componey_place));
            mWorkCityLabel.setText(getString(R.string.job_work_city) + ":");
            mWorkAreaLabel.setText(getString(R.string.job_work_area) + ":");
            mDetailAddrLabel.setText(getString(R.string.job_work_detail_address) + ":");
        } else {
            mHeadBar.setTitle(getString(R.string.job_work_place));
        }
        if (vo != null) {
            mDetailAddrTxt.setText(vo.address);
            // The area text is built as "district-business" when a business id exists, as the
            // district alone when only a district id is positive, and is blank otherwise. For
            // example, district "A" with business "B" shows "A-B".
            if (vo.bussId > 0) {
                mWorkAreaTxt.setText(vo.dispLocalName + "-" + vo.bussName);

            } else {
                if(vo.getDispLocalId()>0){

                    mWorkAreaTxt.setText(vo.dispLocalName);
                }else{
                    mWorkAreaTxt.setText("");
                }
            }

            // currentCityVo is created only when a vo was passed; without one it stays null unless
            // the preference fallback below fills it.
            currentCityVo = new GanjiFilterVo();
            CFLocationBaseService gpsLocationService = Docker.getService(CFLocationBaseService.class);

            // City id 0 means the vo has no city, so the last accurate GPS record is tried next.
            // In that case the id goes in through setmId as well.
            if (vo.getCityId() != 0) {
                currentCityVo.setmId(String.valueOf(vo.getCityId()));
                mWorkCityTxt.setText(vo.cityName);
            } else if (gpsLocationService != null && gpsLocationService.hasGJAccurateRecord()) {
                CFGJLocationInfo location = gpsLocationService.getLastRecord().getGJLocationInfo();
                if(!TextUtils.isEmpty(location.getCityId())) {
                    currentCityVo.setmId(location.getCityId());
                    mWorkCityTxt.setText(location.getCityName());
                }

            }
        }

        // Runs when the city or the area text is still empty after the vo and GPS steps, for
        // example when no vo was given or the vo had no district.
        if (StringUtils.isNullOrEmpty(mWorkCityTxt.getText().toString()) || StringUtils.isNullOrEmpty(mWorkAreaTxt.getText().toString())) {
            String gj_locate_city = SpManager.getSP("ganji.shareInfo").getString("ganji_locate_city");
            String gj_locate_city_id = SpManager.getSP("ganji.shareInfo").getString("ganji_locate_city_id");
            String gj_locate_buss = SpManager.getSP("ganji.shareInfo").getString("gj_locate_buss");
            String gj_locate_buss_id = SpManager.getSP("ganji.shareInfo").getString("gj_locate_buss_id");
            String gj_locate_district = SpManager.getSP("ganji.shareInfo").getString("gj_locate_district");
            String gj_locate_district_id = SpManager.getSP("ganji.shareInfo").getString("gj_locate_district_id");
            double lat = 0, lon = 0;
            // Coordinates come from the location service only when its latitude is positive;
            // otherwise the area keeps 0,0.
            CFLocationBaseService gpsLocationService = Docker.getService(CFLocationBaseService.class);
            if ( gpsLocationService != null && gpsLocationService.getNecessaryLatitude() > 0) {
                lat = gpsLocationService.getNecessaryLatitude();
                lon = gpsLocationService.getNecessaryLongtitude();
            }
            // The cached location is used only when the city, business and district ids are all
            // non-empty. It then replaces both currentCityVo and currentAreaVo and overwrites both
            // texts, including a city already taken from the vo.
            if ((!StringUtils.isNullOrEmpty(gj_locate_city_id)) && (!StringUtils.isNullOrEmpty(gj_locate_buss_id)) && (!StringUtils.isNullOrEmpty(gj_locate_district_id))) {
                currentCityVo = new GanjiFilterVo();
                currentCityVo.setmId(gj_locate_city_id);
                currentAreaVo = new GanjiJobDistrictVo();
                // A non-numeric cached business id is logged and skipped, in the same way as the
                // district id below.
                try {
                    currentAreaVo.setCommerialGroupId(Integer.parseInt(gj_locate_buss_id));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                currentAreaVo.setCommerialGroupName(gj_locate_buss);
                try {
                    Integer id = Integer.parseInt(gj_locate_district_id);
                    currentAreaVo.setDistrictId(id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                currentAreaVo.setDistrictName(gj_locate_district);
                currentAreaVo.setLatitude(lat);
                currentAreaVo.setLongitude(lon);
                mWorkAreaTxt.setText(gj_locate_district + "-" + gj_locate_buss);
                mWorkCityTxt.setText(gj_locate_city);
            }

        }

    }


    private void setListener() {
        mHeadBar.setOnBackClickListener(this);
        mHeadBar.setOnRightBtnClickListener(this);
        // Any type other than 0 enables the city picker, including the default -1.
        if (currentType != CITY_NOT_MODIFY_TYPE) {
            mWorkCityTxt.setOnClickListener(this);
        }

        mWorkAreaTxt.setOnClickListener(this);
    }

    @Override
    public void onBackClick(View view) {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no vo.
        InputTools.hideKeyboard(mDetailAddrTxt);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.job_jobmodify_area_selector_city_txt:
                // Opens the city picker with request code 1; its "city_out" result arrives in
                // onActivityResult.
                GanjiSelectCityActivity.startGanjiSelelctCityActivity(this, 1);
                break;
            case R.id.job_jobmodify_area_selector_area_txt:
                // The city id comes from currentCityVo, or from the last accurate GPS record when
                // that id is empty. A null or non-numeric id makes parseInt throw, which leaves
                // cityId at -1.
                int cityId = -1;
                String cityIdText = currentCityVo != null ? currentCityVo.getmId() : null;
                if(TextUtils.isEmpty(cityIdText)) {
                    CFLocationBaseService gpsLocationService = Docker.getService(CFLocationBaseService.class);
                    if (gpsLocationService != null && gpsLocationService.hasGJAccurateRecord()) {
                        cityIdText = gpsLocationService.getLastRecord().getGJLocationInfo().getCityId();
                    }
                }
                try {
                    cityId = Integer.parseInt(cityIdText);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The district sheet opens only for a positive city id with currentCityVo present;
                // otherwise a failure toast asks the user to pick a city first.
                if(currentCityVo != null  && cityId > 0) {
                    GanjiDistrictActionSheetActivity.start(GanjiAreaSelectorWithMapActivity.this, 1, cityId, RESULT_DISTRICT);
                } else {
                    IMCustomToast.makeText(this, "请选择城市！", IMCustomToast.TYPE_FAIL).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A picker closed without result data changes nothing.
        if (data == null) {
            return;
        }
        Logger.td(getTag(), requestCode, resultCode);
        if (requestCode == 1) {
            City city = (City) data.getSerializableExtra("city_out");
            afterSelectCityEvent(city);
        } else if (requestCode == RESULT_DISTRICT) {
            // The chosen district replaces currentAreaVo entirely. The text shows "district-group"
            // only when the commercial group id is positive.
            if (data.hasExtra("resultVo")) {
                currentAreaVo = (GanjiJobDistrictVo) data.getSerializableExtra("resultVo");
                Logger.td(mTag, JsonUtils.toJson(currentAreaVo));
                if (currentAreaVo.getCommerialGroupId() > 0) {
                    mWorkAreaTxt.setText(currentAreaVo.getDistrictName() + "-" + currentAreaVo.getCommerialGroupName());
                } else {
                    mWorkAreaTxt.setText(currentAreaVo.getDistrictName());
                }
                requestMoveCenter = true;
            }
            // The district sheet may also return a city, which replaces currentCityVo. Unlike
            // afterSelectCityEvent, the area is not cleared here.
            if(data.hasExtra("cityId")){
                currentCityVo = new GanjiFilterVo();
                currentCityVo.setmId(data.getStringExtra("cityId"));
                currentCityVo.setmName(data.getStringExtra("cityName"));
                mWorkCityTxt.setText(currentCityVo.getmName());
            }

        }
    }

    private void afterSelectCityEvent(City city) {
        // A null city leaves the current selection untouched.
        if(city != null) {
            currentCityVo = new GanjiFilterVo();
            currentCityVo.setmId(city.getId());
            currentCityVo.setmName(city.getName());
            mWorkCityTxt.setText(currentCityVo.getmName());
            // Changing the city clears the area both here and in resultVo, so a district from the
            // previous city cannot be submitted with the new city.
            currentAreaVo = null;
            if (resultVo != null) {
                resultVo.setDispLocalId(0);
                resultVo.setDispLocalName("");
                resultVo.setBussId(0);
                resultVo.setBussName("");
            }
            mWorkAreaTxt.setText("");
        }
    }

    @Override
    public void onRightBtnClick(View v) {
        InputTools.hideKeyboard(mDetailAddrTxt);
        // Any exception in the body is only logged and the screen stays open. One example is
        // parseInt failing on a non-numeric city id.
        try {
            final Intent in = this.getIntent();
            if (currentCityVo != null) {
                resultVo.setCityId(Integer.parseInt(currentCityVo.getmId()));
            }
            // Area fields are copied only when an area was chosen in this screen or loaded from
            // preferences. Otherwise resultVo keeps the incoming values, or the zeros set by a
            // city change.
            if (currentAreaVo != null) {
                resultVo.setDispLocalName(currentAreaVo.getDistrictName());
                resultVo.setDispLocalId(currentAreaVo.getDistrictId());
                resultVo.setLatitude(currentAreaVo.getLatitude());
                resultVo.setLongitude(currentAreaVo.getLongitude());
                resultVo.setBussId(currentAreaVo.getCommerialGroupId());
                resultVo.setBussName(currentAreaVo.getCommerialGroupName());
            }
            if (fromtype >= 0) {
                if (!mDetailAddrTxt.getText().toString().equals(resultVo.getAddress())) {
                }
            }
            // The city name is taken from the displayed text, not from currentCityVo.
            resultVo.setCityName(mWorkCityTxt.getText().toString());
            resultVo.setAddress(mDetailAddrTxt.getText().toString());

            // checkWorkPlace receives the address, district id and business id. A non-empty
            // message stops the submission and is shown as a failure toast.
            String errorMsg = GanjiJobPublishParamsCheckUtils.checkWorkPlace(this, resultVo.address, resultVo.dispLocalId, resultVo.bussId);
            if (!TextUtils.isEmpty(errorMsg)) {
                IMCustomToast.makeText(this, errorMsg, IMCustomToast.TYPE_FAIL).show();
                return;
            }

            if (from == FROM_COMPANY_HOME_TYPE) {
                // Builds the company request from resultVo's address, coordinates, city id and
                // district id, with the business id as a string.
                GanjiCompanyInfoVo.Builder builder = new GanjiCompanyInfoVo.Builder();
                Map params = builder.addAddress(resultVo.address).addLongitude(resultVo.longitude)
                        .addLatitude(resultVo.latitude).addCityid(resultVo.cityId).addLocalid(resultVo.dispLocalId)
                        .addSqid(String.valueOf(resultVo.bussId)).build().params();
                // The request runs with a busy indicator, and the subscription is registered with
                // the activity.
                addSubscription(submitForObservableWithBusy(new GanjiCompanySetInfoTask(params))
                        .subscribe(new SimpleSubscriber<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (e instanceof ErrorResult) {
                                    showMsg(((ErrorResult) e).getMsg());
                                } else {
                                    showErrormsg();
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                // Only a success vo closes the screen. A check-result vo shows its
                                // resultmsg, or a generic error when that message is empty, and
                                // leaves the screen open.
                                if (o instanceof GanjiSetCompanySuccessVo) {
                                    String successMsg = ((GanjiSetCompanySuccessVo) o).getMsg();
                                    if (!TextUtils.isEmpty(successMsg)) {
                                        IMCustomToast.makeText(GanjiAreaSelectorWithMapActivity.this, successMsg, IMCustomToast.TYPE_SUCCESS).show();
                                    }
                                    // in is the launching intent, so the caller gets back its
                                    // original extras together with "resultVo".
                                    in.putExtra("resultVo", resultVo);
                                    setResult(RESULT_OK, in);
                                    finish();
                                } else if (o instanceof GanjiCompanyCheckResultVO) {
                                    GanjiCompanyCheckResultVO resultVO = (GanjiCompanyCheckResultVO) o;
                                    if (StringUtils.isEmpty(resultVO.resultmsg)) {
                                        showErrormsg();
                                    } else {
                                        showMsg(resultVO.resultmsg, 3);
                                    }
                                }
                            }
                        }));
            } else {
                // Outside the company home flow, the validated vo is returned without any server
                // call.
                in.putExtra("resultVo", resultVo);
                setResult(RESULT_OK, in);
                finish();
            }
        } catch (Exception e) {
            Logger.td(mTag, e.getMessage());
        }
    }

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

    public static void startForResult(Activity context, GanjiJobAreaVo vo, int type) {
        // This short form passes its third argument on as the request code, and sends type -1 and
        // from 0.
        startForResult(context, vo, -1, 0, type);
    }

    /**
     * The vo, type and from extras set here are the ones onCreate reads back.
     */
    public static void startForResult(Activity context, GanjiJobAreaVo vo, int type, int from, int requestCode) {
        Intent it = new Intent(context, GanjiAreaSelectorWithMapActivity.class);
        it.putExtra("vo", vo);
        it.putExtra("type", type);
        it.putExtra("from", from);
        context.startActivityForResult(it, requestCode);
    }
}
