/*
 * Runs the video-editing screen that sits between clipping a video and publishing it. onCreate
 * refuses to open when free storage or memory is low, then reads the clip's metadata and builds an
 * EditorVideoPresenter from an editor JSON. The presenter drives the GL preview and reports
 * playback and audio events back through the IEditorView callbacks. Three bottom tabs (filter,
 * music, cover) are kept mutually exclusive through their check boxes. The next button saves a
 * cover image off the main thread and opens VideoPublishActivity with the export settings, the
 * cover path and the current edit JSON.
 */
package com.dortefen.client.module.video.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.zenvelor.editor.EditorParameters;
import com.zenvelor.editor.ExportConfig;
import com.zenvelor.editor.wrapper.IEditorView;
import com.zenvelor.tools.ZenveLorUtils;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.editor.EditorVideoPresenter;
import com.dortefen.client.module.video.editor.commonview.EditorSelectCoverView;
import com.dortefen.client.module.video.editor.commonview.EditorSelectFilterView;
import com.dortefen.client.module.video.editor.commonview.EditorSelectMusicView;
import com.dortefen.client.module.video.editor.commonview.Filter;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.IEditorSelectCoverView;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.IEditorSelectFilterView;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.IEditorSelectMusicView;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.Music;
import com.dortefen.client.module.video.utils.EditorUtil;
import com.dortefen.client.module.video.utils.GalleryJsonManager;
import com.dortefen.client.module.video.utils.ZenveLorUtil;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import lombok.SneakyThrows;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the editor's view and as the listener for the filter, music and cover pickers, so
 * selections made in those panels come back here as callbacks.
 */
