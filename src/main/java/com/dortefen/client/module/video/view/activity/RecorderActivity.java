/*
 * Runs a full-screen screen that records video in segments, handing camera, recording, clip
 * bookkeeping and composing to a WBRecorderPresenter and acting as its view. onCreate works out
 * the output height from the display's aspect ratio, builds RecorderParameters, wires views and
 * listeners, then creates and attaches the presenter, whose lifecycle calls follow the activity's.
 * Presenter callbacks drive the top progress bar, the circular record button and which controls
 * are visible. Total recorded length is summed from the presenter's clips; a new clip may start
 * only below 39.9 s, and composing needs at least 6 s. A successful compose hands its output path
 * to EditorVideoActivity, and a phone-state receiver that is active between onResume and onPause
 * pauses the record button while a call is ringing.
 */
package com.dortefen.client.module.video.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvelor.core.other.ReadOnlyList;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.recorder.RecorderParameters;
import com.zenvelor.recorder.video.Clip;
import com.zenvelor.recorder.wrapper.ui.ClipBean;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.video.R;
import com.dortefen.jobb.information.view.activity.video.recoder.WBRecorderPresenter;
import com.dortefen.client.module.video.recorder.commonview.CircleRecorderView;
import com.dortefen.client.module.video.recorder.commonview.DeleteDialogView;
import com.dortefen.client.module.video.recorder.commonview.Filter;
import com.dortefen.client.module.video.recorder.commonview.ISelectFilterView;
import com.dortefen.client.module.video.recorder.commonview.IWBRecorderView;
import com.dortefen.client.module.video.recorder.commonview.RecorderSelectFilterView;
import com.dortefen.client.module.video.recorder.commonview.ZenveLorAppProgress;
import com.dortefen.client.module.video.utils.ZenveLorUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍摄
 */

@Route(path = "/video/recorder")
public class RecorderActivity extends RxActivity implements IWBRecorderView, ISelectFilterView, View.OnClickListener{

    protected final String TAG = "RecorderActivity";

    private Context mContext;

    private WBRecorderPresenter mPresenter;
    private View mLayoutRoot;
    private SquareLayout mSquearLayoout;
    private View mLayoutRecorder;
    private View mLayoutTitle;
    private CustomGLSurfaceView mSurfaceView;
    private ZenveLorAppProgress mProgressView;
    private RecorderSelectFilterView mFilterView;
    private View mLayoutFilter;
    private View mLayoutLoading;
    /**
     * Set true when the length limit is reached on stop and an automatic compose starts. After a
     * clip is deleted it is recomputed from the remaining length.
     */
    public boolean mRecorderFinished = false;
    /**
     * True while there is no recorded clip. onClipAdded clears it and deleting clip id 0 sets it
     * again; the delete button opens its dialog only while this is false.
     */
    private boolean isLastClip = true;
    /**
     * Tracks whether the filter panel is open. The filter button toggles it, and it is cleared
     * when recording starts or when the root layout is tapped outside the panel.
     */
    private boolean inShowFilterView = false;
    private int deleteInt;

    private static final int DEFAULT_WIDTH = 540;
    private static final int DEFAULT_HEIGHT = 940;
    public static final boolean DEFAULT_RECORDER_USEFRONTCAMERA = false;
    /**
     * Limits in milliseconds. The 6000 minimum gates composing, and the 40000 maximum sets the
     * progress bar's range and, divided by 1000, the record button's maximum of 40.
     */
    private static final int DEFAULT_RECORDER_MIN_TIME = 6000;
    private static final int DEFAULT_RECORDER_MAX_TIME = 40000;

