/*
 * Shows the end-of-session screen for one live broadcast. The session id is read from the fragment
 * arguments, and once the view is inflated two requests are started one after the other without
 * waiting. The first fetches the session result and fills in the time, the resume count, a
 * five-figure statistics grid and a per-job resume grid through the holder classes. The second
 * fetches an optional dialog, which is shown only when both its link and its image are present.
 * Each button click records a trace event and then closes the host activity, opens the my-live
 * page, or routes to the zp_apply target.
 */
package com.dortefen.client.module.video.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.dialog.LiveStopShowDialog;
import com.dortefen.client.module.video.live.holder.LiveReceiveResumeDetailHolder;
import com.dortefen.client.module.video.live.holder.LiveSessionDataHolder;
import com.dortefen.client.module.video.live.task.GetLiveEndDataTask;
import com.dortefen.client.module.video.live.task.GetLiveStopDialogInfoTask;
import com.dortefen.client.module.video.live.utils.LiveFormatUtils;
import com.dortefen.client.module.video.live.vo.JobInfoVo;
import com.dortefen.client.module.video.live.vo.LiveDataItemVo;
import com.dortefen.client.module.video.live.vo.LiveResultDataVo;
import com.dortefen.client.module.video.live.vo.LiveStopDialogInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播结束
 */

public class LiveFinishFragment extends RxFragment {

    private static final String TAG = LiveFinishFragment.class.getSimpleName();

    private IMButton mBtnToResume;// 处理人才
    private IMTextView mTvResumeCount;// 收到简历数量
    private IMImageButton mBtnClose;// 关闭直播
    private IMTextView mTvTime;// 时间
    private IMButton mBtnToMyLive;// 直播主页


    private IMRelativeLayout mSessionDataLayout;// 直播基本数据
    private IMRelativeLayout mResumeDataLayout;// 收到简历人才列表
    private IMLinearLayout mResumeInfoLayout;// 收到简历职位info

    /**
     * Zero when the arguments are missing or lack key_live_id, because the field keeps its default
     * and Bundle.getLong falls back to 0; the result request is then sent with 0.
     */
    private long mLiveId; // 直播Id

