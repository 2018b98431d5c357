/*
 * Drives the anchor-side overlay of a live stream: anchor header, delivery count, comment list,
 * recent-watcher avatars, the job card being explained and a timed guide panel. startPush builds a
 * WBLiveHttpManager and opens its long connection. WS_CONNECTED in onSessionStatusChanged joins
 * the room, and a successful join in onSyncComplete requests room info and the comment list.
 * Pushed messages arrive in onMessageReceived, go into the shared LiveCommentCache singleton and
 * reach the main-looper LiveHandler, which does view work such as hearts, the job card and the
 * delivery counter. initView must run before initData, because initData writes to the views and
 * creates the handler that later steps post to.
 */
package com.dortefen.client.module.video.live.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvelor.pushrequest.api.MessageList;
import com.zenvelor.pushrequest.api.RoomInfo;
import com.zenvelor.pushrequest.api.UserInfo;
import com.zenvelor.pushrequest.api.WLMessage;
import com.zenvelor.pushrequest.api.WLiveConstant;
import com.zenvelor.pushrequest.api.WLiveRequestKit;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangbang.uicomponents.recyclerview.GradientRecyclerView;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.util.FixSizeLinkedList;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.adapter.LiveCommentAdapter;
import com.dortefen.client.module.video.live.comment.CommentMsgConfig;
import com.dortefen.client.module.video.live.comment.CommentUtils;
import com.dortefen.client.module.video.live.comment.cache.LiveCommentCache;
import com.dortefen.client.module.video.live.comment.like.FlowinHeartView;
import com.dortefen.client.module.video.live.comment.like.LiveLikeUtils;
import com.dortefen.client.module.video.live.dialog.LivingAddJobListDialog;
import com.dortefen.client.module.video.live.dialog.LivingJobExplainListDialog;
import com.dortefen.client.module.video.live.listener.OnLiveInteractJobListener;
import com.dortefen.client.module.video.live.listener.OnLiveInteractListener;
import com.dortefen.client.module.video.live.listener.OnSyncListener;
import com.dortefen.client.module.video.live.manager.RunnableManager;
import com.dortefen.client.module.video.live.manager.WBLiveHttpManager;
import com.dortefen.client.module.video.live.report.LivePushReportModel;
import com.dortefen.client.module.video.live.task.CommentMsgFilterTask;
import com.dortefen.client.module.video.live.task.LiveReportGuideDataTask;
import com.dortefen.client.module.video.live.task.LiveShareTask;
import com.dortefen.client.module.video.live.task.LiveSwitchJobTask;
import com.dortefen.client.module.video.live.utils.LiveFormatUtils;
import com.dortefen.client.module.video.live.utils.LiveOperationUtils;
import com.dortefen.client.module.video.live.vo.Anchor;
import com.dortefen.client.module.video.live.vo.CommentMsgFilterVo;
import com.dortefen.client.module.video.live.vo.JobInfoVo;
import com.dortefen.client.module.video.live.vo.LiveCommentBean;
import com.dortefen.client.module.video.live.vo.LiveGuideVo;
import com.dortefen.client.module.video.live.vo.LiveInfoVo;
import com.dortefen.client.module.video.live.vo.LiveWatcherBean;
import com.dortefen.client.module.video.live.vo.ResultStatusVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播交互主页面
 */
public class LiveInteractFragment extends RxFragment implements OnSyncListener, WLiveRequestKit.MessageSessionListener {

    private final static String TAG = LiveInteractFragment.class.getSimpleName();

    private IMTextView mTvFlip;
    private IMTextView mTvFilter;
    private IMTextView mTvMirroring;
    private IMTextView mTvJobCity;
    private IMTextView mTvJobSalary;
    private IMTextView mTvJobTitle;
    private IMAutoBreakViewGroupSingleLine mWelfareLayout;
    private IMButton mBtnJobNext;
    private IMImageButton mBtnJobDialogClose;
    private IMTextView mTvShare;
    private IMTextView mTvJobSwitch;
    private IMTextView mTvClose;
    private IMLinearLayout mExplainingJobLayout;

    private SimpleDraweeView mLivePusherPhoto;
    private IMTextView mPusherDeliverCount;
    private IMTextView mLivePusherName;
    private IMTextView mWatcherNum;

    private FlowinHeartView mFlowingHeart;

    private LiveCommentAdapter mLiveCommentAdapter;
    private GradientRecyclerView mCommentRecyclerView;

    private IMRelativeLayout mLiveWatcherLayout;
    private SimpleDraweeView mLiveFirstWatcher;
    private SimpleDraweeView mLiveSecondWatcher;
    private SimpleDraweeView mLiveThirdWatcher;

    private IMRelativeLayout mLiveGuideLayout;
    private RadioGroup mRgliveGuideInfoLayout;
    private RadioButton mRbliveGuideItemOne;
    private RadioButton mRbliveGuideItemTwe;
    private RadioButton mRbliveGuideItemThree;
    private IMRelativeLayout mRlLiveGuideExplainLayout;
    private IMTextView mTvLiveGuideExplainTitle;
    private IMTextView mTvLiveGuideExplainContent;
    private IMImageView mIvLiveGuideExplainClose;
    private IMButton    mBtnLiveGuideCheats;

    /**
     * Set only when the host activity implements the interface; every use checks for null, so the
     * camera, filter, mirror and close buttons do nothing in other hosts.
     */
    private OnLiveInteractListener mOnLiveInteractListener;
    /**
     * Read from the "key_live_info" argument; while it is null, initData, startPush and
     * getCommentMsgFilterTask return at once, so no connection is opened.
     */
    private LiveInfoVo mLiveInfoVo;
    /**
     * Its channel_id is overwritten with mChannelId just before each report in
     * reportPushStatusAsync.
     */
    private LivePushReportModel mLivePushReportModel;
    /**
     * Bound to the main looper and created once in initData; onDestroy clears its queue and sets
     * it to null, which is why message and room callbacks check it before posting.
     */
    private LiveHandler mHandler;
    /**
     * Kept only so a finished switchJobTask can dismiss the list that started it; each
     * openLivingJobListDialog call replaces it with a new dialog.
     */
    private LivingJobExplainListDialog mLivingJobExplainListDialog;
    /**
     * 评论数据列表
     */
    private ArrayList<LiveCommentBean> mCommentList = new ArrayList<>();
    /**
     * 最近进入直播间的用户列表 最多保存100个
     * 默认展示最新进入直播间的三名用户头像，并显示在线人数
     */
    private FixSizeLinkedList<LiveWatcherBean> mWatcherList = new FixSizeLinkedList<LiveWatcherBean>(100);
    /**
     * Copied from mLiveInfoVo in startPush and 0 before that; the tasks use it, and updateRoomInfo
     * compares its decimal string with user ids to leave the anchor out of the watcher list.
     */
    private long mLiveId;
    private WBLiveHttpManager mWBLiveHttpManager;
    /**
     * Room id used to join, close and query the room and to fill the push report; set in
     * startPush.
     */
    private String mChannelId;

