/*
 * Base live-push screen that subclasses extend. onCreate reads size, rate, channel and user
 * settings from the launch intent and closes the screen if the push URL is empty. It then finds
 * the layout views, creates a presenter, attaches itself as the presenter's view, passes it the
 * channel and user details and starts pushing to the URL. Activity resume, pause and destroy are
 * forwarded to the presenter, and pause first hands over a bundled still image. Most callbacks
 * show a toast or update the camera and flash buttons; subclasses supply disconnect, rtmpReconnect
 * and pushStart.
 */
package com.zenvelor.pusherwrapper;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.pusher.PusherParameters;
import com.zenvelor.pusherwrapper.R;
import com.zenvelor.pusherwrapper.ui.GestureSquareLayout;

import org.json.JSONObject;

public abstract class PusherActivity extends Activity implements IPusherView {

    public static final String TAG = "PusherActivity";

    /**
     * Intent extra keys read by parseInputParameters, so launching code must put its values under
     * these exact names.
     */
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String FRAME_RATE = "frame_rate";
    public static final String BIT_RATE = "bit_rate";
    public static final String CHANNEL_ID = "channel_id";
    public static final String USERID = "userid";
    public static final String BIZ = "biz";
    public static final String APPID = "appid";
    public static final String SOURCE = "source";
    public static final String AUTHTOKEN = "authtoken";
    //推流地址
    public static final String PUSH_URL = "push_url";
    //是否开启自适应码率
    public static final String USE_ADAPTIVE_BITRATE = "use_adaptive_bitrate";
    /**
     * Filled from the intent before the presenter exists, and read again by getPusherParameters
     * and initView.
     */
    protected int mWidth;
    protected int mHeight;
    protected int mFrameRate;
    protected int mBitRate;
    protected String channel_id;
    protected String userid;
    protected String biz;
    protected String appid;
    protected String source;
    protected String authtoken;
    protected String mPushUrl;
    protected boolean isUseAdaptiveBitrate;

    protected GestureSquareLayout mBorderSl;
    protected CustomGLSurfaceView mPreview;

    /**
     * Stays null when onCreate finishes early on a bad URL, and is set back to null in onDestroy,
     * which is why the lifecycle methods test it first.
     */
    protected PusherPresenter mPresenter;

    protected ImageView mCloseView;
    protected ImageView mEffectView;
    protected ImageView mSwitchCameraView;
    protected ImageView mFlashCameraView;
    protected ListView mCommentList;
    protected SimpleAdapter userAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is set, otherwise Android throws,
        // so this precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView();

        parseInputParameters();

        // On failure the method returns before the presenter is created, so mPresenter stays null
        // while onDestroy still runs.
        if (!checkInputParameters()) {
            finish();
            return;
        }

        // Views are looked up before the presenter is attached, so getPreView already returns the
        // layout surface and the buttons exist when callbacks start.
        findView();

        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter.onCreate(savedInstanceState);
        // 配置推流的频道、用户信息
        mPresenter.setQualityParam(channel_id, userid, authtoken, biz, appid, source, null);
        mPresenter.startLivePush(mPushUrl);

        // Runs after the presenter exists because it hands mPresenter to the border layout and the
        // click listeners call it.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // 推流激活
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            // 导入背景图进行推流
            Resources resources = getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap pausePic = BitmapFactory.decodeResource(resources,
                    R.mipmap.zenvelor_pusher_pause_pic, options);
            mPresenter.setPauseImage(pausePic);
            // 推流静默
            mPresenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter reference is cleared after release so that no later lifecycle call reaches
        // a destroyed presenter.
        super.onDestroy();
        if (mPresenter != null) {
            // 释放推流对象
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }


    /**
     * 设置布局，可以不用管
     */
    protected void setContentView() {
        setContentView(R.layout.zenvelor_activity_pusher);
    }

