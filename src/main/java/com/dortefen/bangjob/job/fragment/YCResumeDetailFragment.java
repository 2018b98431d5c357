/*
 * Shows one resume's detail page: when the view is created it fetches the resume, loads the
 * returned detail URL into a rich web view, sets up the phone and chat buttons, and shows a
 * feedback-status mark. Tapping the mark opens a bottom menu, and picking a different feedback
 * type submits it. The fragment then refreshes the mark and menu, broadcasts the new state on the
 * RxBus key "job_resume_operate_feedback_update_state", and pushes the value into the page through
 * a JavaScript call. It also listens on that key, so changes made elsewhere for the same bizId
 * refresh the mark. mResumeFeedbackStateVo holds the shared feedback state; it is created on the
 * first successful load, and the feedback paths check it for null before acting.
 */
package com.dortefen.bangjob.job.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.call.SecrectCallManager;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.invite.callback.YCInviteListener;
import com.dortefen.bangjob.common.invite.helper.YCInviteHelper;
import com.dortefen.bangjob.common.invite.task.YCInviteCheckTask;
import com.dortefen.bangjob.common.rx.task.job.YCResumeDetailTask;
import com.dortefen.bangjob.common.rx.task.job.YCResumeFeedBackTask;
import com.dortefen.bangjob.common.rx.task.job.YCResumeReadTask;
import com.dortefen.bangjob.job.activity.YCResumeDetailActivity;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.bangjob.job.model.vo.YCFeedbackStateVo;
import com.dortefen.bangjob.job.model.vo.YCResumeDetailVo;
import com.dortefen.bangjob.job.utils.JobResumeFeedbackUtils;
import com.dortefen.bangjob.job.widgets.ResumeDetailBottomMenuView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.wmda.autobury.WmdaAgent;

public class YCResumeDetailFragment extends RxFragment {
    /**
     * Request ids for the detail task, kept as fields so a tap on the error layout can repeat the
     * same request.
     */
    String resumeId = "";
    String infoId = "";
    String seriesId = "";
    String slotId = "";

    private RelativeLayout mNormalContainer;
    private RichWebView mWebView;
    private LinearLayout mErrorLayout, mWebErrorLayout;
    private YCResumeDetailVo mYCResumeDetailVo;

    private ResumeDetailBottomMenuView mResumeDetailBottomMenuView;
    private IMImageView mIvFeedbackState;
    private LinearLayout mFeedbackMarkLayout;
    private ResumeFeedbackStateVo mResumeFeedbackStateVo;
    private View mBackgroundView;
    private IMTextView mTvFeedbackName;
    private LinearLayout mTabBottomLayout;
    private IMTextView mPhoneTv;
    private IMTextView mTalkTv;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Each key falls back to "" when absent, so the task constructors always receive non-null
        // strings.
        resumeId = args.getString("resume_id", "");
        infoId = args.getString("info_id", "");
        seriesId = args.getString("series_id", "");
        slotId = args.getString("slot_id", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.yc_resume_detail_content, null);

        ZCMTrace.trace(pageInfo(), "zcm_chinahr_resume_fragment_show");

