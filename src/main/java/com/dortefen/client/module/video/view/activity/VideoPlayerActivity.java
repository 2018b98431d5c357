/*
 * Full-screen player for one company video, launched via the static startActivity helpers, which
 * pack the video item and its "first video" flag into the Intent. onCreate reads those extras,
 * binds views and listeners, then fills labels and hands a VideoModule to the player view.
 * Playback progress is driven by a Handler loop: onPrepared posts the first update, and updateView
 * refreshes the time text and progress bar and reposts itself every 100 ms while the player is
 * playing. Dragging the bar seeks the player, and a completed seek calls updateView again. The
 * menu's share, delete and set-first actions run async tasks whose results are posted on RxBus.
 */
package com.dortefen.client.module.video.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.custom.text.MarqueeTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;
import com.dortefen.client.module.video.recorder.commonview.MWPlayerVideoView;
import com.dortefen.client.module.video.task.CompanyVideoSetFirstTask;
import com.dortefen.client.module.video.task.DeleteCompanyVideoTask;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;
import com.dortefen.client.module.video.vo.VideoLifeCyclePresenter;
import com.dortefen.client.module.video.vo.VideoModule;
import com.dortefen.wplayer.player.IMediaPlayer;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoPlayerActivity extends RxActivity {
    /**
     * Maximum of the progress bar, so progress is counted in thousandths of the video's duration;
     * also the scale factor used in updateView.
     */
    public static final int DEFAULT_TIME_UNIT = 1000;
    private MHorizontalProgressBar horizontalProgress;
    private ImageView voiceIV;
    private TextView timeTV;
    /**
     * Starts unmuted; voiceClickEvent flips it and pushes the new value to the player.
     */
    private boolean ifMute = false;
    private VideoLifeCyclePresenter videoLifeCyclePresenter;
    private MWPlayerVideoView mwPlayerVideoView;
    /**
     * Created in getIntentData, before the player can call onPrepared, so the progress loop always
     * has a handler to post to.
     */
    private MyHandle myHandle;

    private CompanyVideoListItemVo videoVo;
    private ImageView backIcon;
    private TextView companyNameTV;
    private ImageView menuImage;
    private LinearLayout menuLayout;
    private View menuBackGround;
    private LinearLayout shareView, deleteView;
    private TextView statusTV;
    private MarqueeTextView tagsTV;
    /**
     * Read from the Intent; set to true only after a successful set-first request, and it then
     * blocks further set-first clicks.
     */
    private boolean isFirstVideo;
    private ImageView firstShowIV;
    private TextView firstShowTV;
    private View menuLine;

    private static final String DATA_KEY = "DATA_KEY";
    private static final String ISFIRST_KEY = "ISFIRST_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are added before setContentView so the layout is inflated into a
        // translucent-status, full-screen window; the translucent flag needs KitKat or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_player_layout);
        // Order matters: the extras and handler come first, views must be bound before listeners
        // are attached, and initData needs both the views and videoVo.
        getIntentData();
        initView();
        initListener();
        initData();
        ZCMTrace.trace(pageInfo(), "zcm_video_player_show");
    }

    private void getIntentData() {
        myHandle = new MyHandle(this);
        if (getIntent() != null) {
            // Null if the extra is missing, in which case initData closes the screen.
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
        horizontalProgress.setMax(DEFAULT_TIME_UNIT);
        // Called when the user moves the bar; updateProgress turns the bar position into a seek
        // fraction.
        horizontalProgress.setOnProgressUpdateListener(this::updateProgress);
        videoLifeCyclePresenter = new VideoLifeCyclePresenter(mwPlayerVideoView);
        // Passes buffering on, with a size of 15 * 1024 * 1024 = 15,728,640 bytes.
        mwPlayerVideoView.setIsUseBuffing(true, 15 * 1024 * 1024);
        // Player callbacks feed the progress loop: prepare starts it, and seek-complete refreshes
        // the display.
        mwPlayerVideoView.setOnSeekCompleteListener(this::onSeekComplete);
        mwPlayerVideoView.setOnPreparedListener(this::onPrepared);
        mwPlayerVideoView.setOnErrorListener(this::onVideoPlayerError);
    }

    private void initListener() {
        backIcon.setOnClickListener(v -> finish());
        menuImage.setOnClickListener(this::menuClickEvent);
        // The backdrop behind the menu acts as a tap-outside area that closes the menu.
        menuBackGround.setOnClickListener(this::hideMenuLayout);
        shareView.setOnClickListener(this::shareClickEvent);
        deleteView.setOnClickListener(this::deleteClickEvent);
        voiceIV.setOnClickListener(this::voiceClickEvent);
        firstShowIV.setOnClickListener(this::setVideoShowFirstPosition);
    }

    private void initData() {
        // Without a video item there is nothing to play, so the activity closes before touching
        // any view data.
        if (videoVo == null) {
            finish();
            return;
        }
        companyNameTV.setText(videoVo.getCompanyName());
        String tags = videoVo.getTags();
        if (!TextUtils.isEmpty(tags)) {
            StringBuilder builder = new StringBuilder();
            // Each comma-separated tag is wrapped in '#' and followed by two spaces, e.g. "a,b"
            // becomes "#a#  #b#  ". An empty or null tag string leaves the label as it is.
            String[] tagArray = tags.split(",");
            for (String tag : tagArray) {
                builder.append("#").append(tag).append("#").append("  ");
            }
            tagsTV.setText(builder.toString());

        }
        // status=0，审核中
        if (videoVo.getStatus() == 0) {
            statusTV.setText(getText(R.string.video_runing_status_text));
            statusTV.setBackgroundResource(R.drawable.video_status_checking_bg);
            statusTV.setTextColor(getResources().getColor(R.color.video_status_checking));
            firstShowIV.setVisibility(View.GONE);
            firstShowTV.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
            menuLine.setVisibility(View.GONE);
        } else {
            statusTV.setText(getText(R.string.video_pass_status_text));
            statusTV.setBackgroundResource(R.drawable.video_status_show_bg);
            statusTV.setTextColor(getResources().getColor(R.color.video_status_show));
            firstShowIV.setVisibility(View.VISIBLE);
            firstShowTV.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.VISIBLE);
            menuLine.setVisibility(View.VISIBLE);
        }

        if (isFirstVideo) {
            firstShowIV.setImageResource(R.drawable.video_is_first_icon);
        } else {
            firstShowIV.setImageResource(R.drawable.video_not_first_icon);
        }
        VideoModule videoModule = new VideoModule();
        videoModule.setHeight(videoVo.getHeight());
        videoModule.setWidth(videoVo.getWidth());
        // The cover URL is the download base URL joined with the preview path, then converted to
        // its small-picture form.
        videoModule.setVideoCoverImg(CFUploadService.getNewIconUrl(Config.getTargetDownloadUrl() + videoVo.getPreview(), CFUploadService.PIC_TYPE_SMALL));
        videoModule.setVideoUrl(videoVo.getVideoUrl());
        mwPlayerVideoView.setVideoData(videoModule);
    }

    /**
     * Asks the server to make this video the first one; clicks are ignored once it already is.
     */
    private void setVideoShowFirstPosition(View v) {
        if (isFirstVideo) { // 如果已经是首页视频，不能点击置顶。
            return;
        }
        ZCMTrace.trace(pageInfo(), "zcm_video_set_first_click");
        addSubscription(submitForObservableWithBusy(new CompanyVideoSetFirstTask(videoVo)).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                // A false result changes nothing and shows no message; only true updates the flag,
                // shows the toast, notifies other subscribers with the video item and switches the
                // icon.
                if (result) {
                    isFirstVideo = true;
                    showMsg(Docker.getGlobalContext().getResources().getString(R.string.video_set_success), IMCustomToast.TYPE_SUCCESS);
                    RxBus.getInstance().postEvent(new SimpleEvent<>("video_set_first_success_event", videoVo));
                    if (isFirstVideo) {
                        firstShowIV.setImageResource(R.drawable.video_is_first_icon);
                    } else {
                        firstShowIV.setImageResource(R.drawable.video_not_first_icon);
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

    /**
     * Toggles the menu: when it is hidden, the menu and its backdrop are shown together; otherwise
     * both are hidden.
     */
    private void menuClickEvent(View v) {
        ZCMTrace.trace(pageInfo(), "zcm_video_player_menu_click");

        if (menuLayout.getVisibility() == View.GONE) {
            menuLayout.setVisibility(View.VISIBLE);
            menuBackGround.setVisibility(View.VISIBLE);
        } else {
            hideMenuLayout(v);
        }
    }

    private void shareClickEvent(View v) {
        ZCMTrace.trace(pageInfo(), "zcm_video_player_share_click");
        // The menu is closed before the share sheet opens so it does not stay visible behind it.
        hideMenuLayout(v);
        shareCompanyInfo();
    }

    /**
     * Two steps: first fetch the company's share info, then open the share sheet with it. Nothing
     * is shown if that module service is unavailable, apart from a log entry.
     */
    private void shareCompanyInfo() {
        addSubscription(Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class).getShareCompanyInfo()
                .subscribe(new SimpleSubscriber<ShareInfo>() {
                    @Override
                    public void onNext(ShareInfo info) {
                        super.onNext(info);
                        ModuleShareService moduleShareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
                        if (moduleShareService != null) {
                            // The default share options from the share service are used unchanged.
                            List<ShareOption> options = moduleShareService.getDefaultOptions();
                            moduleShareService.openShare(getSupportFragmentManager(), info,
                                    options, new OnShareListener() {
                                        @Override
                                        public void onSharing(int item) {
                                            // The chosen share item is traced by its index, once
                                            // when sharing starts and again when it completes.
                                            ZCMTrace.trace(pageInfo(), "zcm_videoplayer_share_item_click", String.valueOf(item));
                                        }

                                        @Override
                                        public void onCompleted(int item) {
                                            ZCMTrace.trace(pageInfo(), "zcm_videoplayer_share_item_success", String.valueOf(item));
                                        }

                                        @Override
                                        public void onFailed(int item, String message) {

                                        }

                                        @Override
                                        public void onCanceled(int item) { }
                                    }, null);
                        } else {
                            Logger.td("showShareView", "ModuleShareService is null");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * Deletion needs confirmation: only the dialog's positive button calls deleteVideo, and the
     * negative handler does nothing.
     */
    private void deleteClickEvent(View v) {
        ZCMTrace.trace(pageInfo(), "zcm_video_player_delete_click");
        hideMenuLayout(v);
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(getString(R.string.video_tip_title));
        builder.setMessage(getString(R.string.video_delete_tips_text));
        builder.setEditable(false);
        // The dialog is not editable, so it shows only the title, message and two buttons.
        builder.setPositiveButton(getString(R.string.video_delete), (view, keyCode) -> deleteVideo());
        builder.setNegativeButton(getString(R.string.video_retain), (view, keyCode) -> {
        });
        builder.create().show();
        ZCMTrace.trace(pageInfo(), "zcm_video_player_delete_dialog_show");
    }

    private void deleteVideo() {
        ZCMTrace.trace(pageInfo(), "zcm_video_player_delete_ok");
        addSubscription(submitForObservableWithBusy(new DeleteCompanyVideoTask(videoVo)).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                // On success other screens are told the video was deleted and this screen closes;
                // a false result leaves the screen open without any message.
                if (result) {
                    RxBus.getInstance().postEvent(new SimpleEvent<>("video_delete_success_event", videoVo));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Used both as a click handler and directly by the share and delete actions, which is why it
     * takes a View it does not use.
     */
    private void hideMenuLayout(View v) {
        menuLayout.setVisibility(View.GONE);
        menuBackGround.setVisibility(View.GONE);
    }

    private void voiceClickEvent(View v) {
        ifMute = !ifMute;
        // The icon is updated after the player so the image always matches the mute state just
        // set.
        mwPlayerVideoView.setMute(ifMute);
        if (ifMute) {
            voiceIV.setImageResource(R.drawable.video_mute_icon);
        } else {
            voiceIV.setImageResource(R.drawable.video_voice_icon);
        }
    }

    private void onPrepared(IMediaPlayer iMediaPlayer) {
        // Starts the progress loop; updateView keeps it going for as long as the player reports
        // playing.
        myHandle.sendEmptyMessage(MyHandle.UPDATE_PROGRESS);
    }

    /**
     * Shows a failure tip for any player error, whatever the error codes are, and returns false to
     * the player.
     */
    private boolean onVideoPlayerError(IMediaPlayer iMediaPlayer, int what, int extra) {
        showFailTip(getString(R.string.video_player_has_error));
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded to the presenter that wraps the player view, so playback
        // follows the activity's resume, pause and destroy.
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

    /**
     * Converts a bar position into a fraction of the video: position 250 of 1000 seeks to 0.25 of
     * the duration.
     */
    private void updateProgress(int currentProgress, int maxProgress) {
        if (mwPlayerVideoView != null) {
            mwPlayerVideoView.seekPercentage(currentProgress * 1.0 / maxProgress);
        }
    }

    private void onSeekComplete(IMediaPlayer iMediaPlayer) {
        // After a seek the time text and bar are refreshed at once, and the loop is restarted if
        // the player is playing.
        updateView();
    }

    /**
     * Reads position and duration from the player, both divided by 1000 to get whole seconds for
     * the label. For example, 30000 of 120000 gives bar progress 1000 * 30000 / 120000 = 250.
     */
    public void updateView() {
        long currentTime = mwPlayerVideoView.getCurrentTime();
        long duration = mwPlayerVideoView.getDurationTime();
        String showProgressText = getShowProgressText(currentTime / 1000, duration / 1000);
        // The label is only set when its text changes, since this runs every 100 ms during
        // playback.
        if (!TextUtils.equals(showProgressText, timeTV.getText())) {
            timeTV.setText(showProgressText);
        }
        int newProgress = (int) (DEFAULT_TIME_UNIT * currentTime * 1.0 / duration);
        horizontalProgress.changeProgress((newProgress));
        // Reposting only while playing ends the loop when playback pauses or finishes; the next
        // prepare or seek completion starts it again.
        if (mwPlayerVideoView.getwPlayerVideoView().isPlaying()) {
            myHandle.sendEmptyMessageDelayed(MyHandle.UPDATE_PROGRESS, MyHandle.UPDATE_INTERVAL);
        }

    }

    /**
     * Builds "minutes:seconds/minutes:seconds". Seconds are always two digits, but minutes are
     * padded only when zero, e.g. 75 and 605 seconds give "1:15/10:05", and 0 seconds gives
     * "00:00".
     */
    private String getShowProgressText(long currentSecond, long totalSecond) {
        StringBuilder timeBuilder = new StringBuilder();
        int currentMinute = (int) (currentSecond / 60.0);
        timeBuilder.append(currentMinute == 0 ? "00" : currentMinute).append(":");
        long secondMinute = currentSecond % 60;
        timeBuilder.append(secondMinute == 0 ? "00" : (secondMinute <= 9) ? "0" + secondMinute : secondMinute);
        timeBuilder.append("/");
        currentMinute = (int) (totalSecond / 60.0);
        timeBuilder.append(currentMinute == 0 ? "00" : currentMinute).append(":");
        secondMinute = totalSecond % 60;
        timeBuilder.append(secondMinute == 0 ? "00" : (secondMinute <= 9) ? "0" + secondMinute : secondMinute);
        return timeBuilder.toString();
    }

    /**
     * Drives the periodic refresh on the main thread. Holding the activity through a WeakReference
     * lets it be collected while messages are still queued, and a cleared reference makes the
     * message do nothing.
     */
    private static class MyHandle extends Handler {
        static final int UPDATE_PROGRESS = 17;
        static final int UPDATE_INTERVAL = 100;
        private WeakReference<VideoPlayerActivity> weakReference;

        private MyHandle(VideoPlayerActivity videoPlayActivity) {
            weakReference = new WeakReference<>(videoPlayActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_PROGRESS) {
                if (weakReference.get() != null) {
                    weakReference.get().updateView();
                }
            }
        }
    }

    /**
     * Opens the player with the video marked as not being the first video.
     */
    public static void startActivity(Context context, CompanyVideoListItemVo videoVo) {
        startActivity(context, videoVo, false);
    }

    public static void startActivity(Context context, CompanyVideoListItemVo videoVo, boolean isFirstVideo) {
        // A missing context or video item makes the call a no-op and opens no screen.
        if (context == null || videoVo == null) {
            return;
        }
        Intent bundle = new Intent(context, VideoPlayerActivity.class);
        // The item goes in as a Serializable extra under DATA_KEY, matching how getIntentData
        // reads it back.
        bundle.putExtra(DATA_KEY, videoVo);
        bundle.putExtra(ISFIRST_KEY, isFirstVideo);
        context.startActivity(bundle);
    }
}
