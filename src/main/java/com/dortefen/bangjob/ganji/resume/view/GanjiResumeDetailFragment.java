/*
 * Shows one resume in a web view with a bottom action bar whose buttons depend on whether the
 * resume's phone number is known and whether the seeker has been pushed to chat. setParams must
 * run before the view is created, because initViewState reads the vo, authVo and from values it
 * stores to set cookies, load the URL and possibly start a resume-download action. Bus events,
 * action results delivered to ViewCallBack, and clicks all change vo, then call updateBottomView,
 * which recomputes mDetailTabState and toggles the layouts. Which route the talk button takes is
 * decided separately by BottomClickTalkControl from vo and the entry source.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.call.SecrectCallManager;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.conf.event.BaseOnChatPageEvent;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.msg.resume.ResumeEvent;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.ganji.resume.action.GanjiActionFractory;
import com.dortefen.bangjob.ganji.resume.action.GanjiCheckDownAction;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.job.model.vo.AuthenBindRespVo;
import com.dortefen.bangjob.job.model.vo.JobTalkAboutIdType;
import com.dortefen.bangjob.job.model.vo.JobTalkAboutVO;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.mvp.impl.ActionViewCallBack;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;

import rx.functions.Action1;

/**
 * One page per resume; position ties the instance to a pager slot so bus updates and back presses
 * only act on the matching page.
 */
public class GanjiResumeDetailFragment extends RxActionFragment {

    /**
     * Bottom bar states stored in mDetailTabState; DETAIL_TAB_RESUME_CHAT (3) is also compared
     * with BottomClickTalkControl results in onClick, where it has the same value as
     * INVITE_RESUME_TO_CHAT.
     */
    public static final int DETAIL_TAB_DEFAULT = 0;
    public static final int DETAIL_TAB_HAVE_PHONE_NORMAL = 1;
    public static final int DETAIL_TAB_RESUME_INVITE = 2;
    public static final int DETAIL_TAB_RESUME_CHAT = 3;

    private RichWebView mWebView;
    private IMLinearLayout mErrorLayout;
    private IMLinearLayout mPhoneLayout;
    private IMLinearLayout mTalkLayout;
    private IMTextView mTalk;
    private IMTextView mDetialPhoneView;
    private IMLinearLayout mSmsLinearLayout;
    private IMLinearLayout mCallLinearLayout;
    private IMLinearLayout mChatLinearLayout;
    private View mTalkInViteLayout;

    private View mResumeDownLayout;
    private IMImageView mResumeDownImg;

    private View mResumeDownDiv;

    /**
     * Either replaced whole by the action_set_vo_update callback or patched field by field by the
     * detail update bus event.
     */
    private GanjiResumeListItemVo vo;// 数据

    /**
     * Recomputed on every updateBottomView call, and read by the coin purchase handler to decide
     * whether to replay the invite click.
     */
    private int mDetailTabState = DETAIL_TAB_DEFAULT;
    /**
     * Entry source from the intent extra "from", -1 when absent; it picks the URL from parameter,
     * the talk button routing, and whether opening chat just reports back instead.
     */
    private int from = 0;

    private String fromReport = "";
    private AnimationDrawable animationDrawable;

    private AuthenBindRespVo authVo;

    private final String TAG = "GanjiResumeDetailFragment";

    /**
     * Pager slot, -1 when the single-argument setParams was used; -1 makes back-press handling
     * apply whatever page the activity reports as current.
     */
    private int position = -1;

    public GanjiResumeDetailFragment() {
        // Registered in the constructor so results of actions started later by execNewAction reach
        // ViewCallBack.
        rigistCallBack(new ViewCallBack());
    }

    public void setParams(Intent intent) {
        setParams(intent, -1);
    }

