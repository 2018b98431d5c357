/*
 * Runs one item of a vertical video list. It binds either a candidate video record or an error
 * marker string, plays the video, and keeps the overlays in step with playback. Each item has two
 * display modes that swap layouts: large mode, with the full-size player, and dialogue mode, where
 * the player shrinks to a draggable thumbnail and AIVideoPlayerLrcHolder shows the transcript. The
 * holder passes itself to AIVideoPlayerHandle as its progress listener and posts MSG_UPDATE to it,
 * which drives a 100ms refresh of the bar, time text, question preview and scroll hint. A
 * suit/unsuit panel with slide animations and two state badges reflects the record's mark, and
 * user actions go to the host through ViewOnClickListener.
 */
package com.dortefen.client.module.video.view.holder;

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
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;
import com.dortefen.client.module.video.listener.PlayerVideoErrorLayoutStatusListener;
import com.dortefen.client.module.video.listener.PlayerVideoNextLayoutStatusListener;
import com.dortefen.client.module.video.recorder.commonview.AIWPlayerVideoView;
import com.dortefen.client.module.video.view.helper.AIVideoPlayerHelper;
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
 * Display mode is held in isLargeVideo, and marking state in marked. Most layout methods branch on
 * both, so they must be kept in step whenever either flag changes.
 */
public class AIVideoPlayerNormalVideoHolder extends BaseViewHolder<Object> implements AIVideoPlayerHandle.ProgressBarChangeListener {
    /**
     * 数据加载失败的时候传这个常量过来
     */
    public static final String ERROR_DATA = "aiinter.getvideo.ERROR.DATA";
    private static final String TAG = "AINormalVideoHolder";


    private AIWPlayerVideoView mwPlayerVideoView;
    private MHorizontalProgressBar horizontalProgress;
    private IMView mProgressHintView;
    private TextView timeTV;
    /**
     * Set when playback finishes. While it is true, drags on the bar do not seek and the refresh
     * loop stops re-posting. It is cleared by a seek completion, a repeat click or the player's
     * start callback.
     */
    private boolean isCompletion = false;
    /**
     * Adapter position from the last onBind. It is passed back with every host callback so the
     * host can tell which item acted.
     */
    private int currentPosition;
    private boolean hasNextVideo = false; //默认没有下一个视频
    /**
     * true means large mode and false means dialogue mode. onBind does not reset it, so a reused
     * holder starts in the mode its previous item left, unless showTextVideo forces dialogue mode.
     */
    private boolean isLargeVideo = true; // 默认放大视频
    /**
     * false after the close button collapses the question button. The next tap on that button only
     * expands it again instead of switching modes.
     */
    private boolean isLargeBtn = true; // 打开对话文字版
    private TextView titleName;
    private IMImageView scrollUpTipView;
    private View questionBottomView, mSuitableSideBtn, btnCloseLrcBtn;
    private AIVideoSuitablePannelView mSuitablePannel;
    private TextView mAISuitablePannelCloseBtn;
    private ViewGroup userLayout;
    private ViewGroup layoutUserInfo;
    private TextView userName, userPosition;
    private SimpleDraweeView userIcon;
    /**
     * Record from the latest video binding. Several methods read its fields without a null check,
     * so they need a record to have been bound first.
     */
    private AIVideoPlayerVo video;
    private ViewOnClickListener viewOnClickListener;
    private View videoPlayerOverLay;
    private AIFloatLayout layoutDragParent;
    private View layout_drag;

    /**
     * True from the start of the collapse animation until it ends. Suit, unsuit, close and
     * side-button taps are ignored meanwhile, so they cannot cut into the running slide.
     */
    private boolean animLock = false;
    //是否已经更新过dots了
    private boolean hasUpdateDots = false;

    /**
     * Shows the transcript. It is created once per holder and rebound on each video binding.
     */
    private AIVideoPlayerLrcHolder videoPlayerLrcHolder;
    private IMRelativeLayout mBottomProgressContainer;

    private ImageView upArrow;
    private View qa_layout;
    private TextView txt_qa_label, txt_qa;
    /**
     * Remembers whether the Q/A preview was open, so hideDialogueView can reopen it after dialogue
     * mode hid it.
     */
    private boolean isQaLayoutShow = false;
    /**
     * Slide animations taken from the constructor's map. Either may be null, and then the side
     * button or the close button changes nothing visible.
     */
    private Animation animIn, animOut;

    /**
     * Attached only to animOut, in closeBtnClickListener. When the collapse ends, it hides the
     * panel and its close button and shows the small side button that reopens them.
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

    /**
     * Reports a suit choice to the host. The tap is ignored during the collapse animation and for
     * rapid repeat taps, as judged by AndroidUtil.isFastClick.
     */
    private View.OnClickListener suitBtnClickListener = v -> {
        if (animLock) return;
        if (AndroidUtil.isFastClick()) return;
        suitResultCheck(true);
        ZCMTrace.trace(pageInfo(), "bjob_ai_interview_mark_window_suit_click");
    };

    /**
     * Works like the suit listener but passes false, which the host receives as an unsuit choice.
     */
    private View.OnClickListener unSuitBtnClickListener = v -> {
        if (animLock) return;
        if (AndroidUtil.isFastClick()) return;
        suitResultCheck(false);
        ZCMTrace.trace(pageInfo(), "bjob_ai_interview_mark_window_unsuit_click");
    };

