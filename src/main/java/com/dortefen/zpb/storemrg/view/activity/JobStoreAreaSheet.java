/*
 * Runs a two-pane action sheet for picking a work area: the left list shows the districts of one
 * city, and the right list shows the sub-areas of the tapped district. One shared
 * JobStoreAreaStrTask serves both lists. Its current line picks which list a response fills, and
 * its local city id carries the city id for the left request or the district id for the right
 * request. Tapping a left row clears the right list and re-runs the task for that district.
 * Tapping a right row, or getting an empty right response, puts curreDistrictVo into the launching
 * intent as "resultVo" and finishes with RESULT_OK.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.address.AddressParse;
import com.dortefen.zpb.storemrg.bean.address.JobDistrictVo;
import com.dortefen.zpb.storemrg.net.task.JobStoreAreaStrTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.client.module.number.publish.util.SPManager;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.adapter.JobDistrictSelectorAdapter;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class JobStoreAreaSheet extends BaseActionSheetActivity {

    private JobDistrictSelectorAdapter mDistrictAdapter;
    private JobDistrictSelectorAdapter mAreaAdapter;
    private ListView mDistrictList;
    private ListView mAreaList;
    private LinearLayout myLocalGroup;
    private Button myLocalBtn;
    private JobStoreAreaStrTask zpPublishAreaStrTask;
    /**
     * District picked in the left list; stays null until a left row is tapped, and is the object
     * returned as "resultVo".
     */
    private JobDistrictVo curreDistrictVo = null;
    /**
     * Used only by setSelectedResult; the commercial-group fields are copied only when this is
     * non-blank.
     */
    private String bussName = "";
    private String bussId = "";
    private String disName = "";
    private String disId = "";
    /**
     * Index of the last tapped left row, passed to the left adapter's refresh when right data
     * arrives; -1 before any tap.
     */
    private int mCurrentPosition = -1;
    /**
     * City whose districts fill the left list; 1 when neither "cid" nor "vo" is passed.
     */
    private int cid = 1;
    private int showMyLocal = -1;
    public static final String SHOW_MY_LOCAL = "show_my_local";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("cid")) {
            cid = intent.getIntExtra("cid", 1);
        }

        // Read after "cid", so a "vo" extra wins; for example "cid"=5 with a vo of city 10 leaves
        // cid at 10.
        if (intent.hasExtra("vo")) {
            JobDistrictVo vo = (JobDistrictVo) intent.getSerializableExtra("vo");
            cid = vo.getCityId();
        }

        if (intent.hasExtra(SHOW_MY_LOCAL)) {
            showMyLocal = intent.getIntExtra(SHOW_MY_LOCAL, -1);
        }

        // Must run after cid is set, because init sends the first request with it.
        init();
        TraceHelper.trace(this, "b_store_select_area_page_show", "zp_b_store_select_area", "view", null);
    }

    @Override
    protected int getContentResources() {
        return R.layout.cm_jobstore_area_sheet;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {

    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.Custom;
    }

    @Override
    protected String getDefaultTitleName() {
        return "工作区域";
    }

    private void init() {
        mDistrictList = mContentView
                .findViewById(R.id.job_district_selector_list);
        mAreaList = mContentView.findViewById(R.id.job_area_selector_list);
        myLocalGroup = mContentView.findViewById(R.id.my_local_group);
        myLocalBtn = mContentView.findViewById(R.id.district_local_btn);
        myLocalBtn.setOnClickListener(new ButtonOnClick());
        myLocalGroup.setVisibility(View.GONE);
        // The same instance is reused for both lists, so its current line must be set before every
        // exec.
        zpPublishAreaStrTask = new JobStoreAreaStrTask();
        mDistrictAdapter = new JobDistrictSelectorAdapter<>(this);
        mDistrictList.setAdapter(mDistrictAdapter);
        mDistrictList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                WmdaAgent.onItemClick(parent, view, position, id);
                TraceHelper.trace(JobStoreAreaSheet.this, "b_store_select_area_left_click", "zp_b_store_select_area", "click", null);
                // The right list is emptied before the request so sub-areas of the previously
                // tapped district are not shown while the new ones load.
                JobDistrictVo vo = (JobDistrictVo) mDistrictAdapter.getData().get(position);
                curreDistrictVo = vo;
                mAreaAdapter.setData(new ArrayList<JobDistrictVo>());
                mAreaAdapter.notifyDataSetChanged();

                mCurrentPosition = position;
                zpPublishAreaStrTask.setCurrentLine(JobStoreAreaStrTask.GET_JOB_DISTRICT_LIST_DATA2);
                // The setter named for a city id is given the district id for the second-level
                // request.
                zpPublishAreaStrTask.setLocalCityId(vo.getDistrictId());
                setOnBusy(true);
                getAreaStrTask();
            }

        });
        mAreaAdapter = new JobDistrictSelectorAdapter<>(this);
        mAreaList.setAdapter(mAreaAdapter);
        mAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                WmdaAgent.onItemClick(parent, view, position, id);
                TraceHelper.trace(JobStoreAreaSheet.this, "b_store_select_area_right_click", "zp_b_store_select_area", "click", null);
                JobDistrictVo vo = (JobDistrictVo) mAreaAdapter.getData().get(position);
                // If no left row was tapped, the sub-area fields are skipped and "resultVo"
                // carries null.
                if (vo != null && curreDistrictVo != null) {
                    curreDistrictVo.setLatitude(vo.getLatitude());
                    curreDistrictVo.setLongitude(vo.getLongitude());
                    curreDistrictVo.setCommerialGroupId(vo.getDistrictId());
                    curreDistrictVo.setCommerialGroupName(vo.getDistrictName());
                }

                // The result goes into the launching intent itself, so the caller gets its own
                // extras back next to "resultVo".
                Intent intent = getIntent();
                intent.putExtra("resultVo", curreDistrictVo);
                setResult(RESULT_OK, intent);
                finish();
            }

        });


        // First request: the district list of cid for the left pane.
        zpPublishAreaStrTask.setCurrentLine(JobStoreAreaStrTask.GET_JOB_DISTRICT_LIST_DATA1);
        zpPublishAreaStrTask.setLocalCityId(cid);
        setOnBusy(true);
        getAreaStrTask();

    }

    /**
     * Reads the task's current line when the response arrives, not when exec is called, and routes
     * the parsed string to the left or right loader.
     */
    public void getAreaStrTask() {
        Disposable disposable = zpPublishAreaStrTask
                .exec().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> iBaseResponse) throws Exception {
                        // Busy is cleared on success and on error alike.
                        setOnBusy(false);
                        // A null response or empty data loads nothing, and both lists keep their
                        // contents.
                        if (iBaseResponse != null && !TextUtils.isEmpty(iBaseResponse.getData())) {
                            if (JobStoreAreaStrTask.GET_JOB_DISTRICT_LIST_DATA1
                                    .equals(zpPublishAreaStrTask
                                            .getCurrentLine())) {
                                loadLeftData(iBaseResponse.getData());
                            } else if (JobStoreAreaStrTask.GET_JOB_DISTRICT_LIST_DATA2
                                    .equals(zpPublishAreaStrTask
                                            .getCurrentLine())) {
                                loadRightData(iBaseResponse.getData());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorHelper.showErrorMsg(throwable);
                    }
                });
        // Registered with the base class through addDisposable rather than held in a field.
        addDisposable(disposable);
    }

    public void loadLeftData(String str) {
        ArrayList<JobDistrictVo> dataList = (ArrayList<JobDistrictVo>) AddressParse
                .getDistrictListAnalyzer(str);

        mDistrictAdapter.setData(dataList);
        mDistrictAdapter.notifyDataSetChanged();
    }

    public void loadRightData(String str) {
        ArrayList<JobDistrictVo> dataList = (ArrayList<JobDistrictVo>) AddressParse
                .getDistrictListAnalyzer(str);


        mAreaList.setVisibility(View.VISIBLE);
        // Refreshes the left list for the tapped index so it reflects the district just opened.
        mDistrictAdapter.notifyDataSetChanged(mCurrentPosition);
        // An empty sub-area list means the district is final: with 0 rows the district alone is
        // returned, and with 1 or more rows the user must pick in the right pane.
        if (dataList.size() >= 1) {
            mAreaAdapter.setData(dataList);
            mAreaAdapter.notifyDataSetChanged();
        } else {
            Intent intent = getIntent();
            intent.putExtra("resultVo", curreDistrictVo);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private class ButtonOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            int i = v.getId();
            if (i == R.id.district_local_btn) {
                setSelectedResult();
            }

        }
    }


    /**
     * Builds the result from disName/disId and, when bussName is non-blank, bussName/bussId. It
     * then adds "cityId" and "cityName" from the stored keys "locate_city_id" and "locate_city".
     * disName is reused to hold those two strings, so after this call it no longer holds the
     * district name.
     */
    private void setSelectedResult() {
        if (curreDistrictVo == null) {
            curreDistrictVo = new JobDistrictVo();
        }
        curreDistrictVo.setDistrictName(disName);
        curreDistrictVo.setDistrictId(Integer.parseInt(disId));
        // The empty branch leaves any commercial-group fields already on curreDistrictVo
        // unchanged.
        if (StringUtils.isBlank(bussName) || StringUtils.isEmpty(bussName)) {
        } else {
            curreDistrictVo.setCommerialGroupName(bussName);
            curreDistrictVo.setCommerialGroupId(Integer.parseInt(bussId));
        }
        Intent intent = getIntent();
        intent.putExtra("resultVo", curreDistrictVo);
        disName = SPManager.getSP(this).getString(
                "locate_city_id");
        intent.putExtra("cityId", disName);
        disName = SPManager.getSP(this).getString(
                "locate_city");
        intent.putExtra("cityName", disName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
