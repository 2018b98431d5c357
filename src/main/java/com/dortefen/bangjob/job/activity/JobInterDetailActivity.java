/*
 * Shows one interview's details, loaded by an id taken from the launching intent, and lets the
 * user act on that interview. onCreate reads the id and submits an InterviewDetailTask. It then
 * binds views and listeners, and subscribes to an RxBus event that triggers a reload. Each
 * successful load is stored in jobInterDetailVo, which every later handler reads. Its
 * interviewType picks both the layout and the bottom action: "2" or "3" shows contact details and
 * a handle button, and "1" shows an add-member entry and a join-room button. Cancelling or
 * handling changes interviewState locally and calls interviewEndShow instead of reloading.
 */
package com.dortefen.bangjob.job.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.android.wmrtckit.activity.WMRTCAddMemberDialog;
import com.dortefen.android.wmrtckit.common.WMRTCShareHelper;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.JobInterResumeListAdapter;
import com.dortefen.bangjob.job.dialog.JobInterTabDialog;
import com.dortefen.bangjob.job.mainmsg.interviewpage.task.CancelOfflineRoomTask;
import com.dortefen.bangjob.job.mainmsg.interviewpage.task.InterviewDetailTask;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterDetailVo;
import com.dortefen.bangjob.job.videointerview.JoinMultiInterHelper;
import com.dortefen.bangjob.job.videointerview.activity.JobAddMemberActivity;
import com.dortefen.bangjob.job.videointerview.task.CancelRoomTask;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;
import com.dortefen.bangjob.job.widgets.JobInterDetailView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.SearchResultListener;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This route path is the same string that startJobInterDetailActivity builds, so both must change
 * together.
 */
@Route(path = "/bangjob/job_inter_detail_activity")
public class JobInterDetailActivity extends RxActivity {
    public static final String TAG = "JobInterDetailActivity";
    /**
     * Request code passed to JobAddMemberActivity.start when the add-member dialog's first option
     * is chosen.
     */
    public static final int SELECT_INVITE_OPEN_CODE = 10005;
    /**
     * Intent extra key for the interview id; startJobInterDetailActivity writes it and initData
     * reads it.
     */
    public static final String INTERVIEW_ID = "interviewId";

    private String interviewId;
    private IMHeadBar headBar;
    private View errorView;
    private View normalView;
    private IMTextView titleTv;
    private IMTextView titleStatusTv;
    private IMTextView addNumberContainer;
    private JobInterDetailView timeView;
    private JobInterDetailView positionView;
    private JobInterDetailView contactView;
    private JobInterDetailView phoneView;
    private JobInterDetailView addressView;
    private JobInterDetailView remarksView;

    private View bottomContainer;
    private IMTextView bottomTipsTv;
    private IMButton bottomBtn;
    private RecyclerView resumeRecyclerView;
    private JobInterResumeListAdapter mAdapter;

