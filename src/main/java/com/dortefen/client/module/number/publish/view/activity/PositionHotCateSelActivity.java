/*
 * Shows recommended job categories and lets the user pick one, open the full category list, or
 * search. The value of ZpNumberPublish.getmProxy().isNewCategoryGray() chooses both the layout and
 * the data source. When it is true, a RecyclerView is filled through ZpNewHotJobCateTask and
 * NewF1JobHotCateAdapter. Otherwise a GroupAutoBreakView is filled through ZpHotJobCateTask and
 * JobHotCateAdapter. On both paths a tapped category's id goes to
 * JobCateManager.getCateTemplateInfo, and a click is traced with extParams. The flag is read
 * separately in several methods, so the visible widget and the loaded data match only while it
 * returns the same value.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.number.publish.Interface.Event;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.cate.JobCateVo;
import com.dortefen.client.module.number.publish.bean.cate.JobHotCateModuleVo;
import com.dortefen.client.module.number.publish.bean.cate.NewJobHotCateModuleVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpHotJobCateTask;
import com.dortefen.client.module.number.publish.net.task.ZpNewHotJobCateTask;
import com.dortefen.client.module.number.publish.util.JobCateManager;
import com.dortefen.client.module.number.publish.util.rxbus.RxBus;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.adapter.JobHotCateAdapter;
import com.dortefen.client.module.number.publish.view.adapter.NewF1JobHotCateAdapter;
import com.dortefen.client.module.number.publish.view.adapter.NewS2JobHotCateAdapter;
import com.dortefen.client.module.number.publish.view.widgets.GroupAutoBreakView;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PositionHotCateSelActivity extends BaseActivity {

    public static final String TAG = "PositionCateSelectActivity";

    private HeadBar mHeadBar;
    private GroupAutoBreakView mTagRoot;

    private JobHotCateAdapter mAdapter;

    private TextView oldCateTip;
    private RecyclerView newCategoryRV;

    private List<JobCateVo> mTagList = new ArrayList<>();
    /**
     * Shared tracking parameters passed to every trace call on this screen; they hold only
     * is_new_category, "2" when the flag is true and "1" otherwise.
     */
    LinkedHashMap<String, String> extParams = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_number_activity_position_hotcate);
        initView();
        getJobListData();
        initObserver();
        // This runs after initView and getJobListData but still inside onCreate, so the map is
        // filled before any click handler or the page-show trace reads it.
        if (ZpNumberPublish.getmProxy().isNewCategoryGray()) {
            extParams.put("is_new_category", "2");
        } else {
            extParams.put("is_new_category", "1");
        }
        ZpNumberPublish.trace(this, "zp_publish_cate_recommend_view_show", "job_hot_cate_select_page", "pageshow", extParams);
    }

    private void initView() {
        mHeadBar = findViewById(R.id.title_bar);
        mHeadBar.setTitle("职位类别");
        mHeadBar.enableDefaultBackEvent(this);

        // Search opens without a job id or search URL, unlike the search started from
        // PositionCateSelectV1Activity.
        findViewById(R.id.search_bg).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(PositionHotCateSelActivity.this, PositionCateSearchV1Activity.class);
            PositionHotCateSelActivity.this.startActivity(intent);
            ZpNumberPublish.trace(PositionHotCateSelActivity.this, "zp_publish_cate_select_page_search_click", "job_hot_cate_select_page", "click", extParams);
        });

        // The full-list button uses the same flag to choose the V1 or the older selection
        // activity, then finishes this screen so Back skips it. The trace after finish() still
        // works, because finish() only schedules the close.
        findViewById(R.id.cate_btn).setOnClickListener(v -> {
            Intent intent = new Intent();
            if (ZpNumberPublish.getmProxy().isNewCategoryGray()) {
                intent.setClass(PositionHotCateSelActivity.this, PositionCateSelectV1Activity.class);
            }else {
                intent.setClass(PositionHotCateSelActivity.this, PositionCateSelectActivity.class);
            }
            PositionHotCateSelActivity.this.startActivity(intent);
            PositionHotCateSelActivity.this.finish();
            ZpNumberPublish.trace(PositionHotCateSelActivity.this, "zp_publish_cate_recommend_other_btn_click", "job_hot_cate_select_page", "click", extParams);
        });
        mTagRoot = (GroupAutoBreakView) findViewById(R.id.tag_content);
        oldCateTip = findViewById(R.id.cate_tip);
        newCategoryRV = findViewById(R.id.new_category_rv);
        // Exactly one of the two list widgets is visible; the tip text belongs to the tag layout
        // and is shown or hidden with it.
        if (ZpNumberPublish.getmProxy().isNewCategoryGray()) {
            mTagRoot.setVisibility(View.GONE);
            oldCateTip.setVisibility(View.GONE);
            newCategoryRV.setVisibility(View.VISIBLE);
        } else {
            mTagRoot.setVisibility(View.VISIBLE);
            oldCateTip.setVisibility(View.VISIBLE);
            newCategoryRV.setVisibility(View.GONE);
        }

    }


    private void getJobListData() {
        // Uses the same flag as the visibility switch in initView, so the requested data matches
        // the widget that was made visible.
        if (ZpNumberPublish.getmProxy().isNewCategoryGray()) {
            getJobNewCategoryData();
        } else {
            getJobTypeId();
        }
    }

    private void getJobNewCategoryData() {
        // A null command means no request is issued; the screen stays empty, and busy is never
        // switched on.
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(33);
        if (reqCmd == null) {
            return;
        }
        // Busy is switched on only after the null check, so the early return cannot leave it on;
        // the success and error callbacks both switch it off.
        setOnBusy(true);
        ZpNewHotJobCateTask task = new ZpNewHotJobCateTask(reqCmd.reqUrl, reqCmd.reqParam);
        task.method(reqCmd.reqMethod);
        addDisposable(task.exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<NewJobHotCateModuleVo>>() {
                    @Override
                    public void accept(IBaseResponse<NewJobHotCateModuleVo> response) throws Exception {
                        setOnBusy(false);
                        // If the response, its data or its list is missing, no adapter is attached
                        // and the list stays blank; an empty list still gets an adapter with no
                        // rows.
                        if (response != null && response.getData() != null  && response.getData().list != null) {
                            List<JobCateVo> firstList = response.getData().list;
                            // Passed into NewF1JobHotCateAdapter. For a non-null category it
                            // requests that category's template with an empty job id, then sends
                            // the click trace.
                            NewS2JobHotCateAdapter.NewCateItemListener listener = new NewS2JobHotCateAdapter.NewCateItemListener() {
                                @Override
                                public void onNewCateClickListener(JobCateVo jobCateVo) {
                                    if(jobCateVo != null){
                                        JobCateManager.getInstance().getCateTemplateInfo(jobCateVo.cateId, "", PositionHotCateSelActivity.this);
                                        ZpNumberPublish.trace(PositionHotCateSelActivity.this, "zp_publish_cate_recommend_btn_click", "job_hot_cate_select_page", "click", extParams);
                                    }
                                }
                            };
                            // This local adapter shadows the mAdapter field, which only the tag
                            // path below sets.
                            NewF1JobHotCateAdapter mAdapter = new NewF1JobHotCateAdapter(PositionHotCateSelActivity.this, firstList, listener);
                            // The layout manager is set inside the success path, so the
                            // RecyclerView gets one only when data arrives.
                            newCategoryRV.setLayoutManager(new LinearLayoutManager(PositionHotCateSelActivity.this));
                            newCategoryRV.setAdapter(mAdapter);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                    }
                }));
    }

    private void getJobTypeId() {
        // Same command number and null handling as the new-category request; only the task type
        // and response model differ.
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(33);
        if (reqCmd == null) {
            return;
        }
        setOnBusy(true);
        ZpHotJobCateTask task = new ZpHotJobCateTask(reqCmd.reqUrl, reqCmd.reqParam);
        task.method(reqCmd.reqMethod);
        addDisposable(task.exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobHotCateModuleVo>>() {
                    @Override
                    public void accept(final IBaseResponse<JobHotCateModuleVo> response) throws Exception {
                        setOnBusy(false);
                        if (response != null) {
                            // Only a response carrying a non-null list replaces mTagList and the
                            // views; otherwise the initial empty list and any current tags stay.
                            if (response.getData()!=null&&response.getData().list!=null) {
                                mTagList = response.getData().list;
                                // Existing tag views are cleared before the new adapter is
                                // attached, so the container shows only the tags from this
                                // response.
                                mTagRoot.clearAllViews();
                                mAdapter = new JobHotCateAdapter(mTagList, PositionHotCateSelActivity.this);
                                mTagRoot.setAdapter(mAdapter);
                                mAdapter.setTagClickListener(jobClickListener);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                    }
                }));

    }

    /**
     * Created with the activity instance, so it already exists when getJobTypeId attaches it. It
     * performs the same template lookup (empty job id) and trace as the new-path listener.
     */
    JobHotCateAdapter.TagClickListener jobClickListener = new JobHotCateAdapter.TagClickListener() {
        @Override
        public void clickTagListener(JobCateVo vo) {
            JobCateManager.getInstance().getCateTemplateInfo(vo.cateId, "", PositionHotCateSelActivity.this);
            ZpNumberPublish.trace(PositionHotCateSelActivity.this, "zp_publish_cate_recommend_btn_click", "job_hot_cate_select_page", "click", extParams);
        }
    };

    /**
     * Any event posted under "job_cate_click" closes this screen, whatever its payload.
     */
    private void initObserver() {
        addDisposable(RxBus.getInstance().toObservableOnMain(
                "job_cate_click")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        ZpNumberPublish.getmProxy().log(TAG, "PositionCateSelectActivity---job_cate_click");
                        PositionHotCateSelActivity.this.finish();
                    }
                }));

    }
}
