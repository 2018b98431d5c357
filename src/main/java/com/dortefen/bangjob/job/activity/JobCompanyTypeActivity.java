/*
 * Shows a single-choice action sheet of company types loaded by JobGetJobTypeListTask and returns
 * the type the user taps. The row whose id matches the incoming "id" extra is preselected. The
 * base class supplies the sheet through onCreateActionSheet, and the loaded list is pushed into it
 * once it arrives. Tapping a row puts its id and name on mIntent, sets result code 0 and finishes.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.JobGetJobTypeListTask;
import com.dortefen.bangjob.job.model.vo.JobCompanyTypeVo;
import com.dortefen.bangjob.job.proxy.JobCompanyDetailProxy;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.BaseActionSheetActivity;

import java.util.ArrayList;

public class JobCompanyTypeActivity extends BaseActionSheetActivity {

    private SingleListActionSheet mActionSheet;

    ArrayList<JobCompanyTypeVo> mArrayList;

    /**
     * Only carries the result extras; it is never started here.
     */
    private Intent mIntent;

    /**
     * Id of the caller's current type, used to preselect the matching row.
     */
    private int mTypeId;

    JobCompanyDetailProxy mJobCompanyDetailProxy = new JobCompanyDetailProxy(getProxyCallbackHandler(), this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_company_type);
        mIntent = new Intent(this, JobCompanyDetailActivity.class);
        Intent intent = getIntent();
        // The caller must supply "id" as an Integer; unboxing a missing extra throws.
        mTypeId = (Integer) intent.getSerializableExtra("id");
        initGridData();
    }

    private void initGridData() {
        addSubscription(submitForObservableWithBusy(new JobGetJobTypeListTask())
                .subscribe(new SimpleSubscriber<ArrayList<JobCompanyTypeVo>>() {
                    @Override
                    public void onNext(ArrayList<JobCompanyTypeVo> jobCompanyTypeVos) {
                        super.onNext(jobCompanyTypeVos);
                        // A null or empty list leaves the sheet unfilled; mActionSheet must
                        // already have been set by onCreateActionSheet when the list arrives.
                        if (jobCompanyTypeVos != null && jobCompanyTypeVos.size() > 0) {
                            mArrayList = jobCompanyTypeVos;
                            mActionSheet.loadListData(mArrayList, getPosition(mTypeId));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // ErrorResult carries a message meant for display; any other error gets
                        // the generic message.
                        if (e instanceof ErrorResult) {
                            ErrorResult errorResult = (ErrorResult) e;
                            showMsg(errorResult.getMsg());
                        } else {
                            showErrormsg();
                        }
                    }
                }));
    }

    /**
     * Linear search of the loaded list, e.g. ids [3, 7, 9] with id 7 gives 1; returns -1 when
     * nothing matches or the list is not loaded yet.
     */
    private int getPosition(int id) {
        if (mArrayList != null) {
            for (int i = 0; i < mArrayList.size(); i++) {
                if (mArrayList.get(i).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        this.mActionSheet = ((SingleListActionSheet) actionSheet);
        mActionSheet.setOnActionSheetListener(mSingleOnActionSheetListener);
        // Each row shows the item's "name" field.
        mActionSheet.setDisplayField("name");
    }

    @Override
    protected String getDefaultTitleName() {
        return getResources().getString(R.string.company_type_title);
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.SingleList;
    }

    private SingleListActionSheet.OnActionSheetListener mSingleOnActionSheetListener = new SingleListActionSheet.OnActionSheetListener() {

        @Override
        public void onItemClick(int position) {
            // The id goes back as a String even though it arrived as an Integer.
            mIntent.putExtra("id", mArrayList.get(position).getId() + "");
            mIntent.putExtra("value", mArrayList.get(position).getName());
            setResult(0, mIntent);
            finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns false without calling super, so the default back handling does not run here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