        // Order matters: views must be looked up before listeners attach to them, and the fetch
        // last needs mWebView, mPhoneTv and mTalkTv already bound.
        initView(v);
        initListener();
        initEvent();
        getYCResumeTask(resumeId, infoId, seriesId, slotId);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // When leaving, the web view steps back one history entry if it can, then the
            // underlying WebView is paused.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
            mWebView.getOrignalWebView().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.getOrignalWebView().onResume();
        }
    }

    private void initView(View v) {
        mNormalContainer = v.findViewById(R.id.yc_detail_container);
        mWebView = v.findViewById(R.id.yc_detail_web);
        mErrorLayout = v.findViewById(R.id.yc_error_layout);
        mWebErrorLayout = v.findViewById(R.id.yc_web_error_layout);
        mBackgroundView = v.findViewById(R.id.yc_view_background);
        // The web view gets its own error layout for page-level failures; mErrorLayout covers only
        // failure of the detail request itself.
        mWebView.setRichWebErrorLayout(mWebErrorLayout);
        mFeedbackMarkLayout = v.findViewById(R.id.layout_feedback_mark);
        mIvFeedbackState = v.findViewById(R.id.iv_feedback_state);
        mTvFeedbackName = v.findViewById(R.id.tv_feedback_name);
        mTabBottomLayout = v.findViewById(R.id.tab_bottom_layout);
        mPhoneTv = v.findViewById(R.id.yc_detail_phone_tv);
        mTalkTv = v.findViewById(R.id.yc_talk_online_tv);

        // The web view is initialised with the host activity here, before getYCResumeTask can call
        // loadUrl on it.
        mWebView.init(getIMActivity());
    }

    private void getYCResumeTask(String resumeId, String infoId, String seriesId, String slotId) {
        YCResumeDetailTask ycMainMessageListTask = new YCResumeDetailTask(resumeId, infoId, seriesId, slotId);
        // Busy state is set before subscribing and cleared in both onNext and onError, so a
        // finished request always hides the indicator.
        setOnBusy(true);
        addSubscription(submitForObservable(ycMainMessageListTask).subscribe(new SimpleSubscriber<YCResumeDetailVo>() {
            @Override
            public void onNext(YCResumeDetailVo vo) {
                setOnBusy(false);
                // A null result is handled like an error: a message is shown and the content is
                // swapped for the error layout, which is clickable to retry.
                if (vo == null) {
                    showErrormsg();
                    setYCResumeFailed();
                    return;
                }
                mYCResumeDetailVo = vo;
                setYCResumeSuccess();
                // Marks the resume as read using bizId converted to text; this runs independently
                // of the page load that follows.
                YCResumeRead(String.valueOf(vo.bizId));
                mWebView.loadUrl(vo.detailUrl);

                if (StringUtils.isEmpty(vo.phone)) {
                    mPhoneTv.setVisibility(View.GONE);
                } else {
                    mPhoneTv.setVisibility(View.VISIBLE);
                }
                // communicateStatus 1 gives "在线沟通" and 2 gives "继续沟通"; any other value leaves the
                // label as inflated from the layout.
                if (1 == vo.communicateStatus) {
                    mTalkTv.setText("在线沟通");
                } else if (2 == vo.communicateStatus) {
                    mTalkTv.setText("继续沟通");
                }

                // Created only once, then overwritten on every successful load; its bizId is what
                // incoming bus events are matched against.
                if (mResumeFeedbackStateVo == null) {
                    mResumeFeedbackStateVo = new ResumeFeedbackStateVo();
                }
                mResumeFeedbackStateVo.resumeId = vo.resumeId;
                mResumeFeedbackStateVo.bizId = vo.bizId;
                mResumeFeedbackStateVo.feedbackType = vo.feedback;
                updateBottomFeedbackLayout(mResumeFeedbackStateVo);
                // updateBottomFeedbackLayout has just created the menu if needed, so this call
                // always reaches it and syncs its selected item with the loaded feedback.
                updateMenuView(vo.feedback);
                super.onNext(vo);
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                showErrormsg(e);
                setYCResumeFailed();
                super.onError(e);
            }
        }));
    }

    private void setYCResumeSuccess() {
        mNormalContainer.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
    }

    private void setYCResumeFailed() {
        mNormalContainer.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    private void YCResumeRead(String bizId) {
        YCResumeReadTask ycMainMessageListTask = new YCResumeReadTask(bizId);
        // Fire-and-forget: the plain subscriber ignores the result, and the subscription is
        // tracked only so it is released with the fragment.
        addSubscription(ycMainMessageListTask.exeForObservable().subscribe(new SimpleSubscriber()));
    }

    private void initListener() {
        mPhoneTv.setOnClickListener(this);
        mTalkTv.setOnClickListener(this);
        mFeedbackMarkLayout.setOnClickListener(this);
        mErrorLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the analytics agent before dispatching on the view id.
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_feedback_mark:
                ZCMTrace.trace(pageInfo(), "zcm_chinahr_resume_feedback_click");
                showBottomMenu();
                break;
            case R.id.yc_detail_phone_tv:
                // Before the details have loaded, the tap is only traced without ids, and no call
                // is placed.
                if (mYCResumeDetailVo == null) {
                    ZCMTrace.trace(pageInfo(), "zcm_chinahr_resume_call_phone_click");
                    return;
                }
                ZCMTrace.trace(pageInfo(), "zcm_chinahr_resume_call_phone_click", mYCResumeDetailVo.resumeId, String.valueOf(mYCResumeDetailVo.infoId));
                SecrectCallManager.getInstance(getIMActivity(), 9).exeCall(mYCResumeDetailVo.phone, mYCResumeDetailVo.resumeId, false, 3);
                break;
            case R.id.yc_error_layout:
                // Retry happens only when the host is YCResumeDetailActivity; it reuses the ids
                // captured in setArguments.
                if (getIMActivity() instanceof YCResumeDetailActivity) {
                    getYCResumeTask(resumeId, infoId, seriesId, slotId);
                }
                break;
            case R.id.yc_talk_online_tv:
                talkOnlineClick();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The underlying WebView is paused before the wrapper is destroyed.
        if (mWebView != null) {
            mWebView.getOrignalWebView().onPause();
            mWebView.destroy();
        }
    }

    public void talkOnlineClick() {
        // Does nothing until a detail result has been stored, since the invite check needs its
        // infoId, resumeId and seriesId.
        if (mYCResumeDetailVo == null) {
            return;
        }
        ZCMTrace.trace(pageInfo(), "zcm_chinahr_resume_talk_click", String.valueOf(mYCResumeDetailVo.communicateStatus));

        setOnBusy(true);
        YCInviteCheckTask task = new YCInviteCheckTask("", mYCResumeDetailVo.infoId, mYCResumeDetailVo.resumeId, mYCResumeDetailVo.seriesId, 2);
        // The cast requires the host activity to be an RxActivity; any other host throws
        // ClassCastException here.
        YCInviteHelper.ycInvite((RxActivity) getIMActivity(), task, new YCInviteListener() {
            @Override
            public void inviteCheckOnError() {
                // A failed check only clears the busy state; on success the session info is
                // serialised to JSON and handed to the chat opener.
                setOnBusy(false);
            }

            @Override
            public void ycInviteSuccess(JobInviteBeforeCheckVo jobInviteBeforeCheckVo) {
                setOnBusy(false);
                ZCMTrace.trace(pageInfo(), "zcm_chinahr_invite_success");
                IMChatHelper.openChat(getIMActivity(), JsonUtils.toJson(jobInviteBeforeCheckVo.sessionInfo));
            }
        });
    }

    private void showBottomMenu() {
        // The menu is created lazily with the same setup as in updateBottomFeedbackLayout,
        // whichever runs first, and dismissing it hides the dim background.
        if (mResumeDetailBottomMenuView == null) {
            mResumeDetailBottomMenuView = new ResumeDetailBottomMenuView(mActivity);
            mResumeDetailBottomMenuView.setOnMenuItemListener(mOnMenuItemListener);
            mResumeDetailBottomMenuView.setOnDismissListener(() -> mBackgroundView.setVisibility(View.GONE));
        }
        // Anchored to the bottom tab layout; the dim background is shown alongside and hidden
        // again by the dismiss listener.
        mResumeDetailBottomMenuView.showOnAnchor(mTabBottomLayout, 1, 0);
        mBackgroundView.setVisibility(View.VISIBLE);
    }

    private void initEvent() {
        // Events on this key arrive on the main thread, so the views can be updated directly in
        // onNext.
        addSubscription(RxBus.getInstance().toObservableOnMain(
                "job_resume_operate_feedback_update_state").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {
                    // The attached object is cast to ResumeFeedbackStateVo, so every SimpleEvent
                    // posted on this key must carry that type.
                    ResumeFeedbackStateVo data = (ResumeFeedbackStateVo) ((SimpleEvent) event).getAttachObj();
                    // Only events for the same bizId as the loaded resume update the mark; events
                    // before the first successful load are dropped because mResumeFeedbackStateVo
                    // is still null.
                    if (data != null && mResumeFeedbackStateVo != null && data.bizId == mResumeFeedbackStateVo.bizId) {
                        updateBottomFeedbackLayout(data);
                    }
                }
            }
        }));
    }

    /**
     * Submits a new feedback type for the loaded resume and, on success, propagates the server's
     * answer to the mark, the menu, other bus subscribers and the web page.
     */
    private void updateResumeFeedback(int feedbackType) {
        // Requires a loaded resume and skips a type equal to the current one; for example, with
        // feedbackType 2, choosing 2 sends nothing while choosing 3 submits.
        if (mYCResumeDetailVo != null && mResumeFeedbackStateVo != null && mResumeFeedbackStateVo.feedbackType != feedbackType) {
            addSubscription(
                    submitForObservableWithBusy(new YCResumeFeedBackTask(String.valueOf(mYCResumeDetailVo.bizId), feedbackType))
                            .subscribe(new SimpleSubscriber<YCFeedbackStateVo>() {
                                @Override
                                public void onNext(YCFeedbackStateVo data) {
                                    super.onNext(data);
                                    setOnBusy(false);
                                    if (data != null) {
                                        // The state takes the feedback value returned by the
                                        // server, not the requested one, and the ids are refreshed
                                        // from the loaded detail.
                                        mResumeFeedbackStateVo.feedbackType = data.feedback;
                                        mResumeFeedbackStateVo.resumeId = mYCResumeDetailVo.resumeId;
                                        mResumeFeedbackStateVo.bizId = mYCResumeDetailVo.bizId;
                                        updateBottomFeedbackLayout(mResumeFeedbackStateVo);
                                        updateMenuView(mResumeFeedbackStateVo.feedbackType);
                                        // The broadcast carries the fragment's own state object on
                                        // the same key this fragment listens to.
                                        SimpleEvent simpleEvent = new SimpleEvent<>("job_resume_operate_feedback_update_state", mResumeFeedbackStateVo);
                                        RxBus.getInstance().postEvent(simpleEvent);
                                        if (mWebView != null) {
                                            // The type is passed as a quoted string, e.g.
                                            // feedbackType 3 produces
                                            // javascript:changeBasicResult('3').
                                            mWebView.loadUrl("javascript:changeBasicResult('" + mResumeFeedbackStateVo.feedbackType + "')");
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    setOnBusy(false);
                                    showErrormsg(e);
                                }
                            })
            );
        }
    }

    /**
     * Shared by both places that create the bottom menu; a menu item is submitted only when it
     * differs from the current feedback type.
     */
    private ResumeDetailBottomMenuView.OnMenuItemListener mOnMenuItemListener = new ResumeDetailBottomMenuView.OnMenuItemListener() {
        @Override
        public void onItemClick(int feedbackType) {
            ZCMTrace.trace(pageInfo(), "zcm_chinahr_resume_top_feedback_click", String.valueOf(feedbackType));
            if (mResumeFeedbackStateVo != null && mResumeFeedbackStateVo.feedbackType != feedbackType) {
                updateResumeFeedback(feedbackType);
            }
        }
    };


    /**
     * 更新菜单
     */
    private void updateMenuView(int feedbackType) {
        // Has no effect before the menu exists; the menu is created on the first state update, so
        // later calls reach it.
        if (mResumeDetailBottomMenuView != null) {
            mResumeDetailBottomMenuView.updateState(feedbackType);
        }
    }

    private void updateBottomFeedbackLayout(ResumeFeedbackStateVo resumeFeedbackStateVo) {

        // The mark stays hidden until the first feedback state arrives, then is shown and never
        // hidden again here.
        if (mFeedbackMarkLayout.getVisibility() == View.GONE) {
            mFeedbackMarkLayout.setVisibility(View.VISIBLE);
        }

        if (mResumeDetailBottomMenuView == null) {
            mResumeDetailBottomMenuView = new ResumeDetailBottomMenuView(mActivity);
            mResumeDetailBottomMenuView.setOnMenuItemListener(mOnMenuItemListener);
            mResumeDetailBottomMenuView.setOnDismissListener(() -> mBackgroundView.setVisibility(View.GONE));
        }
        // Positive types map to an icon and name through JobResumeFeedbackUtils; zero or below
        // shows the default icon and the "标记状态" label.
        if (resumeFeedbackStateVo.feedbackType > 0) {
            mIvFeedbackState.setImageResource(JobResumeFeedbackUtils.getFeedbackTypeDrawable(resumeFeedbackStateVo.feedbackType));
            mTvFeedbackName.setText(JobResumeFeedbackUtils.getFeedbackTypeName(resumeFeedbackStateVo.feedbackType));
            mIvFeedbackState.setSelected(true);
        } else {
            mIvFeedbackState.setImageResource(R.drawable.icon_interview_state_default);
            mTvFeedbackName.setText("标记状态");
        }
    }

}
