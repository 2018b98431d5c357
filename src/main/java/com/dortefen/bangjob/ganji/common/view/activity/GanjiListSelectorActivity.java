/*
 * Shows a single-choice list sheet for a ListSelectorVo passed as "vo" and returns that vo, with
 * the picked label and value, as "resultVo". onCreate reads the vo before calling super, so
 * selectorVo is set before the base class runs, and getDefaultTitleName picks the education or
 * experience title from its type. init then loads the options with GanjiGetListSelectorDataTask.
 * The options go into mArrayList, which the item-click listener indexes, and the option whose
 * value matches the incoming vo is passed to the sheet as its position.
 */
package com.dortefen.bangjob.ganji.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.listselector.ListSelectorVo;
import com.dortefen.bangjob.ganji.publish.task.GanjiGetListSelectorDataTask;
import com.dortefen.bangjob.job.proxy.ListSelectorProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.base.BaseActivity;

import java.util.ArrayList;

import rx.Subscription;

public class GanjiListSelectorActivity extends BaseActionSheetActivity {
    public static final String TYPE_EDUCATION = "education";
    public static final String TYPE_EXPERIENCE = "experience";

    private int mTypeId;

    /**
     * Options from the last load; the sheet's click positions index into it.
     */
    private ArrayList<ListSelectorVo> mArrayList = new ArrayList<>();

    private SingleListActionSheet mActionSheet;
    private Intent mIntent;
    private ListSelectorVo selectorVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so that selectorVo is already set while the base class
        // builds the sheet.
        initSelectorVo();
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.SingleList;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet viewActionSheet) {
        // mActionSheet is assigned here and used by loadData's onNext to show the options.
        mActionSheet = (SingleListActionSheet) viewActionSheet;
        mActionSheet.setOnActionSheetListener(mSingleOnActionSheetListener);
        // Rows display each option's "label" field.
        mActionSheet.setDisplayField("label");
    }

    @Override
    protected String getDefaultTitleName() {
        // The type is matched ignoring case; an unknown type gives an empty title, and a missing
        // vo or type also logs an error.
        if (selectorVo != null && selectorVo.getType() != null) {
            if (selectorVo.getType().equalsIgnoreCase(TYPE_EDUCATION))
                return getString(R.string.job_education_selector);
            else if (selectorVo.getType().equalsIgnoreCase(TYPE_EXPERIENCE)) {
                return getString(R.string.job_experience_selector);
            } else {
                return "";
            }
        } else {
            Logger.te(getTag(), "type not find！");
            return "";
        }
    }

    private void initSelectorVo() {
        mIntent = getIntent();
        if (mIntent.hasExtra("vo")) {
            selectorVo = (ListSelectorVo) mIntent.getSerializableExtra("vo");
        } else {
            // Without a "vo" extra an empty vo is used, so the title comes out empty.
            selectorVo = new ListSelectorVo();
        }
    }

    private void init() {
        mProxy = new ListSelectorProxy(getProxyCallbackHandler());
        loadData(selectorVo);
    }

    private SingleListActionSheet.OnActionSheetListener mSingleOnActionSheetListener = new SingleListActionSheet.OnActionSheetListener() {

        @Override
        public void onItemClick(int position) {
            ListSelectorVo vo = mArrayList.get(position);
            // Only label and value are changed; the rest of the incoming vo, such as its type,
            // goes back as received.
            selectorVo.setLabel(vo.getLabel());
            selectorVo.setValue(vo.getValue());
            Intent intent = getIntent();
            intent.putExtra("resultVo", selectorVo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Linear search for the first option whose value, as a string, equals the incoming vo's; a
     * null value on either side throws inside the try and that row is skipped. Values "1", "2",
     * "3" against "2" give 1; no match gives -1.
     */
    private int getPosition() {
        if (mArrayList != null && selectorVo != null) {
            for (int i = 0; i < mArrayList.size(); i++) {
                ListSelectorVo vo = mArrayList.get(i);
                try {
                    if (vo.getValue().toString().equals(selectorVo.getValue().toString())) {
                        return i;
                    }
                } catch (Exception e) {
                }
            }
        }
        return -1;
    }

    void loadData(ListSelectorVo selectorVo) {
        GanjiGetListSelectorDataTask mTask = new GanjiGetListSelectorDataTask(selectorVo);
        Subscription subscription = submitForObservableWithBusy(mTask).subscribe(new SimpleSubscriber<ArrayList<ListSelectorVo>>() {
            @Override
            public void onNext(ArrayList<ListSelectorVo> responseVo) {
                super.onNext(responseVo);
                // The list is cleared before adding, so a load replaces the options and click
                // positions line up with the rows shown.
                mArrayList.clear();
                mArrayList.addAll(responseVo);
                mActionSheet.loadListData(mArrayList, getPosition());
                Logger.td(mTag, "数据长度" + mArrayList.size());
            }
        });
        addSubscription(subscription);
    }

    /**
     * The vo travels as the "vo" extra, which initSelectorVo reads back in the new activity.
     */
    public static void startForResult(BaseActivity activity, ListSelectorVo vo, int requestCode) {
        Intent intent = new Intent(activity, GanjiListSelectorActivity.class);
        intent.putExtra("vo", vo);
        activity.startActivityForResult(intent, requestCode, false);
    }
}
