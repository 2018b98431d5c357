/*
 * Binds one item of a video list, which is either a video record or a marker string that shows the
 * player's error view. For a video it fills in the user info, the suitability and report badges,
 * the question line and the player. The holder passes itself as listener to an AIVideoPlayerHandle
 * and posts MSG_UPDATE and MSG_COMPLETION to it. updateView then moves the time label, the 0–1000
 * progress bar, the next-video tip and the current question line. A question button switches
 * between a full-size player and a draggable small window with a dialogue list, using shared flags
 * such as isLargeVideo, isLargeBtn, marked and the recorded side-button visibility. Suitability
 * taps and player events go to the owner through ViewOnClickListener.
 */
package com.dortefen.bangjob.common.im.view.video;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;
import com.dortefen.client.module.video.listener.PlayerVideoErrorLayoutStatusListener;
import com.dortefen.client.module.video.listener.PlayerVideoNextLayoutStatusListener;
import com.dortefen.client.module.video.view.helper.AIVideoPlayerHelper;
import com.dortefen.client.module.video.view.holder.AIVideoPlayerHandle;
import com.dortefen.client.module.video.view.widget.AIFloatLayout;
import com.dortefen.client.module.video.view.widget.AIScrollLinearLayout;
import com.dortefen.client.module.video.view.widget.AIVideoSuitablePannelView;
import com.dortefen.client.module.video.vo.AIVideoLrc;
import com.dortefen.client.module.video.vo.AIVideoLrcDialogue;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;
import com.dortefen.client.module.video.vo.VideoModule;
import com.dortefen.wplayer.player.IMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The holder is also the ProgressBarChangeListener of its own AIVideoPlayerHandle. onBind creates
 * a new handle for each video it binds.
 */
public class AIVideoPlayerStrategyVideoHolder extends BaseViewHolder<Object> implements AIVideoPlayerHandle.ProgressBarChangeListener {

    private static final String TAG = "AINormalVideoHolder";

    private ViewOnClickListener viewOnClickListener;
    /**
     * Marker value: when onBind receives a String equal to this, the player's error view is shown
     * instead of binding a video. Any other string is only logged.
     */
    public static final String ERROR_DATA = "aiinter.getvideo.ERROR.DATA";
    /**
     * Records whether the question line was open, so hideDialogueView can reopen it after the
     * small window has hidden it.
     */
    private boolean isQaLayoutShow = false;

    // 用户信息布局
    private ViewGroup userLayout;
    private ViewGroup layoutUserInfo;
    private SimpleDraweeView userIcon;
    private TextView userName;
    private TextView userPosition;

    // 问答布局
    private ImageView upArrow;
    private View qa_layout;
    private TextView txt_qa_label;
    private TextView txt_qa;

    // 右上角标识布局
    private View suitableContainer;
    private TextView video_suitable_state_tv;
    private ImageView video_suitable_state_iv;
    private View reportContainer;

    // 视频播放主体部分
    private AIStrategyWPlayerView mwPlayerVideoView;
    private View videoPlayerOverLay;
    private AIFloatLayout layoutDragParent;
    private View layout_drag;

    // 进度条
    private MHorizontalProgressBar horizontalProgress;
    private IMView mProgressHintView;
    private TextView timeTV;
    private View btnCloseLrcBtn;

    // 视频上的标题和问答按钮
    private View questionBottomView;
    private TextView titleName;
    private IMImageView scrollUpTipView;

    // 视频底部的整个进度条总容器
    private IMRelativeLayout mBottomProgressContainer;

    //适合\不适合面板的隐藏、显示动画
    private Animation animOut;
    private Animation animIn;

    //问题按钮是否为完整展开状态
    private boolean isLargeBtn = true;
    //视频是否为大窗（非小窗）状态
    private boolean isLargeVideo = true;
    //动画锁
    private boolean animLock = false;

    /**
     * True when the bound video's suitablestate is 1 or 2, that is, already judged. It is
     * recomputed in initShowRightState and onCompletion, and it decides whether the panel, the
     * side button or the state badge appear.
     */
    boolean marked;

    /**
     * Set when playback finishes. It stops the MSG_UPDATE chain in updateView and turns a drag on
     * the bar into a snap-back. Replay, start and the next seek completion clear it.
     */
    private boolean isCompletion = false;

    private boolean hasUpdateDots = false;
    /**
     * Set by the owner. It allows the scroll-up tip in the last five seconds and is passed to
     * showNextRepeatView.
     */
    private boolean hasNextVideo = false;

    private AIVideoPlayerHandle handler;
    private AIStrategyVideoPlayerLrcHolder videoPlayerLrcHolder;

    private AIVideoPlayerVo video;

    /**
     * Adapter position from the latest onBind, sent with the listener callbacks.
     */
    private int currentPosition;

    /**
     * Taken from the last AIVideoPlayerVo bound. Binding a String leaves it unchanged.
     */
    private String currentDeliverId;

    public String getCurrentDeliverId() {
        return currentDeliverId;
    }

