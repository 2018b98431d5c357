/*
 * Runs a chat screen with a single friend. The friend comes from the launching intent, history is
 * paged into a pull-to-refresh list, and messages arriving on RxBus events are appended to the
 * same list. mMessageList is the one ordered list, oldest first, and ChatAdapter renders it
 * directly, so every change goes through add() and is followed by a notify. Lifecycle, touch,
 * back-press, activity-result and add-message events are fanned out to OnChatPageEvent listeners,
 * which are collected before onCreate events fire. Head-bar menus block, report or mark the
 * friend, and a back-press confirm dialog is rate-limited per day through shared preferences. A
 * static weak reference keeps at most one live instance.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.ContactsManager;
import com.common.gmacs.core.RecentTalkManager;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.IMMsgType;
import com.dortefen.bangjob.common.im.conf.event.EventProtocol;
import com.dortefen.bangjob.common.im.conf.event.ResidentEventPool;
import com.dortefen.bangjob.common.im.conf.media.AudioPlayer;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.core.IMLayoutManager;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.EbMbHelper;
import com.dortefen.bangjob.common.im.helper.IMMsgHelper;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.OnChatPageEvent;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.AbstractMessage;
import com.dortefen.bangjob.common.im.msg.normal.NormalTextMessage;
import com.dortefen.bangjob.common.im.msg.recall.RecallEditMessage;
import com.dortefen.bangjob.common.im.msg.tip.IMTipUtils;
import com.dortefen.bangjob.common.im.msg.tip.TipMessage;
import com.dortefen.bangjob.common.im.operation.ExpressOperationBarHolder;
import com.dortefen.bangjob.common.im.operation.ExpressOperationRepository;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.reply.ExpressReplyRepository;
import com.dortefen.bangjob.common.im.userinfo.GetUserQuickReplyTask;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserPositionRepository;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.im.view.task.IMReportDialogTask;
import com.dortefen.bangjob.common.im.view.task.IMStatusMarkTask;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.im.vo.IMStatusMarkResult;
import com.dortefen.bangjob.common.im.vo.QuickReplyResponseVo;
import com.dortefen.bangjob.common.model.orm.IMUserInfo;
import com.dortefen.bangjob.job.activity.JobInterDetailActivity;
import com.dortefen.bangjob.job.dialog.JobFullScreenGuideDialog;
import com.dortefen.bangjob.job.dialog.JobHeartbeatDialog;
import com.dortefen.bangjob.job.helper.JobBExchangeWXHelper;
import com.dortefen.bangjob.job.model.vo.JobInterTipsVo;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.bangjob.job.proxy.GetInterTipsTask;
import com.dortefen.bangjob.job.widgets.ChatMarkUnfitMenuView;
import com.dortefen.bangjob.operations.utils.DateUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.MultiEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.common.interfaces.OnlineNotificationHandler;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.user.login.wuba.view.PPUInvalidDialog;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.zlog.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements ChatPage, so collaborators such as InputOptBar and the listeners can drive the list,
 * the bottom bar and the top prompt. It also receives head-bar menu clicks, chat-list change
 * callbacks from IMChatMgr and pull-to-refresh callbacks.
 */
