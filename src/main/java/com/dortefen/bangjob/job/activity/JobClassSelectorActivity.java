/*
 * Lets the user pick a job class from a two-level list in an action sheet. The first level is
 * requested on create; picking a first-level row stores its position and requests the second level
 * by that item's id. Picking a second-level row puts the chosen JobClassVo in the "resultVo" extra
 * of the launching intent, returns RESULT_OK and finishes. Both requests report back through
 * onResponse, keyed by action name.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.doublelist.DoubleListActionSheet;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.proxy.JobClassSelectorProxy;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.constant.JobClassVo;

import java.util.ArrayList;

/**
 * <p>描述：岗位类别选择</p>
 */
public class JobClassSelectorActivity extends BaseActionSheetActivity {

    private JobClassSelectorProxy mProxy;
    private ArrayList<JobClassVo> data1, data2;

    private DoubleListActionSheet mActionSheet;
    /**
     * Index of the last first-level pick, -1 before any pick; it is passed back to the sheet when
     * the second level arrives.
     */
    private int mCurrentPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mProxy = new JobClassSelectorProxy(getProxyCallbackHandler());
        mProxy.initData();
        setOnBusy(true);
    }

    @Override
    protected void onResponse(ProxyEntity response) {
        // Busy state is cleared on every response; on error the payload's text is shown as a
        // toast, which requires the payload to be non-null.
        setOnBusy(false);
        if (response.getErrorCode() != 0) {
            IMCustomToast.makeText(this, response.getData().toString(), IMCustomToast.TYPE_FAIL).show();
            return;
        }

        // Both branches use mActionSheet, so onCreateActionSheet must have run before any response
        // is handled.
        if (response.getAction().equals("get_job_class_list_data1")) {
            data1 = (ArrayList<JobClassVo>) response.getData();
            mActionSheet.loadListData1(data1);
        } else if (response.getAction().equals("get_job_class_list_data2")) {
            mActionSheet.loadListData1(mCurrentPosition);
            data2 = (ArrayList<JobClassVo>) response.getData();
            mActionSheet.loadListData2(data2);
        }
    }


    @Override
    protected String getDefaultTitleName() {
        return "职位类别";
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.TwoList;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        mActionSheet = (DoubleListActionSheet) actionSheet;
        mActionSheet.setOnActionSheetListener(mOnActionSheetListener);
        mActionSheet.setDisplayField("jobTypeContent");
    }


    private DoubleListActionSheet.OnActionSheetListener mOnActionSheetListener = new
            DoubleListActionSheet.OnActionSheetListener() {


        @Override
        public void onFirstResult(int which) {
            // Picks made before the first-level data has arrived are ignored.
            if (data1 == null) {
                return;
            }
            mCurrentPosition = which;
            JobClassVo classVo = data1.get(which);
            mProxy.initClassData(classVo.getId(), "get_job_class_list_data2");
            setOnBusy(true);
        }

        @Override
        public void onSecondResult(int which) {
            if (data2 == null) {
                return;
            }

            JobClassVo classVo = data2.get(which);
            Intent mIntent = getIntent();
            // The chosen item is added to this activity's own launching intent, which is then
            // handed back to the caller as the result.
            mIntent.putExtra("resultVo", classVo);
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProxy.destroy();
    }

}
