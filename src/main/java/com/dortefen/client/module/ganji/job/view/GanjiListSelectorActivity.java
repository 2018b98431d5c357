/*
 * Shows a single-choice list, such as education or work experience, in an action sheet and returns
 * the picked entry. The ListSelectorVo in the "vo" extra sets the title through its type. It is
 * also passed to GanjiGetListSelectorDataTask to fetch the options, and its value decides which
 * row is preselected. A tap copies the option's label and value onto that same vo and returns it
 * under "resultVo" with RESULT_OK.
 */
package com.dortefen.client.module.ganji.job.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.task.GanjiGetListSelectorDataTask;
import com.dortefen.client.framework.base.listselector.ListSelectorVo;

import java.util.ArrayList;

public class GanjiListSelectorActivity extends BaseActionSheetActivity {
    private SingleListActionSheet mActionSheet;

    private int mTypeId;
    public static final String TYPE_EXPERIENCE = "experience";
    public static final String TYPE_EDUCATION = "education";
    private Intent mIntent;

    private ListSelectorVo selectorVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so selectorVo is already set if the superclass calls the
        // overridden getDefaultTitleName during creation. A missing extra yields an empty vo.
        initSelectorVo();
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.SingleList;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        mActionSheet = (SingleListActionSheet) actionSheet;
        mActionSheet.setOnActionSheetListener(mSingleOnActionSheetListener);
        mActionSheet.setDisplayField("label");
    }

    private void initSelectorVo() {
        mIntent = getIntent();
        if (mIntent.hasExtra("vo")) {
            selectorVo = (ListSelectorVo) mIntent.getSerializableExtra("vo");
        } else {
            selectorVo = new ListSelectorVo();
        }
    }

    private void init() {
        loadData(selectorVo);
    }

    /**
     * Finds the row to preselect by comparing values as strings: with a current value of 3 and
     * option values 1, 2, 3 it returns 2. An option whose comparison throws, for example on a null
     * value, is skipped, and no match gives -1.
     */
    private int getPosition() {
        if (mArrayList == null || selectorVo == null)
            return -1;
        int index_ = mArrayList.size();
        for (int i = 0; i < index_; i++) {
            ListSelectorVo vo = mArrayList.get(i);
            try {
                if (vo.getValue().toString().equals(selectorVo.getValue().toString()))
                    return i;
            } catch (Exception e) {
                continue;
            }
        }
        return -1;
    }

    @Override
    protected String getDefaultTitleName() {
        // Type matching ignores case. A missing type is logged, while an unknown type returns an
        // empty title without logging.
        if (selectorVo != null && selectorVo.getType() != null) {
            if (selectorVo.getType().equalsIgnoreCase(TYPE_EDUCATION))
                return getString(R.string.job_education_selector);
            else if (selectorVo.getType().equalsIgnoreCase(TYPE_EXPERIENCE))
                return getString(R.string.job_experience_selector);
        } else {
            Logger.te(getTag(), "type not find！");
        }
        return "";
    }

    private SingleListActionSheet.OnActionSheetListener mSingleOnActionSheetListener = new SingleListActionSheet.OnActionSheetListener() {
        @Override
        public void onItemClick(int resultPosition) {
            // Label and value are copied onto the incoming vo, so its type and any other fields go
            // back unchanged.
            ListSelectorVo vo = mArrayList.get(resultPosition);
            selectorVo.setLabel(vo.getLabel());
            selectorVo.setValue(vo.getValue());
            Intent data = getIntent();
            data.putExtra("resultVo", selectorVo);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    };

    void loadData(ListSelectorVo selectorVo) {
        addSubscription(submitForObservableWithBusy(new GanjiGetListSelectorDataTask(selectorVo)).subscribe(new SimpleSubscriber<ArrayList<ListSelectorVo>>() {
            @Override
            public void onNext(ArrayList<ListSelectorVo> data) {
                super.onNext(data);
                // Contents are replaced in place because the click listener and getPosition read
                // this same list.
                mArrayList.clear();
                mArrayList.addAll(data);
                // getPosition runs after the new options are in, so the preselection is computed
                // against them.
                mActionSheet.loadListData(mArrayList, getPosition());
                Logger.td(mTag, "数据长度" + mArrayList.size());
            }
        }));
    }

    private ArrayList<ListSelectorVo> mArrayList = new ArrayList<ListSelectorVo>();

    /**
     * Callers read the picked option from "resultVo" when the result comes back.
     */
    public static void startForResult(BaseActivity activity, ListSelectorVo vo, int requestCode) {
        Intent it = new Intent(activity, GanjiListSelectorActivity.class);
        it.putExtra("vo", vo);
        activity.startActivityForResult(it, requestCode, false);
    }
}
