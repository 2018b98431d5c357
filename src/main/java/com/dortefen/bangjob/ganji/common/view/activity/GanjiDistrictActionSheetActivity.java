/*
 * Lets the user pick a work district in two levels and returns it to the caller as a
 * GanjiJobDistrictVo under "resultVo". The city id comes from the "cid" or "vo" extra and drives a
 * first GanjiWorkDistrictsForMapTask load with district id -1. Tapping a first-level row reloads
 * with that row's id. The second-level result then either fills the right list or, when it has one
 * item or none, finishes at once. curreDistrictVo is the shared object that each of these paths
 * fills and returns. A separate button, shown only when a located district is stored in shared
 * preferences, returns that stored location plus the city id and name instead.
 */
package com.dortefen.bangjob.ganji.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.task.GanjiWorkDistrictsForMapTask;
import com.dortefen.bangjob.ganji.common.view.activity.adapter.GanjiDistrictSelectorAdapter;
import com.dortefen.bangjob.ganji.common.vo.GanjiJobDistrictVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 工作区域下两级选择
 */
public class GanjiDistrictActionSheetActivity extends BaseActionSheetActivity {
    /**
     * Intent key for an int; a value of zero or more makes init try to show the my-location
     * button, while the default -1 keeps it hidden.
     */
    public final static String SHOW_MY_LOCAL = "show_my_local";

    /*
    * 一级目录列表
    * */
    private IMListView mDistrictList;

    /*
    * 二级区域列表
    * */
    private IMListView mAreaList;

    private GanjiDistrictSelectorAdapter mAreaAdapter;

    private GanjiDistrictSelectorAdapter mDistrictAdapter;

    /**
     * The first-level district last tapped, which area clicks add coordinates and a commercial
     * group to before it is returned as "resultVo"; null until a row is tapped or the location
     * button is used.
     */
    private GanjiJobDistrictVo curreDistrictVo = null;

    /**
     * Located commercial area and district, read from shared preferences in setMylocal; they stay
     * empty unless a location is known.
     */
    private String bussName = "";

    private String bussId = "";

    /**
     * setSelectedResult overwrites disName and disId with the located city name and id just before
     * returning them.
     */
    private String disName = "";

    private String disId = "";

    /**
     * Row of the first-level list last tapped, passed to the adapter when second-level data
     * arrives; -1 before any tap.
     */
    private int mCurrentPosition = -1;

    //我的基站区域
    private LinearLayout myLocalGroup;

    private IMButton myLocalBtn;

    /**
     * City id as text for the task; "1" when neither "cid" nor "vo" is given.
     */
    private String cid = "1";

