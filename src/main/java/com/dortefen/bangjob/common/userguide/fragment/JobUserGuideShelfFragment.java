/*
 * Shows the employer guide step that lists jobs which can be put on shelves and jobs that must be
 * edited first. The step fetches the list for the job id from its arguments, builds one flat list
 * with a title row before each group, and gives it to a RecyclerView adapter. A tap on a row
 * either starts a shelving request or opens the job edit screen from the publish module. A
 * successful shelving calls back into the hosting guide activity. A LoadingHelper shows the failed
 * and empty views, and tapping either one runs the fetch again.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.activity.JobUserGuideActivity;
import com.dortefen.bangjob.common.userguide.adapter.JobUserGuideJobAdapter;
import com.dortefen.bangjob.common.userguide.task.JobUserGuideJobTask;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideJobVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.module.job.detail.task.JobShelfUpTask;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 职位上架Fragment
 */
public class JobUserGuideShelfFragment extends RxFragment {

    /**
     * Passed as the third argument to JobShelfUpTask in putJobOnShelves, which is its only use.
     */
    private static final int TYPE_UP_SHELF_NORMAL = 1;


    private RecyclerView mRecyclerJob;

    /**
     * Sent to JobUserGuideJobTask to fetch the list. It becomes null when the arguments have no
     * "jobid" entry, since Bundle.getString returns null for a missing key.
     */
    private String mJobId = "";

    /**
     * Source tag passed along with every trace event this fragment sends.
     */
    private String mSource;

    /**
     * Handed to the adapter once in initView. initJobData clears and refills this same list, never
     * a new one, before it notifies the adapter.
     */
    private List<JobUserGuideJobVo.JobUserGuideJob> mJobList = new ArrayList<>();

    private JobUserGuideJobAdapter mJobListAdapter;

