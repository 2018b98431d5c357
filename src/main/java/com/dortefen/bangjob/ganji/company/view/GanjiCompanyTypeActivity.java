/*
 * Presents a single-choice sheet of company types loaded by a background task and returns the one
 * picked. The caller builds the launch intent with getStartActivityWithIntent, passing the current
 * type id. Once the list arrives, the item whose id matches that type is preselected. Tapping an
 * item puts its id and display text into the result and finishes the screen. The hardware back key
 * is not passed on to the base class.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanyTypeListTask;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseActionSheetActivity;

import java.util.ArrayList;

public class GanjiCompanyTypeActivity extends BaseActionSheetActivity {

    private SingleListActionSheet mActionSheet;
    ArrayList<JobCompanyItemDataVo> mArrayList;
    private int mTypeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganji_setting_company_type);
        initData();

    }

    private void initData() {

        // Unboxes the Integer stored by getStartActivityWithIntent; launching without the "id"
        // extra would make this unboxing throw.
        mTypeId = (int) getIntent().getSerializableExtra("id");
        addSubscription(submitForObservable(new GanjiCompanyTypeListTask())
                .subscribe(new SimpleSubscriber<ArrayList<JobCompanyItemDataVo>>() {
                    @Override
                    public void onNext(ArrayList<JobCompanyItemDataVo> items) {
                        super.onNext(items);

                        mArrayList = items;
                        // Relies on onCreateActionSheet having assigned mActionSheet before
                        // results are delivered; a position of -1 means no item matched.
                        mActionSheet.loadListData(mArrayList, getPosition(mTypeId));

                    }
                }));
    }

    /**
     * Linear search that compares each item's id with the decimal text of mType; for example, 12
     * matches an item whose id equals "12". It returns -1 when the list is null or when no id
     * matches.
     */
    private int getPosition(int mType) {

        int position = -1;
        if (mArrayList != null) {
            for (int i = 0; i < mArrayList.size(); i++) {
                if (mArrayList.get(i).getId().equals(String.valueOf(mType))) {
                    position = i;
                    break;
                }

            }
        }
        return position;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {

        mActionSheet = (SingleListActionSheet) actionSheet;
        mActionSheet.setOnActionSheetListener(mSingleOnActionSheetListener);
        // Items are labelled by their "data" field, which is the same value returned as "value" on
        // selection.
        mActionSheet.setDisplayField("data");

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
            Intent intent = new Intent();
            intent.putExtra("id", mArrayList.get(position).getId() + "");
            intent.putExtra("value", mArrayList.get(position).getData());
            // Result code 0 is the same value as RESULT_CANCELED, so callers must read the extras
            // instead of testing for RESULT_OK.
            GanjiCompanyTypeActivity.this.setResult(0, intent);
            finish();

        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns false without calling super, so the base class never sees the back key-down.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static Intent getStartActivityWithIntent(Activity activity, int mType){

        Intent intent = new Intent(activity, GanjiCompanyTypeActivity.class);
        intent.putExtra("id", mType);

        return intent;
    }


}