    private int showMyLocal = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("cid")) {
            // Stored as text, so an extra of 5 becomes "5".
            cid = intent.getIntExtra("cid", 1) + "";
        }
        // Read after "cid", so a "vo" extra wins: cid 5 with a vo whose city is 12 loads city 12.
        if (intent.hasExtra("vo")) {
            cid = ((GanjiJobDistrictVo) intent.getSerializableExtra("vo")).getCityId() + "";
        }
        if (intent.hasExtra(SHOW_MY_LOCAL)) {
            showMyLocal = intent.getIntExtra(SHOW_MY_LOCAL, -1);
        }
        // init must run after cid and showMyLocal are set, since it starts the first-level load.
        init();
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.Custom;
    }


    private void init() {
        mDistrictList = (IMListView) mContentView.findViewById(R.id.job_district_selector_list);
        mAreaList = (IMListView) mContentView.findViewById(R.id.job_area_selector_list);
        myLocalGroup = (LinearLayout) mContentView.findViewById(R.id.my_local_group);
        myLocalBtn = (IMButton) mContentView.findViewById(R.id.district_local_btn);
        myLocalBtn.setOnClickListener(new ButtonOnClick());
        // Even when requested, setMylocal may still hide the row if nothing was located.
        if (showMyLocal >= 0) {
            setMylocal();
        } else {
            myLocalGroup.setVisibility(View.GONE);
        }
        mDistrictAdapter = new GanjiDistrictSelectorAdapter<GanjiJobDistrictVo>(this);
        mDistrictList.setAdapter(mDistrictAdapter);
        mDistrictList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GanjiJobDistrictVo vo = (GanjiJobDistrictVo) mDistrictAdapter.getData().get(position);
                curreDistrictVo = vo;
                // The right list is emptied before the new load, so areas of the previously tapped
                // district cannot be tapped while the request runs.
                mAreaAdapter.setData(new ArrayList<GanjiJobDistrictVo>());
                mAreaAdapter.notifyDataSetChanged();
                mCurrentPosition = position;
                // curreDistrictVo and mCurrentPosition are set before the load because the
                // second-level response reads both.
                initDIstrictData(cid, vo.getDistrictId());
            }
        });
        mAreaAdapter = new GanjiDistrictSelectorAdapter<GanjiJobDistrictVo>(this);
        mAreaList.setAdapter(mAreaAdapter);
        mAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                GanjiJobDistrictVo vo = (GanjiJobDistrictVo) mAreaAdapter.getData().get(position);
                if (vo != null) {
                    // curreDistrictVo is non-null here, since area rows only arrive after a
                    // first-level tap has set it.
                    curreDistrictVo.setLatitude(vo.getLatitude());
                    curreDistrictVo.setLongitude(vo.getLongitude());
                    // The area's own district id and name become the commercial group, so the
                    // result keeps the first-level district and adds the area beneath it.
                    curreDistrictVo.setCommerialGroupId(vo.getDistrictId());
                    curreDistrictVo.setCommerialGroupName(vo.getDistrictName());
                }
                // The launching intent is reused as the result, so its original extras go back
                // alongside "resultVo".
                Intent intent = getIntent();
                intent.putExtra("resultVo", curreDistrictVo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // -1 requests the top-level districts of the city.
        initDIstrictData(cid, -1);
    }

    /**
     * Loads the districts of cityId under districtId (-1 for the top level) with a busy indicator,
     * delivers on the main thread and registers the subscription with addSubscription.
     */
    private void initDIstrictData(String cityId, final int districtId) {
        GanjiWorkDistrictsForMapTask mTask = new GanjiWorkDistrictsForMapTask(cityId, districtId);
        Subscription subscription = submitForObservableWithBusy(mTask)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<GanjiJobDistrictVo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An ErrorResult shows its own message; any other failure shows the
                        // generic server-data error text.
                        if (e instanceof ErrorResult) {
                            IMCustomToast imCustomToast = IMCustomToast.makeText(GanjiDistrictActionSheetActivity.this,
                                    ((ErrorResult) e).getMsg(), IMCustomToast.TYPE_FAIL);
                            imCustomToast.show();
                        } else {
                            IMCustomToast imCustomToast = IMCustomToast.makeText(GanjiDistrictActionSheetActivity.this,
                                    ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA), IMCustomToast.TYPE_FAIL);
                            imCustomToast.show();
                        }
                    }

                    @Override
                    public void onNext(ArrayList<GanjiJobDistrictVo> districtVos) {
                        super.onNext(districtVos);
                        // districtId is the final parameter captured by this subscriber, so each
                        // response is routed by the request that made it, not by later taps.
                        if (districtId == -1) {//一级目录
                            mDistrictAdapter.setData(districtVos);
                            mDistrictAdapter.notifyDataSetChanged();
                        } else {//二级目录
                            mAreaList.setVisibility(View.VISIBLE);
                            //只有多于一项时才展示二级列表，否则直接返回结果
                            mDistrictAdapter.notifyDataSetChanged(mCurrentPosition);
                            // For example, one area or an empty list returns the tapped district
                            // without a commercial group, while three areas fill the right list.
                            if (districtVos.size() > 1) {
                                mAreaAdapter.setData(districtVos);
                                mAreaAdapter.notifyDataSetChanged();
                            } else {
                                Intent intent = getIntent();
                                intent.putExtra("resultVo", curreDistrictVo);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    private class ButtonOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.district_local_btn:
                    // 选择我的基站
                    setSelectedResult();
                    break;
            }
        }
    }

    private void setMylocal() {
        // The row starts hidden; both coordinates must be above zero to count as located, so a
        // zero or negative value leaves it hidden.
        myLocalGroup.setVisibility(View.GONE);
        //已定位时读取定位到的区域和商圈
        if (Docker.getService(CFLocationBaseService.class).getLatitude() > 0 && Docker.getService(CFLocationBaseService.class).getLongtitude() > 0) {
            bussName = SpManager.getSP("ganji.shareInfo").getString("gj_locate_buss");
            bussId = SpManager.getSP("ganji.shareInfo").getString("gj_locate_buss_id");
            disName = SpManager.getSP("ganji.shareInfo").getString("gj_locate_district");
            disId = SpManager.getSP("ganji.shareInfo").getString("gj_locate_district_id");
            // The button appears only for a non-blank district name, and the commercial area is
            // added after a dash when it is also non-blank.
            if (!(StringUtils.isBlank(disName) || StringUtils.isEmpty(disName))) {
                myLocalGroup.setVisibility(View.VISIBLE);
                if (!(StringUtils.isBlank(bussName) || StringUtils.isEmpty(bussName))) {
                    myLocalBtn.setText(getString(R.string.my_district_local) + "：" + disName + "-" + bussName);
                } else {
                    myLocalBtn.setText(getString(R.string.my_district_local) + "：" + disName);
                }
            }

        }
    }


    /**
     * 选择当前基站
     */

    private void setSelectedResult() {
        // A fresh vo is made when no first-level row was tapped; otherwise the tapped vo receives
        // the located values.
        if (curreDistrictVo == null) {
            curreDistrictVo = new GanjiJobDistrictVo();
        }
        curreDistrictVo.setDistrictName(disName);
        try {

            // A non-numeric or empty disId is logged and the vo keeps its previous district id.
            curreDistrictVo.setDistrictId(Integer.parseInt(disId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        curreDistrictVo.setLongitude(Docker.getService(CFLocationBaseService.class).getLongtitude());
        curreDistrictVo.setLatitude(Docker.getService(CFLocationBaseService.class).getLatitude());
        // The commercial group is set only for a non-blank located area name.
        if (!(StringUtils.isBlank(bussName) || StringUtils.isEmpty(bussName))) {
            curreDistrictVo.setCommerialGroupName(bussName);
            // A bussId that is not numeric is logged and skipped, in the same way as disId.
            try {
                curreDistrictVo.setCommerialGroupId(Integer.parseInt(bussId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Intent intent = getIntent();
        // disId and disName now hold the city id and name, which go back as the string extras
        // "cityId" and "cityName".
        disId = SpManager.getSP("ganji.shareInfo").getString("ganji_locate_city_id");
        disName = SpManager.getSP("ganji.shareInfo").getString("ganji_locate_city");
        intent.putExtra("resultVo", curreDistrictVo);
        intent.putExtra("cityId", disId);
        intent.putExtra("cityName", disName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * showMyLocal is always passed, but cid only when positive, so 0 or below lets onCreate fall
     * back to city "1".
     */
    public static void start(BaseActivity pActivity, int showMyLocal, int cid, int requestCode) {
        Intent pIntent = new Intent(pActivity, GanjiDistrictActionSheetActivity.class);
        pIntent.putExtra(GanjiDistrictActionSheetActivity.SHOW_MY_LOCAL, showMyLocal);
        if (cid > 0) {
            pIntent.putExtra("cid", cid);
        }
        pActivity.startActivityForResult(pIntent, requestCode, false);
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet viewActionSheet) {

    }

    @Override
    protected int getContentResources() {
        return R.layout.district_action_sheet_layout;
    }

    @Override
    protected String getDefaultTitleName() {
        return "工作区域";
    }
}