    private WMRTCAddMemberDialog addMemberDialog;
    private WMRTCShareHelper shareHelper;
    /**
     * Latest detail from the server. It is null until the first successful load and replaced on
     * each reload. Between loads, the cancel and handle callbacks change its interviewState in
     * place.
     */
    private JobInterDetailVo jobInterDetailVo;
    /**
     * Created once in initData and reused for every reload; getInterviewDetailResult sets the id
     * on it again before each submit.
     */
    private InterviewDetailTask interviewDetailTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_detail_layout);
        initData();
        initView();
        initListener();
        initEvent();
    }

    /**
     * Reads the interview id from the intent, builds the detail task for it and sends the first
     * request.
     */
    private void initData() {
        interviewId = getIntent().getStringExtra(INTERVIEW_ID);
        if (interviewId == null || TextUtils.isEmpty(interviewId)) {
            finish();
        }
        interviewDetailTask = new InterviewDetailTask();
        interviewDetailTask.setInterviewParams(interviewId);
        getInterviewDetailResult();
    }

    private void initView() {
        headBar = findViewById(R.id.headbar);
        errorView = findViewById(R.id.job_inter_detail_error_view);
        normalView = findViewById(R.id.job_inter_detail_normal_view);
        titleTv = findViewById(R.id.job_inter_title_tv);
        titleStatusTv = findViewById(R.id.job_inter_title_status_tv);
        timeView = findViewById(R.id.job_inter_detail_time_view);
        positionView = findViewById(R.id.job_inter_detail_position_view);
        contactView = findViewById(R.id.job_inter_detail_contact_view);
        phoneView = findViewById(R.id.job_inter_detail_phone_view);
        addressView = findViewById(R.id.job_inter_detail_addresee_view);
        remarksView = findViewById(R.id.job_inter_detail_remarks_view);
        bottomContainer = findViewById(R.id.job_inter_bottom_container);
        bottomTipsTv = findViewById(R.id.job_inter_bottom_tips_tv);
        bottomBtn = findViewById(R.id.job_inter_bottom_btn);
        resumeRecyclerView = findViewById(R.id.job_inter_detail_recycler_view);
        mAdapter = new JobInterResumeListAdapter(pageInfo(), this);
        resumeRecyclerView.setAdapter(mAdapter);
        resumeRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        resumeRecyclerView.setLayoutManager(layoutManager);
        addNumberContainer = findViewById(R.id.job_inter_detail_add_number_container);
        addMemberDialog = new WMRTCAddMemberDialog(this);
        shareHelper = new WMRTCShareHelper(this);
        // The six rows get Chinese labels for time, position, contact person, phone, address and
        // remarks. Only positionView is passed true as the last argument, and it is also the only
        // row that initListener gives a select click listener.
        timeView.initTitle("面试时间", R.drawable.job_create_multi_time_icon, "", false);
        positionView.initTitle("面试岗位", R.drawable.job_create_multi_job_icon, "", true);
        contactView.initTitle("联系人", R.drawable.job_create_multi_person_icon, "", false);
        phoneView.initTitle("联系电话", R.drawable.job_inter_detail_phone_icon, "", false);
        addressView.initTitle("面试地址", R.drawable.job_inter_detail_address_icon, "", false);
        remarksView.initTitle("备注", R.drawable.job_inter_detail_remarks_icon, "", false);
    }

    private void initListener() {
        headBar.setOnBackClickListener(view -> {
            onBackPressed();
        });
        // The right button opens the cancel confirmation. Its text is set only while
        // interviewState is 0, and interviewEndShow clears it.
        headBar.setOnRightBtnClickListener(view -> {
            ZCMTrace.trace(pageInfo(), "zcm_interview_detail_cancel_inter_click");
            deleteDialog();
        });

        // Tapping the error view retries the same detail request.
        errorView.setOnClickListener(view -> {
            getInterviewDetailResult();
        });

        positionView.setSelectClickListener(view -> {
            //岗位点击跳转岗位详情页面
            startJobDetail();
        });

        addNumberContainer.setOnClickListener(view -> {
            //添加人数
            showAddMemberDialog();
        });

        // The bottom action depends on interviewType. Without loaded data or a type, or with a
        // type other than "1", "2" or "3", a tap does nothing.
        bottomBtn.setOnClickListener(view -> {
            if (jobInterDetailVo == null || TextUtils.isEmpty(jobInterDetailVo.interviewType)) {
                return;
            }
            if ("2".equals(jobInterDetailVo.interviewType) || "3".equals(jobInterDetailVo.interviewType)) {
                //处理
                ZCMTrace.trace(pageInfo(), "zcm_interview_detail_handle_click");
                if (jobInterDetailVo.interviewResumeList == null || jobInterDetailVo.interviewResumeList.isEmpty()) {
                    return;
                }
                // Only the first resume in the list is handed to the handling dialog, after the
                // interview's id and type are copied onto it.
                JobMultiResumeItemVo jobMultiResumeItemVo = jobInterDetailVo.interviewResumeList.get(0);
                jobMultiResumeItemVo.interviewId = jobInterDetailVo.interviewId;
                jobMultiResumeItemVo.interviewType = jobInterDetailVo.interviewType;
                if (!jobInterDetailVo.interviewResumeList.isEmpty() && jobInterDetailVo.interviewResumeList.size() > 0){
                    jobMultiResumeItemVo.relationId = jobInterDetailVo.interviewResumeList.get(0).relationId;
                    jobMultiResumeItemVo.sourceType = jobInterDetailVo.interviewResumeList.get(0).sourceType;
                    jobMultiResumeItemVo.isClose = jobInterDetailVo.interviewResumeList.get(0).isClose;
                }
                // When the dialog reports a result, the state is set to 1 (ended) locally and the
                // ended look is applied without a reload.
                JobInterTabDialog.show(this, jobMultiResumeItemVo, (result) -> {
                    //面试处理
                    jobInterDetailVo.interviewState = 1;
                    interviewEndShow();
                });
            } else if ("1".equals(jobInterDetailVo.interviewType)) {
                //进入面试房间
                ZCMTrace.trace(pageInfo(), "zcm_interview_detail_join_room_click");
                if (!TextUtils.isEmpty(jobInterDetailVo.interviewId)) {
                    joinRoom(jobInterDetailVo.interviewId);
                }
            }
        });
    }

    /**
     * Submits the detail task with a busy indicator and registers the subscription with
     * addSubscription. A null result shows the error view. A non-null result is stored, the normal
     * view is shown and the page is rendered. It is called from initData, from a tap on the error
     * view and for each update event.
     */
    public void getInterviewDetailResult() {
        if (interviewDetailTask == null || TextUtils.isEmpty(interviewId)) {
            finish();
        }
        interviewDetailTask.setInterviewParams(interviewId);
        addSubscription(submitForObservableWithBusy(interviewDetailTask)
                .subscribe(new SimpleSubscriber<JobInterDetailVo>() {
                    @Override
                    public void onNext(JobInterDetailVo detailVo) {
                        super.onNext(detailVo);
                        // Busy is cleared in both onNext and onError, so each path ends the
                        // loading state itself.
                        setOnBusy(false);
                        if (detailVo == null) {
                            showErrorView();
                        } else {
                            jobInterDetailVo = detailVo;
                            showNormalView();
                            setInterviewDetailShow();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        // A failed request shows the error view and also a message built from the
                        // throwable.
                        showErrorView();
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * Any event posted under "interview_update_inter_detail" triggers a full reload. The events
     * are delivered on the main thread, so the callbacks can touch views.
     */
    private void initEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("interview_update_inter_detail")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        getInterviewDetailResult();
                    }
                }));
    }

    /**
     * Guard so the page show trace is sent once per activity instance, not again on every reload.
     */
    boolean isShowPage = false;

    public void setInterviewDetailShow() {
        if (jobInterDetailVo == null || TextUtils.isEmpty(jobInterDetailVo.interviewType)) {
            return;
        }
        if (!isShowPage) {
            isShowPage = true;
            // State 0 sends the show event; any other state sends the end_show event. Both carry
            // interviewType as an extra argument.
            if (jobInterDetailVo.interviewState == 0) {
                ZCMTrace.trace(pageInfo(), "zcm_interview_detail_show", jobInterDetailVo.interviewType);
            } else {
                ZCMTrace.trace(pageInfo(), "zcm_interview_detail_end_show", jobInterDetailVo.interviewType);
            }
        }
        if (!TextUtils.isEmpty(jobInterDetailVo.interviewTitle)) {
            titleTv.setText(jobInterDetailVo.interviewTitle);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // A beginTime of 0 hides the time row. Otherwise formatDate builds the text, for example
        // "05-03 14:00-15:30" when both times are set.
        if (0 == jobInterDetailVo.beginTime) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setContent(formatDate(jobInterDetailVo.beginTime, jobInterDetailVo.endTime));
            timeView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(jobInterDetailVo.interviewPosition)) {
            positionView.setContent(jobInterDetailVo.interviewPosition);
            positionView.setVisibility(View.VISIBLE);
        } else {
            positionView.setVisibility(View.GONE);
        }
        // Types "2" and "3" fill the contact, phone, address and remarks rows, and hide each row
        // whose value is empty.
        if ("2".equals(jobInterDetailVo.interviewType) || "3".equals(jobInterDetailVo.interviewType)) {
            //2、3线下面试待处理
            titleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_offline_interview_icon, 0, 0, 0);
            if (!TextUtils.isEmpty(jobInterDetailVo.interviewContactPerson)) {
                contactView.setContent(jobInterDetailVo.interviewContactPerson);
                contactView.setVisibility(View.VISIBLE);
            } else {
                contactView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(jobInterDetailVo.interviewContactPhone)) {
                phoneView.setContent(jobInterDetailVo.interviewContactPhone);
                phoneView.setVisibility(View.VISIBLE);
            } else {
                phoneView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(jobInterDetailVo.interviewAddress)) {
                addressView.setContent(jobInterDetailVo.interviewAddress);
                addressView.setVisibility(View.VISIBLE);
            } else {
                addressView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(jobInterDetailVo.interviewComment)) {
                remarksView.setContent(jobInterDetailVo.interviewComment);
                remarksView.setVisibility(View.VISIBLE);
            } else {
                remarksView.setVisibility(View.GONE);
            }
            // The add-member entry is never shown for these two types.
            addNumberContainer.setVisibility(View.GONE);

            // An empty resume list hides the list view. Otherwise the adapter gets the new list
            // and redraws everything.
            if (jobInterDetailVo.interviewResumeList.isEmpty()) {
                resumeRecyclerView.setVisibility(View.GONE);
            } else {
                resumeRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setData(jobInterDetailVo.interviewResumeList);
                mAdapter.notifyDataSetChanged();
            }
            // The tip says an unhandled interview automatically becomes ended at 00:00 on the
            // night of the interview; the button reads "handle".
            bottomTipsTv.setText("未处理面试将在面试当晚00：00自动变为“已结束”");
            bottomBtn.setText("处理");

        } else if ("1".equals(jobInterDetailVo.interviewType)) {
            //1多人面试，人数未达到3人时可添加人数
            titleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_multi_interview_icon, 0, 0, 0);
            contactView.setVisibility(View.GONE);
            phoneView.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
            remarksView.setVisibility(View.GONE);
            // The add-member entry shows while there are fewer than 3 resumes: with 2 resumes it
            // is visible, with 3 it is hidden.
            if (jobInterDetailVo.interviewResumeList.isEmpty() || jobInterDetailVo.interviewResumeList.size() < 3) {
                addNumberContainer.setVisibility(View.VISIBLE);
            } else {
                addNumberContainer.setVisibility(View.GONE);
            }
            if (jobInterDetailVo.interviewResumeList.isEmpty()) {
                resumeRecyclerView.setVisibility(View.GONE);
            } else {
                resumeRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setData(jobInterDetailVo.interviewResumeList);
                mAdapter.notifyDataSetChanged();
            }
            // The tip says a multi-person interview automatically becomes ended once its time is
            // over; the button reads "enter interview room".
            bottomTipsTv.setText("多人面试将在面试时间结束后自动变为“已结束”");
            bottomBtn.setText("进入面试房间");

        }
        // Runs for every type. State 0 shows the "cancel interview" button, and any other value
        // applies the ended look.
        if (jobInterDetailVo.interviewState == 0) {
            //面试未结束
            headBar.setRightButtonText("取消面试");
        } else {
            //面试已结束或已取消
            interviewEndShow();
        }
    }

    /**
     * Turns millisecond timestamps into text using the default time zone, with new formatters on
     * each call. If endTime is 0, the result is the start in "MM-dd HH:mm" form. If both are
     * non-zero, it is the start, a dash, then only the end's "HH:mm", so an end on a later day
     * loses its date. If only startTime is 0, it returns "".
     */
    public static String formatDate(long startTime, long endTime) {
        Date startData = new Date(startTime);
        Date endData = new Date(endTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat simpleDateFormatMinute = new SimpleDateFormat("HH:mm");
        String result = "";
        if (0 == endTime) {
            result = simpleDateFormat.format(startData);
        }
        if (0 != startTime && 0 != endTime) {
            result = simpleDateFormat.format(startData) + "-" + simpleDateFormatMinute.format(endData);
        }
        return result;
    }

    /**
     * The error view and the normal view are always switched in opposite directions, so exactly
     * one of them is visible.
     */
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        normalView.setVisibility(View.GONE);
    }

    public void showNormalView() {
        errorView.setVisibility(View.GONE);
        normalView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the job detail page for the interview's position. It skips a null, empty or "0" id. An
     * id that does not parse as a number is logged and left as 0. Busy is then turned on and the
     * position is loaded through JobDetailService, found via Docker's module manager.
     */
    public void startJobDetail() {
        if (jobInterDetailVo.positionId == null || TextUtils.isEmpty(jobInterDetailVo.positionId) || "0".equals(jobInterDetailVo.positionId)) {
            return;
        }
        long positionIdLong = 0L;
        try {
            positionIdLong = Long.parseLong(jobInterDetailVo.positionId);
        } catch (NumberFormatException e) {
            Logger.e(TAG, e.toString());
        }
        setOnBusy(true);
        JobDetailService detailService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        if (detailService != null) {
            detailService.getJobManagerListVoById(positionIdLong, new SearchResultListener<JobJobManagerListVo>() {
                @Override
                public void onSuccess(JobJobManagerListVo jobJobManagerListVo) {
                    setOnBusy(false);
                    // The loaded vo is passed under the key "get_vo" to the overview route; a
                    // failure only clears busy and shows a generic message.
                    ARouter.getInstance().build("/jobdetail/overview_activity")
                            .withSerializable("get_vo", jobJobManagerListVo)
                            .navigation();
                }

                @Override
                public void onFailure(String s) {
                    setOnBusy(false);
                    showErrormsg();
                }
            });
        }
    }

    /**
     * The click trace is sent on every tap, even when the dialog is not shown because the data or
     * the helpers are missing. The listener is set again each time, so it always reads the current
     * videoRoomId.
     */
    private void showAddMemberDialog() {
        ZCMTrace.trace(pageInfo(), "zcm_interview_detail_multi_add_member_click");
        if (jobInterDetailVo != null && !StringUtils.isEmpty(jobInterDetailVo.interviewId)) {
            if (addMemberDialog == null || shareHelper == null) {
                return;
            }
            // The interview id serves as the video room id for both inviting and sharing.
            final String videoRoomId = jobInterDetailVo.interviewId;
            addMemberDialog.setAddMemberListener(new WMRTCAddMemberDialog.AddMemberListener() {
                @Override
                public void onClick(int position) {
                    if (position == 0) { // 邀请候选人
                        // Inviting needs at least one resume in the adapter. More than 3 resumes
                        // also stops it.
                        if (null == mAdapter || null == mAdapter.getData() || mAdapter.getData().isEmpty()) {
                            return;
                        }
                        if (mAdapter.getData().size() > 3) {
                            return;
                        }
                        // The number of free slots is 3 minus the resumes shown, for example 3 - 1
                        // = 2 when one candidate is already listed.
                        JobAddMemberActivity.start(JobInterDetailActivity.this, SELECT_INVITE_OPEN_CODE, JobAddMemberActivity.FROM_VIDEO_LIST, null, 3 - mAdapter.getData().size(), videoRoomId);
                    } else { // 分享微聊好友
                        // Any option other than 0 shares the room id through shareHelper, with the
                        // page's composite subscription passed along.
                        shareHelper.share(videoRoomId, getCompositeSubscription());
                    }
                }
            });
            addMemberDialog.show();
        }
    }

    /**
     * Asks for confirmation before cancelling. The positive button sends types "2" and "3" to the
     * offline cancel and type "1" to the multi-person cancel. The negative button has no listener,
     * so it only dismisses the alert.
     */
    public void deleteDialog() {
        if (jobInterDetailVo == null || TextUtils.isEmpty(jobInterDetailVo.interviewId) || TextUtils.isEmpty(jobInterDetailVo.interviewType)) {
            return;
        }
        // The room id is captured when the alert is built. The offline branch instead reads
        // interviewId again when the button is clicked.
        String videoRoomId = jobInterDetailVo.interviewId;
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle("确定取消本场面试？");
        builder.setEditable(false);
        builder.setPositiveButton("取消面试", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                // This trace is sent when the confirm button is clicked, not when the alert
                // appears.
                ZCMTrace.trace(pageInfo(), "zcm_interview_detail_cancel_inter_page_show");
                if ("2".equals(jobInterDetailVo.interviewType) || "3".equals(jobInterDetailVo.interviewType)) {
                    deleteOfflineRoom(jobInterDetailVo.interviewId);
                } else if ("1".equals(jobInterDetailVo.interviewType)) {
                    deleteMultiWaitRoom(videoRoomId);
                }
            }
        });
        builder.setNegativeButton("暂不取消", null);
        IMAlert alert = builder.create();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                // Returning false leaves every key, back included, to the alert's default
                // handling.
                return false;
            }
        });
        alert.show();
    }

    /**
     * Cancels a multi-person room with CancelRoomTask. On success the state becomes 2 (cancelled)
     * and the ended look is applied, without checking the response. On error only a message is
     * shown and the state is unchanged.
     */
    public void deleteMultiWaitRoom(String videoRoomId) {
        if (StringUtils.isEmpty(videoRoomId)) {
            return;
        }
        addSubscription(submitForObservableWithBusy(new CancelRoomTask(videoRoomId))
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        super.onNext(wrapper02);
                        jobInterDetailVo.interviewState = 2;
                        interviewEndShow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * Same flow as deleteMultiWaitRoom, but for types "2" and "3" through CancelOfflineRoomTask.
     * Success also sets state 2.
     */
    public void deleteOfflineRoom(String videoRoomId) {
        if (StringUtils.isEmpty(videoRoomId)) {
            return;
        }
        addSubscription(submitForObservableWithBusy(new CancelOfflineRoomTask(videoRoomId))
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        super.onNext(wrapper02);
                        jobInterDetailVo.interviewState = 2;
                        interviewEndShow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * Applies the ended look: the right button text is cleared and the bottom bar and add-member
     * entry are hidden. The status label is set only for state 1 (ended) or 2 (cancelled); any
     * other non-zero state leaves it unchanged. It is called after rendering, after handling and
     * after a successful cancel.
     */
    public void interviewEndShow() {
        headBar.setRightButtonText("");
        bottomContainer.setVisibility(View.GONE);
        addNumberContainer.setVisibility(View.GONE);
        // 1已结束 2已取消
        if (1 == jobInterDetailVo.interviewState) {
            titleStatusTv.setText("已结束");
        } else if (2 == jobInterDetailVo.interviewState) {
            titleStatusTv.setText("已取消");
        }
    }

    /**
     * Joins the room through JoinMultiInterHelper, using jobInterDetailVo.interviewId, which is
     * the same value the bottom button passes in.
     */
    private void joinRoom(String videoRoomId) {
        if ((!TextUtils.isEmpty(videoRoomId))) {
            JoinMultiInterHelper.joinMultiInterRoom(this, jobInterDetailVo.interviewId);
        }
    }

    /**
     * Static entry point that opens this screen through ARouter, putting the id under INTERVIEW_ID
     * so that initData can read it.
     */
    public static void startJobInterDetailActivity(String interviewId) {
        ARouter.getInstance().build("/bangjob/job_inter_detail_activity")
                .withString(INTERVIEW_ID, interviewId)
                .navigation();
    }
}
