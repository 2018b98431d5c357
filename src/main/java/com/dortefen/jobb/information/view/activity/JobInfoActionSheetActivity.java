/*
 * Lets the user pick a work district and then an area inside it for one city, shown as two lists
 * in a custom action sheet, and returns the pick as a JobDistrictVo under the "resultVo" extra.
 * onCreate reads the city id, then init wires both lists and requests the city's districts. A
 * district tap requests its areas through the same getAreaStrTask, whose callback sends the reply
 * to loadLeftData or loadRightData by the task's current line. curreDistrictVo is the shared
 * state: it is set on a district tap, filled with area fields on an area tap, and sent back on
 * finish. The result is written into the launching intent itself, so extras the caller passed come
 * back with it.
 */
package com.dortefen.jobb.information.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.BaseActionSheetActivity;
import com.dortefen.jobb.information.task.ZpBAreaStrTask;
import com.dortefen.client.module.number.publish.bean.address.AddressParse;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.jobb.information.utils.SPUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.number.publish.view.adapter.JobDistrictSelectorAdapter;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.client.module.number.publish.bean.address.JobDistrictVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class JobInfoActionSheetActivity extends BaseActionSheetActivity {

    public static final String SHOW_MY_LOCAL = "show_my_local";

    private ListView mDistrictList;
    private ListView mAreaList;
    private JobDistrictSelectorAdapter mDistrictAdapter;
    private JobDistrictSelectorAdapter mAreaAdapter;
    /**
     * District chosen in the left list; null until a district row is tapped or setSelectedResult
     * creates one.
     */
    private JobDistrictVo curreDistrictVo = null;
    private String bussName = "";
    private String bussId = "";
    private String disName = "";
    private String disId = "";
    private LinearLayout myLocalGroup;
    private Button myLocalBtn;
    /**
     * Row index of the last tapped district, handed to the district adapter when its areas arrive;
     * -1 before any tap.
     */
    private int mCurrentPosition = -1;
    private ZpBAreaStrTask mBAreaStrTask;
    /**
     * City whose districts are loaded first; defaults to 1 when the intent carries neither "cid"
     * nor "vo".
     */
    private int cid = 1;
    private int showMyLocal = -1;


    @Override
    protected int getContentResources() {
        return R.layout.zpb_information_action_sheet_layout;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The portrait lock is applied on every API level except 26 and 27 (Android 8.0 and 8.1),
        // where the orientation is left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent = getIntent();
        if (intent.hasExtra("cid")) {
            cid = intent.getIntExtra("cid", 1);
        }
        // A "vo" extra wins over "cid" because it is read second: with cid 5 and a vo whose city
        // id is 7, the districts of city 7 load.
        if (intent.hasExtra("vo")) {
            cid = ((JobDistrictVo) intent.getSerializableExtra("vo")).getCityId();
        }
        if (intent.hasExtra(SHOW_MY_LOCAL)) {
            showMyLocal = intent.getIntExtra(SHOW_MY_LOCAL, -1);
        }
        init();
        ZpTrace.build(this, "company_area_show", "zp_b_corporate_information")
                .trace();
    }

    private void init() {
        mDistrictList = (ListView) mContentView.findViewById(R.id.job_district_selector_list);
        mAreaList = (ListView) mContentView.findViewById(R.id.job_area_selector_list);
        myLocalGroup = (LinearLayout) mContentView.findViewById(R.id.my_local_group);
        myLocalBtn = (Button) mContentView.findViewById(R.id.district_local_btn);
        myLocalBtn.setOnClickListener(new ButtonOnClick());
        // Hidden on start; its button returns the district built by setSelectedResult.
        myLocalGroup.setVisibility(View.GONE);

        mDistrictAdapter = new JobDistrictSelectorAdapter<JobDistrictVo>(this);
        mDistrictList.setAdapter(mDistrictAdapter);
        mDistrictList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                WmdaAgent.onItemClick(adapterView, view, i, l);
                JobDistrictVo vo = (JobDistrictVo) mDistrictAdapter.getData().get(i);
                curreDistrictVo = vo;
                // The area list is emptied before the request so areas of the previously tapped
                // district are neither shown nor tappable while the new ones load.
                mAreaAdapter.setData(new ArrayList<JobDistrictVo>());
                mAreaAdapter.notifyDataSetChanged();
                mCurrentPosition = i;
                setOnBusy(true);
                // DATA2 marks the request so the shared callback sends the reply to loadRightData.
                getAreaStrTask(vo.getDistrictId(), ZpBAreaStrTask.GET_JOB_DISTRICT_LIST_DATA2);
            }
        });

        mAreaAdapter = new JobDistrictSelectorAdapter<JobDistrictVo>(this);
        mAreaList.setAdapter(mAreaAdapter);
        mAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                WmdaAgent.onItemClick(adapterView, view, i, l);
                JobDistrictVo vo = (JobDistrictVo) mAreaAdapter.getData().get(i);
                if (vo != null) {
                    // The area's coordinates and id/name are copied onto the chosen district as
                    // its commercial group; the district's own id and name stay unchanged.
                    curreDistrictVo.setLatitude(vo.getLatitude());
                    curreDistrictVo.setLongitude(vo.getLongitude());
                    curreDistrictVo.setCommerialGroupId(vo.getDistrictId());
                    curreDistrictVo.setCommerialGroupName(vo.getDistrictName());
                }
                // The result goes into the launching intent rather than a new one, so the caller
                // receives its own extras back plus "resultVo".
                Intent re = getIntent();
                re.putExtra("resultVo", curreDistrictVo);
                setResult(RESULT_OK, re);
                finish();
            }
        });
        // 加载当前城市的地区列表
        setOnBusy(true);
        // DATA1 routes this first reply to loadLeftData; the busy state set above is cleared in
        // either callback.
        getAreaStrTask(cid, ZpBAreaStrTask.GET_JOB_DISTRICT_LIST_DATA1);
    }


    /**
     * 请求地区列表
     *
     * @param cityId
     * @param currLine
     */
    public void getAreaStrTask(int cityId, String currLine) {
        // Each call replaces mBAreaStrTask, and the success callback reads the current line from
        // that field when the reply arrives, so it follows the most recently started request.
        mBAreaStrTask = new ZpBAreaStrTask();
        mBAreaStrTask.setLocalCityId(cityId);
        mBAreaStrTask.setCurrentLine(currLine);
        addDisposable(mBAreaStrTask.method("POST")
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        setOnBusy(false);
                        // A null reply or empty data clears the busy state and leaves both lists
                        // as they are.
                        if (response == null || TextUtils.isEmpty(response.getData())) {
                            return;
                        }
                        if (ZpBAreaStrTask.GET_JOB_DISTRICT_LIST_DATA1.equals(mBAreaStrTask.getCurrentLine())) {
                            loadLeftData(response.getData());
                        } else if (ZpBAreaStrTask.GET_JOB_DISTRICT_LIST_DATA2.equals(mBAreaStrTask.getCurrentLine())) {
                            loadRightData(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        // On failure only an error message is shown; the lists keep their previous
                        // content.
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));
    }


    public void loadLeftData(String result) {
        // Replaces the whole district list with the parsed reply.
        ArrayList<JobDistrictVo> items = AddressParse.getDistrictListAnalyzer(result);
        mDistrictAdapter.setData(items);
        mDistrictAdapter.notifyDataSetChanged();
    }

    public void loadRightData(String result) {
        ArrayList<JobDistrictVo> items = AddressParse.getDistrictListAnalyzer(result);
        mAreaList.setVisibility(View.VISIBLE);
        // Passes the tapped district's row index to the adapter's notifyDataSetChanged overload.
        mDistrictAdapter.notifyDataSetChanged(mCurrentPosition);
        // A district with no areas ends the selection at once: the district alone is returned,
        // with no commercial group set.
        if (items.size() >= 1) {
            mAreaAdapter.setData(items);
            mAreaAdapter.notifyDataSetChanged();
        } else {
            Intent re = getIntent();
            re.putExtra("resultVo", curreDistrictVo);
            setResult(RESULT_OK, re);
            finish();
        }
    }

    /**
     * Builds the result from the disName, disId, bussName and bussId fields, creating a
     * JobDistrictVo when no district was tapped; the commercial group is set only when bussName is
     * neither blank nor empty.
     */
    private void setSelectedResult() {
        if (curreDistrictVo == null) {
            curreDistrictVo = new JobDistrictVo();
        }
        curreDistrictVo.setDistrictName(disName);
        curreDistrictVo.setDistrictId(NumberUtils.parseInt(disId));
        if (!(StringUtils.isBlank(bussName) || StringUtils.isEmpty(bussName))) {
            curreDistrictVo.setCommerialGroupName(bussName);
            curreDistrictVo.setCommerialGroupId(NumberUtils.parseInt(bussId));
        }
        Intent re = getIntent();
        re.putExtra("resultVo", curreDistrictVo);
        // disName is reused as a scratch variable: after its district name is copied into the vo,
        // it is overwritten with the stored locate city id and then with the stored city name,
        // which go out as "cityId" and "cityName".
        disName = SPUtils.getInstance().getString("locate_city_id");
        re.putExtra("cityId", disName);
        disName = SPUtils.getInstance().getString("locate_city");
        re.putExtra("cityName", disName);
        setResult(RESULT_OK, re);
        finish();
    }

    private class ButtonOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            // Only the locate button is handled; other views given this listener do nothing.
            if (v.getId() == R.id.district_local_btn) {
                setSelectedResult();
            }
        }
    }


}