    /**
     * 用来解析传参，可以不用管
     */
    protected void parseInputParameters() {

        // The defaults give a 360x640 portrait frame, which initView turns into a ratio of 640 /
        // 360 ≈ 1.78.
        mWidth = getIntent().getIntExtra(WIDTH, 360);                   // 默认先用360p的原始分辨率
        mHeight = getIntent().getIntExtra(HEIGHT, 640);                 // 默认纵屏样式，宽：高=9:16
        mFrameRate = getIntent().getIntExtra(FRAME_RATE, 15);           // 默认15fps
        // 800 * 1000 = 800000, the bitrate used when the intent carries none.
        mBitRate = getIntent().getIntExtra(BIT_RATE, 800 * 1000);       // 默认800kbps
        isUseAdaptiveBitrate = getIntent().getBooleanExtra(USE_ADAPTIVE_BITRATE, false);

        // getStringExtra returns null for an absent key; only the push URL is checked, so the
        // other strings may reach setQualityParam as null.
        mPushUrl = getIntent().getStringExtra(PUSH_URL);                // 推流地址
        channel_id = getIntent().getStringExtra(CHANNEL_ID);            // 频道id
        userid = getIntent().getStringExtra(USERID);                    // 用户id
        biz = getIntent().getStringExtra(BIZ);                          // 业务标识
        appid = getIntent().getStringExtra(APPID);                      // 应用id
        source = getIntent().getStringExtra(SOURCE);                    // 来源
        authtoken = getIntent().getStringExtra(AUTHTOKEN);              // 权限校验
    }

    /**
     * 推流地址为必输项，可以不用管
     * @return true 推流参数合法，false 推流参数非法
     */
    protected boolean checkInputParameters() {
        // TextUtils.isEmpty is true for both null and "", so either case rejects the launch.
        if (TextUtils.isEmpty(mPushUrl)) {
            ShadowToast.show(Toast.makeText(PusherActivity.this, "推流地址为空", Toast.LENGTH_SHORT));
            return false;
        }
        return true;
    }

    protected void findView() {
        mBorderSl = findViewById(R.id.zenvelor_pusher_border_sl);
        mPreview = findViewById(R.id.zenvelor_pusher_preview);
        mCloseView = findViewById(R.id.zenvelor_pusher_close_btn);
        mEffectView = findViewById(R.id.zenvelor_pusher_effect_btn);
        mSwitchCameraView = findViewById(R.id.zenvelor_pusher_switch_camera_btn);
        mFlashCameraView = findViewById(R.id.zenvelor_pusher_flash_btn);
        mCommentList = findViewById(R.id.comment_list);
    }

