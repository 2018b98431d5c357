/*
 * Hosts a camera recording screen. It reads recording settings from the launching Intent, checks
 * the save directory and builds a RecorderPresenter. Button clicks, taps and pinches go to that
 * presenter, and it calls back through IRecorderView to update the buttons, the segmented progress
 * bar, the seconds label and the compose progress dialog. onCreate runs validation, view setup,
 * presenter setup and layout adjustment in that order. onResume, onPause and onDestroy check the
 * presenter for null because a failed validation finishes the activity before the presenter
 * exists. A frame buffer and a bitmap, both sized from the configured width and height, are shared
 * between layout setup and the throttled JPEG snapshot path.
 */
package com.zenvelor.recorder.wrapper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zenvelor.core.other.ReadOnlyList;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.recorder.RecorderParameters;
import com.zenvelor.recorder.video.Clip;
import com.zenvelor.recorder.wrapper.ui.ClipBean;
import com.zenvelor.recorder.wrapper.ui.ProgressView;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click and long-click listener, so onClick and onLongClick dispatch on the id of
 * the view that was pressed.
 */
public class RecorderActivity extends FragmentActivity implements IRecorderView, View.OnClickListener, View.OnLongClickListener
{
    /**
     * Intent extra keys read in initPresenter, with SAVE_PATH also read earlier in onCreate;
     * missing extras fall back to 24 fps, an 800000 bit rate, 360x360 and the time limits below.
     */
    public static final String USE_FRONT_CAMERA = "use_front_camera";
    public static final String USE_LANDSCAPE    = "use_landscape";
    public static final String FRAME_RATE       = "frame_rate";
    public static final String BIT_RATE         = "bit_rate";
    public static final String WIDTH            = "width";
    public static final String HEIGHT           = "height";
    public static final String MIN_TIME         = "min_time";
    public static final String MAX_TIME         = "max_time";
    public static final String SAVE_PATH        = "save_path";

    /**
     * Clip time limits in milliseconds, 3000 and 20000, handed to the presenter and the progress
     * view.
     */
    public static final int DEFAULT_MIN_TIME = 3 * 1000;
    public static final int DEFAULT_MAX_TIME = 20 * 1000;
    /**
     * One second in milliseconds, the window within which needUpdateCurrentTime snaps the total to
     * the maximum.
     */
    private static final long TIME_1000_MS = 1000;

    /**
     * Stays null when onCreate stops at validation; otherwise it is created and attached in
     * initPresenter.
     */
    protected RecorderPresenter mPresenter;

    protected SquareLayout       mBorderSl;
    protected CustomGLSurfaceView mPreview;
    protected ImageView          mCloseView;
    protected ImageView          mEffectView;
    protected ImageView          mSwitchCameraView;
    protected ImageView          mFlashCameraView;
    protected ImageView          mRollbackView;
    protected ImageView          mRecordView;
    protected ImageView          mComposeView;
    protected TextView           mSecondView;
    protected ProgressView       mProgressView;
    protected ProgressDialog     mProgressDialog;

    protected boolean mUseFrontCamera;
    protected boolean mUseLandscape;
    protected int     mFrameRate;
    protected int     mBitRate;
    protected int     mWidth;
    protected int     mHeight;
    protected int     mMinTime;
    protected int     mMaxTime;
    protected String  mSavePath;

    /**
     * Zoom step sent to the presenter, kept between 0 and the presenter's max zoom by handleZoom.
     */
    protected int   mCurrentZoom;
    /**
     * Finger spacing at the last pointer-down or last accepted zoom move, the baseline each new
     * move is compared with.
     */
    protected float mCurFingersDist;

    /**
     * Where the last single finger went down, used as the focus point if it lifts close by.
     */
    protected float mPosX, mPosY;
    /**
     * Set to 1 by focusOnRect when a request is sent, then to 2 or 3 by onFocused on success or
     * failure.
     */
    protected int  mFocusState;
    /**
     * Snapshot directory, filled lazily on the first saveToFile call.
     */
    protected String mSaveDir;


