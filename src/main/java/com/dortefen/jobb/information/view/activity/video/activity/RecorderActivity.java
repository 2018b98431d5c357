/*
 * Shows a full-screen camera preview and records a video as a series of clips, leaving camera,
 * recording and composing to a WBRecorderPresenter. onCreate sizes the output from the screen's
 * aspect ratio, builds RecorderParameters, wires the views and listeners, then creates the
 * presenter and attaches itself as its view. The presenter reports back through the
 * IWBRecorderView callbacks (clip added or deleted, recording progress, start and stop, compose
 * result), and the view updates the top progress bar and the circular record button. The total
 * recorded length is always summed from the presenter's clips, and it gates starting, completing
 * and the automatic compose at the limit. initData must run before createPresenter, because the
 * presenter receives mSavePath and mUseFrontCamera from it.
 */
package com.dortefen.jobb.information.view.activity.video.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvelor.core.other.ReadOnlyList;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.recorder.RecorderParameters;
import com.zenvelor.recorder.video.Clip;
import com.zenvelor.recorder.wrapper.ui.ClipBean;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.utils.ZenveLorUtil;
import com.dortefen.jobb.information.utils.rxbus.Event;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.activity.video.recoder.DeleteDialogView;
import com.dortefen.jobb.information.view.activity.video.recoder.WBRecorderPresenter;
import com.dortefen.jobb.information.view.activity.video.recoder.commonview.CircleRecorderView;
import com.dortefen.jobb.information.view.activity.video.recoder.commonview.Filter;
import com.dortefen.jobb.information.view.activity.video.recoder.commonview.ISelectFilterView;
import com.dortefen.jobb.information.view.activity.video.recoder.commonview.IWBRecorderView;
import com.dortefen.jobb.information.view.activity.video.recoder.commonview.RecorderSelectFilterView;
import com.dortefen.jobb.information.view.activity.video.recoder.commonview.ZenveLorAppProgress;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the filter picker's listener, and as the click listener for its
 * own buttons and layouts.
 */
public class RecorderActivity extends RxActivity implements IWBRecorderView, ISelectFilterView, View.OnClickListener {

    protected final String TAG = "RecorderActivity";
    private int deleteInt;

    // 滤镜默认无的名称
    private static final String NO_FILTER = "无";

    private static final float SCALE_1_1 = 1.0F;            // 1:1比例
    private static final float SCALE_4_3 = 4.0F / 3.0F;     // 4:3比例
    private static final float SCALE_16_9 = 16.0F / 9.0F;   // 16:9比例
    /**
     * Starts at 16:9 but onCreate replaces it with screen height divided by screen width, so it is
     * a height-over-width ratio. For example, a 2160x1080 screen gives 2.0.
     */
    private float mCurrentScale = SCALE_16_9;                  //  宽高比

    private static final int HIGH_DEFINITION_WIDTH = 720;
    private static final int STANDARD_DEFINITION_WIDTH = 540;
    private static final int SUPER_DEFINITION_WIDTH = 1080;
    private static final int DEFAULT_WIDTH = STANDARD_DEFINITION_WIDTH; // 默认宽度
    private static final int DEFAULT_HEIGHT = 940;                      // 默认高度
    private int mCurrentDefinition = HIGH_DEFINITION_WIDTH;

    /**
     * Output width stays 540. mCurrentHeight's 960 is only an initial value: onCreate overwrites
     * it through update().
     */
    private int mCurrentWidth = DEFAULT_WIDTH;
    private int mCurrentHeight = 960;

    /**
     * A margin in milliseconds. refreshCircleRecorderView uses it to snap the ring's progress to
     * the maximum when the total is within one second of it.
     */
    private static final int CHECK_TIME = 1000;

    private static final float RECORDER_SPEED_HYPERSLOW = 0.25F;
    private static final float RECORDER_SPEED_SLOW = 0.5F;
    private static final float RECORDER_SPEED_STANDARD = 1.0F;
    private static final float RECORDER_SPEED_FAST = 2.0F;
    private static final float RECORDER_SPEED_VERYFAST = 4.0F;
    private float mCurrentSpeed = RECORDER_SPEED_STANDARD;     // 当前倍速，可选0.25 0.5 1 2 4
    /**
     * 最短录制时间6000ms
     */
    private static final int DEFAULT_RECORDER_MIN_TIME = 6 * 1000;
    /**
     * 最长录制时间40000ms
     */
    private static final int DEFAULT_RECORDER_MAX_TIME = 40 * 1000;
    /**
     * 实际判断用的录制上限，略小于最长录制时间
     */
    private static final int RECORDER_MAX_TIME = 39900;

