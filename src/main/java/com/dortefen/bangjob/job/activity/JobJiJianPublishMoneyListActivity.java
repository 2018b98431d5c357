/*
 * Shows a single-choice salary list as an action sheet and returns the chosen salary to the
 * caller. onCreate reads the salary list and the preselected id from the launch intent. formatData
 * fills each item's display text, and getCurrentPos finds the row to preselect. The sheet shows
 * the salaryDisplay field that formatData fills. A tap puts the chosen JobSalaryVo into the result
 * under both "resultInfo" and "vo", sets RESULT_OK and finishes.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.constant.JobSalaryVo;

import java.util.ArrayList;

public class JobJiJianPublishMoneyListActivity extends BaseActionSheetActivity {
    public static final String INITIAL_VALUE = "initial_Value";
    private SingleListActionSheet mActionSheet;

    /**
     * Sends the picked row back as the result. getIntent() returns the same Intent object on each
     * call, so the extras added here travel with the intent passed to setResult.
     */
    private SingleListActionSheet.OnActionSheetListener mSingleOnActionSheetListener = new SingleListActionSheet.OnActionSheetListener() {

        @Override
        public void onItemClick(int pos) {
            JobSalaryVo vo = moneyListData.get(pos);

            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("resultInfo", vo);
            bundle.putSerializable("vo", vo);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }
    };

    private ArrayList<JobSalaryVo> moneyListData;
    private String selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The list arrives as a Serializable extra under "moneyListData". A missing extra leaves
        // it null, and then nothing is loaded.
        moneyListData = (ArrayList<JobSalaryVo>) bundle.getSerializable("moneyListData");
        if(getIntent().hasExtra(INITIAL_VALUE)){
            selectedId = getIntent().getStringExtra(INITIAL_VALUE);
        }
        // The list is loaded only if onCreateActionSheet has already assigned mActionSheet.
        // formatData must run first, because the sheet displays the salaryDisplay field it fills.
        if (moneyListData != null && mActionSheet != null) {
            formatData();
            mActionSheet.loadListData(moneyListData, getCurrentPos());
        }
    }

    /**
     * Sets each item's display text. "面议" is kept as it is, and any other salary string gets "/月"
     * appended, so "3000-5000" becomes "3000-5000/月". Null items and items with no salary string
     * are skipped.
     */
    private void formatData() {
        if (moneyListData == null) {
            return;
        }
        for (int i = 0; i < moneyListData.size(); i++) {
            JobSalaryVo vo = moneyListData.get(i);
            if (vo == null || vo.getSalaryStr() == null) {
                continue;
            }
            if ("面议".equals(vo.getSalaryStr())) {
                vo.setSalaryDisplay(vo.getSalaryStr());
            } else {
                vo.setSalaryDisplay(vo.getSalaryStr() + "/月");
            }
        }
    }

    /**
     * Returns the index of the first item whose salary id equals selectedId, so ids ["1","3"] with
     * selectedId "3" give 1. It returns -1 when the list is null, when nothing matches, or when no
     * initial value was passed, since equals(null) is false.
     */
    private int getCurrentPos() {
        if (moneyListData != null) {
            for (int i = 0; i < moneyListData.size(); i++) {
                JobSalaryVo vo = moneyListData.get(i);
                if (vo != null && vo.getSalaryId().equals(selectedId)) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet viewActionSheet) {
        mActionSheet = (SingleListActionSheet) viewActionSheet;
        mActionSheet.setOnActionSheetListener(mSingleOnActionSheetListener);
        mActionSheet.setDisplayField("salaryDisplay");
    }

    @Override
    protected String getDefaultTitleName() {
        return getResources().getString(R.string.job_selary_level);
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.SingleList;
    }

}