public class ChatActivity extends RxActivity implements ChatPage, View.OnClickListener,
        ChatHeadBarMenu.OnItemClickListener, ChatListChangeCallback, PullToRefreshBase.OnRefreshListener2, OnlineNotificationHandler {
    private static final String TAG = "ChatActivity";

    /**
     * Carries the Serializable FriendInfo. It is required: onCreate finishes the page when the
     * extra is absent or its MB uid is empty.
     */
    public static final String PARAM_FRIEND_INFO = "param_friend_info";
    /**
     * Key passed to EventProtocol.takeEventList to pick up extra OnChatPageEvent listeners for
     * this launch.
     */
    public static final String PARAM_REQUEST_SERI = "param_request_seri";
    /**
     * Optional Bundle of page extras, read into pageExtData. It holds the heartbeat-dialog keys
     * below.
     */
    public static final String PARAM_REQUEST_EXT_DATA = "param_request_ext_data";
    /**
     * Int layout id for the top prompt area. initPromptView applies it only when it is greater
     * than zero.
     */
    public static final String PARAM_REQUEST_PROMPT = "param_request_prompt";

    public static final String PARAM_EXTRA_ACTION = "param_extra_action";
    /**
     * Text for JobHeartbeatDialog. It is read only when PAGE_EXT_IS_SHOW_HEARTBEAT_IMG is true in
     * the same bundle.
     */
    public static final String PAGE_EXT_JOB_HEARTBEAT_DESC = "page_ext_job_heartbeat_desc";
    public static final String PAGE_EXT_IS_SHOW_HEARTBEAT_IMG = "page_ext_is_show_heartbeat_img";

    private LayoutInflater mLayoutInflater;
    private View mHeadBar;
    private View mHeadBarBackView;
    private View mHeadBarRightView;
    private View mHeadBarTitleView; // 聊天界面标题栏 中间标题部分
    private IMTextView mHeadBarTitleTv;
    private IMTextView mHeadBarSubTitle;

    private IMImageView mHeadBarRightBtn;
    private IMLinearLayout mHeadBarMarkBtn;
    private IMTextView mMarkTv;//标记按钮按钮状态
    private IMImageView mMarkIv;
    private IMLinearLayout mChatContentArea;
    private IMTextView mBubbleView;
    private IMLinearLayout mTopPromptLayout;
    private PullToRefreshListView mMsgListView;
    private IMLinearLayout mBottomLayout;
    private InputOptBar mInputOptBar;
    private ExpressOperationBarHolder expressOperationBarHolder;//工具条抽离

    private FriendInfo mFriendInfo;
    /**
     * Oldest message at index 0. History batches are inserted at the front and live messages are
     * appended at the end. ChatAdapter holds this same instance, so every mutation must be
     * followed by notifyDataSetChanged on the main thread.
     */
    private final List<UIMessage> mMessageList = new ArrayList<>();

    private ChatAdapter mChatAdapter = null;

    /**
     * True between onResume and onPause.
     */
    private boolean isPageVisiable = false;

    /**
     * Filled from the resident pool and the protocol seri during initDataAndEvent, and later
     * through registerOnChatPageEvent. Each exePage* method iterates it in insertion order.
     */
    private List<OnChatPageEvent> mOnChatPageEventList = new ArrayList<>();

    /**
     * Set by the list's scroll listener when more than five rows sit below the visible ones.
     * receiveNewMsg then counts in the bubble instead of jumping to the bottom.
     */
    private boolean isShouldShowBubbleView = false; // 是否应该显示气泡提示
    /**
     * Number of messages received while scrolled up. It is reset to 0 by moveToLastItem and
     * whenever the list comes back within five rows of the end.
     */
    private int bubbleNum = 0;
    /**
     * Bound to the main looper and used for the delayed network prompt, so the posted runnable
     * touches views on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ChatHeadBarMenu mChatHeadBarMenu = new ChatHeadBarMenu(this);
    private ChatMarkUnfitMenuView mMarkUnfitMenuView;

    /**
     * Null until loadIMSettingInfo returns. While it is null, isUnfit() is false, and
     * showUnfitMenuView leaves the menu state untouched.
     */
    private JobInterTipsVo mImSettingInfo; //IM设置信息

    /**
     * Null until reqUserQuickReply answers. When it is null, the popflag check in
     * isShowCloseConfirmDialog is skipped and the default dialog text is used.
     */
    private QuickReplyResponseVo quickReplyResponseVo;

    // 注意： 以下时候使用此变量必须进行非空判断
    private JobFullScreenGuideDialog mGuideDialog;

    /**
     * Owns the history list that the survey-service tip filters read. Both
     * checkSurveyServiceTipShow overloads share it.
     */
    private IMTipUtils imTipUtils = new IMTipUtils();

    private PPUInvalidDialog ppuInvalidDialog;

    private Bundle pageExtData;//页面传递的扩展数据


    /**
     * 视频面试邀请提示
     */
    private class VideoInterviewTipHelper{

        /**
         * Formats the local date as an eight-digit day string. hasTipForHitCurDay compares with
         * equality, so a recorded hit stops counting at local midnight.
         */
        private final SimpleDateFormat FORMAT_CUR_DAY = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        /**
         * First checks asynchronously whether today's messages hit a video-interview trigger, and
         * inserts the per-day tip if so. Otherwise, unless the one-time effective-chat tip is
         * already recorded, it asks whether the chat counts as effective and inserts that tip. The
         * flag checks here only save work, because insertTip checks again before writing.
         */
        void onPageShow() {
            if (isBossCommunity()) {
                return;
            }
            if (hasTipForHitCurDay()) {
                return;
            }
            // The friend is identified by MB uid plus source, the same token form used for every
            // IMMsgHelper and IMTipUtils call in this file.
            IMUserToken token = new IMUserToken(mFriendInfo.getFriendMB(), mFriendInfo.getSource());
            IMMsgHelper.judgeCurDayMsgHitForVideoInterview(token).subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    if (aBoolean != null && aBoolean) {
                        insertTip(true);
                    } else {
                        if (hasTipForEffectChat()) {
                            return;
                        }
                        IMMsgHelper.judgeEffectiveChat(token).subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean != null && aBoolean) {
                                    insertTip(false);
                                }
                            }
                        });
                    }
                }
            });
        }

        /**
         * Ignores the batch content and reruns the full page check, which queries today's messages
         * itself.
         */
        void onNewMsg(List<? extends UIMessage> messages) {
            if (isBossCommunity()) {
                return;
            }
            onPageShow();
        }

        /**
         * Tests the single new message directly, instead of re-querying the day's messages. An
         * effective-chat query follows only when the message itself is no hit.
         */
        void onNewMsg(UIMessage message) {
            if (isBossCommunity()) {
                return;
            }

            if (hasTipForHitCurDay()) {
                return;
            }

            if (IMMsgHelper.msgHasHitVideoInterview(message)) {
                insertTip(true);
                return;
            }

            if (hasTipForEffectChat()) {
                return;
            }

            IMMsgHelper.judgeEffectiveChat(new IMUserToken(mFriendInfo.getFriendMB(), mFriendInfo.getSource())).subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        insertTip(false);
                    }
                }
            });
        }

        /**
         * Rechecks the stored flag because onPageShow and onNewMsg can both resolve asynchronously
         * for the same friend. The flag is recorded before the tip is inserted, so a second caller
         * returns early. Both branches insert the same tip and differ only in the preference key
         * they set.
         */
        void insertTip(boolean fromHit) {
            if (fromHit) {
                if (hasTipForHitCurDay()) {
                    return;
                }
                recordTipHit();
                IMTipUtils.insertVideoInterviewTip(new IMUserToken(mFriendInfo.getFriendMB(), mFriendInfo.getSource()));
            } else {
                if (hasTipForEffectChat()) {
                    return;
                }
                recordTipEffect();
                IMTipUtils.insertVideoInterviewTip(new IMUserToken(mFriendInfo.getFriendMB(), mFriendInfo.getSource()));
            }
        }

        boolean hasTipForEffectChat() {
            // Per-user preference that stays true once written, so the effective-chat tip is
            // inserted at most once per friend key.
            return SpManager.getUserSp().getBoolean(keyOfEffect(), false);
        }

        void recordTipEffect() {
            SpManager.getUserSp().setBoolean(keyOfEffect(), true);
        }

        /**
         * Key built from the friend's MB string hash. For example, MB "abc" hashes to 96354,
         * giving "effect96354". keyOfHit uses the same hash with a "hit" prefix.
         */
        String keyOfEffect() {
            return "effect" + mFriendInfo.getFriendMB().hashCode();
        }

        String keyOfHit() {
            return "hit" + mFriendInfo.getFriendMB().hashCode();
        }

        String today() {
            return FORMAT_CUR_DAY.format(new Date());
        }

        void recordTipHit() {
            // Stores today's day string rather than a flag, so hasTipForHitCurDay turns false
            // again on a later day.
            SpManager.getUserSp().setString(keyOfHit(), today());
        }

        boolean hasTipForHitCurDay() {
            // The empty default never equals a formatted day, so a friend with no record reads as
            // not yet tipped today.
            return TextUtils.equals(SpManager.getUserSp().getString(keyOfHit(), ""), today());
        }
    }

    /**
     * Single helper per page, reached from onResume and both add() overloads.
     */
    VideoInterviewTipHelper tipHelper = new VideoInterviewTipHelper();

    // 初始化页面View
    @Override
    protected void onCreate(Bundle icicle) {
        // Order matters here. A previous page is closed before anything else, and invalid friend
        // data finishes the page before any view is built. initView must run before
        // initDataAndEvent because the latter and its callbacks use mInputOptBar and
        // expressOperationBarHolder, which setBottomToDefaultView creates.
        super.onCreate(icicle);
        // Finishes any other live ChatActivity, so only one chat page stays on screen and the
        // static reference points at this one.
        checkSingleInstance(this);
        IMTrace.trace(this.pageInfo(),"zcm_chat_show");
        mFriendInfo = (FriendInfo) getIntent().getSerializableExtra(PARAM_FRIEND_INFO);
        if (mFriendInfo == null) {
            IMLog.log("[ChatActivity.initFriendInfo] mFriendInfo == null ");
            finish();
            return;
        }
        // Guards against an empty friend uid. Every later call keys off getFriendMB(), so the page
        // cannot work without it.
        if (CommTools.isUidEmpty(mFriendInfo.getFriendMB())) {
            IMLog.log("[ChatActivity.initFriendInfo] friendUid is ERROR ");
            finish();
            return;
        }

        pageExtData = getIntent().getBundleExtra(PARAM_REQUEST_EXT_DATA);

        // Asks the user-info pool to refresh the friend's data. notifyFriendIcon later applies
        // whatever the pool holds at that moment.
        IMUserInfoPool.INSTANCE.updateUserInfo(new IMUserToken(mFriendInfo.getFriendMB(), mFriendInfo.getSource()));//强制更新用户信息

        initView();
        initDataAndEvent();
        // Must follow initDataAndEvent, which collects the listeners. Listeners registered later
        // miss onCreate.
        exePageOnCreateEvent();
        initHeadBarRightBtn();
        initMarkUnfitBtn();
        // The heartbeat dialog appears only when the extras bundle exists and explicitly sets the
        // flag. A missing flag defaults to false.
        if (null != pageExtData && pageExtData.getBoolean(PAGE_EXT_IS_SHOW_HEARTBEAT_IMG, false)) {
            String heartbeatDesc = pageExtData.getString(PAGE_EXT_JOB_HEARTBEAT_DESC);
            JobHeartbeatDialog heartbeatDialog = new JobHeartbeatDialog(this, heartbeatDesc);
            heartbeatDialog.show();
        }
    }


    /**
     * Visibility is decided first by checkShowMarkBtn. The click opens the unfit menu and traces
     * the tap.
     */
    private void initMarkUnfitBtn() {
        checkShowMarkBtn();
        mHeadBarMarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnfitMenuView();
                ZCMTrace.trace(ChatActivity.this.pageInfo(), "zcm_conversation_mark_button_click");
            }
        });
    }

    /**
     * Creates the menu lazily and syncs it with the last known feedback status before showing it
     * anchored on the content area. The mark icon stays selected until the menu's dismiss listener
     * clears it.
     */
    private void showUnfitMenuView() {
        checkInitUnfitMenuView();
        if (mImSettingInfo != null) {
            mMarkUnfitMenuView.updateState(mImSettingInfo.imFeedback);
        }
        mMarkUnfitMenuView.showOnAnchor(mChatContentArea, 3, 0);
        mMarkIv.setSelected(true);
    }

    /**
     * Builds the popup once. Item clicks send the chosen status through markStatus, and dismissing
     * the popup deselects the mark icon.
     */
    private void checkInitUnfitMenuView() {
        if (mMarkUnfitMenuView == null) {
            mMarkUnfitMenuView = new ChatMarkUnfitMenuView(this);
            mMarkUnfitMenuView.setOnMenuItemListener(new ChatMarkUnfitMenuView.OnMenuItemListener() {
                @Override
                public void onItemClick(int itemType) {
                    markStatus(itemType);
                    ZCMTrace.trace(ChatActivity.this.pageInfo(), "zcm_conversation_mark_handleview_click", String.valueOf(itemType));
                }
            });
            mMarkUnfitMenuView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMarkIv.setSelected(false);
                }
            });
        }
    }


    /**
     * Synchronized and static, so concurrent creations swap the reference one at a time. A
     * previous instance is finished only if it is still active, then the reference is replaced
     * with the new page.
     */
    private static synchronized void checkSingleInstance(ChatActivity chatActivity) {
        if (reference != null) {
            ChatActivity activity = reference.get();
            if (activity != null && AndroidUtil.isActive(activity)) {
                activity.finish();
            }
        }
        reference = new WeakReference<>(chatActivity);
    }
    /**
     * Clears the reference only when it still points at the given instance. An older page being
     * destroyed after a newer one was created therefore leaves the newer reference intact.
     */
    private static synchronized void cleanInstance(ChatActivity chatActivity) {
        if (reference == null) {
            return;
        }
        ChatActivity activity = reference.get();
        if (activity == chatActivity) {
            reference = null;
        }
    }
    /**
     * True only when the referenced page exists and AndroidUtil reports it active. It is false
     * before any page is created and after cleanInstance.
     */
    public static boolean hasInstance() {
        if (reference == null)
            return false;
        ChatActivity activity = reference.get();
        return activity != null && AndroidUtil.isActive(activity);
    }
    /**
     * Shared across all instances and held weakly, so it never keeps a destroyed page alive. It is
     * written only under the class lock.
     */
    public static WeakReference<ChatActivity> reference;

    /**
     * Registers this friend as the current chat with IMChatMgr, paired with clearCurChatFriendId
     * in onPause. Block state and video-interview tips are rechecked on every return to the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IMChatMgr.INSTANCE.setCurChatFriendId(mFriendInfo.getFriendMB());
        isPageVisiable = true;
        checkBlock();
        tipHelper.onPageShow();

        // Traces pages shown without a refer info id for this friend.
        if (StringUtils.isEmpty(IMReferHelper.getReferInfoId(mFriendInfo.getFriendMB()))) {
            ZCMTrace.trace(this.pageInfo(), "zcm_chat_refer_infoId_null_show");
        }

    }

    /**
     * The SDK callback may arrive off the main thread, so the menu update is posted to the UI
     * thread. The friend counts as blocked only when error is 0 and the value is 1, so any error
     * shows the unblocked state.
     */
    private void checkBlock() {
        IMSDKMgr.isBlackedAsync(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), new ContactsManager.IsBlackedCb() {
            @Override
            public void done(final int error, String thrid, final int isBlackedValue) {
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mChatHeadBarMenu.setBlockStatus(error == 0 && isBlackedValue == 1);
                    }
                });
            }
        });
    }

    /**
     * Listeners see every touch first. If any of them returns true, normal dispatch is skipped
     * entirely.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (exePageOnDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stops any playing voice message and clears the current-chat marker set in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.INSTANCE.stop();
        IMChatMgr.INSTANCE.clearCurChatFriendId();
        isPageVisiable = false;
    }

    /**
     * Can run after onCreate finished early, with mFriendInfo null and no input bar. clearUnread
     * and the null checks below tolerate that. cleanInstance frees the static slot only if it
     * still belongs to this page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an event with a null attachment under the main-screen uid-update key when the page
        // closes.
        SimpleEvent<String> simpleEvent = new SimpleEvent<>("main_msg_uid_update_events", null);
        RxBus.getInstance().postEvent(simpleEvent);
        cleanInstance(this);
        if (mInputOptBar != null) {
            mInputOptBar.hideSoftKeyboard();
        }
        clearUnread();
        exePageOnDestoryEvent();
        if (mFriendInfo != null) {
            ExpressOperationRepository.recycle(mFriendInfo.getFriendMB());//释放运营工具条资源
        }
        IMChatMgr.getInstance().unRegisterChangedChatListCallback(this);
    }

    /**
     * Listeners get the back press first. The close-confirm dialog replaces the default back
     * action only when isShowCloseConfirmDialog agrees.
     */
    @Override
    public void onBackPressed() {
        if (exePageOnBackClickEvent()) {
            return;
        }
        if (isShowCloseConfirmDialog()) {
            showCloseConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the dialog only when the server has not disabled it (a null response counts as
     * allowed) and the list is non-empty. Among the last five messages there must be a received
     * normal or call message at most 24 hours old. The friend must also not be unfit, not have an
     * all-digit MB, and not come from the boss-circle refer, and the per-friend daily limit must
     * not yet be reached.
     */
    private boolean isShowCloseConfirmDialog() {
        if (quickReplyResponseVo != null && !quickReplyResponseVo.popflag) {
            return false;
        }
        if (mMessageList == null || mMessageList.isEmpty()) {
            return false;
        }

        // Bounds the scan to at most the last five items. With 8 messages it checks indices 7 down
        // to 3; with 3 messages it checks 2 down to 0.
        final int minIndex = mMessageList.size() < 5 ? 0 : mMessageList.size() - 5;
        boolean isShow = false;
        for (int i = mMessageList.size() - 1; i >= minIndex; i--) {
            final UIMessage uiMessage = mMessageList.get(i);
            // True when the message is at most 86,400,000 ms old. The trailing long literal makes
            // the final multiplication long.
            boolean is24Ago = System.currentTimeMillis() - uiMessage.getTime() <= 24 * 60 * 60 * 1000l;
            if (!uiMessage.isSelfSendMsg() && is24Ago) {
                final Message oriMsg = uiMessage.getOriMsg();
                if(oriMsg!=null){
                    final IMMessage msgContent = oriMsg.getMsgContent();
                    // Only normal chat messages and call messages count as waiting for a reply. A
                    // null content or other types are skipped.
                    if (msgContent != null && (IMMsgType.NormalMsg.isNormalMsg(msgContent) || IMMsgType.WRTC.isCallMsg(msgContent))) {
                        isShow = true;
                        break;
                    }
                }
            }
        }
        if (isShow==false) return false;

        if (isUnfit()) {
            return false;
        } else if (CommTools.isNumbers(mFriendInfo.getFriendMB())) {
            return false;
        } else if (isBossCircleRefer()) {
            return false;
        }
        return isShowDialogForCDailyLimit();
    }

    /**
     * Reads the cached settings. It stays false until loadIMSettingInfo has stored a response.
     */
    private boolean isUnfit() {
        return mImSettingInfo != null && mImSettingInfo.isUnfit();
    }

    /**
     * Checks the refer recorded in IMReferMgr for this friend. isBossCommunity instead passes the
     * MB uid straight to IMReferHelper.
     */
    private boolean isBossCircleRefer() {
        return IMReferHelper.isBossCommunity(IMReferMgr.getInstance().getRefer(mFriendInfo.getFriendMB()));
    }

    /**
     * Reads a per-user value of the form "day#count". It returns false only for isWuba users whose
     * count for today has reached imDialogDailyLimit; for example, "D#3" with a limit of 3 gives
     * false. Parse failures and any other value return true.
     */
    private boolean isShowDialogForDailyLimit() {
        try {
            String date = DateUtils.getTodayStr();
            String key = User.getInstance().getUid() + "im_chat_close_confirm_daily_count";
            String dateWithCount = SpManager.getSP().getString(key, "");
            if (!TextUtils.isEmpty(dateWithCount) && !TextUtils.isEmpty(date)) {
                String[] arr = dateWithCount.split("#");
                if (arr.length == 2 && TextUtils.equals(arr[0], date) && User.getInstance().isWuba()) {
                    JobUserInfo zcmUserInfo = (JobUserInfo) User.getInstance().getZcmInfo();
                    if (zcmUserInfo != null) {
                        int limitCount = Integer.parseInt(arr[1]);
                        if (limitCount >= zcmUserInfo.imDialogDailyLimit) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Reads a per-user value of the form "day#hash1,hash2,". It returns false only for isWuba
     * users when today's list already holds this friend's MB hash; for example, "D#96354," for
     * friend "abc" on day D gives false. Non-isWuba users and stale or malformed values return
     * true.
     */
    private boolean isShowDialogForCDailyLimit() {
        try {
            String date = DateUtils.getTodayStr();
            String key = User.getInstance().getUid() + "im_chat_close_confirm_daily_for_c_count";
            String dateWithCount = SpManager.getSP().getString(key, "");
            if (!TextUtils.isEmpty(dateWithCount) && !TextUtils.isEmpty(date)) {
                String[] arr = dateWithCount.split("#");
                if (arr.length == 2 && TextUtils.equals(arr[0], date)) {
                    String limitCount = arr[1];
                    String friendMb = mFriendInfo.getFriendMB();
                    // For non-isWuba users the limit is never applied, matching
                    // updateDialogForCDailyLimitCount, which writes nothing for them.
                    if (!User.getInstance().isWuba()) {
                        return true;
                    }
                    if (limitCount.contains(String.valueOf(friendMb.hashCode()))) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Increments today's count. For example, "D#2" on day D becomes "D#3", while a stale or
     * malformed value restarts at "D#1". A non-numeric count throws inside the try, and the stored
     * value is left unchanged.
     */
    private void updateDialogForDailyLimitCount() {
        if (!User.getInstance().isWuba()) {
            return;
        }
        try {
            String date = DateUtils.getTodayStr();
            String key = User.getInstance().getUid() + "im_chat_close_confirm_daily_count";
            String dateWithCount = SpManager.getSP().getString(key, "");

            String newDateWithCount = null;
            if (!TextUtils.isEmpty(dateWithCount)) {
                String[] arr = dateWithCount.split("#");
                if (arr.length == 2) {
                    if (TextUtils.equals(arr[0], date)) {
                        int count = Integer.parseInt(arr[1]);
                        newDateWithCount = date + "#" + (count + 1);
                    }
                }
            }
            if (TextUtils.isEmpty(newDateWithCount)) {
                newDateWithCount = date + "#" + 1;
            }
            SpManager.getSP().setString(key, newDateWithCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records that the dialog was shown for this friend today by appending the friend's MB hash
     * and a comma to today's list. If the hash is already present nothing is written, so repeat
     * shows never grow the list.
     */
    private void updateDialogForCDailyLimitCount() {
        if (!User.getInstance().isWuba()) {
            return;
        }
        try {
            String date = DateUtils.getTodayStr();
            String key = User.getInstance().getUid() + "im_chat_close_confirm_daily_for_c_count";
            String dateWithCount = SpManager.getSP().getString(key, "");

            String newDateWithCount = null;
            if (!TextUtils.isEmpty(dateWithCount)) {
                String[] arr = dateWithCount.split("#");
                if (arr.length == 2) {
                    if (TextUtils.equals(arr[0], date)) {
                        String limitCount = arr[1];
                        String friendMb = mFriendInfo.getFriendMB();
                        int hashCode = friendMb.hashCode();
                        if (limitCount.contains(String.valueOf(hashCode))) {
                            return;
                        } else {
                            limitCount = limitCount + hashCode + ",";
                            newDateWithCount = date + "#" + limitCount;
                        }
                    } else {
                        // When the stored day is not today, the value is rewritten as today's day
                        // followed by "#" with no hash.
                        newDateWithCount = date + "#";
                    }
                }
            }
            if (TextUtils.isEmpty(newDateWithCount)) {
                // An empty or split-mismatched stored value starts today's list with this friend's
                // hash, for example "D#96354,".
                newDateWithCount = date + "#" + mFriendInfo.getFriendMB().hashCode() + ",";
            }
            if (TextUtils.isEmpty(newDateWithCount)) {
                return;
            }
            SpManager.getSP().setString(key, newDateWithCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title and trace type default to built-in values, and the server's popmsg overrides them
     * when present; an empty msg keeps the default title. The neutral button only closes the
     * dialog, the negative button leaves the page, and the positive button goes through setUnfit,
     * whose success closes the page.
     */
    private void showCloseConfirmDialog() {
        String type = "1";
        String title = "求职者当前在等您的回复，确定不考虑他么？";
        if (quickReplyResponseVo != null && quickReplyResponseVo.popmsg != null) {
            type = quickReplyResponseVo.popmsg.msgid;
            if (!TextUtils.isEmpty(quickReplyResponseVo.popmsg.msg)) {
                title = quickReplyResponseVo.popmsg.msg;
            }
        }
        final String finalType = type;
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ZCMTrace.trace(ChatActivity.this.pageInfo(), "zcm_chat_page_close_confirm_dialog_btn_click", which + "", finalType);
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    return;
                }
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    finish();
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // setUnfit sends status 3 whenever its argument differs from the current
                    // state. On success, markStatus finishes the page.
                    setUnfit(!isUnfit());
                }
            }
        };
        new CustomDialog.Builder(this)
                .setTitle(title)
                .setPositiveButton("他不合适", onClickListener)
                .setNeutralButton("继续聊聊", onClickListener)
                .setNegativeButton("先看看其他求职者", onClickListener)
                .create()
                .show();
        ZCMTrace.trace(this.pageInfo(), "zcm_chat_page_close_confirm_dialog_show", type);
        reportDialog(quickReplyResponseVo);
        // Recorded at show time, regardless of the button pressed, so later back presses today
        // skip the dialog for this friend.
        updateDialogForCDailyLimitCount();
    }

    /**
     * Resolves the friend's EB id first, because the report task is keyed by it. The work runs on
     * the io scheduler and the result is ignored.
     */
    private void reportDialog(final QuickReplyResponseVo vo) {
        addSubscription(getEb().flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String eb) {
                return new IMReportDialogTask(eb).exeForObservable();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<>()));
    }


    /**
     * The input bar consumes its own results first, such as picker returns. Listeners see only
     * results it did not claim.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInputOptBar != null && mInputOptBar.onActivityResult(this, requestCode, resultCode, data)) {
            return;
        }
        exePageOnActivityEvent(requestCode, resultCode, data);
    }


    /**
     * 初始化页面UI
     */
    private final void initView() {
        // Binds head-bar, prompt and list views, sets up the list and attaches the adapter to the
        // shared mMessageList. It finishes by installing the default input bar, which later steps
        // depend on.
        setContentView(R.layout.im_activity_chat);
        mHeadBar = findViewById(R.id.im_chat_head_container);
        mHeadBarTitleView = mHeadBar.findViewById(R.id.head_bar_title_layout);
        mHeadBarRightView = mHeadBar.findViewById(R.id.head_bar_right_layout);
        mHeadBarBackView = mHeadBar.findViewById(R.id.head_bar_left_button);
        mHeadBarTitleTv = (IMTextView) mHeadBar.findViewById(R.id.head_bar_text_view);
        mHeadBarSubTitle = (IMTextView) mHeadBar.findViewById(R.id.head_bar_subtitle_tv);

        mHeadBarRightBtn = (IMImageView) findViewById(R.id.im_headbar_right_btn);
        mHeadBarMarkBtn = (IMLinearLayout) mHeadBar.findViewById(R.id.im_headbar_mark_area);
        mMarkTv = (IMTextView) findViewById(R.id.mark_text);
        mMarkIv = (IMImageView) findViewById(R.id.mark_iv);
        mChatContentArea = (IMLinearLayout) findViewById(R.id.im_chat_content_area);
        mTopPromptLayout = (IMLinearLayout) findViewById(R.id.im_top_prompt_layout);
        mBubbleView = (IMTextView) findViewById(R.id.im_bubble_view);
        mBubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToLastItem();
            }
        });

        mMsgListView = (PullToRefreshListView) findViewById(R.id.im_msg_list_view);
        // A zero cache hint and a transparent selector stop rows from flashing a highlight or
        // background during scrolls and taps.
        mMsgListView.getRefreshableView().setCacheColorHint(0);
        mMsgListView.getRefreshableView().setSelector(new ColorDrawable(0));
        // Only pulling from the top is enabled, and it loads older history through
        // onPullDownToRefresh.
        mMsgListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mMsgListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Counts rows below the last visible one. For example, with 30 total, 10 first and
                // 8 visible, 12 rows remain, which is more than 5, so new messages go to the
                // bubble. Closer to the end, the bubble is hidden and its count reset.
                if ((totalItemCount - firstVisibleItem - visibleItemCount) > 5) {
                    isShouldShowBubbleView = true;
                } else {
                    isShouldShowBubbleView = false;
                    mBubbleView.setVisibility(View.GONE);
                    bubbleNum = 0;
                }
            }
        });
        mMsgListView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list collapses the input bar. Returning false leaves scrolling and
                // clicks to the list.
                retractInputOptBar();
                return false;
            }
        });
        mMsgListView.setOnRefreshListener(this);

        mBottomLayout = (IMLinearLayout) findViewById(R.id.im_bottom_layout);

        // The adapter gets the live list, not a copy, which is why each mutation calls
        // notifyDataSetChanged.
        mChatAdapter = new ChatAdapter(this, mMessageList);
        mMsgListView.setAdapter(mChatAdapter);

        // Installs the copy and recall popup on message rows.
        setItemLongClick();

        setBottomToDefaultView();
    }

    /**
     * The menu opens 5 dp left of and 6 dp below the button. Boss-community chats also offer the
     * personal card item.
     */
    private void initHeadBarRightBtn() {
        mHeadBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int xOff = -DensityUtil.dip2px(v.getContext(), 5.0f);
                int yOff = DensityUtil.dip2px(v.getContext(), 6.0f);
                mChatHeadBarMenu.show(v, xOff, yOff);
            }
        });
        if (isBossCommunity()) {
            mChatHeadBarMenu.setCanViewPersonalCard(true);
        }
    }

    /**
     * Menu ids map to actions. 1 blocks and 2 unblocks, both requiring network and IM login. 3
     * opens the report page and needs only the network. 4 opens the business card. 5 toggles
     * unfit, with the trace event chosen from the state before the toggle.
     */
    @Override
    public void onItemClick(int menuId) {
        switch (menuId) {
            case 1: // 拉黑联系人
                if (isNetOrIMConnect()) {
                    showBlockSelect();
                } else {
                    showFailTip("网络连接失败，拉黑失败");
                }
                break;
            case 2://取消拉黑
                if (isNetOrIMConnect()) {
                    setUnBlock();
                } else {
                    showFailTip("网络连接失败，取消拉黑失败");
                }
                break;
            case 3: // 举报联系人
                if (NetworkDetection.getIsConnected(this)) {
                    gotoReportPage();
                } else {
                    showFailTip("网络连接失败，举报失败");
                }
                break;
            case 4: // 查看名片
                // Uses the EB id held at tap time, which initGetForEb fills asynchronously when
                // the intent did not carry one.
                ARouter.getInstance().build("/community/business_card")
                        .withString("targetUid", mFriendInfo.getFriendEB())
                        .navigation();
                break;
            case 5://标记不合适
                boolean isUnfit = isUnfit();
                setUnfit(!isUnfit);
                ZCMTrace.trace(this.pageInfo(), isUnfit ? "zcm_im_chat_right_button_cancel_unfit_click" : "zcm_im_chat_right_button_unfit_click");
                break;
            default:
                break;
        }
    }

    /**
     * Both the device network and a successful IM login are required, because block changes go
     * through the IM SDK.
     */
    private boolean isNetOrIMConnect() {
        if (!NetworkDetection.getIsConnected(this)) {
            return false;
        }
        if (!IMSDKMgr.getInstance().isIMLoginSucceed()) {
            return false;
        }
        return true;
    }

    /**
     * 设置拉黑
     */
    private void setBlock() {
        // An error code of 0 means success. Only then is the menu switched to its blocked state,
        // so a failure leaves the previous state in place.
        IMSDKMgr.addBlackListAsync(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), new ClientManager.CallBack() {
            @Override
            public void done(int errorCode, String errorMessage) {
                if (errorCode == 0) {
                    showSuccessTip("拉黑成功");
                    mChatHeadBarMenu.setBlockStatus(true);
                } else {
                    showFailTip("拉黑失败");
                }
            }
        });
    }

    /**
     * 取消拉黑
     */
    private void setUnBlock() {
        // The mirror of setBlock: the menu is switched back to unblocked only on error code 0.
        IMSDKMgr.deleteBlackListAsync(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), new ClientManager.CallBack() {
            @Override
            public void done(int errorCode, String errorMessage) {
                if (errorCode == 0) {
                    showSuccessTip("解除拉黑成功");
                    mChatHeadBarMenu.setBlockStatus(false);
                } else {
                    showFailTip("解除拉黑失败");
                }
            }
        });
    }


    /**
     * 显示拉黑对话框
     */
    private void showBlockSelect() {
        // A confirmation comes before blocking. The negative button has no listener and only
        // dismisses.
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle("拉黑后，将不再接收对方的消息，也不能向其发送消息");
        builder.setEditable(false);
        builder.setPositiveButton("确定拉黑", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                setBlock();
            }
        });
        builder.setNegativeButton("暂不拉黑", null);
        builder.create().show();
    }

    /**
     * 跳转到举报页面
     */
    private void gotoReportPage() {
        // Extra keys are prefixed with the target activity's simple name. The page receives the
        // friend's MB uid and source for the report.
        Intent intent = new Intent(ChatActivity.this, ChatTousuActivity.class);
        intent.putExtra("ChatTousuActivity" + ".URL", "https://about.example/vote/weiliao/app");
        intent.putExtra("ChatTousuActivity" + ".UID", mFriendInfo.getFriendMB());
        intent.putExtra("ChatTousuActivity" + ".SOURCE", mFriendInfo.getSource());
        startActivity(intent);
    }

    /**
     * 初始化数据和监听接口
     */
    private final void initDataAndEvent() {
        // Order matters. checkMeIsOnLine can disable the input bar built in initView, and the two
        // getEventList calls must fill mOnChatPageEventList before onCreate dispatches
        // exePageOnCreateEvent. Most steps start asynchronous work whose callbacks update views
        // later.
        mLayoutInflater = LayoutInflater.from(this);

        // 发送数据 如果本人已下线，提示界面进行显示，然后调起登录。。。
        checkMeIsOnLine();

        loadIMSettingInfo();

        if (StringUtils.isNotEmpty(mFriendInfo.getFontKey())) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(mFriendInfo.getFontKey(), mHeadBarTitleTv, mFriendInfo.getFriendName());
        } else {
            mHeadBarTitleTv.setText(mFriendInfo.getFriendName());
        }
        // Routes the head-bar back arrow through onBackPressed, so listeners and the close-confirm
        // dialog apply there too.
        mHeadBarBackView.setOnClickListener(v -> onBackPressed());
        reqUserQuickReply();
        initListenerEvent(); // 初始化监听接口
        clearUnread(); // 停留页面清楚状态
        notifyFriendIcon(); // 初始化好友头像
        initPromptView();
        initGetForEb();
        getFirstPageHistoryMsgs();
        getEventListForResident();
        getEventListForProtocol();
        checkShowGuideMask();
        getTalk();
        // The quick-reply operation data is loaded only until one load succeeds, shared across
        // chat pages.
        if (!ExpressReplyRepository.isLoadSucceed()) {
            ExpressReplyRepository.loadData();//加载运营快捷回复数据
        }
    }

    /**
     * Skipped for boss-community chats. The response is cached for the back-press dialog, sets or
     * hides the job subtitle, feeds the toolbar operations keyed by friend MB, stores the position
     * for other screens and may add a video-interview tip.
     */
    private void reqUserQuickReply() {
        if (isBossCommunity()) {
            return;
        }
        addSubscription(getEb()
                .flatMap(new Func1<String, Observable<QuickReplyResponseVo>>() {
                    @Override
                    public Observable<QuickReplyResponseVo> call(String eb) {
                        return new GetUserQuickReplyTask(eb, mFriendInfo.getFriendMB()).exeForObservable();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<QuickReplyResponseVo>() {
                    @Override
                    public void onNext(QuickReplyResponseVo vo) {
                        if (vo != null) {
                            quickReplyResponseVo = vo;
                            if (!TextUtils.isEmpty(vo.userPosition)) {
                                mHeadBarSubTitle.setText(vo.userPosition);
                                mHeadBarSubTitle.setVisibility(View.VISIBLE);
                            } else {
                                mHeadBarSubTitle.setVisibility(View.GONE);
                            }
                            ExpressOperationRepository.setOperations(mFriendInfo.getFriendMB(), vo.toolButton);
                            // The holder must be told after setOperations, since it reads the
                            // repository to decide whether to show the toolbar.
                            expressOperationBarHolder.notifyShowStatus();
                            IMUserPositionRepository.savePosition(mFriendInfo.getFriendMB(), vo.userPosition);
                            checkVideoInterviewTip(vo.feedbackType);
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
     * Acts only when feedbackType is 1 and the list already holds messages. The flag is reassigned
     * for every TipMessage, so it ends up reflecting the last TipMessage in list order, true when
     * that tip's type is 4.
     */
    private void checkVideoInterviewTip(int feedbackType) {
        if (isBossCommunity()) {
            return;
        }
        if (feedbackType == 1) {
            List<UIMessage> messageList = getMessageList();
            if (messageList != null && messageList.size() > 0) {
                boolean hasVideoInterviewTip = false;
                for (UIMessage uiMessage : messageList) {
                    if (uiMessage instanceof TipMessage) {
                        hasVideoInterviewTip = ((TipMessage) uiMessage).getType() == 4;
                    }
                }
                if (!hasVideoInterviewTip) {
                    if (mFriendInfo != null) {
                        IMTipUtils.insertVideoInterviewTipByFeedbackType(new IMUserToken(mFriendInfo.getFriendMB(), mFriendInfo.getSource()));
                    }
                }
            }
        }
    }

    /**
     * Adds one live message at the end. It drops nulls, messages neither from nor to this friend,
     * and types IMLayoutManager cannot lay out. A message whose localId is already listed is
     * ignored, except a RecallEditMessage, which replaces the entry in place so a recalled message
     * re-renders as a re-edit prompt.
     */
    @Override
    public void add(UIMessage uiMessage) {
        if (uiMessage == null) {
            return;
        }
        IMLog.log("[ChatActivity.add] msgid start : " + uiMessage.getLocalId());

        String modifyMBFriendId = mFriendInfo.getFriendMB();
        if (TextUtils.isEmpty(modifyMBFriendId)) {
            return;
        }

        if (!modifyMBFriendId.equals(uiMessage.getFromuid()) && !modifyMBFriendId.equals(uiMessage.getTouid())) {
            return;
        }

        if (!IMLayoutManager.INSTANCE.contain(uiMessage)) {
            return;
        }

        // Linear scan over the list for a duplicate localId, so a resent or echoed message appears
        // once.
        for (int i = 0; i < mMessageList.size(); i++) {
            UIMessage iterator = mMessageList.get(i);
            if (uiMessage.getLocalId() == iterator.getLocalId()) {
                if (uiMessage instanceof RecallEditMessage) {
                    mMessageList.set(i, uiMessage);
                    mChatAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
        mMessageList.add(uiMessage);
        mChatAdapter.notifyDataSetChanged();
        IMLog.log("[ChatActivity.add] msgid end : " + uiMessage.getLocalId());
        // Runs only for newly appended messages, not for replacements, so a rejection tip is not
        // inserted twice.
        checkUnfitMessage(uiMessage);
        exePageOnAddMessageEvent();
        tipHelper.onNewMsg(uiMessage);
    }

    /**
     * A received message whose description equals the fixed rejection text inserts the unfit tip.
     * Own messages and boss-circle-refer chats are skipped.
     */
    private void checkUnfitMessage(UIMessage uiMessage) {
        if (uiMessage.isSelfSendMsg()) {
            return;
        }
        if (isBossCircleRefer()) {
            return;
        }
        if (TextUtils.equals(uiMessage.getDescription(), "不好意思，该职位不适合我，暂不考虑，多谢")) {
            IMTipUtils.insertUnfitTip(mFriendInfo);
        }
    }

    /**
     * Takes a history batch, reverses it in place so that it runs oldest first, drops duplicates
     * and unsupported types, and inserts the rest at index 0. For example, a batch [m9, m8, m7]
     * with the list holding [m10, m11] becomes [m7, m8, m9, m10, m11]. The caller's list is
     * modified.
     */
    @Override
    public void add(List<? extends UIMessage> uiMessageList) {
        if (uiMessageList != null && uiMessageList.size() > 0) {
            IMLog.log("[ChatActivity.add list] size : " + uiMessageList.size());
            Collections.reverse(uiMessageList);
            String modifyMBFriendId = mFriendInfo.getFriendMB();

            List<UIMessage> needRemoveMessageList = new ArrayList<>();
            for (UIMessage uiMessage : uiMessageList) {
                boolean needRemove = false;
                for (UIMessage iterator : mMessageList) {
                    if (uiMessage.getLocalId() == iterator.getLocalId()) {
                        needRemove = true;
                        break;
                    }
                    if (!modifyMBFriendId.equals(uiMessage.getFromuid()) && !modifyMBFriendId.equals(uiMessage.getTouid())) {
                        needRemove = true;
                        break;
                    }
                }
                if (!IMLayoutManager.INSTANCE.contain(uiMessage)) {
                    needRemove = true;
                }
                if (needRemove) {
                    needRemoveMessageList.add(uiMessage);
                }
            }
            // Removal happens after the scan, because removing inside the for-each over the same
            // list would fail.
            uiMessageList.removeAll(needRemoveMessageList);

            if (uiMessageList.size() <= 0) {
                return;
            }

            // Captured before the insert. Only the first batch into an empty list checks its
            // newest message for the rejection text.
            boolean empty = mMessageList.isEmpty();
            mMessageList.addAll(0, uiMessageList);
            mChatAdapter.notifyDataSetChanged();
            if (empty) {
                checkUnfitMessage(uiMessageList.get(uiMessageList.size() - 1));
            }
            exePageOnAddMessageEvent();
            tipHelper.onNewMsg(uiMessageList);
        }
    }

    @Override
    public List<UIMessage> getMessageList() {
        return mMessageList;
    }

    /**
     * Pulling down loads the page older than the current first message.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadMoreHistoryMsgs();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 不需要上拉刷新
    }

    /**
     * Loads the newest page, re-evaluates the survey tip, then adds the page and scrolls to the
     * bottom. When fewer than five messages result, the next older page is fetched at once, so the
     * screen is not left nearly empty.
     */
    private void getFirstPageHistoryMsgs() {
        IMLog.logD("ChatActivity", "getFirstPageHistoryMsgs " + "friendId:" + mFriendInfo.getFriendMB() + ",userSource：" + mFriendInfo.getSource());
        addSubscription(IMMsgHelper
                .getHistoryMessages(mFriendInfo.getFriendMB(), mFriendInfo.getSource())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UIMessage>>() {
                    @Override
                    public void onNext(List<UIMessage> uiMessageList) {
                        IMLog.logD("ChatActivity", "getFirstPageHistoryMsgs result " + "friendId:" + mFriendInfo.getFriendMB() + "messageList.size():" + uiMessageList.size());
                        checkSurveyServiceTipShow();
                        ChatActivity.this.add(uiMessageList);
                        moveToLastItem();
                        List<UIMessage> messageList = getMessageList();
                        if (messageList == null || messageList.size() < 5) {
                            loadMoreHistoryMsgs();
                        }
                    }
                }));
    }

    /**
     * Uses the localId of the oldest shown message as the paging cursor, or -1 when nothing is
     * shown yet. onRefreshComplete runs first so the pull header always resets, even for an empty
     * page.
     */
    private void loadMoreHistoryMsgs() {
        long localId;
        if (mMessageList.size() > 0) {
            localId = mMessageList.get(0).getLocalId();
        } else {
            localId = -1;
        }
        IMLog.logD("ChatActivity", "loadMoreHistoryMsgs" + mFriendInfo.getFriendMB() + "messageList.size():" + mMessageList.size());
        addSubscription(IMMsgHelper
                .getHistoryMessages(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), localId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UIMessage>>() {
                    @Override
                    public void onNext(List<UIMessage> uiMessageList) {
                        // 通知刷新结束
                        mMsgListView.onRefreshComplete();
                        if (uiMessageList != null && uiMessageList.size() > 0) {
                            IMLog.logD("ChatActivity", "loadMoreHistoryMsgs result" + mFriendInfo.getFriendMB() + "messageList.size():" + uiMessageList.size());
                            ChatActivity.this.add(uiMessageList);
                            // Posted so the selection applies after the adapter refresh. Selecting
                            // the batch's last index keeps the previously top message near the
                            // top; with 20 loaded messages the selection is 19.
                            mMsgListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 让列表移动到新增的行
                                    mMsgListView.getRefreshableView().setSelection(uiMessageList.size() - 1);
                                }
                            });
                        }
                    }
                }));
    }

    // 第三方可以监听界面的事件
    @Override
    public void registerOnChatPageEvent(OnChatPageEvent listener) {
        // Listeners added here after onCreate receive no onCreate call, only later events.
        mOnChatPageEventList.add(listener);
    }

    @Override
    public void setHeadPortraitJobResumeListener(View.OnClickListener listener) {
        // Forwards the avatar click handler to the adapter.
        mChatAdapter.setHeadPortraitJobResumeListener(listener);
    }

    @Override
    public void retractInputOptBar() {
        if (mInputOptBar != null) {
            mInputOptBar.retractInputOptBar();
        }
    }

    @Override
    public void hideInputOptBar() {
        IMLog.log("[ChatActivity.hideInputOptBar]");
    }

    @Override
    public void showInputOptBar() {
        IMLog.log("[ChatActivity.showInputOptBar]");
    }

    // 获取好友信息方法.
    @Override
    public FriendInfo getFriendInfo() {
        return mFriendInfo;
    }

    /**
     * 设置页面底部
     */
    @Override
    public void setBottomView(View view) {
        IMLog.log("[ChatActivity.setBottomView]");
        mBottomLayout.removeAllViewsInLayout();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomLayout.addView(view, params);
    }

    @Override
    public void setBottomToDefaultView() {
        IMLog.log("[ChatActivity.setBottomToDefaultView]");
        mBottomLayout.removeAllViewsInLayout();
        if (mInputOptBar == null) {
            mInputOptBar = new InputOptBar(this);
            expressOperationBarHolder = new ExpressOperationBarHolder((ViewGroup) mInputOptBar.findViewById(R.id.common_chat_input_top_float), this);
            expressOperationBarHolder.setPageInfo(pageInfo());
            expressOperationBarHolder.notifyShowStatus();
        }
        if (isBossCommunity()) {
            mInputOptBar.initDiscoveryOptions();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomLayout.addView(mInputOptBar, params);
    }

    /**
     * Last layout id requested through setTopPromptView, -1 for none. The socket handler reads it
     * to remove only the network prompt.
     */
    private int curTopPromptViewLayoutId = -1;

    /**
     * -1 clears and hides the area. The network prompt layout is shown after a delay by
     * showNetWorkDisabledPrompt. Any other layout is inflated at once. The id is recorded
     * immediately even for the delayed network prompt.
     */
    @Override
    public void setTopPromptView(int topPromptViewId) {
        IMLog.log("[ChatActivity.setTopPromptView]");
        if (topPromptViewId == -1) {
            mTopPromptLayout.removeAllViews();
            mTopPromptLayout.setVisibility(View.GONE);
        } else if (R.layout.common_chat_network_prompt_view == topPromptViewId) {
            showNetWorkDisabledPrompt();
        } else {
            mTopPromptLayout.removeAllViews();
            mLayoutInflater.inflate(topPromptViewId, mTopPromptLayout);
            mTopPromptLayout.setVisibility(View.VISIBLE);
        }
        curTopPromptViewLayoutId = topPromptViewId;
    }

    /**
     * Returns the cached EB id when present. Otherwise it requests the MB-to-EB mapping, caches
     * the result on mFriendInfo for later calls and delivers on the main thread. A missing mapping
     * emits an ErrorResult error instead of a value, so subscribers must handle onError.
     */
    @Override
    public Observable<String> getEb() {
        final String cachedEb = mFriendInfo.getFriendEB();
        if (!CommTools.isUidEmpty(cachedEb)) {
            return Observable.just(cachedEb);
        }
        return EbMbHelper.requestSingleMapping(mFriendInfo.getFriendMB(), EbMbHelper.TYPE_MB_2_EB)
                .flatMap(new Func1<Map<String, String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(Map<String, String> stringStringMap) {
                        String returnEb = stringStringMap.get(mFriendInfo.getFriendMB());
                        if (CommTools.isUidEmpty(returnEb)) {
                            throw new ErrorResult(-1, "Error for get eb");
                        }
                        mFriendInfo.setFriendEB(returnEb);
                        return Observable.just(returnEb);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void showMoreLayout() {
        if (mInputOptBar != null) {
            mInputOptBar.showMoreLayout();
        }
    }

    @Override
    public void hideSendMessage() {
        if (mInputOptBar != null) {
            mInputOptBar.hideInputSendMessage();
        }
    }

    /**
     * When the argument matches the current state, only the already-marked toast is shown.
     * Otherwise status 3 is sent through markStatus. The eb and currentType locals are read but
     * not passed on.
     */
    @Override
    public void setUnfit(boolean toUnfit) {
        String eb = getFriendInfo().getFriendMB();
        int currentType = getFriendInfo().getSource();
        if (toUnfit == isUnfit()) {
            IMCustomToast.showSuccess(this, "已经标记为不合适啦~");
            return;
        }
        markStatus(3);//不合适 数字3
    }

    /**
     * Shows a busy state while the server applies the status. A returned message is shown as type
     * 1 when the status changed and type 3 otherwise. On a change, the local status is updated,
     * and status 3 closes the page while other statuses refresh the toolbar. Errors clear the busy
     * state and show the error.
     */
    private void markStatus(final int statusId) {
        setOnBusy(true);
        addSubscription(
                new IMStatusMarkTask(getFriendInfo().getFriendMB(), statusId).exeForObservable()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<IMStatusMarkResult>() {
                            @Override
                            public void onNext(IMStatusMarkResult result) {
                                setOnBusy(false);
                                if (result != null) {
                                    if (StringUtils.isNotEmpty(result.msg)) {
                                        showMsg(result.msg, result.updateFlag ? 1 : 3);
                                    }
                                    if (result.updateFlag) {
                                        setMarkStatus(statusId);
                                        if (statusId == 3) {//不合适选项，关闭页面
                                            finish();
                                        } else {
                                            expressOperationBarHolder.notifyShowStatus();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                setOnBusy(false);
                                showErrormsg(e);
                            }
                        }));
    }

    /**
     * Resolves the EB id first, then starts the WeChat exchange with the friend's refer info id.
     */
    @Override
    public void exchangeWX() {
        addSubscription(getEb().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String eb) {
                super.onNext(eb);
                String refer = IMReferHelper.getReferInfoId(getFriendInfo().getFriendMB());
                JobBExchangeWXHelper.jobBExchangeWXTask(pageInfo(), mContext, eb, refer);
            }
        }));
    }

    /**
     * Puts the recalled text back into the input box. Nothing happens when the input bar is
     * absent.
     */
    @Override
    public void reEditMsg(String content) {
        if (mInputOptBar != null) {
            IMTrace.trace(this.pageInfo(), "zcm_chat_message_revoke_reedit_tip_click");
            mInputOptBar.setInputText(content);
        }
    }

    @Override
    public PageInfo getPageInfo() {
        return this.pageInfo();
    }

    /**
     * Waits 5,000 ms and shows the prompt only if the user is still offline then, so brief
     * disconnects do not flash it.
     */
    private void showNetWorkDisabledPrompt() {
        // 延迟5s提示
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!User.getInstance().isOnline()) {// 未恢复登录才提示
                    showNetWorkDisabledPromptInner();
                }
            }
        }, 5 * 1000);
    }


    /**
     * Traces the show before validating, then replaces the top area with the interview time.
     * Tapping opens the interview detail page by id. Empty text or id leaves the area unchanged.
     */
    private void showInterTopView(String timeText, final String interViewId) {
        ZCMTrace.trace(this.pageInfo(), "zcm_chat_inter_top_tips_show");
        if (mTopPromptLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(timeText) || TextUtils.isEmpty(interViewId)) {
            return;
        }
        mTopPromptLayout.removeAllViews();
        View interView = mLayoutInflater.inflate(R.layout.common_chat_inter_tip_view, mTopPromptLayout);
        TextView jobInterTopTv = (TextView) interView.findViewById(R.id.job_inter_top_tv);
        jobInterTopTv.setText(timeText);
        interView.setOnClickListener(v -> {
            ZCMTrace.trace(this.pageInfo(), "zcm_chat_inter_top_tips_click");
            if (TextUtils.isEmpty(interViewId)) {
                return;
            }
            //启动面试详情页面
            JobInterDetailActivity.startJobInterDetailActivity(interViewId);
        });
        mTopPromptLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Tapping opens the wireless settings screen, falling back to general settings when that
     * intent cannot be started. Network details are sent as a developer trace, and failures there
     * are only printed.
     */
    private void showNetWorkDisabledPromptInner() {
        IMLog.log("[ChatActivity.showNetWorkDisabledPrompt]");
        ZCMTrace.trace(this.pageInfo(), "zcm_im_chat_networkanomaly_show");
        mTopPromptLayout.removeAllViews();
        View networkView = mLayoutInflater.inflate(R.layout.common_chat_network_prompt_view, mTopPromptLayout);
        networkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                } catch (Exception e) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        });
        mTopPromptLayout.setVisibility(View.VISIBLE);

        try {
            ZCMTrace.traceDevWithContent("dev_zcm_im_offline_info", AndroidUtil.getNetInfo(Docker.getApplication()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The -1 default and any non-positive value leave the prompt area untouched.
     */
    private void initPromptView() {
        int request_prompt = getIntent().getIntExtra(PARAM_REQUEST_PROMPT, -1);
        if (request_prompt > 0) {
            setTopPromptView(request_prompt);
        }
    }

    /**
     * Prefetches the EB id when the intent lacked one, so later getEb calls and the card menu can
     * use the cached value. An empty mapping result leaves it unset.
     */
    private void initGetForEb() {
        final String cachedEb = mFriendInfo.getFriendEB();
        if (!CommTools.isUidEmpty(cachedEb)) {
            return;
        }
        final String mbId = mFriendInfo.getFriendMB();
        addSubscription(EbMbHelper.requestSingleMapping(mbId, EbMbHelper.TYPE_MB_2_EB)
                .subscribe(new SimpleSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        String returnEb = stringStringMap.get(mbId);
                        if (CommTools.isUidEmpty(returnEb)) {
                            return;
                        }
                        mFriendInfo.setFriendEB(returnEb);
                    }
                }));
    }

    /**
     * Listeners handed over by the launcher through EventProtocol are added after the resident
     * ones.
     */
    private void getEventListForProtocol() {
        String protocolSeri = getIntent().getStringExtra(PARAM_REQUEST_SERI);
        if (TextUtils.isEmpty(protocolSeri)) {
            return;
        }
        List<OnChatPageEvent> list = EventProtocol.INSTANCE.takeEventList(protocolSeri);
        if (list != null && list.size() > 0) {
            mOnChatPageEventList.addAll(list);
        }
    }

    /**
     * Sends the AI interview room invitation when it is asked for outside the input bar (the
     * candidate-online dialog).
     */
    public void outSideSendAiVideoInvite() {
        if (mInputOptBar != null) {
            mInputOptBar.sendAiVideoInvite();
        }
    }

    /**
     * Boss-community chats get no resident listeners.
     */
    private void getEventListForResident() {
        if (isBossCommunity()) {
            return;
        }
        mOnChatPageEventList.addAll(ResidentEventPool.INSTANCE.getOnChatPageEventList());
    }

    @Override
    public void showMsg(String msg, int type) {
        IMLog.log("[ChatActivity.showMsg] msg = " + msg);
        super.showMsg(msg, type);
    }

    @Override
    public void showErrormsg() {
        IMLog.log("[ChatActivity.showErrormsg]");
        super.showErrormsg();
    }

    @Override
    public void reDrawPage() {
        IMLog.log("[ChatActivity.reDrawPage]");
        mChatAdapter.notifyDataSetChanged();
    }

    /**
     * Besides scrolling to the end, it hides the new-message bubble and resets its counter.
     */
    @Override
    public void moveToLastItem() {
        Logger.td(mTag, "moveToLastItem");
        if (mMsgListView != null) {
            mMsgListView.getRefreshableView().toLastItem();
        }
        mBubbleView.setVisibility(View.GONE);
        bubbleNum = 0;
    }

    @Override
    public Context context() {
        return this;
    }

    /**
     * A non-empty icon updates mFriendInfo and redraws the list so avatars refresh. A non-empty
     * name replaces the title as plain text. Null info or empty fields leave the current values.
     */
    private void updateFirendInfo(IMUserInfo imUserInfo) {
        if (imUserInfo == null) {
            return;
        }
        String newIcon = imUserInfo.getIcon();
        String newName = imUserInfo.getName();

        if (!TextUtils.isEmpty(newIcon)) {
            mFriendInfo.setFriendIcon(newIcon);
            reDrawPage();
        }
        if (!TextUtils.isEmpty(newName)) {
            mFriendInfo.setFriendName(newName);
            mHeadBarTitleTv.setText(newName);
        }
    }

    // 通知好友信息的头像更新
    private void notifyFriendIcon() {
        IMLog.log("[ChatActivity.notifyFriendIcon]");
        IMUserInfo info = IMUserInfoPool.INSTANCE.getUserInfo(new IMUserToken(mFriendInfo.getFriendMB(), mFriendInfo.getSource()));
        updateFirendInfo(info);
    }

    /**
     * 初始化监听接口
     */
    private void initListenerEvent() {
        initReceiveNewMsgRxEvent();
        initSendMsgRxEvent();
        initLocalMessageRxEvent();
        initDownloadSuccessEvent();
        initAudioPlayerStatusChange();
        initSocketStateChangedRxBus();
        initFriendInfoUpdateEvent();
        initMessageSendStatusEvent();

        IMChatMgr.getInstance().registerChangedChatListCallback(this);
        initExchangeWXEvent();
        initMarkStatusEvent();

    }

    /**
     * Feedback status changes made elsewhere in the app are applied through setMarkStatus. Events
     * of other shapes are ignored.
     */
    private void initMarkStatusEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("job_resume_operate_feedback_update_state").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {
                    SimpleEvent simpleEvent = (SimpleEvent) event;
                    if (simpleEvent.getAttachObj() instanceof ResumeFeedbackStateVo) {
                        ResumeFeedbackStateVo feedbackStateVo = (ResumeFeedbackStateVo) simpleEvent.getAttachObj();
                        if (feedbackStateVo != null) {
                            setMarkStatus(feedbackStateVo.feedbackType);
                        }
                    }
                }

            }
        }));

    }

    /**
     * Reads errorCode, errorMessage and message from the event map. Code 40021 opens the image
     * validation dialog unless the page is finishing, and code 41103 inserts a local blocked tip.
     * The matching listed message then gets its send-failed flag, and the list is redrawn.
     */
    private void initMessageSendStatusEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_send_message_result_call_back").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                MultiEvent multiEvent = (MultiEvent) event;
                Map stringObjectMap = multiEvent.getMap();
                int errorCode = (int) stringObjectMap.get("errorCode");
                String errorMessage = (String) stringObjectMap.get("errorMessage");
                Message mbfSendMessage = (Message) stringObjectMap.get("message");
                if (40021 == errorCode) {
                    //风控处理
                    try {
                        if (!isFinishing()) {
                            new ValidateImageDialog(ChatActivity.this, mbfSendMessage).show();
                        }
                    } catch (Exception e) {

                    }
                } else if (41103 == errorCode) {
                    //该用户已被屏蔽，无法再接受消息 插入本地消息
                    IMMessageMgr.insertLocalTipMessage("该用户已被屏蔽，无法再接受消息", mFriendInfo.getFriendMB(), mFriendInfo.getSource());
                }
                long sendLocalId = mbfSendMessage.mLocalId;

                for (UIMessage uiMessage : mMessageList) {
                    if (sendLocalId == uiMessage.getLocalId()) {
                        if (uiMessage instanceof AbstractMessage) {
                            ((AbstractMessage) uiMessage).setSendFail(mbfSendMessage.isMsgSendFailed());
                        }
                        break;
                    }
                }
                mChatAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Locally inserted messages go through add() like any other, then the list jumps to the end.
     */
    private void initLocalMessageRxEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_insert_local_message").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                SimpleEvent<UIMessage> simpleEvent = (SimpleEvent<UIMessage>) event;
                ChatActivity.this.add(simpleEvent.getAttachObj());
                moveToLastItem();
            }
        }));
    }

    /**
     * Reapplies name and icon from the user-info pool whenever friend info changes.
     */
    private void initFriendInfoUpdateEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_friendinfo_update").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                notifyFriendIcon();
            }
        }));
    }

    /**
     * Redraws so voice rows reflect the current playback state.
     */
    private void initAudioPlayerStatusChange() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_from_audio_player_status_change").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                reDrawPage();
            }
        }));
    }

    /**
     * Refreshes rows once a download finishes.
     */
    private void initDownloadSuccessEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_download_success").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                mChatAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * When back online, it removes the network prompt only if it is the current one, re-enables
     * input and reloads settings. When offline, it shows the delayed prompt and disables input.
     * For isWuba users it also checks the login ticket and shows the invalid dialog when the
     * ticket fails, without retrying IM login.
     */
    private void initSocketStateChangedRxBus() {
        addSubscription(RxBus.getInstance().toObservableOnMain("IM_CONNECT_STATUS_CHANGED").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (User.getInstance().isOnline()) {
                    if (R.layout.common_chat_network_prompt_view == curTopPromptViewLayoutId) {
                        // 恢复网络重新登录，移除网络状态不好的提示
                        setTopPromptView(-1);
                    }
                    if (mInputOptBar != null) {
                        mInputOptBar.setInputable(true);
                    }
                    loadIMSettingInfo();
                } else {
                    setTopPromptView(R.layout.common_chat_network_prompt_view);
                    if (mInputOptBar != null) {
                        mInputOptBar.setInputable(false);
                    }
                    if (User.getInstance().isWuba()) {
                        Subscription subscription = LoginHelper.checkPPU().observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleSubscriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (!aBoolean) {
                                            doPPUInvalidDialogShow();
                                        }
                                    }
                                });
                        addSubscription(subscription);
                    }

                }
            }
        }));
    }

    /**
     * Clears unread state first, because the user is looking at this chat, then adds the message
     * and feeds it to the survey tip.
     */
    private void initReceiveNewMsgRxEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_receive_message").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                clearUnread();
                SimpleEvent<UIMessage> simpleEvent = (SimpleEvent<UIMessage>) event;
                receiveNewMsg(simpleEvent.getAttachObj());
                checkSurveyServiceTipShow(simpleEvent.getAttachObj());
            }
        }));

    }

    /**
     * Sent messages are appended and always scrolled to, whatever the bubble state.
     */
    private void initSendMsgRxEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_send_message").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                SimpleEvent<UIMessage> simpleEvent = (SimpleEvent<UIMessage>) event;
                ChatActivity.this.add(simpleEvent.getAttachObj());
                moveToLastItem();
                checkSurveyServiceTipShow(simpleEvent.getAttachObj());
            }
        }));
    }

    /**
     * Another component asks this page to run the WeChat exchange flow.
     */
    private void initExchangeWXEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("im_zcm_exchange_wx_next_message").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                exchangeWX();
            }
        }));
    }

    /**
     * While the user is scrolled up, the bubble counts new messages: counts 1 to 99 are shown as
     * numbers and anything from 100 up shows "...". Otherwise the list jumps to the newest
     * message.
     */
    private void receiveNewMsg(UIMessage uiMessage) {
        add(uiMessage);
        if (isShouldShowBubbleView) {
            String bubbleString = "";
            bubbleNum += 1;
            if (bubbleNum <= 99) {
                bubbleString = String.valueOf(bubbleNum);
            } else {
                bubbleString = "...";
            }
            mBubbleView.setVisibility(View.VISIBLE);
            mBubbleView.setText(bubbleString);
        } else {
            moveToLastItem();
        }
    }

    // 接收消息后，清自身和好友的未读状态
    private void clearUnread() {
        if (mFriendInfo != null) {
            // 清接收消息的未读状态
            IMChatMgr.INSTANCE.clearUnreadIdent(mFriendInfo.getFriendMB(), mFriendInfo.getSource());
        }
    }

    /**
     * When offline, it shows the network prompt and blocks input. For isWuba users a valid login
     * ticket starts IM login again, and an invalid one shows the ticket-invalid dialog.
     */
    private void checkMeIsOnLine() {
        IMLog.log("[ChatActivity.checkMeIsOnLine]");
        if (!User.getInstance().isOnline()) {
            setTopPromptView(R.layout.common_chat_network_prompt_view);
            if (mInputOptBar != null) {
                mInputOptBar.setInputable(false);
            }
            if (User.getInstance().isWuba()) {
                addSubscription(LoginHelper.checkPPU().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                if (aBoolean) {
                                    IMSDKMgr.getInstance().login();
                                } else {
                                    doPPUInvalidDialogShow();
                                }
                            }

                        }));
            }
        }
    }

    /**
     * Resolves the EB id first and then fetches the settings keyed by MB uid. The top tips are
     * refreshed even for a null response, which hides them. Only a non-null response replaces
     * mImSettingInfo and the mark state.
     */
    private void loadIMSettingInfo() {
        addSubscription(getEb().flatMap(new Func1<String, Observable<JobInterTipsVo>>() {
            @Override
            public Observable<JobInterTipsVo> call(String eb) {
                return new GetInterTipsTask(mFriendInfo.getFriendMB()).exeForObservable();
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobInterTipsVo>() {
                    @Override
                    public void onNext(JobInterTipsVo jobInterTipsVo) {
                        setIMTopTips(jobInterTipsVo);
                        if (jobInterTipsVo != null) {
                            mImSettingInfo = jobInterTipsVo;
                            setMarkStatus(jobInterTipsVo.imFeedback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Writes the status into the cached settings before calling isUnfit(), so the toolbar sees the
     * new value. When no settings are cached yet, isUnfit() stays false. The label falls back to
     * the default mark text when the status has no text.
     */
    private void setMarkStatus(int markStatus) {
        if (mImSettingInfo != null) {
            mImSettingInfo.imFeedback = markStatus;
        }
        if (mMarkUnfitMenuView != null) {
            mMarkUnfitMenuView.updateState(markStatus);
        }
        if (expressOperationBarHolder != null) {
            expressOperationBarHolder.updateUnfitStatus(isUnfit());
        }
        String markText = IMUtils.getChatMarkStatusText(markStatus);
        if (StringUtils.isEmpty(markText)) {
            markText = "标记";
        }
        mMarkTv.setText(markText);
    }

    /**
     * Hidden for boss-community refers and for all-digit MB uids. Otherwise it is shown, the title
     * margins are adjusted and the show is traced.
     */
    private void checkShowMarkBtn() {
        String friend = getFriendInfo().getFriendMB();
        if (IMReferHelper.isBossCommunity(IMReferMgr.getInstance().getRefer(friend))) {
            mHeadBarMarkBtn.setVisibility(View.GONE);
            return;
        } else if (CommTools.isNumbers(friend)) {
            mHeadBarMarkBtn.setVisibility(View.GONE);
            return;
        }
        mHeadBarMarkBtn.setVisibility(View.VISIBLE);
        setHeaderMargin();
        ZCMTrace.trace(pageInfo(), "zcm_conversation_mark_button_show");
    }

    /**
     * 对头部空间间距做调整
     */
    private void setHeaderMargin() {
        mHeadBarRightView.post(new Runnable() {
            @Override
            public void run() {
                int margin = mHeadBarMarkBtn.getWidth() + mHeadBarRightBtn.getWidth();
                if (margin == 0){
                    return;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeadBarTitleView.getLayoutParams();
                params.setMargins(margin, params.topMargin, margin, params.bottomMargin);
                mHeadBarTitleView.setLayoutParams(params);
            }
        });
    }

    /**
     * Without both a time text and an interview id the top area is cleared. Otherwise the
     * interview tip is shown.
     */
    private void setIMTopTips(JobInterTipsVo vo) {
        if (vo == null || TextUtils.isEmpty(vo.timeText) || TextUtils.isEmpty(vo.interviewId)) {
            setTopPromptView(-1);
        } else {
            showInterTopView(vo.timeText, vo.interviewId);
        }
    }

    /**
     * page onCreate event handle
     */
    private void exePageOnCreateEvent() {
        for (OnChatPageEvent event : mOnChatPageEventList) {
            event.onCreate(this);
        }
    }

    /**
     * Uses the non-short-circuit "|" so every listener gets the back event even after one has
     * consumed it.
     */
    private boolean exePageOnBackClickEvent() {
        boolean consumed = false;
        for (OnChatPageEvent event : mOnChatPageEventList) {
            consumed = consumed | event.onBackClick(this);
        }
        return consumed;
    }

    /**
     * page onDestory event handle.
     */
    private void exePageOnDestoryEvent() {
        // Called from onDestroy, so listeners see it even when the page closed early with an empty
        // list.
        for (OnChatPageEvent event : mOnChatPageEventList) {
            event.onDestory(this);
        }
    }

    private void exePageOnActivityEvent(int requestCode, int resultCode, Intent data) {
        for (OnChatPageEvent event : mOnChatPageEventList) {
            event.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void exePageOnAddMessageEvent() {
        for (OnChatPageEvent event : mOnChatPageEventList) {
            event.onAddMessage(this);
        }
    }

    /**
     * Like the back handler, every listener sees the touch. Any true result consumes it.
     */
    private boolean exePageOnDispatchTouchEvent(MotionEvent event) {
        boolean consumed = false;
        for (OnChatPageEvent listener : mOnChatPageEventList) {
            consumed = consumed | listener.onDispatchTouchEvent(event);
        }
        return consumed;
    }

    private void checkShowGuideMask() {
        if (isBossCommunity()) {
            return;
        }
    }

    /**
     * Resets the shared history list, then, while the tip is not yet shown for this friend, runs
     * up to three rounds that fetch source messages and filter them against the history. A round
     * whose filter rejects stops the chain.
     */
    private void checkSurveyServiceTipShow() {
        if (isBossCommunity()) {
            return;
        }
        List<UIMessage> historyMessageList = imTipUtils.getHistoryMessageList();
        historyMessageList.clear();
        if (!IMTipUtils.isShowGBSurveyServiceTip(mFriendInfo.getFriendMB())) {
            addSubscription(Observable.just((List<Message>) new ArrayList<Message>())
                    .flatMap(new IMTipUtils.IMSourceMessageObtain(mFriendInfo))
                    .filter(new IMTipUtils.SurveyServiceTip(historyMessageList, mFriendInfo))
                    .flatMap(new IMTipUtils.IMSourceMessageObtain(mFriendInfo))
                    .filter(new IMTipUtils.SurveyServiceTip(historyMessageList, mFriendInfo))
                    .flatMap(new IMTipUtils.IMSourceMessageObtain(mFriendInfo))
                    .filter(new IMTipUtils.SurveyServiceTip(historyMessageList, mFriendInfo))
                    .subscribe(new SimpleSubscriber()));
        }
    }

    /**
     * For a live message that did not fail to send, it appends the message to the shared history
     * and runs the survey filter once. Nothing happens once the tip was shown, for a null message
     * or for a failed send.
     */
    private void checkSurveyServiceTipShow(UIMessage uiMessage) {
        if (isBossCommunity()) {
            return;
        }
        boolean showGBSurveyServiceTip = IMTipUtils.isShowGBSurveyServiceTip(mFriendInfo.getFriendMB());
        if (!showGBSurveyServiceTip) {
            if (uiMessage == null) {
                return;
            }
            if (uiMessage.isSendFail()) {
                return;
            }
            imTipUtils.addHistoryMessage(uiMessage);
            addSubscription(Observable.just((List<Message>) new ArrayList<Message>())
                    .filter(new IMTipUtils.SurveyServiceTip(imTipUtils.getHistoryMessageList(), mFriendInfo))
                    .subscribe(new SimpleSubscriber()));
        }
    }


    /**
     * Returns false for this page.
     */
    @Override
    public boolean isShowOnlineNotification() {
        return false;
    }

    /**
     * Created on first need and reused, so repeated ticket failures show the same dialog object.
     */
    private void doPPUInvalidDialogShow() {
        if (ppuInvalidDialog == null) {
            ppuInvalidDialog = new PPUInvalidDialog();
        }
        ZCMTrace.trace(pageInfo(), "zcm_im_chat_imtokenfail_show");
        ppuInvalidDialog.show(this);
    }

    /**
     * Null-safe, because isBossCommunity can be reached during early teardown. The MB uid is
     * passed to IMReferHelper directly.
     */
    private boolean isBossCommunity() {
        return mFriendInfo != null && IMReferHelper.isBossCommunity(mFriendInfo.getFriendMB());
    }

    /**
     * Only when the guide was shown and this page holds the dialog is it told to relayout for the
     * new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {//横竖屏适配导航引导层
        super.onConfigurationChanged(newConfig);
        if (JobFullScreenGuideDialog.isShowed(JobFullScreenGuideDialog.JOB_CHAT_ACTIVITY_TYPE)) {
            if (mGuideDialog != null) {
                mGuideDialog.onScreenChange();
            }
        }
    }


    /**
     * A talk matches this chat when its other-user id equals either the EB or the MB uid, since
     * talks may carry either form.
     */
    @Override
    public void onChatListChanged(List<IMChatBean> addedItemList) {
        for (IMChatBean item : addedItemList) {
            Talk talk = item.getTalk();
            boolean isCurFriend = TextUtils.equals(talk.mTalkOtherUserId, mFriendInfo.getFriendEB()) || TextUtils.equals(
                    talk.mTalkOtherUserId, mFriendInfo.getFriendMB());
            if (isCurFriend) {
                updateOtherShowedStatus(talk.otherShowedLastMsgId);
            }
        }
    }

    /**
     * Moves the read marker only forward. For example, with the adapter at 120, a value of 118 is
     * ignored and 125 is applied. The update is posted to the UI thread because chat-list
     * callbacks may come from elsewhere.
     */
    private void updateOtherShowedStatus(final long otherShowedLastMsgId) {
        if (otherShowedLastMsgId <= mChatAdapter.getOtherShowedLastMsgId()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mChatAdapter.setOtherShowedLastMsgId(otherShowedLastMsgId);
                mChatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Seeds the read marker from the stored talk. The static callback holds the page only weakly.
     */
    private void getTalk() {
        RecentTalkManager.getInstance().getTalkByIdAsync(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), new GetTalkCallBack(this));
    }


    /**
     * Static so a pending SDK callback does not keep a finished page alive. done() acts only when
     * the page is still active and a talk was returned.
     */
    private static class GetTalkCallBack implements RecentTalkManager.GetTalkByIdCb {

        private WeakReference<ChatActivity> activityWeakReference;

        GetTalkCallBack(ChatActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void done(int errorCode, String thrid, Talk talk) {
            ChatActivity activity = activityWeakReference.get();
            if (talk != null && AndroidUtil.isActive(activity)) {
                activity.updateOtherShowedStatus(talk.otherShowedLastMsgId);
            }
        }
    }


    /**
     * Builds a popup for each long press. List positions are one higher than mMessageList indices,
     * so position 1 maps to index 0, and out-of-range positions are rejected. Copy is offered for
     * text messages, and recall for own messages updated less than 115,000 ms ago. Each path
     * returns false.
     */
    private void setItemLongClick() {
        mMsgListView.setOnItemLongClickListener((view, v, position,id) -> {

            final int totalPosition = position -1;
            if(totalPosition<0 || position>mMessageList .size())return false;
            final UIMessage message = mMessageList .get(totalPosition);
            if(message == null)return false;

            View popView = LayoutInflater.from(this).inflate(R.layout.layout_popu_chat_long_click,null, false);
            IMTextView tvCopy = popView.findViewById(R.id.tv_copy);
            IMTextView tvRecall = popView.findViewById(R.id.tv_recall);
            View viewLine = popView.findViewById(R.id.view_line);

            if (message instanceof NormalTextMessage) {
                tvCopy.setVisibility(View.VISIBLE);
            } else {
                tvCopy.setVisibility(View.GONE);
            }
            // Age is measured from the original message's update time, and only messages sent by
            // self are eligible.
            long time = DateUtil.getNowMills() - message.getOriMsg().mMsgUpdateTime;
            if (time < 115000 && message.getOriMsg().isSentBySelf) {
                tvRecall.setVisibility(View.VISIBLE);
                IMTrace.trace(this.pageInfo(),"zcm_chat_message_menu_revoke_show");
            } else {
                tvRecall.setVisibility(View.GONE);
            }

            // GONE is 8 and VISIBLE is 0, so the AND equals GONE only when both items are hidden,
            // and then no popup is shown.
            if ((tvRecall.getVisibility() & tvCopy.getVisibility()) == View.GONE) {
                return false;
            }

            int popWidth = 0;
            // The OR equals VISIBLE only when both items show, giving a 120 dp popup with the
            // divider. With one item the divider is hidden and the popup is 60 dp.
            if ((tvRecall.getVisibility() | tvCopy.getVisibility()) == View.VISIBLE) {
                popWidth = UIDensityUtil.dip2px(this,120);
            } else {
                viewLine.setVisibility(View.GONE);
                popWidth = UIDensityUtil.dip2px(this,60);
            }
            final int popHeight = UIDensityUtil.dip2px(this,41);

            popView.setLayoutParams(new LinearLayout.LayoutParams(popWidth,popHeight));
            final PopupWindow popupWindow = new PopupWindow(popView, popWidth, popHeight);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            int[] location = new int[2];
            v.getLocationOnScreen(location);

            // Centres the popup horizontally over the row and places its bottom edge 5 dp above
            // the row's top.
            int itemWidth = v.getWidth();
            //第一个参数parent ， 第二个参数gravity ，第三个参数x，第四个参数y
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]+itemWidth/2-popupWindow.getWidth()/2
                    ,location[1]-popupWindow.getHeight()- UIDensityUtil.dip2px(this, 5));


            // Copies only non-empty text from a NormalTextMessage, then closes the popup.
            tvCopy.setOnClickListener(view1 -> {
                if (!(message instanceof NormalTextMessage)) {
                    return;
                }
                RichText.MySpannableStringBuilder spannable = ((NormalTextMessage) message).getText();
                if (TextUtils.isEmpty(spannable)) {
                    return;
                }
                copyImMsgContent(spannable);
                popupWindow.dismiss();
            });

            // Recall needs a second confirmation. The popup closes as soon as the confirmation
            // dialog opens.
            tvRecall.setOnClickListener(view1 -> {
                IMTrace.trace(this.pageInfo(),"zcm_chat_message_menu_revoke_click");

                IMAlert.Builder builder = new IMAlert.Builder(this);
                builder.setTitle("是否撤回此条消息");
                builder.setEditable(false);
                builder.setPositiveButton("确定", (view11, which) -> {
                    IMTrace.trace(this.pageInfo(),"zcm_chat_message_revoke_confirm_popup_ok_click");
                    revokeIm(message);
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                IMTrace.trace(this.pageInfo(),"zcm_chat_message_revoke_confirm_popup_show");

                popupWindow.dismiss();
            });

            return false;
        });
    }

    /**
     * Puts the message text on the clipboard as plain-text clip data labelled "text".
     */
    private void copyImMsgContent(RichText.MySpannableStringBuilder sb){
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", sb);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Revokes by the other user's id and source together with the message's localId. Only failures
     * are handled here, with a trace and a toast.
     */
    private void revokeIm(UIMessage imMessage) {
        long localId = imMessage.getOriMsg().mLocalId;
        IMMessageMgr.revokeIMMessage(imMessage.getOriMsg().getTalkOtherUserInfo().mUserId, imMessage.getOriMsg().getTalkOtherUserInfo().mUserSource, localId, (errorCode, message) -> {
            if (errorCode != 0) {
                //撤回失败
                ZCMTrace.trace(this.pageInfo(),"zcm_chat_message_revoke_failed", String.valueOf(errorCode), message);
                IMCustomToast.showFail(this, "消息撤回失败");
            }
        });

    }
}
