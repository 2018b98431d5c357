/*
 * Plays AI video-interview recordings full screen in a RecyclerView whose item views each own a
 * player, and lets the viewer mark a candidate suitable or unsuitable, report a video, or open the
 * candidate's resume. The intent's AIVideoPlayerVo sets the starting video and whether vertical
 * paging is allowed. Scrolling snaps one item at a time, and playVideoWithPosition then moves
 * playback to the newly settled holder, pausing the previous player. Video details and more pages
 * of deliver ids are fetched on demand and merged into the shared adapter. A connectivity receiver
 * and a network dialog gate playback, and the lifecycle presenter follows whichever player is
 * current.
 */
package com.dortefen.client.module.video.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.recorder.commonview.AIWPlayerVideoView;
import com.dortefen.client.module.video.task.AIVideoReportTask;
import com.dortefen.client.module.video.task.AIVideoSetSuitableTask;
import com.dortefen.client.module.video.task.AIVideoUserResumeInfoTask;
import com.dortefen.client.module.video.task.GetAIVideoPlayerTask;
import com.dortefen.client.module.video.task.SetAIVideoUnreadTask;
import com.dortefen.client.module.video.utils.NetWorkStatusReceiver;
import com.dortefen.client.module.video.view.adapter.AIVideoPlayerAdapter;
import com.dortefen.client.module.video.view.dialog.AIVideoQuestionDialog;
import com.dortefen.client.module.video.view.dialog.AIVideoReportDialog;
import com.dortefen.client.module.video.view.dialog.AIVideoSetSuitableDialog;
import com.dortefen.client.module.video.view.dialog.VideoPlayerNetWorkStatusDialog;
import com.dortefen.client.module.video.view.holder.AIVideoPlayerLoadingVideoHolder;
import com.dortefen.client.module.video.view.holder.AIVideoPlayerNormalVideoHolder;
import com.dortefen.client.module.video.vo.AIVideoListResultVo;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;
import com.dortefen.client.module.video.vo.AIVideoResumeItemVo;
import com.dortefen.client.module.video.vo.GetAIVideoResumeListTask;
import com.dortefen.client.module.video.vo.VideoLifeCyclePresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * AI视频面试页面，使用RecyclerView 复用多个播放器
 */
public class AIVideoPlayerActivity extends RxActivity {

    /**
     * Intent extra key under which startActivity stores the serialized AIVideoPlayerVo and
     * getIntentData reads it back.
     */
    private static final String DATA_KEY = "DATA_KEY";

    private final String TAG = AIVideoPlayerActivity.class.getSimpleName();

    /**
     * 15 × 1024 × 1024 bytes, matching the 15M note.
     */
    public static final int DEFAULT_BUFFER_SIZE = 15_728_640;       // 15M

    public static final int DEFAULT_TIME_UNIT = 1_000;              // 1s

    public static final int DISMISS_FIRST_GUIDE_VIEW_INTERVAL = 5000; // 5s 隐藏首次进入引导

    private RecyclerView recyclerView;
    private ImageView backIcon;
    private ImageView menuImage;

    private IMImageView firstGuideIcon;
    private LinearLayout menuLayout;
    private View menuBackGround;
    private LinearLayout suitableView;
    private LinearLayout noSuitableView;
    private LinearLayout reportView;

    /**
     * 当前视频信息
     */
    private AIVideoPlayerVo videoVo;

    private AIVideoPlayerAdapter adapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Backing list handed to the adapter at construction; it holds either a String deliver id
     * (details not yet loaded) or an AIVideoPlayerVo per video position, and playVideoWithPosition
     * and preLoadVideoDetailInfo branch on which one is present.
     */
    private List<Object> data = new ArrayList<>();

    private AIWPlayerVideoView playerVideoView;

    private AIVideoPlayerNormalVideoHolder normalVideoHolder;

    private AIVideoUserResumeInfoTask aiVideoUserResumeInfoTask;

    private SetAIVideoUnreadTask setAIVideoUnreadTask;

    private AIVideoSetSuitableDialog aiVideoSetSuitableDialog;

    private NetWorkStatusReceiver netWorkStatusReceiver;

    private VideoPlayerNetWorkStatusDialog videoPlayerNetWorkStatusDialog;

    /**
     * 底部问题dialog
     */
    private AIVideoQuestionDialog aiVideoQuestionDialog;

    /**
     * Handed to the adapter at construction; the activity itself never reads it.
     */
    private List<Pair<Integer, String>> resumeDeliverIdList = new ArrayList<>();

    private GetAIVideoResumeListTask getAIVideoResumeListTask;

    /**
     * Set when a page request is sent and cleared in onError/onCompleted, so only one page request
     * is in flight at a time.
     */
    private boolean loadingList = false;

    /**
     * Time the last page request was sent, used for the 6-second throttle in
     * getMorePlayerVideoData.
     */
    private long loadingListTime = 0;

    /**
     * Receives the current player in playVideoWithPosition and forwards onResume/onPause/onDestory
     * to it.
     */
    private VideoLifeCyclePresenter videoLifeCyclePresenter = new VideoLifeCyclePresenter();

    /**
     * 当前需要播放的视频 index
     */
    private int curPlayVideoIndex = Integer.MIN_VALUE;

    /**
     * 当前视频的 deliverId
     */
    private String curDeliverId;

    /**
     * Read live by the layout manager's canScrollVertically, so changing it takes effect on the
     * next touch; the snap helper and scroll listener are attached only if it was true when the
     * list was set up. When true, adapter position 0 is not a video, which is why several methods
     * reject positions below 1.
     */
    private boolean canScroll = false;

    /**
     * Deliver ids whose detail request is in flight; prevents duplicate requests from preloading
     * and playback asking for the same video.
     */
    private Set<String> loadingDeliverIdSet = new HashSet<>();

    /**
     * Cleared in onPause; the connectivity receiver resumes playback on Wi-Fi only while this is
     * true.
     */
    private boolean isAppInForeground = true;

