/*
 * Shows a paged, pull-to-refresh list of resumes received for one job, which arrives as a
 * JobJobManagerListVo under the intent extra "vo". onCreate reads that job, and init wires the
 * views and requests page 1. Each response first waits for a font download and then is merged into
 * mArrayList, which the adapter renders. Pulling from the top resets currentPage to 1 and replaces
 * the rows, while pulling from the bottom increments it and appends. Two bus subscriptions redraw
 * or patch rows when outside events arrive, and both back paths return
 * JOB_RESUME_LIST_RESULT_CODE.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.ResumeGetApplyList;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.adapter.JobResumeDeliverListAdapter;
import com.dortefen.bangjob.job.model.vo.JobRichResumeListVo;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.bangjob.job.proxy.JobResumeListTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

// 收到的简历列表
public class JobResumeListActivity extends RxActivity implements PullToRefreshBase.OnRefreshListener<IMListView>, AdapterView.OnItemClickListener, IMHeadBar.IOnBackClickListener {

    public static final int JOB_RESUME_LIST_RESULT_CODE = 0x249;

    private IMHeadBar imHeadBar;

    private PullToRefreshListView mListLv;

    /**
     * Passed to the adapter at construction, so it is only mutated in place and never reassigned;
     * every change is followed by notifyDataSetChanged.
     */
    private final ArrayList<JobResumeListItemVo> mArrayList = new ArrayList<>();

    private JobResumeDeliverListAdapter mAdapter;

    private JobJobManagerListVo vo;

    /**
     * One-based page index written by onRefresh and read by loadResumeApplyList when a response
     * lands, deciding between replacing and appending.
     */
    public int currentPage = 1;

    private IMLinearLayout mNoDataGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.job_activity_resume_list);

        // If the extra is missing or of another type, the activity finishes without init, leaving
        // the views and adapter null; initEvent still subscribes, which is why its handler checks
        // mAdapter.
        if (getIntent().getSerializableExtra("vo") instanceof JobJobManagerListVo) {
            vo = (JobJobManagerListVo) getIntent().getSerializableExtra("vo");
            init();
        } else {
            finish();
        }

        initEvent();
    }

    private void init() {
        imHeadBar = (IMHeadBar) findViewById(R.id.job_resumelist_headbar);
        imHeadBar.setOnBackClickListener(this);

        mListLv = (PullToRefreshListView) findViewById(R.id.job_resumelist_list);
        mListLv.setOnRefreshListener(this);
        mListLv.setOnItemClickListener(this);

        mNoDataGroup = (IMLinearLayout) findViewById(R.id.job_resumelist_nodata_group);
        mNoDataGroup.setVisibility(View.GONE);

        mAdapter = new JobResumeDeliverListAdapter(JobResumeListActivity.this, mArrayList, 1, pageInfo());
        // The request is asynchronous, so the adapter is attached below before any response can
        // reach loadResumeApplyList.
        getData(currentPage, 2, vo.getJobId());
        mListLv.setAdapter(mAdapter);
        mListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        JobResumeListTask task = new JobResumeListTask(vo);
        // Runs the job task on the io scheduler; its emitted result is not consumed by this
        // screen.
        addSubscription(task.exeForObservable().subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber()));

        initHeadIconUpdateBusEvent();
    }

    private void getData(int currentPage, int pageSize, String jobId) {
        ResumeGetApplyList resumeRecList = new ResumeGetApplyList(currentPage, pageSize, jobId);
        addSubscription(submitForObservableWithBusy(resumeRecList)
                .subscribe(new SimpleSubscriber<JobRichResumeListVo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                        // Ends the pull indicator on failure so the header does not stay in its
                        // refreshing state.
                        if (mListLv != null) {
                            mListLv.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onNext(final JobRichResumeListVo jobRichResumeListVo) {
                        super.onNext(jobRichResumeListVo);

                        if (jobRichResumeListVo == null) return;


                        IFontManager fontManager = Docker.getGlobalVisitor().getFontManager();

                        // Rows are built only inside the download callback, which calls
                        // loadResumeApplyList whether or not the download succeeded.
                        fontManager.downloadFont(jobRichResumeListVo.fontBean, new IFontManager.IFontDownloadCallback() {
                            @Override
                            public void onFontDownloadCompleted(boolean isSuccess) {
                                loadResumeApplyList(jobRichResumeListVo);
                            }
                        });

                    }
                }));

    }

    private void loadResumeApplyList(JobRichResumeListVo jobRichResumeListVo) {

        // lstTemp is the response's own list; the guide row is inserted into it before it is
        // copied into mArrayList.
        ArrayList<JobResumeListItemVo> lstTemp = jobRichResumeListVo.getList();
        if (currentPage == 1) { // 刷新的时候就清空数据，防止数据错乱
            // Guide placement depends on the effective delivery count. For example, with 0 the
            // guide goes to index 0. With 2 and five resumes it goes to index 3. With 2 and two
            // resumes it is appended at the end. With 5 it is not added.
            if (jobRichResumeListVo.isJlssguide()) {
                // A synthetic row flagged jlssguide, carrying the job title and, in extParams, the
                // resume count from the response.
                JobResumeListItemVo jobSearchResume = new JobResumeListItemVo();
                jobSearchResume.jlssguide = true;
                jobSearchResume.applyJob = vo.getTitle();
                jobSearchResume.extParams = jobRichResumeListVo.getResumeNum();
                mAdapter.setJobSearchResumeConditionVo(jobRichResumeListVo.getCondition());
                if (jobRichResumeListVo.getEffectDeliver() == 0) { // 如果有效简历为0，就直接放在第一条
                    lstTemp.add(0, jobSearchResume);
                } else if (jobRichResumeListVo.getEffectDeliver() <= 3) {
                    if (jobRichResumeListVo.getList().size() < 3) {
                        lstTemp.add(jobSearchResume);
                    } else {
                        lstTemp.add(3, jobSearchResume); //如果有效简历3份之内，就加在第四条
                    }
                }//如果有效简历超过3份，就不加
            }

            // Checked after the guide insertion, so a page holding only the guide row still shows
            // the list rather than the empty view.
            if (lstTemp.size() == 0) {
                mNoDataGroup.setVisibility(View.VISIBLE);
                mListLv.setVisibility(View.GONE);

            } else {
                mNoDataGroup.setVisibility(View.GONE);
                mListLv.setVisibility(View.VISIBLE);
            }
            // Loading from the bottom is enabled only when the page returned 30 or more rows;
            // otherwise only pull-from-top remains.
            if (lstTemp.size() < 30) {
                mListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mListLv.setMode(PullToRefreshBase.Mode.BOTH);
            }

            // Cleared only after the response arrives, so old rows stay visible during a refresh
            // and are replaced in one step.
            mArrayList.clear();

        } else {
            if (lstTemp.size() < 30) {
                mListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mListLv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
        mArrayList.addAll(lstTemp);
        mAdapter.notifyDataSetChanged();
        if (mListLv != null) {
            mListLv.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<IMListView> refreshView) {

        // A shown header means the user pulled from the top; otherwise the footer was pulled,
        // which is only possible in BOTH mode.
        if (refreshView.isHeaderShown()) {

            currentPage = 1;
            getData(currentPage, 2, vo.getJobId());

        } else {

            currentPage++;
            getData(currentPage, 2, vo.getJobId());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Click positions are one greater than indexes into mArrayList, so position 0 is ignored
        // and the rest are shifted down by one.
        if (position < 1) {
            return;
        }
        JobResumeListItemVo bean = mArrayList.get(position - 1);
        //已经被过滤掉的简历无法再点击
        if (!bean.isClose) {
            if (!bean.isRead) {//未读简历提交查看任务
                // Commits task id "1024" and traces the same id together with the activity's class
                // name.
                TaskManager.commitTask("1024");
                ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1024");
            }
            // Marks the row read locally before the detail screen opens, so the list already shows
            // it as read on return.
            setResumeRead(bean);

            JobResumeDetailActivity.startActivity(this, "109", 6, bean);
        }
    }

    private void setResumeRead(JobResumeListItemVo bean) {
        bean.isRead = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackClick(View v) {
        // The same result code is set for both the head bar back button and the system back key,
        // which routes here with a null view.
        setResult(JOB_RESUME_LIST_RESULT_CODE);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClick(null);
    }


    private void initHeadIconUpdateBusEvent() {

        // A friend-info update can change any row, so the whole adapter is redrawn on the main
        // thread.
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    private void initEvent() {
        // For each feedback-state event, finds the first row whose resumeID matches the attached
        // resumeId, copies its feedback type, redraws and stops. Events that are not SimpleEvent,
        // or that carry no attachment, are ignored.
        addSubscription(RxBus.getInstance().toObservableOnMain("job_resume_operate_feedback_update_state").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {

                    ResumeFeedbackStateVo attachVo = (ResumeFeedbackStateVo) ((SimpleEvent) event).getAttachObj();
                    if (attachVo != null) {
                        if (mAdapter != null) {
                            if (mArrayList.size() > 0) {
                                for (JobResumeListItemVo itemVo : mArrayList
                                ) {
                                    if (StringUtils.equals(attachVo.resumeId,itemVo.resumeID)) {
                                        itemVo.feedbacktype = attachVo.feedbackType;
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }));
    }
}