public class EditorVideoActivity extends RxActivity implements IEditorView,
        IEditorSelectFilterView, IEditorSelectMusicView, IEditorSelectCoverView {

    /**
     * Created in initData. It stays null when onCreate exits early, which is why the lifecycle
     * callbacks test it before use.
     */
    private EditorVideoPresenter mEditorVideoPresenter;
    private SquareLayout mSquareLayout;
    private CustomGLSurfaceView mGLSurfaceView;
    /**
     * Display width after rotation is applied, so a portrait clip stored landscape gets its short
     * side here. Used for the preview ratio, the editor parameters, the cover frames and the
     * export size.
     */
    private int mFormatWidth;
    private int mFormatHeight;
    /**
     * Path of the source clip taken from the launching intent; initVideo reads its metadata from
     * it and exportVideo grabs a fallback cover frame from it.
     */
    private String mVideoPath;
    private String mFrom;
    /**
     * Copy of the presenter's current filter, refreshed whenever a filter is picked, so the cover
     * panel renders its frames with the same look.
     */
    private Filter mFilter;

    private IMImageView mCoverImageView;
    /**
     * The cover chosen in the cover panel. When export starts and this is still null, a frame at
     * time 0 is taken instead and kept here.
     */
    private Bitmap mCoverView;

    private IMRelativeLayout mCoverLayout;

    private EditorSelectFilterView mEditorSelectFilterView;
    private EditorSelectMusicView mEditorSelectMusicView;
    private EditorSelectCoverView mEditorSelectCoverView;

    private IMCheckBox mCoverCheckBox, mFilterCheckBox,mMusicCheckBox;
    private IMTextView mCoverTextView, mFilterTextView,mMusicTextView;
    private IMLinearLayout mBottomLayoutFilter,mBottomLayoutMusic,mBottomLayoutCover;
    private IMRelativeLayout mBtnBack;
    private IMButton mBtnNext;
    private IMRelativeLayout mLoadingLayout;

    /**
     * Clip length parsed from the duration metadata key, which MediaMetadataRetriever reports in
     * milliseconds.
     */
    private long mVideoDuration;

    //音量的大小
    private float musicVolume = DEFAULT_VOLUME_MUSIC;
    /**
     * Both volumes are pushed to the presenter whenever an audio track starts, so each playback
     * begins at these levels.
     */
    private float videoVolume = DEFAULT_VOLUME_VIDEO;
    private static final float DEFAULT_VOLUME_MUSIC = 0.5f;
    private static final float DEFAULT_VOLUME_VIDEO = 0.5f;
    /**
     * Set by onPause only when a presenter exists, and cleared by onResume once playback has been
     * restarted.
     */
    private boolean mIsStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_video_editor);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Requires 300 MiB (314,572,800 bytes) of free external storage before editing starts.
        // Finishing and returning here skips all of the init steps, so no views or presenter exist
        // afterward.
        if (ZenveLorUtil.sdcardAvailableSize() < 300 * 1024 * 1024) {
            IMCustomToast.showAlert(this, "您的存储空间不足，请尽快清理");
            finish();
            return;
        }

        // Also requires that a 10 MiB allocation can be made, checked after the storage test.
        if (!ZenveLorUtil.tryAllocateMemory(this, 10 * 1024 * 1024)) {
            IMCustomToast.showAlert(this, "系统内存不够，请关闭一些闲置应用或稍后再试");
            finish();
            return;
        }

        // The order matters: views must exist before listeners are attached, and initData relies
        // on both. Its last step checks the filter box, which fires the listener and opens the
        // filter tab.
        initView();
        initListener();
        initData(savedInstanceState);
        initRxBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the back and next buttons, which exportVideo disables while it hands off to
        // the publish screen.
        enableStatus(true);
        if(mEditorVideoPresenter != null){
            mEditorVideoPresenter.onResume();
        }
        // Playback is restarted only when onPause had actually paused a presenter, not on the
        // first resume after creation.
        if (mIsStop) {
            if (mEditorVideoPresenter != null) {
                mEditorVideoPresenter.play();
                mIsStop = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mEditorVideoPresenter != null){
            mEditorVideoPresenter.onPause();
            mIsStop = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mEditorVideoPresenter != null){
            mEditorVideoPresenter.onDestroy();
        }
        // Releases the music panel's own subscriptions, which are separate from the presenter's
        // teardown.
        if (mEditorSelectMusicView!=null){
            mEditorSelectMusicView.unsubscribe();
        }
    }

    private void initView () {
        mBtnBack = (IMRelativeLayout)findViewById(R.id.btn_back);
        mBtnNext = (IMButton)findViewById(R.id.btn_next);
        mSquareLayout = (SquareLayout)findViewById(R.id.video_cutter_sl);
        mGLSurfaceView = (CustomGLSurfaceView)findViewById(R.id.video_cutter_preview);
        mCoverImageView = (IMImageView)findViewById(R.id.iv_cover);
        mCoverLayout = (IMRelativeLayout)findViewById(R.id.layout_cover);
        mEditorSelectFilterView = (EditorSelectFilterView)findViewById(R.id.editor_filter_view);
        mEditorSelectMusicView = (EditorSelectMusicView)findViewById(R.id.editor_music_view);
        mEditorSelectCoverView = (EditorSelectCoverView)findViewById(R.id.editor_cover_view);
        mBottomLayoutFilter = (IMLinearLayout)findViewById(R.id.bottom_layout_filter);
        mBottomLayoutMusic = (IMLinearLayout)findViewById(R.id.bottom_layout_music);
        mBottomLayoutCover = (IMLinearLayout)findViewById(R.id.bottom_layout_cover);
        mFilterCheckBox = (IMCheckBox)findViewById(R.id.cb_filter);
        mMusicCheckBox = (IMCheckBox)findViewById(R.id.cb_music);
        mCoverCheckBox = (IMCheckBox)findViewById(R.id.cb_cover);
        mFilterTextView = (IMTextView)findViewById(R.id.text_filter);
        mMusicTextView = (IMTextView)findViewById(R.id.text_music);
        mCoverTextView = (IMTextView)findViewById(R.id.text_cover);
        mLoadingLayout = (IMRelativeLayout)findViewById(R.id.layout_loading);
        // The loading overlay consumes every touch by returning true. While an export is being
        // prepared, taps cannot reach the editor controls underneath.
        mLoadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void initListener () {
        // The activity itself is the click handler; onClick dispatches by view id.
        mBtnBack.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBottomLayoutFilter.setOnClickListener(this);
        mBottomLayoutMusic.setOnClickListener(this);
        mBottomLayoutCover.setOnClickListener(this);
        mFilterCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mMusicCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mCoverCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private void initData (Bundle bundle) {
        mVideoPath = getIntent().getStringExtra("resource_cutter_video_path");
        mFrom = getIntent().getStringExtra("video_publish_from");
        // The music tab is shown only when the caller asks for music editing.
        if (getIntent().getBooleanExtra("need_edit_music",false)){
            mBottomLayoutMusic.setVisibility(View.VISIBLE);
        }
        // Must run before the FileInfoVo is filled, because it sets mVideoDuration as well as the
        // format size.
        initVideo();
        // The bundled default editor JSON is the fallback. It is replaced by JSON generated for
        // this single clip when generation gives a non-empty string, and left in place if
        // generation throws.
        JSONObject initEditor = EditorUtil.getEditorJson(mContext, "wbvideoapp_editor_default.json");
        FileInfoVo fileInfoVo = new FileInfoVo();
        fileInfoVo.type = 0;
        fileInfoVo.duration = mVideoDuration;
        fileInfoVo.filePath = mVideoPath;
        ArrayList<FileInfoVo> list = new ArrayList<>();
        list.add(fileInfoVo);
        try {
            String json = GalleryJsonManager.generateJson(list, -1);
            if (!StringUtils.isEmpty(json)) {
                initEditor = new JSONObject(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // attachView must come before onCreate so the presenter can reach getPreview and
        // getEditorParameters through this view.
        mEditorVideoPresenter = new EditorVideoPresenter(initEditor);
        mEditorVideoPresenter.attachView(this);
        mEditorVideoPresenter.onCreate(bundle);
        mEditorSelectFilterView.setFilterViewListener(this);
        mEditorSelectFilterView.initSelectFilterView(mEditorVideoPresenter);
        // Read after the filter panel has been initialised with the presenter, so the cover panel
        // starts with the presenter's filter.
        mFilter = mEditorVideoPresenter.mCurrentFilter;
        mEditorSelectCoverView.setCoverViewListener(this);
        mEditorSelectCoverView.initCoverView(mVideoPath,mVideoDuration);
        mEditorSelectMusicView.setSelectMusicViewListener(this);
        mEditorSelectMusicView.initSelectMusicView(mEditorVideoPresenter);
        // Checking the box goes through mOnCheckedChangeListener, so the filter panel opens as the
        // default tab.
        mFilterCheckBox.setChecked(true);
    }

    @SneakyThrows
    private void initVideo() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // An unusable path makes setDataSource throw. The problem is reported with the path
            // and origin, an alert is shown and the activity finishes.
            mediaMetadataRetriever.setDataSource(mVideoPath);
        } catch (IllegalArgumentException e) {
            ZCMCrashReport.report(new IllegalArgumentException(), "mVideoPath:"+mVideoPath+",mFrom:"+mFrom);
            IMCustomToast.showAlert(mContext, "视频文件为空");
            finish();
            return;
        }
        // The duration, width, height and rotation values are parsed from the metadata; a file
        // missing any of these keys makes valueOf throw, and the editor then closes.
        int width;
        int height;
        int rotation;
        try {
            mVideoDuration = Long
                    .valueOf(mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            width = Integer
                    .valueOf(mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer
                    .valueOf(mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = Integer
                    .valueOf(mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (NumberFormatException e) {
            mediaMetadataRetriever.release();
            IMCustomToast.showAlert(mContext, "视频文件为空");
            finish();
            return;
        }
        // Swaps the sides for quarter-turn rotations. For example, a 1920x1080 stream with
        // rotation 90 gives mFormatWidth 1080 and mFormatHeight 1920, so the square layout's ratio
        // is 1920/1080 ≈ 1.78.
        if (rotation == 90 || rotation == 270) {
            mFormatWidth = height;
            mFormatHeight = width;
        } else {
            mFormatWidth = width;
            mFormatHeight = height;
        }
        mSquareLayout.setRatio(1.0f * mFormatHeight / (1.0f * mFormatWidth));
        mediaMetadataRetriever.release();
    }

    /**
     * Only the back and next buttons are toggled; the tab controls stay active.
     */
    public void enableStatus(boolean enabled){
        mBtnNext.setEnabled(enabled);
        mBtnBack.setEnabled(enabled);
    }

    private void changeFilter(boolean checked) {
        if (checked) {
            ZCMTrace.trace(pageInfo(), "zcm_video_editor_filter_click");
            mFilterCheckBox.setChecked(true);
            mFilterTextView.setSelected(true);
            // Unchecking the other boxes fires the shared listener for each one, which hides that
            // tab's panel. For the cover box it also resumes playback. Setting this box to true
            // again causes no re-entry, because it is already checked.
            mCoverCheckBox.setChecked(false);
            mCoverTextView.setSelected(false);
            mMusicCheckBox.setChecked(false);
            mMusicTextView.setSelected(false);
            mEditorSelectFilterView.setVisibility(View.VISIBLE);
            mCoverLayout.setVisibility(View.GONE);
        } else {
            mFilterCheckBox.setChecked(false);
            mFilterTextView.setSelected(false);
            mEditorSelectFilterView.setVisibility(View.GONE);
        }
    }

    private void changeCover(boolean checked){
        if (checked){
            // Playback is paused while a cover is chosen, and it resumes when the cover tab is
            // unchecked.
            mEditorVideoPresenter.pause();
            ZCMTrace.trace(pageInfo(), "zcm_video_editor_cover_click");
            // Passes the rotation-corrected size and the current filter so the cover frames match
            // what will be exported.
            mEditorSelectCoverView.initCover(mFormatWidth,mFormatHeight,mFilter);
            mCoverCheckBox.setChecked(true);
            mCoverTextView.setSelected(true);
            mFilterCheckBox.setChecked(false);
            mFilterTextView.setSelected(false);
            mMusicCheckBox.setChecked(false);
            mMusicTextView.setSelected(false);
            mEditorSelectCoverView.setVisibility(View.VISIBLE);
            // mCoverLayout holds the cover preview image. It is visible only in this tab, and the
            // filter and music tabs hide it.
            mCoverLayout.setVisibility(View.VISIBLE);
        }else {
            mEditorVideoPresenter.play();
            mCoverCheckBox.setChecked(false);
            mCoverTextView.setSelected(false);
            mEditorSelectCoverView.setVisibility(View.GONE);
            mCoverLayout.setVisibility(View.GONE);
        }
    }

    private void changeMusic(boolean checked) {
        if (checked) {
            ZCMTrace.trace(pageInfo(), "zcm_video_editor_music_click");
            // The music panel is re-initialised with the presenter each time the tab opens, not
            // only once in initData.
            mEditorSelectMusicView.initSelectMusicView(mEditorVideoPresenter);
            mMusicCheckBox.setChecked(true);
            mMusicTextView.setSelected(true);
            mFilterCheckBox.setChecked(false);
            mFilterTextView.setSelected(false);
            mCoverCheckBox.setChecked(false);
            mCoverTextView.setSelected(false);
            mEditorSelectMusicView.setVisibility(View.VISIBLE);
            mCoverLayout.setVisibility(View.GONE);
        } else {
            mMusicCheckBox.setChecked(false);
            mMusicTextView.setSelected(false);
            mEditorSelectMusicView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by all three tab boxes. Any checked-state change, whether from a tap, from a
     * bottom-layout click or from code, goes through the matching changeX method.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            int buttonId = button.getId();
            if (buttonId == R.id.cb_filter) {
                changeFilter(isChecked);
            } else if (buttonId == R.id.cb_cover) {
                changeCover(isChecked);
            } else if (buttonId == R.id.cb_music) {
                changeMusic(isChecked);
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_back){
            finish();
        }else if (id == R.id.btn_next){
            exportVideo();
        }else if(id == R.id.bottom_layout_filter){
            // Tapping a bottom area toggles its box rather than always opening it, so a second tap
            // closes the panel.
            mFilterCheckBox.setChecked(!mFilterCheckBox.isChecked());
        }else if( id == R.id.bottom_layout_music){
            mMusicCheckBox.setChecked(!mMusicCheckBox.isChecked());
        }else if(id == R.id.bottom_layout_cover){
            mCoverCheckBox.setChecked(!mCoverCheckBox.isChecked());
        }
    }

    private void exportVideo() {
        // Shows the touch-blocking overlay, stops the preview and disables the buttons before any
        // slow work begins.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mEditorVideoPresenter.stop();
        enableStatus(false);
        String path = ZenveLorUtil.getEditorSavePath(mContext);
        // With no save path the overlay is hidden and nothing is exported; the buttons stay
        // disabled until onResume runs again.
        if (TextUtils.isEmpty(path)) {
            mLoadingLayout.setVisibility(View.GONE);
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Exports at the rotation-corrected size with a bit rate of 2,000,000 bits per second.
        final ExportConfig config = new ExportConfig.Builder()
                .setWidth(mFormatWidth)
                .setHeight(mFormatHeight)
                .setBitRate(2 * 1000 * 1000)
                .setEncoderFormat(1)
                .setVideoSavePath(path)
                .build();
        // Captured on the main thread before the background work, so the edit state sent to the
        // publish screen is the one in place when next was pressed.
        final JSONObject jsonObject = mEditorVideoPresenter.getCurrentVideoEditJson();
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Runs on an IO thread. When no cover was picked, the frame at time 0 is grabbed
                // at the export size. Either bitmap is then saved and its file path emitted once.
                if (mCoverView == null) {
                    mCoverView = ZenveLorUtils.getFrameAtTime(mVideoPath, 0, mFormatWidth, mFormatHeight);
                }
                subscriber.onNext(ZenveLorUtil.saveBitmap(mContext, mCoverView));
                subscriber.onCompleted();
            }
        });
        // Work is subscribed on the IO scheduler and observed on the main thread, so onNext and
        // onError may touch views and start activities.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(String coverPath) {
                        // The export config is passed as JSON text because it travels through an
                        // Intent extra.
                        String jsonConfig = JsonUtils.toJson(config);
                        Intent intent = new Intent(mContext, VideoPublishActivity.class);
                        intent.putExtra("video_export_config", jsonConfig);
                        intent.putExtra("video_cover_bitmap_path", coverPath);
                        intent.putExtra("video_duration", mVideoDuration);
                        intent.putExtra("video_publish_from", mFrom);
                        intent.putExtra("video_editor_effect_json", jsonObject.toString());
                        // The optional fromSource extra is forwarded unchanged only when the
                        // launching intent carries it.
                        if (getIntent().hasExtra("fromSource")) {
                            intent.putExtra("fromSource", getIntent().getStringExtra("fromSource"));
                        }
                        startActivity(intent);
                        mLoadingLayout.setVisibility(View.GONE);
                    }
                });
        // Handed to the base activity's addSubscription together with the other subscriptions it
        // keeps.
        addSubscription(subscription);
        ZCMTrace.trace(pageInfo(), "zcm_video_editor_next_click");
    }

    @Override
    public CustomGLSurfaceView getPreview() {
        return mGLSurfaceView;
    }

    @Override
    public EditorParameters getEditorParameters() {
        return new EditorParameters.Builder()
                .setWidth(mFormatWidth)
                .setHeight(mFormatHeight)
                .build();
    }

    @Override
    public void onJsonParsed(JSONObject json) {

    }

    @Override
    public void onPlayPrepared() {
        if(mEditorVideoPresenter != null){
            mEditorVideoPresenter.play();
        }
    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlaying(long l) {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayResumed() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlayFinished() {
        if(mEditorVideoPresenter != null){
            mEditorVideoPresenter.reprepare();
        }
    }

    @Override
    public void onAudioTrackStarted() {
        // Reapplies the stored levels each time an audio track starts, so newly started tracks use
        // the same mix.
        mEditorVideoPresenter.setVideoVolume(videoVolume);
        mEditorVideoPresenter.setMusicVolume(musicVolume);
    }

    @Override
    public void onExportStarted() {

    }

    @Override
    public void onExporting(int i) {

    }

    @Override
    public void onExportEnded(JSONObject json) {

    }

    @Override
    public void onExportCanceled() {

    }

    @Override
    public void onCoverClickView(Bitmap imgBitmap) {
        if (imgBitmap != null){
            mCoverView = imgBitmap;
            mCoverImageView.setImageBitmap(imgBitmap);
        }
    }

    @Override
    public void onFilterClickView(String name, JSONObject json) {
        ZCMTrace.trace(pageInfo(), "zcm_video_editor_filter_type_click", name);
        // Picks up the presenter's new filter and clears the cover panel's init-finished flag, so
        // cover frames are not reused from the old filter.
        mFilter = mEditorVideoPresenter.mCurrentFilter;
        mEditorSelectCoverView.setInitFinish(false);
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onVideoVolumeChange(float videoVolume) {

    }

    @Override
    public void onMusicVolumeChange(float musicVolume) {

    }

    @Override
    public void onMusicClickView(Music music) {
        // Traces only when a music item is given; a null selection does nothing.
        if (music != null) {
            ZCMTrace.trace(pageInfo(), "zcm_video_editor_music_type_click", music.name);
        }
    }

    /**
     * Any part of the app that posts the named destroy event on RxBus closes this editor. The
     * subscription is delivered on the main thread and registered with addSubscription.
     */
    private void initRxBus(){
        //关闭当前页面事件
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("video_activity_destroy_event")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        finish();
                    }
                })
        );
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
