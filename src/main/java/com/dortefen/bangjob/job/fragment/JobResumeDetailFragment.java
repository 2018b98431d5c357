/*
 * Shows one candidate's resume in a web view and runs the action bar below it: call, chat, invite,
 * download and feedback marking. setParams reads the launch Intent into vo, jobInviteOrderVo and
 * the from and source values, and it must run before the view is built. onCreateView binds the
 * views, subscribes to RxBus events and calls initViewState, which loads the resume URL and calls
 * updateBottomView. updateBottomLogic reduces the vo flags and the from code to one DETAIL_TAB_*
 * value in mDetailTabState, and both updateBottomView and onClick branch on that value. Bus
 * events, action results sent to ViewCallBack and feedback tasks all change the shared vo or
 * feedback state and then redraw the bar.
 */
package com.dortefen.bangjob.job.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.call.SecrectCallManager;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.conf.event.BaseOnChatPageEvent;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.msg.resume.ResumeEvent;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.common.rx.task.job.GetIsFreeInviteTask;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.dialog.JobFreeInviteDialog;
import com.dortefen.bangjob.job.jobaction.ActionFractory;
import com.dortefen.bangjob.job.jobaction.action.InviteAction;
import com.dortefen.bangjob.job.jobaction.action.InviteResumeAction;
import com.dortefen.bangjob.job.jobaction.action.ResumeResAction;
import com.dortefen.bangjob.job.model.vo.FreeInviteVo;
import com.dortefen.bangjob.job.model.vo.JobBackgroundSearchVo;
import com.dortefen.bangjob.job.model.vo.JobResumeRemainVo;
import com.dortefen.bangjob.job.model.vo.JobTalkAboutIdType;
import com.dortefen.bangjob.job.model.vo.JobTalkAboutVO;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.bangjob.job.task.GetResumeFeedbackTask;
import com.dortefen.bangjob.job.task.UpdateResumeFeedbackTask;
import com.dortefen.bangjob.job.utils.JobResumeFeedbackUtils;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.bangjob.job.utils.ResumeDownload58ToGJUtils;
import com.dortefen.bangjob.job.widgets.ResumeDetailBottomMenuView;
import com.dortefen.bangjob.job.widgets.ResumeDetailMismatchReasonView;
import com.dortefen.bangjob.job.widgets.ResumeToastView;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.MapEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.webviews.CommonWebViewClient;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.mvp.RxAction;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.mvp.impl.ActionViewCallBack;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Relies on RxActionFragment for execNewAction, addSubscription, submitForObservable and
 * getProxyCallbackHandler. The ViewCallBack registered in the constructor receives named callback
 * actions such as action_set_vo_update and reusume_resource.
 */
public class JobResumeDetailFragment extends RxActionFragment {

    public static final String EVENT_INTERESTME = "interestme";

    public static final String TAG = "JobResumeDetailFragment";
    /**
     * 初始状态
     */
    public static final int DETAIL_TAB_DEFAULT = 0;
    /**
     * IM下载了有号码，可以电话交流，可以沟通   58
     * 58下载了有号码，没沟通  普通号码  可以沟通   可以电话交流
     */
    public static final int DETAIL_TAB_HAVE_PHONE_NORMAL = 1;
    /**
     * IM下载了有号码，可以电话交流，可以沟通   58
     * 58下载了有号码，没沟通  保镖号码  可以沟通  可以电话交流
     */
    public static final int DETAIL_TAB_HAVE_PHONE_SECRET = 2;
    /**
     * 无简历  接收简历   可以沟通
     */
    public static final int DETAIL_TAB_NO_RESUME_CHAT = 3;
    /**
     * 无简历  接收简历  不可以沟通
     */
    public static final int DETAIL_TAB_NO_RESUME_INVITE = 4;
    /**
     * 有简历  接收简历  不可以沟通
     */
    public static final int DETAIL_TAB_RESUME_INVITE = 5;
    /**
     * 有简历  接收简历  可以沟通
     */
    public static final int DETAIL_TAB_RESUME_CHAT = 6;
    /**
     * 58下载了有号码，没沟通  保镖号码  可以沟通  不可以电话交流    下载简历
     */
    public static final int DETAIL_TAB_DOWNLOADED_HAVE_PHONE_SECRET_NO_CHAT = 7;
    /**
     * 58下载了有号码，没沟通  普通号码  可以沟通   不可以电话交流   下载简历
     */
    public static final int DETAIL_TAB_DOWNLOADED_HAVE_PHONE_NORMAL_NO_CHAT = 8;

    /**
     * 接受简历  下载了简历  无条件沟通
     */
    public static final int DETAIL_TAB_NO_DOWNLOADED_CHAT = 9;

    /**
     * Dim overlay behind the bottom popups. It is made visible when the menu or the reason popup
     * opens, and the popups' dismiss listeners hide it again.
     */
    private IMView mBackgroundView;
    private RichWebView mWebView;
    private IMLinearLayout mPhoneLayout;
    private IMLinearLayout mCallLinearLayout;
    private IMLinearLayout mChatLinearLayout;
    private IMTextView mDetialPhoneView;
    private IMLinearLayout mTalkLayout;
    private IMLinearLayout mNoPhoneLayout;
    private IMTextView mTalkOnline;
    private IMTextView mTalk;
    private IMTextView mcheckPhoneNum;
    private IMLinearLayout mErrorLayout;
    private ViewGroup mTalkContain;
    private ViewGroup mcheckPhoneNumContain;
    private IMRelativeLayout mNoResumeLayout;
    private IMTextView mNoResumeInviteTV;
    /**
     * Guide image that is shown only in the two invite states, when vo.operationId equals
     * JobInviteOrderVo.RESUME_RED_PACKAGE_ID.
     */
    private ImageView resumeRedPackageGuideIV;

    /**
     * Recomputed on every updateBottomView call. It is read by onClick, downloadResume,
     * lazyLoadOnce and the buy-coin bus handler, so those act on the state of the last redraw.
     */
    private int mDetailTabState = DETAIL_TAB_DEFAULT;
    /**
     * The resume on display. Bus events and callbacks change its phone, protectphone and isInvited
     * fields in place, and action_set_vo_update can replace it entirely.
     */
    private JobResumeListItemVo vo;
    /**
     * Set only for the from codes 8, 3, 10, 11 and 13. For those codes vo is rebuilt from it, and
     * the invite branches of updateBottomLogic and onClick read it.
     */
    private JobInviteOrderVo jobInviteOrderVo;
    /**
     * When true, initDownload attaches a page listener that starts a download after the resume
     * page finishes loading.
     */
    private boolean isdownload;

    /**
     * Starts with the same value as isdownload and gates a single "download_tips_success" trace in
     * handleResumeDownResult, which then clears it.
     */
    private boolean isdownloadReport;
    /**
     * Entry code read from the Intent. It is -1 when the extra is missing or cannot be parsed, and
     * it picks branches in updateBottomLogic, loadUrl, onClick and openChatActivity.
     */
    private int from = 0;
    private int fromExt = 0;
    private String fromReport = "";
    private String pageType = "";
    /**
     * This page's index in the host pager, or -1 for a standalone page. It is compared with
     * PositionEvent positions and with the activity's current position in back handling.
     */
    private int position = -1;

    /**
     * Created lazily by downloadResume, only for source 3. onDestroy releases it.
     */
    private ResumeDownload58ToGJUtils gjResumeDownloadUtil;
    private boolean isAnimationStart = false;
    /**
     * Copied from the resource info in the reusume_resource callback. While true, the chat buttons
     * show showForbidChatLineDialog instead of chatting or inviting.
     */
    private boolean forbidChatLine = false;
    /**
     * When true, a call tap uses exCallMes, which also receives the ruserId, instead of exeCall.
     */
    private boolean isSecretNumberMes = false;
    private IMLinearLayout mFeedbackMarkLayout;
    private IMImageView mIvFeedbackState;
    private IMTextView mTvFeedbackName;
    private IMLinearLayout mTabBottomLayout;
    private ResumeDetailBottomMenuView mResumeDetailBottomMenuView;
    private ResumeDetailMismatchReasonView mMismatchReasonView;
    /**
     * Stays null until getResumeFeedback returns or a download succeeds. updateResumeFeedback and
     * the menu listener do nothing while it is null.
     */
    private ResumeFeedbackStateVo mResumeFeedbackStateVo;