    /**
     * 前置摄像头默认false
     */
    public static final boolean DEFAULT_RECORDER_USEFRONTCAMERA = false;

    private Context mContext;
    private View mLayoutRoot;
    private SquareLayout mSquearLayoout;
    private View mLayoutTitle;
    private View mLayoutRecorder;
    private View mLayoutFilter;
    private View mLayoutLoading;
    private ImageView mImgClose;
    private ImageView mImgComplete;
    private ImageView mImgDelete;
    private ImageView mImgSwitch;
    private ImageView mImgLight;
    private ImageView mImgFilter;
    private TextView mTxtFilter;
    private TextView mTxtRecord;
    private RecorderSelectFilterView mFilterView;
    private ZenveLorAppProgress mProgressView;
    private CircleRecorderView mRecordView;
    private CustomGLSurfaceView mSurfaceView;

    /**
     * Created in onCreate after the views exist. The lifecycle methods null-check it, while the
     * click and record handlers assume it is set.
     */
    private WBRecorderPresenter mPresenter;

    /**
     * Filled by initData, then checked by checkInputParameters for being non-empty, existing and a
     * directory.
     */
    private String mSavePath;
    private boolean mUseFrontCamera;
    public boolean mRecorderFinished = false;
    /**
     * True while no clip exists. It is cleared by onClipAdded and set again when onClipDeleted
     * reports 0, and the delete button opens its dialog only while it is false.
     */
    private boolean isLastClip = true;
    /**
     * Tracks whether the filter panel is open. It is toggled by the filter button and cleared by
     * onRecordStart and by a root tap outside the panel.
     */
    private boolean inShowFilterView = false; // 是否显示滤镜选择
    private boolean startRecorder = false;
    private RecorderParameters mRecorderParameters;
    private TelephonyManager tm;

    /**
     * 从其他页面启动录制页
     *
     * @param context 启动所用的上下文
     */
    public static void launcher(Context context) {
        // A null context returns silently, and nothing is launched.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RecorderActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android rejects the call.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is set before super.onCreate and setContentView, so the layout is inflated
        // into a window that already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_video_activity_recorder);
        mContext = this;

        // Multiplying by 1.0f forces float division. With integer division, 2160/1080 would work,
        // but 1920/1080 would truncate to 1.
        mCurrentScale = ScreenUtils.getScreenHeight(RecorderActivity.this) * 1.0f / ScreenUtils.getScreenWidth(mContext);

        // Derives an even height from the fixed 540 width. For example, a rate of 2.0 gives 1080.
        mCurrentHeight = update(mCurrentWidth, mCurrentScale);

        // Built once. The presenter reads this same instance through getRecorderParameters, so the
        // size must be settled before this line.
        mRecorderParameters = new RecorderParameters.Builder()
                .setWidth(mCurrentWidth)
                .setHeight(mCurrentHeight)
                .setBitRate(2000000)
                .setUseEffect(true)
                .setUseSoundTouch(true).build();

        // initView must come first: initData and initListener use the views it looks up, and
        // initData sets the save path that createPresenter passes on.
        initView();
        initData();
        initListener();
        initRxBus();

        // The presenter is created and attached before the save path is checked. A bad path
        // therefore still leaves a working presenter, and only the filter view setup below is
        // skipped.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter.onCreate(savedInstanceState);

        // On failure the check only shows a toast, and the activity stays open with the filter
        // view not initialized.
        if (!checkInputParameters()) {
            return;
        }

        // The filter view receives the display metrics of the default display, together with the
        // presenter, which it uses to apply the chosen filter.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mFilterView.initSelectFilterView(mPresenter, dm);
        mFilterView.setFilterViewLstener(this);
    }

    private void initData() {

        // The progress bar gets 6000 ms as its minimum and 40000 ms as its maximum.
        mProgressView.setMinDuration(DEFAULT_RECORDER_MIN_TIME);
        mProgressView.setMaxDuration(DEFAULT_RECORDER_MAX_TIME);

        mSavePath = ZenveLorUtil.getSavePath(this);

        mUseFrontCamera = DEFAULT_RECORDER_USEFRONTCAMERA;

        mSquearLayoout.setRatio(mCurrentScale);

        // The ring works in seconds, so 40000 ms becomes 40.0. refreshCircleRecorderView likewise
        // divides by 1000.
        mRecordView.setMaxNum((float) DEFAULT_RECORDER_MAX_TIME / 1000);
    }

