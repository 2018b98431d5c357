package com.dortefen.client.module.video.view.holder;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.recorder.commonview.AIWPlayerVideoView;
import com.dortefen.client.module.video.view.helper.AIVideoPlayerHelper;
import com.dortefen.client.module.video.view.widget.AIScrollLinearLayout;
import com.dortefen.client.module.video.vo.AIVideoLrc;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;

/**
 * The dialogue (the interview's questions and answers as lines) under a small video: the line
 * being spoken follows the playback time; while the user scrolls it, the time of the centred
 * line shows, and a tap on that time plays from there.
 */
public class AIVideoPlayerLrcHolder extends BaseViewHolder<AIVideoPlayerVo> {
    /**
     * How often the centred line and the time follow playback.
     */
    private static final long POLL_MS = 400;

    private AIVideoPlayerVo video;
    private final AIWPlayerVideoView player;
    private final AIScrollLinearLayout dialogueView;
    private final TextView txtDialogueTime;
    private final View layoutDialogueTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** True while the dialogue is hidden (the video is large). */
    private boolean isLarge = true;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            long time = player.getCurrentTime();
            dialogueView.updateTime(time);
            txtDialogueTime.setText(AIVideoPlayerHelper.getTimeString(time));
            // The poll reposts itself, and the loop ends only through removeCallbacks(poll).
            handler.postDelayed(this, POLL_MS);
        }
    };
    private final Runnable hideTime = new Runnable() {
        @Override
        public void run() {
            layoutDialogueTime.setVisibility(View.GONE);
        }
    };

    public AIVideoPlayerLrcHolder(View itemView, AIVideoPlayerVo item, AIWPlayerVideoView player) {
        super(itemView);
        this.video = item;
        this.player = player;
        dialogueView = itemView.findViewById(R.id.dialogue_view);
        layoutDialogueTime = itemView.findViewById(R.id.layout_dialogue_time);
        txtDialogueTime = itemView.findViewById(R.id.txt_dialogue_time);
        dialogueView.setVideoPlayerVo(item);
        layoutDialogueTime.setOnClickListener(v -> playFromCentredLine());
        dialogueView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // After the finger lifts, the list stays put for 2 s before following playback
                // again, and the time label hides after 3 s.
                handler.postDelayed(hideTime, 3000);
                handler.postDelayed(poll, 2000);
            } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // While the finger is down, both timers stop, so the label shows the centred
                // line's time and not the playback time.
                layoutDialogueTime.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideTime);
                handler.removeCallbacks(poll);
                AIVideoLrc centre = dialogueView.getCenterLrc();
                if (centre != null) {
                    // startTime is in seconds. For example, 75 shows "01:15".
                    txtDialogueTime.setText(AIVideoPlayerHelper.getTimeString(centre.startTime * 1000L));
                }
            }
            // Returning false lets the view still handle the touch and scroll.
            return false;
        });
    }

    @Override
    public void onBind(AIVideoPlayerVo item, int position) {
        // Rebinding swaps the data and leaves any running timers as they are.
        this.video = item;
        dialogueView.setVideoPlayerVo(item);
    }

    public void hideDialogueView() {
        isLarge = true;
        dialogueView.setVisibility(View.GONE);
        layoutDialogueTime.setVisibility(View.GONE);
        // Stopping the poll keeps it from updating views that are hidden.
        handler.removeCallbacks(poll);
        handler.removeCallbacks(hideTime);
    }

    public void showDialogueView() {
        isLarge = false;
        // With no video the views stay as they were, although isLarge is already false.
        if (video == null) {
            return;
        }
        dialogueView.setVisibility(View.VISIBLE);
        layoutDialogueTime.setVisibility(View.VISIBLE);
        // Uses the row's measured height, which is 0 before the row has been measured.
        dialogueView.onLrcLoaded(video.videoLrcs, itemView.getMeasuredHeight());
        // Removing the poll first keeps a single poll loop when the dialogue is shown again.
        handler.removeCallbacks(poll);
        handler.post(poll);
        // The time label hides after 2 s unless the user touches the dialogue.
        handler.postDelayed(hideTime, 2000);
    }

    private void playFromCentredLine() {
        AIVideoLrc lrc = dialogueView.scrollToTimeline();
        if (lrc == null) {
            return;
        }
        // A paused player is started, so a tap on the time always plays.
        if (!player.isPlaying()) {
            player.start();
        }
        // seekTo takes ms, while startTime is in seconds.
        player.seekTo((int) (lrc.startTime * 1000));
    }
}
