/*
 * Lets the user pick a time range of a local video, previews it through an editor presenter, and
 * exports that range before opening the editor screen. onCreate checks free storage and memory,
 * then runs initView, initListener, initData and initRxBus in that order. initData reads the video
 * metadata, builds the thumbnail strip and range bar, fills the default editor JSON and creates
 * the presenter. Range bar drags and thumbnail scrolling both end in seekTo, which rewrites the
 * first timeline stage and reloads it. The presenter reports back through the IEditorView methods
 * to loop playback and to hand over export results.
 */
package com.dortefen.client.module.video.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.editor.EditorParameters;
import com.zenvelor.editor.ExportConfig;
import com.zenvelor.editor.wrapper.IEditorView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.editor.CutVideoPresenter;
import com.dortefen.client.module.video.editor.commonview.RangeSeekBarView;
import com.dortefen.client.module.video.recorder.commonview.SpacesItemDecoration;
import com.dortefen.client.module.video.utils.EditorUtil;
import com.dortefen.client.module.video.utils.ZenveLorUtil;
import com.dortefen.client.module.video.view.adapter.VideoThumbAdapter;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频编辑的视频裁剪页面
 */
public class CutVideoActivity extends RxActivity implements IEditorView{
    /**
     * media status
     */
    private boolean mIsStop;

    /**
     * presenter
     */
    private CutVideoPresenter mCutVideoPresenter;

    /**
     * UI
     */
    private IMRelativeLayout mBtnBack;
    private IMButton mBtnNext;
    private IMRelativeLayout mLoadingLayout;
    private SquareLayout mSquareLayout;
    private CustomGLSurfaceView mGLSurfaceView;
    private RecyclerView mCutterRecycleView;
    private IMLinearLayout mCutterSeekBarLayout;
    private IMTextView mTextViewCutTime;
    /**
     * cutter
     */
    private RangeSeekBarView mRangeSeekBarView;
    /**
     * Number of thumbnails to extract, set once in initRangeSeekBarView: 9 for videos up to 40 s,
     * more for longer ones.
     */
    private int mThumbsTotalCount;
    private VideoThumbAdapter mVideoThumbAdapter;
    private String mCutterTime;

    /**
     * Scroll offset last applied; on idle it is compared with the new offset so an unchanged
     * position does not seek again.
     */
    private int lastScrollX;
    /**
     * Selected range in ms on the whole video, which is the range bar's values plus scrollPos.
     */
    private long mLeftProgressPos;
    private long mRightProgressPos;
    /**
     * Milliseconds that the thumbnail scroll adds to both bar values; stays 0 until the strip is
     * scrolled.
     */
    private long scrollPos = 0;
    private float mAverageMsPx;// 每像素所占的毫秒数

    /**
     * Incremented by each seekTo so every loadJson call gets its own clip name: clip0, clip1 and
     * so on.
     */
    private int clipId = 0;

    // 用于保存json
    private JSONObject mCurEffect;

    // 视频源文件的路径
    private String mVideoPath;
    // 视频的真实宽度
    private int mFormatWidth;

    //上一页面传过来的from
    private String mFrom;
    // 视频的真实高度
    private int mFormatHeight;
    // 默认视频宽度，540像素
    private final static int DEFAULT_WIDTH_VIDEO = 540;
    private final static int DEFAULT_HEIGHT_VIDEO = 360;// 默认视频高度，360像素
    // 视频的时长，单位：ms
    private long mVideoDuration;


