/*
 * Runs a two-step job category picker in an action sheet. The top-level categories load first with
 * an empty parent id, and picking one loads its child categories into the second list. Picking a
 * child writes the parent's id and name plus the child's id and name into one GanjiJobClassFullVO.
 * That object is returned under "resultVo" with RESULT_OK, and the activity finishes. Each load
 * goes through GanjiGetJobClassTask with a busy indicator, and results arrive on the main thread
 * because they update the sheet.
 */
package com.dortefen.client.module.ganji.job.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.doublelist.DoubleListActionSheet;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.module.ganji.job.task.GanjiGetJobClassTask;
import com.dortefen.client.module.ganji.job.vo.GanjiJobClassFullVO;
import com.dortefen.client.module.ganji.job.vo.GanjiJobClassVo;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class GanjiJobClassSelectorActivity extends BaseActionSheetActivity {
    private DoubleListActionSheet mActionSheet;
    private ArrayList<GanjiJobClassVo> data1, data2;
    /**
     * Shared by both steps: onFirstResult fills the major fields and onSecondResult fills the tag
     * fields. A later first-level pick overwrites the earlier major.
     */
    private GanjiJobClassFullVO resultData = new GanjiJobClassFullVO();
    /**
     * Index of the last first-level pick. It stays -1 until one is made, and it is handed back to
     * the sheet when the child list arrives.
     */
    private int mCurrentPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initClassData("", true);
    }

    private void initClassData(String parentId, final boolean isFirstLayer) {
        addSubscription(submitForObservableWithBusy(new GanjiGetJobClassTask(parentId, isFirstLayer)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ArrayList<GanjiJobClassVo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                showErrormsg(e);
            }

            @Override
            public void onNext(ArrayList<GanjiJobClassVo> data) {
                super.onNext(data);
                // isFirstLayer is captured per request, so each response goes to the list it was
                // fetched for.
                if (isFirstLayer) {
                    data1 = data;
                    mActionSheet.loadListData1(data1);
                } else {
                    mActionSheet.loadListData1(mCurrentPosition);
                    data2 = data;
                    mActionSheet.loadListData2(data2);
                }
            }
        }));
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.TwoList;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        // mActionSheet is assigned here and dereferenced in onNext, so responses rely on the sheet
        // already existing. The cast matches the TwoList type requested above.
        mActionSheet = (DoubleListActionSheet) actionSheet;
        mActionSheet.setOnActionSheetListener(mOnActionSheetListener);
        mActionSheet.setDisplayField("jobTypeContent");
    }

    /*接口*/
    public static void startSelectorActivityForResult(BaseActivity activity, int requestCode) {
        Intent it = new Intent(activity, GanjiJobClassSelectorActivity.class);
        activity.startActivityForResult(it, requestCode, false);
    }

    private DoubleListActionSheet.OnActionSheetListener mOnActionSheetListener = new DoubleListActionSheet.OnActionSheetListener() {

        @Override
        public void onFirstResult(int resultPosition) {
            // Ignores taps that come before the first list has loaded.
            if (data1 == null)
                return;
            mCurrentPosition = resultPosition;
            GanjiJobClassVo vo = data1.get(resultPosition);
            resultData.majorId = vo.getId();
            resultData.majorName = vo.getJobTypeContent();
            // The picked category's id becomes the parent id for the second request.
            initClassData(vo.getId(), false);
        }

        @Override
        public void onSecondResult(int resultPosition) {
            if (data2 == null)
                return;
            GanjiJobClassVo vo = data2.get(resultPosition);//只可能是二
            // The result is put on the intent that started this activity and handed back through
            // setResult.
            Intent data = getIntent();
            resultData.tagId = vo.getId();
            resultData.tagName = vo.getJobTypeContent();
            data.putExtra("resultVo", resultData);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    };

    @Override
    protected String getDefaultTitleName() {
        return "职位类别";
    }

}
