/*
 * Shows the employer's job list for the AI interview room, paged from AIInterGetJobListTask into a
 * RecyclerView with load-more. From it the user can open a job's question list, jump to the
 * interview-room main page, send feedback or switch the feature off. onCreate wires views, the
 * adapter and listeners, creates the three tasks, then loads the first page. Paging state lives in
 * mTask: it advances after each full page and resets to the first page when the question list
 * returns RESULT_OK. Feedback goes through advise and switching off through setAIInterInfo(0),
 * both reached from the head bar's bottom dialog.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.CustomBottomDialog;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.InterviewRoomJobListAdapter;
import com.dortefen.bangjob.job.component.AIInterQuestionEditDialog;
import com.dortefen.bangjob.job.dialog.AIInterOpenSuccessDialog;
import com.dortefen.bangjob.job.model.AIInterAdviseResultVo;
import com.dortefen.bangjob.job.model.AIInterInfoVo;
import com.dortefen.bangjob.job.model.AIInterJobListVo;
import com.dortefen.bangjob.job.task.AIInterAdviseTask;
import com.dortefen.bangjob.job.task.AIInterGetJobListTask;
import com.dortefen.bangjob.job.task.AIInterSetAIInterInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

/**
 * AI神奇面试间-岗位列表
 */
@Route(path = "/bangjob/ai_inter_job_list_activity")
public class AIInterviewRoomJobListActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    /**
     * Intent boolean extra; when true, initData shows the open-success dialog. A missing extra or
     * a null intent means false.
     */
    public static final String EXTRA_IS_SHOW_SUCCESS_DIALOG = "extra_is_show_success_dialog";

    private boolean isShowSuccessDialog;

    private IMHeadBar mHeadBar;
    private IMTextView selectIcon;
    private IMTextView selectFooterIcon;
    private RecyclerView mRecyclerView;
    private View mLayoutNoData;
    private View mLayoutError;

    private InterviewRoomJobListAdapter mAdapter;
    private RecyclerLoadMoreHelper mLoadMoreHelper;

    /**
     * Holds the paging cursor shared by the first load, load-more, error retry and the refresh
     * after the question list returns.
     */
    private AIInterGetJobListTask mTask;
    private AIInterSetAIInterInfoTask mTaskSetInfo;
    private AIInterAdviseTask mAdviseTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_interview_room_job_list);
        parseIntent();
        // initData must run before initListener, because initListener sets a listener on mAdapter,
        // which initData creates.
        initView();
        initData();
        initListener();
        // The tasks are created before the first getInterviewRoomList call, which submits mTask;
        // the load-more, retry and refresh paths reuse these same instances.
        mTask = new AIInterGetJobListTask();
        mTaskSetInfo = new AIInterSetAIInterInfoTask();
        mAdviseTask = new AIInterAdviseTask();
        getInterviewRoomList();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            isShowSuccessDialog = intent.getBooleanExtra(EXTRA_IS_SHOW_SUCCESS_DIALOG, false);
        }
    }

    private void initView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.ai_interview_room_job_list_head_bar);
        mHeadBar.setOnBackClickListener(this);
        // Puts the more icon on the head bar's right button, whose click opens the bottom dialog.
        mHeadBar.setmRightButtonDrawable(0, 0, R.drawable.icon_more_gray, 0);
        mHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                openBottomDialog();
            }
        });

        selectIcon = (IMTextView) findViewById(R.id.ai_interview_room_job_list_tv_header_title);
        selectFooterIcon = (IMTextView) findViewById(R.id.ai_interview_room_job_list_tv_footer_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.ai_interview_room_job_list_recycler);
        mLayoutNoData = findViewById(R.id.ai_interview_room_job_list_layout_no_data);
        mLayoutError = findViewById(R.id.ai_interview_room_job_list_layout_error);
    }

    private void initData() {
        if(isShowSuccessDialog){
            // The click only records a trace event; the dialog itself is built by
            // AIInterOpenSuccessDialog.
            AIInterOpenSuccessDialog.show(pageInfo(), AIInterviewRoomJobListActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_job_list_dialog_success_btn_click");
                }
            });
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new InterviewRoomJobListAdapter(pageInfo(), mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more calls getInterviewRoomList again, and mTask's current page index decides which
        // page is fetched.
        mLoadMoreHelper = new RecyclerLoadMoreHelper(mRecyclerView, mAdapter, () -> AIInterviewRoomJobListActivity.this.getInterviewRoomList());
        // An empty no-more text means nothing is shown once the last page is reached.
        mLoadMoreHelper.moreViewHolder.setTextNoneMore("");
    }

    private void initListener() {
        // Header and footer titles route to the same interview-room main page, with enterInterMain
        // set to true.
        selectIcon.setOnClickListener(view -> RouterManager.getInstance().handRouter(this, "bjob:job_ai_inter_room", "{\"enterInterMain\": true}",  RouterType.AI_VIDEO_RESUME_JOB_LIST));
        selectFooterIcon.setOnClickListener(view -> RouterManager.getInstance().handRouter(this, "bjob:job_ai_inter_room", "{\"enterInterMain\": true}",  RouterType.AI_VIDEO_RESUME_JOB_LIST));
        // Opening a job's question list with startForResult lets onActivityResult reload the first
        // page when that screen returns RESULT_OK.
        mAdapter.setOnJobClickListener((view, pid, pName, jobId, jobName, fromType) -> {
            AIInterviewRoomQuestionListActivity.startForResult(
                    this, pid, pName, jobId, jobName, fromType, false
            );
        });
        // Tapping the error view retries with the current page index, so a failed load-more
        // retries the same page.
        mLayoutError.setOnClickListener(view -> getInterviewRoomList());
    }

    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 获取神奇面试间职位列表
     */
    private void getInterviewRoomList() {
        // Runs mTask with the busy indicator and ties the subscription to the activity through
        // addSubscription.
        addSubscription(submitForObservableWithBusy(mTask).subscribe(new SimpleSubscriber<AIInterJobListVo>() {
            @Override
            public void onNext(AIInterJobListVo result) {
                // A null result or a null list is ignored: no views change and the page index
                // stays.
                if (result != null && result.list != null) {
                    if (mLayoutError != null) {
                        mLayoutError.setVisibility(View.GONE);
                    }
                    // The page counts as first while the index still equals firstPageIndex, and
                    // this is passed to onSucceed; the comparison is made before nextPageIndex can
                    // move the index.
                    boolean isFirstPage = mTask.getPageIndex() == mTask.firstPageIndex;
                    // A full page means more may follow. With a page size of 20, 20 items set
                    // hasNext and advance the index, while 7 items end paging and keep the index.
                    boolean hasNext = (result.list != null && result.list.size() >= mTask.getPageSize());
                    mLoadMoreHelper.onSucceed(result.list, isFirstPage, hasNext);
                    if (hasNext) {
                        mTask.nextPageIndex();
                    }
                    // The no-data view is shown only when the adapter holds no real items after
                    // this page is applied.
                    if (mAdapter.getRealItemCount() <= 0) {
                        if (mLayoutNoData != null) {
                            mLayoutNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error view is shown and the page index is unchanged, so a retry
                // fetches the same page.
                super.onError(e);
                showErrormsg(e);
                if (mLayoutError != null) {
                    mLayoutError.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the question list triggers a refresh; other results and request
        // codes are ignored.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == AIInterviewRoomQuestionListActivity.REQUEST_CODE){
                //刷新第一页数据
                mTask.setPageIndex(mTask.firstPageIndex);
                // Because the index was reset first, this fetch counts as the first page again.
                getInterviewRoomList();
            }
        }
    }

    /**
     * 设置神奇面试间开关
     */
    private void setAIInterInfo(int toggle) {
        // The toggle is stored on the reused task before it is submitted; 0 is the only value this
        // screen sends.
        mTaskSetInfo.setToggle(toggle);
        addSubscription(submitForObservableWithBusy(mTaskSetInfo).subscribe(new SimpleSubscriber<AIInterInfoVo>() {
            @Override
            public void onNext(AIInterInfoVo result) {
                if (result != null) {
                    int resultCode = result.result;
                    int state = result.state;
                    // Closing counts as done only when result is 1 and state is 0. It then shows
                    // the toast, posts the resume_ai_video_list_refresh event and finishes. Result
                    // 1 with any other state changes nothing.
                    if (resultCode == 1) {
                        if(state == 0){
                            IMCustomToast.showSuccess(mContext, "您已关闭神奇面试间~");
                            RxBus.getInstance().postEmptyEvent("resume_ai_video_list_refresh");
                            finish();
                        }
                    } else {
                        // Any other result shows the server message and records a trace event, but
                        // only if the message is non-empty.
                        if(!StringUtils.isEmpty(result.msg)){
                            IMCustomToast.showFail(mContext, result.msg);
                            ZCMTrace.trace(pageInfo(),"bjob_ai_inter_room_main_toast_open_fail_show");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    /**
     * 弹窗
     */
    private void openBottomDialog(){
        // Builds the more-options sheet: the positive button opens a feedback editor, the neutral
        // button asks to confirm switching the feature off, and the negative button has no
        // listener.
        new CustomBottomDialog.Builder(this)
                .setLayout(R.layout.dialog_ai_inter_room_job_list_bottom_vertical_view)
                .setCanceledOnTouchOutside(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("意见反馈", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AIInterQuestionEditDialog.show(AIInterviewRoomJobListActivity.this, "意见反馈", "", "请输入您的反馈意见", "提交", "取消", new AIInterQuestionEditDialog.CallBack() {
                            @Override
                            public void save(CharSequence text, DialogInterface dialog) {
                                ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_job_list_dialog_option_commit_click");
                                // The editor is dismissed only when advise reports success; on
                                // failure it stays open so the user can resend.
                                advise(text, new OnAdviseCallback() {
                                    @Override
                                    public void onSuccess() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onFail() {

                                    }
                                });
                            }

                            @Override
                            public void cancel(DialogInterface dialog) {

                            }
                        }, 100, "您未输入任何内容");

                        ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_job_list_btn_more_option_click");
                    }
                })
                .setNeutralButton("关闭神奇面试间", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert's positive button keeps the feature and does nothing; only the
                        // negative button sends setAIInterInfo(0).
                        IMAlert imAlert = new IMAlert.Builder(AIInterviewRoomJobListActivity.this)
                                .setEditable(false)
                                .setTitle("提示")
                                .setMessage("关闭该功能您将错过用户给你投递的视\n频面试哦~")
                                .setPositiveButton("继续使用", new IMAlert.IOnClickListener() {
                                    @Override
                                    public void onClick(View v, int ischeck) {
                                        //继续使用按钮
                                    }
                                })
                                .setNegativeButton("确认关闭", new IMAlert.IOnClickListener() {
                                    @Override
                                    public void onClick(View v, int ischeck) {
                                        ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_job_list_dialog_close_commit_click");
                                        //确认关闭按钮
                                        setAIInterInfo(0);
                                    }
                                })
                                .create();
                        imAlert.show();

                        ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_job_list_btn_more_close_click");
                    }
                })
                .create()
                .show();
        // This trace fires each time the sheet is opened, separate from the traces for its
        // buttons.
        ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_job_list_btn_more_click");
    }

    private void advise(CharSequence text, OnAdviseCallback callback) {
        // The content is set on the shared task before it is submitted, so each submission carries
        // the latest text.
        mAdviseTask.setContent(text.toString());

        addSubscription(submitForObservableWithBusy(mAdviseTask)
                .subscribe(new SimpleSubscriber<AIInterAdviseResultVo>() {
                    @Override
                    public void onNext(AIInterAdviseResultVo result) {
                        super.onNext(result);
                        // A null result shows the generic server-data error and calls neither
                        // callback.
                        if (result == null) {
                            IMCustomToast.showFail(mContext, ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                            return;
                        }
                        // resultCode 1 means success; either way the toast shows the server
                        // message.
                        if (result.resultCode == 1) {
                            IMCustomToast.showSuccess(mContext, result.msg);
                            callback.onSuccess();
                        } else {
                            IMCustomToast.showFail(mContext, result.msg);
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only ErrorResult errors show their message here; other errors get just
                        // the superclass handling, and neither callback is called.
                        if (e instanceof ErrorResult) {
                            ErrorResult errorResult = (ErrorResult) e;
                            IMCustomToast.showFail(mContext, errorResult.getMsg());
                        }
                    }
                }));
    }

    /**
     * Lets the feedback editor learn the outcome of advise; onError and a null result call neither
     * method.
     */
    public interface OnAdviseCallback {
        void onFail();

        void onSuccess();
    }
}
