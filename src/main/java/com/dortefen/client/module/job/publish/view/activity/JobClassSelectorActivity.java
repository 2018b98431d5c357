/*
 * Drives a two-column picker for job categories: on start it marks the screen busy and requests
 * the top-level list, and each pick in the first column requests that item's sub-list, which fills
 * the second column. Both requests go through initClassData. It answers from JobCache when a list
 * is stored under the same key; otherwise it runs JobGetJobTypeTask, parses the JSON array into
 * JobClassVo items and caches them. handleJobClassResp routes every result by a type string to the
 * right column, or shows a failure toast. A pick in the second column ends the screen with the
 * chosen item as its result.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.doublelist.DoubleListActionSheet;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobClassVo;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.module.job.publish.task.JobGetJobTypeTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobClassSelectorActivity extends BaseActionSheetActivity {
    private DoubleListActionSheet mActionSheet;
    /**
     * Top-level items as last loaded; null until the first response, and the first-column listener
     * ignores picks until then.
     */
    private ArrayList<JobClassVo> data1;
    /**
     * Sub-items for the latest first-column pick; replaced each time a new sub-list arrives, and
     * second-column picks are ignored while null.
     */
    private ArrayList<JobClassVo> data2;
    /**
     * Id sent with the first-level request, and also the cache key that list is stored under.
     */
    private static final String CLASS1_TYPE_ID = "9224";
    /**
     * First-column position of the latest pick, -1 until one is made; handed back to the sheet
     * when the matching sub-list loads.
     */
    private int mCurrentPosition = -1;


    private DoubleListActionSheet.OnActionSheetListener mOnActionSheetListener = new DoubleListActionSheet.OnActionSheetListener() {

        @Override
        public void onFirstResult(int position) {
            if (data1 == null) return;
            // Stored before the request because a cache hit calls handleJobClassResp
            // synchronously, and that call reads this position.
            mCurrentPosition = position;
            JobClassVo vo = data1.get(position);
            getClassTypeLevel2(vo.getId());
        }

        @Override
        public void onSecondResult(int position) {
            if (data2 == null) return;
            setOnBusy(false);
            JobClassVo vo = data2.get(position);
            // The chosen item goes back in the launching intent under "resultVo" together with
            // RESULT_OK.
            Intent intent = getIntent();
            intent.putExtra("resultVo", vo);
            setResult(RESULT_OK, intent);
            finish();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The busy state is cleared in handleJobClassResp on both success and failure.
        setOnBusy(true);
        getClassTypeLevel1();
    }

    /**
     * Called from cache hits, parsed replies and errors. The level-one tag stores data1 and fills
     * the first column. The level-two tag passes mCurrentPosition back to the first column, then
     * stores data2 and fills the second. On failure only the toast shows, and the stored lists
     * stay as they were.
     */
    private void handleJobClassResp(boolean isSuccess, ArrayList<JobClassVo> data, String type ,String msg) {
        setOnBusy(false);
        if (!isSuccess) {
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            return;
        }

        if (type.equals("get_job_class_list_data1")) {
            this.data1 = data;
            mActionSheet.loadListData1(data);
        } else if (type.equals("get_job_class_list_data2")) {
            mActionSheet.loadListData1(mCurrentPosition);
            this.data2 = data;
            mActionSheet.loadListData2(data);
        }
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.TwoList;
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet actionSheet) {
        // The base class builds the sheet from getActionSheetType, so this cast relies on that
        // method returning TwoList.
        mActionSheet = (DoubleListActionSheet) actionSheet;
        mActionSheet.setOnActionSheetListener(mOnActionSheetListener);
        mActionSheet.setDisplayField("jobTypeContent");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getClassTypeLevel1() {
        initClassData(CLASS1_TYPE_ID, "get_job_class_list_data1");
    }

    private void getClassTypeLevel2(String jobId) {
        initClassData(jobId, "get_job_class_list_data2");
    }

    /**
     * A non-empty jobId is the cache key; null or empty falls back to the shared key
     * "job_class_key" for both lookup and storage. A cache hit answers at once without any
     * request.
     */
    public void initClassData(String jobId, final String type) {

        if (jobId != null && !"".equals(jobId)) {
            if (JobCache.getInstance().getJobClass(jobId) != null) {
                handleJobClassResp(true, JobCache.getInstance().getJobClass(jobId), type, "");
                return;
            }
        } else {
            if (JobCache.getInstance().getJobClass("job_class_key") != null) {
                handleJobClassResp(true, JobCache.getInstance().getJobClass("job_class_key"), type, "");
                return;
            }
        }
        final String finalJobId = jobId;
        // On a cache miss the request for this id runs, and its reply or error is handled below.
        addSubscription(new JobGetJobTypeTask(jobId).exeForObservable().subscribe(new SimpleSubscriber<JSONArray>() {
            @Override
            public void onNext(JSONArray jsonArray) {
                super.onNext(jsonArray);
                if (jsonArray != null) {
                    ArrayList<JobClassVo> list = new ArrayList<>();
                    // Each element becomes a JobClassVo, and an element that fails to parse is
                    // logged and skipped. After each item is added, the list so far is cached and
                    // passed to handleJobClassResp, so a three-item reply updates the column three
                    // times, ending with all three.
                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject object = null;
                        try {
                            object = jsonArray.getJSONObject(i);
                            JobClassVo item = new JobClassVo();
                            item.setId(object.optString("id"));
                            item.setJobTypeContent(object.optString("jobtypecontent"));
                            item.setParented(object.optString("parented"));
                            // Items from the first-level request are marked as having children;
                            // second-level items are not.
                            if (type.equals("get_job_class_list_data1")) {
                                //有下级
                                item.setHasChild(true);
                            } else {
                                item.setHasChild(false);
                            }
                            list.add(item);

                            if (finalJobId != null && !"".equals(finalJobId)) {
                                JobCache.getInstance().setJobClass(finalJobId, list);
                            } else {
                                JobCache.getInstance().setJobClass("job_class_key", list);
                            }
                            handleJobClassResp(true, list, type, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // With no parsable items the loop never reaches handleJobClassResp, so an
                    // empty list is cached and delivered here, which also clears the busy state.
                    if (list.isEmpty()) {
                        if (finalJobId != null && !"".equals(finalJobId)) {
                            JobCache.getInstance().setJobClass(finalJobId, list);
                        } else {
                            JobCache.getInstance().setJobClass("job_class_key", list);
                        }
                        handleJobClassResp(true, list, type, "");
                    }
                } else {
                    // A null array counts as a server-data failure.
                    Logger.te(getTag(), "getResumeList error!");
                    handleJobClassResp(false, null, type,
                            ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String localizedMsg = "";
                // Uses the message carried by an ErrorResult when it is non-empty, else the
                // generic server-data error text.
                if (e instanceof ErrorResult) {
                    localizedMsg = ((ErrorResult) e).getMsg();
                }
                if (TextUtils.isEmpty(localizedMsg)) {
                    localizedMsg = ResultCode.getError(ResultCode.FAIL_SERVER_DATA);
                }
                Logger.te(getTag(), "getResumeList error!");
                handleJobClassResp(false, null, type, localizedMsg);
            }
        }));
    }

    @Override
    protected String getDefaultTitleName() {
        return "职位类别";
    }
}
