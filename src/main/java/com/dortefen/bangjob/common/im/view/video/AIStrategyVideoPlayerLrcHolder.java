/*
 * Keeps a dialogue panel in step with a video player. While the panel is visible, a task reads the
 * player's current time every 400 ms, moves the dialogue list to that time and shows it in a
 * label. Touching the list pauses this sync and keeps the label visible. Scrolling while touching
 * makes the label show the start time of the centred line. Releasing resumes sync after 2 s and
 * hides the label after 3 s, and tapping the label seeks the player to the centred line. The sync
 * task reposts itself, so only hideDialogueView or a touch stops it.
 */
package com.dortefen.bangjob.common.im.view.video;

import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;
import com.dortefen.client.module.video.view.helper.AIVideoPlayerHelper;
import com.dortefen.client.module.video.view.widget.AIScrollLinearLayout;
import com.dortefen.client.module.video.vo.AIVideoLrc;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;

public class AIStrategyVideoPlayerLrcHolder extends BaseViewHolder<AIVideoPlayerVo> {
    private static final String TAG = "AIVideoPlayerLrcHolder";

    private AIVideoPlayerVo video;
    private AIStrategyWPlayerView mwPlayerVideoView;
    private MHorizontalProgressBar horizontalProgress;

    private AIScrollLinearLayout dialogueView;
    private TextView txtDialogueTime;
    private View layoutDialogueTime;

    /**
     * True while the dialogue panel is hidden; updateView starts syncing only when it is false.
     */
    private boolean isLarge = true;
    /**
     * Every delayed task below is posted and cancelled through this one handler, which is how
     * removeCallbacks finds them again.
     */
    private Handler handler = new Handler();
    /**
     * Sync loop: each run reposts itself 400 ms later, so it keeps running until removeCallbacks
     * takes it off on hide or touch.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long time = mwPlayerVideoView.getCurrentTime();
            dialogueView.updateTime(time);
            txtDialogueTime.setText(AIVideoPlayerHelper.getTimeString(time));
            handler.postDelayed(this, 400);
        }
    };

    public boolean isShowTimeline = false;

    /**
     * Hides the time label; it is posted with a delay so the label disappears 2 s after updateView
     * shows it, or 3 s after a touch ends.
     */
    private Runnable timeLineRunnable = new Runnable() {
        @Override
        public void run() {
            layoutDialogueTime.setVisibility(View.GONE);
        }
    };

    private AIVideoPlayerStrategyVideoHolder.ViewOnClickListener viewOnClickListener;

    public AIStrategyVideoPlayerLrcHolder(View itemView, final AIVideoPlayerVo item, final AIStrategyWPlayerView mwPlayerVideoView,
                                          MHorizontalProgressBar horizontalProgress, AIVideoPlayerStrategyVideoHolder.ViewOnClickListener viewOnClickListener) {
        super(itemView);
        this.video = item;
        this.mwPlayerVideoView = mwPlayerVideoView;
        this.horizontalProgress = horizontalProgress;
        dialogueView = (AIScrollLinearLayout) itemView.findViewById(R.id.dialogue_view);
        layoutDialogueTime = itemView.findViewById(R.id.layout_dialogue_time);
        txtDialogueTime = (TextView) itemView.findViewById(R.id.txt_dialogue_time);

        setTouchListener();

        // The label works as a button that jumps playback to the line currently centred in the
        // list.
        layoutDialogueTime.setOnClickListener(v -> scrollToTimeline(this.mwPlayerVideoView));

        dialogueView.setVideoPlayerVo(item);

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the label
        // does not follow manual scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialogueView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolls made by the sync loop are ignored; only drags, flagged by the touch
                    // listener, update the label.
                    if (isTouching) {
                        Logger.d(TAG, String.format("onScrollChange <scrollY:%s, oldScrollY:%s", scrollY, oldScrollY));
                        updateTimeline();
                    }
                }
            });
        }
        this.viewOnClickListener = viewOnClickListener;
    }

    @Override
    public void onBind(AIVideoPlayerVo item, int position) {
        this.video = item;
        dialogueView.setVideoPlayerVo(item);
    }

    public void hideDialogueView() {
        isLarge = true;
        // Both posted tasks are cancelled so nothing keeps updating the hidden views.
        dialogueView.setVisibility(View.GONE);
        layoutDialogueTime.setVisibility(View.GONE);
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(timeLineRunnable);
    }

    public void showDialogueView() {
        isLarge = false;
        if(video == null) {
            return;
        }

        // Without a bound video the method returns above, and the panel stays hidden with no lines
        // loaded.
        dialogueView.setVisibility(View.VISIBLE);
        layoutDialogueTime.setVisibility(View.VISIBLE);

        updateDialogueView();
        updateView();
    }

    private void updateDialogueView() {
        // Lines are laid out against the item's measured height, which is 0 until the item has
        // gone through measurement.
        dialogueView.onLrcLoaded(video.videoLrcs, itemView.getMeasuredHeight());
    }

    public void updateView() {
        // Starts the sync loop at once and shows the label, which hides again after 2 s.
        if(!isLarge) { // 小图模式下更新文字。
            handler.post(runnable);
            layoutDialogueTime.setVisibility(View.VISIBLE);
            handler.postDelayed(timeLineRunnable, 2000);
        }
    }

    private void updateTimeline() {
        // Shows the start time of the line at the centre of the list; startTime is multiplied by
        // 1000 before formatting, the same scale scrollToTimeline uses for seekTo.
        String text = AIVideoPlayerHelper.getTimeString(dialogueView.getCenterLrc().startTime * 1000L);
        txtDialogueTime.setText(text);
    }

    private void setTouchListener() {
        dialogueView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release, sync resumes after 2 s and the label hides after 3 s, leaving a
                // window in which the label can still be tapped.
                if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouching = false;
                    isShowTimeline = false;
                    handler.postDelayed(timeLineRunnable, 3000);
                    handler.postDelayed(runnable, 2000);
                } else if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isTouching = true;
                    isShowTimeline = true;
                    layoutDialogueTime.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(timeLineRunnable);
                    handler.removeCallbacks(runnable);
                }
                // Returning false leaves the event unconsumed, so the list still scrolls on its
                // own.
                return false;
            }
        });
    }

    /**
     * Set by the touch listener and read by the scroll listener to tell a drag apart from a scroll
     * made by the sync loop.
     */
    public boolean isTouching;

    private void scrollToTimeline(AIStrategyWPlayerView mwPlayerVideoView) {
        // The list picks and settles on a line first; then playback is started if paused and moved
        // to that line's start.
        AIVideoLrc lrc = dialogueView.scrollToTimeline();
        if(!mwPlayerVideoView.isPlaying()) {
            mwPlayerVideoView.start();
        }
        mwPlayerVideoView.seekTo((int) lrc.startTime * 1000);

        // Optional callback into the owning video holder, notified after each seek.
        if(viewOnClickListener != null) {
            viewOnClickListener.setPlayVideoView();
        }
    }
}