    /**
     * Reads the extras into fields; vo and authVo come from the serialized extras "detail" and
     * "authvo" and can be null when those extras are missing.
     */
    public void setParams(Intent intent, int position) {
        this.position = position;
        fromReport = intent.getStringExtra("fromReport");
        from = intent.getIntExtra("from", -1);
        vo = (GanjiResumeListItemVo) intent.getSerializableExtra("detail");
        authVo = (AuthenBindRespVo) intent.getSerializableExtra("authvo");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSubscription(
                RxBus.getInstance().toObservableOnMain("ganji_resume_detial_update")
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                super.onNext(event);
                                // The position check keeps other pages in the same pager from
                                // reacting; only the push flag, phone and protected-phone flag are
                                // copied, so the rest of vo stays as it was.
                                if (event instanceof PositionEvent && ((PositionEvent) event).getPosition() == position) {
                                    GanjiResumeListItemVo newVo = (GanjiResumeListItemVo) ((PositionEvent) event).getAttachObj();
                                    vo.isBangPushed = newVo.isBangPushed;
                                    vo.phone = newVo.phone;
                                    vo.protectphone = newVo.protectphone;
                                    updateBottomView();
                                }
                            }
                        })
        );
        addSubscription(
                RxBus.getInstance().toObservableOnMain("dialog_buy_coin_success")
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                super.onNext(event);
                                String  userId = (String) ((SimpleEvent) event).getAttachObj();
                                // Replays the invite click after a coin purchase, but only when
                                // this page shows the invite button and the event carries this
                                // resume's user id, so the invite goes ahead without a second tap.
                                if (mDetailTabState == DETAIL_TAB_RESUME_INVITE && vo.getUserId().equals(userId)) {
                                    mTalkInViteLayout.performClick();
                                }
                            }
                        })
        );
        addSubscription(
                RxBus.getInstance().toObservableOnMain("resume_detail_fragment_refresh")
                        .subscribe(new Action1<Event>() {
                            @Override
                            public void call(Event event) {
                                // Reload only makes sense once a URL was loaded, so pages without
                                // one ignore the refresh.
                                if (vo != null && !TextUtils.isEmpty(vo.url)) {
                                    mWebView.reload();
                                }
                            }
                        })
        );
    }

    @Override
    protected void lazyLoad() {
        Logger.td(TAG, "lazyLoad() called");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView binds the views that the listeners attach to, and initViewState
        // needs both the views and vo.
        View view = inflater.inflate(R.layout.ganji_resume_detail_content, null);
        initView(view);
        initViewListener();
        initViewState();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the web view steps back one page of its history if it can, then the underlying
        // WebView is paused.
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

    private void initView(View view) {
        mWebView = (RichWebView) view.findViewById(R.id.ganji_detail_web);
        mErrorLayout = (IMLinearLayout) view.findViewById(R.id.ganji_web_error_layout);
        mPhoneLayout = (IMLinearLayout) view.findViewById(R.id.ganji_detail_phone_layout);
        mTalkLayout = (IMLinearLayout) view.findViewById(R.id.ganji_detail_talk_layout);
        mTalk = (IMTextView) view.findViewById(R.id.detail_talk_tv);
        mDetialPhoneView = (IMTextView) view.findViewById(R.id.ganji_detail_phone);
        mSmsLinearLayout = (IMLinearLayout) view.findViewById(R.id.ganji_detail_call_sms);
        mCallLinearLayout = (IMLinearLayout) view.findViewById(R.id.ganji_detail_call_phone);
        mChatLinearLayout = (IMLinearLayout) view.findViewById(R.id.ganji_detail_call_chat);
        mTalkInViteLayout = view.findViewById(R.id.ganji_detail_talk);
        mResumeDownLayout = view.findViewById(R.id.ganji_detail_check_phonenumber);
        mResumeDownImg = (IMImageView) view.findViewById(R.id.ganji_detail_check_phonenumber_image);
        // The background is set before getBackground so the cast returns this resource's
        // animation, which animationStart later plays.
        mResumeDownImg.setBackgroundResource(R.drawable.resume_download_calling);
        animationDrawable = (AnimationDrawable) mResumeDownImg.getBackground();
        mResumeDownDiv = view.findViewById(R.id.ganji_resume_detail_div);
        mWebView.setRichWebErrorLayout(mErrorLayout);
    }

    private void initViewListener() {
        mSmsLinearLayout.setOnClickListener(this);
        mCallLinearLayout.setOnClickListener(this);
        mChatLinearLayout.setOnClickListener(this);
        mTalkInViteLayout.setOnClickListener(this);
        mResumeDownLayout.setOnClickListener(this);
    }

    private void initViewState() {
        // With no vo the web view is never initialized and the bottom bar keeps its layout
        // defaults.
        if (vo == null) {
            return;
        }

        // With a resume id and no phone, the RESUMEDOWN action runs; its outcome comes back
        // through ViewCallBack as action_set_vo_update.
        if (!"".equals(vo.resumeID) && phoneIsEmpty()) {
            execNewAction(GanjiActionFractory.getManagerInstance().createAction((RxActivity) getIMActivity(), getProxyCallbackHandler(),
                    GanjiActionFractory.ActionName.RESUMEDOWN, vo));
        }

        // Must come before setCookie and loadUrl, which both use the initialized web view.
        mWebView.init((BaseActivity) getIMActivity());

        if (authVo != null) {
            String sscode = authVo.getSscode();
            String gjuid = authVo.getGjuid();
            String imei = com.dortefen.client.framework.utils.AndroidUtil.getImei(getContext());
            String wubaVersion = AndroidUtil.getAppVersionName(App.getApp());
            String channel = com.dortefen.client.framework.utils.AndroidUtil.getChannel(App.getApp());
            String zpVersion = AndroidUtil.getVersionName(App.getApp());
            // Each pair ends with a semicolon, e.g.
            // "PPU=<sscode>;uid=<gjuid>;IMEI=<imei>;...;zp-version=<version>;".
            mWebView.setCookie("PPU=" + sscode + ";uid=" + gjuid + ";IMEI=" + imei +
                    ";Version=" + wubaVersion + ";channel=" + channel + ";zp-version=" + zpVersion + ";");
        }

        if (!TextUtils.isEmpty(vo.url)) {
            loadUrl(vo.url);
        }

        ZCMTrace.trace(pageInfo(), "gj_bjob_jlx_show", fromReport);//简历详情

        updateBottomView();

    }

    /**
     * The if/else always overwrites the DEFAULT value: a known phone gives HAVE_PHONE_NORMAL
     * whatever the push flag, while an empty phone gives RESUME_CHAT when isBangPushed is true and
     * RESUME_INVITE otherwise.
     */
    private void updateBottomLogic() {
        mDetailTabState = DETAIL_TAB_DEFAULT;

        if (!this.phoneIsEmpty()) {
            mDetailTabState = DETAIL_TAB_HAVE_PHONE_NORMAL;
        } else {
            if (vo.isBangPushed) {
                mDetailTabState = DETAIL_TAB_RESUME_CHAT;
            } else {
                mDetailTabState = DETAIL_TAB_RESUME_INVITE;
            }
        }
    }

    private void updateBottomView() {
        updateBottomLogic();

        // Both talk states share one layout and only differ in the button text; the download entry
        // is refreshed there but left alone in the phone state.
        switch (mDetailTabState) {
            case DETAIL_TAB_RESUME_CHAT:
                mPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.VISIBLE);
                setResumeDownVisible();
                mTalk.setText(getResources().getText(R.string.job_chat_list_title));
                break;
            case DETAIL_TAB_RESUME_INVITE:
                mPhoneLayout.setVisibility(View.GONE);
                mTalkLayout.setVisibility(View.VISIBLE);
                setResumeDownVisible();
                mTalk.setText(getResources().getText(R.string.job_resume_new_invite));
                break;
            case DETAIL_TAB_HAVE_PHONE_NORMAL:
                mPhoneLayout.setVisibility(View.VISIBLE);
                mSmsLinearLayout.setVisibility(View.VISIBLE);
                mDetialPhoneView.setText(vo.phone);
                mTalkLayout.setVisibility(View.GONE);
                break;
            // Never produced by updateBottomLogic, which always picks one of the other three
            // states.
            case DETAIL_TAB_DEFAULT:
                mTalkLayout.setVisibility(View.GONE);
                mPhoneLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * StringUtils.isEmpty decides whether a resume id exists; without one the download entry and
     * its divider are hidden together.
     */
    private void setResumeDownVisible() {
        if (StringUtils.isEmpty(vo.resumeID)) {
            mResumeDownDiv.setVisibility(View.GONE);
            mResumeDownLayout.setVisibility(View.GONE);
        } else {
            mResumeDownDiv.setVisibility(View.VISIBLE);
            mResumeDownLayout.setVisibility(View.VISIBLE);
        }
    }

    private void animationStart(){
        // Plays only when resumeTypeofGanji holds, which is when vo is null or its source is
        // anything other than 2.
        if(animationDrawable != null && resumeTypeofGanji()){
            animationDrawable.start();
        }
    }

    /**
     * 用于判断当前简历是否属于赶集
     */
    private boolean resumeTypeofGanji(){
        // Source 2 counts as not belonging here; a null vo counts as belonging.
        if(vo == null || 2 != vo.source){
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ganji_web_error_layout:
                if (vo != null && TextUtils.isEmpty(vo.url)) {
                    loadUrl(vo.url);
                }
                break;
            case R.id.ganji_detail_call_chat:
                ZCMTrace.trace(pageInfo(), "gj_bjob_jlxq_zaixjt_click", fromReport);// 在线即听
                openChatActivity(vo);
                break;
            case R.id.ganji_detail_call_phone:
                ZCMTrace.trace(pageInfo(), "gj_bjob_jlxq_dadh_click", fromReport);// 打电话
                // The protectphone flag is passed as a boolean, true only when it equals 1.
                SecrectCallManager.getInstance(getIMActivity(), SecrectCallManager.FROM_RESUME_DETAIL).exeCall(vo.phone, vo.resumeID, vo.protectphone == 1);
                break;
            case R.id.ganji_detail_call_sms:
                ZCMTrace.trace(pageInfo(), "gj_bjob_jlxq_chit_click", fromReport);// 消息

                // 打开短信
                AndroidUtil.sendSmsByLocalApp(vo.phone, getIMActivity());
                break;
            case R.id.ganji_detail_check_phonenumber:
                // Built directly rather than through GanjiActionFractory, so it takes no callback
                // handler.
                execNewAction(new GanjiCheckDownAction((RxActivity) getIMActivity(), vo));
                break;
            case R.id.ganji_detail_talk:
                // 点击以后，如果已经有聊天记录的话，直接调起聊天页；
                int talkBtnState = BottomClickTalkControl.getTalkBtnState(vo, from);
                // This first block only traces the click, choosing the event name by whether
                // source is 2; the next block performs the action.
                if (DETAIL_TAB_RESUME_CHAT == talkBtnState || BottomClickTalkControl.DEFAULT_TO_CHAT == talkBtnState) {
                    if (2 == vo.source) {
                        ZCMTrace.trace(pageInfo(), "gj_bjob_jlxq_invite_false_wuba_click");
                    } else {
                        ZCMTrace.trace(pageInfo(), "gj_bjob_jlxq_invite_false_ganji_click");
                    }
                } else if (BottomClickTalkControl.INVITE_RESUME_TO_INVITE == talkBtnState || BottomClickTalkControl.DEFAULT_TO_INVITE == talkBtnState) {
                    if (2 == vo.source) {
                        ZCMTrace.trace(pageInfo(), "gj_bjob_jlxq_invite_true_wuba_click");
                    } else {
                        ZCMTrace.trace(pageInfo(), "gj_bjob_jlxq_invite_true_ganji_click");
                    }

                }
                // Only DEFAULT_TO_INVITE passes position to the factory along with vo.
                if (DETAIL_TAB_RESUME_CHAT == talkBtnState) {
                    // 进入聊天页
                    openChatFromInvite(vo);
                } else if (BottomClickTalkControl.INVITE_RESUME_TO_INVITE == talkBtnState) {
                    execNewAction(GanjiActionFractory.getManagerInstance().createAction((RxActivity) getIMActivity(), getProxyCallbackHandler(),
                            GanjiActionFractory.ActionName.INVITE, vo));
                } else if (BottomClickTalkControl.DEFAULT_TO_CHAT == talkBtnState) {
                    // 展示的是去聊天按钮
                    openChatActivity(vo);
                } else if (BottomClickTalkControl.DEFAULT_TO_INVITE == talkBtnState) {
                    // 展示邀约按钮
                    execNewAction(GanjiActionFractory.getManagerInstance().createAction((RxActivity) getIMActivity(), getProxyCallbackHandler(),
                            GanjiActionFractory.ActionName.INVITERESUME, position, vo));
                }
                break;
            default:
                break;
        }
    }

    private void loadUrl(String url) {
        // An empty URL clears the busy indicator and shows a failure toast instead of loading.
        if (StringUtils.isNullOrEmpty(url)) {
            setOnBusy(false);
            IMCustomToast.makeText(getIMActivity(), "简历url为空！", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        // Guards calls arriving before onCreateView has bound the views.
        if (mWebView == null) {
            return;
        }
        // Filter and web resume invite entries append from=1, invite list and web invite entries
        // append from=2, and any other entry loads the URL as given.
        switch (from) {
            case GanjiResumeDetailActivity.FROM_RESUME_FILTER_VIEW:
            case GanjiResumeDetailActivity.FROM_WEB_RESUME_INVITE_VIEW:
                mWebView.loadUrl(formatURLwithFrom(url, 1));
                break;
            case GanjiResumeDetailActivity.FROM_INVITE_LIST_DETIAL:
            case GanjiResumeDetailActivity.FROM_WEB_INVITE_VIEW:
                mWebView.loadUrl(formatURLwithFrom(url, 2));
                break;
            default:
                mWebView.loadUrl(url);
                break;
        }

    }

    private String formatURLwithFrom(String url, int whichTab) {
        // Chooses the separator by whether a query string exists: ".../r" becomes ".../r?from=1",
        // and ".../r?a=b" becomes ".../r?a=b&from=2".
        if (url.indexOf("?") == -1) {
            url += "?from=" + whichTab;
        } else {
            url += "&from=" + whichTab;
        }
        return url;
    }

    /**
     * Tells the host through mListener which page finished, sending action 0 with this fragment's
     * position.
     */
    private void handleBack() {
        Intent backIntent = new Intent();
        backIntent.putExtra("action", 0);
        backIntent.putExtra("position", position);
        mListener.onFragmentCallback(backIntent);
    }

    private void openChatFromInvite(GanjiResumeListItemVo vo) {
        if (vo != null) {
            // Leaving that chat with back sets mainAcitivtySkipPath to "tanlent"; returning false
            // lets the chat page handle back as usual.
            IMChatHelper.openChatWithOutResume(getIMActivity(), "", vo.source, vo.ruserId, vo.name, vo.icon, 4, new BaseOnChatPageEvent() {
                @Override
                public boolean onBackClick(ChatPage chatPage) {
                    GanjiCache.getInstance().mainAcitivtySkipPath = "tanlent";
                    return false;
                }
            });
        }
    }

    private void openChatActivity(GanjiResumeListItemVo vo) {
        // When entered from the chat view, a new chat is not opened; the host is only told to go
        // back.
        if (from == GanjiResumeDetailActivity.FROM_CHAT_VIEW) {
            handleBack();
            return;
        }
        // A chat needs a partner id, so a null vo, an empty ruserId or "0" does nothing.
        if (vo != null && !TextUtils.isEmpty(vo.ruserId) && !"0".equals(vo.ruserId)) {
            try {

                Request.Builder builder = new Request.Builder();

                builder.setContext(getIMActivity());
                JobTalkAboutVO aboutVO;
                if (vo.type == 2 || vo.type == 3) {
                    aboutVO = new JobTalkAboutVO();
                    aboutVO.infoId = vo.resumeID;
                    aboutVO.type = JobTalkAboutIdType.TYPE_RESUME_ID;
                } else if (vo.type == 6 || vo.type == 4 || vo.type == 5) {
                    aboutVO = new JobTalkAboutVO();
                    aboutVO.infoId.equals(String.valueOf(vo.infoId));
                    aboutVO.type = JobTalkAboutIdType.TYPE_JOB_ID;
                }
                int source;
                // Source 0 is replaced by the IM SDK's current source.
                if (vo.source == 0) {
                    source = IMSDKMgr.getCurrentSource();//0 认为是从帮帮来的
                } else {
                    source = vo.source;
                }
                IMChatHelper.openChat(builder.setFriendEB(vo.ruserId).setSource(source)
                        .setFriendName(vo.name).setFriendIcon(vo.portraitUrl)
                        .registerOnChatPageEvent(new ResumeEvent(ResumeEvent.ACTION_JOB_RESUME_CARD, vo.resumeID, vo.createTime))
                        .registerOnChatPageEvent(new BaseOnChatPageEvent() {
                            @Override
                            public boolean onBackClick(ChatPage chatPage) {
                                return false;
                            }
                        }).build());
                // After the chat opens, the host is notified just as on the chat-view path.
                handleBack();
            } catch (Exception e) {
                Logger.td(TAG, "openChatActivity: userId parseLong throw exception");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is paused before it is destroyed.
            mWebView.getOrignalWebView().onPause();
            mWebView.destroy();
        }
    }

    @Override
    public boolean onAcitvityBackPressed() {
        if (getIMActivity() instanceof GanjiResumeDetailActivity) {
            int curPosition = ((GanjiResumeDetailActivity) getIMActivity()).getCurPosition();
            // Only the page the activity reports as current, or an unpaged fragment, goes back in
            // web history; it then still calls super but returns true so the activity does not
            // close.
            if (position == -1 || curPosition == position) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    super.onAcitvityBackPressed();
                    return true;
                }
            }
        }
        return super.onAcitvityBackPressed();
    }

    /**
     * Receives results of actions started with execNewAction.
     */
    class ViewCallBack implements ActionViewCallBack {

        @Override
        public void onCallBack(String action, Intent data) {
            switch (action) {
                case "action_set_vo_update":
                    GanjiResumeListItemVo dataVo = (GanjiResumeListItemVo) data.getSerializableExtra("vo");
                    if (dataVo != null) {
                        // A null vo in the result keeps the current one, but the bar is still
                        // redrawn.
                        GanjiResumeDetailFragment.this.vo = dataVo;
                    }
                    updateBottomView();
                    // A count above zero starts the download animation.
                    if(GanjiResumeDetailFragment.this.vo.getCount() > 0){
                        animationStart();
                    }
                    break;
                case "clear_resume_view":
                    // RESULT_OK is set only for the web invite entry; the activity finishes in
                    // every case.
                    if (GanjiResumeDetailFragment.this.from == GanjiResumeDetailActivity.FROM_WEB_INVITE_VIEW) {
                        getIMActivity().setResult(Activity.RESULT_OK);
                    }
                    getIMActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True for a null or empty phone; vo must be set before this is called.
     */
    public boolean phoneIsEmpty() {
        if (TextUtils.isEmpty(vo.phone)) {
            return true;
        }
        return false;
    }

    /**
     * Maps vo and the entry source to a talk button route: the three invite entries give 3 or 4
     * and every other entry gives 0 or 1, split by isBangPushed.
     */
    public static class BottomClickTalkControl {
        /**
         * 默认到chat页面
         */
        public static final int DEFAULT_TO_CHAT = 0;
        /**
         * 默认到邀约页面
         */
        public static final int DEFAULT_TO_INVITE = 1;
        /**
         * 邀约简历状态下去往邀约简历页面
         */
        public static final int INVITE_RESUME_TO_INVITE = 4;
        /**
         * 邀约简历状态下去往聊天页面
         */
        public static final int INVITE_RESUME_TO_CHAT = 3;


        public static int getTalkBtnState(GanjiResumeListItemVo vo, int from) {
            int talkBtnState;
            // With no resume, the route falls back to inviting.
            if (vo == null) {
                return DEFAULT_TO_INVITE;
            }
            if (GanjiResumeDetailActivity.FROM_WEB_INVITE_VIEW == from
                    || GanjiResumeDetailActivity.FROM_INVITE_LIST_DETIAL == from
                    || GanjiResumeDetailActivity.FROM_PUSH_INVITE_VIEW == from) {
                if (vo.isBangPushed) {
                    talkBtnState = INVITE_RESUME_TO_CHAT;
                } else {
                    talkBtnState = INVITE_RESUME_TO_INVITE;
                }
            } else {
                if (vo.isBangPushed) {
                    talkBtnState = DEFAULT_TO_CHAT;
                } else {
                    talkBtnState = DEFAULT_TO_INVITE;
                }
            }
            return talkBtnState;
        }
    }
}
