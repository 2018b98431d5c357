/*
 * Plays one company video full screen, using the item object and a "first video" flag read from
 * the intent that the static startActivity helpers build. onCreate reads the extras, then builds
 * views, wires listeners and loads data; with no video object it finishes at once. Progress runs
 * as a loop: onPrepared posts UPDATE_PROGRESS to MyHandle, which calls updateView, and updateView
 * reposts every 100 ms while the player is playing. Dragging the bar seeks the player, and when
 * the seek completes updateView runs again and restarts the loop. Set-first and delete send
 * network tasks, and on success they post RxBus events carrying this video. Resume, pause and
 * destroy are forwarded to VideoLifeCyclePresenter.
 */
package com.dortefen.jobb.information.view.activity.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanyVideoSetFirstTask;
import com.dortefen.jobb.information.task.DeleteCompanyVideoTask;
import com.dortefen.jobb.information.upload.CFUploadService;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.utils.rxbus.SimpleEvent;
import com.dortefen.jobb.information.view.activity.video.view.MHorizontalProgressBar;
import com.dortefen.jobb.information.view.activity.video.view.MWPlayerVideoView;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;
import com.dortefen.jobb.information.view.activity.video.vo.VideoLifeCyclePresenter;
import com.dortefen.jobb.information.view.activity.video.vo.VideoModule;
import com.dortefen.jobb.information.view.widgets.IMAlert;
import com.dortefen.jobb.information.vo.DeleteVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wplayer.player.IMediaPlayer;
import com.dortefen.zpb.platform.api.toast.ZPToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class VideoPlayerActivity extends RxActivity {
    /**
     * Milliseconds per second in the time text, and also the 0..1000 scale of the progress bar in
     * updateView.
     */
    public static final int DEFAULT_TIME_UNIT = 1000;
    private CompanyVideoListItemVo videoVo;
    private ImageView backIcon;
    private TextView companyNameTV;
    private MWPlayerVideoView mwPlayerVideoView;
    private MHorizontalProgressBar horizontalProgress;
    private VideoLifeCyclePresenter videoLifeCyclePresenter;

    private ImageView menuImage;
    private ImageView firstShowIV;
    private TextView firstShowTV;
    private View menuBackGround;
    private LinearLayout menuLayout;
    private LinearLayout shareView;
    private LinearLayout deleteView;

    private TextView statusTV;
    private TextView tagsTV;
    private TextView timeTV;
    private ImageView voiceIV;
    private View menuLine;

    /**
     * Toggled by the voice icon; playback starts unmuted.
     */
    private boolean ifMute = false;
    private boolean isFirstVideo;
    private MyHandle myHandle;
    /**
     * Extra keys shared by startActivity and getIntentData.
     */
    private static final String DATA_KEY = "DATA_KEY";
    private static final String ISFIRST_KEY = "ISFIRST_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar is requested only on API 19 and up; fullscreen is set on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.zpb_information_video_player_layout);

        getIntentData();
        initView();
        initListener();
        initData();
    }

    private void getIntentData() {

        // The handler holds only a weak reference to this activity and exists before initData
        // starts playback.
        myHandle =  new MyHandle(this);
        if (getIntent() != null) {
            // Missing extras leave videoVo null, which makes initData finish, and leave
            // isFirstVideo false.
            videoVo = (CompanyVideoListItemVo) getIntent().getSerializableExtra(DATA_KEY);
            isFirstVideo = getIntent().getBooleanExtra(ISFIRST_KEY, false);
        }
    }

    private void initView() {
        mwPlayerVideoView = findViewById(R.id.videoPlayer);
        horizontalProgress = findViewById(R.id.horizontalProgress);
        backIcon = findViewById(R.id.video_player_back);
        companyNameTV = findViewById(R.id.video_player_companyname);
        menuImage = findViewById(R.id.video_player_menu);
        firstShowIV = findViewById(R.id.video_player_first);
        firstShowTV = findViewById(R.id.video_player_first_tv);

        menuLayout = findViewById(R.id.video_player_menu_layout);
        menuBackGround = findViewById(R.id.video_player_menu_bg);
        shareView = findViewById(R.id.video_player_share);
        deleteView = findViewById(R.id.video_player_delete);

        statusTV = findViewById(R.id.video_player_status);
        tagsTV = findViewById(R.id.video_player_tag);
        timeTV = findViewById(R.id.video_player_time);
        voiceIV = findViewById(R.id.video_player_voice);
        menuLine = findViewById(R.id.video_player_menu_line);

        horizontalProgress.setProgress(0);
        // A maximum of 1000 matches the per-mille value that updateView computes.
        horizontalProgress.setMax(1000);
        // Each progress value the bar reports is turned into a seek by updateProgress.
        horizontalProgress.setOnProgressUpdateListener((progress, maxProgress) -> {
            updateProgress(progress, maxProgress);
        });
        videoLifeCyclePresenter = new VideoLifeCyclePresenter(mwPlayerVideoView);
        // Buffering is enabled with a size of 15 * 1024 * 1024 = 15,728,640.
        mwPlayerVideoView.setIsUseBuffing(true, 15 * 1024 * 1024);
        mwPlayerVideoView.setOnSeekCompleteListener(player -> {
            onSeekComplete(player);
        });

        mwPlayerVideoView.setOnPreparedListener(player -> {
            onPrepared(player);
        });
        mwPlayerVideoView.setOnErrorListener((player, what, extra) -> {
            return onVideoPlayerError(player, what, extra);
        });
    }

    private void initListener() {
        backIcon.setOnClickListener(v -> finish());
        menuImage.setOnClickListener(view -> menuClickEvent(view));
        menuBackGround.setOnClickListener(view -> hideMenuLayout(view));
        shareView.setOnClickListener(view -> shareClickEvent(view));

        deleteView.setOnClickListener(view -> deleteClickEvent(view));
        voiceIV.setOnClickListener(view -> voiceClickEvent(view));
        firstShowIV.setOnClickListener(view -> setVideoShowFirstPosition(view));
    }

    /**
     * Must run after initView, since it fills views and hands the video to the player view.
     */
    private void initData() {
        if (videoVo == null) {
            finish();
            return;
        }
        companyNameTV.setText(videoVo.getCompanyName());
        String tagsStr = videoVo.getTags();
        if (!TextUtils.isEmpty(tagsStr)) {
            // Tags "a,b" become "#a#  #b#  ". Null or empty tags leave tagsTV as the layout
            // defines it.
            String[] tags = tagsStr.split(",");
            StringBuilder sb = new StringBuilder();
            for (String tag : tags) {
                sb.append("#").append(tag).append("#  ");
            }
            tagsTV.setText(sb.toString());
        }

        // Status 0 shows the "runing" text and hides the set-first icon, its label and the menu
        // divider. Any other value shows the "pass" text and these controls. The share entry is
        // hidden in both cases.
        if (videoVo.getStatus() == 0) {
            statusTV.setText(getText(R.string.zpb_information_video_runing_status_text));
            statusTV.setBackgroundResource(R.drawable.zpb_information_video_status_checking_bg);
            statusTV.setTextColor(getResources().getColor(R.color.jobb_primary_color));
            firstShowIV.setVisibility(View.GONE);
            firstShowTV.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
            menuLine.setVisibility(View.GONE);
        } else {
            statusTV.setText(getText(R.string.zpb_information_video_pass_status_text));
            statusTV.setBackgroundResource(R.drawable.zpb_information_video_status_show_bg);
            statusTV.setTextColor(getResources().getColor(R.color.zpb_information_video_status_show));
            firstShowIV.setVisibility(View.VISIBLE);
            firstShowTV.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.GONE);
            menuLine.setVisibility(View.VISIBLE);
        }

        // The icon reflects the flag passed in the intent.
        if (isFirstVideo) {
            firstShowIV.setImageResource(R.drawable.zpb_information_video_is_first_icon);
        } else {
            firstShowIV.setImageResource(R.drawable.zpb_information_video_not_first_icon);
        }

        VideoModule videoModule = new VideoModule();
        videoModule.setHeight(videoVo.getHeight());
        videoModule.setWidth(videoVo.getWidth());
        // The cover URL is the download base plus the preview path, passed through getNewIconUrl
        // with argument 2.
        videoModule.setVideoCoverImg(CFUploadService.getNewIconUrl(Config.getTargetDownloadUrl() + videoVo.getPreview(), 2));
        videoModule.setVideoUrl(videoVo.getVideoUrl());
        mwPlayerVideoView.setVideoData(videoModule);
    }

    private void setVideoShowFirstPosition(View view) {
        // A video already marked first sends no request.
        if (isFirstVideo) {
            return;
        }
        addDisposable(new CompanyVideoSetFirstTask(videoVo).method("POST")
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> stringIBaseResponse) throws Exception {
                        // On success the flag is set and "video_set_first_success_event" is posted
                        // with this video. Because the flag was just set to true, the icon update
                        // below always takes its first branch.
                        isFirstVideo = true;
                        ZpBInfoProxy proxy = ServiceProvider.getService(ZpBInfoProxy.class);
                        proxy.showCommonToast(VideoPlayerActivity.this, getResources().getString(R.string.zpb_information_video_set_success));

                        RxBus.getInstance().postEvent(new SimpleEvent<>("video_set_first_success_event", videoVo));

                        if (isFirstVideo) {
                            firstShowIV.setImageResource(R.drawable.zpb_information_video_is_first_icon);
                        } else {
                            firstShowIV.setImageResource(R.drawable.zpb_information_video_not_first_icon);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the flag and the icon stay unchanged.
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));

    }

    private void menuClickEvent(View v) {
        // The background view is shown together with the menu, so tapping outside the menu closes
        // it through hideMenuLayout.
        if (menuLayout.getVisibility() == View.GONE) {
            menuLayout.setVisibility(View.VISIBLE);
            menuBackGround.setVisibility(View.VISIBLE);
        } else {
            hideMenuLayout(v);
        }

    }

    private void shareClickEvent(View view) {
        hideMenuLayout(view);
        shareCompanyInfo();
    }

    private void shareCompanyInfo() {

    }

    /**
     * The menu closes first, then a confirmation dialog opens. Only the positive button calls
     * deleteVideo; the negative button just dismisses.
     */
    private void deleteClickEvent(View view) {
        hideMenuLayout(view);
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(getString(R.string.zpb_information_video_tip_title));
        builder.setMessage(getString(R.string.zpb_information_video_delete_tips_text));
        builder.setEditable(false);
        builder.setPositiveButton(getString(R.string.zpb_information_video_delete), (dialog, which) -> {
            deleteVideo();
        });
        builder.setNegativeButton(getString(R.string.zpb_information_video_retain), (dialog, which) -> {
        });
        builder.create().show();
    }

    private void deleteVideo() {
        addDisposable(new DeleteCompanyVideoTask(videoVo).method("POST")
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<DeleteVo>>() {
                    @Override
                    public void accept(IBaseResponse<DeleteVo> deleteVoIBaseResponse) throws Exception {
                        // The server message is shown only when it is non-empty. In every
                        // successful case the delete event is posted and the screen finishes.
                        DeleteVo vo = deleteVoIBaseResponse.getData();
                        if (vo != null && !TextUtils.isEmpty(vo.msg)) {
                            ZPToast.showToast(vo.msg);
                        }
                        RxBus.getInstance().postEvent(new SimpleEvent<>("video_delete_success_event", videoVo));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the default network error tip is shown and the screen stays
                        // open.
                        ErrorResultHelper.netErrorDefaultTip(throwable, throwable.getMessage());
                    }
                }));
    }

    private void hideMenuLayout(View v) {
        menuLayout.setVisibility(View.GONE);
        menuBackGround.setVisibility(View.GONE);
    }

    private void voiceClickEvent(View view) {
        // Each tap flips the flag, applies it to the player and swaps the icon to match.
        ifMute = !ifMute;
        mwPlayerVideoView.setMute(ifMute);
        if (ifMute) {
            voiceIV.setImageResource(R.drawable.zpb_information_video_mute_icon);
        } else {
            voiceIV.setImageResource(R.drawable.zpb_information_video_voice_icon);
        }
    }

    private void onPrepared(IMediaPlayer mp) {
        // The first UPDATE_PROGRESS message starts the refresh loop in updateView.
        myHandle.sendEmptyMessage(MyHandle.UPDATE_PROGRESS);
    }

    private boolean onVideoPlayerError(IMediaPlayer mp, int what, int extra) {
        ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(this,"视频播放错误～！");
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoLifeCyclePresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoLifeCyclePresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoLifeCyclePresenter.onDestory();
    }

    private void updateProgress(int progress, int maxProgress) {
        if (mwPlayerVideoView != null) {
            // For example, progress 250 of 1000 gives 0.25, a seek to a quarter of the video.
            double rateProgress = progress * 1.0 / maxProgress;
            mwPlayerVideoView.seekPercentage(rateProgress);
        }
    }

    private void onSeekComplete(IMediaPlayer mp) {
        updateView();
    }

    /**
     * Runs from MyHandle and after each completed seek, keeping the time text and the bar in step
     * with the player.
     */
    public void updateView() {
        long currentTotalTime = mwPlayerVideoView.getCurrentTime();
        long totalTime = mwPlayerVideoView.getDurationTime();

        // Both times are divided by DEFAULT_TIME_UNIT before formatting.
        String showTime = getShowProgressText(currentTotalTime / DEFAULT_TIME_UNIT, totalTime / DEFAULT_TIME_UNIT);
        // The text is set only when it differs, which avoids a redundant setText on each 100 ms
        // tick.
        if (!TextUtils.equals(showTime, timeTV.getText())) {
            timeTV.setText(showTime);
        }

        // For example, current 30000 and total 120000 give 30000 * 1000 / 120000 = 250 on the
        // 0..1000 bar.
        int playProgress = (int) ((currentTotalTime * DEFAULT_TIME_UNIT) * 1.0 / totalTime);
        horizontalProgress.changeProgress(playProgress);

        // The loop continues only while playing. Once playback pauses or ends it stops, and a
        // later seek completion restarts it.
        if (mwPlayerVideoView.getwPlayerVideoView().isPlaying()) {
            myHandle.sendEmptyMessageDelayed(MyHandle.UPDATE_PROGRESS, MyHandle.UPDATE_INTERVAL);
        }
    }

    private String getShowProgressText(long playTimeSecond, long totalTimeSecond) {
        StringBuilder builder = new StringBuilder();
        // For 75 and 605 this produces "1:15/10:05". Minutes are not zero-padded except that 0 is
        // shown as "00". Seconds below 10 get a leading zero.
        int palyMinutes = (int) (playTimeSecond * 1.0 / 60);
        builder.append(palyMinutes == 0 ? "00" : palyMinutes).append(":");
        long paySecond = playTimeSecond % 60;
        builder.append(paySecond == 0 ? "00" : paySecond <= 9 ? ("0" + paySecond) : paySecond);
        builder.append("/");

        int videoMinutes = (int) (totalTimeSecond * 1.0 / 60);
        builder.append(videoMinutes == 0 ? "00" : videoMinutes)
                .append(":");
        long s = totalTimeSecond % 60;
        builder.append(s == 0 ? "00" : s <= 9 ? ("0" + s) : s);
        return builder.toString();
    }

    private static class MyHandle extends Handler {
        /**
         * Pending delayed messages do not keep the activity reachable; when the reference has been
         * cleared, a message is ignored.
         */
        private WeakReference<VideoPlayerActivity> weakReference;

        /**
         * Message code for the refresh loop and its delay in milliseconds.
         */
        static final int UPDATE_PROGRESS = 17;
        static final int UPDATE_INTERVAL = 100;

        private MyHandle(VideoPlayerActivity activity) {
            weakReference = new WeakReference<VideoPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    if (weakReference.get() != null) {
                        weakReference.get().updateView();
                    }
                    break;
            }
        }
    }

    /**
     * Opens the player with isFirstVideo set to false.
     */
    public static void startActivity(Context context, CompanyVideoListItemVo vo) {
        startActivity(context, vo, false);
    }

    public static void startActivity(Context context, CompanyVideoListItemVo vo, boolean isFirstVideo) {
        // A null context or video silently starts nothing.
        if (context == null || vo == null) {
            return;
        }

        // The video object travels as a Serializable extra and is read back in getIntentData under
        // the same key.
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(DATA_KEY, vo);
        intent.putExtra(ISFIRST_KEY, isFirstVideo);
        context.startActivity(intent);
    }
}