    /**
     * Holds the last non-null value given to showBackgroundSearch. doBackgroundSearch does nothing
     * until it is set.
     */
    private JobBackgroundSearchVo mJobBackgroundSearchVo;
    private IMImageButton mBackgroundSearch;

    private ResumeToastView resumeToastView;//推荐职位相关资源View

    /**
     * Registers ViewCallBack so that named results from executed actions reach this fragment's
     * onCallBack.
     */
    public JobResumeDetailFragment() {
        rigistCallBack(new ViewCallBack());
    }

    /**
     * Uses position -1, which marks a page outside any pager. Such a page reacts only to
     * PositionEvents carrying -1, and it always handles back presses against web history.
     */
    public void setParams(Intent intent) {
        setParams(intent, -1);
    }

    /**
     * Must be called before onCreateView: initViewState returns early on a null vo, and
     * initDownload reads isdownload.
     */
    public void setParams(Intent intent, int pos) {
        position = pos;
        // A fromjs value of "1" means the extras arrived as strings: "from" holds a numeric string
        // and "detail" holds a JSON string.
        boolean isJs = "1".equals(intent.getStringExtra("fromjs"));
        isSecretNumberMes = intent.getBooleanExtra("isSecretNumberMes", false);
        isdownloadReport = isdownload = intent.getBooleanExtra("isdownload", false);
        fromReport = intent.getStringExtra("fromReport");
        pageType = intent.getStringExtra("pageType");
        from = intent.getIntExtra("from", -1);
        fromExt = intent.getIntExtra("fromExt", -1);
        // For a JS launch, "from" is parsed from a string. A missing or non-numeric value throws
        // NumberFormatException and falls back to -1, so "8" becomes 8 and "abc" becomes -1.
        try {
            from = isJs ? Integer.parseInt(intent.getStringExtra("from")) : intent.getIntExtra("from", -1);
        } catch (NumberFormatException e) {
            from = -1;
        }
        Serializable detail = intent.getSerializableExtra("detail");
        if (!isJs) {//如果不是js
            vo = (JobResumeListItemVo) detail;
        } else {
            // If the JSON cannot be parsed, vo keeps its earlier value, which is null on a first
            // call. initViewState then skips all of its work.
            try {
                vo = JobResumeListItemHelper.parse(new JSONObject((String) detail));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // For these from codes the invite order passed as "invitevo" replaces whatever "detail"
        // supplied, and vo is rebuilt from it with JobInviteOrderVo.changto.
        if (from == 8 ||
            from == 3 ||
            from == 10 ||
            from == 11 ||
            from == 13) {

            jobInviteOrderVo = (JobInviteOrderVo) intent.getSerializableExtra("invitevo");
            vo = JobInviteOrderVo.changto(jobInviteOrderVo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every page receives "resume_detial_update", but only the one whose position matches
        // applies it. For example, with pages 0, 1 and 2 and an event for position 1, only page 1
        // copies isInvited, phone and protectphone into vo and redraws. A null attached object is
        // ignored.
        addSubscription(RxBus.getInstance().toObservableOnMain("resume_detial_update").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof PositionEvent) {
                    PositionEvent positionEvent = (PositionEvent) event;
                    if (positionEvent.getPosition() == position) {
                        JobResumeListItemVo ret = (JobResumeListItemVo) positionEvent.getAttachObj();
                        if (ret == null) {
                            return;
                        }
                        vo.isInvited = ret.isInvited;
                        vo.phone = ret.phone;
                        vo.protectphone = ret.protectphone;
                        updateBottomView();
                    }
                }
            }
        }));

        // After a coin purchase, a MapEvent with key "0" carries a user id. If this page is in an
        // invite state for that same invite-order user, tapping the talk button is simulated,
        // which replays the invite path in onClick.
        addSubscription(RxBus.getInstance().toObservableOnMain("dialog_buy_coin_success").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                MapEvent mapEvent = (MapEvent) event;
                if ("0".equals(mapEvent.getAttachKey())) {
                    String userId = (String) mapEvent.getAttachObj();
                    if ((mDetailTabState == DETAIL_TAB_NO_RESUME_INVITE || mDetailTabState == DETAIL_TAB_RESUME_INVITE)
                            && jobInviteOrderVo != null
                            && jobInviteOrderVo.getUserId().equals(userId)) {
                        //如果是邀请简历，buy coin actiivity中模拟下
                        mTalkContain.performClick();
                    }
                }
            }
        }));


    }

    /**
     * Runs the free-invite quota query only when the bar is in an invite state and the invite
     * order's source is 3. The answer relabels the invite buttons.
     */
    @Override
    protected void lazyLoadOnce() {
        super.lazyLoadOnce();
        //免费邀请逻辑
        if (mDetailTabState == DETAIL_TAB_RESUME_INVITE
                || mDetailTabState == DETAIL_TAB_NO_RESUME_INVITE) {
            if (jobInviteOrderVo != null && jobInviteOrderVo.getSource() == 3) {
                isFreeInvite(jobInviteOrderVo.getSource());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * initView must run first, because every later step uses the bound views. initViewState relies
     * on vo from setParams and sets mDetailTabState before the download and toast steps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.job_resume_detail_content, null);
        initView(view);
        initViewListener();
        initResumeDownEvent();
        initUserrResumeRemainEvent();
        initViewState();
        initDownload();
        onVisible();
        initResumeToastView();
        return view;
    }


    /**
     * The download is started from the finished page because the download path for sources other
     * than 3 calls a JavaScript download function inside that page.
     */
    private void initDownload() {
        if (isdownload) {
            mWebView.setWebViewClientListener(new CommonWebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    //webview 下载简历  webview 加载完成后下载
                    downloadResume();
                    isdownload = false; //webview页面加载完成之后再进行点击下载操作，只下载一次
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    /**
     * If the web view has history it goes back one page, and the wrapped WebView is then paused.
     * onResume resumes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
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

    /**
     * The cast fields must match the widget types in job_resume_detail_content, or a
     * ClassCastException is thrown here.
     */
    private void initView(View view) {
        mWebView = view.findViewById(R.id.detail_web);
        mErrorLayout = (IMLinearLayout) view.findViewById(R.id.job_web_error_layout);
        mPhoneLayout = (IMLinearLayout) view.findViewById(R.id.detail_phone_layout);
        mNoPhoneLayout = (IMLinearLayout) view.findViewById(R.id.no_phone_layout);
        mTalkOnline = (IMTextView) view.findViewById(R.id.tv_talk_online);
        mTalkLayout = (IMLinearLayout) view.findViewById(R.id.detail_talk_layout);
        mTalkContain = (ViewGroup) view.findViewById(R.id.detail_talk);
        mTalk = (IMTextView) view.findViewById(R.id.detail_talk_tv);
        mcheckPhoneNumContain = (ViewGroup) view.findViewById(R.id.detail_check_phonenumber);
        mcheckPhoneNum = (IMTextView) view.findViewById(R.id.detail_check_phonenumber_tv);
        mDetialPhoneView = (IMTextView) view.findViewById(R.id.detail_phone);
        mCallLinearLayout = (IMLinearLayout) view.findViewById(R.id.detail_call_phone);
        mChatLinearLayout = (IMLinearLayout) view.findViewById(R.id.detail_call_chat);
        mNoResumeInviteTV = view.findViewById(R.id.no_resume);
        mNoResumeLayout = view.findViewById(R.id.no_resume_layout);

        // Registers mErrorLayout as the web view's error view.
        mWebView.setRichWebErrorLayout(mErrorLayout);
        resumeToastView = (ResumeToastView) view.findViewById(R.id.detail_resume_toast_view);
        mFeedbackMarkLayout = (IMLinearLayout) view.findViewById(R.id.layout_feedback_mark);
        mIvFeedbackState = (IMImageView) view.findViewById(R.id.iv_feedback_state);
        mTvFeedbackName = (IMTextView) view.findViewById(R.id.tv_feedback_name);
        mTabBottomLayout = (IMLinearLayout) view.findViewById(R.id.tab_bottom_layout);
        mBackgroundView = (IMView) view.findViewById(R.id.view_background);
        resumeRedPackageGuideIV = view.findViewById(R.id.resume_red_package_iv);
        // This listener also sends clicks to onClick, which has no case for resume_red_package_iv,
        // so the click reaches only super.onClick.
        resumeRedPackageGuideIV.setOnClickListener(this);

        mBackgroundSearch = (IMImageButton) view.findViewById(R.id.btn_background_search);
    }


    /**
     * Each listener is this fragment, so every tap goes through onClick's switch on view id.
     */
    private void initViewListener() {
        mCallLinearLayout.setOnClickListener(this);
        mChatLinearLayout.setOnClickListener(this);
        mNoPhoneLayout.setOnClickListener(this);
        mTalkContain.setOnClickListener(this);
        mcheckPhoneNumContain.setOnClickListener(this);
        mNoResumeLayout.setOnClickListener(this);
        mBackgroundSearch.setOnClickListener(this);
        mFeedbackMarkLayout.setOnClickListener(this);
    }

    private void initViewState() {
        if (vo == null) {
            return;
        }
        // A resume id with no phone may already be unlocked, so a check runs first: source 2 runs
        // the RESUMEDOWN action with 0 and the source, and other sources call check58DownloadGj. A
        // null resumeID also passes this test, since only the empty string is excluded.
        if (!"".equals(vo.resumeID) && TextUtils.isEmpty(vo.phone)) {
            if (getSource() == 2) {
                execNewAction(ActionFractory.getManagerInstance().createAction((RxActivity) getIMActivity(),
                        getProxyCallbackHandler(), ActionFractory.ActionName.RESUMEDOWN,
                        vo, Integer.valueOf(0), Integer.valueOf(getSource())));
            } else {
                check58DownloadGj();
            }
        }

        //Log日志
        String from = fromReport;
        // These locals shadow the fields from and isdownload. The trace gets "1" when a phone is
        // present and "2" when it is not.
        String isdownload = !TextUtils.isEmpty(vo.phone) ? "1" : "2";
        String applyid = vo.applyjobid + "";
        String district = vo.district;
        String salary = vo.salary;
        ZCMTrace.trace(pageInfo(), "bjob_jlx_show", from, isdownload, applyid, district, salary);

        ZCMTrace.trace(pageInfo(), "bjob_zxgt_resumeDetail_show", vo.resumeID, "" + vo.applyjobid, vo.ruserId);
        //简历来源量
        if (3 == getSource()) {
            ZCMTrace.trace(pageInfo(), "bjob_jlx_gj_show");
        } else {
            ZCMTrace.trace(pageInfo(), "bjob_jlx_58_show");
        }

        // The web view is given its hosting activity before any URL is loaded into it.
        mWebView.init((BaseActivity) getIMActivity());

        // An empty url is skipped here, so loadUrl's empty-URL toast is never reached from this
        // path.
        if (!TextUtils.isEmpty(vo.url)) {
            loadUrl(vo.url);
        }
        // The bar is drawn before the feedback request goes out, so mDetailTabState is set
        // whatever the network result.
        updateBottomView();
        getResumeFeedback();
    }

    /**
     * Resets the state to DEFAULT, then tests in order: downloaded with chat, downloaded only,
     * chat allowed, any phone, and finally no phone, where the resume id and the from code decide.
     * Only a non-empty phone gives a phone state, and protectphone 1 picks the secret variant. For
     * example, isDownloadResume false, isCanChat true and an empty phone give NO_DOWNLOADED_CHAT
     * (9).
     */
    private void updateBottomLogic() {
        mDetailTabState = DETAIL_TAB_DEFAULT;
        // A resume that was downloaded and allows chat but has no phone stays in DEFAULT, which
        // shows the download layout.
        if (vo.isDownloadResume && vo.isCanChat) {//58下载过？  可以沟通      直接扇区号码
            if (!TextUtils.isEmpty(vo.phone)) {
                if (vo.protectphone == 1) {
                    mDetailTabState = DETAIL_TAB_HAVE_PHONE_SECRET;
                } else {
                    mDetailTabState = DETAIL_TAB_HAVE_PHONE_NORMAL;
                }
            }
        } else if (vo.isDownloadResume) {//58下载过？
            if (!TextUtils.isEmpty(vo.phone)) {
                if (vo.protectphone == 1) {
                    mDetailTabState = DETAIL_TAB_DOWNLOADED_HAVE_PHONE_SECRET_NO_CHAT;
                } else {
                    mDetailTabState = DETAIL_TAB_DOWNLOADED_HAVE_PHONE_NORMAL_NO_CHAT;
                }
            }
        } else if (vo.isCanChat) { //是否可以沟通
            if (!TextUtils.isEmpty(vo.phone)) {//是否有电话
                if (vo.protectphone == 1) {//是否是保镖电话
                    mDetailTabState = DETAIL_TAB_HAVE_PHONE_SECRET;
                } else {
                    mDetailTabState = DETAIL_TAB_HAVE_PHONE_NORMAL;
                }
            } else {
                mDetailTabState = DETAIL_TAB_NO_DOWNLOADED_CHAT;
            }
        } else if (!TextUtils.isEmpty(vo.phone)) {
            if (vo.protectphone == 1) {
                mDetailTabState = DETAIL_TAB_HAVE_PHONE_SECRET;
            } else {
                mDetailTabState = DETAIL_TAB_HAVE_PHONE_NORMAL;
            }
        } else {
            // Depends on jobInviteOrderVo being set. setParams loads it for from codes 8, 11 and
            // 13, so these branches use it without a null check. Any other from code except 7
            // leaves the state at DEFAULT.
            if (TextUtils.isEmpty(vo.resumeID)) {
                //接收历史简历
                if (from == 8
                        || from == 11
                        || from == 13) {
                    if (!jobInviteOrderVo.isInvited()) {
                        mDetailTabState = DETAIL_TAB_NO_RESUME_INVITE;
                    } else {
                        mDetailTabState = DETAIL_TAB_NO_RESUME_CHAT;
                    }
                } else if (from == 7) {
                    mDetailTabState = DETAIL_TAB_NO_RESUME_CHAT;
                }
            } else {
                //有简历
                if (from == 1
                        || from == 4
                        || from == 2
                        || from == 9) {
                    if (vo.isInvited) {
                        mDetailTabState = DETAIL_TAB_RESUME_CHAT;
                    } else {
                        mDetailTabState = DETAIL_TAB_RESUME_INVITE;
                    }
                } else if (from == 8
                        || from == 3
                        || from == 11
                        || from == 10
                        || from == 13) {
                    if (!jobInviteOrderVo.isInvited()) {
                        mDetailTabState = DETAIL_TAB_RESUME_INVITE;
                    } else {
                        mDetailTabState = DETAIL_TAB_RESUME_CHAT;
                    }
                } else if (from == 7) {
                    mDetailTabState = DETAIL_TAB_RESUME_CHAT;
                }
            }
        }
    }

    /**
     * Each state makes exactly one of mPhoneLayout, mNoPhoneLayout, mTalkLayout and
     * mNoResumeLayout visible and hides the other three. Call this whenever vo changes, rather
     * than setting visibility directly, so the bar and mDetailTabState stay in step.
     */
    private void updateBottomView() {
        updateBottomLogic();
        switch (mDetailTabState) {
            case DETAIL_TAB_DEFAULT:
                mTalkLayout.setVisibility(View.GONE);
                mPhoneLayout.setVisibility(View.GONE);
                mNoPhoneLayout.setVisibility(View.VISIBLE);
                mNoResumeLayout.setVisibility(View.GONE);
                break;
            case DETAIL_TAB_HAVE_PHONE_NORMAL:
                mPhoneLayout.setVisibility(View.VISIBLE);
                // The plain number is set through the font manager with vo.fontKey.
                Docker.getGlobalVisitor().getFontManager().setCustomFontText(vo.fontKey, mDetialPhoneView, vo.phone);
                mNoPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.GONE);
                mNoResumeLayout.setVisibility(View.GONE);
                break;
            case DETAIL_TAB_HAVE_PHONE_SECRET:
                mPhoneLayout.setVisibility(View.VISIBLE);
                // A protected number is never printed; the call label is shown in its place.
                mDetialPhoneView.setText(R.string.call_phone);
                mNoPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.GONE);
                mNoResumeLayout.setVisibility(View.GONE);
                break;
            case DETAIL_TAB_NO_RESUME_CHAT:
                mPhoneLayout.setVisibility(View.GONE);
                mNoPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.GONE);
                mNoResumeLayout.setVisibility(View.VISIBLE);
                mNoResumeInviteTV.setText(getApp().getResources().getText(R.string.job_chat_list_title));
                break;
            case DETAIL_TAB_NO_RESUME_INVITE:
                mPhoneLayout.setVisibility(View.GONE);
                mNoPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.GONE);
                mNoResumeLayout.setVisibility(View.VISIBLE);
                mNoResumeInviteTV.setText(getApp().getResources().getText(R.string.job_resume_new_invite));
                if (JobInviteOrderVo.RESUME_RED_PACKAGE_ID.equals(vo.operationId)) {
                    resumeRedPackageGuideIV.setVisibility(View.VISIBLE);
                }
                break;
            case DETAIL_TAB_RESUME_INVITE:
                mPhoneLayout.setVisibility(View.GONE);
                mNoPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.VISIBLE);
                mNoResumeLayout.setVisibility(View.GONE);
                mTalk.setText(getApp().getResources().getText(R.string.job_resume_new_invite));
                if (JobInviteOrderVo.RESUME_RED_PACKAGE_ID.equals(vo.operationId)) {
                    resumeRedPackageGuideIV.setVisibility(View.VISIBLE);
                }
                // A closeRecResume value of 1 hides the detail_check_phonenumber button. That
                // button starts downloadResume in onClick.
                if (1 == vo.closeRecResume) {
                    mcheckPhoneNumContain.setVisibility(View.GONE);
                } else {
                    mcheckPhoneNumContain.setVisibility(View.VISIBLE);
                }
                break;
            case DETAIL_TAB_RESUME_CHAT:
                mPhoneLayout.setVisibility(View.GONE);
                mNoPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.VISIBLE);
                mNoResumeLayout.setVisibility(View.GONE);
                mTalk.setText(getApp().getResources().getText(R.string.job_chat_list_title));
                if (1 == vo.closeRecResume) {
                    mcheckPhoneNumContain.setVisibility(View.GONE);
                } else {
                    mcheckPhoneNumContain.setVisibility(View.VISIBLE);
                }
                break;
            case DETAIL_TAB_DOWNLOADED_HAVE_PHONE_SECRET_NO_CHAT:
                //接收什么也不显示， 没有条件沟通  有保镖号码  显示接收按钮
                mPhoneLayout.setVisibility(View.VISIBLE);
                mDetialPhoneView.setText(R.string.call_phone);
                // In the downloaded states without chat, the chat slot beside the phone is
                // relabeled as an invite. onClick then starts InviteResumeAction for that slot.
                mTalkOnline.setText(getApp().getResources().getText(R.string.job_resume_new_invite));
                mNoPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.GONE);
                mNoResumeLayout.setVisibility(View.GONE);
                break;
            case DETAIL_TAB_DOWNLOADED_HAVE_PHONE_NORMAL_NO_CHAT:
                // 接收什么也不显示， 没有条件沟通  有普通号码  显示接收按钮
                mPhoneLayout.setVisibility(View.VISIBLE);
                mDetialPhoneView.setText(vo.phone);
                mTalkOnline.setText(getApp().getResources().getText(R.string.job_resume_new_invite));
                mNoPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.GONE);
                mNoResumeLayout.setVisibility(View.GONE);
                break;
            case DETAIL_TAB_NO_DOWNLOADED_CHAT:
                //接受简历  可以无条件沟通
                mPhoneLayout.setVisibility(View.GONE);
                mNoPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.VISIBLE);
                mNoResumeLayout.setVisibility(View.GONE);
                mTalk.setText(getApp().getResources().getText(R.string.job_chat_list_title));
                if (1 == vo.closeRecResume) {
                    mcheckPhoneNumContain.setVisibility(View.GONE);
                } else {
                    mcheckPhoneNumContain.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.detail_call_phone://详情页底部点击通话
                ZCMTrace.trace(pageInfo(), "bjob_jlxq_dadh_click", fromReport,
                        vo.resumeID,
                        vo.applypositionid,
                        getPageType(),
                        getResumeFrom());

                // protectphone 1 is passed as true to mark a protected number. vo.source picks the
                // call channel in both calls.
                if (isSecretNumberMes) {
                    SecrectCallManager.getInstance(getIMActivity(), 0).
                            exCallMes(vo.phone, vo.resumeID, (vo.protectphone == 1), vo.ruserId, vo.source);
                } else {
                    SecrectCallManager.getInstance(getIMActivity(), 0).
                            exeCall(vo.phone, vo.resumeID, (vo.protectphone == 1), vo.source);
                }
                ZCMTrace.trace(pageInfo(), "zcm_resume_detail_bottom_call_phone_click", getInviteDataKey(), String.valueOf(User.getInstance().getUid()));
                break;
            case R.id.detail_call_chat://详情页底部点击直接沟通
                // forbidChatLine comes from the reusume_resource callback. While it is true, no
                // chat or invite is started from this button.
                if (!forbidChatLine) {
                    // In the two downloaded states without chat this button invites through
                    // InviteResumeAction with 2 and the page position. In other states it opens
                    // chat directly.
                    if (mDetailTabState == DETAIL_TAB_DOWNLOADED_HAVE_PHONE_SECRET_NO_CHAT
                            || mDetailTabState == DETAIL_TAB_DOWNLOADED_HAVE_PHONE_NORMAL_NO_CHAT) {
                        ZCMTrace.trace(pageInfo(), "bjob_qrc_jianglixiangqing_qiangren_click", fromReport);
                        //有简历  接收简历  不可以直接沟通
                        if (getIMActivity() instanceof RxActivity) {
                            InviteResumeAction action = new InviteResumeAction((RxActivity) getIMActivity(), position, vo, 2);
                            action.setTopFrom(from);
                            execNewAction(action);
                        }
                    } else {//有电话号码的领取直接发起沟通
                        if (vo != null) {
                            openChatActivity(vo);
                            ZCMTrace.trace(pageInfo(), "bjob_jlxq_zaixjt_click",
                                    fromReport,
                                    vo.resumeID,
                                    vo.applypositionid,
                                    getPageType(),
                                    getResumeFrom());
                        }
                    }
                } else {
                    showForbidChatLineDialog();
                }


                // This trace runs on every path of the chat case, the forbidden dialog included.
                ZCMTrace.trace(pageInfo(), "zcm_resume_detail_bottom_chat_click", getInviteDataKey(), String.valueOf(User.getInstance().getUid()));
                break;
            case R.id.detail_check_phonenumber://详情页底部点击下载并沟通
                SpManager.getSP().setInt("publish_button_click_reprot", 126);
                ZCMTrace.trace(pageInfo(), "bjob_jlxq_chaklxfs_click", fromReport);
                ZCMTrace.trace(pageInfo(), "zcm_resume_detail_bottom_call_phone_click", getInviteDataKey(), String.valueOf(User.getInstance().getUid()));
                downloadResume();
                break;
            // Both download buttons go through downloadResume. It does nothing in the two plain
            // phone states, so a stale tap there is harmless.
            case R.id.no_phone_layout://详情页底部点击下载并沟通
                ZCMTrace.trace(pageInfo(), "bjob_fjqzz_sjlxq_ckdhbutton_click", fromReport);
                ZCMTrace.trace(pageInfo(), "zcm_resume_detail_bottom_call_phone_click", getInviteDataKey(), String.valueOf(User.getInstance().getUid()));
                downloadResume();
                break;
            case R.id.detail_talk://详情页底部点击沟通
            // Labeled block: each break chatClick leaves the whole if-block at the first branch
            // that handles the tap, so the trailing chat trace at the end of the case still runs.
            case R.id.no_resume_layout: {
                chatClick:
                if (!forbidChatLine) {
                    // For invite-order codes in a chat state, chat is opened through
                    // openChatFromInvite with the order and vo.ruserId, not through
                    // openChatActivity.
                    if (from == 8
                            || from == 3
                            || from == 11
                            || from == 10
                            || from == 13) {
                        if (mDetailTabState == DETAIL_TAB_NO_RESUME_CHAT
                                || mDetailTabState == DETAIL_TAB_RESUME_CHAT) {
                            //接收历史数据  可以直接沟通
                            if (vo != null) {
                                openChatFromInvite(getIMActivity(), jobInviteOrderVo, vo.ruserId, false, null);
                                ZCMTrace.trace(pageInfo(), "bjob_jlxq_zaixjt_click",
                                        fromReport,
                                        vo.resumeID,
                                        vo.applypositionid,
                                        getPageType(),
                                        getResumeFrom());
                            }
                            break chatClick;
                        }
                    }
                    if (from == 8
                            || from == 3
                            || from == 11
                            || from == 10
                            || from == 13) {
                        // Invite states from invite-order codes: from 8 uses InviteResumeAction
                        // with the page position, and the other codes use InviteAction on
                        // jobInviteOrderVo with "0". Only from 13 sets path source 1.
                        if (mDetailTabState == DETAIL_TAB_NO_RESUME_INVITE
                                || mDetailTabState == DETAIL_TAB_RESUME_INVITE) {
                            bottomReportLogData();
                            JobUserInfo.getInstance();
                            if (from == 8) {
                                //邀请简历  不可以直接沟通
                                if (getIMActivity() instanceof RxActivity) {
                                    InviteResumeAction action = new InviteResumeAction((RxActivity) getIMActivity(), position, vo, 2);
                                    action.setTopFrom(from);
                                    execNewAction(action);
                                }
                                break chatClick;
                            }
                            InviteAction action = new InviteAction((RxActivity) getIMActivity(), getProxyCallbackHandler(), jobInviteOrderVo, "0");
                            action.setPathSource(from == 13 ? 1 : 0);
                            execNewAction(action);
                            break chatClick;
                        }
                    }

                    // Codes that are not invite-order codes, or an invite-order code in another
                    // state, are decided by the state alone. DEFAULT and the phone states do
                    // nothing here apart from the trace.
                    if (mDetailTabState == DETAIL_TAB_RESUME_CHAT) {
                        //接收简历  可以沟通
                        if (vo != null) {
                            openChatActivity(vo);
                            ZCMTrace.trace(pageInfo(), "bjob_jlxq_zaixjt_click",
                                    fromReport,
                                    vo.resumeID,
                                    vo.applypositionid,
                                    getPageType(),
                                    getResumeFrom());
                        }
                    } else if (mDetailTabState == DETAIL_TAB_RESUME_INVITE) {
                        ZCMTrace.trace(pageInfo(), "bjob_qrc_jianglixiangqing_qiangren_click", fromReport);
                        if (getIMActivity() instanceof RxActivity) {
                            InviteResumeAction action = new InviteResumeAction((RxActivity) getIMActivity(), position, vo, 2);
                            action.setTopFrom(from);
                            execNewAction(action);
                        }
                    } else if (mDetailTabState == DETAIL_TAB_NO_DOWNLOADED_CHAT) {
                        //接受历史简历
                        if (vo != null) {
                            openChatActivity(vo);
                            ZCMTrace.trace(pageInfo(), "bjob_jlxq_zaixjt_click",
                                    fromReport,
                                    vo.resumeID,
                                    vo.applypositionid,
                                    getPageType(),
                                    getResumeFrom());
                        }
                    }

                } else {
                    showForbidChatLineDialog();
                }

                ZCMTrace.trace(pageInfo(), "zcm_resume_detail_bottom_chat_click", getInviteDataKey(), String.valueOf(User.getInstance().getUid()));
            }
            break;
            // Reloads the resume page through loadUrl, so the from parameter is added again.
            case R.id.job_web_error_layout:
                if (vo != null && !TextUtils.isEmpty(vo.url)) {
                    loadUrl(vo.url);
                }
                break;
            case R.id.btn_background_search:
                doBackgroundSearch();
                break;
            case R.id.layout_feedback_mark:
                showBottomMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Gives an empty key when vo is null, so the traces in onClick do not fail on a missing
     * resume.
     */
    private String getInviteDataKey(){
        return vo == null ? "" : vo.inviteDataKey;
    }

    /**
     * The menu is built once and shared with updateBottomFeedbackLayout, which builds it the same
     * way. Its dismiss listener hides mBackgroundView, which is shown here after the menu opens
     * over mTabBottomLayout.
     */
    private void showBottomMenu() {
        if (mResumeDetailBottomMenuView == null) {
            mResumeDetailBottomMenuView = new ResumeDetailBottomMenuView(mActivity);
            mResumeDetailBottomMenuView.setOnMenuItemListener(mOnMenuItemListener);
            mResumeDetailBottomMenuView.setOnDismissListener(() -> mBackgroundView.setVisibility(View.GONE));
        }
        mResumeDetailBottomMenuView.showOnAnchor(mTabBottomLayout, 1, 0);
        mBackgroundView.setVisibility(View.VISIBLE);
    }

    /**
     * An explicit pageType wins. Otherwise fromReport is mapped: for example "10802" gives
     * "manage-download-detail", and an unknown or empty value gives "-".
     */
    private String getPageType() {
        if (!TextUtils.isEmpty(pageType)) {
            return pageType;
        }
        if (!TextUtils.isEmpty(fromReport)) {
            switch (fromReport) {
                case "10801":
                    return "manage-delivery-detail";
                case "10802":
                    return "manage-download-detail";
                case "123":
                    return "zcm-im";
                default:
                    return "-";
            }
        }
        return "-";
    }

    /**
     * Turns getFromType into a trace label: 3 gives "download", 2 gives "delivery", and 4 gives
     * "-".
     */
    private String getResumeFrom() {
        int type = getFromType(vo);
        if (type == 3) {
            return "download";
        } else if (type == 2) {
            return "delivery";
        }
        return "-";
    }

    /**
     * 邀请简历底部日志上报
     */
    private void bottomReportLogData() {
        //	邀请简历返回值
        int isInvite;
        // Called only from the invite-state branch of onClick, so 0 marks the no-resume invite and
        // 1 marks the resume invite.
        if (mDetailTabState == DETAIL_TAB_NO_RESUME_INVITE) {
            isInvite = 0;
        } else {
            isInvite = 1;
        }

        //邀请简历休息灰条状态
        String userType = "-1";
        // The user type falls back to "-1" when there is no user info or its type is empty.
        JobUserInfo userInfo = JobUserInfo.getInstance();
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserType())) {
            userType = userInfo.getUserType();
        }
        ZCMTrace.trace(pageInfo(), "bjob_zxqzz_jlxq_yy_click", "" + isInvite, userType);

        if (vo != null) {
            //可匹配人才-点击口径
            ZCMTrace.trace(pageInfo(), "bjob_zxgt_resumeDetail_click", vo.resumeID, "" + vo.applyjobid, vo.ruserId);
        }
    }

    private void doBackgroundSearch() {
        // If jumpUrl is empty the click is still traced, but no page opens.
        if (mJobBackgroundSearchVo == null) return;
        ZCMTrace.trace(pageInfo(), "job_resume_detail_bs_click");
        if (!TextUtils.isEmpty(mJobBackgroundSearchVo.jumpUrl)) {
            CommonWebViewActivity.startActivity(mActivity, mJobBackgroundSearchVo.jumpUrl);
        }
    }

    /**
     * 不允许聊天弹窗
     */
    private void showForbidChatLineDialog() {
        // Shows a single-button alert. Its listener is built with true, and no follow-up action is
        // attached.
        IMAlert.initializeAlert(getIMActivity(), null, "该用户不支持此功能，可以电话沟通呦~",
                "我知道了", null, null, new IMAlertClickListener(true, null));
    }

    /**
     * Appends a from parameter picked by the from code. For example, "r.html?id=7" with from 2
     * becomes "r.html?id=7&from=1", and "r.html" with from 8 becomes "r.html?from=2". Other codes
     * load the URL unchanged.
     */
    private void loadUrl(String url) {

        // An empty URL clears the busy state and shows a failure toast. This check runs even if
        // the web view is not yet bound.
        if (StringUtils.isNullOrEmpty(url)) {
            setOnBusy(false);
            IMCustomToast.makeText(getIMActivity(), "简历url为空！", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        if (mWebView == null) {
            return;
        }
        String mUrl;
        if (from == 1
                || from == 2) {

            mWebView.loadUrl(formatURLwithFrom(url, 1));
        } else if (from == 8
                || from == 3
                || from == 11
                || from == 13) {
            mUrl = formatURLwithFrom(url, 2);
            mWebView.loadUrl(mUrl);
        } else {
            mWebView.loadUrl(url);
        }
    }

    /**
     * The parameter from shadows the field. A URL without "?" starts a query, and any other URL
     * gets the value added with "&".
     */
    private String formatURLwithFrom(String url, int from) {
        String format = (url.indexOf("?") == -1) ? "?from=" : "&from=";
        return url + format + from;
    }

    public void clickReport() {
    }

    private void animationStart() {
    }

    /**
     * Reports action 0 with this page's position to the host through mListener. What happens next
     * is up to the host.
     */
    private void handleBack() {
        Intent data = new Intent();
        data.putExtra("action", 0);
        data.putExtra("position", position);
        mListener.onFragmentCallback(data);
    }

    /**
     * Static, so other screens can open chat for an invite order. A null order does nothing, and a
     * null friendEB becomes "". Pressing back in the chat page sets mainAcitivtySkipPath to
     * "tanlent" and returns false. fromType 4 is fixed for this path.
     */
    public static void openChatFromInvite(Context context, JobInviteOrderVo vo, String friendEB, boolean isShowHeartbeat, String heartbeatDesc) {
        if (vo != null) {
            BaseOnChatPageEvent listener = new BaseOnChatPageEvent() {
                @Override
                public boolean onBackClick(ChatPage page) {
                    JobCache.getInstance().mainAcitivtySkipPath = "tanlent";
                    return false;
                }
            };
            friendEB = TextUtils.isEmpty(friendEB) ? "" : friendEB;
            Bundle extBundle = new Bundle();
            extBundle.putBoolean("page_ext_is_show_heartbeat_img", isShowHeartbeat);
            extBundle.putString("page_ext_job_heartbeat_desc", heartbeatDesc);
            IMChatHelper.openChat(new Request.Builder()
                    .setContext(context)
                    .setSource(vo.getSource())
                    .setFriendEB(friendEB)
                    .setFriendName(vo.getUserName())
                    .setFriendIcon(vo.getUserIcon())
                    .setFromType(4)
                    .registerOnChatPageEvent(listener)
                    .setExtData(extBundle)
                    .build());
        }
    }

    private void openChatActivity(final JobResumeListItemVo vo) {
        // For from 7 no chat is opened; only handleBack runs.
        if (from == 7) {
            handleBack();
            return;
        }
        // No chat is opened when ruserId is empty or "0".
        if (vo != null && !TextUtils.isEmpty(vo.ruserId) && !"0".equals(vo.ruserId)) {
            try {
                Request.Builder builder = new Request.Builder();
                builder.setContext(getIMActivity());
                if (vo.type == 2 || vo.type == 3) {
                    JobTalkAboutVO aboutVO = new JobTalkAboutVO();
                    aboutVO.infoId = vo.resumeID;
                    aboutVO.type = JobTalkAboutIdType.TYPE_RESUME_ID;
                } else if (vo.type == 6 || vo.type == 4 || vo.type == 5) {
                    JobTalkAboutVO aboutVO = new JobTalkAboutVO();
                    aboutVO.infoId.equals(String.valueOf(vo.infoId));
                    aboutVO.type = JobTalkAboutIdType.TYPE_JOB_ID;
                }
                // fromType comes from getFromType, and the chat's source comes from getSource.
                int fromType = getFromType(vo);
                FriendInfo friendInfo = new FriendInfo();
                friendInfo.setFriendEB(vo.ruserId);
                friendInfo.setFriendName(vo.name);
                friendInfo.setFriendIcon(vo.portraitUrl);
                friendInfo.setFontKey(vo.fontKey);
                friendInfo.setSource(getSource());
                IMChatHelper.openChat(builder.setFriendInfo(friendInfo)
                        .setFromType(fromType)
                        .registerOnChatPageEvent(new ResumeEvent(9, vo.resumeID, vo.createTime))
                        .registerOnChatPageEvent(new BaseOnChatPageEvent() {
                            @Override
                            public boolean onBackClick(ChatPage page) {
                                return false;
                            }
                        })
                        .build());
                // handleBack runs after the chat is opened, so the host hears the same callback as
                // in the from 7 case.
                handleBack();
            } catch (Exception e) {
                Logger.td(TAG, "openChatActivity: userId parseLong throw exception");
            }
        }
    }


    /**
     * vo.type 2, 7 and 8 give 2. Otherwise a type other than 1 with no phone gives 4, and
     * everything else gives 3. For example, type 5 with an empty phone gives 4, type 5 with a
     * phone gives 3, and type 1 with an empty phone gives 3.
     */
    private int getFromType(JobResumeListItemVo vo) {
        int fromType;
        if (vo.type == 2 || vo.type == 7 || vo.type == 8) {
            fromType = 2;
        } else if (vo.type != 1 && TextUtils.isEmpty(vo.phone)) {
            fromType = 4;
        } else {
            fromType = 3;
        }
        return fromType;
    }

    /**
     * The invite order's source is used only when an order exists and vo.source is neither 0 nor
     * -1. Otherwise vo.source is used if it is valid, and IMSDKMgr's current source if it is not.
     * For example, vo.source 2 with order source 3 gives 3, and vo.source 0 gives the SDK's
     * current source.
     */
    public int getSource() {
        int source;
        if (jobInviteOrderVo == null || vo.source == 0 || vo.source == -1) {
            source = vo != null && vo.source != 0 && vo.source != -1 ? vo.source : IMSDKMgr.getCurrentSource();
        } else {
            source = jobInviteOrderVo.getSource();
        }
        return source;
    }


    /**
     * Dispatches on the action name sent by executed actions. Unknown names are ignored.
     */
    class ViewCallBack implements ActionViewCallBack {

        @Override
        public void onCallBack(String action, Intent intent) {
            switch (action) {
                // A missing "vo" extra keeps the current vo, but the bar is still redrawn.
                case "action_set_vo_update":
                    JobResumeListItemVo ret = (JobResumeListItemVo) intent.getSerializableExtra("vo");
                    if (ret != null) {
                        vo = ret;
                    }
                    updateBottomView();
                    break;
                case "clear_resume_view":
                    // For from 3 the activity returns RESULT_OK before finishing.
                    if (from == 3) {
                        getIMActivity().setResult(Activity.RESULT_OK);
                    }
                    getIMActivity().finish();
                    animationStart();
                    break;
                case "downloadconfirm1_complete":
                    animationStart();
                    break;
                case "reusume_resource":
                    JobResumeRemainVo jobResumeRemainVo = (JobResumeRemainVo) intent.getSerializableExtra("resume_resource");
                    if (jobResumeRemainVo != null) {
                        try {
                            forbidChatLine = jobResumeRemainVo.isForbidChatLine();
                            // For example, "5" gives 5 and "" gives 0. A value such as "x" throws
                            // NumberFormatException, which skips showBackgroundSearch;
                            // forbidChatLine has already been set by then.
                            int resumeremain = !TextUtils.isEmpty(jobResumeRemainVo.getResumeremain()) ?
                                    Integer.parseInt(jobResumeRemainVo.getResumeremain()) : 0;
                            if (resumeremain > 0) {
                                animationStart();
                            }

                            showBackgroundSearch(jobResumeRemainVo.getJobBackgroundSearchVo());

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "check_gj_resume_down":
                    String phone = intent.getStringExtra("phone_str");
                    // Only a non-empty phone updates vo and redraws. protectphone is left
                    // unchanged.
                    if (!TextUtils.isEmpty(phone)) {
                        vo.phone = phone;
                        updateBottomView();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        // The download helper is released before the web view is paused and destroyed.
        super.onDestroy();
        if (gjResumeDownloadUtil != null) {
            gjResumeDownloadUtil.release();
            gjResumeDownloadUtil = null;
        }
        if (mWebView != null) {
            mWebView.getOrignalWebView().onPause();
            mWebView.destroy();
        }

    }

    private void showBackgroundSearch(JobBackgroundSearchVo jobBackgroundSearchVo) {
        // A null value hides the button but keeps any earlier mJobBackgroundSearchVo, so
        // doBackgroundSearch can still run with it.
        if (jobBackgroundSearchVo == null) {
            mBackgroundSearch.setVisibility(View.GONE);
            return;
        }
        mJobBackgroundSearchVo = jobBackgroundSearchVo;

        if (mJobBackgroundSearchVo.isShow) {
            ZCMTrace.trace(pageInfo(), "job_resume_detail_bs_show");
            mBackgroundSearch.setVisibility(View.VISIBLE);
        } else {
            mBackgroundSearch.setVisibility(View.GONE);
        }
    }


    /**
     * 监听简历下载成功事件通知
     */
    private void initResumeDownEvent() {
        // Only SimpleEvents carrying a JobResumeListItemVo with a non-empty resumeID are passed
        // on. handleResumeDownResult then keeps only events for this page's resume.
        addSubscription(RxBus.getInstance().toObservableOnMain("bjob:resumeDownSuccess").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {
                    SimpleEvent simpleEvent = (SimpleEvent) event;
                    if (simpleEvent.getAttachObj() instanceof JobResumeListItemVo) {
                        JobResumeListItemVo item = (JobResumeListItemVo) simpleEvent.getAttachObj();
                        if (item == null || TextUtils.isEmpty(item.resumeID)) {
                            return;
                        }
                        handleResumeDownResult(item.resumeID, item.phone, item.protectphone);
                    }
                }
            }
        }));
    }

    private void handleResumeDownResult(String resumeID, String phone, int protectPhone) {
        // resumeID must be non-null, because equals is called on it. The bus path guarantees this.
        if (resumeID.equals(vo.resumeID)) {
            vo.phone = phone;
            vo.protectphone = protectPhone;
            updateBottomView();
            //上报口径
            if (isdownloadReport) {
                ZCMTrace.trace(pageInfo(), "download_tips_success");
                isdownloadReport = false;
            }
            // Marks the resume as downloaded with feedback type 0. This makes the feedback mark
            // appear even if the first fetch failed or returned a state other than 1 or 2.
            if (mResumeFeedbackStateVo == null) {
                mResumeFeedbackStateVo = new ResumeFeedbackStateVo();
            }
            mResumeFeedbackStateVo.hasDeliverOrDownload = 1;
            mResumeFeedbackStateVo.feedbackType = 0;
            mResumeFeedbackStateVo.resumeId = vo.resumeID;

            updateBottomFeedbackLayout(mResumeFeedbackStateVo);
        }

    }


    private void initUserrResumeRemainEvent() {
        // Requests the remaining-resource info only when there is a resume id.
        if (vo != null && !TextUtils.isEmpty(vo.resumeID)) {
            execNewAction(new ResumeResAction((RxActivity) getIMActivity(), vo.resumeID));
        }
    }


    private boolean resumeTypeofWuba() {
        return getSource() == 2;
    }

    /**
     * 下载判断等业务
     */
    private void downloadResume() {
        // The two plain phone states already show a number, so nothing is downloaded for them. The
        // downloaded states without chat are not excluded here.
        if (mDetailTabState == DETAIL_TAB_HAVE_PHONE_NORMAL || mDetailTabState == DETAIL_TAB_HAVE_PHONE_SECRET) {
            return;
        }

        // Source 3 downloads through ResumeDownload58ToGJUtils, built once. Its listener routes
        // subscriptions and actions through this fragment, and a success shows a toast and goes
        // through handleResumeDownResult. Every other source goes through getInviteIsGuideAuth.
        if (3 == getSource()) {
            if (gjResumeDownloadUtil == null) {
                gjResumeDownloadUtil = new ResumeDownload58ToGJUtils(pageInfo(), this, vo, new ResumeDownload58ToGJUtils.ResumeDownloadHelpListener() {
                    @Override
                    public void executeDownloadSubscription(Subscription subscription) {
                        addSubscription(subscription);
                    }

                    @Override
                    public void execDownloadNewAction(RxAction action) {
                        execNewAction(action);
                    }

                    @Override
                    public void checkIsDownload() {
                        check58DownloadGj();
                    }

                    @Override
                    public void handleDownResult(String resumeID, String phone, int protectPhone) {
                        IMCustomToast.makeText(getActivity(), "下载成功！", IMCustomToast.TYPE_SUCCESS).show();
                        handleResumeDownResult(resumeID, phone, protectPhone);
                    }
                });
            }
            gjResumeDownloadUtil.preDownloadGJResume();
            ZCMTrace.trace(pageInfo(), "bjob_jlxq_chaklxfs_gj_click");
        } else {
            Logger.td("wuba", "download:" + vo.resumeID);
            getInviteIsGuideAuth();
            ZCMTrace.trace(pageInfo(), "bjob_jlxq_chaklxfs_58_click");
        }
    }

    private void getInviteIsGuideAuth() {
        // Returns early when no activity is attached.
        if (((RxActivity) getIMActivity()) == null)
            return;
        // When the callback reports has as false, the page's JavaScript download is called, for
        // example resumeID "r1" and seriesId "s1" give javascript:download('r1','s1'). When has is
        // true, and when showError fires, nothing more happens here.
        JobAuthGuide.getIsAuthGuideDialog((RxActivity) getIMActivity(), 13, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo jobGuideAuthVo, boolean has) {
                if (!has) {
                    String id = vo.resumeID;
                    String seriesId = vo.seriesId;
                    mWebView.loadUrl("javascript:download('" + id + "','" + seriesId + "')");
                    return;
                }
            }

            @Override
            public void showError() {
            }
        });

    }

    /**
     * 免费邀请简历
     */
    private void isFreeInvite(int channel) {
        addSubscription(
                submitForObservable(new GetIsFreeInviteTask(channel)).subscribe(new SimpleSubscriber<FreeInviteVo>() {
                    @Override
                    public void onNext(FreeInviteVo freeInviteVo) {
                        super.onNext(freeInviteVo);
                        // total and remain arrive as strings and are parsed here.
                        int total = Integer.valueOf(freeInviteVo.total);
                        int remain = Integer.valueOf(freeInviteVo.remain);
                        // A first-time isfirst value of "1" opens the dialog with the total count.
                        // Both invite labels are then set to free-invite when remain is above 0,
                        // and to plain invite otherwise, whichever of them is on screen.
                        if ("1".equals(freeInviteVo.isfirst)) {
                            //第一次显示弹窗
                            JobFreeInviteDialog.show(getIMActivity(), total);
                        }
                        if (remain > 0) {
                            mTalk.setText(R.string.free_invite);
                            mNoResumeInviteTV.setText(R.string.free_invite);
                        } else {
                            mTalk.setText(R.string.invite);
                            mNoResumeInviteTV.setText(R.string.invite);
                        }
                    }
                })
        );
    }

    @Override
    public boolean onAcitvityBackPressed() {
        if (getIMActivity() instanceof JobResumeDetailActivity) {
            int curPos = ((JobResumeDetailActivity) getIMActivity()).getCurPosition();
            // Only the page the pager is showing, or a standalone page, steps back through web
            // history. If there is no history, the base handler decides.
            if (position == -1 || curPos == position) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    // The base handler still runs, but returning true reports the press as
                    // consumed.
                    super.onAcitvityBackPressed();
                    return true;
                }
            }
        }
        return super.onAcitvityBackPressed();
    }

    /*加载下载  先检查未下载状态下请求*/
    private void check58DownloadGj() {
        // Runs the GJRESUMEDOWN action for vo with the current uid as a string. It is called from
        // initViewState and again by the download helper's checkIsDownload.
        execNewAction(ActionFractory.getManagerInstance().createAction((RxActivity) getIMActivity(),
                getProxyCallbackHandler(), ActionFractory.ActionName.GJRESUMEDOWN,
                vo, String.valueOf(User.getInstance().getUid())));
    }

    private void initResumeToastView() {
        // The recommendation toast is started only for from 11. startResumeToastView is public, so
        // a host can also start it.
        if (from == 11) {
            startResumeToastView();
        }
    }

    /**
     * 开始推荐相关View
     */
    public void startResumeToastView() {
        // Stays hidden when there is no vo, when isShow is empty, or for the red-package
        // operation.
        if (vo == null || StringUtils.isEmpty(vo.isShow) || JobInviteOrderVo.RESUME_RED_PACKAGE_ID.equals(vo.operationId)) {
            resumeToastView.setVisibility(View.INVISIBLE);
            return;
        } else if ("0".equals(vo.isShow)) {
            resumeToastView.setVisibility(View.INVISIBLE);
        }
        // For isShow "1" with a non-empty descList, the view is stopped, refilled, shown and
        // restarted. An empty list returns and leaves the visibility unchanged.
        if ("1".equals(vo.isShow)) {
            if (vo.descList == null || vo.descList.isEmpty()) return;
            Logger.e("devuser", "descList不为空");
            resumeToastView.stopView();
            resumeToastView.setDate(vo.descList);
            resumeToastView.setVisibility(View.VISIBLE);
            resumeToastView.startView();
        }

    }

    /**
     * 获取当前简历反馈状态
     */
    private void getResumeFeedback() {
        // The feedback mark appears only when hasDeliverOrDownload is 1 or 2. The returned state
        // replaces mResumeFeedbackStateVo, and its resumeId is overwritten with vo's. Errors are
        // only forwarded.
        if (vo == null) {
            return;
        }
        addSubscription(
                submitForObservable(new GetResumeFeedbackTask(vo.resumeID)).subscribe(new SimpleSubscriber<ResumeFeedbackStateVo>() {
                    @Override
                    public void onNext(ResumeFeedbackStateVo feedbackStateVo) {
                        super.onNext(feedbackStateVo);
                        if (feedbackStateVo != null) {
                            mResumeFeedbackStateVo = feedbackStateVo;
                            mResumeFeedbackStateVo.resumeId = vo.resumeID;
                            //已下载或者已投递 才可见简历反馈
                            if (mResumeFeedbackStateVo.hasDeliverOrDownload == 1
                                    || mResumeFeedbackStateVo.hasDeliverOrDownload == 2) {
                                updateBottomFeedbackLayout(mResumeFeedbackStateVo);
                                updateMenuView(mResumeFeedbackStateVo.feedbackType);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * 点击了简历反馈
     *
     * @param feedbackType 反馈类型
     * @param reason       反馈原因
     */
    private void updateResumeFeedback(int feedbackType, int reason) {
        // Choosing the type that is already set does nothing. Otherwise the busy request goes out,
        // and both callbacks clear the busy state.
        if (vo == null || mResumeFeedbackStateVo == null) {
            return;
        }
        if (mResumeFeedbackStateVo.feedbackType != feedbackType) {
            ZCMTrace.trace(pageInfo(), "zcm_resume_detail_resume_feedback_click", String.valueOf(feedbackType), String.valueOf(User.getInstance().getUid()));

            addSubscription(submitForObservableWithBusy(new UpdateResumeFeedbackTask(feedbackType, mResumeFeedbackStateVo.hasDeliverOrDownload, vo.resumeID, reason))
                    .subscribe(new SimpleSubscriber<ResumeFeedbackStateVo>() {
                        @Override
                        public void onNext(ResumeFeedbackStateVo feedbackStateVo) {
                            super.onNext(feedbackStateVo);
                            setOnBusy(false);
                            if (feedbackStateVo != null) {
                                // Only feedbackType is copied from the response onto the existing
                                // state object. The bar, the menu, list listeners (through the bus
                                // event) and the page (through changeBasicResult) are then
                                // updated.
                                mResumeFeedbackStateVo.resumeId = vo.resumeID;
                                mResumeFeedbackStateVo.feedbackType = feedbackStateVo.feedbackType;
                                updateBottomFeedbackLayout(mResumeFeedbackStateVo);
                                updateMenuView(mResumeFeedbackStateVo.feedbackType);
                                //更新反馈标记状态成功等通知列表view
                                SimpleEvent resumeUpdateEvent = new SimpleEvent<>("job_resume_operate_feedback_update_state", mResumeFeedbackStateVo);
                                RxBus.getInstance().postEvent(resumeUpdateEvent);
                                if (mWebView != null) {
                                    mWebView.loadUrl("javascript:changeBasicResult('" + mResumeFeedbackStateVo.feedbackType + "')");
                                }
                                // The toast shows only for a mismatch with a chosen reason. For
                                // example, (3, 2) from a reason tap shows it, while (3, -1) from
                                // dismissing the popup does not.
                                if (feedbackType == 3 && reason != -1) {
                                    IMCustomToast.showSuccess(mActivity, "提交成功，感谢您的反馈");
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

    private void updateMenuView(int type) {
        // Does nothing before the menu exists. updateBottomFeedbackLayout creates the menu first,
        // so calls that follow it do take effect.
        if (mResumeDetailBottomMenuView != null) {
            mResumeDetailBottomMenuView.updateState(type);
        }

    }

    private void updateBottomFeedbackLayout(ResumeFeedbackStateVo feedbackStateVo) {

        // Reveals the feedback mark the first time a feedback state is known.
        if (mFeedbackMarkLayout.getVisibility() == View.GONE) {
            mFeedbackMarkLayout.setVisibility(View.VISIBLE);
        }

        if (mResumeDetailBottomMenuView == null) {
            mResumeDetailBottomMenuView = new ResumeDetailBottomMenuView(mActivity);
            mResumeDetailBottomMenuView.setOnMenuItemListener(mOnMenuItemListener);
            mResumeDetailBottomMenuView.setOnDismissListener(()->
                    mBackgroundView.setVisibility(View.GONE));
        }

        // The reason popup is built on the first call whose reasonList is non-empty. Later calls
        // do not rebuild it, even if the list changes.
        if (mMismatchReasonView == null) {
            if (feedbackStateVo.reasonList != null && feedbackStateVo.reasonList.size() > 0) {
                mMismatchReasonView = new ResumeDetailMismatchReasonView(mActivity);
                mMismatchReasonView.addData(feedbackStateVo.reasonList);
                mMismatchReasonView.setOnItemListener(mOnReasonItemListener);
                mMismatchReasonView.setOnDismissListener(mOnReasonDismissListener);
            }
        }

        // A type above 0 takes its icon and name from JobResumeFeedbackUtils. Zero or below shows
        // the default icon and the "标记状态" text.
        if (feedbackStateVo.feedbackType > 0) {
            mIvFeedbackState.setImageResource(JobResumeFeedbackUtils.getFeedbackTypeDrawable(feedbackStateVo.feedbackType));
            mTvFeedbackName.setText(JobResumeFeedbackUtils.getFeedbackTypeName(feedbackStateVo.feedbackType));
            mIvFeedbackState.setSelected(true);
        } else {
            mIvFeedbackState.setImageResource(R.drawable.icon_interview_state_default);
            mTvFeedbackName.setText("标记状态");
        }
    }

    /**
     * Ignores clicks before the feedback state exists and clicks on the type already set. Type 3
     * opens the reason popup over the overlay when one exists; without a popup it is submitted
     * with reason -1.
     */
    private ResumeDetailBottomMenuView.OnMenuItemListener mOnMenuItemListener = new ResumeDetailBottomMenuView.OnMenuItemListener() {
        @Override
        public void onItemClick(int action) {
            if (mResumeFeedbackStateVo != null && mResumeFeedbackStateVo.feedbackType != action) {
                if (action == 3 && mMismatchReasonView != null) {
                    //反馈简历和职位不匹配才显示原因弹窗
                    mMismatchReasonView.showOnAnchor(mTabBottomLayout, 1, 0);
                    mBackgroundView.setVisibility(View.VISIBLE);
                } else {
                    updateResumeFeedback(action, -1);
                }

            }
        }
    };
    /**
     * Tells a plain dismissal of the reason popup apart from a reason pick. A plain dismissal
     * submits type 3 with reason -1. A pick sets the flag false so the following dismiss skips
     * that extra submit, and the flag is reset to true for the next showing.
     */
    boolean isTouchOutside = true;
    private PopupWindow.OnDismissListener mOnReasonDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (isTouchOutside) {
                updateResumeFeedback(3, -1);
            }
            isTouchOutside = true;
            mBackgroundView.setVisibility(View.GONE);
        }
    };

    private ResumeDetailMismatchReasonView.OnItemListener mOnReasonItemListener = new ResumeDetailMismatchReasonView.OnItemListener() {
        @Override
        public void onItemClick(int position) {
            // This parameter shadows the page-position field. It is the picked reason's index,
            // passed on as the reason.
            isTouchOutside = false;
            ZCMTrace.trace(pageInfo(), "zcm_resume_detail_improper_reason_click", String.valueOf(position), String.valueOf(User.getInstance().getUid()));
            updateResumeFeedback(3, position);
        }
    };
}