    /**
     * Shown as the watcher count by setAvatarImage; only onRoomInfoReceived replaces it, while
     * room info from onSyncComplete leaves it unchanged.
     */
    private int liveCountOnlineUser = 1; //在线人数，从房间回调实时更新
    /**
     * Seeded from mLiveInfoVo.deliverCount in initData, then raised by one for each
     * WHAT_PUSH_DELIVER_NUM message the handler processes.
     */
    private int deliverCount = 0;
    /**
     * Set true on WS_CONNECTED and false on WS_CLOSED or WS_ERROR, with WS_RECONNECT_FAIL leaving
     * it as it was; onRtmpConnected reads it to decide whether to open the long connection again,
     * and volatile makes a write from one thread visible to reads on another.
     */
    private volatile boolean isSocketConnected = false; //是否已连接通信模块长连接
    /**
     * 判断用户是否正在滑动
     */
    private boolean isCommentSlide = true;
    /**
     * Guide item last picked in the radio group; once set it keeps that value even when the check
     * is cleared, because the listener only assigns it for a tagged button.
     */
    private LiveGuideVo.LiveGuideInfoVo guideInfoVo = null;
    /**
     * Stays true until the user touches the guide controls; both timers in setShowLiveCheats act
     * only while it is true.
     */
    private boolean isShowCheats = true;