    /**
     * Collapses the panel and its close button with animOut, and animListener hides both when it
     * ends. With no animOut the panel stays open, but the trace event still fires.
     */
    private View.OnClickListener closeBtnClickListener = v -> {
        if (animLock) return;
        if (null != animOut) {
            if (null != mSuitablePannel) {
                mSuitablePannel.clearAnimation();
                mSuitablePannel.setAnimation(animOut);
                animOut.setAnimationListener(animListener);
            }

            if (null != mAISuitablePannelCloseBtn) {
                mAISuitablePannelCloseBtn.clearAnimation();
                mAISuitablePannelCloseBtn.setAnimation(animOut);
            }

            animOut.start();
        }
        ZCMTrace.trace(pageInfo(), "bjob_ai_interview_mark_button_retract");
    };

    /**
     * Replaced by a new AIVideoPlayerHandle on each binding of a video record. Binding a String
     * keeps the previous handle.
     */
    private AIVideoPlayerHandle myHandle;
    private String currentDeliverId; //当前播放的视频

    /**
     * true when suitablestate is 1 or 2, meaning the record already carries a mark. It is set in
     * initShowRightState and onCompletion, while onVideoSuitChoice and the layout methods only
     * read it.
     */
    boolean marked;
    private View suitableContainer;   //符合的标签State
    private TextView video_suitable_state_tv;
    private ImageView video_suitable_state_iv;
    private View reportContainer;   //举报State

    public AIVideoPlayerNormalVideoHolder(View itemView, ViewOnClickListener viewOnClickListener, Map<String, Animation> animMap) {
        super(itemView);
        Logger.d(TAG, "构造   " + hashCode());

        this.viewOnClickListener = viewOnClickListener;
        // A null or empty map, or missing keys, leaves animIn and animOut null.
        if (null != animMap && animMap.size() > 0) {
            animIn = animMap.get("anim_in");
            animOut = animMap.get("anim_out");
        }
        userLayout = (ViewGroup) itemView.findViewById(R.id.user_layout);
        layoutUserInfo = (ViewGroup) itemView.findViewById(R.id.layout_user_info);
        userIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        userName = (TextView) itemView.findViewById(R.id.user_name);
        userPosition = (TextView) itemView.findViewById(R.id.user_job_name);
        upArrow = (ImageView) itemView.findViewById(R.id.up_arrow);
        qa_layout = itemView.findViewById(R.id.qa_layout);
        txt_qa_label = itemView.findViewById(R.id.txt_qa_label);
        txt_qa = itemView.findViewById(R.id.txt_qa);


        suitableContainer = findViewById(R.id.video_suitable_state_container);
        video_suitable_state_tv = (TextView) findViewById(R.id.video_suitable_state_tv);
        video_suitable_state_iv = (ImageView) findViewById(R.id.video_suitable_state_iv);
        reportContainer = findViewById(R.id.video_report_state_container);

        mwPlayerVideoView = (AIWPlayerVideoView) findViewById(R.id.videoPlayer);
        videoPlayerOverLay = findViewById(R.id.videoPlayerOverLay);

        layoutDragParent = (AIFloatLayout) findViewById(R.id.layout);
        layout_drag = findViewById(R.id.layout_drag);

        horizontalProgress = (MHorizontalProgressBar) findViewById(R.id.horizontalProgress);
        mProgressHintView = (IMView) findViewById(R.id.video_player_hint_view);
        timeTV = (TextView) findViewById(R.id.video_player_time);
        btnCloseLrcBtn = findViewById(R.id.btn_close_lrc_btn);
        questionBottomView = findViewById(R.id.video_ai_player_bottom_question);
        titleName = (TextView) findViewById(R.id.title_name);
        scrollUpTipView = (IMImageView) findViewById(R.id.scroll_up_tip_image);
        mBottomProgressContainer = (IMRelativeLayout) findViewById(R.id.rl_bottom_progress_container);

        // Stays hidden until initUserData shows it for a bound record.
        userLayout.setVisibility(View.GONE);

        // Toggles the Q/A preview, but only after updateDots has run for the current binding,
        // which happens in onPrepared. Taps before the player is prepared are ignored.
        upArrow.setOnClickListener(v -> {
            if (!hasUpdateDots) {
                return;
            }
            updateArrow(qa_layout.getVisibility() == View.GONE);

        });

        //不合适标签内容容器相关View
        mSuitableSideBtn = findViewById(R.id.btn_control_pannel);
        mSuitablePannel = (AIVideoSuitablePannelView) findViewById(R.id.ll_control_pannel);

        if (itemView.getContext() != null) {
            // 关闭按钮的marginRight值按屏幕宽度动态计算。
            if (null != btnCloseLrcBtn) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnCloseLrcBtn.getLayoutParams();
                if (null != params) {
                    // The right margin is half the screen width minus 153dp, and the bottom margin
                    // is 152dp. For a 1080px-wide screen the right margin is 540px minus 153dp in
                    // pixels. It turns negative on screens narrower than 306dp.
                    params.setMargins(0, 0, (ScreenUtils.getWidthPixels(itemView.getContext()) >> 1) - ScreenUtils.dp2px(itemView.getContext(), 153), ScreenUtils.dp2px(itemView.getContext(), 152));
                }
            }
        }

        mAISuitablePannelCloseBtn = (TextView) findViewById(R.id.btn_control_pannel_close);
        // These listeners are set once per holder. A recycled holder keeps them, and they read the
        // current video field on each tap.
        if (null != mSuitablePannel) {
            mSuitablePannel.addSuitClickListener(suitBtnClickListener);
            mSuitablePannel.addUnSuitClickListener(unSuitBtnClickListener);
        }
        if (null != mAISuitablePannelCloseBtn) {
            mAISuitablePannelCloseBtn.setOnClickListener(closeBtnClickListener);
        }
        ZCMTrace.trace(pageInfo(), "bjob_ai_interview_word_button_show");