    @Override
    public void updateView() {
        // totalTime holds the current playback position in milliseconds. Both values are divided
        // down to whole seconds for the label.
        long totalTime = mwPlayerVideoView.getCurrentTime();
        long durationTime = mwPlayerVideoView.getDurationTime();
        String currentTime = AIVideoPlayerHelper.getShowProgressCurrentText(totalTime / 1000);
        String durationTimeStr = AIVideoPlayerHelper.getShowProgressText(durationTime / 1000);

        timeTV.setText(String.format("%s/%s", currentTime, durationTimeStr));
        // Progress is per mille of the duration, matching setMax(1000) in initVideoView. For
        // example, 30 000 ms of 120 000 ms gives 250. The same value goes to the owner.
        int progress = (int) (1000 * totalTime * 1.0 / durationTime);
        horizontalProgress.changeProgress(progress);
        viewOnClickListener.updatePlayProgress(progress);

        if (mwPlayerVideoView.getwPlayerVideoView().isPlaying() && !isCompletion) {
            // MSG_UPDATE is posted again every 100 ms only while the player is playing and not
            // completed. Pausing or reaching the end stops the refresh chain. onPrepared sends the
            // same message to restart it.
            handler.sendEmptyMessageDelayed(AIVideoPlayerHandle.MSG_UPDATE, 100);
        }

        // The tip needs a next video and at most 5000 ms remaining. For example, 116 000 of 120
        // 000 ms leaves 4000. It is shown only in the large layout. In the small window its
        // visibility is left unchanged while the condition holds.
        if(hasNextVideo && (durationTime - totalTime) <= 5 * 1000){
            if(isLargeVideo) {
                scrollUpTipView.setVisibility(View.VISIBLE);
            }
        }
        else{
            scrollUpTipView.setVisibility(View.GONE);
        }
        // Runs on each refresh so the question label follows playback.
        updateQAProgress();
    }

    @Override
    public void completionCurrentTime() {
        if (mwPlayerVideoView == null) {
            return;
        }
        long durationTime = mwPlayerVideoView.getDurationTime();
        long sec = durationTime / 1000;
        String currentTime = AIVideoPlayerHelper.getShowProgressCurrentText(sec);
        String durationTimeStr = AIVideoPlayerHelper.getShowProgressText(sec);
        timeTV.setText(String.format("%s/%s", currentTime, durationTimeStr));
        if (horizontalProgress != null) {
            int pro = (int) (1000 * durationTime * 1.0 / durationTime);
            horizontalProgress.changeProgress(pro);
            Logger.d(TAG, "completionCurrentTime设置底部的progress" + pro);
        }
    }

    /**
     * Callbacks from the holder to its owner. User taps and player events are forwarded here, most
     * with the adapter position and the bound video.
     */
    public interface ViewOnClickListener {
        void OnClickUserView(View v);

        void OnClickQuestionView(View v);

        void OnClickPlayerErrorView(View v, int position, String deliverid);

        void OnClickPlayerNextView(View v, int position, AIVideoPlayerVo video);

        void OnClickPlayerBackView(View v, int position, AIVideoPlayerVo video);

        void OnClickPlayerRepeatView(View v, int position, AIVideoPlayerVo video);

        void updatePlayProgress(int position);

        void playVideo(View v, int position, AIVideoPlayerVo video);

        void onPlayerPause();

        void onPlayerPrepare();

        void setPlayVideoView();

        void onPannelClick(List<String> suitTagList, List<String> unsuitTagList, boolean isSuit);

        void onPlayerCompletion(boolean isSuit, int position, AIVideoPlayerVo video);

        void setRecyclerViewScroll(boolean isScroll);
    }