    private void initListener() {
        mLayoutRoot.setOnClickListener(this);
        mImgSwitch.setOnClickListener(this);
        mImgComplete.setOnClickListener(this);
        mImgDelete.setOnClickListener(this);
        mLayoutFilter.setOnClickListener(this);
        mImgLight.setOnClickListener(this);
        mImgClose.setOnClickListener(this);

        // 状态1停止录制，其余状态在空闲且未到上限时开始录制
        mRecordView.setOnRecordStateChanged(state -> {

            // Presenter state 1 is treated as recording and 0 as idle. Recording starts only when
            // the total is under 39900 ms, and any other presenter state is ignored.
            if (state == CircleRecorderView.STATE_PAUSE) {
                if (mPresenter.getRecordState() == 1) {
                    mPresenter.stopClick();
                }
            } else if (mPresenter.getRecordState() == 0 && getRecordLength() < RECORDER_MAX_TIME) {
                mPresenter.recordClick();
            }
        });

        // Consumes ACTION_DOWN once the clips total 39900 ms or more, so the ring cannot begin a
        // new press. Every other action, and any press under the limit, passes through with false.
        mRecordView.setOnTouchInterceptor(new CircleRecorderView.OnTouchInterceptor() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (!(action == MotionEvent.ACTION_DOWN)) {
                    return false;
                }
                if (getRecordLength() >= RECORDER_MAX_TIME) {
                    return true;
                }
                return false;
            }
        });

        //点击遮罩层，不让点击recorder、录制按钮
        mLayoutLoading.setOnTouchListener((v, event) -> true);
    }

    /**
     * Finishes this activity whenever "video_activity_destroy_event" is posted on the RxBus. The
     * event is delivered on the main thread, and the subscription is handed to addDisposable.
     */
    private void initRxBus() {
        addDisposable(RxBus.getInstance().toObservableOnMain("video_activity_destroy_event").subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                RecorderActivity.this.finish();
            }
        }));
    }

    /**
     * Looks up every view field used later. None of these may be null for the following init
     * steps.
     */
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
     * Checks, in order, that the path is empty, that it does not exist, and that it is not a
     * directory. Each failure shows its own toast and returns false.
     */
    protected boolean checkInputParameters() {
        if (TextUtils.isEmpty(mSavePath)) {
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(RecorderActivity.this, "存储路径为空");
            return false;
        }
        File saveDir = new File(mSavePath);
        if (!saveDir.exists()) {
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(RecorderActivity.this, "存储路不存在");
            return false;
        }
        if (!saveDir.isDirectory()) {
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(RecorderActivity.this, "存储路径不是文件夹");
            return false;
        }
        return true;
    }

    /**
     * Hands over the 6000 ms minimum and 40000 ms maximum, the save path and the camera choice. It
     * depends on initData having run.
     */
    protected WBRecorderPresenter createPresenter() {
        return new WBRecorderPresenter(RecorderActivity.this,
                DEFAULT_RECORDER_MIN_TIME, DEFAULT_RECORDER_MAX_TIME, mSavePath, mUseFrontCamera);
    }

    /**
     * The presenter is paused after super.onPause, and the phone receiver hook follows it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        unregisterPhoneBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Re-enables the controls first, because the complete button disables them before composing.
     * Returning to this screen, for example from the editor, makes them usable again.
     */
    @Override
    protected void onResume() {
        enableStatus(true);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        registerPhoneBroadcastReceiver();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Every click is passed to WmdaAgent and the parent class before the id is dispatched.
     */
    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.recorder_img_close) {
            // An active recording is stopped before the confirmation dialog appears.
            if (mPresenter.getRecordState() == 1) {
                mPresenter.stopClick();
            }
            final DeleteDialogView deleteDialogView = new DeleteDialogView(this);
            deleteDialogView.setTitle("确认放弃已拍摄视频？");
            deleteDialogView.setCancel("不拍了");
            deleteDialogView.setEnsure("继续拍摄");
            // Here the "ensure" button ("继续拍摄") only closes the dialog. The "cancel" button
            // ("不拍了") below finishes the activity.
            deleteDialogView.setOnEnsureClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    deleteDialogView.dismiss();
                }
            });
            deleteDialogView.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    finish();
                    deleteDialogView.dismiss();
                }
            });
            deleteDialogView.show();

        } else if (id == R.id.recorder_img_light) {
            mPresenter.flashClick();

        } else if (id == R.id.recorder_img_switch_camera) {
            mPresenter.switchCameraClick();

        } else if (id == R.id.recorder_layout_filter) {
            // Opening the panel also gives the recorder area a background color, and closing it
            // restores the transparent background and unselects the filter button.
            if (!inShowFilterView) {
                inShowFilterView = true;
                mFilterView.setVisibility(View.VISIBLE);
                mLayoutRecorder.setBackgroundResource(R.color.zpb_information_video_recorder_commonViewBackground);
                mLayoutFilter.setSelected(true);
            } else {
                inShowFilterView = false;
                mFilterView.setVisibility(View.GONE);
                mLayoutRecorder.setBackgroundResource(R.color.zpb_information_video_recorder_transparent);
                mLayoutFilter.setSelected(false);
            }

        } else if (id == R.id.recorder_img_record) {
            // Same rule as the ring's state listener: start only from idle (0) and under 39900 ms,
            // stop only from 1, and ignore other states.
            if (mPresenter.getRecordState() == 0) {
                if (getRecordLength() < RECORDER_MAX_TIME) {
                    mPresenter.recordClick();
                }
            } else if (mPresenter.getRecordState() == 1) {
                mPresenter.stopClick();
            }

        } else if (id == R.id.recorder_img_complete) {
            // Requires at least 6000 ms in total. All controls are disabled before composing so no
            // other action runs meanwhile, and they are re-enabled by a failed compose or by
            // onResume. The toast shows 6000/1000 = 6 seconds.
            if (getRecordLength() >= DEFAULT_RECORDER_MIN_TIME) {
                enableStatus(false);
                mPresenter.composeClick();
            } else {
                ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(this, "您需要至少拍摄" + DEFAULT_RECORDER_MIN_TIME / 1000 + "秒哦～");
            }

        } else if (id == R.id.recorder_img_delete) {
            // Only offered when at least one clip exists. In this dialog the "cancel" button
            // ("删除") performs the delete, while "ensure" ("保留") only closes.
            if (!isLastClip) {
                final DeleteDialogView deleteDialogView = new DeleteDialogView(this);
                deleteDialogView.setTitle("确认删除上一段视频？");
                deleteDialogView.setCancel("删除");
                deleteDialogView.setEnsure("保留");
                deleteDialogView.setOnEnsureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        deleteDialogView.dismiss();
                    }
                });
                deleteDialogView.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        mPresenter.deleteClick();
                        deleteDialogView.dismiss();

                        // After the delete, this checks against the full 40000 ms, not the 39900
                        // ms used elsewhere.
                        if (getRecordLength() >= DEFAULT_RECORDER_MAX_TIME) {
                            mRecorderFinished = true;
                        } else {
                            mRecorderFinished = false;
                        }
                    }
                });
                deleteDialogView.show();
            }

        } else if (id == R.id.recorder_layout_root) {
            // A root tap closes an open filter panel unless the current focus is the panel itself
            // or the recorder area.
            View focus = getCurrentFocus();
            if (!inShowFilterView) {
                return;
            }
            if (focus != mFilterView && focus != mLayoutRecorder) {
                inShowFilterView = false;
                mFilterView.setVisibility(View.GONE);
                mLayoutRecorder.setBackgroundResource(R.color.zpb_information_video_recorder_transparent);
                mLayoutFilter.setSelected(false);
            }
        }
    }

    /**
     * Toggles the seven interactive controls together, including the record ring.
     */
    public void enableStatus(boolean statue) {
        mImgClose.setEnabled(statue);
        mImgSwitch.setEnabled(statue);
        mRecordView.setEnabled(statue);
        mLayoutFilter.setEnabled(statue);
        mImgComplete.setEnabled(statue);
        mImgDelete.setEnabled(statue);
        mImgLight.setEnabled(statue);
    }

    @Override
    public void onComposing(int percent) {
    }

    @Override
    public void onComposeBegin() {
        // Shows the loading overlay, whose touch listener returns true for every event so touches
        // on it go no further.
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComposeFinish(String dstPath) {
        // Whatever the result, the overlay is hidden first.
        mLayoutLoading.setVisibility(View.GONE);

        // dstPath is parsed as a JSON result, not used as a path directly. Only a "success" of
        // true leads on to the editor. Any other result, a JSON error or a missing key re-enables
        // the controls and shows a toast, and the loading overlay has already been hidden.
        JSONObject json1 = null;
        try {
            json1 = new JSONObject(dstPath);
            if (json1.getBoolean("success")) {
                String mOutpath = json1.getString("out_path");
                Intent intent = new Intent(this, EditorVideoActivity.class);
                intent.putExtra("resource_cutter_video_path", mOutpath);
                intent.putExtra("video_publish_from", "camera");
                // Forwards "fromSource" only when the intent that launched this screen carried it.
                if (getIntent().hasExtra("fromSource"))
                    intent.putExtra("fromSource", getIntent().getStringExtra("fromSource"));
                // This activity is not finished here. The shown ways it finishes are the close
                // dialog and the RxBus destroy event.
                this.startActivity(intent);
            } else {
                enableStatus(true);
                ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(this, "视频合成失败");
            }
        } catch (JSONException e) {
            enableStatus(true);
            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(this, "视频合成失败");
        }
    }

    @Override
    public void onClipAdded(int current) {
        // The progress bar is told about the new clip through the index or count that the
        // presenter passes.
        isLastClip = false;
        mProgressView.add(current);
    }

    @Override
    public void onClipDeleted(int current) {
        // A current of 0 is treated as no clips left, so the screen returns to its initial look
        // with the "点我开始拍摄" hint. The progress bar and ring are updated in every case.
        if (current == 0) {
            isLastClip = true;
            mImgDelete.setVisibility(View.GONE);
            mImgComplete.setVisibility(View.GONE);
            mLayoutFilter.setVisibility(View.VISIBLE);
            mTxtRecord.setVisibility(View.VISIBLE);
            mTxtRecord.setText("点我开始拍摄");
        }
        mProgressView.remove(current);
        refreshCircleRecorderView();
    }

    @Override
    public void onClipStateChanged(int current, int state) {
        // Only clip states 2 and 3 reach the progress bar, both mapped to its state 1. Other
        // states are ignored.
        if (state == 2 || state == 3) {
            mProgressView.changeState(current, 1);
        }
    }

    @Override
    public void onRecordingFrame(BaseFrame image) {
    }

    @Override
    public void onRecording(int current, long recording) {
        // The ring is refreshed from the progress bar's clip list, so the bar must be updated
        // first.
        mProgressView.recording(current, recording);
        refreshCircleRecorderView();
    }

    @Override
    public void onRecordStart(int current) {
        // Hides the editing controls, the title and the hint, and closes the filter panel, leaving
        // only the preview and the record button during a take.
        mImgDelete.setVisibility(View.GONE);
        mImgComplete.setVisibility(View.GONE);
        mLayoutFilter.setVisibility(View.GONE);
        mTxtRecord.setVisibility(View.GONE);
        mLayoutTitle.setVisibility(View.GONE);
        inShowFilterView = false;
        mFilterView.setVisibility(View.GONE);
        mLayoutRecorder.setBackgroundResource(R.color.zpb_information_video_recorder_transparent);
        mLayoutFilter.setSelected(false);
    }

    @Override
    public void onRecordStop(int current) {
        // Pauses the ring, shows delete, complete and the title, and switches the hint to
        // "continue".
        mRecordView.pause();

        mImgDelete.setVisibility(View.VISIBLE);
        mImgComplete.setVisibility(View.VISIBLE);
        mLayoutTitle.setVisibility(View.VISIBLE);
        mTxtRecord.setVisibility(View.VISIBLE);
        mTxtRecord.setText("点我继续拍摄");
        // Reaching the limit starts composing automatically. For example, clips of 20000 and 19950
        // ms give 39950, which is 39900 or more, so the overlay appears and stopClick and
        // composeClick run.
        if (getRecordLength() >= RECORDER_MAX_TIME) {
            mRecorderFinished = true;
            mLayoutLoading.setVisibility(View.VISIBLE);
            mPresenter.stopClick();
            mPresenter.composeClick();
        }
    }

    @Override
    public void onFocused(boolean result) {
    }

    @Override
    public void onFlashChanged(boolean flash) {
        // The flash button's selected state mirrors the presenter's flash state.
        mImgLight.setSelected(flash ? true : false);
    }

    @Override
    public void onCameraSwitched(boolean frontCamera) {
        // The flash button is hidden while the front camera is active.
        mImgLight.setVisibility(frontCamera ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCameraPreviewed(boolean previewed) {
    }

    @Override
    public void onCameraClosed(boolean closed) {
    }

    @Override
    public void onCameraOpened(boolean opened) {
    }

    @Override
    public void onJsonLoaded(JSONObject info) {
    }

    @Override
    public void onOpenBeautyChanged(boolean beauty) {
    }

    @Override
    public void onError(int type, String error) {
        // Errors are only logged under the "dev_tester" tag, and no message is shown to the user.
        LogProxy.d("dev_tester", "---------" + error);
    }

    @Override
    public void onFilterHave(boolean musFilter) {

    }

    @Override
    public void onFilterClickView(Filter filter) {
        // Updates the label to the chosen filter's name and passes the filter to the presenter.
        String mFilterName = filter.name;
        mTxtFilter.setText(filter.name);
        mPresenter.setFilter(filter);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RecorderParameters getRecorderParameters() {
        // Returns the instance built once in onCreate.
        return mRecorderParameters;
    }

    @Override
    public CustomGLSurfaceView getPreview() {
        return mSurfaceView;
    }

    /**
     * 录制总时长
     */
    public long getRecordLength() {

        // Returns 0 until the presenter exists. Otherwise it adds up the duration of every
        // non-null clip, for example 12000 + 8500 = 20500, compared elsewhere as milliseconds.
        if (mPresenter == null) {
            return 0;
        }

        long length = 0;
        ReadOnlyList<Clip> array = mPresenter.getClips();
        for (int i = 0; i < array.size(); i++) {
            Clip clip = array.get(i);
            if (clip != null) {
                length += clip.getDuration();
            }
        }
        return length;
    }

    private void registerPhoneBroadcastReceiver() {
    }

    private void unregisterPhoneBroadcastReceiver() {
    }

    /**
     * 根据已录制片段刷新圆形录制按钮的进度
     */
    protected void refreshCircleRecorderView() {
        // Sums the time intervals of the progress bar's clips, not the presenter's clips. An empty
        // or null list resets the ring to 0.
        List<ClipBean> clipBeanList = mProgressView.getProgressClipList();
        float progressDuration = 0F;
        if (clipBeanList != null && clipBeanList.size() > 0) {
            for (ClipBean bean : clipBeanList) {
                progressDuration += (float) bean.getTimeInterval();
            }
            //如果总时长已经超出上限或者接近上限且录制时长已达上限，progress强制更新为上限
            if (progressDuration + CHECK_TIME > DEFAULT_RECORDER_MAX_TIME && getRecordLength() >= DEFAULT_RECORDER_MAX_TIME
                    || progressDuration > DEFAULT_RECORDER_MAX_TIME) {
                // && binds before ||. For example, a progress of 39500 ms plus the 1000 ms margin
                // is 40500, which is over 40000, so with a clip total of 40000 it snaps to 40000.
                // A progress of 41000 snaps without any condition.
                progressDuration = DEFAULT_RECORDER_MAX_TIME;
            }
            // The ring receives seconds, for example 20500 ms becomes 20.5, against its 40.0
            // maximum.
            mRecordView.setProgressNum(progressDuration / 1000);
        } else {
            mRecordView.setProgressNum(0);
        }
    }

    /**
     * Restores the filter button, hint and title that onRecordStart hides.
     */
    public void showViewOnResume() {
        mLayoutFilter.setVisibility(View.VISIBLE);
        mTxtRecord.setVisibility(View.VISIBLE);
        mLayoutTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Stores both sizes and floors the height to an even number. For example, 540 with a rate of
     * 1.75 gives 945, and 945 - 1 = 944.
     */
    public int update(int w, float rate) {
        mCurrentWidth = w;
        mCurrentHeight = (int) (mCurrentWidth * rate);
        //高度向下取偶数
        mCurrentHeight = mCurrentHeight - mCurrentHeight % 2;
        return mCurrentHeight;
    }

    /**
     * When the phone starts ringing, it pauses the ring view if the presenter is not idle.
     */
    private class PhoneBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Depends on tm holding a TelephonyManager when a broadcast arrives.
            if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                if (mPresenter != null && mPresenter.getRecordState() != 0) {
                    mRecordView.pause();
                }
            }
        }
    }
}