    @Override
    public Activity getActivity()
    {
        return this;
    }


    @Override
    public CustomGLSurfaceView getPreview()
    {
        return mPreview;
    }

    /**
     * Two-finger spacing in pixels below which moves do not zoom.
     */
    private static final double DEFAULT_MIN_FINGER_DISTANCE = 200;

    /**
     * Smallest change in spacing, in pixels, that counts as one zoom step.
     */
    private static final double DEFAULT_MIN_FINGER_MOVE_DISTANCE = 5;

    /**
     * Largest distance in pixels between down and up for a touch to count as a tap that focuses.
     */
    private static final double DEFAULT_MIN_FINGER_FOCUS_DISTANCE = 20;

    /**
     * Time of the last saved snapshot; its start value of 0 lets the first frame pass the
     * throttle.
     */
    private long  curTime;
    /**
     * Frame copy buffer holding four bytes per pixel, matching the ARGB_8888 bitmap it fills.
     */
    private byte[]  frameV;
    private Bitmap  mBitmap ;

    /**
     * Binds the layout's views and registers this activity as their listener. It also prepares a
     * non-cancelable horizontal progress dialog that the compose callbacks show, update and
     * cancel.
     */
    protected void initView()
    {
        setContentView(R.layout.zenvelor_activity_recorder);

        mBorderSl = (SquareLayout) findViewById(R.id.zenvelor_recorder_border_sl);
        mPreview = (CustomGLSurfaceView) findViewById(R.id.zenvelor_recorder_preview);
        mCloseView = (ImageView) findViewById(R.id.zenvelor_recorder_close_btn);
        mEffectView = (ImageView) findViewById(R.id.zenvelor_recorder_effect_btn);
        mSwitchCameraView = (ImageView) findViewById(R.id.zenvelor_recorder_switch_camera_btn);
        mFlashCameraView = (ImageView) findViewById(R.id.zenvelor_recorder_flash_btn);
        mRollbackView = (ImageView) findViewById(R.id.zenvelor_recorder_rollback_btn);
        mRecordView = (ImageView) findViewById(R.id.zenvelor_recorder_record_btn);
        mComposeView = (ImageView) findViewById(R.id.zenvelor_recorder_compose_btn);
        mSecondView = (TextView) findViewById(R.id.zenvelor_recorder_second_tv);
        mProgressView = (ProgressView) findViewById(R.id.zenvelor_recorder_progress_pv);
        mProgressView.setMinDuration(mMinTime);
        mProgressView.setMaxDuration(mMaxTime);

        mCloseView.setOnClickListener(this);
        mSwitchCameraView.setOnClickListener(this);
        mFlashCameraView.setOnClickListener(this);
        mRollbackView.setOnClickListener(this);
        mRecordView.setOnClickListener(this);
        mComposeView.setOnClickListener(this);
        // Only rollback and record get long-press handling; onLongClick turns those presses into
        // the delete and insert dialogs.
        mRollbackView.setOnLongClickListener(this);
        mRecordView.setOnLongClickListener(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在合成视频");
        mProgressDialog.setCancelable(false);
    }

    /**
     * Copies every Intent extra into fields, using the defaults above when an extra is absent,
     * then creates the presenter. attachView gives the presenter this activity as the receiver of
     * its callbacks.
     */
    private void initPresenter()
    {
        mUseFrontCamera = getIntent().getBooleanExtra(USE_FRONT_CAMERA, false);
        mUseLandscape = getIntent().getBooleanExtra(USE_LANDSCAPE, false);
        mFrameRate = getIntent().getIntExtra(FRAME_RATE, 24);
        mBitRate = getIntent().getIntExtra(BIT_RATE, 800000);
        mWidth = getIntent().getIntExtra(WIDTH, 360);
        mHeight = getIntent().getIntExtra(HEIGHT, 360);
        mMinTime = getIntent().getIntExtra(MIN_TIME, DEFAULT_MIN_TIME);
        mMaxTime = getIntent().getIntExtra(MAX_TIME, DEFAULT_MAX_TIME);
        mSavePath = getIntent().getStringExtra(SAVE_PATH);

        mPresenter = new RecorderPresenter(mMinTime, mMaxTime, mSavePath, mUseFrontCamera);
        mPresenter.attachView(this);
    }

    private void initAdjustOperation()
    {
        // The ratio is height over width; for example 360 wide by 640 high gives about 1.78, and
        // the 360x360 default gives 1.0.
        mBorderSl.setRatio((float)mHeight / (float)mWidth);

        // Landscape is requested only when it is not already the requested orientation, so a
        // repeated creation does not request it again.
        if (mUseLandscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (mUseLandscape)
        {
            mBorderSl.setOrientation(SquareLayout.ORIENTATION_LANDSCAPE);
            // In landscape the progress bar is stretched to the full display width.
            ViewGroup.LayoutParams params = mProgressView.getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels;
            mProgressView.setLayoutParams(params);
        }

        // Allocated once from mWidth and mHeight; the 360x360 default gives 129600 pixels, or
        // 518400 bytes.
        if(frameV == null) {
            frameV = new byte[mWidth * mHeight * 4];
        }

        if(mBitmap == null) {
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        }
    }


    @Override
    public RecorderParameters getRecorderParameters()
    {

        // Encoder settings come from the Intent-derived fields, with effects off and semi-planar
        // YUV420 as the input pixel format.
        RecorderParameters.Builder builder = new RecorderParameters.Builder()
                .setWidth(mWidth)
                .setHeight(mHeight)
                .setFrameRate(mFrameRate)
                .setBitRate(mBitRate)
                .setUseEffect(false)
                .setInputPixelFormat(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);

        return builder.build();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // 检查前先从 Intent 读取存储路径
        mSavePath = getIntent().getStringExtra(SAVE_PATH);
        // On invalid input, super.onCreate still runs before finish, since an activity's onCreate
        // must call through to its superclass.
        if (!checkInputParameters())
        {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // Window features must be requested before setContentView, which initView calls, so these
        // lines come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        initView();
        initPresenter();
        // Needs both the views bound in initView and the sizes read in initPresenter, so it runs
        // after both.
        initAdjustOperation();

        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // mPresenter is null if onCreate finished at validation, hence the check.
        if (mPresenter != null)
        {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (mPresenter != null)
        {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mPresenter != null)
        {
            mPresenter.onDestroy();
        }

        // Recycling frees the snapshot bitmap's pixels; the isRecycled check stops a second
        // recycle.
        if(mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }


    @Override
    public void onCameraOpened(boolean front)
    {
        // Opening and switching the camera share onCameraChange, so the switch icon and flash
        // button always follow the active facing.
        onCameraChange(front);
    }


    @Override
    public void onCameraClosed(boolean front)
    {

    }

    @Override
    public void onCameraSwitched(boolean front)
    {
        onCameraChange(front);
    }

    @Override
    public void onCameraPreviewed(boolean previewing)
    {

    }

    @Override
    public void onFlashChanged(boolean isOn)
    {
        // The flash icon shows the state the presenter reports, not the state the button last
        // asked for.
        if (isOn)
        {
            mFlashCameraView.setImageResource(R.mipmap.zenvelor_recorder_flash_on);
        }
        else
        {
            mFlashCameraView.setImageResource(R.mipmap.zenvelor_recorder_flash_off);
        }
    }


    @Override
    public void onFocused(boolean success)
    {
        Log.e("jorin-focus", "success=" + success);

        // Results that arrive while no request is pending (state not 1) are ignored, so each
        // request records only one outcome.
        if (mFocusState == 1)
        {
            if (success)
            {
                mFocusState = 2;
            }
            else
            {
                mFocusState = 3;
            }
        }
    }

    @Override
    public void onRecordStart(int clipIndex)
    {
        // While a clip records, rollback and compose are hidden; onRecordStop shows them again.
        mRecordView.setImageResource(R.mipmap.zenvelor_recorder_record_p);
        mRollbackView.setVisibility(View.GONE);
        mComposeView.setVisibility(View.GONE);

    }

    @Override
    public void onRecordingFrame(BaseFrame frame) {
    }

    /**
     * Saves at most one snapshot every 1500 ms. The frame's bytes are copied into frameV, frameV
     * is loaded into mBitmap, and mBitmap is written out as a JPEG.
     */
    protected void saveCurrentFrame(BaseFrame frame) {
        long curTimeInMills = System.currentTimeMillis();
        // For example, with the last save at 10000 ms, a frame at 11200 ms is skipped and one at
        // 11600 ms is saved.
        if((curTimeInMills - curTime) > 1500 ){

            long t1 = System.currentTimeMillis();
            frame.copyDataToParam(frameV);
            // copyPixelsFromBuffer reads the bytes in the bitmap's own ARGB_8888 layout, so frameV
            // must hold at least width times height times four bytes.
            mBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frameV));

            Bitmap bitmap = frame.toBitmap(mWidth / 2, mHeight / 2);
            String path = saveToFile(mBitmap);
            bitmap.recycle();
            // The throttle clock is taken after the save finishes, so the 1500 ms gap counts from
            // the end of the write.
            curTime = System.currentTimeMillis();

            long t2 = (System.currentTimeMillis() - t1);
            LogUtils.d("jorin-w","dur="+t2+" onRecordingFrame to bitmap to file path="+path);
        }
    }

    @Override
    public void onRecording(int clipIndex, long time)
    {
        // The progress view is updated first because refreshSecondText sums the clip list held by
        // that view.
        mProgressView.recording(clipIndex, time);
        refreshSecondText();
    }


    @Override
    public void onRecordStop(int clipIndex)
    {
        mRecordView.setImageResource(R.mipmap.zenvelor_recorder_record_n);
        mRollbackView.setVisibility(View.VISIBLE);
        mComposeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClipAdded(int clipIndex)
    {
        mProgressView.add(clipIndex);
    }

    @Override
    public void onClipDeleted(int clipIndex)
    {
        mProgressView.remove(clipIndex);
        refreshSecondText();
    }

    @Override
    public void onClipStateChanged(int clipIndex, int newState)
    {
        // Only the new states 2 and 3 change the progress bar, both to its state 1; other values
        // are ignored.
        if (newState == 2 || newState == 3)
        {
            mProgressView.changeState(clipIndex, 1);
        }
    }

    @Override
    public void onComposeBegin()
    {
        mProgressDialog.show();
    }

    @Override
    public void onComposing(int percentage)
    {
        mProgressDialog.setProgress(percentage);
    }

    @Override
    public void onComposeFinish(String path)
    {
        // On success the dialog closes, the output path is shown in a toast and the screen
        // finishes.
        mProgressDialog.cancel();
        Toast.makeText(this, "视频录制成功，存储路径为：" + path, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError(int what, String message)
    {
        // The error code is shown in hexadecimal, so 255 appears as "ff".
        Toast.makeText(this, Integer.toHexString(what) + ":" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == R.id.zenvelor_recorder_close_btn)
        {
            finish();
        }
        else if (viewId == R.id.zenvelor_recorder_switch_camera_btn)
        {
            mPresenter.switchCameraClick();
        }
        else if (viewId == R.id.zenvelor_recorder_flash_btn)
        {
            mPresenter.flashClick();
        }
        else if (viewId == R.id.zenvelor_recorder_rollback_btn)
        {
            mPresenter.deleteClick();
        }
        else if (viewId == R.id.zenvelor_recorder_record_btn)
        {
            // State 0 starts a clip and state 1 stops it; any other state makes the record button
            // do nothing.
            if (mPresenter.getRecordState() == 0)
            {
                mPresenter.recordClick();
            }
            else if (mPresenter.getRecordState() == 1)
            {
                mPresenter.stopClick();
            }
        }
        else if (viewId == R.id.zenvelor_recorder_compose_btn)
        {
            mPresenter.composeClick();
        }
    }

    @Override
    public boolean onLongClick(View view)
    {
        int viewId = view.getId();

        // Returning true consumes the long press, so the button's onClick does not also fire, even
        // when no dialog is shown.
        if (viewId == R.id.zenvelor_recorder_rollback_btn)
        {
            // Choosing a clip to delete is offered only when not recording and at least one clip
            // exists.
            if (mPresenter.getRecordState() == 0 &&
                    mProgressView.getProgressClipList().size() > 0)
            {
                showDeleteDialog();
            }
            return true;
        }
        else if (viewId == R.id.zenvelor_recorder_record_btn)
        {
            if (mPresenter.getRecordState() == 0)
            {
                showAddDialog();
            }
            return true;
        }

        return false;
    }

    /**
     * Shows the total clip time in seconds with one decimal place, summed from the progress view's
     * clips. Near the limit it snaps the label, and sometimes the last clip, to the maximum.
     */
    protected void refreshSecondText()
    {
        String text;
        List<ClipBean> list = mProgressView.getProgressClipList();
        if (list == null || list.size() <= 0)
        {
            text = "0.0";
        }
        else
        {
            int duration = 0;

            for (ClipBean clip : list)
            {
                duration += clip.getTimeInterval();
            }

            // Integer division truncates before the float step: 12345 ms becomes 123, then 12.3.
            float v = duration / 100 / 10.0f;

            // Totals at or over the maximum always display the maximum, such as 20.0 for 20000 ms.
            if (duration >= mMaxTime)
            {
                 v = mMaxTime / 100 / 10.0f;
            }
            else if (needUpdateCurrentTime(duration))
            {
                v = mMaxTime / 100 / 10.0f;

                ClipBean lastClipBean = list.get(list.size() - 1);
                long timeInterval = lastClipBean.getTimeInterval();
                // This changes the ClipBean held in the progress view's list, so later sums
                // already include the correction.
                lastClipBean.setTimeInterval((timeInterval + mMaxTime - duration));
            }

            text = v + "";
        }
        mSecondView.setText(text);
    }

    /**
     * True when the summed intervals are within one second of the maximum and the presenter's
     * clips together already last the maximum or more.
     */
    private boolean needUpdateCurrentTime(long duration)
    {
        // 累计时长差 1 秒内到达最大时长，且实际录制时长已达上限时需要修正
        long newDuration = duration + TIME_1000_MS;
        return newDuration > mMaxTime && getRecordLength() >= mMaxTime;
    }

    /**
     * Sums the durations of the presenter's clips and skips null entries; returns 0 when no
     * presenter exists.
     */
    public long getRecordLength()
    {
        long length = 0;
        if (mPresenter == null)
        {
            return length;
        }
        ReadOnlyList clips = mPresenter.getClips();

        for (int i = 0; i < clips.size(); i++)
        {
            Clip clip = (Clip) clips.get(i);
            if (clip != null)
            {
                length += clip.getDuration();
            }
        }
        return length;
    }

    /**
     * 长按录制按钮时弹出的插入位置选择菜单
     */
    protected void showAddDialog()
    {
        // With n clips there are n+1 insertion points, numbered 0 through n.
        String[] array = new String[mProgressView.getProgressClipList().size() + 1];
        for (int i = 0; i <= mProgressView.getProgressClipList().size(); i++)
        {
            array[i] = "从第 " + i + " 点位置插入新录制视频";
        }

        new AlertDialog.Builder(this)
                .setTitle("指定录制")
                .setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // which is the chosen insertion point, 0 to n, passed straight to the
                        // presenter.
                        mPresenter.recordClick(which);
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * 长按回删按钮时弹出的删除选择菜单
     */
    protected void showDeleteDialog()
    {
        String[] array = new String[mProgressView.getProgressClipList().size()];
        // Labels are numbered from 1, but which stays 0-based, so "1" deletes clip index 0.
        for (int i = 0; i <= mProgressView.getProgressClipList().size() - 1; i++)
        {
            int index = i + 1;
            array[i] = "删除第 " + index + " 段视频";
        }

        new AlertDialog.Builder(this)
                .setTitle("指定删除")
                .setSingleChoiceItems(array, 0, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        mPresenter.deleteClick(which);
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * Front camera: the flash button is disabled and dimmed to 30% opacity; back camera: it is
     * enabled at full opacity.
     */
    protected void onCameraChange(boolean front)
    {
        if (front)
        {
            mSwitchCameraView.setImageResource(R.mipmap.zenvelor_recorder_camera_p);
            mFlashCameraView.setEnabled(false);
            mFlashCameraView.setAlpha(0.3f);
        }
        else
        {
            mSwitchCameraView.setImageResource(R.mipmap.zenvelor_recorder_camera_n);
            mFlashCameraView.setEnabled(true);
            mFlashCameraView.setAlpha(1.0f);
        }
    }

    /**
     * Requires a non-empty save path that exists and is a directory. Each failed check shows a
     * toast and returns false, and onCreate then finishes the activity.
     */
    protected boolean checkInputParameters()
    {
        if (TextUtils.isEmpty(mSavePath))
        {
            Toast.makeText(this, "存储路径为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        File file = new File(mSavePath);
        if (!file.exists())
        {
            Toast.makeText(this, "存储路径不存在：" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!file.isDirectory())
        {
            Toast.makeText(this, "存储路径不是文件夹：" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // One finger means tap-to-focus; two or more fingers mean pinch zoom. The event is always
        // consumed.
        if (event.getPointerCount() == 1)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    mPosX = event.getX();
                    mPosY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dstX = event.getX() - mPosX;
                    float dstY = event.getY() - mPosY;

                    float dst = (float) Math.sqrt(dstX * dstX + dstY * dstY);
                    Log.d("jorin-focus", "dst=" + dst);
                    // A lift within 20 px of the down point counts as a tap; for example, a move
                    // of 3 px right and 4 px down gives a distance of 5 and focuses at the down
                    // point.
                    if (dst < DEFAULT_MIN_FINGER_FOCUS_DISTANCE)
                    {
                        focus((int) mPosX, (int) mPosY);
                    }
                    break;

                default:
                    break;
            }
        }
        else
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_POINTER_DOWN:
                    mCurFingersDist = getFingerSpacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleZoom(event);
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Steps zoom by at most one level per move event. Spacings below 200 px are ignored, and a
     * step needs at least a 5 px change from the baseline.
     */
    private void handleZoom(MotionEvent event)
    {
        if (mPresenter == null)
        {
            return;
        }

        float newDist = getFingerSpacing(event);

        //触摸距离太小，不放大
        if (newDist < DEFAULT_MIN_FINGER_DISTANCE)
        {
            return;
        }

        int maxZoom = mPresenter.getMaxZoom();

        float delDistance = newDist - mCurFingersDist;

        //移动距离太小，不缩放
        if (Math.abs(delDistance) < DEFAULT_MIN_FINGER_MOVE_DISTANCE)
        {
            return;
        }

        // Direction picks the step: spreading zooms in up to maxZoom, pinching zooms out down to
        // 0.
        if (delDistance > 0 && mCurrentZoom < maxZoom)
        {
            mCurrentZoom++;
        }
        else if (delDistance < 0 && mCurrentZoom > 0)
        {
            mCurrentZoom--;
        }
        // The baseline resets after every accepted move, so each further 5 px change can step
        // again; the zoom is resent even when held at a limit.
        mCurFingersDist = newDist;
        mPresenter.zoom(mCurrentZoom);
    }

    private void focus(int x, int y)
    {
        // Builds a 200 px square around the tap and maps it into the -1000 to 1000 range, scaled
        // by the preview size.
        Rect rect = new Rect(x - 100, y - 100, x + 100, y + 100);

        // On a 1000x1000 preview, a tap at (100, 100) gives left = 0 * 2000 / 1000 - 1000 = -1000
        // and right = 200 * 2000 / 1000 - 1000 = -600.
        int left = rect.left * 2000 / mPreview.getWidth() - 1000;
        int top = rect.top * 2000 / mPreview.getHeight() - 1000;
        int right = rect.right * 2000 / mPreview.getWidth() - 1000;
        int bottom = rect.bottom * 2000 / mPreview.getHeight() - 1000;

        // Edges that fall outside the range are clamped to -1000 or 1000, so taps near a border
        // still send a valid area.
        if (left < -1000)
        {
            left = -1000;
        }
        if (top < -1000)
        {
            top = -1000;
        }
        if (right > 1000)
        {
            right = 1000;
        }
        if (bottom > 1000)
        {
            bottom = 1000;
        }

        focusOnRect(x, y, new Rect(left, top, right, bottom));
    }

    /**
     * 对焦到指定区域（坐标范围 -1000 到 1000），并在 (x, y) 处显示对焦动画
     */
    protected void focusOnRect(int x, int y, final Rect tfocusRect)
    {
        // Without a presenter nothing happens, neither the focus request nor the animation.
        if (mPresenter != null)
        {
            mPresenter.focus(tfocusRect);
            mFocusState = 1;
            final ImageView focusCircleView = new ImageView(this);
            focusCircleView.setImageResource(R.drawable.focus_circle_view);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The ring is offset 50 px up and left of the touch point so it sits around the tap.
            layoutParams.setMargins(x - 50, y - 50, 0, 0);
            mBorderSl.addView(focusCircleView, layoutParams);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.focus_circle_scale);
            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Removing the ring when its animation ends keeps repeated taps from leaving
                    // views in the layout.
                    mBorderSl.removeView(focusCircleView);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            focusCircleView.startAnimation(animation);
        }
    }

    /**
     * Distance between pointers 0 and 1 only; any further fingers are ignored.
     */
    private float getFingerSpacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        double distance = x * x + y * y;
        Log.e("Camera", "getFingerSpacing ，计算距离 = " + (float) Math.sqrt(distance));
        return (float) Math.sqrt(distance);
    }

    /**
     * Reads the stream line by line into one string. On an IOException it prints the trace and
     * returns whatever was read so far; the reader is closed in the finally block.
     */
    protected String inputStream2String(InputStream is)
    {
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        try
        {
            reader = new BufferedReader(new InputStreamReader(is));
            String tmp;

            while ((tmp = reader.readLine()) != null)
                sb.append(tmp);

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (reader != null) {
                    reader.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    @Override
    public void onJsonLoaded(JSONObject data)
    {

    }


    /**
     * Writes the bitmap as a full-quality JPEG into the snapshot directory. Returns the file path
     * on success, or an empty string if the write throws an IOException.
     */
    protected String saveToFile(Bitmap bitmap) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        // The directory is resolved and created on the first call only; later calls reuse
        // mSaveDir.
        if(mSaveDir == null || mSaveDir.isEmpty()) {
            mSaveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TESTFIR/";
            File dir = new File(mSaveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        Date date = new Date(System.currentTimeMillis());
        // The quoted prefix is literal text and the time goes down to milliseconds, so snapshots
        // taken 1500 ms apart get distinct names.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmssSSS");
        String filename = dateFormat.format(date);
        String path = new File(mSaveDir, filename + ".jpg").getPath();

        try {
            fos = new FileOutputStream(path);
            bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