    private LoadingHelper loadingHelper;


    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mJobId = bundle.getString("jobid");
            mSource = bundle.getString("source");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.job_userguide_shelf_fragment, container, false);
        initView(view);
        // The fetch starts only after initView, because the fetch callbacks use loadingHelper and
        // mJobListAdapter, which are created there.
        initData();
        ZCMTrace.trace(this.pageInfo(), "behavior_guide_position_page_create", mSource);
        return view;
    }

    private void initView(View view) {
        mRecyclerJob = (RecyclerView) view.findViewById(R.id.rv_userguide_joblist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerJob.setLayoutManager(linearLayoutManager);
        mRecyclerJob.setNestedScrollingEnabled(false);
        mJobListAdapter = new JobUserGuideJobAdapter(pageInfo(), getContext(), mJobList);
        mRecyclerJob.setAdapter(mJobListAdapter);

        // Rows flagged isModify open the edit screen, and other job rows are shelved right away.
        // The last trace argument records which one happened: "2" for edit, "1" for shelving.
        mJobListAdapter.setOnBtnClickListener(new JobUserGuideJobAdapter.OnBtnClickListener() {
            @Override
            public void onClick(JobUserGuideJobVo.JobUserGuideJob job) {
                if (job.isModify) {
                    modifyJob(job);
                    ZCMTrace.trace(pageInfo(), "behavior_guide_position_item_clk", mSource, "2");
                } else {
                    putJobOnShelves(job.jobid);
                    ZCMTrace.trace(pageInfo(), "behavior_guide_position_item_clk", mSource, "1");
                }
            }
        });


        loadingHelper = new LoadingHelper(getContext(), (ViewGroup) view.findViewById(R.id.layout_loading), new LoadingHelper.DefaultInflateListener() {
            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper loadingHelper, View view, int requestId) {
                // Tapping the failure or no-data view runs the whole fetch again.
                view.setOnClickListener(v -> initData());
            }
        });
        loadingHelper.setNoneDataLayoutId(R.layout.cm_jobpublish_ist_nodata_item);
    }

    private void initData() {
        // The busy state is cleared in both onNext and onError, so it cannot stay on after either
        // outcome.
        setOnBusy(true);
        addSubscription(new JobUserGuideJobTask(mJobId).exeForObservable()
                .subscribe(new SimpleSubscriber<JobUserGuideJobVo>() {
                    @Override
                    public void onNext(JobUserGuideJobVo jobUserGuideJobVo) {
                        setOnBusy(false);
                        initJobData(jobUserGuideJobVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        loadingHelper.onFailed();
                    }
                }));
    }

    /**
     * Builds one list: a title row, then the jobs that can be shelved, then a second title row and
     * the jobs that need edits. For example, 2 shelvable jobs and 1 editable job give 5 rows. If
     * both lists are null or empty, the list stays empty and the no-data view shows. A null
     * response leaves the list and the loading state unchanged.
     */
    private void initJobData(JobUserGuideJobVo jobVo) {
        if (null != jobVo) {
            mJobList.clear();
            List<JobUserGuideJobVo.JobUserGuideJob> shelfList = jobVo.canShelfUpInfos;
            if (shelfList != null && !shelfList.isEmpty()) {
                JobUserGuideJobVo.JobUserGuideJob jobUserGuideJob = new JobUserGuideJobVo.JobUserGuideJob();
                jobUserGuideJob.isGroupTitle = true;
                jobUserGuideJob.jobtitle = "还没有上架职位，先上架1个职位才有求职者投递哦";
                mJobList.add(jobUserGuideJob);
                mJobList.addAll(shelfList);
            }

            List<JobUserGuideJobVo.JobUserGuideJob> modifyList = jobVo.canModifiedInfos;
            if (modifyList != null && !modifyList.isEmpty()) {
                JobUserGuideJobVo.JobUserGuideJob jobUserGuideJob = new JobUserGuideJobVo.JobUserGuideJob();
                jobUserGuideJob.isGroupTitle = true;
                jobUserGuideJob.jobtitle = "以下职位信息缺失或有误，修改后才能上架";
                mJobList.add(jobUserGuideJob);

                for (JobUserGuideJobVo.JobUserGuideJob job : modifyList) {
                    // This flag is what sends these rows' button clicks to modifyJob instead of
                    // putJobOnShelves.
                    job.isModify = true;
                }
                mJobList.addAll(modifyList);
            }
            if (!mJobList.isEmpty()) {
                loadingHelper.onSucceed();
            } else {
                loadingHelper.onNoneData();
            }
            mJobListAdapter.notifyDataSetChanged();
        }
    }

    private void putJobOnShelves(String jobId) {
        setOnBusy(true);
        addSubscription(new JobShelfUpTask(jobId, 3, TYPE_UP_SHELF_NORMAL)
                .exeForObservable()
                .subscribe(new SimpleSubscriber<JobShelfUpTask.JobShelfUpResult>() {
                    @Override
                    public void onNext(JobShelfUpTask.JobShelfUpResult result) {
                        setOnBusy(false);
                        // Shelving counts as a success when isShelf is true and either guidType is
                        // 2 or targetCode is 0. For example, guidType 1 with targetCode 0 and
                        // isShelf true still succeeds. A null result or isShelf false shows the
                        // failure toast.
                        if (result != null && 2 == result.guidType && result.isShelf) {
                            shelfSuccess();
                        } else {
                            if (result != null && result.targetCode == 0 && result.isShelf) {
                                shelfSuccess();
                            } else {
                                IMCustomToast.showFail(getContext(), "上架失败请稍后重试");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike a rejected result, an error adds no toast here beyond what the
                        // superclass onError does.
                        setOnBusy(false);
                    }

                    private void shelfSuccess() {
                        refreshStep();
                        IMCustomToast.showSuccess(getContext(), "上架成功");
                    }
                }));
    }


    private void modifyJob(JobUserGuideJobVo.JobUserGuideJob job) {
        // If the publish module service cannot be found, the click does nothing.
        JobPublishService jobPublishService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
        if (jobPublishService != null) {
            jobPublishService.openJobModifyActById(getIMActivity(), job.jobid,"-1");
        }
    }


    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        v.getId();
    }

    /**
     * After a job is shelved, this calls getCurStep on the host when it is a JobUserGuideActivity.
     * Under any other activity nothing more happens.
     */
    private void refreshStep() {
        FragmentActivity activity = (FragmentActivity) getIMActivity();
        if (null != activity && activity instanceof JobUserGuideActivity) {
            JobUserGuideActivity jobUserGuideActivity = (JobUserGuideActivity) activity;
            jobUserGuideActivity.getCurStep();
        }
    }

}