    private float mCurrentSpeed = 1f;
    private static final int STANDARD_DEFINITION_WIDTH = 540;
    private static final int HIGH_DEFINITION_WIDTH = 720;
    private static final int SUPER_DEFINITION_WIDTH = 1080;
    private int mCurrentDefinition = HIGH_DEFINITION_WIDTH;
    /**
     * Height-to-width ratio. The 16:9 start value is replaced in onCreate by the real display
     * ratio before anything reads it.
     */
    private float mCurrentScale = 16f / 9f;
    /**
     * Output width stays at 540; update() recomputes only the height from it.
     */
    private int mCurrentWidth = STANDARD_DEFINITION_WIDTH;
    private int mCurrentHeight = 960;
    private static final float SCALE_4_3 = 4f / 3f;
    private static final float SCALE_16_9 = 16f / 9f;
    private static final float SCALE_1_1 = 1f;
    private static final float RECORDER_SPEED_HYPERSLOW = 0.25f;
    private static final float RECORDER_SPEED_SLOW = 0.5f;
    private static final float RECORDER_SPEED_STANDARD = 1.0f;
    private static final float RECORDER_SPEED_FAST = 2.0f;
    private static final float RECORDER_SPEED_VERYFAST = 4.0f;
    /**
     * 39900 ms, slightly under the 40000 maximum. A new clip may start only below this value, and
     * a stop at or above it triggers an automatic compose.
     */
    private static final int RECORDER_MAX_TIME = DEFAULT_RECORDER_MAX_TIME - 100;
    private static final String NO_FILTER = "无";

    private RecorderParameters mRecorderParameters;

    private RecorderActivity.PhoneBroadcastReceiver mReceiver;
    private TelephonyManager tm;

    private CircleRecorderView mRecordView;
    private ImageView mImgClose;
    private ImageView mImgSwitch;
    private ImageView mImgFilter;
    private ImageView mImgDelete;
    private ImageView mImgComplete;
    private ImageView mImgLight;
    private TextView mTxtRecord;
    private TextView mTxtFilter;

    /**
     * Derives the output height as width times ratio, truncated to int and then made even. For
     * example, 540 × 1.78 = 961.2 becomes 961 and then 960. Returns the stored height.
     */
    public int update(int stardard, float scale) {
        mCurrentWidth = stardard;
        mCurrentHeight = (int) (stardard * scale);
        //fix scale
        mCurrentHeight = mCurrentHeight - mCurrentHeight % 2;
        return mCurrentHeight;
    }

    private String mSavePath;
    private boolean mUseFrontCamera;

    private final static int CHECK_TIME = 1000;

    /**
     * Does nothing for a null context. Starting an activity from a non-Activity context requires
     * FLAG_ACTIVITY_NEW_TASK, so only that case gets the flag.
     */
    public static void launcher(Context ctx) {
        if (ctx == null) {
            return;
        } else {
            Intent intent = new Intent(ctx, RecorderActivity.class);
            //needed when it is out of activity
            if (!(ctx instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        }
    }

    private boolean startRecorder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requests full screen before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_recorder);
        ZCMTrace.trace(pageInfo(), "zcm_video_record_show");
        mContext = this;

        // Uses the display's height/width ratio so the recorded frame matches the screen. This
        // must run before update(), the RecorderParameters build and initData's setRatio, because
        // all three read it.
        mCurrentScale = DensityUtil.gettDisplayHeight(this) * 1f / DensityUtil.gettDisplayWidth(mContext);
        update(mCurrentWidth, mCurrentScale);

        // Built from the width and height that update() has just set. The preview and recorder
        // therefore use the display-derived height rather than the field defaults.
        mRecorderParameters = new RecorderParameters.Builder()
                .setWidth(mCurrentWidth)
                .setHeight(mCurrentHeight)
                .setBitRate(2000000)
                .setUseEffect(true)
                .setUseSoundTouch(true)
                .build();
        // The order matters. initView must run first because the other steps dereference the
        // views, and initData sets mSavePath and mUseFrontCamera, which createPresenter reads on
        // the next line.
        initView();
        initData();
        initListener();
        initRxBus();

        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter.onCreate(savedInstanceState);
        // On a bad save path this returns after the toast, leaving the filter panel uninitialised.
        // The presenter has already been created and attached by then.
        if (!checkInputParameters()) {
            return;
        }
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        mFilterView.initSelectFilterView(mPresenter, mDisplayMetrics);
        mFilterView.setFilterViewLstener(this);
    }