    /**
     * One listener instance shared by every video holder the adapter creates.
     */
    private NormalVideoViewListener videoListener = new NormalVideoViewListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status on KitKat and later plus fullscreen lets the video fill the whole
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_ai_video_player_layout);

        // getIntentData finishes the activity and leaves videoVo null when the extra is missing or
        // has no deliver id; returning here skips all setup in that case.
        getIntentData();
        if (videoVo == null) {
            return;
        }
        initView();
        initListener();
        initData();
    }

    /**
     * Reads the launch data, builds the adapter around it and works out curPlayVideoIndex, the
     * adapter position of the first video. Must run before initView/initData because both rely on
     * adapter and videoVo.
     */
    private void getIntentData() {

        AIVideoPlayerVo videoVo = null;
        if (getIntent() != null) {
            videoVo = (AIVideoPlayerVo) getIntent().getSerializableExtra(DATA_KEY);
        }
        // A video without a deliver id cannot be fetched, marked or reported, so the page closes
        // immediately.
        if (videoVo == null || TextUtils.isEmpty(videoVo.deliverid)) {
            finish();
            return;
        }
        this.videoVo = videoVo;
        // A positive pageIndex means the caller came from a paged list, so swiping between
        // candidates is enabled; startActivity without page info leaves it at whatever the object
        // already carries.
        canScroll = videoVo.pageIndex > 0;
        // The adapter is given the same data and resumeDeliverIdList objects the activity holds,
        // so changes made through the adapter are visible through those fields.
        adapter = new AIVideoPlayerAdapter(this, data, videoListener, resumeDeliverIdList, canScroll);
        adapter.setPageSize(this.videoVo.pageSize);
        adapter.addResumeDeliverIdListWithInit(videoVo.getNotNullDeliverIdList());
        // 设置首个视频信息
        adapter.setVideodata(this.videoVo);

        // Example: deliver ids [a, b, c] with current b gives i = 1 and curPlayVideoIndex = 2. If
        // the id is not in the list, the index stays Integer.MIN_VALUE, initRecycleView skips the
        // jump and playVideoWithPosition rejects it.
        if (canScroll) {
            for (int i = 0; i < this.videoVo.getNotNullDeliverIdList().size(); i++) {
                if (this.videoVo.deliverid.equals(this.videoVo.getNotNullDeliverIdList().get(i))) {
                    // 列表首位不是视频项，索引需 + 1
                    curPlayVideoIndex = i + 1;
                    break;
                }
            }
        } else {
            // Without scrolling there is no leading item, so the single video sits at position 0.
            curPlayVideoIndex = 0;
        }
        Log.d(TAG, "getIntentData: index = " + curPlayVideoIndex + " size = " + videoVo.getNotNullDeliverIdList().size() + " canScroll = " + canScroll + " adapter.size = " + adapter.getData().size());
    }

    private void initView() {

        recyclerView = findViewById(R.id.recycle_view);
        backIcon = findViewById(R.id.video_ai_player_back);
        menuImage = findViewById(R.id.video_player_menu);
        menuLayout = findViewById(R.id.video_player_menu_layout);
        menuBackGround = findViewById(R.id.video_player_menu_bg);
        firstGuideIcon = findViewById(R.id.video_first_guide_img);
        suitableView = findViewById(R.id.video_player_suitable);
        noSuitableView = findViewById(R.id.video_player_no_suitable);
        reportView = findViewById(R.id.video_player_report);
    }

    private void initListener() {

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backClickEvent(v);
            }
        });
        // Each menu entry first hides the menu via hideMenuLayout before doing its own work.
        menuImage.setOnClickListener(this::menuClickEvent);
        menuBackGround.setOnClickListener(this::hideMenuLayout);
        suitableView.setOnClickListener(this::suitableClickEvent);
        noSuitableView.setOnClickListener(this::noSuitableClickEvent);
        reportView.setOnClickListener(this::reportClickEvent);
    }

    private void initData() {

        // Order matters: the guide check needs videoVo, the tasks must exist before
        // initRecycleView may trigger playback and requests, and the receiver is registered last.
        initFirstGuideIcon();
        initTask();
        initRecycleView();
        initReceiver();
    }

    /**
     * Task objects are created once and reused; their parameters (deliver id, page index) are
     * overwritten before each submission.
     */
    private void initTask() {
        setAIVideoUnreadTask = new SetAIVideoUnreadTask();
        aiVideoUserResumeInfoTask = new AIVideoUserResumeInfoTask(videoVo.deliverid);
        getAIVideoResumeListTask = new GetAIVideoResumeListTask();
        getAIVideoResumeListTask.setPageSize(adapter.getPageSize());
    }

    private void initReceiver() {

        // Callback receives the network type name and whether it is connected. When the dialog
        // rules say to warn and a video is actually playing, the warning is shown and playback
        // paused; a paused or absent player is left alone.
        netWorkStatusReceiver = new NetWorkStatusReceiver((network, isConnected) -> {

            if (VideoPlayerNetWorkStatusDialog.isShowDialog(network, isConnected)) {

                // 场景定义为播放器连续播放的时候
                if (playerVideoView != null && playerVideoView.isPlaying()) {
                    if (videoPlayerNetWorkStatusDialog == null) {
                        videoPlayerNetWorkStatusDialog = VideoPlayerNetWorkStatusDialog.getDialog(this, this::netWorkTipDialogClick);
                    }
                    if (videoPlayerNetWorkStatusDialog != null) {
                        videoPlayerNetWorkStatusDialog.show();
                        playerVideoView.pause();
                    }
                }
            }
            // Reconnecting to Wi-Fi only resumes if a network dialog was ever created, i.e.
            // playback was blocked earlier; it then dismisses it and resumes only while in the
            // foreground.
            if (isConnected && "WIFI".equals(network)) {
                // Wifi 连接，关闭之前的网络提醒并继续播放
                if (videoPlayerNetWorkStatusDialog != null) {

                    videoPlayerNetWorkStatusDialog.dismiss();
                    if (isAppInForeground) {
                        // 播放器存在且未播放时直接调 start，否则按当前位置重新播放
                        if (playerVideoView != null && !playerVideoView.isPlaying()) {
                            playerVideoView.start();
                        } else {
                            playVideoWithPosition(curPlayVideoIndex);
                        }
                    }
                }
            }
        });
        // Listens for the broad connectivity change broadcast; unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStatusReceiver, intentFilter);
    }

    private void initRecycleView() {
        // 1.构建 LinearLayoutManager
        linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // 是否可以纵向滑动由 canScroll 决定
                return canScroll;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // 2.构建 pagerSnapHelper
        if (canScroll) {
            // Snaps so exactly one full-height video settles on screen after each fling.
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(recyclerView);
            // 3.添加滚动监听
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // State kept across callbacks of this one listener; pageIndex holds a page to load
                // once scrolling stops, with DEFAULT meaning none pending.
                private static final int DEFAULT = Integer.MIN_VALUE;
                private int lastVisibleIndex = DEFAULT;
                private int firstVisibleIndex = DEFAULT;
                private Class firstVisibleClass = null;
                private Class lastVisibleClass = null;
                private int pageIndex = DEFAULT;
                private boolean mScrolled = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            Log.d(TAG, "滑动停止");
                            // 滑动停止后处理
                            if (mScrolled) {
                                mScrolled = false;
                                // 计算当前位置，切换播放器，播放视频
                                int index = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                                Log.e(TAG, "滑动停止 findFirstCompletelyVisibleItemPosition = " + index + " curPlayVideoIndex = " + curPlayVideoIndex);
                                // The pending page is cleared before requesting so the same idle
                                // event cannot request it twice; the request itself may still be
                                // dropped by the throttle.
                                if (pageIndex != DEFAULT) {
                                    int pageIndex = this.pageIndex;
                                    this.pageIndex = DEFAULT;
                                    // pageIndex 表示上/下面需要去新的数据页
                                    getMorePlayerVideoData(pageIndex);
                                }
                                // 需要切换页面去播放
                                if (index > 0 && index + 1 < linearLayoutManager.getItemCount() && index != curPlayVideoIndex) {
                                    if (index < curPlayVideoIndex) {
                                        // 滑向上一个视频
                                        ZCMTrace.trace(pageInfo(), "bjob_ai_interview_play_detail_scroll", "down");
                                    } else if (index > curPlayVideoIndex) {
                                        // 滑向下一个视频
                                        ZCMTrace.trace(pageInfo(), "bjob_ai_interview_play_detail_scroll", "up");
                                    }
                                    playVideoWithPosition(index);
                                }
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            Log.e(TAG, "正在拖拽");
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            Log.e(TAG, "惯性滑动中");
                            break;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Any vertical movement arms the idle handler; horizontal-only movement does
                    // not.
                    if (dy != 0) {
                        mScrolled = true;
                    }
                    int firstCompletelyIndex = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int firstIndex = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastIndex = linearLayoutManager.findLastVisibleItemPosition();
                    firstVisibleIndex = linearLayoutManager.findFirstVisibleItemPosition();
                    View firstVisibleItemView = linearLayoutManager.findViewByPosition(firstVisibleIndex);
                    // Reaching a loading holder at the top schedules the previous page; at the
                    // bottom the next page. If both are visible in one callback the bottom check
                    // runs last and wins.
                    if (firstVisibleItemView != null) {
                        firstVisibleClass = recyclerView.getChildViewHolder(firstVisibleItemView).getClass();
                        if (firstVisibleClass == AIVideoPlayerLoadingVideoHolder.class) {
                            pageIndex = adapter.getFirstPageIndex();
                        }
                    }
                    lastVisibleIndex = linearLayoutManager.findLastVisibleItemPosition();
                    View lastVisibleItemView = linearLayoutManager.findViewByPosition(lastVisibleIndex);
                    if (lastVisibleItemView != null) {
                        lastVisibleClass = recyclerView.getChildViewHolder(lastVisibleItemView).getClass();
                        if (lastVisibleClass == AIVideoPlayerLoadingVideoHolder.class) {
                            pageIndex = adapter.getNextPageIndex();
                        }
                    }
                    Log.e(TAG, "onScroll: " + dx + " " + dy + " " + firstCompletelyIndex + " " + lastCompletelyIndex + " " + firstIndex + " " + lastIndex);
                }
            });
        }
        // 4.跳转至指定位置
        if (canScroll && curPlayVideoIndex > 0) {
            // Jumps without animation so the starting video is the first item shown; the scroll
            // listener does not arm because no dy movement is reported as dragging.
            recyclerView.scrollToPosition(curPlayVideoIndex);
        }

        // Playback is posted so it runs after the list has laid out the target item;
        // findViewByPosition would return null before that. Otherwise the network warning is shown
        // and playback waits for netWorkTipDialogClick.
        if (!VideoPlayerNetWorkStatusDialog.isShowDialog(NetworkDetection.getNetworkType(Docker.getGlobalContext()), NetworkDetection.getIsNetworkConnected(Docker.getGlobalContext()))) {
            // 不需要提示 Dialog，直接播放视频
            recyclerView.post(() -> {
                playVideoWithPosition(curPlayVideoIndex);
            });
        } else if (videoPlayerNetWorkStatusDialog == null) {

            videoPlayerNetWorkStatusDialog = VideoPlayerNetWorkStatusDialog.getDialog(this, this::netWorkTipDialogClick);
            if (videoPlayerNetWorkStatusDialog != null) {
                videoPlayerNetWorkStatusDialog.show();
            }
        }
    }

    /**
     * Returns true when playback may proceed. When the network warrants a warning and a dialog can
     * be obtained, it shows the dialog and returns false; if getDialog returns null, playback is
     * allowed.
     */
    private boolean checkNetWorkStatus() {

        if (VideoPlayerNetWorkStatusDialog.isShowDialog(NetworkDetection.getNetworkType(Docker.getGlobalContext()), NetworkDetection.getIsNetworkConnected(Docker.getGlobalContext()))) {
            if (videoPlayerNetWorkStatusDialog == null) {
                videoPlayerNetWorkStatusDialog = VideoPlayerNetWorkStatusDialog.getDialog(this, this::netWorkTipDialogClick);
            }
            if (videoPlayerNetWorkStatusDialog != null) {
                videoPlayerNetWorkStatusDialog.show();
                return false;
            }
        }
        return true;
    }

    /**
     * Single callback sink for all video holders; routes their clicks and playback events back
     * into the activity's state (videoVo, curPlayVideoIndex, canScroll).
     */
    private class NormalVideoViewListener implements AIVideoPlayerNormalVideoHolder.ViewOnClickListener {


        @Override
        public void OnClickUserView(View view) {

            ZCMTrace.trace(pageInfo(), "bjob_ai_interview_play_detail_user_icon_click");
            userLayoutClick(view);
        }

        @Override
        public void OnClickQuestionView(View view) {
            bottomQuestionClickEvent(view);
        }

        @Override
        public void OnClickPlayerErrorView(View view, int position, String extraData) {

            // Retries the detail request for the deliver id the holder passes back as extraData.
            getAIVideoPlayerInfo(extraData);
        }

        @Override
        public void OnClickPlayerRepeatView(View view, int position, @Nullable AIVideoPlayerVo videoVo) {
        }

        @Override
        public void OnClickPlayerNextView(View view, int position, @Nullable AIVideoPlayerVo videoVo) {
            Log.d(TAG, "OnClickPlayerNextView: position = " + position + " currentPosition = " + curPlayVideoIndex);
            // Scrolls one list height, which with full-height items moves exactly one video;
            // playback is posted so it runs after the new item is laid out.
            recyclerView.scrollBy(0, recyclerView.getMeasuredHeight());
            recyclerView.post(() -> playVideoWithPosition(position + 1));
        }

        @Override
        public void OnClickPlayerBackView(View view, int position, @Nullable AIVideoPlayerVo videoVo) {

            backClickEvent(view);
        }

        @Override
        public void onPlayerCompletion(boolean isLastCompletelyVisibleItem, int position, @Nullable AIVideoPlayerVo videoVo) {
            Log.d(TAG, "onPlayerCompletion: position = " + position + " currentPosition = " + curPlayVideoIndex);
            // When the holder reports that flag and the adapter allows a next video, scrolling is
            // forced on and the list advances automatically; otherwise the suitability dialog
            // opens instead.
            if (isLastCompletelyVisibleItem) {
                if (adapter.canScrollNextVideo(position)) {
                    canScroll = true;
                    recyclerView.scrollBy(0, recyclerView.getMeasuredHeight());
                    recyclerView.post(() -> {
                        playVideoWithPosition(position + 1);
                    });
                }
            } else {
                // 打开选择面试是否合适
                openSuitableDialog(true, false);
            }
        }

        @Override
        public void playVideo(View view, int position, @Nullable AIVideoPlayerVo videoVo) {
            // The network check may show the warning dialog and block playback; a null player
            // means no video has been bound yet.
            if (checkNetWorkStatus() && playerVideoView != null) {
                // A view tagged PLAY_VIDEO_RESTART rewinds to the start before playing.
                if ("PLAY_VIDEO_RESTART".equals(view.getTag())) {
                    // 重播
                    playerVideoView.seekTo(0);
                }
                playerVideoView.start();
            }
        }

        @Override
        public void setRecyclerViewScroll(boolean canScroll) {
            // Disabling always applies; enabling is ignored while videoVo is null, for example
            // while the current video's details are still loading.
            if (!canScroll) {
                // 设置不需要滚动的时候直接设置
                AIVideoPlayerActivity.this.canScroll = canScroll;
            } else {
                // 需要滚动时，仅在当前视频信息存在时处理
                if (videoVo != null) {
                    AIVideoPlayerActivity.this.canScroll = canScroll;
                }
            }
        }

        @Override
        public void onPannelClick(List<String> list, List<String> rejectedlist, boolean isCanUse) {
            // Both tag lists must be non-empty; the four-argument openSuitableDialog repeats the
            // same check.
            if (!list.isEmpty() && !rejectedlist.isEmpty()) {
                openSuitableDialog(isCanUse, false, list, rejectedlist);
            }
        }
    }

    /**
     * Moves playback to the holder at position, which must already be laid out. If its data is
     * still a String id, videoVo is cleared and details are fetched; the response handler calls
     * back here once the id matches curDeliverId. Otherwise the previous player is stopped, the
     * new one started, the video marked read, and neighbouring details and the next page
     * preloaded.
     */
    private void playVideoWithPosition(int position) {

        Log.d(TAG, "playVideoWithPosition: position = " + position);

        // With scrolling enabled, position 0 is not a video and negative values (including the
        // Integer.MIN_VALUE sentinel) are invalid.
        if (canScroll && position < 1) return;

        // Returns null for items not currently laid out, e.g. before a posted scroll has
        // completed.
        View view = linearLayoutManager.findViewByPosition(position);
        if (view == null) {
            Logger.e(TAG, "playVideoWithPosition view == null, position=" + position);
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);

        if (viewHolder instanceof AIVideoPlayerNormalVideoHolder) {
            AIVideoPlayerNormalVideoHolder holder = (AIVideoPlayerNormalVideoHolder) viewHolder;
            if (holder.getData() != null) {
                normalVideoHolder = holder;
                curPlayVideoIndex = position;

                // Clearing videoVo disables menu actions, reporting and scroll re-enabling until
                // the details arrive.
                if (holder.getData() instanceof String) {
                    // 等待回调，当前适配器的视频数据为 String
                    videoVo = null;
                    curDeliverId = (String) holder.getData();
                    getAIVideoPlayerInfo(curDeliverId);
                    Log.e(TAG, "playVideoWithPosition: aiwPlayerVideoView is loading, id = " + curDeliverId);
                } else {
                    // curPlayVideoIndex and normalVideoHolder were already updated above, so later
                    // lookups refer to this video even if playback does not start.
                    videoVo = (AIVideoPlayerVo) this.normalVideoHolder.getData();
                    curDeliverId = this.normalVideoHolder.getCurrentDeliverId();
                    setAIVideoUnread(curDeliverId);
                    holder.setHasNextVideo(adapter.canScrollNextVideo(position));
                    AIWPlayerVideoView aiwPlayerVideoView = holder.getMwPlayerVideoView();
                    if (aiwPlayerVideoView != null) {
                        // Stopping the previous player keeps at most one video playing when
                        // recycled holders each own a player.
                        if (playerVideoView != null && playerVideoView != aiwPlayerVideoView) {
                            playerVideoView.pause(false);
                            playerVideoView.stop();
                        }
                        playerVideoView = aiwPlayerVideoView;
                        // If the network dialog blocks here, playback later resumes through
                        // netWorkTipDialogClick or the Wi-Fi callback.
                        if (checkNetWorkStatus()) {
                            playerVideoView.start();
                        }
                        // Resets the holder's completion flag so the end-of-video UI does not
                        // carry over to this playback.
                        holder.setCompletion(false);
                        videoLifeCyclePresenter.setMwPlayerVideoView(playerVideoView);
                        Log.e(TAG, "playVideoWithPosition: aiwPlayerVideoView position = " + curPlayVideoIndex + " start~!");
                    } else {
                        Log.e(TAG, "playVideoWithPosition: aiwPlayerVideoView is null~!");
                    }
                }
            } else {
                Log.e(TAG, "playVideoWithPosition: aiwPlayerVideoView data is null ~!");
            }

            // Runs whenever the holder has a normal type, even when its data was null.
            preLoadVideoDetailInfo(curPlayVideoIndex);
        } else {
            Logger.e(TAG, "playVideoWithPosition viewHolder isn't AIVideoPlayerNormalVideoHolder, curPlayVideoIndex = " + curPlayVideoIndex);
        }

        // Runs for every call, including ones where no holder was found.
        preLoadVideoListInfo();
    }

    /**
     * 预加载下一页的列表信息
     */
    private void preLoadVideoListInfo() {

        // Only fires when the playing video's page is the last one loaded, i.e. its pageIndex + 1
        // equals the adapter's next page. Example: video from page 3 and next page 4 triggers a
        // silent request for page 4.
        if (canScroll && videoVo != null && adapter.hasNextPageIndex() && videoVo.pageIndex + 1 == adapter.getNextPageIndex()) {
            // 静默预加载下一页的 id 列表
            getMorePlayerVideoData(adapter.getNextPageIndex(), true);
        }
    }

    /**
     * 预加载前后各 2 个视频的详情信息
     */
    private void preLoadVideoDetailInfo(int position) {

        Log.d(TAG, "preLoadVideoDetailInfo: curPlayVideoIndex = " + position);
        // Without scrolling only one video exists, so there are no neighbours to preload.
        if (!canScroll) return;
        // Only ids still stored as String are requested; entries already holding AIVideoPlayerVo
        // are loaded. getAIVideoPlayerInfo also drops ids already in flight.
        if (adapter.getData().size() > (position + 1) && adapter.getData().get(position + 1) instanceof String) {
            getAIVideoPlayerInfo((String) adapter.getData().get(position + 1));
        }
        if (adapter.getData().size() > (position + 2) && adapter.getData().get(position + 2) instanceof String) {
            getAIVideoPlayerInfo((String) adapter.getData().get(position + 2));
        }
        // The > 0 bound keeps position 0, the non-video item, out of preloading. Example: position
        // 2 preloads 3, 4 and 1 but not 0.
        if ((position - 1) > 0 && adapter.getData().get(position - 1) instanceof String) {
            getAIVideoPlayerInfo((String) adapter.getData().get(position - 1));
        }
        if ((position - 2) > 0 && adapter.getData().get(position - 2) instanceof String) {
            getAIVideoPlayerInfo((String) adapter.getData().get(position - 2));
        }
    }

    /**
     * 获取上一页或者下一页的视频列表
     *
     * @param pageIndex 页码
     */
    private void getMorePlayerVideoData(int pageIndex) {
        getMorePlayerVideoData(pageIndex, false);
    }


    /**
     * 获取上一页或者下一页的视频列表
     *
     * @param pageIndex 页码
     * @param isSilent  是否是静默加载，是就不提示空页面
     */
    private void getMorePlayerVideoData(int pageIndex, boolean isSilent) {
        // 频繁调用接口策略（一次滑动事件中可能出现多次调用 getMorePlayerVideoData 的情况）
        Log.d(TAG, "getMorePlayerVideoData: " + pageIndex + "  " + loadingList + "  " + System.currentTimeMillis() + "  " + loadingListTime);
        // Throttle: a request is sent only if none is in flight and at least 6 000 ms passed since
        // the last send. Example: sent at t = 0 and finished at t = 1 s, a call at t = 4 s is
        // dropped, one at t = 6.5 s goes through. Dropped calls are not retried.
        if (!loadingList && System.currentTimeMillis() - loadingListTime >= 6_000) {
            Log.d(TAG, "getMorePlayerVideoData: " + pageIndex);
            loadingList = true;
            // The time is stamped at send, so the 6-second window counts from the request, not
            // from its completion.
            loadingListTime = System.currentTimeMillis();
            getAIVideoResumeListTask.setPageIndex(pageIndex);
            addSubscription(submitForObservable(getAIVideoResumeListTask).subscribe(new SimpleSubscriber<AIVideoListResultVo>() {
                @Override
                public void onNext(AIVideoListResultVo aiVideoListResultVo) {
                    super.onNext(aiVideoListResultVo);
                    // A non-empty page is merged; an empty or null page only shows the end-of-list
                    // notice for non-silent loads.
                    if (aiVideoListResultVo != null && aiVideoListResultVo.getList() != null && !aiVideoListResultVo.getList().isEmpty()) {
                        Pair<Integer, String> firstVideoPair = adapter.getFirstResumeVideoData();
                        // If the requested page is the first loaded page and its first entry is
                        // already the list's first video, nothing earlier exists, so the user is
                        // told there is no previous candidate and nothing is added.
                        if (pageIndex == firstVideoPair.first && firstVideoPair.second.equals(aiVideoListResultVo.getList().get(0).getDeliverid())) {
                            // 返回的首条即为当前列表的首个视频，没有更早的数据
                            IMCustomToast.show(Docker.getGlobalContext(), "当前暂无上一位求职者的面试视频");
                            return;
                        }
                        // Collects ids up to, but not including, the list's current first video.
                        // Example: page 2 returning [x, y, a] with a first gives [x, y]. For any
                        // other page every id is taken.
                        List<String> deliverIdList = new ArrayList<>();
                        for (AIVideoResumeItemVo resumeItemVo : aiVideoListResultVo.getList()) {
                            if (pageIndex == firstVideoPair.first && firstVideoPair.second.equals(resumeItemVo.getDeliverid())) {
                                // 遇到当前列表的首个视频后停止
                                break;
                            }
                            deliverIdList.add(resumeItemVo.getDeliverid());
                        }
                        adapter.addResumeDeliverIdList(pageIndex, deliverIdList);
                        preLoadVideoDetailInfo(curPlayVideoIndex);
                    } else if (!isSilent && adapter.hasNextPageIndex()) {
                        adapter.removewBottomLoadView();
                        IMCustomToast.show(Docker.getGlobalContext(), "当前暂无下一位求职者的面试视频");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Clearing the flag on both error and completion lets the next request through
                    // once the time window also allows it.
                    loadingList = false;
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    loadingList = false;
                }
            }));

        }
    }

    /**
     * A null view finishes the page; otherwise playback resumes on the existing player or, if none
     * is bound yet, at curPlayVideoIndex.
     */
    private void netWorkTipDialogClick(View view) {
        if (view == null) {
            finish();
        } else {
            if (playerVideoView != null) {
                playerVideoView.start();
            } else {
                playVideoWithPosition(curPlayVideoIndex);
            }
        }
    }

    private void menuClickEvent(View v) {
        // Opening the menu also hides the first-run guide so the two do not overlap.
        if (menuLayout.getVisibility() == View.GONE) {
            firstGuideIcon.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            menuBackGround.setVisibility(View.VISIBLE);
            ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_player_more_btn_cilck");
        } else {
            hideMenuLayout(v);
        }

    }

    private void initFirstGuideIcon() {
        // The guide is skipped when the video is already marked suitable/unsuitable (1 or 2) or
        // reported (jbstate 1).
        if (videoVo == null || 2 == videoVo.suitablestate || 1 == videoVo.suitablestate || 1 == videoVo.jbstate) {
            return;
        }
        // The preference starts false and is set true on first display, so the guide appears at
        // most once per user store.
        boolean needShowFirstGuide = SpManager.getUserSp().getBoolean(JobSharedKey.JOB_AI_VIDEO_GUIDE_NEED_SHOW, false);
        if (!needShowFirstGuide) {
            firstGuideIcon.setVisibility(View.VISIBLE);
            SpManager.getUserSp().setBoolean(JobSharedKey.JOB_AI_VIDEO_GUIDE_NEED_SHOW, true);
            // 5秒后自动隐藏
            firstGuideIcon.postDelayed(() -> {
                firstGuideIcon.setVisibility(View.GONE);
            }, DISMISS_FIRST_GUIDE_VIEW_INTERVAL);
        }
    }

    private void suitableClickEvent(View v) {
        ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_player_more_suit_cilck");
        hideMenuLayout(v);
        openSuitableDialog(true, false);
    }

    private void noSuitableClickEvent(View v) {
        ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_player_more_notsuit_cilck");
        hideMenuLayout(v);
        openSuitableDialog(false, false);
    }

    /**
     * Sends the mark for the current video; type is 1 for suitable and 2 for unsuitable as chosen
     * in sendReportOnClick, and tags come from the dialog.
     */
    private void setSuitableVideo(boolean isCloseActivity, int type, List<String> tags) {
        if (videoVo == null) {
            return;
        }
        // A video can be marked only once; both states count as marked.
        if (2 == videoVo.suitablestate || 1 == videoVo.suitablestate) {
            showMsg("不可重复标记", IMCustomToast.TYPE_ALERT);
            return;
        }
        // The deliver id is read from videoVo when the request is built; if videoVo changes before
        // the response, later updates go to the new object.
        addSubscription(submitForObservable(new AIVideoSetSuitableTask(videoVo.deliverid, type, tags)).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                if (result) {
                    // 设置成功
                    if (aiVideoSetSuitableDialog != null) {
                        aiVideoSetSuitableDialog.dismiss();
                    }
                    // Updating the local object first lets the card, the posted event and the
                    // right-side panel all see the new state.
                    videoVo.suitablestate = type;
                    // 同步卡片中的样式
                    AIVideoPlayerNormalVideoHolder normalVideoHolder = getCurrentNormalHolder(curPlayVideoIndex);
                    if (normalVideoHolder != null) {
                        normalVideoHolder.onVideoSuitChoice(type);
                    }
                    // Bus event with the updated object so other screens can refresh that item.
                    SimpleEvent<AIVideoPlayerVo> simpleEvent = new SimpleEvent<>("resume_ai_video_list_refresh_item", videoVo);
                    RxBus.getInstance().postEvent(simpleEvent);
                    if (AIVideoPlayerActivity.this.normalVideoHolder != null) {
                        AIVideoPlayerActivity.this.normalVideoHolder.initShowRightState(videoVo);
                    }
                    // When marking was started from the back button, a successful mark also closes
                    // the page.
                    if (isCloseActivity) {
                        finish();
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

    private void hideMenuLayout(View view) {
        menuLayout.setVisibility(View.GONE);
        menuBackGround.setVisibility(View.GONE);
    }

    private void reportClickEvent(View v) {
        hideMenuLayout(v);
        if (videoVo == null) {
            return;
        }
        // A video can be reported only once; jbstate 1 means already reported.
        if (1 == videoVo.jbstate) {
            showMsg("不可重复举报~", IMCustomToast.TYPE_ALERT);
            return;
        }
        // No report reasons available means the dialog is not shown, without any message.
        if (videoVo.jbinfo.isEmpty()) {
            return;
        }
        AIVideoReportDialog aiVideoReportDialog = new AIVideoReportDialog(this, R.style.video_dialog_goku);
        aiVideoReportDialog.setCanceledOnTouchOutside(true);
        // Tags are filled in after show, following the order the code uses.
        aiVideoReportDialog.show();
        aiVideoReportDialog.initTagData(videoVo.jbinfo);
        aiVideoReportDialog.setReportNextListener(new AIVideoReportDialog.ReportNextListener() {
            @Override
            public void reportCheckListOnClick(String reportKey, String reportContent) {
                // An empty reason is rejected locally and the request is never sent.
                if (StringUtils.isEmpty(reportContent)) {
                    showMsg("未选择举报原因，提交失败", IMCustomToast.TYPE_ALERT);
                    return;
                }
                setReportVideo(aiVideoReportDialog, videoVo.deliverid, reportKey, reportContent);
            }
        });
    }


    private void bottomQuestionClickEvent(View v) {
        ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_player_check_question_click");
        // Needs loaded details with at least one question; otherwise nothing opens.
        if (videoVo == null || videoVo.question.isEmpty()) {
            return;
        }
        // The dialog is created once and reused, refreshed with the current video's data each
        // time.
        if (aiVideoQuestionDialog == null) {
            aiVideoQuestionDialog = new AIVideoQuestionDialog(this, R.style.video_dialog_goku);
            aiVideoQuestionDialog.setCanceledOnTouchOutside(true);
        }

        aiVideoQuestionDialog.setRecyclerData(videoVo);
        aiVideoQuestionDialog.show();
    }

    private void setReportVideo(AIVideoReportDialog aiVideoReportDialog, String deliver, String tags, String content) {
        if (aiVideoReportDialog == null) {
            return;
        }
        // Reports the given deliver id; on success the local report state and the right-side panel
        // are updated.
        addSubscription(submitForObservable(new AIVideoReportTask(deliver, tags, content)).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                if (result) {
                    // The dialog is closed only on success here; errors close it in onError.
                    aiVideoReportDialog.dismiss();
                    if (videoVo != null) {
                        videoVo.jbstate = 1;
                        if (normalVideoHolder != null) {
                            normalVideoHolder.initShowRightState(videoVo);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
                // On failure the error is shown and the dialog closed, so the user must reopen it
                // to retry.
                aiVideoReportDialog.dismiss();
            }
        }));
    }

    /**
     * 获取视频详情信息
     */
    private void getAIVideoPlayerInfo(String deliverId) {
        Log.d(TAG, "getAIVideoPlayerInfo: " + deliverId);
        // Empty ids are ignored, which also covers positions whose data is an empty String.
        if (TextUtils.isEmpty(deliverId)) {
            Log.d(TAG, "getAIVideoPlayerInfo: deliverId is empty~!");
            return;
        }
        // One request per id at a time; preloading and playback often ask for the same neighbour.
        if (loadingDeliverIdSet.contains(deliverId)) {
            Log.d(TAG, "getAIVideoPlayerInfo: deliverId = " + deliverId + " is loading~!");
            return;
        }
        // The id stays in the set until onError or onCompleted removes it.
        loadingDeliverIdSet.add(deliverId);
        addSubscription(submitForObservable(new GetAIVideoPlayerTask(deliverId)).subscribe(new SimpleSubscriber<AIVideoPlayerVo>() {
            @Override
            public void onNext(AIVideoPlayerVo videoVo) {
                super.onNext(videoVo);
                Log.d(TAG, "getAIVideoPlayerInfo: deliverId = " + deliverId + " " + (videoVo != null));
                if (videoVo != null) {
                    adapter.setVideodata(videoVo);
                    // Restarts playback only if this response is for the video the user is
                    // currently on; preloaded neighbours are only stored in the adapter.
                    if (!TextUtils.isEmpty(curDeliverId) && curDeliverId.equals(videoVo.deliverid)) {
                        recyclerView.post(() -> {
                            playVideoWithPosition(curPlayVideoIndex);
                        });
                    }
                } else {
                    // 标记为加载失败
                    adapter.setVideodata(deliverId, "aiinter.getvideo.ERROR.DATA");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The adapter stores the error marker for that id, which the holder can use to
                // show its retry view.
                adapter.setVideodata(deliverId, "aiinter.getvideo.ERROR.DATA");
                loadingDeliverIdSet.remove(deliverId);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Removing on completion lets the id be requested again later, e.g. after an
                // error-view retry.
                loadingDeliverIdSet.remove(deliverId);
            }
        }));
    }


    /**
     * Marks the given video as read on the server and then posts a bus event carrying videoVo as
     * it is when the response arrives.
     */
    public void setAIVideoUnread(String deliverId) {

        // One shared task instance; its deliver id is overwritten before each submission.
        setAIVideoUnreadTask.setDeliverId(deliverId);
        addSubscription(submitForObservable(setAIVideoUnreadTask).subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                super.onNext(wrapper02);
                SimpleEvent<AIVideoPlayerVo> simpleEvent = new SimpleEvent<>("resume_ai_video_list_unread_refresh", videoVo);
                RxBus.getInstance().postEvent(simpleEvent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }


    private void backClickEvent(View v) {
        // Back first goes to the current holder; checkLarge returning true means the holder
        // handled it.
        AIVideoPlayerNormalVideoHolder normalVideoHolder = getCurrentNormalHolder(curPlayVideoIndex);
        if (normalVideoHolder != null && normalVideoHolder.checkLarge()) {
            // holder 已处理返回事件
        } else if (videoVo == null || 1 == videoVo.suitablestate || 2 == videoVo.suitablestate) {
            finish();
        } else {
            if (aiVideoSetSuitableDialog != null && aiVideoSetSuitableDialog.isShowing()) {
                return;
            } else {
                openSuitableDialog(true, true);
            }
        }
    }

    private void userLayoutClick(View v) {
        if (videoVo == null) {
            return;
        }
        // 每次使用当前视频的 deliverid
        aiVideoUserResumeInfoTask.setDeliverid(videoVo.deliverid);
        addSubscription(submitForObservable(aiVideoUserResumeInfoTask).subscribe(new SimpleSubscriber<AIVideoUserResumeInfoTask.Result>() {

            @Override
            public void onNext(AIVideoUserResumeInfoTask.Result result) {
                super.onNext(result);
                if (result == null) {
                    showErrormsg();
                    return;
                }
                if (!result.resumeSkip) {
                    showFailTip(result.alertMsg);
                } else {
                    CommonWebViewActivity.startActivity(AIVideoPlayerActivity.this, result.skipTitle, result.skipUrl);
                    ZCMTrace.trace(pageInfo(), "bjob_ai_interview_play_detail_user_icon_click_resume");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    private boolean isShowDialog() {
        return videoPlayerNetWorkStatusDialog != null && videoPlayerNetWorkStatusDialog.isShowing();
    }

    /**
     * Playback resumes only when no network dialog is showing and the network check passes; the
     * check itself may show the dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isAppInForeground = true;
        if (!isShowDialog() && checkNetWorkStatus()) {
            videoLifeCyclePresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before pausing so the Wi-Fi callback will not restart playback in the
        // background.
        isAppInForeground = false;
        videoLifeCyclePresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoLifeCyclePresenter.onDestory();
        // The receiver is null when onCreate returned early, so it is unregistered only if it was
        // registered.
        if (netWorkStatusReceiver != null) {
            unregisterReceiver(netWorkStatusReceiver);
        }
    }

    /**
     * 带分页信息启动播放页
     */
    public static void startActivity(Context context, AIVideoPlayerVo data, int pageIndex, int pageSize) {
        // Writes the page info into the passed object before serializing it; a pageIndex above 0
        // enables swiping on the player page.
        data.pageIndex = pageIndex;
        data.pageSize = pageSize;
        startActivity(context, data);
    }

    /**
     * 启动播放页
     */
    public static void startActivity(Context context, AIVideoPlayerVo data) {
        // Null context or data silently does nothing.
        if (context != null && data != null) {
            Intent intent = new Intent(context, AIVideoPlayerActivity.class);
            intent.putExtra(DATA_KEY, data);
            context.startActivity(intent);
        }
    }

    private void SuitDialogPrepare() {
        if (!checkActivity()) {
            return;
        }
        // A new dialog replaces any earlier one on every call, so listeners and tags always belong
        // to the latest opening.
        aiVideoSetSuitableDialog = new AIVideoSetSuitableDialog(this, R.style.video_dialog_goku);
        aiVideoSetSuitableDialog.setCanceledOnTouchOutside(true);
    }

    private boolean checkActivity() {
        return !isFinishing() && !isDestroyed();
    }

    // 使用传入的标签列表打开合适/不合适弹窗
    private void openSuitableDialog(boolean isSuitable, boolean isCloseActivity, List<String> selectTagList, List<String> unSelectTagList) {
        // Prevents stacking a second dialog while one is already visible.
        if (aiVideoSetSuitableDialog != null && aiVideoSetSuitableDialog.isShowing()) {
            return;
        }
        // Must run before the null/empty checks so aiVideoSetSuitableDialog is non-null below; if
        // the activity is finishing it is not created and the following check returns.
        SuitDialogPrepare();
        if (!checkActivity() || selectTagList == null || selectTagList.isEmpty() || unSelectTagList == null || unSelectTagList.isEmpty()) {
            return;
        }
        aiVideoSetSuitableDialog.isSuitable(isSuitable);
        aiVideoSetSuitableDialog.addTagRes(selectTagList, unSelectTagList);
        aiVideoSetSuitableDialog.show();
        // Close restores the holder's controls and, for the back-button flow, finishes the page;
        // the two check callbacks only trace; sendReportOnClick submits the mark.
        aiVideoSetSuitableDialog.setSuitableNextListener(new AIVideoSetSuitableDialog.SuitableNextListener() {
            @Override
            public void onDialogClose() {
                AIVideoPlayerNormalVideoHolder holder = getCurrentNormalHolder(curPlayVideoIndex);
                if (holder != null) {
                    // 关闭选择窗口，恢复相应控制组件
                    holder.hideControlWidgets(false);
                }
                if (isCloseActivity && checkActivity()) {
                    finish();
                }
            }

            @Override
            public void noSuitableCheckOnClick() {
                if (!checkActivity()) {
                    return;
                }
                if (isCloseActivity) {
                    ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_player_backbtn_mark_notsuit_click");
                } else {
                    ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_player_play_finish_mark_notsuit_click");
                }
            }

            @Override
            public void suitableCheckOnClick() {
                if (!checkActivity()) {
                    return;
                }
                if (isCloseActivity) {
                    ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_player_backbtn_mark_suit_click");
                } else {
                    ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_player_play_finish_mark_suit_click");
                }
            }

            @Override
            public void sendReportOnClick(boolean isSuitable, List<String> tagList) {
                // Maps the dialog's choice to the server type: true gives 1 (suitable), false
                // gives 2 (unsuitable).
                setSuitableVideo(isCloseActivity, isSuitable ? 1 : 2, tagList);
            }
        });
        // Controls are hidden while the dialog is open and restored in onDialogClose.
        AIVideoPlayerNormalVideoHolder holder = getCurrentNormalHolder(curPlayVideoIndex);
        if (holder != null) {
            // 拉起选择窗口，隐藏相应控制组件
            holder.hideControlWidgets(true);
        }
    }

    // 使用当前视频的标签列表打开合适/不合适弹窗
    public void openSuitableDialog(boolean isSuitable, boolean isCloseActivity) {
        if (!checkActivity()) {
            return;
        }
        // Without loaded details there are no tag lists to show.
        if (videoVo == null) {
            return;
        }
        // Already marked videos get a toast instead of the dialog.
        if (isMarked(videoVo)) {
            return;
        }

        openSuitableDialog(isSuitable, isCloseActivity, videoVo.suitTagList, videoVo.unsuitTagList);
    }


    /**
     * Returns true and shows a toast when the state is 1 or 2; a null object counts as unmarked.
     */
    private boolean isMarked(AIVideoPlayerVo vo) {
        if (vo == null) {
            return false;
        }
        if (1 == vo.suitablestate || 2 == vo.suitablestate) {
            IMCustomToast.showFail(this, "已经标记过了哦");
            return true;
        } else {
            return false;
        }
    }

    public AIVideoPlayerNormalVideoHolder getCurrentNormalHolder(int position) {

        // Same position rule as playVideoWithPosition: with scrolling, position 0 and below have
        // no video holder.
        if (canScroll && position < 1) return null;

        // Returns null when the item is not laid out or is not a normal video holder, so callers
        // must check for null.
        View view = linearLayoutManager.findViewByPosition(position);
        if (view == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder instanceof AIVideoPlayerNormalVideoHolder) {
            return (AIVideoPlayerNormalVideoHolder) viewHolder;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back is routed to backClickEvent only when no fragment is on the back stack, so the
        // suitability prompt can intercept leaving the page.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            backClickEvent(null);
        }
    }
}