        // Each tap has one of three outcomes: a collapsed button only expands; a record without
        // transcript lines shows a toast; otherwise the mode toggles between large and dialogue.
        questionBottomView.setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo(), "bjob_ai_interview_word_button_click");
            Logger.dn(TAG, String.format("questionBottomView.isLargeBtn:%s,isLargeVideo:%s", isLargeBtn, isLargeVideo));
            if (!isLargeBtn) {
                maxQuestionBtn();
                return;
            }
            if (null == video.videoLrcs || video.videoLrcs.size() < 1){
                IMCustomToast.showAlert(itemView.getContext(), "当前视频暂无文字版");
                return;
            }
            if (!isLargeVideo) {
                isLargeVideo = true;
                hideDialogueView();
            } else {
                isLargeVideo = false;
                showDialogueView();
            }


        });
        btnCloseLrcBtn.setOnClickListener(v -> miniQuestionBtn());
        // The overlay is visible only in dialogue mode, because showDialogueView sets it VISIBLE
        // and hideDialogueView sets it GONE. A tap on it there returns to large mode.
        videoPlayerOverLay.setOnClickListener(v -> {
            if (!isLargeVideo) {
                isLargeVideo = true;
                hideDialogueView();
            }
        });

        // video is still null at this point. The transcript holder gets each record through the
        // videoPlayerLrcHolder.onBind call made from this class's onBind.
        videoPlayerLrcHolder = new AIVideoPlayerLrcHolder(itemView, video, mwPlayerVideoView);

        if (null != mSuitableSideBtn) {
            // Reopens the collapsed panel: it shows the panel and close button, hides itself and
            // starts animIn. Nothing happens when animIn is null.
            mSuitableSideBtn.setOnClickListener(v -> {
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
        // 更新左下角的Q/A
        updateQA();
    }

    /**
     * For text-only records, opens dialogue mode right away. It is called last in onBind so it
     * acts on fully bound views. A record without transcript lines gets a toast and keeps its
     * current mode.
     */
    public void showTextVideo(){//只有文字版才显示对话框
        if (video.isTextVideo){
            ZCMTrace.trace(pageInfo(), "bjob_ai_interview_word_button_click");
            Logger.dn(TAG, String.format("questionBottomView.isLargeBtn:%s,isLargeVideo:%s", isLargeBtn, isLargeVideo));
            if (null == video.videoLrcs || video.videoLrcs.size() < 1){
                IMCustomToast.showAlert(itemView.getContext(), "当前视频暂无文字版");
                return;
            }
            // updateQA returns at once here because isLargeVideo is now false, so the branch below
            // always takes showDialogueView.
            isLargeVideo = false;
            updateQA();
            if (isLargeVideo) {
                hideDialogueView();
            } else {
                showDialogueView();
            }

            // A collapsed question button is expanded as well, so it is in its full state when the
            // user returns to large mode.
            if (!isLargeBtn) {
                maxQuestionBtn();
                return;
            }

        }

    }
    /**
     * Acts only in large mode. It opens the Q/A preview when the record has transcript lines, and
     * otherwise hides both the arrow and the preview. With no record bound, it takes the hiding
     * branch.
     */
    private void updateQA() {
        if (!isLargeVideo) return;
        if (null == video || null == video.videoLrcs || video.videoLrcs.size() <= 0) {
            upArrow.setVisibility(View.GONE);
            updateArrow(false);
        } else {
            upArrow.setVisibility(View.VISIBLE);
            updateArrow(true);
        }
    }

    /**
     * Shows the question that matches the current playback time. Player time is divided by 1000 to
     * match the transcript's time unit before searchShowLine picks a line index.
     */
    private void updateQAProgress() {
        if (null != video && null != video.videoLrcs && video.videoLrcs.size() > 0) {
            long currentTime = mwPlayerVideoView.getCurrentTime() / 1000;
            int showLine = AIScrollLinearLayout.searchShowLine(video.videoLrcs, currentTime);

            // An index at or past the list size leaves the preview unchanged.
            if (showLine < video.videoLrcs.size()) {
                AIVideoLrc zpLrc = video.videoLrcs.get(showLine);
                // Labels are 1-based, so index 2 is shown as question 3.
                txt_qa_label.setText(String.format("问题%s", showLine + 1));
                // Shows the first dialogue of type 0. If no dialogue has that type, the previous
                // text stays.
                for (AIVideoLrcDialogue content : zpLrc.dialogues) {
                    if (content.dialogueType == 0) {
                        txt_qa.setText(content.dialogue);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps isQaLayoutShow, the preview's visibility and the arrow icon in step.
     */
    private void updateArrow(boolean isShow) {
        if (isShow) { //开启
            isQaLayoutShow = true;
            qa_layout.setVisibility(View.VISIBLE);
            upArrow.setImageResource(R.drawable.ic_video_ai_up);
        } else { //隐藏
            isQaLayoutShow = false;
            qa_layout.setVisibility(View.GONE);
            upArrow.setImageResource(R.drawable.ic_video_ai_down);
        }

    }

    public AIWPlayerVideoView getMwPlayerVideoView() {
        return mwPlayerVideoView;
    }

    public String getCurrentDeliverId() {
        return currentDeliverId;
    }

    /**
     * Set by the host. It is read by onCompletion, hideDialogueView and updateView.
     */
    public void setHasNextVideo(boolean hasNextVideo) {
        this.hasNextVideo = hasNextVideo;
    }

    /**
     * Order matters: user data, badges and Q/A come first, then player listeners, then the video
     * source, then the transcript, and showTextVideo last because it may switch to dialogue mode.
     * Only hasUpdateDots, the handle and the per-record views are reset, while mode flags carry
     * over.
     */
    @Override
    public void onBind(Object data, int position) {
        super.onBind(data, position);
        this.currentPosition = position;
        Logger.d(TAG, "onBind   " + hashCode() + " data=" + data.hashCode() + " " + data.getClass().getSimpleName());
        if (data instanceof AIVideoPlayerVo) {
            this.video = (AIVideoPlayerVo) data;
            this.currentDeliverId = video.deliverid;
            Log.d(TAG, "onBind: deliverid = " + currentDeliverId);
            myHandle = new AIVideoPlayerHandle(this);
            hasUpdateDots = false;
            initUserData(video);   //基层数据
            initShowRightState(video);  //基层显示右边State
            updateQA();
            initVideoView(); //初始化视频播放 点击事件 初始化气泡
            scrollUpTipView.setVisibility(View.GONE);
            initVideoData(); //初始化视频数据
            videoPlayerLrcHolder.onBind(video, position);
            showTextVideo();
        }  else if (data instanceof String) {
            // 如果是常量的话
            String localDeliverId = (String) data;
            // Any other string is only logged and leaves the views as they were.
            if (ERROR_DATA.equals(localDeliverId)) {
                mwPlayerVideoView.showErrorView();
            }
            Log.d(TAG, "onBind: deliverid = " + localDeliverId);
        }
    }

    /**
     * Wires the progress bar and the player callbacks to this holder. It runs again on every video
     * binding.
     */
    private void initVideoView() {
        //初始化进度条
        horizontalProgress.setProgress(0);   //这是基层的进度条
        // The bar runs from 0 to SEEK_MAX (1000), so bar values are thousandths of the duration.
        horizontalProgress.setMax(SEEK_MAX);
        // User drags on the bar reach updateProgress, which turns them into seeks.
        horizontalProgress.setOnProgressUpdateListener((progress, max) -> updateProgress(progress, max));
        horizontalProgress.setIfMove(true);

        mwPlayerVideoView.setPageInfo(pageInfo());
        // Buffering is turned on with a size argument of 15 * 1024 * 1024 = 15,728,640.
        mwPlayerVideoView.setIsUseBuffing(true, 15 * 1024 * 1024);
        mwPlayerVideoView.setOnSeekCompleteListener(wMediaPlayer -> onSeekComplete(wMediaPlayer));
        mwPlayerVideoView.setOnCompletionListener(wMediaPlayer -> onCompletion(wMediaPlayer));
        mwPlayerVideoView.setOnPreparedListener(wMediaPlayer -> onPrepared(wMediaPlayer));
        mwPlayerVideoView.setOnErrorListener((wMediaPlayer, what, extra) -> onVideoPlayerError(wMediaPlayer, what, extra));
        // The error view's tap passes currentDeliverId rather than the record.
        mwPlayerVideoView.setPlayerVideoErrorLayoutStatusListener(new PlayerVideoErrorLayoutStatusListener() {
            @Override
            public void onClick(View v) {
                if (null != viewOnClickListener) {
                    viewOnClickListener.OnClickPlayerErrorView(v, currentPosition, currentDeliverId);
                }
            }

            @Override
            public void visiableChanged(int visiable) {

            }
        });
        mwPlayerVideoView.setPlayerVideoNextLayoutStatusListener(new PlayerVideoNextLayoutStatusListener() {
            @Override
            public void onNextClick(View v) {
                if (null != viewOnClickListener) {
                    viewOnClickListener.OnClickPlayerNextView(v, currentPosition, video);
                }
            }

            @Override
            public void onBackClick(View v) {
                if (null != viewOnClickListener) {
                    viewOnClickListener.OnClickPlayerBackView(v, currentPosition, video);
                }
            }

            @Override
            public void onRepeatClick(View v) {

                // Clearing the completion flag lets drags seek again. The end hint is hidden
                // before the host restarts playback.
                isCompletion = false;
                if (mProgressHintView != null) {
                    mProgressHintView.setVisibility(View.GONE);
                }
                if (null != viewOnClickListener) {
                    viewOnClickListener.OnClickPlayerRepeatView(v, currentPosition, video);
                }
            }
        });

        //重新播放视频
        mwPlayerVideoView.setVideoActionCallBack(new AIWPlayerVideoView.VideoActionCallBack() {
            @Override
            public void callStart() {
                isCompletion = false; //修改为默认没有Completion过
            }

            @Override
            public void callPause() {

            }

        });

        mwPlayerVideoView.setPlayVideoListener(v -> {
            if (null != viewOnClickListener) {
                viewOnClickListener.playVideo(v, currentPosition, video);
            }
        });
    }

    /**
     * 基层，初始化右边标签信息
     *
     * @param videoPlayerVo
     */
    public void initShowRightState(AIVideoPlayerVo videoPlayerVo) {
        // marked is true for suitablestate 1 or 2, and false for any other value. A marked record
        // hides the panel, close button and side button, while an unmarked one starts with the
        // panel open.
        if (null == videoPlayerVo) {
            return;
        }
        int jbstate = 0;
        if (1 == videoPlayerVo.suitablestate) {
            marked = true;
        } else if (2 == videoPlayerVo.suitablestate) {
            marked = true;
        } else {
            marked = false;
        }

        // Only large mode refreshes the badges and shows the bottom progress bar. In dialogue
        // mode, hideDialogueView refreshes the badges later.
        if (isLargeVideo) {
            jbstate = videoPlayerVo.jbstate;
            //初始化基层举报标签
            updateReporterState();
            //初始化基层适合标签
            updateSuitableState(marked);

            if (null != mBottomProgressContainer) {
                mBottomProgressContainer.setVisibility(View.VISIBLE);
            }

        }
        if (marked) {
            ZCMTrace.trace(pageInfo(), "bjob_ai_interview_mark_button_show");
            if (null != mSuitableSideBtn) {
                mSuitableSideBtn.setVisibility(View.GONE); //不显示，拉钩侧边栏隐藏
            }
            if (null != mSuitablePannel) {
                // Drops any animation left from an earlier binding before hiding the panel.
                mSuitablePannel.clearAnimation();
                mSuitablePannel.setAnimation(null);
                mSuitablePannel.setVisibility(View.GONE);
            }
            if (null != mAISuitablePannelCloseBtn) {
                mAISuitablePannelCloseBtn.setVisibility(View.GONE);
            }
        } else {
            // In the unmarked branch the panel starts expanded and the side button hidden. These
            // views are used without null checks, so the layout must contain them.
            mSuitableSideBtn.setVisibility(View.GONE);  //不显示，拉钩侧边栏隐藏
            mSuitablePannel.setVisibility(View.VISIBLE);
            mAISuitablePannelCloseBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the header. An empty icon URL leaves whatever image the view already shows, while an
     * empty name or position hides that text.
     */
    private void initUserData(AIVideoPlayerVo video) {
        if (video == null) {
            return;
        }
        userLayout.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(video.icon)) {
            Uri uri = Uri.parse(video.icon);
            userIcon.setImageURI(uri);
        }
        if (!StringUtils.isEmpty(video.name)) {
            userName.setText(video.name);
            userName.setVisibility(View.VISIBLE);
        } else {
            userName.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(video.position)) {
            userPosition.setText(video.position);
            userPosition.setVisibility(View.VISIBLE);
        } else {
            userPosition.setVisibility(View.GONE);
        }
        // The click listener is set only when a host listener exists. It passes layoutUserInfo,
        // not the record.
        if (viewOnClickListener != null) {
            layoutUserInfo.setOnClickListener(v -> {
                viewOnClickListener.OnClickUserView(layoutUserInfo);
            });
        }
        // titleName gets the name even when it is empty. It is only visible in dialogue mode.
        titleName.setText(video.name);
    }

    /**
     * Hands the cover and video URL to the player and resets the bar to 0 for the new record.
     */
    private void initVideoData() {
        //初始化mwView数据
        VideoModule videoModule = new VideoModule();
        videoModule.setVideoCoverImg(video.imageurl);
        videoModule.setVideoUrl(video.videourl);
        mwPlayerVideoView.setVideoData(videoModule);
        horizontalProgress.changeProgress(0);
    }


    /**
     * Scale of the progress bar: 0 is the start of the video and 1000 the end.
     */
    private final static int SEEK_MAX = 1000;

    /**
     * Marks where each transcript question starts on the bar. It needs the duration, so it runs
     * from onPrepared.
     */
    private void updateDots() {
        // Runs only once for each binding; onBind resets the flag.
        if (hasUpdateDots)  //是否已经更新过
            return;
        hasUpdateDots = true;
        List<Integer> integerList = new ArrayList<>();
        if (null != video.videoLrcs) {
        for (AIVideoLrc videoLrc : video.videoLrcs) {
            // The first × 1000 brings the start time to the player's unit, and the second scales
            // it to SEEK_MAX. For example, a start of 30 and a duration of 120000 give 30,000,000
            // / 120000 = 250, a quarter of the bar. The long literals keep the product in long
            // arithmetic.
            int position = (int) ((videoLrc.startTime * 1000L * 1000L) / mwPlayerVideoView.getDurationTime());
            integerList.add(position);
        }
        }
        // With no transcript, an empty list is passed.
        horizontalProgress.setProgressDots(integerList);
    }

    /**
     * Lets the host set the flag that blocks seeking and stops the refresh loop.
     */
    public void setCompletion(boolean completion) {
        this.isCompletion = completion;
    }

    /**
     * Shows a failure toast through the application context and returns false.
     */
    private boolean onVideoPlayerError(IMediaPlayer wMediaPlayer, int what, int extra) {
        IMCustomToast.showFail(itemView.getContext().getApplicationContext(), itemView.getContext().getString(R.string.video_player_has_error));
        return false;
    }

    private void updateProgress(int progress, int max) {
        Logger.d(TAG, "updateProgress+sendEmptyMessageDelayed:" + progress + ",max:" + max);
        if (isCompletion) {
            // After completion, a drag on the bar does not seek. It posts MSG_COMPLETION after
            // 200ms instead.
            myHandle.sendEmptyMessageDelayed(AIVideoPlayerHandle.MSG_COMPLETION, 200);
            return;
        }
        Logger.d(TAG, "updateProgress:" + progress + ",max:" + max);

        if (null != mwPlayerVideoView) {
            // For example, progress 250 of max 1000 gives p = 0.25, a seek to a quarter of the
            // video. The loading animation covers the wait until onSeekComplete.
            double p = progress * 1.0 / max;
            Logger.d(TAG, "updateProgress下面的p:" + p);
            mwPlayerVideoView.seekPercentage(p);
            mwPlayerVideoView.startLoadingAnimation();
        }
    }

    /**
     * A normal seek refreshes the view, which also restarts the 100ms loop while playing. A seek
     * after completion only hides the end hint. The flag is cleared in both cases so later drags
     * seek.
     */
    private void onSeekComplete(IMediaPlayer wMediaPlayer) {
        Logger.d(TAG, "onSeekComplete:");
        if (!isCompletion) {
            Logger.d(TAG, "onSeekComplete:updateView");
            updateView();
        } else {
            if (mProgressHintView != null) {
                mProgressHintView.setVisibility(View.GONE);
            }
        }
        isCompletion = false;
    }

    /**
     * Runs when the source is ready. It starts the refresh loop, adds the question dots once the
     * duration is known, which also unlocks the arrow, and refreshes the Q/A preview.
     */
    private void onPrepared(IMediaPlayer wMediaPlayer) {
        myHandle.sendEmptyMessage(AIVideoPlayerHandle.MSG_UPDATE);
        updateDots();
        updateQA();

        //更新底部问答信息
        updateQAProgress();
    }

    /**
     * Recomputes marked from the record's current suitablestate instead of reusing the value from
     * binding time, and reports it to the host before choosing what to show.
     */
    private void onCompletion(IMediaPlayer wMediaPlayer) {
        ViewOnClickListener action = viewOnClickListener;
        if (video != null) {
            if (1 == video.suitablestate) {
                marked = true;
            } else if (2 == video.suitablestate) {
                marked = true;
            } else {
                marked = false;
            }
            if (action != null) {
                action.onPlayerCompletion(marked, currentPosition, video);
            }
        }
        // In dialogue mode, a marked video returns to large mode. Otherwise the next/repeat view
        // is shown only in large mode. Either way the flag is set to block seeking.
        if (!isLargeVideo && marked) {//小屏且已标记过，播放完成后恢复大屏
            isLargeVideo = true;
            isCompletion = true;
            hideDialogueView();
        } else {//否则显示播放完毕/重播按钮
            // The next/repeat view appears only in large mode, while the end hint appears in both
            // modes.
            if (mwPlayerVideoView != null && isLargeVideo) {//小屏幕不显示
                mwPlayerVideoView.showNextRepeatView(hasNextVideo);  //显示play按钮
            }
            if (mProgressHintView != null) {
                mProgressHintView.setVisibility(View.VISIBLE);
            }
            ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_player_play_finish_page_show");
            Logger.d(TAG, "onCompletion视频播放完成");
            isCompletion = true;
        }
    }

    /**
     * Times are divided by 1000 before formatting. For example, 45000 of 180000 becomes "45" and
     * "180", and the bar gets 45000 * 1000 / 180000 = 250.
     */
    @Override
    public void updateView() {
        long currentTime = mwPlayerVideoView.getCurrentTime();
        long durationTime = mwPlayerVideoView.getDurationTime();

        String currentTimeText = AIVideoPlayerHelper.getShowProgressCurrentText(currentTime / 1000);
        String durationTimeText = AIVideoPlayerHelper.getShowProgressText(durationTime / 1000);
        timeTV.setText(String.format("%s/%s", currentTimeText, durationTimeText));
        horizontalProgress.changeProgress((int) (1.0 * currentTime * SEEK_MAX / durationTime));
        // Re-posts MSG_UPDATE every 100ms only while playing and not completed. The refresh loop
        // therefore stops on pause or completion, and onPrepared starts it again.
        if (mwPlayerVideoView.getwPlayerVideoView().isPlaying() && !isCompletion) {
            myHandle.sendEmptyMessageDelayed(AIVideoPlayerHandle.MSG_UPDATE, 100);
        }

        // 5 * 1000 is in player time, so the hint covers the last 5 seconds. In dialogue mode, a
        // hint already hidden by showDialogueView stays hidden.
        if (hasNextVideo && (durationTime - currentTime) <= 5 * 1000) {//有下一个视频且剩余不超过5s时显示上滑提示
            if (isLargeVideo) {
                scrollUpTipView.setVisibility(View.VISIBLE);
            }
        } else {//否则隐藏上滑提示
            scrollUpTipView.setVisibility(View.GONE);
        }
        updateQAProgress();
    }

    @Override
    public void completionCurrentTime() {
        // Pins the display to the end. Both time texts show the duration, and the bar gets
        // duration * 1000 / duration = 1000, that is SEEK_MAX, for any nonzero duration.
        if (mwPlayerVideoView == null)
            return;
        long durationTime = mwPlayerVideoView.getDurationTime();
        long s = durationTime / 1000;
        String currentTimeText = AIVideoPlayerHelper.getShowProgressCurrentText(s);
        String durationTimeText = AIVideoPlayerHelper.getShowProgressText(s);
        timeTV.setText(String.format("%s/%s", currentTimeText, durationTimeText));
        if (horizontalProgress != null) {
            int progress = (int) (1.0 * durationTime * SEEK_MAX / durationTime);
            horizontalProgress.changeProgress(progress);
            Logger.d(TAG, "completionCurrentTime设置底部的progress" + progress);
        }
    }

    /**
     * 缩小按钮
     */
    private void miniQuestionBtn() {
        ZCMTrace.trace(pageInfo(), "bjob_ai_interview_word_button_retract");
        isLargeBtn = false;
        btnCloseLrcBtn.setVisibility(View.GONE);
        // A -108dp right margin combined with alignment to the parent's right edge shifts the
        // button 108dp past that edge. maxQuestionBtn undoes both the margin and the alignment
        // rule.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) questionBottomView.getLayoutParams();
        layoutParams.rightMargin = UIDensityUtil.dip2px(itemView.getContext(), -108);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    /**
     * 显示全部的按钮
     */
    private void maxQuestionBtn() {
        isLargeBtn = true;
        btnCloseLrcBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) questionBottomView.getLayoutParams();
        layoutParams.rightMargin = UIDensityUtil.dip2px(itemView.getContext(), 0);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }


    /**
     * 隐藏对话内容
     */
    private void hideDialogueView() {
        // Restores large mode, and callers set isLargeVideo to true first. It needs a non-null
        // viewOnClickListener, which is told to re-enable list scrolling.
        Logger.dn(TAG, String.format("hideDialogueView.isLargeBtn:%s,isLargeVideo:%s", isLargeBtn, isLargeVideo));
        viewOnClickListener.setRecyclerViewScroll(true);

        RelativeLayout.LayoutParams smallLayoutParams = (RelativeLayout.LayoutParams) layout_drag.getLayoutParams();
        smallLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        smallLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        smallLayoutParams.topMargin = 0;
        smallLayoutParams.rightMargin = 0;
        layoutDragParent.enableDrag(false);
        userLayout.setVisibility(View.VISIBLE);
        // The Q/A preview comes back only if it was open before dialogue mode hid it.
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
        // 视频既不在播放中，也不是暂停状态时，显示下一个/重播
        if (!(mwPlayerVideoView.isPause() || mwPlayerVideoView.isPlaying())) {
            mwPlayerVideoView.showNextRepeatView(hasNextVideo);
        }

        videoPlayerLrcHolder.hideDialogueView();

        //暂时这样判断，恢复小屏幕视频的原有状态
        if (null != mSuitableSideBtn) {
            mSuitableSideBtn.setVisibility(View.GONE);
        }

        //处理不合适标签
        if (!marked) {
            if (null != mSuitablePannel && null != mSuitableSideBtn && null != mAISuitablePannelCloseBtn) {
                // lastSuitableSideBtnVisibility, saved by showDialogueView or hideControlWidgets,
                // decides whether the panel comes back collapsed to the side button or expanded.
                if(lastSuitableSideBtnVisibility == View.VISIBLE){
                    mSuitablePannel.setVisibility(View.GONE);
                    mAISuitablePannelCloseBtn.setVisibility(View.GONE);
                    mSuitableSideBtn.setVisibility(View.VISIBLE);
                }else{
                    mSuitablePannel.setVisibility(View.VISIBLE);
                    mAISuitablePannelCloseBtn.setVisibility(View.VISIBLE);
                }
                if (null != mAISuitablePannelCloseBtn) {
                    mAISuitablePannelCloseBtn.setVisibility(View.VISIBLE);
                }
                if (null != mSuitablePannel) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuitablePannel.getLayoutParams();
                    // Back to the large-mode position: 95dp above the bottom with no padding,
                    // replacing the 30dp margin and 15dp right padding set in dialogue mode.
                    layoutParams.bottomMargin = ScreenUtils.dp2px(Docker.getGlobalContext(), 95);
                    mSuitablePannel.setPadding(0, 0, 0, 0);
                    mSuitablePannel.requestLayout();
                }
            }
        }

        updateReporterState();
        updateSuitableState(marked);

        // Refreshes time and bar at once. While the video plays, this also posts another
        // MSG_UPDATE.
        updateView();

    }

    /**
     * 显示对话内容
     */
    private void showDialogueView() {
        ZCMTrace.trace(pageInfo(), "bjob_ai_interview_videoText_show");
        Logger.dn(TAG, String.format("showDialogueView.isLargeBtn:%s,isLargeVideo:%s", isLargeBtn, isLargeVideo));
        // List scrolling is turned off while the thumbnail is draggable.
        viewOnClickListener.setRecyclerViewScroll(false);

        RelativeLayout.LayoutParams smallLayoutParams = (RelativeLayout.LayoutParams) layout_drag.getLayoutParams();
        // Shrinks the video to an 86×153dp thumbnail placed 97dp from the top and 15dp from the
        // right.
        smallLayoutParams.width = DensityUtil.dip2px(itemView.getContext(), 86);
        smallLayoutParams.height = DensityUtil.dip2px(itemView.getContext(), 153);
        smallLayoutParams.topMargin = DensityUtil.dip2px(itemView.getContext(), 97);
        smallLayoutParams.rightMargin = DensityUtil.dip2px(itemView.getContext(), 15);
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

        //暂时这样判断，小屏幕下隐藏动画
        if (!marked) {
            // An unmarked record keeps the panel visible in dialogue mode, centered 30dp above the
            // bottom, without its close button.
            if (null != mSuitablePannel) {
                mSuitablePannel.clearAnimation();
                mSuitablePannel.setVisibility(View.VISIBLE); //小屏幕下不合适标签居中显示

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSuitablePannel.getLayoutParams();
                layoutParams.bottomMargin = ScreenUtils.dp2px(Docker.getGlobalContext(), 30);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mSuitablePannel.setPadding(0, 0, ScreenUtils.dp2px(Docker.getGlobalContext(), 15), 0);
                mAISuitablePannelCloseBtn.setVisibility(View.GONE);//小屏的时候隐藏关闭按钮
                mSuitablePannel.requestLayout();
            }
        }
        //小屏幕下隐藏不合适圆圈按钮
        if (!marked) {
            if (null != mSuitableSideBtn) {
                // Saves the side button's state before hiding it, so hideDialogueView can restore
                // it.
                lastSuitableSideBtnVisibility = mSuitableSideBtn.getVisibility();
                mSuitableSideBtn.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Side-button visibility saved before it was hidden. It defaults to VISIBLE, so a restore with
     * nothing saved brings the panel back collapsed.
     */
    private int lastSuitableSideBtnVisibility = View.VISIBLE;

    /**
     * Forwards the choice, true for suit and false for unsuit, together with both tag lists. It
     * does nothing without a host, a record or either list.
     */
    private void suitResultCheck(boolean bool) {
        if (viewOnClickListener == null || video == null) {
            return;
        }

        List<String> suitTagList = video.suitTagList;
        List<String> unSuitTagList = video.unsuitTagList;
        if (suitTagList == null || unSuitTagList == null) {
            return;
        }

        viewOnClickListener.onPannelClick(suitTagList, unSuitTagList, bool);

    }

     /*
    * 显示或隐藏视频播放控件
    * */
    public void hideControlWidgets(boolean isHide) {
        // Hides or shows the overlay widgets together, and returns early when the layout lacks the
        // overlay view.
        if (null == videoPlayerOverLay){
            return;
        }
        List<View> views = new ArrayList<>();
        // Hiding saves the side-button state only in large mode. Showing in dialogue mode restores
        // only the panel, and only for an unmarked video.
        if (isHide){
            views.add(questionBottomView);
            views.add(btnCloseLrcBtn);
            views.add(mSuitablePannel);
            views.add(mAISuitablePannelCloseBtn);
            views.add(mSuitableSideBtn);
            views.add(mBottomProgressContainer);
            if (isLargeVideo && null != mSuitableSideBtn){
                lastSuitableSideBtnVisibility = mSuitableSideBtn.getVisibility();
            }
        } else if (isLargeVideo){//大屏幕下，如果选择了合适或者不合适的话，显示圈圈。
            // In large mode, an unmarked record gets back either the side button or the expanded
            // panel, depending on the saved state. A marked record gets neither.
            if (lastSuitableSideBtnVisibility == View.VISIBLE && !marked){
                views.add(mSuitableSideBtn);
            } else if (!marked){
                views.add(mSuitablePannel);
                views.add(mAISuitablePannelCloseBtn);
            }
            views.add(questionBottomView);
            if (isLargeBtn){
                views.add(btnCloseLrcBtn);
            }
            views.add(mBottomProgressContainer);

        } else if (!marked){
            views.add(mSuitablePannel);
        }

        changeViewsVisiable(views,isHide?View.GONE:View.VISIBLE);

    }

    /**
     * Skips null views and views already in the target state.
     */
    private void changeViewsVisiable(List<View> views,int visiable){
        if (null == views || views.isEmpty()){
            return;
        }
        for (View view:views){
            if(null != view && view.getVisibility() != visiable){
                view.setVisibility(visiable);
            }
        }
    }

    /**
     * Called after a choice is made. It hides the side button and panel and, in large mode, shows
     * and expands the question button. The badge uses the current marked value, which this method
     * does not recompute from the record.
     */
    public void onVideoSuitChoice(int choice) {
        if (null != mSuitableSideBtn) {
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
     * Callbacks from the holder to its host. Click callbacks carry currentPosition so the host
     * knows which item acted.
     */
    public interface ViewOnClickListener {

        void OnClickUserView(View v);

        void OnClickQuestionView(View v);

        void OnClickPlayerErrorView(View v, int currentPosition, String currentDeliverId);

        void OnClickPlayerBackView(View v, int currentPosition, AIVideoPlayerVo videoPlayerVo);

        void OnClickPlayerNextView(View v, int currentPosition, AIVideoPlayerVo videoPlayerVo);

        void OnClickPlayerRepeatView(View v, int currentPosition, AIVideoPlayerVo videoPlayerVo);

        void onPlayerCompletion(boolean suitState, int currentPosition, AIVideoPlayerVo videoPlayerVo);

        void playVideo(View v, int currentPosition, AIVideoPlayerVo videoPlayerVo);

        void onPannelClick(List<String> suitTagList, List<String> unSuitTagList, boolean bool);

        /**
         * Called with false when dialogue mode opens and true when large mode returns.
         */
        void setRecyclerViewScroll(boolean enable);

    }

    /**
     * 更新合适/不合适状态标签
     */
    private void updateSuitableState(boolean needShow) {
        // suitablestate 1 gets one text and icon, and any other value, including 2, gets the
        // other. It reads video, so a record must be bound.
        if (needShow) {
            suitableContainer.setVisibility(View.VISIBLE);
            if (1 == video.suitablestate) {
                video_suitable_state_tv.setText("合适");
                video_suitable_state_iv.setImageResource(R.drawable.ic_video_ai_suit);
            } else {
                video_suitable_state_tv.setText("不合适");
                video_suitable_state_iv.setImageResource(R.drawable.ic_video_ai_unsuit);
            }
            //举报状态下隐藏文字
            if (video.jbstate == 1) {
                // With jbstate 1 the report badge is shown and this text is hidden, leaving only
                // the icon.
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
     * 更新举报的圈圈
     */
    private void updateReporterState() {
        if (1 == video.jbstate) { //只有举报状态显示
            reportContainer.setVisibility(View.VISIBLE);
        } else {  //否则隐藏
            reportContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Returns false and changes nothing in large mode. From dialogue mode it switches back to
     * large mode and returns true, telling the caller the event was handled.
     */
    public boolean checkLarge() {
        //提供给Activity的按钮事件
        if (isLargeVideo){
            return false;
        }
        isLargeVideo = true;
        hideDialogueView();
        return true;
    }
}
