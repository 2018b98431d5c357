/*
 * Shows a single-choice sheet of salary ranges loaded by a background task and returns the picked
 * entry to the caller. The caller passes the current salary id under INITIAL_VALUE. When the list
 * arrives on the main thread, each entry gets a display string and the list is loaded into the
 * sheet with the matching row preselected. Tapping a row puts that GanjiJobSalaryVo into the
 * launch intent as "resultVo" and finishes with RESULT_OK. The sheet reference comes from
 * onCreateActionSheet; a list that arrives while it is still null is stored but never shown.
 */
package com.dortefen.client.module.ganji.job.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.task.GanjiGetSalaryDataTask;
import com.dortefen.client.module.ganji.job.vo.GanjiJobSalaryVo;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class GanjiSalarySelectorActivity extends BaseActionSheetActivity {
    public static final String INITIAL_VALUE = "initial_Value";

    private SingleListActionSheet mActionSheet;

    private ArrayList<GanjiJobSalaryVo> mData;
    /**
     * Null when no initial value was passed. In that case getCurrentPos finds no match and returns
     * -1.
     */
    private String selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        if (getIntent().hasExtra(INITIAL_VALUE)) {
            selectedId = getIntent().getStringExtra(INITIAL_VALUE);
        }

        loadData();
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        mActionSheet = (SingleListActionSheet) actionSheet;
        mActionSheet.setOnActionSheetListener(mSingleOnActionSheetListener);
        // The sheet renders the salaryDisplay field, which formatData fills before the list is
        // loaded.
        mActionSheet.setDisplayField("salaryDisplay");
    }

    private SingleListActionSheet.OnActionSheetListener mSingleOnActionSheetListener = new SingleListActionSheet.OnActionSheetListener() {
        @Override
        public void onItemClick(int position) {
            GanjiJobSalaryVo selectedSalaryVo;
            // The position indexes mData directly, because the same list object was handed to the
            // sheet.
            selectedSalaryVo = mData.get(position);

            // The launch intent is reused, so the result also carries back any INITIAL_VALUE
            // extra.
            Intent intent = getIntent();
            intent.putExtra("resultVo", selectedSalaryVo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected String getDefaultTitleName() {
        return getResources().getString(R.string.salary_activity_title);
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.SingleList;
    }

    private void loadData() {
        addSubscription(submitForObservableWithBusy(new GanjiGetSalaryDataTask())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<GanjiJobSalaryVo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }

                    @Override
                    public void onNext(ArrayList<GanjiJobSalaryVo> ganjiJobSalaryVo) {
                        super.onNext(ganjiJobSalaryVo);
                        mData = ganjiJobSalaryVo;
                        // A null list or a sheet that is not ready leaves mData stored but the
                        // sheet empty.
                        if (mData == null || mActionSheet == null) {
                            return;
                        }
                        formatData();
                        mActionSheet.loadListData(mData, getCurrentPos());
                    }
                }));
    }

    private int getCurrentPos() {
        // A linear scan where the first id match wins. It returns -1 when nothing matches or mData
        // is null, and that -1 is what loadListData receives.
        int result = -1;
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                GanjiJobSalaryVo salaryVo = mData.get(i);
                if (salaryVo != null && salaryVo.getSalaryId().equals(selectedId)) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    private void formatData() {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                GanjiJobSalaryVo salaryVo = mData.get(i);
                if (salaryVo != null) {
                    if (salaryVo.getSalaryStr() != null) {
                        // Example: "3000-5000" is shown as "3000-5000/月", while "面议" is shown
                        // unchanged. Entries with a null salary string keep whatever display value
                        // they already had.
                        if ("面议".equals(salaryVo.getSalaryStr())) {
                            salaryVo.setSalaryDisplay(salaryVo.getSalaryStr());
                        } else {
                            salaryVo.setSalaryDisplay(salaryVo.getSalaryStr() + "/月");
                        }
                    }
                }
            }
        }
    }

    public static void startSalaryActivityForResult(BaseActivity activity, String selectedValue, int requestCode) {
        Intent intent = new Intent(activity, GanjiSalarySelectorActivity.class);
        // A null or empty value is not passed, so the activity reads no INITIAL_VALUE extra and
        // selectedId stays null.
        if (!StringUtils.isNullOrEmpty(selectedValue)) {
            intent.putExtra(INITIAL_VALUE, selectedValue);
        }

        // The caller receives the choice in onActivityResult under this request code, with the
        // entry in the "resultVo" extra.
        activity.startActivityForResult(intent, requestCode, false);
    }
}