    /**
     * Takes the interaction listener from the host activity and the live info and report model
     * from the arguments; both argument values stay null when no bundle is given.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity instanceof OnLiveInteractListener) {
            mOnLiveInteractListener = (OnLiveInteractListener) mActivity;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLiveInfoVo = (LiveInfoVo) bundle.getSerializable("key_live_info");
            mLivePushReportModel = (LivePushReportModel) bundle.getSerializable("key_live_push_report");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, which is expected for a
        // fragment root; initView fills the fields that initData then writes to.
        View rootView = inflater.inflate(R.layout.fragment_live_interact, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    private void initView(View rootView) {
        mExplainingJobLayout = rootView.findViewById(R.id.layout_job_explain);
        mTvJobTitle = rootView.findViewById(R.id.tv_job_title);
        mTvJobSalary = rootView.findViewById(R.id.tv_job_salary);
        mTvJobCity = rootView.findViewById(R.id.tv_job_city);
        mWelfareLayout = rootView.findViewById(R.id.layout_welfare);
        mBtnJobNext = rootView.findViewById(R.id.btn_job_next);
        mBtnJobDialogClose = rootView.findViewById(R.id.btn_job_dialog_close);
        mTvFlip = rootView.findViewById(R.id.tv_flip);
        mTvFilter = rootView.findViewById(R.id.tv_filter);
        mTvMirroring = rootView.findViewById(R.id.tv_mirroring);
        mTvShare = rootView.findViewById(R.id.tv_share);
        mTvJobSwitch = rootView.findViewById(R.id.tv_explain_job);
        mTvClose = rootView.findViewById(R.id.tv_close);
        mLivePusherPhoto = rootView.findViewById(R.id.live_pusher_photo);
        mLivePusherName = rootView.findViewById(R.id.live_pusher_name);
        mPusherDeliverCount = rootView.findViewById(R.id.live_pusher_deliver_count);
        mFlowingHeart = rootView.findViewById(R.id.live_floating_heart_view);
        mCommentRecyclerView = rootView.findViewById(R.id.recycle_view_comment);
        mLiveWatcherLayout = rootView.findViewById(R.id.live_watcher_avatars_layout);
        mLiveFirstWatcher = rootView.findViewById(R.id.watcher_avatar_first);
        mLiveSecondWatcher = rootView.findViewById(R.id.watcher_avatar_second);
        mLiveThirdWatcher = rootView.findViewById(R.id.watcher_avatar_third);
        mWatcherNum = rootView.findViewById(R.id.watcher_avatar_num);
        mLiveGuideLayout = rootView.findViewById(R.id.live_guide_layout);
        mRgliveGuideInfoLayout = rootView.findViewById(R.id.live_guide_info_layout);
        mRbliveGuideItemOne = rootView.findViewById(R.id.live_guide_item_one);
        mRbliveGuideItemTwe = rootView.findViewById(R.id.live_guide_item_twe);
        mRbliveGuideItemThree = rootView.findViewById(R.id.live_guide_item_three);
        mRlLiveGuideExplainLayout = rootView.findViewById(R.id.live_guide_explain_layout);
        mTvLiveGuideExplainTitle = rootView.findViewById(R.id.live_guide_explain_title);
        mTvLiveGuideExplainContent = rootView.findViewById(R.id.live_guide_explain_content);
        mIvLiveGuideExplainClose = rootView.findViewById(R.id.live_guide_explain_close);
        mBtnLiveGuideCheats = rootView.findViewById(R.id.live_guide_cheats_btn);

        // The adapter is created here and gets its header and data later, in initData and
        // updateCommentAdapter.
        mLiveCommentAdapter = new LiveCommentAdapter(pageInfo(), mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Stacking from the end lays a short comment list against the bottom edge, so new entries
        // appear next to the last one.
        linearLayoutManager.setStackFromEnd(true);
        mCommentRecyclerView.setLayoutManager(linearLayoutManager);
        mCommentRecyclerView.setAdapter(mLiveCommentAdapter);

        // Every button routes to this fragment's onClick, which dispatches on the view id and
        // first calls the base class handler.
        mTvFlip.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        mTvMirroring.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvJobSwitch.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

        mBtnJobNext.setOnClickListener(this);
        mBtnJobDialogClose.setOnClickListener(this);
        mBtnLiveGuideCheats.setOnClickListener(this);
        mIvLiveGuideExplainClose.setOnClickListener(this);
    }

    private void initData() {
        if (mLiveInfoVo == null) {
            return;
        }
        // Filled only from the passed live info; the header, guide panel and timers are all set up
        // from here on.
        mLivePusherName.setText(mLiveInfoVo.anchorName);

        if(!StringUtils.isEmpty(mLiveInfoVo.anchorImage)){
            mLivePusherPhoto.setImageURI(Uri.parse(mLiveInfoVo.anchorImage));
        }

        // The count seeds deliverCount and is shown through getFormatCount; for example "12" gives
        // deliverCount 12, and each later delivery message adds one to it.
        if (!StringUtils.isEmpty(mLiveInfoVo.deliverCount)) {
            deliverCount = Integer.parseInt(mLiveInfoVo.deliverCount);
            Logger.d(TAG, "deliverCount:" + deliverCount);
            mPusherDeliverCount.setText(String.format(Locale.getDefault(), "投递量：%s", LiveFormatUtils.getFormatCount(deliverCount)));
        }

        // The header is inflated without a parent and added once; each notice text is set only
        // when non-empty, so the layout's own text remains otherwise.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_live_header_comment_view, null, false);
        if(!StringUtils.isEmpty(mLiveInfoVo.notice)){
            IMTextView liveNotice = headerView.findViewById(R.id.live_comment_notice);
            liveNotice.setText(mLiveInfoVo.notice);
        }

        if(!StringUtils.isEmpty(mLiveInfoVo.commentReminder)){
            IMTextView commentReminderNotice = headerView.findViewById(R.id.live_comment_reminder);
            commentReminderNotice.setText(mLiveInfoVo.commentReminder);
        }

        mLiveCommentAdapter.addHeaderView(headerView);
        mFlowingHeart.setFlowImageList(LiveLikeUtils.getLikeDrawables(mActivity));

        // The guide panel is shown whenever the content list is non-null, but the three radio
        // buttons get tags and titles only when the list has exactly three items; with any other
        // count no button carries a guide item, and picking one shows nothing.
        if (mLiveInfoVo.liveGuide != null) {
            if (mLiveInfoVo.liveGuide.content != null) {
                mLiveGuideLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mLiveInfoVo.liveGuide.title)) {
                    mBtnLiveGuideCheats.setText(mLiveInfoVo.liveGuide.title);
                }
                List<LiveGuideVo.LiveGuideInfoVo> liveGuideInfoVoList = mLiveInfoVo.liveGuide.content;
                if (liveGuideInfoVoList.size() == 3) {
                    mRbliveGuideItemOne.setTag(liveGuideInfoVoList.get(0));
                    if (!TextUtils.isEmpty(liveGuideInfoVoList.get(0).title)) {
                        mRbliveGuideItemOne.setText(liveGuideInfoVoList.get(0).title);
                    }
                    mRbliveGuideItemTwe.setTag(liveGuideInfoVoList.get(1));
                    if (!TextUtils.isEmpty(liveGuideInfoVoList.get(1).title)) {
                        mRbliveGuideItemTwe.setText(liveGuideInfoVoList.get(1).title);
                    }
                    mRbliveGuideItemThree.setTag(liveGuideInfoVoList.get(2));
                    if (!TextUtils.isEmpty(liveGuideInfoVoList.get(2).title)) {
                        mRbliveGuideItemThree.setText(liveGuideInfoVoList.get(2).title);
                    }
                }
            }
        }
        // Cleared before the listener is attached, so this call raises no callback and leaves
        // isShowCheats true for the timers.
        mRgliveGuideInfoLayout.clearCheck();
        mRgliveGuideInfoLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change, including the checkedId of -1 that clearCheck reports, turns off the
                // automatic show and hide timers.
                isShowCheats = false;
                // The tag check accepts only buttons filled from a three-item list; a button
                // without a tag leaves guideInfoVo at its previous value.
                if (checkedId == R.id.live_guide_item_one && mRbliveGuideItemOne.getTag() instanceof LiveGuideVo.LiveGuideInfoVo) {
                    guideInfoVo = (LiveGuideVo.LiveGuideInfoVo) mRbliveGuideItemOne.getTag();
                    ZCMTrace.trace(pageInfo(), "zcm_live_manual_item_click", "0");
                } else if (checkedId == R.id.live_guide_item_twe && mRbliveGuideItemTwe.getTag() instanceof LiveGuideVo.LiveGuideInfoVo) {
                    guideInfoVo = (LiveGuideVo.LiveGuideInfoVo) mRbliveGuideItemTwe.getTag();
                    ZCMTrace.trace(pageInfo(), "zcm_live_manual_item_click", "1");
                } else if (checkedId == R.id.live_guide_item_three && mRbliveGuideItemThree.getTag() instanceof LiveGuideVo.LiveGuideInfoVo) {
                    guideInfoVo = (LiveGuideVo.LiveGuideInfoVo) mRbliveGuideItemThree.getTag();
                    ZCMTrace.trace(pageInfo(), "zcm_live_manual_item_click", "2");
                }
                // Null only if no tagged button has ever been checked. After a clearCheck it still
                // holds the last item and the panel below is shown again, which is why every
                // caller hides the explain layout right after clearCheck.
                if (guideInfoVo == null) {
                    return;
                }

                mRlLiveGuideExplainLayout.setVisibility(View.VISIBLE);

                // The report is sent only when a subtitle exists, yet it sends the item's title,
                // and reportLiveCheatsDataTask drops it if that title is empty.
                if (!TextUtils.isEmpty(guideInfoVo.subTitle)) {
                    mTvLiveGuideExplainTitle.setText("· " + guideInfoVo.subTitle);
                    reportLiveCheatsDataTask(mLiveId, guideInfoVo.title);
                }

                // Joins the non-empty lines, each followed by a newline; for example ["a", "",
                // "b"] gives "a\nb\n". A null or empty list leaves the previous item's text in
                // place.
                if (guideInfoVo.content != null && guideInfoVo.content.size() > 0) {
                    StringBuilder contentBuilder = new StringBuilder();
                    for (int i = 0; i < guideInfoVo.content.size(); i++) {
                        if (!TextUtils.isEmpty(guideInfoVo.content.get(i))) {
                            contentBuilder.append(guideInfoVo.content.get(i) + "\n");
                        }
                    }
                    mTvLiveGuideExplainContent.setText(contentBuilder.toString());
                }
            }
        });

        // The handler must exist before setShowLiveCheats posts its timers and before any pushed
        // message is forwarded to it.
        if (mHandler == null) {
            mHandler = new LiveHandler(Looper.getMainLooper());
        }
        setCommentScrollListener();
        // The connection starts only after the handler exists, so early room and message callbacks
        // find it already set.
        startPush();
        getCommentMsgFilterTask();
        setShowLiveCheats();
    }

    /**
     * 开始推流连接房间
     */
    public void startPush() {
        // Without live info no manager is created, and every later manager call is skipped by its
        // own null check.
        if (mLiveInfoVo == null) {
            return;
        }
        mLiveId = mLiveInfoVo.liveId;
        mChannelId = mLiveInfoVo.channelId;
        String token = mLiveInfoVo.token;
        String biz = mLiveInfoVo.biz;
        String appId = mLiveInfoVo.appId;
        // NumberUtils.parseInt is used for the source value, unlike the Integer.parseInt call used
        // for the delivery count.
        int source = NumberUtils.parseInt(mLiveInfoVo.source);
        Anchor mAnchor = new Anchor();
        mAnchor.nickname = mLiveInfoVo.anchorName;
        mAnchor.headPic = mLiveInfoVo.anchorImage;
        // The fragment is passed twice, once as the sync listener that receives onSyncComplete and
        // onSyncError and once as the session listener that receives messages, room info and
        // connection status.
        mWBLiveHttpManager = new WBLiveHttpManager(token, appId, biz, source, mAnchor, this, this);
        mWBLiveHttpManager.initialRunnable(this, this);
        // Opening the long connection leads to WS_CONNECTED in onSessionStatusChanged, which joins
        // the room; the room is not joined directly here.
        mWBLiveHttpManager.startWSRequest();//连接长连接
    }