    protected void initView() {
        // Height over width, e.g. 640 / 360 ≈ 1.78. The division is in float, so a width of 0
        // gives Infinity instead of throwing.
        mBorderSl.setRatio((float) mHeight * 1f / ((float) mWidth * 1f));
        mBorderSl.setPusherPreenter(mPresenter);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwitchCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.switchCamera();
            }
        });

        mFlashCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.flashLamp();
            }
        });
    }

    /**
     * Subclasses can override this to supply a different presenter; it is called once per
     * onCreate, after the URL check.
     */
    protected PusherPresenter createPresenter() {
        return new PusherPresenter(false);
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CustomGLSurfaceView getPreView() {
        return mPreview;
    }

    @Override
    public PusherParameters getPusherParameters() {
        // Only size, frame rate, bitrate and the adaptive flag come from the intent; the retry
        // settings, effect switch and input pixel format are fixed here.
        PusherParameters.Builder builder = new PusherParameters.Builder()
                .setWidth(mWidth)
                .setHeight(mHeight)
                .setFrameRate(mFrameRate)
                .setBitRate(mBitRate)
                .setRetryCount(5)
                .setRetryInterval(3)
                .setUseEffect(false)
                .setInputPixelFormat(21)
                .setUseAdaptiveBitrate(isUseAdaptiveBitrate);
        return builder.build();
    }

    @Override
    public void onCameraOpened(boolean isFront) {
        // Opening and switching both go through onCameraChange, so the button state follows
        // whichever camera is active.
        onCameraChange(isFront);
    }

    @Override
    public void onCameraPreviewed(boolean isFront) {
        Log.d(TAG, "onCameraPreviewed() called with: isFront = [" + isFront + "]");
    }

    @Override
    public void onCameraClosed(boolean isFront) {

    }

    @Override
    public void onCameraSwitched(boolean isFront) {
        onCameraChange(isFront);
    }

    @Override
    public void onFlashChanged(boolean isOn) {
        // The flash icon reflects the state the presenter reports, not the button press itself.
        if (isOn) {
            mFlashCameraView.setImageResource(R.mipmap.zenvelor_pusher_flash_on);
        } else {
            mFlashCameraView.setImageResource(R.mipmap.zenvelor_pusher_flash_off);
        }
    }

    @Override
    public void onFocused(boolean success) {
        Log.d("ailey-push", "onFocused success=" + success);
    }

    @Override
    public void onPushStarted() {
        ShadowToast.show(Toast.makeText(this, "onPushStarted", Toast.LENGTH_SHORT));
        // After the toast, control passes to the subclass hook.
        pushStart();
    }

    @Override
    public void onPushPaused() {
        ShadowToast.show(Toast.makeText(this, "onPushPaused", Toast.LENGTH_SHORT));
    }

    @Override
    public void onPushResumed() {
        ShadowToast.show(Toast.makeText(this, "onPushResumed", Toast.LENGTH_SHORT));
    }

    @Override
    public void onPushStopped() {
        ShadowToast.show(Toast.makeText(this, "onPushStopped", Toast.LENGTH_SHORT));
    }

    @Override
    public void onBitrateChanged(int bitRate) {

    }

    @Override
    public void onError(int errorCode, String description) {
        // e.g. errorCode 255 with description "x" shows "ff:x".
        ShadowToast.show(Toast.makeText(this, Integer.toHexString(errorCode) + ":" + description, Toast.LENGTH_SHORT));
    }

    @Override
    public void onDisconnect() {
        // Disconnect handling is left entirely to the subclass.
        disconnect();
    }

    @Override
    public void onReconnect(String reason) {
        ShadowToast.show(Toast.makeText(PusherActivity.this, reason, Toast.LENGTH_SHORT));
    }

    @Override
    public void onRecordError(int errorCode, String description) {

    }

    @Override
    public void onRtmpConnected(String connectInfo) {
        ShadowToast.show(Toast.makeText(PusherActivity.this, connectInfo, Toast.LENGTH_SHORT));
        // The connect message is passed to the subclass's rtmpReconnect hook as well as shown.
        rtmpReconnect(connectInfo);
    }

    @Override
    public void onRtmpConnecting(String connectInfo) {
        ShadowToast.show(Toast.makeText(this, connectInfo, Toast.LENGTH_SHORT));
    }

    @Override
    public void onRtmpDisconnect(String disconnectInfo) {
        ShadowToast.show(Toast.makeText(this, disconnectInfo, Toast.LENGTH_SHORT));
    }

    @Override
    public void onRtmpError(int errorCode) {
        ShadowToast.show(Toast.makeText(this, String.valueOf(errorCode), Toast.LENGTH_SHORT));
    }

    @Override
    public void onRtmpStopped(String stopInfo) {
        ShadowToast.show(Toast.makeText(this, stopInfo, Toast.LENGTH_SHORT));
    }

    @Override
    public void onEffectLoaded(JSONObject effect) {

    }

    /**
     * Front camera: the flash button is disabled and dimmed to 30% opacity. Rear camera: it is
     * re-enabled at full opacity.
     */
    protected void onCameraChange(boolean isFront) {
        if (isFront) {
            mSwitchCameraView.setImageResource(R.mipmap.zenvelor_pusher_camera_p);
            mFlashCameraView.setEnabled(false);
            mFlashCameraView.setAlpha(0.3f);
        } else {
            mSwitchCameraView.setImageResource(R.mipmap.zenvelor_pusher_camera_n);
            mFlashCameraView.setEnabled(true);
            mFlashCameraView.setAlpha(1f);
        }
    }

    /**
     * Subclass hooks called from onDisconnect, onRtmpConnected and onPushStarted respectively.
     */
    protected abstract void disconnect();

    protected abstract void rtmpReconnect(String connectInfo);

    protected abstract void pushStart();
}