    /**
     * 滚动
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Work is done only when scrolling stops, not in onScrolled.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 直接更新值，会导致视频缩略图滑动不顺畅，所以滑动停止再更新视频一帧的图像
                int scrollX = calcScrollXDistance();
                if (Math.abs(lastScrollX - scrollX) < 0) {
                    return;
                }
                if (lastScrollX != scrollX) {
                    // Converts pixels to ms, adding the same 37 dp used as the strip's item
                    // decoration. Example: 50 ms per px, 37 dp = 111 px and scrollX 200 give 50 *
                    // 311 = 15550 ms, so a bar range of 0..40000 becomes 15550..55550.
                    scrollPos = (long) (mAverageMsPx * (DensityUtil.dip2px(mContext,37f) + scrollX));
                    mLeftProgressPos = mRangeSeekBarView.getSelectedMinValue() + scrollPos;
                    mRightProgressPos = mRangeSeekBarView.getSelectedMaxValue() + scrollPos;
                    seekTo(mLeftProgressPos,mRightProgressPos);
                    mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
                    mRangeSeekBarView.invalidate();
                    // Recorded only after the new range is applied, so the next idle event
                    // compares against the position actually shown.
                    lastScrollX = scrollX;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /** 裁剪监听 */
    private final RangeSeekBarView.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar,
                                                long minValue, long maxValue, int action, boolean isMin,
                                                RangeSeekBarView.Thumb pressedThumb) {
            // Bar values are relative to the visible window; adding scrollPos maps them to
            // absolute video time.
            mLeftProgressPos = minValue + scrollPos;
            mRightProgressPos = maxValue + scrollPos;
            // Integer division truncates, so a 6999 ms range is shown as 6 seconds.
            mCutterTime = "已选择"+String.valueOf((mRightProgressPos - mLeftProgressPos)/ 1000) + "秒";
            mTextViewCutTime.setText(mCutterTime);
            // The label updates on every move because the bar notifies while dragging, but the
            // preview JSON is reloaded only once, on release.
            if (action == MotionEvent.ACTION_UP) {
                seekTo(mLeftProgressPos,mRightProgressPos);
            }
            mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_activity_video_cut);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Needs 300 MB free. On failure the activity finishes and returns before any view or
        // presenter exists.
        if (ZenveLorUtil.sdcardAvailableSize() < 300 * 1024 * 1024) {
            IMCustomToast.showAlert(this,"您的存储空间不足，请尽快清理");
            finish();
            return;
        }

        if (!ZenveLorUtil.tryAllocateMemory(this, 10 * 1024 * 1024)) {
            IMCustomToast.showAlert(this,"系统内存不够，请关闭一些闲置应用或稍后再试");
            finish();
            return;
        }

        // initView must come first: initData uses the layout, the recycler view and the text view
        // that it looks up.
        initView();

        initListener();

        initData(savedInstanceState);

        initRxBus();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the buttons, which also ends the disabled state left by nextView when the
        // user comes back.
        enableStatus(true);
        // The presenter is null when onCreate returned early after a storage or memory check.
        if (mCutVideoPresenter != null) {
            mCutVideoPresenter.onResume();
        }
        // Playback restarts only if onPause stopped it earlier.
        if (mIsStop && mCutVideoPresenter != null) {
            mCutVideoPresenter.play();
            mIsStop = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCutVideoPresenter != null) {
            mCutVideoPresenter.onPause();
            mIsStop = true;
        }
    }


    private void initView() {
        mBtnBack = (IMRelativeLayout) findViewById(R.id.btn_back);
        mBtnNext = (IMButton) findViewById(R.id.btn_next);
        mSquareLayout = (SquareLayout) findViewById(R.id.video_cutter_sl);
        mGLSurfaceView = (CustomGLSurfaceView) findViewById(R.id.video_cutter_preview);
        mCutterRecycleView = (RecyclerView) findViewById(R.id.recyclerView_cutter_frames);
        mCutterSeekBarLayout = (IMLinearLayout) findViewById(R.id.seekBarLayout_cutter);
        mTextViewCutTime = (IMTextView)findViewById(R.id.text_cut_time);
        mLoadingLayout = (IMRelativeLayout) findViewById(R.id.layout_loading);
        // 主要是让 loading 布局消耗触摸事件
        mLoadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCutterRecycleView.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
        // The activity itself is the click listener; onClick dispatches by view id.
        mBtnBack.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);

    }

    /**
     * init & prepare video
     */
    private void initData(Bundle savedInstanceState) {
        // 删除之前残留的缓存文件
        ZenveLorUtil.deleteCutterAndGallery();

        mVideoPath = getIntent().getStringExtra("resource_video_path");
        //上一页面视频发布来源
        mFrom = getIntent().getStringExtra("video_publish_from");
        // initVideo must run before initDefaultJson, because the stage length is taken from
        // mVideoDuration.
        initVideo();

        // 设置json
        initDefaultJson();

        // 加载presenter
        mCutVideoPresenter = new CutVideoPresenter(mCurEffect);
        // The presenter is built from mCurEffect, so the default JSON has to be filled first.
        mCutVideoPresenter.attachView(this);
        //info
        mCutVideoPresenter.onCreate(savedInstanceState);
        // Display mode 1 matches the mode returned by getEditorParameters.
        mCutVideoPresenter.setPlayDisplayMode(1);
        // Applies the initial range, 0 up to the full duration or 40 s, whichever is less.
        seekTo(mLeftProgressPos,mRightProgressPos);
    }

    /**
     * Loads the template JSON, points its first video resource (id "1") at mVideoPath and makes
     * the first stage play that resource from 0 for the whole duration. All values are written as
     * strings. Any exception, such as an empty array where index 0 is read, is shown as a toast
     * and leaves the JSON only partly filled.
     */
    private void initDefaultJson() {
        mCurEffect = EditorUtil.getEditorJson(mContext, "wbvideoapp_editor_default.json");
        JSONObject resource = null;
        JSONArray resourceArray = null;
        JSONArray stageArray = null;
        JSONObject resourceJa = null;
        JSONObject stage = null;
        try {
            resource = JsonUtil.getParameterFromJson(mCurEffect, "resource",
                    new JSONObject());
            resourceArray = JsonUtil.getParameterFromJson(resource, "video",
                    new JSONArray());
            resourceJa = resourceArray.getJSONObject(0);
            resourceJa.put("id", "1");
            resourceJa.put("name", "main");
            resourceJa.put("path", mVideoPath);

            JSONObject timeline = JsonUtil.getParameterFromJson(mCurEffect,
                    "timeline", new JSONObject());
            stageArray = JsonUtil.getParameterFromJson(timeline, "stages",
                    new JSONArray());
            stage = stageArray.getJSONObject(0);
            stage.put("resource_id", "1");
            stage.put("start_point", "0");
            stage.put("length", mVideoDuration + "");
        } catch (Exception e) {
            IMCustomToast.showAlert(this,e.getMessage());
        }
    }

    /**
     * 根据视频真实的宽高，来重置view
     */
    private void initVideo() {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(mVideoPath);
            // Metadata comes back as strings. A missing key makes parsing throw, and the catch
            // then skips the rest of the layout setup.
            mVideoDuration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int formatWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int formatHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int format = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Swaps width and height for 90 or 270 degree rotation so they describe the displayed
            // frame: a 1920x1080 video rotated 90 becomes 1080x1920.
            if (format == 90 || format == 270) {
                mFormatWidth = formatHeight;
                mFormatHeight = formatWidth;
            } else {
                mFormatWidth = formatWidth;
                mFormatHeight = formatHeight;
            }

            // For 1080x1920 this is 1920 * 540 / 1080 = 960, giving a ratio of 960 / 540 ≈ 1.78 in
            // the portrait branch. A landscape 1920x1080 video takes the first branch with ratio
            // 1080 / 1920 = 0.5625.
            int heightView = getHeight(DEFAULT_WIDTH_VIDEO);
            //判断视频的横竖屏切换
            if (mFormatWidth > mFormatHeight) {
                mSquareLayout.setRatio(mFormatHeight * 1.0f / (mFormatWidth * 1.0f),  mFormatHeight < mFormatWidth);
            }else {

                mSquareLayout.setRatio(
                        (heightView * 1.0f / (DEFAULT_WIDTH_VIDEO * 1.0f)),
                        DEFAULT_WIDTH_VIDEO < heightView);
            }

            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new thumbnail adapter is made on every call. The scroll listener is also added each
        // time.
        mVideoThumbAdapter = new VideoThumbAdapter(pageInfo(),mContext);
        mCutterRecycleView.setAdapter(mVideoThumbAdapter);
        mCutterRecycleView.addOnScrollListener(mOnScrollListener);

        // The label is capped at 40 s, which matches the initial right end set in
        // initRangeSeekBarView.
        if(mVideoDuration / 1000 <= 40) {
            mCutterTime = "已选取"+String.valueOf(mVideoDuration / 1000) + "秒";
        } else {
            mCutterTime = "已选取40秒";
        }
        mTextViewCutTime.setText(mCutterTime);
        cutterPrepared();
    }

    /**
     * video ratio 计算下view的高度值
     *
     * @param width
     *            基准边
     * @return 高度
     */
    public int getHeight(int width) {
        // Both branches compute width * height / formatWidth and differ only in the order of
        // multiplication. Integer division: with 1920x1080 and 540 the result is 540 * 1080 / 1920
        // = 303.
        return mFormatHeight > mFormatWidth ? mFormatHeight * width / mFormatWidth
                : width * mFormatHeight / mFormatWidth;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            finish();
        } else if (viewId == R.id.btn_next) {
            nextView();
        }
    }


    /**
     * go to edit_video page 只调整视频的帧宽高，不做压缩编码
     */
    private void  nextView() {
        // Fixed bitrate of 2000000, passed to the export config.
        int bitrate = 2000000;

        String path = ZenveLorUtil.getCutterSavePath(mContext);//得到文件的保存位置
        // An empty save path ends the method without exporting or changing the UI.
        if(TextUtils.isEmpty(path)){
            return;
        }

        File file = new File(path);
        if (!file.exists()){
            file.mkdirs();
        }

        // Exports at the rotation-corrected display size found in initVideo.
        ExportConfig exportConfig = new ExportConfig.Builder().setVideoSavePath(path)
                .setWidth(mFormatWidth)
                .setHeight(mFormatHeight).setBitRate(bitrate).build();

        //导出视频
        mCutVideoPresenter.export(exportConfig);
        // Preview playback is paused while the export runs.
        mCutVideoPresenter.pause();
        mLoadingLayout.setVisibility(View.VISIBLE);
        // Buttons stay disabled, and the loading layout blocks touches, until onExportEnded,
        // onExportCanceled or onResume.
        enableStatus(false);


        ZCMTrace.trace(pageInfo(),"zcm_video_video_library_show");
    }


    // 重新Prepared
    private void cutterPrepared() {
        // Returns early if the bar already exists, so a repeated call only extracts the thumbnails
        // again.
        initRangeSeekBarView();

        // Thumbnails cover the whole video, from 0 to the duration, not just the selected range.
        startShootVideoThumbs(mContext, mVideoPath, mThumbsTotalCount, 0,
                mVideoDuration);
    }

    private void initRangeSeekBarView() {
        if (mRangeSeekBarView != null)
            return;
        mLeftProgressPos = 0;

        int thumbnailsCount;
        int rangeWidth;
        // Up to 40 s, nine thumbnails fill one frame width and the whole video is selected.
        if (mVideoDuration / 1000 <= 40) { // 不超过40秒
            mThumbsTotalCount = 9;
            thumbnailsCount = mThumbsTotalCount;
            rangeWidth = EditorUtil.getFrameWidth(mContext);
            mRightProgressPos = mVideoDuration;
        } else {
            // Longer videos get proportionally more thumbnails, truncated: 100 s gives 100 / 40 *
            // 9 = 22.5, so 22. A result of exactly 10 is raised to 11.
            mThumbsTotalCount = (int) ((mVideoDuration * 1.0f / (40 * 1000f)) * 9);
            if (mThumbsTotalCount == 10) {
                mThumbsTotalCount += 1;
            }
            thumbnailsCount = mThumbsTotalCount;
            // Strip width grows with the thumbnail count: with a frame width of 360, that is 360 /
            // 9 * 22 = 880 px.
            rangeWidth = EditorUtil.getFrameWidth(mContext) / 9
                    * thumbnailsCount;

            // Long videos start with the first 40 s selected.
            mRightProgressPos = 40 * 1000;
        }

        // Uses the same 37 dp offset that the scroll listener adds when converting scrollX to ms.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(mContext,37f), thumbnailsCount);
        mCutterRecycleView.addItemDecoration(decoration);

        mRangeSeekBarView = new RangeSeekBarView(mContext, mLeftProgressPos,
                mRightProgressPos);

        mRangeSeekBarView.setSelectedMinValue(mLeftProgressPos);
        mRangeSeekBarView.setSelectedMaxValue(mRightProgressPos);
        mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
        // The range bar enforces a selection of at least 6 s.
        mRangeSeekBarView.setMinShootTime(6 * 1000);
        mRangeSeekBarView.setNotifyWhileDragging(true);
        mRangeSeekBarView
                .setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        mCutterSeekBarLayout.addView(mRangeSeekBarView);

        // Ms per pixel over the whole strip. Example: 100000 ms over 880 px ≈ 113.6 ms per px. Up
        // to 40 s, the full duration is spread over one frame width.
        mAverageMsPx = ((mVideoDuration * 1.0f) / (rangeWidth * 1.0f));

    }

    private void startShootVideoThumbs(final Context context, final String videoPath, int totalThumbsCount, long startPosition,
                                       long endPosition) {
        // The callback result is posted to the UI thread before touching the adapter. Null bitmaps
        // are dropped and the index is ignored, so bitmaps are appended in the order they arrive
        // and there may be fewer than requested.
        EditorUtil.backgroundShootVideoThumb(context, videoPath, totalThumbsCount, startPosition, endPosition,
                (bm, index) -> {
                    if(bm!=null){
                        runOnUiThread(() -> mVideoThumbAdapter.addBitmaps(bm));
                    }
                });
    }

    /** calculating scrolling distance x */
    private int calcScrollXDistance() {
        // Assumes all items share the first visible item's width. Example: position 3, width 40
        // and left -15 give 120 + 15 = 135 px.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mCutterRecycleView
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    /**
     * Edits the first stage of the presenter's current JSON, writing start and length as strings.
     * For 15550..55550 that is start "15550" and length "40000". The JSON is then reloaded under a
     * new clip name, and mCurEffect is replaced only when loadJson reports success. Any exception
     * is shown as a toast.
     */
    private void seekTo(final long startMs, final long endMs) {

        // 更新 json
        JSONObject json = null;
        JSONObject timeline = null;
        JSONArray stageArray = null;
        JSONObject stage = null;
        String clipName = null;

        try {
            // 更新 json.
            json = mCutVideoPresenter.getJsonObject();
            timeline = JsonUtil.getParameterFromJson(json, "timeline",
                    new JSONObject());
            stageArray = JsonUtil.getParameterFromJson(timeline, "stages",
                    new JSONArray());
            stage = stageArray.getJSONObject(0);
            stage.put("start_point", startMs + "");
            stage.put("length", (endMs - startMs) + "");

            clipName = "clip" + (clipId++);
            if (mCutVideoPresenter.loadJson(mCutVideoPresenter.getJsonObject(), clipName)) {
                mCurEffect = json;
            }


        } catch (Exception e) {
            IMCustomToast.showAlert(mContext,e.getMessage());
        }

    }

    /**
     * Disabling both buttons stops a second export or leaving while an export runs.
     */
    public void enableStatus(boolean enabled) {
        mBtnNext.setEnabled(enabled);
        mBtnBack.setEnabled(enabled);
    }

    @Override
    public CustomGLSurfaceView getPreview() {
        return mGLSurfaceView;
    }

    @Override
    public EditorParameters getEditorParameters() {

        // Editor size and display mode match the export size and the mode set in initData.
        return new EditorParameters.Builder().setWidth(mFormatWidth)
                .setHeight(mFormatHeight).setDisplayMode(1).build();
    }

    @Override
    public void onAudioTrackStarted() {

    }

    @Override
    public void onJsonParsed(JSONObject arg0) {

    }

    /**
     * Reprepares when playback ends; onPlayPrepared then plays again, so the preview loops.
     */
    @Override
    public void onPlayFinished() {
        if (mCutVideoPresenter != null) {
            mCutVideoPresenter.reprepare();
        }
    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayPrepared() {
        if (mCutVideoPresenter != null) {
            mCutVideoPresenter.play();
        }
    }

    @Override
    public void onPlayResumed() {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlaying(long arg0) {

    }

    @Override
    public void onError(int arg0, String arg1) {

    }

    /**
     * Cancelling restores the UI in the same way as a failed export.
     */
    @Override
    public void onExportCanceled() {
        mLoadingLayout.setVisibility(View.GONE);
        enableStatus(true);
    }

    @Override
    public void onExportEnded(JSONObject msg) {
        try {
            // Only a successful export moves on to the editor, passing the saved path and the from
            // values. On failure the loading layout is hidden and the buttons are enabled again.
            if (msg.getBoolean("success")) {
                String videoPath = msg.getString("videoSavePath");
                Intent intent = new Intent(mContext, EditorVideoActivity.class);
                intent.putExtra("resource_cutter_video_path", videoPath);
                intent.putExtra("video_publish_from", mFrom);
                if(getIntent().hasExtra("fromSource")){
                    intent.putExtra("fromSource",getIntent().getStringExtra("fromSource"));
                }
                startActivity(intent);


                // After a successful export the buttons stay disabled; onResume enables them again
                // when this screen returns.
                mLoadingLayout.setVisibility(View.GONE);

            } else {
                mLoadingLayout.setVisibility(View.GONE);
                enableStatus(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mLoadingLayout.setVisibility(View.GONE);
            enableStatus(true);
        }
    }

    @Override
    public void onExportStarted() {

    }

    @Override
    public void onExporting(int radio) {

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter only if onCreate got as far as creating it.
        super.onDestroy();

        if (mCutVideoPresenter != null) {
            mCutVideoPresenter.onDestroy();
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Finishes this activity when the "video_activity_destroy_event" event is posted on the bus.
     * The subscription is registered through addSubscription.
     */
    private void initRxBus() {
        //销毁cutVideo
        addSubscription(RxBus
                .getInstance()
                .toObservableOnMain("video_activity_destroy_event")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        finish();
                    }
                }));
    }
}