    /**
     * Looks up all views once. animMap supplies the panel animations under the keys anim_in and
     * anim_out. With a null or empty map both stay null, and the side button and close button then
     * do nothing.
     */
    public AIVideoPlayerStrategyVideoHolder(View itemView, ViewOnClickListener viewOnClickListener, Map<String, Animation> animMap) {
        super(itemView);
        Logger.d(TAG, "构造   " + this.hashCode());

        this.viewOnClickListener = viewOnClickListener;

        if (null != animMap && animMap.size() > 0) {
            this.animIn = animMap.get("anim_in");
            this.animOut = animMap.get("anim_out");
        }
        userLayout = (ViewGroup) itemView.findViewById(R.id.user_layout);
        layoutUserInfo = (ViewGroup) itemView.findViewById(R.id.layout_user_info);
        userIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        userName = (TextView) itemView.findViewById(R.id.user_name);
        userPosition = (TextView) itemView.findViewById(R.id.user_job_name);

        upArrow = (ImageView) itemView.findViewById(R.id.up_arrow);
        qa_layout = itemView.findViewById(R.id.qa_layout);
        txt_qa_label = (TextView) itemView.findViewById(R.id.txt_qa_label);
        txt_qa = (TextView) itemView.findViewById(R.id.txt_qa);

        suitableContainer = findViewById(R.id.video_suitable_state_container);
        video_suitable_state_tv = (TextView) findViewById(R.id.video_suitable_state_tv);
        video_suitable_state_iv = (ImageView) findViewById(R.id.video_suitable_state_iv);
        reportContainer = findViewById(R.id.video_report_state_container);

        mwPlayerVideoView = (AIStrategyWPlayerView) findViewById(R.id.videoPlayer);
        videoPlayerOverLay = findViewById(R.id.videoPlayerOverLay);

        layoutDragParent = (AIFloatLayout) findViewById(R.id.layout);
        layout_drag = findViewById(R.id.layout_drag);

        //进度条
        horizontalProgress = (MHorizontalProgressBar) findViewById(R.id.horizontalProgress);
        mProgressHintView = (IMView) findViewById(R.id.video_player_hint_view);
        timeTV = (TextView) findViewById(R.id.video_player_time);

        btnCloseLrcBtn = findViewById(R.id.btn_close_lrc_btn);

        questionBottomView = findViewById(R.id.video_ai_player_bottom_question);

        titleName = (TextView) findViewById(R.id.title_name);
        scrollUpTipView = (IMImageView) findViewById(R.id.scroll_up_tip_image);
        mBottomProgressContainer = (IMRelativeLayout) findViewById(R.id.rl_bottom_progress_container);
        userLayout.setVisibility(View.GONE);
        // Ignored until updateDots has run for the current binding. After that each tap flips the
        // question line open or shut.
        upArrow.setOnClickListener(v -> {
            if (!hasUpdateDots) {
                return;
            }
            updateArrow(qa_layout.getVisibility() == View.GONE);
        });

        this.mSuitableSideBtn = findViewById(R.id.btn_control_pannel);
        this.mSuitablePannel = (AIVideoSuitablePannelView) findViewById(R.id.ll_control_pannel);
        //问题按钮的位置
        if (null != itemView.getContext()) {
            if (null != btnCloseLrcBtn) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnCloseLrcBtn.getLayoutParams();
                if (null != params) {
                    // Right margin is half the screen width minus 153 dp, and bottom margin is 152
                    // dp. On a 1080 px wide screen at density 3 that is about 540 − 459 = 81 px
                    // right and 456 px bottom.
                    params.setMargins(0, 0, (ScreenUtils.getWidthPixels(itemView.getContext()) >> 1) - ScreenUtils.dp2px(itemView.getContext(), 153), ScreenUtils.dp2px(itemView.getContext(), 152));
                }
            }
        }
        this.mAISuitablePannelCloseBtn = (TextView) findViewById(R.id.btn_control_pannel_close);
        if (null != mSuitablePannel) {
            mSuitablePannel.addSuitClickListener(suitBtnClickListener);
            mSuitablePannel.addUnSuitClickListener(unSuitBtnClickListener);
        }
        if (null != mAISuitablePannelCloseBtn) {
            mAISuitablePannelCloseBtn.setOnClickListener(closeBtnClickListener);
        }
        // Three cases. A collapsed button only expands. A video without dialogue lines shows a
        // toast. Otherwise the tap toggles between the full player and the small window with the
        // dialogue list.
        questionBottomView.setOnClickListener(view -> {
            Logger.dn(TAG, String.format("questionBottomView.isLargeBtn:%s,isLargeVideo:%s", isLargeBtn, isLargeVideo));
            if (!isLargeBtn) { //如果当前为小栏状态，那么只需要显示出来
                maxQuestionBtn();
                return;
            }
            if (null == video || null == video.videoLrcs || video.videoLrcs.size() < 1) {
                IMCustomToast.showAlert(itemView.getContext(), "当前视频暂无文字版");
                return;
            }
            // isLargeVideo is set before the switch, so the show and hide methods and later
            // callbacks see the new mode.
            if (!isLargeVideo) {
                isLargeVideo = true;
                hideDialogueView();
            } else {
                //处理视频小窗,以及问答框
                isLargeVideo = false;
                showDialogueView();
            }
        });
        btnCloseLrcBtn.setOnClickListener(view -> {
            miniQuestionBtn();
        });
        // The overlay is made visible only by showDialogueView, so this tap always returns from
        // the small window to the large layout.
        videoPlayerOverLay.setOnClickListener(view -> {
            if (!isLargeVideo) {
                isLargeVideo = true;
                hideDialogueView();
            }
        });
        // Built while video is still null. Its own onBind receives each video later.
        videoPlayerLrcHolder = new AIStrategyVideoPlayerLrcHolder(itemView, video, mwPlayerVideoView, horizontalProgress, viewOnClickListener);
        if (null != mSuitableSideBtn) {
            // Slides the panel and its close button in and hides the side button. The tap is
            // ignored while the close animation runs, and does nothing when no anim_in was
            // supplied.
            mSuitableSideBtn.setOnClickListener(view -> {
                if (animLock) {
                    return;
                }
                if (null != animIn) {
                    if (null != mSuitablePannel) {
                        mSuitablePannel.clearAnimation();
                        mSuitablePannel.setAnimation(animIn);
                        mSuitablePannel.setVisibility(View.VISIBLE);

                        mSuitableSideBtn.setVisibility(View.GONE);
                    }
                    if (null != mAISuitablePannelCloseBtn) {
                        mAISuitablePannelCloseBtn.clearAnimation();
                        mAISuitablePannelCloseBtn.setAnimation(animIn);
                        mAISuitablePannelCloseBtn.setVisibility(View.VISIBLE);
                    }
                    animIn.start();
                }
            });
        }
        // No video is bound yet, so this hides the arrow and the question line until the first
        // bind.
        updateQA();
    }

    /**
     * The arrow and question line are shown only when the bound video has at least one dialogue
     * line. Otherwise both are hidden and the remembered open state is cleared.
     */
    private void updateQA() {
        if (null == video || null == video.videoLrcs || video.videoLrcs.size() <= 0) {
            upArrow.setVisibility(View.GONE);
            updateArrow(false);
            return;
        }

        upArrow.setVisibility(View.VISIBLE);
        updateArrow(true);
    }

    private void updateQAProgress() {
        if (null == video || null == video.videoLrcs || video.videoLrcs.size() <= 0) {
            return;
        }
        long cur = mwPlayerVideoView.getCurrentTime();
        // searchShowLine maps the position in seconds to a line index. An index past the end
        // leaves the label as it was. The label numbers lines from 1, so index 0 reads as question
        // 1.
        int show = AIScrollLinearLayout.searchShowLine(video.videoLrcs, cur / 1000);
        if (show >= video.videoLrcs.size()) {
            return;
        }
        AIVideoLrc lrc = video.videoLrcs.get(show);
        txt_qa_label.setText(String.format("问题%s", show + 1));
        // Shows the first dialogue of type 0 in the line. If none has that type, the previous text
        // stays.
        for (AIVideoLrcDialogue dialogue : lrc.dialogues) {
            if (dialogue.dialogueType == 0) {
                txt_qa.setText(dialogue.dialogue);
                break;
            }
        }
    }

    /**
     * Keeps isQaLayoutShow in step with the question line's visibility and swaps the arrow icon to
     * match.
     */
    private void updateArrow(boolean show) {
        if (show) {
            isQaLayoutShow = true;
            qa_layout.setVisibility(View.VISIBLE);
            upArrow.setImageResource(R.drawable.ic_video_ai_up);
            return;
        }

        isQaLayoutShow = false;
        qa_layout.setVisibility(View.GONE);
        upArrow.setImageResource(R.drawable.ic_video_ai_down);
    }

    public AIStrategyWPlayerView getMwPlayerVideoView() {
        return mwPlayerVideoView;
    }

    public void setHasNextVideo(boolean hasNextVideo) {
        this.hasNextVideo = hasNextVideo;
    }

    /**
     * data must not be null, because the log line calls hashCode on it. A video bind resets
     * per-binding state in this order: handle, dots flag, user info, badges, question line, player
     * listeners, tip, video source, lyrics helper.
     */
    @Override
    public void onBind(Object data, int position) {
        super.onBind(data, position);
        currentPosition = position;
        Logger.d(TAG, "onBind   " + this.hashCode() + " data=" + data.hashCode() + " " + data.getClass().getSimpleName());
        if (data instanceof AIVideoPlayerVo) {
            video = (AIVideoPlayerVo) data;
            currentDeliverId = video.deliverid;
            Log.d(TAG, "onBind: deliverid = " + currentDeliverId);
            // A new handle for this binding. MSG_UPDATE and MSG_COMPLETION posted from now on go
            // to it.
            handler = new AIVideoPlayerHandle(this);
            // Cleared so updateDots builds dots for the new video on its first prepare. Until then
            // the up arrow stays inert.
            hasUpdateDots = false;
            initUserData(video);
            initShowRightState(video);
            updateQA();
            initVideoView();
            // Hidden for the new video. updateView shows it again near the end.
            scrollUpTipView.setVisibility(View.GONE);
            initVideoData();
            videoPlayerLrcHolder.onBind(video, position);
        } else if (data instanceof String) {
            String _deliverid = (String) data;
            if (ERROR_DATA.equals(_deliverid)) {
                mwPlayerVideoView.showErrorView();
            }
            Log.d(TAG, "onBind: deliverid = " + _deliverid);
        }
    }

    /**
     * Rewires the bar and player listeners on every bind. The anonymous listeners read
     * currentPosition and video when they fire, so they report the latest binding.
     */
    private void initVideoView() {
        horizontalProgress.setProgress(0);
        horizontalProgress.setMax(1000);
        horizontalProgress.setOnProgressUpdateListener(this::updateProgress);
        horizontalProgress.setIfMove(true);
        mwPlayerVideoView.setIsUseBuffing(true, 15 * 1024 * 1024);
        mwPlayerVideoView.setOnSeekCompleteListener(this::onSeekComplete);
        mwPlayerVideoView.setOnCompletionListener(this::onCompletion);
        mwPlayerVideoView.setOnPreparedListener(this::onPrepared);
        mwPlayerVideoView.setOnErrorListener(this::onVideoPlayerError);
        mwPlayerVideoView.setPlayerVideoErrorLayoutStatusListener(new PlayerVideoErrorLayoutStatusListener() {
            @Override
            public void onClick(View view) {
                if (viewOnClickListener != null) {
                    viewOnClickListener.OnClickPlayerErrorView(view, currentPosition, currentDeliverId);
                }
            }

            @Override
            public void visiableChanged(int visiable) {

            }
        });
        mwPlayerVideoView.setPlayerVideoNextLayoutStatusListener(new PlayerVideoNextLayoutStatusListener() {
            @Override
            public void onNextClick(View view) {
                if (viewOnClickListener != null) {
                    viewOnClickListener.OnClickPlayerNextView(view, currentPosition,video);
                }
            }

            @Override
            public void onBackClick(View view) {
                if (viewOnClickListener != null) {
                    viewOnClickListener.OnClickPlayerBackView(view, currentPosition,video);
                }
            }

            // Replay clears completion and hides the end hint before the owner restarts playback,
            // so updateView can keep reposting its refresh.
            @Override
            public void onRepeatClick(View view) {
                isCompletion = false;
                if (mProgressHintView != null) {
                    mProgressHintView.setVisibility(View.GONE);
                }
                if (viewOnClickListener != null) {
                    viewOnClickListener.OnClickPlayerRepeatView(view, currentPosition, video);
                }
            }
        });
        mwPlayerVideoView.setVideoActionCallBack(new AIStrategyWPlayerView.VideoActionCallBack() {
            @Override
            public void callStart() {
                // Any start clears completion, letting the MSG_UPDATE chain run again.
                isCompletion = false;
            }

            @Override
            public void callPause() {
                if (viewOnClickListener != null) {
                    viewOnClickListener.onPlayerPause();
                }
            }
        });

        mwPlayerVideoView.setPlayVideoListener(view -> {
            if (viewOnClickListener != null) {
                viewOnClickListener.playVideo(view, currentPosition, video);
            }
        });
    }

    /**
     * An empty name or position hides its text view. An empty icon leaves the image view
     * untouched. The title gets the name even when it is empty.
     */
    private void initUserData(AIVideoPlayerVo data) {
        if (null == data) {
            return;
        }

        userLayout.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(data.icon)) {
            Uri uri = Uri.parse(data.icon);
            userIcon.setImageURI(uri);
        }

        if (!StringUtils.isEmpty(data.name)) {
            userName.setText(data.name);
            userName.setVisibility(View.VISIBLE);
        } else {
            userName.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.position)) {
            userPosition.setText(data.position);
            userPosition.setVisibility(View.VISIBLE);
        } else {
            userPosition.setVisibility(View.GONE);
        }
        if (viewOnClickListener != null) {
            layoutUserInfo.setOnClickListener(view -> {
                viewOnClickListener.OnClickUserView(layoutUserInfo);
            });
        }
        titleName.setText(data.name);
    }

    /**
     * States 1 and 2 both count as marked, and any other value as unmarked. The badges and
     * progress container update only in the large layout. A marked video hides the panel, side
     * button and close button. An unmarked one opens the panel with its close button.
     */
    public void initShowRightState(AIVideoPlayerVo data) {

        if (null == data) {
            return;
        }

        if (1 == data.suitablestate) {
            marked = true;
        } else if (2 == data.suitablestate) {
            marked = true;
        } else {
            marked = false;
        }

        if (isLargeVideo) {
            int jobstate = data.jbstate;
            updateReporterState();
            updateSuitableState(marked);
            if (mBottomProgressContainer != null) {
                mBottomProgressContainer.setVisibility(View.VISIBLE);
            }
        }
        if (marked) {
            if (null != mSuitableSideBtn) {
                mSuitableSideBtn.setVisibility(View.GONE);
            }
            if (null != mSuitablePannel) {
                mSuitablePannel.clearAnimation();
                mSuitablePannel.setAnimation(null);
                mSuitablePannel.setVisibility(View.GONE);
            }
            if (null != mAISuitablePannelCloseBtn) {
                mAISuitablePannelCloseBtn.setVisibility(View.GONE);
            }
        } else {
            mSuitableSideBtn.setVisibility(View.GONE);
            mSuitablePannel.setVisibility(View.VISIBLE);
            mAISuitablePannelCloseBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the cover and URL to the player and resets the bar to 0.
     */
    private void initVideoData() {
        VideoModule videoModule = new VideoModule();
        videoModule.setVideoCoverImg(video.imageurl);
        videoModule.setVideoUrl(video.videourl);
        mwPlayerVideoView.setVideoData(videoModule);
        horizontalProgress.changeProgress(0);
    }

    private void updateDots() {
        // Dots are built once per binding, on the first prepare. The flag is reset in onBind.
        // It also gates the up-arrow toggle until the lines are known.
        if (hasUpdateDots) {
            return;
        }
        hasUpdateDots = true;
        List<Integer> dots = new ArrayList<>();
        if (video.videoLrcs != null) {
            for (AIVideoLrc lrc : video.videoLrcs) {
                // Each dot is the line's start time in per mille of the duration, with startTime
                // in seconds as updateQAProgress also assumes. For example, 30 s in a 120 000 ms
                // video gives 30 × 1 000 000 / 120 000 = 250. The long arithmetic keeps the
                // product from overflowing int.
                dots.add((int) ((lrc.startTime * 1000L * 1000L) / mwPlayerVideoView.getDurationTime()));
            }
        }
        horizontalProgress.setProgressDots(dots);
    }

    /**
     * Lets the owner set or clear the finished state that updateView, updateProgress and
     * onSeekComplete check.
     */
    public void setCompletion(boolean isPlayCompleted) {
        this.isCompletion = isPlayCompleted;
    }

    public boolean getCompletion() {
        return isCompletion;
    }

    /**
     * Shows a failure toast and returns false to the player.
     */
    private boolean onVideoPlayerError(IMediaPlayer iMediaPlayer, int what, int extra) {
        IMCustomToast.showFail(itemView.getContext().getApplicationContext(), itemView.getContext().getString(R.string.video_player_has_error));
        return false;
    }

    /**
     * 更新进度条
     *
     * @param progress
     * @param max
     */
    private void updateProgress(int progress, int max) {
        Logger.d(TAG, "updateProgress+sendEmptyMessageDelayed:" + progress + ",max:" + max);
        // After completion, a drag does not seek. It posts MSG_COMPLETION after 200 ms so the
        // bar can snap back.
        if (isCompletion) {//如果已经完成了，那么手动拖动进度条，那么会复原
            handler.sendEmptyMessageDelayed(AIVideoPlayerHandle.MSG_COMPLETION, 200);
            return;
        }
        Logger.d(TAG, "updateProgress:" + progress + ",max:" + max);

        // A drag maps progress/max to a fraction. For example, 500 of 1000 seeks to 0.5 of the
        // video. The loading animation shows while the seek runs.
        if (mwPlayerVideoView != null) {
            double p = progress * 1.0 / max;
            Logger.d(TAG, "updateProgress下面的p:" + p);
            mwPlayerVideoView.seekPercentage(p);
            mwPlayerVideoView.startLoadingAnimation();
        }
    }

    /**
     * After completion, a seek only hides the end hint. Otherwise updateView restarts the refresh.
     * Completion is cleared in both cases, so the next drag seeks normally.
     */
    private void onSeekComplete(IMediaPlayer iMediaPlayer) {
        Logger.d(TAG, "onSeekComplete:");
        if (isCompletion) {
            if (mProgressHintView != null) {
                mProgressHintView.setVisibility(View.GONE);
            }
        } else {
            Logger.d(TAG, "onSeekComplete:updateView");
            updateView();
        }
        isCompletion = false;
    }

    /**
     * Restarts the MSG_UPDATE chain and tells the owner. Then it builds the dots, which divide by
     * the duration, and refreshes the question line with the current position.
     */
    private void onPrepared(IMediaPlayer iMediaPlayer) {
        handler.sendEmptyMessage(AIVideoPlayerHandle.MSG_UPDATE);
        viewOnClickListener.onPlayerPrepare();
        updateDots();
        updateQA();
        updateQAProgress();
    }

    /**
     * Recomputes marked from the video and reports it to the owner. Then it either returns a
     * marked small window to the large layout or shows the end choices and the hint.
     */
    private void onCompletion(IMediaPlayer iMediaPlayer) {
        if (null != video) {
            if ((1 == video.suitablestate) || (2 == video.suitablestate)) {
                marked = true;
            } else {
                marked = false;
            }
            if (null != viewOnClickListener) {
                viewOnClickListener.onPlayerCompletion(marked, currentPosition, video);
            }
        }
        // In small-window mode a marked video only returns to the large layout and leaves early.
        // The hint view is then not shown.
        if ((!isLargeVideo) && marked) { //如果当前为小窗话状态，那么久需要设置为大的
            isLargeVideo = true;
            isCompletion = true;
            hideDialogueView();
            return;
        } else if (null != mwPlayerVideoView) {  //如果是为正常状态那么应该显示两个按钮
            if (isLargeVideo) {
                mwPlayerVideoView.showNextRepeatView(hasNextVideo);
            }
        }
        if (mProgressHintView != null) {
            mProgressHintView.setVisibility(View.VISIBLE);
        }
        Logger.d(TAG, "onCompletion视频播放完成");
        isCompletion = true;
    }


    /**
     * 隐藏掉问题按钮
     */
    private void miniQuestionBtn() {
        isLargeBtn = false;
        btnCloseLrcBtn.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) questionBottomView.getLayoutParams();
        params.rightMargin = UIDensityUtil.dip2px(itemView.getContext(), -108);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * 展示出问题按钮
     */
    private void maxQuestionBtn() {
        isLargeBtn = true;
        btnCloseLrcBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) questionBottomView.getLayoutParams();
        params.rightMargin = UIDensityUtil.dip2px(itemView.getContext(), 0);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }


    /**
     * Restores the large layout. It lets the list scroll again, makes the player fill its parent,
     * stops dragging, and brings back the user info, the controls and the question line if it was
     * open. Callers set isLargeVideo to true first.
     */
    private void hideDialogueView() {
        Logger.dn(TAG, String.format("hideDialogueView.isLargeBtn:%s,isLargeVideo:%s", isLargeBtn, isLargeVideo));
        viewOnClickListener.setRecyclerViewScroll(true);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_drag.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.topMargin = 0;
        params.rightMargin = 0;
        layoutDragParent.enableDrag(false);
        userLayout.setVisibility(View.VISIBLE);
        if (isQaLayoutShow) {
            qa_layout.setVisibility(View.VISIBLE);
        }
        mBottomProgressContainer.setVisibility(View.VISIBLE);
        questionBottomView.setVisibility(View.VISIBLE);
        titleName.setVisibility(View.GONE);
        timeTV.setVisibility(View.VISIBLE);
        videoPlayerOverLay.setVisibility(View.GONE);
        mwPlayerVideoView.getVideoPlay().setVisibility(View.VISIBLE);
        if (isLargeBtn) {
            btnCloseLrcBtn.setVisibility(View.VISIBLE);
        }
        // When the player is neither paused nor playing, for example after it finished, the next
        // and repeat choices come back.
        if (!mwPlayerVideoView.isPause() && !mwPlayerVideoView.isPlaying()) {
            mwPlayerVideoView.showNextRepeatView(hasNextVideo);
        }
        videoPlayerLrcHolder.hideDialogueView();

        if (null != mSuitableSideBtn) {
            mSuitableSideBtn.setVisibility(View.GONE);
        }
        if (!marked) {  //尚未标记合适/不合适时，恢复面板或侧边按钮
            if (null != mSuitablePannel && null != mSuitableSideBtn && null != mAISuitablePannelCloseBtn) {
                // Restores whichever of side button or panel was showing when the small window
                // opened, as recorded in lastSuitableSideBtnVisibility.
                if (lastSuitableSideBtnVisibility == View.VISIBLE) {
                    mSuitablePannel.setVisibility(View.GONE);
                    mAISuitablePannelCloseBtn.setVisibility(View.GONE);
                    mSuitableSideBtn.setVisibility(View.VISIBLE);
                } else {
                    mSuitablePannel.setVisibility(View.VISIBLE);
                    mAISuitablePannelCloseBtn.setVisibility(View.VISIBLE);
                }
                if (null != mAISuitablePannelCloseBtn) {
                    mAISuitablePannelCloseBtn.setVisibility(View.VISIBLE);
                }
                //重置控制面板的位置
                if (null != mSuitablePannel) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuitablePannel.getLayoutParams();
                    // Resets the bottom margin to 95 dp and clears the padding, undoing the 30 dp
                    // margin and right padding set by showDialogueView.
                    layoutParams.bottomMargin = ScreenUtils.dp2px(Docker.getGlobalContext(), 95);
                    mSuitablePannel.setPadding(0, 0, 0, 0);
                    mSuitablePannel.requestLayout();
                }
            }
        }
        updateReporterState();
        updateSuitableState(marked);
        // Refreshes the time label and bar at once instead of waiting for the next tick.
        updateView();
    }

    /**
     * Shrinks the player to an 86 × 153 dp draggable window, 97 dp from the top and 15 dp from the
     * right. It blocks list scrolling, hides the large-layout controls and shows the overlay and
     * dialogue list. Callers set isLargeVideo to false first.
     */
    private void showDialogueView() {
        Logger.dn(TAG, String.format("showDialogueView.isLargeBtn:%s,isLargeVideo:%s", isLargeBtn, isLargeVideo));
        viewOnClickListener.setRecyclerViewScroll(false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_drag.getLayoutParams();
        params.width = DensityUtil.dip2px(itemView.getContext(), 86);
        params.height = DensityUtil.dip2px(itemView.getContext(), 153);
        params.topMargin = DensityUtil.dip2px(itemView.getContext(), 97);
        params.rightMargin = DensityUtil.dip2px(itemView.getContext(), 15);
        layout_drag.requestLayout();
        layoutDragParent.enableDrag(true);
        userLayout.setVisibility(View.GONE);
        qa_layout.setVisibility(View.GONE);
        mBottomProgressContainer.setVisibility(View.GONE);
        timeTV.setVisibility(View.GONE);
        videoPlayerOverLay.setVisibility(View.VISIBLE);
        questionBottomView.setVisibility(View.GONE);
        titleName.setVisibility(View.VISIBLE);
        mwPlayerVideoView.getVideoPlay().setVisibility(View.GONE);
        mwPlayerVideoView.hideNextRepeatView();
        btnCloseLrcBtn.setVisibility(View.GONE);
        scrollUpTipView.setVisibility(View.GONE);
        videoPlayerLrcHolder.showDialogueView();
        if (!marked) {  //尚未标记时，面板居中显示在小窗模式下
            if (null != mSuitablePannel) {
                mSuitablePannel.clearAnimation();
                mSuitablePannel.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuitablePannel.getLayoutParams();
                // The panel is centred 30 dp from the bottom with 15 dp of right padding, and its
                // close button is hidden in this mode.
                layoutParams.bottomMargin = ScreenUtils.dp2px(Docker.getGlobalContext(), 30);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mSuitablePannel.setPadding(0, 0, ScreenUtils.dp2px(Docker.getGlobalContext(), 15), 0);
                mAISuitablePannelCloseBtn.setVisibility(View.GONE);
                mSuitablePannel.requestLayout();
            }
        }

        if (!marked) {  //记录侧边按钮的可见状态后隐藏
            if (null != mSuitableSideBtn) {
                // Saved so hideDialogueView and hideControlWidgets can bring back the same control
                // later.
                lastSuitableSideBtnVisibility = mSuitableSideBtn.getVisibility();
                mSuitableSideBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 适合按钮的点击事件
     */
    private View.OnClickListener suitBtnClickListener = v -> {
        if (animLock) {
            return;
        }
        if (AndroidUtil.isFastClick()) {
            return;
        }
        suitResultCheck(true);
    };
    /**
     * 不适合按钮的点击事件
     **/
    private View.OnClickListener unSuitBtnClickListener = v -> {
        if (animLock) {
            return;
        }
        if (AndroidUtil.isFastClick()) {
            return;
        }
        suitResultCheck(false);
    };

    /**
     * Sends nothing unless a listener, a video and both tag lists are present. This method does
     * not change marked or any view itself.
     */
    private void suitResultCheck(boolean isVideoSuit) {
        if (null == viewOnClickListener || null == video) {
            return;
        }
        List<String> labelGoods = video.suitTagList;
        List<String> labelBads = video.unsuitTagList;
        if (null == labelGoods) {
            return;
        }
        if (null == labelBads) {
            return;
        }
        viewOnClickListener.onPannelClick(labelGoods, labelBads, isVideoSuit);
    }

    /**
     * Slides the panel and close button out. animListener locks the panel taps from start to end
     * and then swaps in the side button. Without an anim_out animation the tap does nothing.
     */
    private View.OnClickListener closeBtnClickListener = v -> {
        if (animLock) {
            return;
        }
        if (null != animOut) {
            if (null != this.mSuitablePannel) {
                this.mSuitablePannel.clearAnimation();
                this.mSuitablePannel.setAnimation(animOut);
                animOut.setAnimationListener(this.animListener);
            }
            if (null != this.mAISuitablePannelCloseBtn) {
                this.mAISuitablePannelCloseBtn.clearAnimation();
                this.mAISuitablePannelCloseBtn.setAnimation(animOut);
            }
            animOut.start();
        }
    };

    // 右侧面板显示/隐藏,需要根据当前主播是否为  合适/不合适
    private View mSuitableSideBtn;
    // 展示面板
    private AIVideoSuitablePannelView mSuitablePannel;
    /**
     * Starts as VISIBLE, so before any recording the side button, not the panel, is what gets
     * restored.
     */
    private int lastSuitableSideBtnVisibility = View.VISIBLE;
    /**
     * 关闭预览面板的动画
     */
    private Animation.AnimationListener animListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            animLock = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mSuitablePannel.setVisibility(View.GONE);
            mAISuitablePannelCloseBtn.setVisibility(View.GONE);
            mSuitableSideBtn.setVisibility(View.VISIBLE);
            animLock = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private TextView mAISuitablePannelCloseBtn;

    /**
     * Hides or restores the overlay controls as a group. When hiding in the large layout, the side
     * button's visibility is recorded first so that showing brings back the same control.
     */
    public void hideControlWidgets(boolean hide) {
        if (videoPlayerOverLay == null) {
            return;
        }

        List<View> lstView = new ArrayList<View>();
        if (hide) {
            lstView.add(questionBottomView);
            lstView.add(btnCloseLrcBtn);
            lstView.add(mSuitablePannel);
            lstView.add(mAISuitablePannelCloseBtn);
            lstView.add(mSuitableSideBtn);
            lstView.add(mBottomProgressContainer);
            if (isLargeVideo) {
                if (mSuitableSideBtn != null) {
                    lastSuitableSideBtnVisibility = mSuitableSideBtn.getVisibility();
                }
            }
        } else {
            if (isLargeVideo) {
                // Showing the controls again brings back either the side button or the panel with
                // its close button, never both, based on the recorded state. A marked video gets
                // neither.
                if (lastSuitableSideBtnVisibility == View.VISIBLE && !marked) {
                    lstView.add(mSuitableSideBtn);
                } else if (!marked) {
                    lstView.add(mSuitablePannel);
                    lstView.add(mAISuitablePannelCloseBtn);
                }
                lstView.add(questionBottomView);
                if (isLargeBtn) {
                    lstView.add(btnCloseLrcBtn);
                }
                lstView.add(mBottomProgressContainer);
            } else if (!marked) {
                // In small-window mode only the panel returns, and only for an unmarked video. The
                // other controls belong to the large layout.
                lstView.add(mSuitablePannel);
            }

        }
        int toStatus = hide ? RelativeLayout.GONE : RelativeLayout.VISIBLE;
        changeViewsVisiable(lstView, toStatus);
    }

    /**
     * Null entries are skipped and views already in the target state are left alone, so views
     * absent from the layout may be listed.
     */
    private void changeViewsVisiable(List<View> lstView, int toStatus) {
        if (lstView == null || lstView.isEmpty()) {
            return;
        }

        for (View view : lstView) {
            if (null != view && view.getVisibility() != toStatus) {
                view.setVisibility(toStatus);
            }
        }
    }

    /**
     * After a choice, clears the side button and panel. In the large layout it brings back the
     * fully expanded question button. The badge is drawn from the current marked flag and the
     * video's suitablestate.
     */
    public void onVideoSuitChoice(int choice) {
        if (mSuitableSideBtn != null) {
            mSuitableSideBtn.clearAnimation();
            mSuitableSideBtn.setVisibility(View.GONE);
        }
        if (null != mSuitablePannel) {
            mSuitablePannel.clearAnimation();
            mSuitablePannel.setVisibility(View.GONE);
        }
        if (null != questionBottomView && isLargeVideo) {
            questionBottomView.setVisibility(View.VISIBLE);
            maxQuestionBtn();
        }
        updateSuitableState(marked);
    }

    /**
     * A marked video with state 1 gets the suit text and icon, and any other marked state the
     * unsuit ones. With jbstate 1 the text is hidden and only the icon stays. A bound video is
     * required.
     */
    private void updateSuitableState(boolean marked) {
        if (marked) {
            suitableContainer.setVisibility(View.VISIBLE);
            if (1 == video.suitablestate) {
                video_suitable_state_tv.setText("合适");
                video_suitable_state_iv.setImageResource(R.drawable.ic_video_ai_suit);
            } else {
                video_suitable_state_tv.setText("不合适");
                video_suitable_state_iv.setImageResource(R.drawable.ic_video_ai_unsuit);
            }

            if (1 == video.jbstate) {
                video_suitable_state_tv.setVisibility(View.GONE);
            } else {
                video_suitable_state_tv.setVisibility(View.VISIBLE);
            }
        } else {
            suitableContainer.setVisibility(View.GONE);
            video_suitable_state_tv.setVisibility(View.GONE);
        }
    }

    /**
     * The report badge shows only when jbstate is 1. A bound video is required.
     */
    private void updateReporterState() {
        if (1 == video.jbstate) {
            reportContainer.setVisibility(View.VISIBLE);
        } else {
            reportContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when the player is already large. Otherwise it switches back to the large
     * layout and returns true.
     */
    public boolean checkLarge(){
        if(isLargeVideo){
            return false;
        }
        isLargeVideo = true;
        hideDialogueView();
        return true;
    }
}
