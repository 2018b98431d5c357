/*
 * Presents an action sheet for picking a work area in two steps: districts of a city in the left
 * list, then business areas of the chosen district in the right list. Both loads reuse one
 * ZpPublishAreaStrTask. Its current line is DATA1 with the city id for the first load, and DATA2
 * with the district id after each left click. getAreaStrTask's handler reads that line when a
 * response arrives to decide which list to fill. The chosen district, plus the picked area's
 * coordinates and group id and name, goes back to the caller as resultVo with RESULT_OK. A
 * district with no areas is returned at once.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.address.AddressParse;
import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishAreaStrTask;
import com.dortefen.client.module.number.publish.util.SPManager;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.number.publish.view.adapter.JobDistrictSelectorAdapter;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class PublishActionSheetActivity extends BaseActionSheetActivity {

    private ListView mDistrictList;
    private ListView mAreaList;
    private JobDistrictSelectorAdapter mDistrictAdapter;
    private JobDistrictSelectorAdapter mAreaAdapter;
    /**
     * Set on each left click; the right-list click and the empty-area path both return this
     * object.
     */
    private JobDistrictVo curreDistrictVo = null;
    private String bussName = "", bussId = "";
    private String disName = "", disId = "";
    
    private ZpPublishAreaStrTask zpPublishAreaStrTask;
    /**
     * Defaults to 1; a "vo" extra is read after "cid", so its city id wins when both are present.
     */
    private int cid = 1;
    /**
     * Stays -1 until the first left click; loadRightData passes it to the district adapter.
     */
    private int mCurrentPosition = -1;
    private LinearLayout myLocalGroup;
    private Button myLocalBtn;
    /**
     * Read from the intent, though init hides the local group regardless of its value.
     */
    private int showMyLocal = -1;
    public static final String SHOW_MY_LOCAL = "show_my_local";
    /**
     * Content comes from getContentResources, so nothing is added to the sheet here.
     */
    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("cid")) {
            cid = intent.getIntExtra("cid", 1);
        }
        if (intent.hasExtra("vo")) {
            JobDistrictVo jobDistrictVo = (JobDistrictVo) intent.getSerializableExtra("vo");
            cid = jobDistrictVo.getCityId();
        }
        if(intent.hasExtra(SHOW_MY_LOCAL)){
            showMyLocal = intent.getIntExtra(SHOW_MY_LOCAL,-1);
        }
        init();
        ZpNumberPublish.trace(this, "zp_publish_select_area_page_show", "job_select_area", "pageshow", null);
    }

    /**
     * 初始化
     */
    private void init() {
        mDistrictList = mContentView.findViewById(R.id.job_district_selector_list);
        mAreaList = mContentView.findViewById(R.id.job_area_selector_list);
        myLocalGroup = mContentView.findViewById(R.id.my_local_group);
        myLocalBtn = mContentView.findViewById(R.id.district_local_btn);
        // The local button leads to setSelectedResult through ButtonOnClick; its group starts
        // hidden.
        myLocalBtn.setOnClickListener(new ButtonOnClick());
        myLocalGroup.setVisibility(View.GONE);
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(12);
        // Without command 12, neither adapter is created and no load starts.
        if (reqCmd == null) {
            return;
        }
        zpPublishAreaStrTask = new ZpPublishAreaStrTask(reqCmd.reqUrl, reqCmd.reqParam);
        mDistrictAdapter = new JobDistrictSelectorAdapter(this);
        mDistrictList.setAdapter(mDistrictAdapter);
        mDistrictList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                WmdaAgent.onItemClick(adapterView, view, position, l);
                ZpNumberPublish.trace(PublishActionSheetActivity.this, "zp_publish_select_area_left_click", "job_select_area", "click", null);
                JobDistrictVo item = (JobDistrictVo) mDistrictAdapter.getData().get(position);
                curreDistrictVo = item;
                // The right list is emptied first so areas of the previously chosen district do
                // not show while the new ones load.
                mAreaAdapter.setData(new ArrayList<JobDistrictVo>());
                mAreaAdapter.notifyDataSetChanged();
                mCurrentPosition = position;
                // The line must be switched before the request, since the shared result handler
                // branches on it.
                zpPublishAreaStrTask.setCurrentLine(ZpPublishAreaStrTask.GET_JOB_DISTRICT_LIST_DATA2);
                zpPublishAreaStrTask.setLocalCityId(item.getDistrictId());
                PublishActionSheetActivity.this.setOnBusy(true);
                getAreaStrTask();
            }
        });
        mAreaAdapter = new JobDistrictSelectorAdapter(this);
        mAreaList.setAdapter(mAreaAdapter);
        mAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                WmdaAgent.onItemClick(adapterView, view, position, l);
                ZpNumberPublish.trace(PublishActionSheetActivity.this, "zp_publish_select_area_right_click", "job_select_area", "click", null);
                JobDistrictVo item = (JobDistrictVo) mAreaAdapter.getData().get(position);
                // With a null area item, the district goes back without coordinates or group
                // fields.
                if (item != null) {
                    curreDistrictVo.setLatitude(item.getLatitude());
                    curreDistrictVo.setLongitude(item.getLongitude());
                    curreDistrictVo.setCommerialGroupId(item.getDistrictId());
                    curreDistrictVo.setCommerialGroupName(item.getDistrictName());
                }
                // The launching intent is reused as the result, so its original extras return to
                // the caller as well.
                Intent intent = getIntent();
                intent.putExtra("resultVo", curreDistrictVo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The request method is set once here; later left clicks change only the line and the id.
        zpPublishAreaStrTask.setCurrentLine(ZpPublishAreaStrTask.GET_JOB_DISTRICT_LIST_DATA1);
        zpPublishAreaStrTask.setLocalCityId(cid);
        zpPublishAreaStrTask.method(reqCmd.reqMethod);
        this.setOnBusy(true);
        getAreaStrTask();

    }

    @Override
    protected int getContentResources() {
        return R.layout.cm_number_publish_action_sheet_layout;
    }

    public void getAreaStrTask() {
        // Each call subscribes to a fresh exec of the same task object and registers it with
        // addDisposable.
        addDisposable(zpPublishAreaStrTask.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<String>>() {
            @Override
            public void accept(IBaseResponse<String> result) throws Exception {
                PublishActionSheetActivity.this.setOnBusy(false);
                // An empty or missing payload only clears busy; neither list changes.
                if (result == null || TextUtils.isEmpty(result.getData())) {
                    return;
                }

                if (ZpPublishAreaStrTask.GET_JOB_DISTRICT_LIST_DATA1.equals(zpPublishAreaStrTask.getCurrentLine())) {
                    loadLeftData(result.getData());
                } else if (ZpPublishAreaStrTask.GET_JOB_DISTRICT_LIST_DATA2.equals(zpPublishAreaStrTask.getCurrentLine())) {
                    loadRightData(result.getData());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                PublishActionSheetActivity.this.setOnBusy(false);

            }
        }));
    }

    /**
     *加载左侧列表
     */
    public void loadLeftData(String data) {

        // Parses the raw string response into district objects for the left adapter.
        ArrayList<JobDistrictVo> districtList = AddressParse.getDistrictListAnalyzer(data);
        mDistrictAdapter.setData(districtList);
        mDistrictAdapter.notifyDataSetChanged();
    }

    /**
     * 加载右侧列表
     */
    public void loadRightData(String data) {
        ArrayList<JobDistrictVo> areaList = AddressParse.getDistrictListAnalyzer(data);
        mAreaList.setVisibility(View.VISIBLE);
        mDistrictAdapter.notifyDataSetChanged(mCurrentPosition);
        // For example, a district whose response parses to 0 areas skips the right list and is
        // returned with only the district data.
        if (areaList.size() >= 1) {
            mAreaAdapter.setData(areaList);
            mAreaAdapter.notifyDataSetChanged();
        } else {
            //当区域下没有商圈的时候直接返回结果界面，让用户使用区域的经纬度为自己的经纬度
            Intent intent = getIntent();
            intent.putExtra("resultVo", curreDistrictVo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Builds the result from disName, disId, bussName and bussId, creating an empty JobDistrictVo
     * when no district was clicked. disName is then reused to carry the stored city id and city
     * name into the extras, so it no longer holds the district name afterwards.
     */
    private void setSelectedResult(){
        if ( curreDistrictVo == null ){
            curreDistrictVo = new JobDistrictVo();
        }
        curreDistrictVo.setDistrictName(disName);
        curreDistrictVo.setDistrictId(Integer.parseInt(disId));
        // Business area fields are copied only when bussName contains non-blank text.
        if (!StringUtils.isBlank(bussName) && !StringUtils.isEmpty(bussName)) {
            curreDistrictVo.setCommerialGroupName(bussName);
            curreDistrictVo.setCommerialGroupId(Integer.parseInt(bussId));
        }
        Intent intent = getIntent();
        intent.putExtra("resultVo", curreDistrictVo);
        disName = SPManager.getSP(this).getString("locate_city_id");
        intent.putExtra("cityId", disName);
        disName = SPManager.getSP(this).getString("locate_city");
        intent.putExtra("cityName", disName);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.Custom;
    }

    @Override
    protected String getDefaultTitleName() {
        // Title shown on the sheet.
        return "工作区域";
    }
    /**
     * Handles clicks for the district_local_btn only; other view ids are ignored.
     */
    private class ButtonOnClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            if (v.getId() == R.id.district_local_btn) {
                setSelectedResult();
            }

        }
    }
}