    /**
     * Kept so onDestroy can dismiss it; stays null when the dialog request fails or returns no
     * usable url or image.
     */
    private LiveStopShowDialog liveStopShowDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView runs, so mLiveId is already set when
        // initData builds its request.
        getIntentData(getArguments());
    }

    private void getIntentData(Bundle savedInstance) {
        if (savedInstance == null) {
            return;
        }
        mLiveId = savedInstance.getLong("key_live_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_live_finish, container, false);
        // Views must be looked up before initData, because the response callbacks write into these
        // fields.
        initView(contentView);
        initData();
        return contentView;
    }

    private void initView(View view) {
        mBtnToResume = view.findViewById(R.id.btn_to_resume);
        mTvResumeCount = view.findViewById(R.id.tv_resume_count);
        mBtnClose = view.findViewById(R.id.btn_close);
        mTvTime = view.findViewById(R.id.tv_time);

        mBtnToMyLive = view.findViewById(R.id.btn_to_my_live);
        mSessionDataLayout = view.findViewById(R.id.layout_session_data);

        mResumeDataLayout = view.findViewById(R.id.layout_resume_data);
        mResumeInfoLayout = view.findViewById(R.id.layout_resume_info);

        mBtnToResume.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mBtnToMyLive.setOnClickListener(this);
    }


    private void initData() {
        GetLiveEndDataTask task = new GetLiveEndDataTask(mLiveId);
        // submitForObservableWithBusy turns the busy state on, and both callbacks turn it off
        // first, so a null result or an error still clears it. addSubscription registers the
        // request with the base fragment's subscription handling.
        addSubscription(submitForObservableWithBusy(task)
                .subscribe(new SimpleSubscriber<LiveResultDataVo>() {
                    @Override
                    public void onNext(LiveResultDataVo liveResultDataVo) {
                        super.onNext(liveResultDataVo);
                        setOnBusy(false);
                        // A null body shows a failure toast, and the views keep the values from
                        // their layout.
                        if (liveResultDataVo == null) {
                            IMCustomToast.showFail(mActivity, "数据异常，请稍后重试~");
                            return;
                        }
                        setData(liveResultDataVo);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        setOnBusy(false);
                        showErrormsg(throwable);
                    }
                }));
        // Started straight after the result request without waiting for it, so the dialog may
        // appear before or after the data is filled in.
        getLiveStopDialogInfo();//获取结束页弹框信息
    }

    /**
     * Sets the header texts first, then the two grids. This only runs from callbacks created after
     * initView, so every view field is set by then.
     */
    private void setData(LiveResultDataVo liveResultDataVo) {
        mTvTime.setText(liveResultDataVo.liveTime);
        mTvResumeCount.setText(LiveFormatUtils.getFormatCount(liveResultDataVo.resumeCount));
        setSessionData(liveResultDataVo);
        setResumeData(liveResultDataVo);
    }

    private void setSessionData(LiveResultDataVo liveResultDataVo) {
        // Builds the five statistics in a fixed display order: resumes, chats, viewers, comments,
        // likes. LiveSessionDataHolder lays them out in a five-column grid, so they fill exactly
        // one row, and a sixth item would wrap to a second row.
        List<LiveDataItemVo> sessionDataList = new ArrayList<>();
        LiveDataItemVo resumeItemVo = new LiveDataItemVo();
        resumeItemVo.title = "简历量";
        resumeItemVo.count = liveResultDataVo.resumeCount;
        sessionDataList.add(resumeItemVo);

        LiveDataItemVo chatItemVo = new LiveDataItemVo();
        chatItemVo.title = "微聊数";
        chatItemVo.count = liveResultDataVo.chatCount;
        sessionDataList.add(chatItemVo);

        LiveDataItemVo userItemVo = new LiveDataItemVo();
        userItemVo.title = "观看人数";
        userItemVo.count = liveResultDataVo.userCount;
        sessionDataList.add(userItemVo);

        LiveDataItemVo commentItemVo = new LiveDataItemVo();
        commentItemVo.title = "评论数";
        commentItemVo.count = liveResultDataVo.commentCount;
        sessionDataList.add(commentItemVo);

        LiveDataItemVo praiseItemVo = new LiveDataItemVo();
        praiseItemVo.title = "点赞数";
        praiseItemVo.count = liveResultDataVo.praiseCount;
        sessionDataList.add(praiseItemVo);

        LiveSessionDataHolder sessionDataHolder = LiveSessionDataHolder.create(mActivity, sessionDataList);
        sessionDataHolder.bind(mSessionDataLayout);
    }

    private void setResumeData(LiveResultDataVo liveResultDataVo) {
        // With no jobs, the whole job info block is hidden and nothing is inflated. Otherwise the
        // block is made visible again, which matters if an earlier call hid it.
        if (liveResultDataVo.jobList == null || liveResultDataVo.jobList.size() == 0) {
            mResumeInfoLayout.setVisibility(View.GONE);
            return;
        }
        mResumeInfoLayout.setVisibility(View.VISIBLE);
        // The holder inflates its grid into mResumeDataLayout, not into the block whose visibility
        // is toggled above.
        LiveReceiveResumeDetailHolder sessionDataHolder = LiveReceiveResumeDetailHolder.create(mActivity, liveResultDataVo.jobList);
        sessionDataHolder.bind(mResumeDataLayout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Close finishes the host activity if one is attached, records the click, and then routes
        // to the msg target with no parameters.
        if (id == R.id.btn_close) {
            if (mActivity != null) {
                mActivity.finish();
            }
            ZCMTrace.trace(pageInfo(), "zcm_live_end_close_click");
            RouterManager.getInstance().handRouter(mActivity,"msg",null, RouterType.LIVE_PUSHER);
        } else if (id == R.id.btn_to_my_live) {
            // Navigation through ARouter happens before finish, so the activity is still usable as
            // the navigation context.
            ZCMTrace.trace(pageInfo(), "zcm_live_end_my_live_click");
            ARouter.getInstance().build("/live/my_live").navigation(mActivity);
            if (mActivity != null) {
                mActivity.finish();
            }
        } else if (id == R.id.btn_to_resume) {
            // Unlike the other two buttons, this one leaves the activity open, so going back
            // returns to this screen. The JSON string is passed as route parameters with tabType 0
            // and tabIndex 1.
            ZCMTrace.trace(pageInfo(), "zcm_live_end_deal_resume_click");
            RouterManager.getInstance().handRouter(mActivity,"zp_apply","{\"tabType\":\"0\",\"tabIndex\":\"1\"}",RouterType.LIVE_PUSHER);
        }
    }

    private void getLiveStopDialogInfo() {
        GetLiveStopDialogInfoTask task = new GetLiveStopDialogInfoTask();
        addSubscription(submitForObservableWithBusy(task).subscribe(new SimpleSubscriber<LiveStopDialogInfoVo>() {
            @Override
            public void onNext(LiveStopDialogInfoVo liveStopDialogInfoVo) {
                super.onNext(liveStopDialogInfoVo);
                // The dialog appears only when the response is non-null and both url and picUrl
                // are non-empty; in any other case nothing happens.
                if (liveStopDialogInfoVo != null && !TextUtils.isEmpty(liveStopDialogInfoVo.url) && !TextUtils.isEmpty(liveStopDialogInfoVo.picUrl)) {
                    initLiveStopShowDialog(liveStopDialogInfoVo.url, liveStopDialogInfoVo.picUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure goes only to the base subscriber: no dialog is shown and no message is
                // added here.
                super.onError(e);
            }
        }));
    }

    private void initLiveStopShowDialog(String url, String picUrl) {
        // Each call creates a new dialog and replaces the stored reference with it.
        liveStopShowDialog = new LiveStopShowDialog(mActivity, R.style.live_dialog_goku, url, picUrl);
        liveStopShowDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed here, so its window does not outlive the
        // fragment's activity.
        if (liveStopShowDialog != null && liveStopShowDialog.isShowing()) {
            liveStopShowDialog.dismiss();
        }
    }

    private void testData() {
        LiveResultDataVo liveResultDataVo = new LiveResultDataVo();
        liveResultDataVo.chatCount = 232;
        liveResultDataVo.commentCount = 12;
        liveResultDataVo.praiseCount = 998;
        liveResultDataVo.resumeCount = 909;
        liveResultDataVo.userCount = 7;
        liveResultDataVo.liveTime = "15:00-17:28  直播时长：02:20";
        liveResultDataVo.jobList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            JobInfoVo jobInfoVo = new JobInfoVo();
            jobInfoVo.title = "销售经理";
            jobInfoVo.resumeCount = 232;
            liveResultDataVo.jobList.add(jobInfoVo);
        }
        setData(liveResultDataVo);
    }
}