    @Override
    protected void onResume() {
        // Re-enables every control, undoing the disable done when composing starts. The receiver
        // registered here is paired with the unregister in onPause.
        enableStatus(true);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        registerPhoneBroadcastReceiver();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        // Unregistering nulls the receiver, so the next onResume registers a fresh one.
        unregisterPhoneBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initView() {
        mLayoutRoot = findViewById(R.id.recorder_layout_root);
        mSquearLayoout = (SquareLayout) findViewById(R.id.recorder_layout_border);
        mLayoutTitle = findViewById(R.id.recorder_layout_title);
        mLayoutRecorder = findViewById(R.id.recorder_layout_recorder);
        mSurfaceView = (CustomGLSurfaceView) findViewById(R.id.recorder_surface_view_preview);
        mProgressView = (ZenveLorAppProgress) findViewById(R.id.recorder_progress_top);
        mFilterView = (RecorderSelectFilterView) findViewById(R.id.recorder_filterview_filter);
        mLayoutFilter = findViewById(R.id.recorder_layout_filter);
        mLayoutLoading = findViewById(R.id.layout_loading);
        mImgClose = (ImageView) findViewById(R.id.recorder_img_close);
        mImgLight = (ImageView) findViewById(R.id.recorder_img_light);
        mImgSwitch = (ImageView) findViewById(R.id.recorder_img_switch_camera);
        mImgFilter = (ImageView) findViewById(R.id.recorder_img_filter);
        mRecordView = (CircleRecorderView) findViewById(R.id.recorder_img_record);
        mImgComplete = (ImageView) findViewById(R.id.recorder_img_complete);
        mImgDelete = (ImageView) findViewById(R.id.recorder_img_delete);
        mTxtFilter = (TextView) findViewById(R.id.recorder_txt_filter);
        mTxtRecord = (TextView) findViewById(R.id.recorder_txt_record);
    }

    /**
     * Progress bar limits are in milliseconds, while the record button's maximum is in seconds
     * (40). refreshCircleRecorderView feeds the button seconds to match.
     */
    private void initData() {
        mProgressView.setMinDuration(DEFAULT_RECORDER_MIN_TIME);
        mProgressView.setMaxDuration(DEFAULT_RECORDER_MAX_TIME);
        mSavePath = ZenveLorUtil.getSavePath(this);
        mUseFrontCamera = DEFAULT_RECORDER_USEFRONTCAMERA;
        mSquearLayoout.setRatio(mCurrentScale);
        mRecordView.setMaxNum(DEFAULT_RECORDER_MAX_TIME / 1000);
    }

    private void initListener() {
        mLayoutRoot.setOnClickListener(this);
        mImgSwitch.setOnClickListener(this);
        mImgComplete.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);
        mLayoutFilter.setOnClickListener(this);
        mImgLight.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
        // Record button state 1 stops a recording only when the presenter reports state 1. Any
        // other button state starts a clip only when the presenter reports state 0 and the total
        // length is below RECORDER_MAX_TIME.
        mRecordView.setOnRecordStateChanged((state) -> {
            if (state == 1) {
                if (mPresenter.getRecordState() == 1) {
                    mPresenter.stopClick();
                    ZCMTrace.trace(pageInfo(),"zcm_video_record_pause_click");
                }
            } else {
                if (mPresenter.getRecordState() == 0 && getRecordLength() < RECORDER_MAX_TIME) {
                    mPresenter.recordClick();
                    ZCMTrace.trace(pageInfo(),"zcm_video_record_start_click");
                }
            }
        });
        // Once the total reaches 39900 ms, a press is consumed at ACTION_DOWN, so the record view
        // never sees it. Every other event is passed through by returning false.
        mRecordView.setOnTouchInterceptor(new CircleRecorderView.OnTouchInterceptor() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (getRecordLength() >= RECORDER_MAX_TIME) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        // The loading overlay swallows every touch so the controls beneath cannot be used while it
        // is showing.
        mLayoutLoading.setOnTouchListener((v, event) -> {
            return true;
        });
    }

    /**
     * Needs mSavePath and mUseFrontCamera, which are set in initData, so it must be called after
     * that.
     */
    protected WBRecorderPresenter createPresenter() {
        return new WBRecorderPresenter(this, DEFAULT_RECORDER_MIN_TIME, DEFAULT_RECORDER_MAX_TIME, mSavePath, mUseFrontCamera);
    }

    /**
     * Switches the seven user controls together. It is called with false when composing starts,
     * and with true on resume or on a failed compose.
     */
    public void enableStatus(boolean flag) {
        mImgClose.setEnabled(flag);
        mImgSwitch.setEnabled(flag);
        mRecordView.setEnabled(flag);
        mLayoutFilter.setEnabled(flag);
        mImgComplete.setEnabled(flag);
        mImgDelete.setEnabled(flag);
        mImgLight.setEnabled(flag);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CustomGLSurfaceView getPreview() {
        return mSurfaceView;
    }

    @Override
    public RecorderParameters getRecorderParameters() {
        return mRecorderParameters;
    }

    @Override
    public void onCameraOpened(boolean frontCameraOpened) {
    }

    @Override
    public void onCameraClosed(boolean closed) {
    }

    /**
     * The flash button is hidden while the front camera is active and shown for the rear camera.
     */
    @Override
    public void onCameraSwitched(boolean frontCameraOpened) {
        if (frontCameraOpened) {
            mImgLight.setVisibility(View.GONE);
        } else {
            mImgLight.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFlashChanged(boolean isOpen) {
        if (isOpen) {
            mImgLight.setSelected(true);
        } else {
            mImgLight.setSelected(false);
        }
    }

    @Override
    public void onJsonLoaded(JSONObject jsonObject) {
    }

    @Override
    public void onFilterHave(boolean flag) {
    }

    @Override
    public void onCameraPreviewed(boolean cameraPreviewed) {
    }

    /**
     * Hides the editing controls and the title bar while recording, and closes the filter panel if
     * it is open.
     */
    @Override
    public void onRecordStart(int clipId) {
        mImgDelete.setVisibility(View.GONE);
        mImgComplete.setVisibility(View.GONE);
        mLayoutFilter.setVisibility(View.GONE);
        mTxtRecord.setVisibility(View.GONE);
        mLayoutTitle.setVisibility(View.GONE);
        inShowFilterView = false;
        mFilterView.setVisibility(View.GONE);
        mLayoutRecorder.setBackgroundResource(R.color.video_recorder_transparent);
        mLayoutFilter.setSelected(false);
    }

    @Override
    public void onOpenBeautyChanged(boolean newOpenBeautyStatus) {
    }

    /**
     * Updates the progress bar for the clip in progress, then recomputes the record button's
     * progress from the progress bar's clip list.
     */
    @Override
    public void onRecording(int clipId, long duration) {
        mProgressView.recording(clipId, duration);
        refreshCircleRecorderView();
    }

    @Override
    public void onRecordingFrame(BaseFrame frame) {
    }

    /**
     * Puts the record button into its paused look and brings back the delete, complete and
     * "continue" prompt controls. If the total has reached 39900 ms, the loading overlay is shown
     * and stop and compose are requested without a tap.
     */
    @Override
    public void onRecordStop(int clipId) {
        mRecordView.pause();
        mImgDelete.setVisibility(View.VISIBLE);
        mImgComplete.setVisibility(View.VISIBLE);
        mLayoutTitle.setVisibility(View.VISIBLE);
        mTxtRecord.setVisibility(View.VISIBLE);
        mTxtRecord.setText("点我继续拍摄");
        if ((getRecordLength()) >= RECORDER_MAX_TIME) {
            mRecorderFinished = true;
            mLayoutLoading.setVisibility(View.VISIBLE);
            mPresenter.stopClick();
            mPresenter.composeClick();
        }
    }

    @Override
    public void onClipAdded(int clipId) {
        isLastClip = false;
        mProgressView.add(clipId);
    }

    /**
     * Deleting clip id 0 resets the screen to its initial state: delete and complete are hidden,
     * the filter button and the "start" prompt come back, and isLastClip is set again.
     */
    @Override
    public void onClipDeleted(int clipId) {
        if (clipId == 0) {
            isLastClip = true;
            mImgDelete.setVisibility(View.GONE);
            mImgComplete.setVisibility(View.GONE);
            mLayoutFilter.setVisibility(View.VISIBLE);
            mTxtRecord.setVisibility(View.VISIBLE);
            mTxtRecord.setText("点我开始拍摄");
        }
        mProgressView.remove(clipId);
        refreshCircleRecorderView();
    }

    @Override
    public void onClipStateChanged(int clipId, int state) {
        // Clip states 2 and 3 are both shown in the progress bar as recorded.
        if (state == 2 || state == 3) {
            mProgressView.changeState(clipId, ClipBean.RECORDED);
        }
    }

    @Override
    public void onComposeBegin() {
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComposing(int progress) {
    }

    /**
     * Expects JSON with a boolean "success" and, on success, a string "out_path". The path is sent
     * to the editor with a "camera" source tag, and any "fromSource" extra this screen received is
     * forwarded. This screen is not finished, and its controls stay disabled until onResume.
     */
    @Override
    public void onComposeFinish(String jsonString) {
        mLayoutLoading.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.getBoolean("success")) {
                String path = json.getString("out_path");
                Intent intentEditor = new Intent(this, EditorVideoActivity.class);
                intentEditor.putExtra("resource_cutter_video_path", path);
                intentEditor.putExtra("video_publish_from", "camera");
                if (getIntent().hasExtra("fromSource")){
                    intentEditor.putExtra("fromSource",getIntent().getStringExtra("fromSource"));
                }
                startActivity(intentEditor);
            } else {
                enableStatus(true);
                IMCustomToast.makeText(mContext.getApplicationContext(), "视频合成失败，请重试", IMCustomToast.TYPE_ALERT).show();
            }
        } catch (JSONException e) {
            enableStatus(true);
            IMCustomToast.makeText(mContext.getApplicationContext(), "视频合成失败，请重试", IMCustomToast.TYPE_ALERT).show();
        }
    }

    @Override
    public void onFocused(boolean focused) {
    }

    /**
     * Errors are only logged; no toast or state change follows.
     */
    @Override
    public void onError(int errorCode, String toastString) {
        Log.d("RecorderDebug", "---------" + toastString);
    }

    /**
     * Sums the durations of all non-null clips, in the same milliseconds as the limits it is
     * compared with; for example, clips of 5000 and 3000 give 8000. Returns 0 before the presenter
     * exists.
     */
    public long getRecordLength() {
        if (mPresenter == null) {
            return 0;
        } else {
            long ret = 0;
            ReadOnlyList<Clip> clipList = mPresenter.getClips();
            for (int i = 0; i < clipList.size(); i++) {
                Clip clip = clipList.get(i);
                if (clip != null) {
                    ret += clip.getDuration();
                }
            }
            return ret;
        }
    }

    /**
     * Checks, in order, for an empty path, a path that does not exist, and a path that is not a
     * directory. Each failure shows its own toast and returns false.
     */
    protected boolean checkInputParameters() {
        boolean ret = true;
        if (StringUtils.isEmpty(mSavePath)) {
            IMCustomToast.makeText(mContext.getApplicationContext(), "存储路径为空", IMCustomToast.TYPE_ALERT).show();
            ret = false;
        } else {
            File f = new File(mSavePath);
            if (!f.exists()) {
                IMCustomToast.makeText(mContext.getApplicationContext(), "存储路不存在", IMCustomToast.TYPE_ALERT).show();
                ret = false;
            } else {
                if (!f.isDirectory()) {
                    IMCustomToast.makeText(mContext.getApplicationContext(), "存储路径不是文件夹", IMCustomToast.TYPE_ALERT).show();
                    ret = false;
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Converts the progress bar's clip intervals into seconds for the record button. The value is
     * clamped to 40 when the sum exceeds 40000, or when it is within 1000 of 40000 and the
     * recorded length has reached 40000. For example, 12500 gives 12.5, and 39500 gives 40 only if
     * the recorded length is already at least 40000, otherwise 39.5.
     */
    protected void refreshCircleRecorderView() {
        List<ClipBean> list = mProgressView.getProgressClipList();
        float count = 0;
        if (list != null && list.size() > 0) {
            for (ClipBean bean : list) {
                count += bean.getTimeInterval();
            }
            // 40000 / 1000 is integer division, giving exactly 40; the other branch divides by
            // 1000f to keep fractional seconds.
            float pregress = (((count + CHECK_TIME) > DEFAULT_RECORDER_MAX_TIME) && (getRecordLength() >= DEFAULT_RECORDER_MAX_TIME)) || (count > DEFAULT_RECORDER_MAX_TIME) ? DEFAULT_RECORDER_MAX_TIME / 1000 : count / 1000f;
            mRecordView.setProgressNum(pregress);
        } else {
            mRecordView.setProgressNum(0);
        }
    }

    /**
     * Restores the filter button, the prompt text and the title bar, which onRecordStart hides.
     */
    public void showViewOnResume() {
        mLayoutFilter.setVisibility(View.VISIBLE);
        mTxtRecord.setVisibility(View.VISIBLE);
        mLayoutTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.recorder_img_close) {
            ZCMTrace.trace(pageInfo(),"zcm_video_record_close_click");
            // A running recording is stopped before the quit dialog appears. In that dialog the
            // cancel button carries the quit label and finishes the screen, while the ensure
            // button only dismisses it and keeps the clips.
            if (mPresenter.getRecordState() == 1) {
                mPresenter.stopClick();
            }
            DeleteDialogView deleteDialogView = new DeleteDialogView(RecorderActivity.this);
            deleteDialogView.setTitle("确认放弃已拍摄视频？");
            deleteDialogView.setCancel("不拍了");
            deleteDialogView.setEnsure("继续拍摄");
            deleteDialogView.setOnEnsureClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZCMTrace.trace(pageInfo(),"zcm_video_record_drop_record_continue_click");
                    deleteDialogView.dismiss();
                }
            });
            deleteDialogView.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    deleteDialogView.dismiss();
                    ZCMTrace.trace(pageInfo(),"zcm_video_record_drop_record_confirm_click");
                }
            });
            deleteDialogView.show();
            ZCMTrace.trace(pageInfo(),"zcm_video_record_drop_record_show");
        } else if (id == R.id.recorder_img_light) {
            ZCMTrace.trace(pageInfo(),"zcm_video_record_flash_click");
            mPresenter.flashClick();
        } else if (id == R.id.recorder_img_switch_camera) {
            ZCMTrace.trace(pageInfo(),"zcm_video_record_camera_switch_click");
            mPresenter.switchCameraClick();
        } else if (id == R.id.recorder_layout_filter) {
            ZCMTrace.trace(pageInfo(),"zcm_video_record_filter_click");
            // Toggles the filter panel, darkening the recorder area's background while the panel
            // is open.
            if (inShowFilterView) {
                inShowFilterView = false;
                mFilterView.setVisibility(View.GONE);
                mLayoutRecorder.setBackgroundResource(R.color.video_recorder_transparent);
                mLayoutFilter.setSelected(false);
            } else {
                inShowFilterView = true;
                mFilterView.setVisibility(View.VISIBLE);
                mLayoutRecorder.setBackgroundResource(R.color.video_recorder_commonViewBackground);
                mLayoutFilter.setSelected(true);
            }
        } else if (id == R.id.recorder_img_record) {
            // Uses the same gating as the record-state listener: start only from presenter state 0
            // while under 39900 ms, and stop only from state 1.
            if (mPresenter.getRecordState() == 0) {
                if (getRecordLength() < RECORDER_MAX_TIME) {
                    mPresenter.recordClick();
                }
            } else if (mPresenter.getRecordState() == 1) {
                mPresenter.stopClick();
            }
        } else if (id == R.id.recorder_img_complete) {
            // Composing needs at least 6 s of footage. Controls are disabled until onResume or a
            // failed compose re-enables them.
            if (getRecordLength() >= DEFAULT_RECORDER_MIN_TIME) {
                enableStatus(false);
                mPresenter.composeClick();
                ZCMTrace.trace(pageInfo(),"zcm_video_record_finish_click");
            } else {
                // Builds the minimum from the constant, 6000 / 1000 = 6 seconds.
                IMCustomToast.makeText(mContext.getApplicationContext(), "您需要至少拍摄" + DEFAULT_RECORDER_MIN_TIME / 1000 + "秒哦～", IMCustomToast.TYPE_ALERT).show();
            }
        } else if (id == R.id.recorder_img_delete) {
            // Shown only after at least one clip exists. The cancel button carries the delete
            // label and performs the deletion, while the ensure button keeps the clip.
            if (!isLastClip) {
                DeleteDialogView deleteDialogView1 = new DeleteDialogView(RecorderActivity.this);
                deleteDialogView1.setTitle("确认删除上一段视频？");
                deleteDialogView1.setCancel("删除");
                deleteDialogView1.setEnsure("保留");
                deleteDialogView1.setOnEnsureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialogView1.dismiss();
                        ZCMTrace.trace(pageInfo(),"zcm_video_record_delete_section_reserve_click");
                    }
                });
                deleteDialogView1.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZCMTrace.trace(pageInfo(),"zcm_video_record_delete_section_confirm_click");
                        mPresenter.deleteClick();
                        deleteDialogView1.dismiss();
                        // Reads the length right after deleteClick returns and compares it with
                        // the full 40000, not RECORDER_MAX_TIME.
                        if ((getRecordLength()) >= DEFAULT_RECORDER_MAX_TIME) mRecorderFinished = true;
                        else mRecorderFinished = false;
                    }
                });
                deleteDialogView1.show();
                ZCMTrace.trace(pageInfo(),"zcm_video_record_delete_section_show");
                ZCMTrace.trace(pageInfo(),"zcm_video_record_delete_section_click");
            }
        } else if (id == R.id.recorder_layout_root) {
            // A tap on the background closes an open filter panel unless focus is on the panel
            // itself or on the recorder layout.
            View curFocus = getCurrentFocus();
            if (inShowFilterView) {
                if (!(curFocus == mFilterView) && curFocus != mLayoutRecorder) {
                    inShowFilterView = false;
                    mFilterView.setVisibility(View.GONE);
                    mLayoutRecorder.setBackgroundResource(R.color.video_recorder_transparent);
                    mLayoutFilter.setSelected(false);
                }
            }
        }
    }

    /**
     * Shows the chosen filter's name and passes the filter to the presenter to apply.
     */
    @Override
    public void onFilterClickView(Filter filter) {
        String str = filter.name;
        ZCMTrace.trace(pageInfo(),"zcm_video_record_filter_select_click",str);
        mTxtFilter.setText(filter.name);
        mPresenter.setFilter(filter);
    }
    /**
     * Finishes this screen whenever a "video_activity_destroy_event" arrives on the bus. The
     * subscription is handed to the base class through addSubscription.
     */
    private void initRxBus(){
        addSubscription(RxBus.getInstance().toObservableOnMain("video_activity_destroy_event").subscribe(new SimpleSubscriber<Event>(){
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                finish();
            }
        }));
    }

    /**
     * The TelephonyManager is fetched once and reused. A receiver is created and registered only
     * when none is held, so repeated resumes do not register it twice.
     */
    private void registerPhoneBroadcastReceiver(){
        if (tm == null) {
            tm = (TelephonyManager) getActivity().getSystemService(TELEPHONY_SERVICE);
        }
        if (mReceiver == null) {
            mReceiver = new PhoneBroadcastReceiver();
            getActivity().registerReceiver(mReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
        }
    }

    private void unregisterPhoneBroadcastReceiver(){
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Reacts to every phone-state broadcast by reading the current call state. While a call is
     * ringing and the presenter is in any state other than 0, it pauses the record button view; it
     * does not call the presenter itself.
     */
    private class PhoneBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                if (mPresenter != null) {
                    if (mPresenter.getRecordState() != 0){
                        mRecordView.pause();
                    }
                }
            }
        }
    }
}