    /**
     * 重新加入房间
     */
    public void retryJoinRoom() {
        // Does nothing before startPush. The join is sent before the long connection is reopened,
        // and WS_CONNECTED sends the join again once the link is up.
        if (mWBLiveHttpManager != null) {
            mWBLiveHttpManager.joinLiveRoom(mChannelId);
            //重新连接长连接
            mWBLiveHttpManager.startWSRequest();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; ids not listed here get only the base class handling.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_flip) {
            flipCamera();
        } else if (id == R.id.tv_filter) {
            filterClick(view);
        } else if (id == R.id.tv_mirroring) {
            mirroringClick();
        } else if (id == R.id.tv_share) {
            shareLive();
        } else if (id == R.id.tv_explain_job) {
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_position_click");
            openLivingJobListDialog();
        } else if (id == R.id.tv_close) {
            // Stopping the live stream is left to the host activity; this fragment closes its own
            // room only in finishLive.
            if (mOnLiveInteractListener != null) {
                mOnLiveInteractListener.onStopLive();
            }
        } else if (id == R.id.btn_job_next) {
            nextJob();
        } else if (id == R.id.btn_job_dialog_close) {
            ZCMTrace.trace(pageInfo(), "zcm_live_explain_position_card_close_click");
            // Hiding the card keeps the next-job id in the button tag, so the card can show a
            // fresh job on the next push.
            mExplainingJobLayout.setVisibility(View.GONE);
        } else if (id == R.id.live_guide_cheats_btn) {
            // Toggles the guide radio group. When hiding, clearCheck fires the listener, which may
            // show the explain panel again with the old item, so the explain layout must be hidden
            // after it.
            if (mRgliveGuideInfoLayout.getVisibility() == View.VISIBLE) {
                mRgliveGuideInfoLayout.clearCheck();
                mRgliveGuideInfoLayout.setVisibility(View.GONE);
                mRlLiveGuideExplainLayout.setVisibility(View.GONE);
                ZCMTrace.trace(pageInfo(), "zcm_live_manual_click", "0");
            } else {
                mRgliveGuideInfoLayout.setVisibility(View.VISIBLE);
                ZCMTrace.trace(pageInfo(), "zcm_live_manual_click", "1");
            }
            // Any press on the guide button stops the automatic timers from changing the panel.
            isShowCheats = false;
        } else if (id == R.id.live_guide_explain_close) {
            // Same order as above: clearCheck may show the explain panel again through the
            // listener, so the hide has to follow it.
            mRgliveGuideInfoLayout.clearCheck();
            mRlLiveGuideExplainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 下一个职位信息
     */
    private void nextJob() {
        // Hides the card first, then switches to the id saved by showExplainingJobDialog; an empty
        // or missing id ends here with no request, and false means no busy indicator is shown.
        ZCMTrace.trace(pageInfo(), "zcm_live_explain_position_card_next_click");
        mExplainingJobLayout.setVisibility(View.GONE);
        String nextInfoId = (String) mBtnJobNext.getTag();
        if (!StringUtils.isEmpty(nextInfoId)) {
            switchJobTask(nextInfoId, false);
        }
    }

    /**
     * 显示讲解中的职位信息
     *
     * @param explainingJobVo
     */
    private void showExplainingJobDialog(JobInfoVo explainingJobVo) {
        // A null job, such as JSON that fails to parse in the handler, leaves the card as it was.
        if (explainingJobVo == null) {
            return;
        }
        // Empty welfare clears stale labels from the previous job before the row is hidden;
        // otherwise addLabels rebuilds the row.
        if (explainingJobVo.welfare == null || explainingJobVo.welfare.isEmpty()) {
            mWelfareLayout.removeAllViews();
            mWelfareLayout.setVisibility(View.GONE);
        } else {
            addLabels(mWelfareLayout, explainingJobVo.welfare);
            mWelfareLayout.setVisibility(View.VISIBLE);
        }
        mTvJobTitle.setText(explainingJobVo.title);
        mTvJobCity.setText(explainingJobVo.cityName);
        mTvJobSalary.setText(explainingJobVo.salary);

        mExplainingJobLayout.setVisibility(View.VISIBLE);
        // Stored for nextJob; a job without nextInfoId leaves the tag empty, so pressing next only
        // closes the card.
        mBtnJobNext.setTag(explainingJobVo.nextInfoId);
    }

    /**
     * Always removes the old labels first, then inflates one view for each non-empty label; null
     * or empty input leaves the group empty.
     */
    private void addLabels(ViewGroup labelsView, List<String> labels) {
        labelsView.removeAllViews();
        if (labels == null || labels.size() == 0) {
            return;
        }

        for (String label : labels) {
            if (StringUtils.isEmpty(label)) {
                continue;
            }

            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_live_job_welfare_view, null);
            if (view != null) {
                TextView textView = view.findViewById(R.id.label_text);
                textView.setText(label);
                labelsView.addView(view);
            }
        }

    }

    private void switchJobTask(String nextInfoId, boolean isShow) {
        // isShow is true when the dialog's listener asks for the switch and false from the card's
        // next button; every callback turns the busy state off again.
        setOnBusy(isShow);
        addSubscription(submitForObservable(new LiveSwitchJobTask(mLiveId, nextInfoId, mChannelId)).
                subscribe(new SimpleSubscriber<ResultStatusVo>() {
                    @Override
                    public void onNext(ResultStatusVo resultStatusVo) {
                        super.onNext(resultStatusVo);
                        setOnBusy(false);
                        // A null result shows a generic failure toast and keeps the dialog open.
                        if (resultStatusVo == null) {
                            IMCustomToast.showFail(mActivity, "数据异常，请稍后重试~");
                            return;
                        }
                        // Status -1 shows the server message only when it has text, and the dialog
                        // is still dismissed afterwards on this path.
                        if (resultStatusVo.status == -1 && !StringUtils.isEmpty(resultStatusVo.msg)) {
                            IMCustomToast.showFail(mActivity, resultStatusVo.msg);
                        }

                        if (mLivingJobExplainListDialog != null) {
                            mLivingJobExplainListDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * Posts two timers on the handler: after 20 seconds the guide group is shown, and after 180
     * seconds the group and explain panel are hidden. Each acts only if isShowCheats is still
     * true. For example, with no touch the panel appears at 20 s and closes at 180 s; a touch at
     * 30 s leaves it as the user set it. onDestroy removes both timers if they have not run.
     */
    private void setShowLiveCheats() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowCheats) {
                    ZCMTrace.trace(pageInfo(), "zcm_live_manual_click", "1");
                    mRgliveGuideInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 20 * 1000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowCheats) {
                    ZCMTrace.trace(pageInfo(), "zcm_live_manual_click", "0");
                    // clearCheck fires the listener, which sets isShowCheats to false and may show
                    // the explain panel; the next two lines hide both views.
                    mRgliveGuideInfoLayout.clearCheck();
                    mRgliveGuideInfoLayout.setVisibility(View.GONE);
                    mRlLiveGuideExplainLayout.setVisibility(View.GONE);
                }
            }
        }, 180 * 1000);
    }

    /**
     * Reports which guide item was opened; the result and any error are passed only to the
     * SimpleSubscriber base methods, and nothing in the UI changes.
     */
    private void reportLiveCheatsDataTask(long liveId, String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        addSubscription(submitForObservable(new LiveReportGuideDataTask(title, liveId)).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    // 推流及连接状态日志回调 start

    public void onDisconnect() {
        // These stream and connection callbacks only log, except onRtmpConnected.
        Logger.i(TAG, "onDisconnect");
    }

    public void onReconnect(String message) {
        Logger.i(TAG, "onReconnect---" + message);
    }

    public void onError(int errorCode, String message) {
        Logger.i(TAG, "onError---" + message);
    }

    public void onRtmpConnecting(String message) {
        Logger.i(TAG, "onRtmpConnecting---" + message);
    }

    public void onRtmpConnected(String message) {
        Logger.i(TAG, "onRtmpConnected---" + message);
        // When the stream connects while the long connection is down, the long connection is
        // opened again, which leads to another room join on WS_CONNECTED.
        if (!isSocketConnected && null != mWBLiveHttpManager) {
            mWBLiveHttpManager.startWSRequest();
        }
    }

    public void onRtmpStopped(String message) {
        Logger.i(TAG, "onRtmpStopped---" + message);
    }

    public void onRtmpError(int errorCode) {
        Logger.i(TAG, "onRtmpError---" + errorCode);
    }

    public void onRtmpDisconnect(String message) {
        Logger.i(TAG, "onRtmpDisconnect---" + message);
    }
    // 推流及连接状态日志回调 end

    /**
     * LiveRequest接口回调
     *
     * @param requestType 请求类型
     * @param result      返回结果
     */
    @Override
    public void onSyncComplete(int requestType, Object result) {
        // A null result is only logged. Comment and close results are only logged; room info with
        // code 0 updates the watcher list; a join with code 0 requests room info and the comment
        // list, and codes 1 and 2 post the same room-exception event for others to handle.
        Logger.i(TAG, "onSyncComplete-->" + (result == null ? "null" : result.toString()));
        if (result == null) {
            return;
        }
        switch (requestType) {
            //评论接口回调
            case RunnableManager.SEND_COMMENT_TAG:
                Logger.i(TAG, "评论接口回调了:" + result.toString());
                break;
            //获取评论列表回调
            case RunnableManager.GET_COMMENT_LIST_TAG:
                Logger.i(TAG, "COMMENT_LIST接口回调了:" + result.toString());
                break;
            //获取房间信息接口回调
            case RunnableManager.GET_ROOM_INFO_TAG:
                Logger.i(TAG, "房间信息接口回调了:" + result.toString());
                // Any result of another type ends the callback with no change.
                if (!(result instanceof RoomInfo)) {
                    return;
                }
                RoomInfo infoResult = (RoomInfo) result;
                if (infoResult.getCode() == 0) {
                    updateRoomInfo(infoResult);
                }
                break;
            //加入房间接口回调
            case RunnableManager.JOIN_ROOM_TAG:
                Logger.i(TAG, "加入房间接口回调了:" + result.toString());
                if (!(result instanceof RoomInfo)) {
                    return;
                }
                RoomInfo roomInfo = (RoomInfo) result;
                if (roomInfo.getCode() == 0) {
                    Logger.i(TAG, "加入房间成功");
                    //加入房间接口成功之后，调用房间信息接口，先刷新本地在线人数，以及获取直播间观众列表
                    if (mWBLiveHttpManager != null && mLiveInfoVo != null) {
                        // 同步直播间信息
                        mWBLiveHttpManager.getRoomInfo(mChannelId, 0 + "", -1, 20, 2, this, this);
                        mWBLiveHttpManager.getCommnetList(mChannelId, -1 + "", 0, this, 2, this);
                    }
                } else if (roomInfo.getCode() == 1) {// 1-房间不存在
                    RxBus.getInstance().postEvent(new EmptyEvent("live_join_room_exception"));

                } else if (roomInfo.getCode() == 2) {// 2-房间过期
                    RxBus.getInstance().postEvent(new EmptyEvent("live_join_room_exception"));

                }
                break;
            //关闭房间接口回调
            case RunnableManager.CLOSE_LIVE_TAG:
                Logger.i(TAG, "关闭直播间code :" + result.toString());
                if (!(result instanceof Integer)) {
                    return;
                }
                break;
        }
    }

    /**
     * LiveRequest接口回调
     *
     * @param requestType 请求类型
     * @param errorCode   错误码
     * @param errorInfo   错误提示
     */
    @Override
    public void onSyncError(int requestType, int errorCode, String errorInfo) {
        // Shows a failure toast for comment, room info, close and join errors; comment-list errors
        // and other types are only logged.
        Logger.i(TAG, "onSyncError-->retMsg:" + errorInfo);
        switch (requestType) {
            case RunnableManager.SEND_COMMENT_TAG:
                IMCustomToast.showFail(Docker.getGlobalContext(), "发表评论失败，稍后重试");
                break;
            case RunnableManager.GET_ROOM_INFO_TAG:
                IMCustomToast.showFail(Docker.getGlobalContext(), "房间信息获取失败，稍后重试");
                break;
            case RunnableManager.CLOSE_LIVE_TAG:
                IMCustomToast.showFail(Docker.getGlobalContext(), "关闭直播失败，请稍后重试");
                break;
            case RunnableManager.JOIN_ROOM_TAG:
                IMCustomToast.showFail(Docker.getGlobalContext(), "加入房间失败，稍后重试");
                break;
            default:
                break;
        }
    }

    /**
     * MessageSessionListener接口回调 长连接消息回调
     *
     * @param list 消息列表 见 WLMessage.java
     */
    @Override
    public void onMessageReceived(MessageList list) {
        // Each message of a known type goes into LiveCommentCache; like, job and delivery messages
        // are also forwarded to the handler. The cache then produces a snapshot, and the visible
        // list is replaced on the main thread only when the snapshot differs, so a batch with no
        // new entries causes no redraw.
        Logger.i(TAG, "onMessageReceived-->messageList:" + (list == null ? null : list.toString()));
        if (list == null) {
            return;
        }
        List<WLMessage> messages = list.getWLMessageList();
        if (messages == null || messages.size() <= 0) {
            return;
        }
        for (WLMessage message : messages) {
            Logger.i(TAG, "the comment type" + message.getMessageType());
            switch (message.getMessageType()) {
                // The four standard types only feed the comment cache, and their display is built
                // by LiveCommentCache.generate.
                case WLMessage.MESSAGE_SYSTEM_TYPE:
                case WLMessage.MESSAGE_TEXT_TYPE:
                case WLMessage.MESSAGE_JOIN_TYPE:
                case WLMessage.MESSAGE_EXIT_TYPE:
                    // 普通消息直接放入评论缓存
                    LiveCommentCache.getInstance().put(message);
                    break;
                // The handler's message codes also serve as pushed message types, so one constant
                // both matches the incoming type and selects the handler branch.
                case LiveHandler.WHAT_SHOW_LIVE_HERAT_ANIM:// 点赞
                    if (mHandler != null) {
                        Message msg = this.mHandler.obtainMessage();
                        msg.what = LiveHandler.WHAT_SHOW_LIVE_HERAT_ANIM;
                        msg.obj = message;
                        this.mHandler.sendMessage(msg);
                    }

                    LiveCommentCache.getInstance().put(message);

                    break;
                // Job messages only update the job card and are not put into the comment cache.
                case LiveHandler.WHAT_SHOW_EXPLAINING_JOB_DIALOG:
                    //职位推送消息
                    if (mHandler != null) {
                        Message msg = this.mHandler.obtainMessage();
                        msg.what = LiveHandler.WHAT_SHOW_EXPLAINING_JOB_DIALOG;
                        msg.obj = message;
                        this.mHandler.sendMessage(msg);
                    }
                    break;
                case LiveHandler.WHAT_PUSH_DELIVER_NUM:
                    if (mHandler != null) {
                        Message msg = this.mHandler.obtainMessage();
                        msg.what = LiveHandler.WHAT_PUSH_DELIVER_NUM;
                        msg.obj = message;
                        this.mHandler.sendMessage(msg);
                    }

                    LiveCommentCache.getInstance().put(message);
                    break;
                default:
                    break;
            }
        }
        // generate runs on the calling thread, and the resulting list is handed to the main thread
        // unchanged.
        List<LiveCommentBean> dataList = LiveCommentCache.getInstance().generate();
        Logger.d(TAG, "msgs:" + dataList.toString());
        // Copied to a local so a concurrent onDestroy that sets the field to null cannot break the
        // post once the check has passed.
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The comparison and the swap happen on the main thread, so the adapter only sees
                // mCommentList change on that thread.
                if (!CommentUtils.compare(mCommentList, dataList)) {
                    mCommentList.clear();
                    mCommentList.addAll(dataList);
                    updateCommentAdapter();
                }
            }
        });
    }


    /**
     * New data is always set, but it is redrawn and scrolled to the end only when no finger is on
     * the list; while the user drags, the new rows appear with the next update that runs after the
     * finger lifts.
     */
    private void updateCommentAdapter() {
        if (mLiveCommentAdapter != null) {
            mLiveCommentAdapter.setData(this.mCommentList);
            // 用户未在滑动时刷新并滚动到底部
            if (mCommentRecyclerView != null && isCommentSlide) {
                mLiveCommentAdapter.notifyDataSetChanged();
                mCommentRecyclerView.smoothScrollToPosition(mLiveCommentAdapter.getItemCount());
            }
        }
    }

    /**
     * MessageSessionListener接口回调 房间信息
     *
     * @param roomInfo 房间信息
     */
    @Override
    public void onRoomInfoReceived(RoomInfo roomInfo) {
        // A null room gives an alert toast. A "CLOSE" or "EXCEPTION_CLOSE_LIVE" status posts the
        // violation event and stops before the count or watcher list changes. Otherwise the start
        // time is saved when present, the online count is replaced and the watcher list is
        // updated.
        Logger.i(TAG, "onRoomInfoReceived-->roomInfo:" + (roomInfo == null ? "" : roomInfo.toString()));
        if (roomInfo == null) {
            IMCustomToast.showAlert(Docker.getGlobalContext(), "直播间异常，请稍后重试~");
            return;
        }

        if (TextUtils.equals("CLOSE", roomInfo.getStatus()) || TextUtils.equals("EXCEPTION_CLOSE_LIVE", roomInfo.getStatus())) {
            // 房间已关闭，通知处理
            RxBus.getInstance().postEvent(new EmptyEvent("live_anchor_check_violation"));
            return;
        }

        // 保存直播开始时间
        if (!TextUtils.isEmpty(roomInfo.getBeginTimeInMS())) {
            LiveOperationUtils.saveCreateLiveTime(roomInfo.getBeginTimeInMS());
        }
        liveCountOnlineUser = roomInfo.getOnlineUser();
        updateRoomInfo(roomInfo);
    }

    /**
     * MessageSessionListener接口回调   会话连接状态变化
     *
     * @param result 状态码，已连接（1）/连接关闭（2）/连接失败(3)/连接重连失败(5)
     */
    @Override
    public void onSessionStatusChanged(int result) {
        // Codes that match none of the cases are only logged and leave isSocketConnected
        // unchanged.
        Logger.i(TAG, "onSessionStatusChanged-->i:" + result);
        String errorInfo;
        switch (result) {
            case WLiveConstant.WS_CONNECTED:
                errorInfo = "长连接成功";
                Logger.i(TAG, errorInfo);
                // The flag is set before the join so a following onRtmpConnected does not open a
                // second connection.
                isSocketConnected = true;

                if (mWBLiveHttpManager != null) {
                    //连接成功后加入房间
                    mWBLiveHttpManager.joinLiveRoom(mChannelId);
                }
                // Reported after every successful connection, so a reconnect sends the report
                // again.
                reportPushStatusAsync();
                break;
            case WLiveConstant.WS_CLOSED:
                errorInfo = "长连接关闭";
                Logger.i(TAG, errorInfo);
                isSocketConnected = false;
                break;
            case WLiveConstant.WS_ERROR:
                errorInfo = "长连接失败";
                Logger.i(TAG, errorInfo);
                isSocketConnected = false;
                break;
            case WLiveConstant.WS_RECONNECT_FAIL:
                errorInfo = "长连接重连失败";
                Logger.i(TAG, errorInfo);
                break;
        }
    }

    /**
     * 上报推流状态-异步
     */
    private void reportPushStatusAsync() {
        // Both values must exist; the model's channel_id is refreshed from mChannelId on every
        // call.
        if (mLivePushReportModel != null && mWBLiveHttpManager != null) {
            mLivePushReportModel.channel_id = mChannelId;
            mWBLiveHttpManager.report(mLivePushReportModel);
        }
    }

    /**
     * @param currentLiveInfoVo
     */
    public void directClosePush(LiveInfoVo currentLiveInfoVo) {

    }

    /**
     * @param currentLiveInfoVo
     */
    public void closePush(LiveInfoVo currentLiveInfoVo) {

    }

    /**
     * 退出直播间
     */
    public void finishLive() {
        // Runs on a new thread so the close calls do not block the caller. The order is to close
        // the room, release the manager and then close the long connection; the manager field
        // itself stays set.
        new Thread(() -> {
            if (mLiveInfoVo != null && mWBLiveHttpManager != null) {
                mWBLiveHttpManager.closeLiveRoom(mChannelId);
                mWBLiveHttpManager.releaseHttpManager();
                mWBLiveHttpManager.closeWS();//关闭长连接
            }
        }).start();

    }

    /**
     * 进入直播间或者刷新房间信息时使用
     * 根据房间信息更新观众列表
     *
     * @param roomInfo
     */
    private void updateRoomInfo(RoomInfo roomInfo) {
        // Join entries without an id or extra data, or whose id equals the live id, are skipped. A
        // user already in the list is removed and appended again, so the tail always holds the
        // latest arrival. For example [A, B, C] with B joining becomes [A, C, B]. Exit entries are
        // removed by id. Each entry has its own try block, so one bad entry does not stop the
        // rest; the avatars are then redrawn on the main thread.
        if (null != roomInfo.getJoinUserList()) {//进入房间的用户
            for (UserInfo userInfo : roomInfo.getJoinUserList()) {
                try {
                    if (TextUtils.isEmpty(userInfo.getId())) {
                        continue;
                    }
                    if (Long.toString(mLiveId).equals(userInfo.getId())) {
                        continue;
                    }

                    if (TextUtils.isEmpty(userInfo.extra)) {
                        continue;
                    }
                    boolean has = false;
                    int index = -1;
                    if (mWatcherList != null && mWatcherList.size() > 0) {
                        for (LiveWatcherBean bean : mWatcherList) {
                            if (userInfo.getId().equals(bean.id)) {
                                // The position is looked up again with indexOf on the bean that
                                // matched, and the bounds check below guards the removal.
                                index = mWatcherList.indexOf(bean);
                                has = true;
                                break;
                            }
                        }
                    }

                    if (has && index >= 0 && index < mWatcherList.size()) {
                        mWatcherList.remove(index);
                    }

                    Logger.d(TAG + "_AVATAR", "room add userId:" + userInfo.id + ",time:"
                            + userInfo.joinTime);

                    // The extra field is parsed as JSON into an Anchor; a bean is added even when
                    // parsing gives null, and setAvatarImage then skips its picture.
                    Anchor anchor = JsonUtils.getDataFromJson(userInfo.extra, Anchor.class);
                    LiveWatcherBean bean = new LiveWatcherBean();
                    bean.id = userInfo.id;
                    bean.mAnchor = anchor;
                    mWatcherList.add(bean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //出房间
        if (null != roomInfo.getExitUserList()) {
            // Exits do not skip the anchor's own id; an id not in the list changes nothing.
            for (UserInfo userInfo : roomInfo.getExitUserList()) {
                try {
                    if (TextUtils.isEmpty(userInfo.getId())) {
                        continue;
                    }
                    if (TextUtils.isEmpty(userInfo.extra)) {
                        continue;
                    }
                    boolean has = false;
                    int index = -1;
                    if (mWatcherList != null && mWatcherList.size() > 0) {
                        for (LiveWatcherBean bean : mWatcherList) {
                            if (userInfo.getId().equals(bean.id)) {
                                index = mWatcherList.indexOf(bean);
                                has = true;
                                break;
                            }
                        }
                    }

                    if (has && index >= 0 && index < mWatcherList.size()) {
                        mWatcherList.remove(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs only while the handler exists; after onDestroy the list still changes but the
        // avatars are not redrawn.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setAvatarImage();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // Pending timers, messages and posted redraws are dropped, and the shared comment cache is
        // cleared so a later room starts with no old messages.
        super.onDestroy();
        if (mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
        LiveCommentCache.getInstance().clear();
    }

    /**
     * 分享直播
     */
    private void shareLive() {
        // The busy variant shows a loading state during the request. A null share info shows a
        // failure toast; a missing share service only logs. The option string is passed as given
        // to getOptionsByStr.
        ZCMTrace.trace(pageInfo(), "zcm_live_pushing_share_click");
        addSubscription(submitForObservableWithBusy(new LiveShareTask(mLiveId)).subscribe(new SimpleSubscriber<ShareInfo>() {
            @Override
            public void onNext(ShareInfo shareInfo) {
                super.onNext(shareInfo);
                if (shareInfo == null) {
                    IMCustomToast.showFail(mActivity, "数据异常，请稍后重试~");
                    return;
                }

                ModuleShareService shareService = Docker.getModuleGlobalManager()
                        .getModuleApi(ModuleShareService.class);

                if (shareService == null) {
                    Logger.td("showShareView", "ModuleShareService is null");
                    return;
                }

                List<ShareOption> shareOptions = shareService.getOptionsByStr("0|1|2");
                shareService.openShare(getChildFragmentManager(), shareInfo, shareOptions, null, new OnPrefromClickListener() {

                    @Override
                    public void onPlatformClick(int platform) {

                        // Only the trace key depends on the platform code: 1 and 2 each have their
                        // own event, and every other code uses the default one.
                        if (platform == 1) {
                            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_share_wechat_moments_click");
                        } else if (platform == 2) {
                            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_share_qq_click");
                        } else {
                            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_share_wechat_click");
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    /**
     * 获取评论过滤列表
     */
    private void getCommentMsgFilterTask() {
        // The live info is copied to a local before the async call; the result updates the global
        // comment filter, and errors change nothing.
        LiveInfoVo liveInfoVo = mLiveInfoVo;
        if (liveInfoVo == null) {
            return;
        }
        addSubscription(submitForObservable(new CommentMsgFilterTask(liveInfoVo.liveId)).subscribe(new SimpleSubscriber<CommentMsgFilterVo>() {

            @Override
            public void onNext(CommentMsgFilterVo commentMsgFilterVo) {
                super.onNext(commentMsgFilterVo);
                CommentMsgConfig.updataCommentMsgFilter(commentMsgFilterVo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));

    }

    /**
     * 打开正在讲解职位列表dialog
     */
    private void openLivingJobListDialog() {
        // A new dialog is built on every call and replaces the stored one; the shared job listener
        // lets it open the add dialog or switch jobs through this fragment.
        mLivingJobExplainListDialog = new LivingJobExplainListDialog(mActivity);
        mLivingJobExplainListDialog.setLiveId(mLiveId);
        mLivingJobExplainListDialog.setOnLiveInteractJobListener(mOnLiveInteractJobListener);
        mLivingJobExplainListDialog.show();

    }

    /**
     * 打开添加职位列表dialog
     *
     * @param size 正在讲解职位数量
     */
    private void openAddJobListDialog(int size) {
        // The add dialog is not stored, so a finished switchJobTask dismisses only the
        // explaining-list dialog.
        LivingAddJobListDialog livingAddJobListDialog = new LivingAddJobListDialog(mActivity);
        livingAddJobListDialog.setLiveId(mLiveId);
        livingAddJobListDialog.setChannelId(mChannelId);
        livingAddJobListDialog.setExplainingSize(size);
        livingAddJobListDialog.setOnLiveInteractJobListener(mOnLiveInteractJobListener);
        livingAddJobListDialog.show();

    }

    /**
     * 展示最近进入直播间的3位用户的头像以及在线人数
     */
    private void setAvatarImage() {
        // The newest watcher is the last list element. For example, with size 5 the first avatar
        // shows index 4, the second index 3 and the third index 2. A bean without a picture keeps
        // the image already in that view, and the number shows liveCountOnlineUser rather than the
        // list size.
        if (mWatcherList == null) {
            return;
        }
        int size = mWatcherList.size();
        if (size == 0) {
            mLiveWatcherLayout.setVisibility(View.GONE);
        } else {
            mLiveWatcherLayout.setVisibility(View.VISIBLE);
            LiveWatcherBean bean = mWatcherList.get(size - 1);
            if (bean != null && bean.mAnchor != null && !StringUtils.isEmpty(bean.mAnchor.headPic)) {
                mLiveFirstWatcher.setImageURI(Uri.parse(bean.mAnchor.headPic));
            }
            if (size <= 1) {
                mLiveSecondWatcher.setVisibility(View.GONE);
            } else {
                //用户大于一个的时候显示第二个
                mLiveSecondWatcher.setVisibility(View.VISIBLE);
                LiveWatcherBean bean2 = mWatcherList.get(size - 2);
                if (bean2 != null && bean2.mAnchor != null && !StringUtils.isEmpty(bean2.mAnchor.headPic)) {
                    mLiveSecondWatcher.setImageURI(Uri.parse(bean2.mAnchor.headPic));
                }
            }

            if (size <= 2) {
                mLiveThirdWatcher.setVisibility(View.GONE);
            } else {
                //用户大于两个的时候显示第三个，第三个显示为当前的倒数第三个
                mLiveThirdWatcher.setVisibility(View.VISIBLE);
                LiveWatcherBean bean3 = mWatcherList.get(size - 3);
                if (bean3 != null && bean3.mAnchor != null && !StringUtils.isEmpty(bean3.mAnchor.headPic)) {
                    mLiveThirdWatcher.setImageURI(Uri.parse(bean3.mAnchor.headPic));
                }

                // When three or more watchers exist, the second avatar is written again here from
                // the same element as above.
                LiveWatcherBean bean2 = mWatcherList.get(size - 2);
                if (bean2 != null && bean2.mAnchor != null && !StringUtils.isEmpty(bean2.mAnchor.headPic)) {
                    mLiveSecondWatcher.setImageURI(Uri.parse(bean2.mAnchor.headPic));
                }

            }

            mWatcherNum.setText(LiveFormatUtils.getFormatCount(liveCountOnlineUser));
        }
    }

    /**
     * Shared by both job dialogs, so each can reopen the list, open the add dialog or start a
     * switch with the busy indicator.
     */
    private OnLiveInteractJobListener mOnLiveInteractJobListener = new OnLiveInteractJobListener() {
        @Override
        public void openLivingJobDialog() {
            openLivingJobListDialog();
        }

        @Override
        public void openAddJobDialog(int explainingSize) {
            openAddJobListDialog(explainingSize);
        }

        @Override
        public void switchJob(String nextInfoId) {
            switchJobTask(nextInfoId, true);
        }
    };

    /**
     * 监听评论列表滑动状态
     */
    private void setCommentScrollListener() {
        // ACTION_DOWN pauses auto-scroll and ACTION_UP resumes it; returning false leaves the
        // event to the RecyclerView, so scrolling still works.
        mCommentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.d(TAG, "recyclerview event:" + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//手指按下
                    isCommentSlide = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isCommentSlide = true;
                }

                return false;
            }
        });
    }

    /**
     * 镜像点击
     */
    private void mirroringClick() {
        // The click is traced only when the host handles it; the same holds for flip and filter
        // below.
        if (mOnLiveInteractListener != null) {
            mOnLiveInteractListener.onMirroringClick();
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_mirror_click");
        }
    }

    /**
     * 翻转点击
     */
    private void flipCamera() {
        if (mOnLiveInteractListener != null) {
            mOnLiveInteractListener.onFlipClick();
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_switch_camera_click");
        }
    }

    /**
     * 滤镜点击
     */
    private void filterClick(View v) {
        if (mOnLiveInteractListener != null) {
            mOnLiveInteractListener.onFilterClick();
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_filter_click");
        }
    }

    /**
     * An inner class that reads the fragment's views and counters, and that processes its messages
     * on the main looper; its codes also match pushed message types in onMessageReceived.
     */
    private class LiveHandler extends Handler {
        //显示点赞动画
        private static final int WHAT_SHOW_LIVE_HERAT_ANIM = 30001;
        //显示讲解职位弹窗
        private static final int WHAT_SHOW_EXPLAINING_JOB_DIALOG = 30002;
        //投递量加一
        private static final int WHAT_PUSH_DELIVER_NUM = 30003;

        public LiveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops any message that arrives while the host is finishing, so views are not changed
            // during teardown.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case WHAT_SHOW_LIVE_HERAT_ANIM:
                    mFlowingHeart.addAFavorHeart();
                    break;
                case WHAT_SHOW_EXPLAINING_JOB_DIALOG:
                    // The message object is the WLMessage forwarded from onMessageReceived; empty
                    // content shows nothing, and JSON that does not parse yields null, which
                    // showExplainingJobDialog ignores.
                    WLMessage message = (WLMessage) msg.obj;
                    if (!TextUtils.isEmpty(message.messageContent)) {
                        JobInfoVo jobInfo = JsonUtils.getDataFromJson(message.messageContent, JobInfoVo.class);
                        showExplainingJobDialog(jobInfo);
                    }
                    break;
                case WHAT_PUSH_DELIVER_NUM:
                    // Each delivery message adds exactly one, whatever its content; for example, a
                    // count of 12 becomes 13 and is shown through getFormatCount.
                    deliverCount++;
                    mPusherDeliverCount.setText(String.format(Locale.getDefault(), "投递量：%s", LiveFormatUtils.getFormatCount(deliverCount)));
                    break;
                default:
                    break;
            }
        }
    }
}
