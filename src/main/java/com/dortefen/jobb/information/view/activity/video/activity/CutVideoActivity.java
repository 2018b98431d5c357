/*
 * Lets the user pick a time range of a local video and export that range as a new file. Startup
 * checks free storage and memory. It then reads the video's duration and rotation-corrected size,
 * builds an editor JSON from a bundled default, and hands that JSON to a CutVideoPresenter, which
 * drives the GL preview through the IEditorView callbacks. A horizontal thumbnail strip and a
 * RangeSeekBarView share the selection: the strip's scroll offset becomes scrollPos in
 * milliseconds, and scrollPos is added to both thumb values to give mLeftProgressPos and
 * mRightProgressPos. seekTo writes that range into the first timeline stage and reloads it; the
 * next button exports it and, on success, opens EditorVideoActivity.
 */
package com.dortefen.jobb.information.view.activity.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.editor.EditorParameters;
import com.zenvelor.editor.ExportConfig;
import com.zenvelor.editor.wrapper.IEditorView;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.utils.EditorUtil;
import com.dortefen.jobb.information.utils.ZenveLorUtil;
import com.dortefen.jobb.information.utils.rxbus.Event;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.activity.video.adapter.VideoThumbAdapter;
import com.dortefen.jobb.information.view.activity.video.editor.CutVideoPresenter;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.RangeSeekBarView;
import com.dortefen.bangbang.uicomponents.v2.divider.SpacesItemDecoration;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CutVideoActivity extends RxActivity implements IEditorView {


    /**
     * Reference width passed to getHeight in initVideo when the video is not wider than it is
     * tall.
     */
    private static final int DEFAULT_WIDTH_VIDEO = 540;
    private static final int DEFAULT_HEIGHT_VIDEO = 360;

    private RecyclerView mCutterRecycleView;
    private TextView mTextViewCutTime;
    private LinearLayout mCutterSeekBarLayout;
    private RangeSeekBarView mRangeSeekBarView;
    private String mVideoPath;
    /**
     * Display size of the video after rotation is applied; used for the preview ratio, the editor
     * parameters and the export size.
     */
    private int mFormatWidth;
    private int mFormatHeight;
    /**
     * Number of thumbnails requested for the strip; set in initRangeSeekBarView before the
     * thumbnails are loaded.
     */
    private int mThumbsTotalCount;
    private String mCutterTime;
    /**
     * Milliseconds of video per pixel of the thumbnail strip; turns scroll offsets into time.
     */
    private float mAverageMsPx;

    /**
     * Scroll offset in pixels that was last turned into scrollPos; an idle stop at the same offset
     * does nothing.
     */
    private int lastScrollX;
    /**
     * Selected range in milliseconds of the source video; each value is a seek-bar thumb value
     * plus scrollPos.
     */
    private long mLeftProgressPos;
    private long mRightProgressPos;
    private long mVideoDuration;
    private VideoThumbAdapter mVideoThumbAdapter;

    private Button mBtnNext;
    private RelativeLayout mBtnBack;

    private RelativeLayout mLoadingLayout;
    private CutVideoPresenter mCutVideoPresenter;
    private JSONObject mCurEffect;

    private SquareLayout mSquareLayout;
    private CustomGLSurfaceView mGLSurfaceView;
    private String mFrom;
    /**
     * Set in onPause when a presenter exists, so that onResume restarts playback.
     */
    private boolean mIsStop;
    /**
     * Counter that gives each seekTo load a distinct id such as clip0 or clip1; it advances even
     * when the load fails.
     */
    private int clipId = 0;

    /**
     * Time offset in milliseconds from scrolling the strip; it is added to both thumb values.
     */
    private long scrollPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_video_activity_video_cut);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 314572800 bytes is 300 MiB. With less free space the screen closes before any view or
        // presenter is created, which is why the lifecycle methods check the presenter for null.
        if (!(ZenveLorUtil.sdcardAvailableSize() >= 314572800L)) {
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, "您的存储空间不足，请尽快清理");
            finish();
            return;
        }
        // Second gate, with 10485760 bytes (10 MiB); failing it also ends onCreate early.
        if (!ZenveLorUtil.tryAllocateMemory(this, 10485760L)) {
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, "系统内存不够，请关闭一些闲置应用或稍后再试");
            finish();
            return;
        }
        // Order matters: initData reads the views found by initView, and its final seekTo needs
        // the presenter that it creates.
        initView();
        initListener();
        initData(savedInstanceState);
        initRxBus();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the buttons that stay disabled after an export that opened the next screen.
        enableStatus(true);
        if (mCutVideoPresenter != null) {
            mCutVideoPresenter.onResume();
        }
        if (mIsStop) {
            if (mCutVideoPresenter != null) {
                mCutVideoPresenter.play();
                mIsStop = false;
            }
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
        mBtnBack = findViewById(R.id.btn_back);
        mBtnNext = findViewById(R.id.btn_next);
        mSquareLayout = (SquareLayout) findViewById(R.id.video_cutter_sl);
        mGLSurfaceView = findViewById(R.id.video_cutter_preview);
        mCutterRecycleView = findViewById(R.id.recyclerView_cutter_frames);
        mCutterSeekBarLayout = findViewById(R.id.seekBarLayout_cutter);

        mTextViewCutTime = findViewById(R.id.text_cut_time);

        mLoadingLayout = findViewById(R.id.layout_loading);
        // Swallow touches while the loading overlay is shown
        mLoadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mCutterRecycleView.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
        mBtnBack.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    private void initData(Bundle savedInstanceState) {
        // Clears earlier cutter output before a new session. The source path is null if the extra
        // is absent; setDataSource then throws inside initVideo's try, and the duration stays 0.
        ZenveLorUtil.deleteCutterAndGallery();

        mVideoPath = getIntent().getStringExtra("resource_video_path");
        mFrom = getIntent().getStringExtra("video_publish_from");

        // initVideo must come before initDefaultJson, which writes mVideoDuration into the stage
        // length; the presenter is then built from that JSON.
        initVideo();
        initDefaultJson();
        mCutVideoPresenter = new CutVideoPresenter(mCurEffect);
        mCutVideoPresenter.attachView(this);
        mCutVideoPresenter.onCreate(savedInstanceState);
        mCutVideoPresenter.setPlayDisplayMode(1);

        // Loads the initial range: 0 to the full duration, or 0 to 40000 ms for longer videos.
        seekTo(mLeftProgressPos, mRightProgressPos);
    }

    private void initDefaultJson() {
        mCurEffect = EditorUtil.getEditorJson(mContext, "zpb_information_wbvideoapp_editor_default.json");
        try {
            // Point the first resource.video entry at the source video
            JSONObject jsonObject = mCurEffect;
            JSONObject resource = JsonUtil.getParameterFromJson(jsonObject, "resource", new JSONObject());
            JSONArray videoArray = JsonUtil.getParameterFromJson(resource, "video", new JSONArray());
            JSONObject videoObject = videoArray.getJSONObject(0);
            videoObject.put("id", "1");
            videoObject.put("name", "main");
            videoObject.put("path", mVideoPath);

            // Make the first timeline stage cover the whole video
            jsonObject = mCurEffect;
            JSONObject timeline = JsonUtil.getParameterFromJson(jsonObject, "timeline", new JSONObject());
            JSONArray stageArray = JsonUtil.getParameterFromJson(timeline, "stages", new JSONArray());
            JSONObject stageObject = stageArray.getJSONObject(0);
            stageObject.put("resource_id", "1");
            stageObject.put("start_point", "0");
            stageObject.put("length", "" + mVideoDuration);
        } catch (Exception e) {
            // Any failure, such as an empty video or stages array, is shown as a toast with the
            // exception message, and setup continues.
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this,e.getMessage());
        }
    }

    private void initVideo() {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(mVideoPath);
            // Missing metadata makes valueOf throw; the catch leaves the duration and sizes at 0.
            // That still gives 9 thumbnails and a 0 to 0 range.
            mVideoDuration = Long.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int videoW = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int videoH = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Rotated by 90/270 degrees: width and height are swapped

            int degrees = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (degrees == 90 || degrees == 270) {
                mFormatWidth = videoH;
                mFormatHeight = videoW;
            } else {
                mFormatWidth = videoW;
                mFormatHeight = videoH;
            }
            int videoLayoutWidth = DEFAULT_WIDTH_VIDEO;
            int videoLayoutHeight = getHeight(videoLayoutWidth);
            // Wider than tall: the ratio is height over width, so 1920x1080 gives 0.5625 and true.
            // Otherwise the ratio comes from getHeight(540): 1080x1920 gives 960/540 ≈ 1.78 and
            // true, while a square 720x720 gives 540/540 = 1.0 and false.
            if (mFormatWidth > mFormatHeight) {
                mSquareLayout.setRatio(1.0f * mFormatHeight / (1.0f * mFormatWidth), mFormatHeight < mFormatWidth);
            } else {
                mSquareLayout.setRatio(1.0f * videoLayoutHeight / (1.0f * videoLayoutWidth), videoLayoutWidth < videoLayoutHeight);
            }
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mVideoThumbAdapter = new VideoThumbAdapter(pageInfo(), mContext);
        mCutterRecycleView.setAdapter(mVideoThumbAdapter);
        mCutterRecycleView.addOnScrollListener(mOnScrollListener);
        // The label uses truncated whole seconds, so 25400 ms shows 25. Anything over 40 s shows
        // the 40 s cap, which matches the initial right bound.
        if ((mVideoDuration / 1000) <= 40) {
            mCutterTime = "已选取" + String.valueOf(mVideoDuration / 1000) + "秒";
        } else {
            mCutterTime = "已选取40秒";
        }
        mTextViewCutTime.setText(mCutterTime);

        // Runs after the adapter is attached, so thumbnails that arrive from startShootVideoThumbs
        // can be added to it.
        cutterPrepared();
    }

    /**
     * Scales the video height to the given width with integer division; for 1080x1920 at width 540
     * the result is 1920*540/1080 = 960.
     */
    public int getHeight(int videoLayoutWidth) {
        int newHeight;
        if (mFormatHeight > mFormatWidth) {
            newHeight = mFormatHeight * videoLayoutWidth / mFormatWidth;
        } else {
            newHeight = mFormatHeight * videoLayoutWidth / mFormatWidth;
        }
        return newHeight;
    }

    @Override
    public void onClick(View view) {
        // Reports the click to WmdaAgent before the normal handling.
        WmdaAgent.onViewClick(view);
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_next) {
            nextView();
        }
    }

    private void nextView() {
        // An empty save path ends the action silently, and the buttons stay enabled.
        String outputPath = ZenveLorUtil.getCutterSavePath(mContext);
        if (TextUtils.isEmpty(outputPath)) {
            return;
        }
        File dir = new File(outputPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Exports at the rotation-corrected display size with a bit rate of 2000000.
        ExportConfig exportConfig = new ExportConfig.Builder()
                .setVideoSavePath(outputPath)
                .setWidth(mFormatWidth)
                .setHeight(mFormatHeight)
                .setBitRate(2000000)
                .build();
        mCutVideoPresenter.export(exportConfig);
        // Preview playback is paused while exporting. The overlay then blocks touches and both
        // buttons are disabled until onResume, or a failed or canceled export, re-enables them.
        mCutVideoPresenter.pause();
        mLoadingLayout.setVisibility(View.VISIBLE);
        enableStatus(false);
    }

    /**
     * Sets up the range seek bar and starts loading the frame thumbnails.
     */
    private void cutterPrepared() {
        // initRangeSeekBarView must run first because it sets mThumbsTotalCount, which the
        // thumbnail request uses.
        initRangeSeekBarView();
        startShootVideoThumbs(mContext, mVideoPath, mThumbsTotalCount, 0, mVideoDuration);
    }

    private void initRangeSeekBarView() {
        // Guard so that repeated calls do not add a second bar or a second item decoration.
        if (mRangeSeekBarView != null) {
            return;
        }
        mLeftProgressPos = 0;
        int frameWidth;
        // Up to 40 whole seconds: 9 thumbnails across one frame width, with the whole video
        // selected. Longer videos get proportionally more thumbnails and a wider strip, and the
        // initial selection is capped at 40000 ms. For example, 60000 ms gives (int)(9*1.5) = 13,
        // while 45000 ms gives 10, which is bumped to 11.
        if ((mVideoDuration / 1000) <= 40) {
            mThumbsTotalCount = 9;
            frameWidth = EditorUtil.getFrameWidth(mContext);
            mRightProgressPos = mVideoDuration;
        } else {
            mThumbsTotalCount = (int) (9 * ((mVideoDuration * 1.0f) / (40 * 1000f)));
            if (mThumbsTotalCount == 10) {
                mThumbsTotalCount++;
            }
            frameWidth = (EditorUtil.getFrameWidth(mContext) / 9) * mThumbsTotalCount;
            mRightProgressPos = 40 * 1000;
        }
        // 37 dp spacing, the same offset that is later added to scrollX when scroll is converted
        // to time.
        mCutterRecycleView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dp2px(37.0F), mThumbsTotalCount));
        mRangeSeekBarView = new RangeSeekBarView(mContext, mLeftProgressPos, mRightProgressPos);
        mRangeSeekBarView.setSelectedMinValue(mLeftProgressPos);
        mRangeSeekBarView.setSelectedMaxValue(mRightProgressPos);
        mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);

        // A minimum of 6000 ms is passed to the bar. With notify-while-dragging enabled, the
        // listener also receives ACTION_MOVE events.
        mRangeSeekBarView.setMinShootTime(6000L);
        mRangeSeekBarView.setNotifyWhileDragging(true);
        mRangeSeekBarView.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        mCutterSeekBarLayout.addView(mRangeSeekBarView);

        // Milliseconds per strip pixel. For 60000 ms and a frame width of 900 px, the strip is
        // (900/9)*13 = 1300 px, giving about 46.15 ms/px.
        mAverageMsPx = mVideoDuration * 1.0f / (frameWidth * 1.0f);
    }

    private void startShootVideoThumbs(final Context context, final String videoUri, int totalThumbsCount, long startPosition, long endPosition) {
        // Null bitmaps are dropped; the others are posted to the UI thread before they touch the
        // adapter.
        EditorUtil.backgroundShootVideoThumb(context, videoUri, totalThumbsCount, startPosition, endPosition, (bitmap, id) -> {
            if (null != bitmap) {
                CutVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoThumbAdapter.addBitmaps(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Horizontal scroll offset of the thumbnail list, in pixels.
     */
    private int calcScrollXDistance() {
        // Assumes every item is as wide as the first visible one and that a visible child exists.
        // Position 3, width 100 px and left -40 give 3*100 + 40 = 340 px.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mCutterRecycleView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only once scrolling has stopped, so the preview reloads once per fling or drag
            // instead of once per frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int scrollX = calcScrollXDistance();
                if (Math.abs(lastScrollX - scrollX) < 0) {
                    return;
                }
                // lastScrollX starts at 0, so an idle stop at offset 0 changes nothing. Otherwise
                // the 37 dp spacing is added to scrollX before conversion; at 46 ms/px and 111 px
                // of spacing, scrollX 340 gives 46 × 451 ≈ 20746 ms, which shifts both thumb
                // values.
                if (lastScrollX != scrollX) {
                    scrollPos = (long) (mAverageMsPx * (ScreenUtils.dp2px(37.0F) + scrollX));
                    mLeftProgressPos = mRangeSeekBarView.getSelectedMinValue() + scrollPos;
                    mRightProgressPos = mRangeSeekBarView.getSelectedMaxValue() + scrollPos;
                    seekTo(mLeftProgressPos, mRightProgressPos);
                    // Keeps the bar's displayed start and end in step with the new range before
                    // the redraw.
                    mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
                    mRangeSeekBarView.invalidate();
                    lastScrollX = scrollX;
                }
            }
        }
    };

    private final RangeSeekBarView.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBarView.Thumb pressedThumb) {
            // Thumb values are relative to the strip; adding scrollPos turns them into times in
            // the source video.
            mLeftProgressPos = minValue + scrollPos;
            mRightProgressPos = maxValue + scrollPos;

            // The label updates on every event with truncated whole seconds, so 6000 to 19500 ms
            // shows 13.
            mCutterTime = "已选择" + String.valueOf((mRightProgressPos - mLeftProgressPos) / 1000) + "秒";
            mTextViewCutTime.setText(mCutterTime);

            // Only ACTION_UP reloads the preview. During a drag the text changes, but the engine
            // is not reloaded on each move.
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    seekTo(mLeftProgressPos, mRightProgressPos);
                    break;
                default:
                    break;
            }
            mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
        }
    };

    private void seekTo(long leftProgressPos, long rightProgressPos) {
        try {
            // Limit the first timeline stage to the selected range and reload it
            JSONObject jsonObject = mCutVideoPresenter.getJsonObject();
            JSONObject timeline = JsonUtil.getParameterFromJson(jsonObject, "timeline", new JSONObject());
            JSONArray stages = JsonUtil.getParameterFromJson(timeline, "stages", new JSONArray());
            JSONObject stage = stages.getJSONObject(0);
            stage.put("start_point", "" + leftProgressPos);
            stage.put("length", "" + (rightProgressPos - leftProgressPos));
            String id = "clip" + (clipId++);
            // mCurEffect takes the new JSON only when loadJson reports success. Errors, such as a
            // missing stage, are shown as a toast.
            if (mCutVideoPresenter.loadJson(mCutVideoPresenter.getJsonObject(), id)) {
                mCurEffect = jsonObject;
            }
        } catch (Exception e) {
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this,e.getMessage());
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Used both to block the buttons during an export and to release them afterwards.
     */
    public void enableStatus(boolean enable) {
        mBtnNext.setEnabled(enable);
        mBtnBack.setEnabled(enable);
    }

    @Override
    public CustomGLSurfaceView getPreview() {
        return mGLSurfaceView;
    }

    @Override
    public EditorParameters getEditorParameters() {
        // Uses the same rotation-corrected size and display mode 1 that initData passes to
        // setPlayDisplayMode.
        return new EditorParameters.Builder()
                .setWidth(mFormatWidth)
                .setHeight(mFormatHeight)
                .setDisplayMode(1)
                .build();
    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayResumed() {

    }

    @Override
    public void onPlaying(long timeStamp) {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public void onPlayPrepared() {
        // Playback starts as soon as the presenter reports that it is prepared.
        if (mCutVideoPresenter != null) {
            mCutVideoPresenter.play();
        }
    }

    @Override
    public void onPlayFinished() {
        if (mCutVideoPresenter != null) {
            // At the end of playback the presenter is prepared again, so onPlayPrepared can start
            // the clip again.
            mCutVideoPresenter.reprepare();
        }
    }

    @Override
    public void onAudioTrackStarted() {

    }

    @Override
    public void onExportStarted() {

    }

    @Override
    public void onExporting(int progress) {

    }

    @Override
    public void onExportEnded(JSONObject jsonObject) {
        try {
            // The next screen opens only on a successful export. A failed export hides the
            // overlay and enables the buttons again.
            if (jsonObject.getBoolean("success")) {
                // Forwards the exported file, the publish source and, only when present,
                // fromSource. The buttons stay disabled here; onResume enables them when the user
                // returns.
                String videoPath = jsonObject.getString("videoSavePath");
                Intent intent = new Intent(mContext, EditorVideoActivity.class);
                intent.putExtra("resource_cutter_video_path", videoPath);
                intent.putExtra("video_publish_from", mFrom);
                if (getIntent().hasExtra("fromSource")) {
                    intent.putExtra("fromSource", getIntent().getStringExtra("fromSource"));
                }
                startActivity(intent);
                mLoadingLayout.setVisibility(View.GONE);
            } else {
                mLoadingLayout.setVisibility(View.GONE);
                enableStatus(true);
            }
        } catch (JSONException e) {
            // A missing success or videoSavePath key is handled like a failed export.
            e.printStackTrace();
            mLoadingLayout.setVisibility(View.GONE);
            enableStatus(true);
        }
    }

    @Override
    public void onExportCanceled() {
        // Same recovery as a failed export: the overlay is hidden and both buttons are enabled
        // again.
        mLoadingLayout.setVisibility(View.GONE);
        enableStatus(true);
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onJsonParsed(JSONObject jsonObject) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when onCreate exited early on the storage or memory check.
        if (mCutVideoPresenter != null) {
            mCutVideoPresenter.onDestroy();
        }
    }

    private void initRxBus() {
        // Any event on video_activity_destroy_event closes this screen. The subscription observes
        // on the main thread and is passed to addDisposable.
        Disposable videoActivityDestroyEvent = RxBus.getInstance().toObservableOnMain("video_activity_destroy_event").subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                finish();
            }
        });
        addDisposable(videoActivityDestroyEvent);
    }
}
