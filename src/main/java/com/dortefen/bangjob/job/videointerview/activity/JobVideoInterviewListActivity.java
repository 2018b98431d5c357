/*
 * Shows a list of video interview entries under an optional title and subtitle, loaded by a
 * JobVideoInterviewListTask when the screen opens and again whenever the error button is tapped.
 * The response toggles two views: errorView on failure and normalView on success, where
 * setInterViewListData fills the header texts and hands the items to JobVideoInterviewAdapter. The
 * class is reachable both through its ARouter path and through startJobVideoInterviewListActivity.
 */
package com.dortefen.bangjob.job.videointerview.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.adapter.JobVideoInterviewAdapter;
import com.dortefen.bangjob.job.videointerview.task.JobVideoInterviewListTask;
import com.dortefen.bangjob.job.videointerview.vo.JobVideoInterviewVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

/**
 * 视频面试列表页
 */
@Route(path = "/bangjob/job_video_interview_list_activity")
public class JobVideoInterviewListActivity extends RxActivity {

    private View errorView;
    private IMTextView errorBtn;
    private IMTextView backIcon;
    private View normalView;
    private RecyclerView jobVideoRecyclerView;
    private JobVideoInterviewAdapter mAdapter;
    private View titleView;
    private IMTextView titleTv;
    private IMTextView subtitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(), "bjob_inter_gather_page_show");
        //设置状态栏颜色
        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#CCCFFF"));
        setContentView(R.layout.job_video_interview_list);

        initView();
        initListener();
        initData();

    }

    private void initView() {
        errorView = findViewById(R.id.job_video_error_view);
        errorBtn = findViewById(R.id.job_video_error_btn);
        backIcon = findViewById(R.id.job_video_back_tv);
        normalView = findViewById(R.id.job_video_normal_view);
        titleView = findViewById(R.id.job_video_title_container);
        titleTv = findViewById(R.id.job_video_title_tv);
        subtitleTv = findViewById(R.id.job_video_subtitle_tv);
        jobVideoRecyclerView = findViewById(R.id.job_video_interview_list);
    }

    private void initListener() {
        backIcon.setOnClickListener(v -> finish());
        // Retry submits a fresh request; the error view stays visible until a non-null response
        // arrives.
        errorBtn.setOnClickListener(v -> {
            getVideoInterviewListTask();
        });

    }

    private void initData() {
        // The request is submitted before the adapter and layout manager are set below; the
        // response handler touches mAdapter only when items are present.
        getVideoInterviewListTask();
        mAdapter = new JobVideoInterviewAdapter(pageInfo(), this);
        jobVideoRecyclerView.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(JobVideoInterviewListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jobVideoRecyclerView.setLayoutManager(layoutManager);
    }

    private void getVideoInterviewListTask() {
        addSubscription(
                submitForObservableWithBusy(new JobVideoInterviewListTask()).subscribe(new SimpleSubscriber<JobVideoInterviewVo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // normalView is hidden on failure, so the header and any list from an
                        // earlier success disappear until a retry succeeds.
                        errorView.setVisibility(View.VISIBLE);
                        normalView.setVisibility(View.GONE);
                        showErrormsg(e);
                    }

                    @Override
                    public void onNext(JobVideoInterviewVo jobVideoInterviewVo) {
                        super.onNext(jobVideoInterviewVo);
                        // A null response leaves both views as they were, including an error view
                        // still shown from a failed try.
                        if (jobVideoInterviewVo == null) return;
                        errorView.setVisibility(View.GONE);
                        normalView.setVisibility(View.VISIBLE);
                        setInterViewListData(jobVideoInterviewVo);

                    }
                })
        );
    }

    private void setInterViewListData(JobVideoInterviewVo jobVideoInterviewVo) {
        if (jobVideoInterviewVo == null) return;
        // For the title the whole container is hidden when the text is empty; for the subtitle
        // only its own text view is.
        if (StringUtils.isEmpty(jobVideoInterviewVo.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleTv.setText(jobVideoInterviewVo.title);
        }

        if (StringUtils.isEmpty(jobVideoInterviewVo.subTitle)) {
            subtitleTv.setVisibility(View.GONE);
        } else {
            subtitleTv.setVisibility(View.VISIBLE);
            subtitleTv.setText(jobVideoInterviewVo.subTitle);
        }

        // With no items the adapter is not updated, so a list from an earlier successful load
        // stays on screen while the header texts change.
        if (jobVideoInterviewVo.items == null || jobVideoInterviewVo.items.isEmpty()) {
            return;
        }

        mAdapter.setData(jobVideoInterviewVo.items);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Starts the screen with no extras; the activity reads nothing from its Intent.
     */
    public static void startJobVideoInterviewListActivity(Context context) {
        Intent intent = new Intent(context, JobVideoInterviewListActivity.class);
        context.startActivity(intent);
    }

}
