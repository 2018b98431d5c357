/*
 * Runs the anchor side of a live stream, moving one screen from setup through pushing to a finish
 * page. onCreate fetches server config, shows a create fragment and asks for camera and then
 * microphone permission. Once both are granted, it builds the GL preview and attaches the pusher
 * presenter. A booking check, settings dialog and three-second countdown then fill mLiveInfoVo and
 * call startPush, which swaps in the interaction fragment. The state kept in LiveInstanceManager
 * (INITIALIZE, LIVEING, PAUSE, UNINITIALIZED) decides what back, pause and resume do. Disconnects,
 * RTMP errors, violation checks and bus events all end in retry dialogs or liveFinish, which shows
 * the finish fragment or closes the screen.
 */
package com.dortefen.client.module.video.live.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.protoconfig.module.live.vo.LiveParamKey;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.pusher.PusherParameters;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.common.interfaces.OnlineNotificationHandler;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.constant.LiveConstants;
import com.dortefen.client.module.video.live.dialog.LiveFirstGuideDialog;
import com.dortefen.client.module.video.live.dialog.LiveSettingAndJobListDialog;
import com.dortefen.client.module.video.live.dialog.LiveTimePickerDialog;
import com.dortefen.client.module.video.live.filter.Filter;
import com.dortefen.client.module.video.live.fragment.LiveCreateFragment;
import com.dortefen.client.module.video.live.fragment.LiveFinishFragment;
import com.dortefen.client.module.video.live.fragment.LiveInteractFragment;
import com.dortefen.client.module.video.live.listener.IWBLivePushView;
import com.dortefen.client.module.video.live.listener.OnLiveCreateListener;
import com.dortefen.client.module.video.live.listener.OnLiveInteractListener;
import com.dortefen.client.module.video.live.listener.OnLiveSelectFilterListener;
import com.dortefen.client.module.video.live.listener.OnLiveSettingDialogListener;
import com.dortefen.client.module.video.live.manager.LiveInstanceManager;
import com.dortefen.client.module.video.live.network.NetStateChangeObserver;
import com.dortefen.client.module.video.live.network.NetStateChangeReceiver;
import com.dortefen.client.module.video.live.popup.SelectFilterPopupWindow;
import com.dortefen.client.module.video.live.presenter.WBLivePusherPresenter;
import com.dortefen.client.module.video.live.report.LivePushReportModel;
import com.dortefen.client.module.video.live.task.LiveCheckBookTask;
import com.dortefen.client.module.video.live.task.LiveCheckViolationTask;
import com.dortefen.client.module.video.live.task.LiveConfigTask;
import com.dortefen.client.module.video.live.utils.LiveOperationUtils;
import com.dortefen.client.module.video.live.utils.StatusBarUtil;
import com.dortefen.client.module.video.live.vo.LiveConfigInfoVo;
import com.dortefen.client.module.video.live.vo.LiveFrontCheckResultVo;
import com.dortefen.client.module.video.live.vo.LiveInfoVo;
import com.dortefen.client.module.video.live.vo.LiveTimeVo;
import com.dortefen.client.module.video.live.vo.ResultStatusVo;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the push view for the presenter, the listener for the create and interaction fragments,
 * and a network-change observer. Each role is wired to the shared state machine and the single
 * fragment container.
 */
@Route(path = "/live/anchor")
public class LiveAnchorActivity extends RxActivity implements IWBLivePushView, OnLiveCreateListener, OnLiveInteractListener, NetStateChangeObserver, OnlineNotificationHandler {

    private static final String TAG = LiveAnchorActivity.class.getSimpleName();
    public static final int TYPE_PAGE_CREATE = 1;   //创建页
    public static final int TYPE_PAGE_PUSH = 2;     //推流页
    public static final int TYPE_PAGE_FINISH = 3; //结束页

    /**
     * Kept so the presenter's onCreate can receive it later, because permissions may only be
     * granted after onCreate has returned.
     */
    private Bundle mSavedInstanceState;

    //推流相关配置
    private int mBitRate = 2 * 1000 * 1000;
    /**
     * Frame rate and bit rate are read only by getPusherParam. It can raise the bit rate, and the
     * raised value stays on this field for later calls.
     */
    private int mFrameRate = 24;
    private static final int DEFAULT_WIDTH  = 720;
    private static final int DEFAULT_HEIGHT = 1280;
    /**
     * Recomputed on every getPusherParam call from the screen aspect ratio, so the default is only
     * a starting value.
     */
    private int mPreviewHeight = DEFAULT_HEIGHT;
    /**
     * Updated by the camera opened and switched callbacks; mirroringClick reads it to allow
     * mirroring only on the front camera.
     */
    private boolean mCameraFront = true;

    //UI相关
    private CustomGLSurfaceView mPreview;
    private IMFrameLayout mSurfaceContainer;
    private IMLinearLayout mWarnLayout;
    private IMImageView mIvWarnIcon;
    private IMTextView mTvWarnTips;
    private IMButton mBtnWarnConfirm;
    private IMImageView mIvLiveCountdown;
    /**
     * Tracks the mirror state the presenter was last told to use, flipped after each accepted
     * mirror click.
     */
    private boolean isShowMirroringLive = false;//是否开启了镜像

    private FragmentManager mFragmentManager;
    //开启直播时的时间和职位选择弹窗
    private LiveSettingAndJobListDialog mSettingAndJobListDialog;
    private SelectFilterPopupWindow mSelectFilterPopupWindow;//滤镜
    private WBLivePusherPresenter mLivePusherPresenter;
    /**
     * Stays null until the config request succeeds; the two close dialogs pass it to
     * LiveOperationUtils to decide whether custom texts apply.
     */
    private LiveConfigInfoVo mLiveConfigInfoVo;
    //直播信息
    private LiveInfoVo mLiveInfoVo;
    /**
     * Shared singleton whose state machine drives back-press handling, the pause and resume
     * restart, and which dialogs appear.
     */
    private LiveInstanceManager mLiveInstanceManager;
    /**
     * Built in getPusherParam and handed to the interaction fragment, so it reflects the last
     * pusher parameters computed.
     */
    private LivePushReportModel mLivePushReportModel;

    /**
     * Set when the user is sent to system settings from the permission dialog, so the next
     * onResume asks for permissions again.
     */
    private boolean isPermissionsRequest;
    /**
     * Makes the violation event act at most once per activity instance, even if the bus delivers
     * it repeatedly.
     */
    private boolean isCheckedViolation = false;//是否已检测过是否有违规直播行为了

    /**
     * Filled by the router from the launching intent. Zero means no existing live, so initData
     * skips the booking lookup for it.
     */
    @Autowired(name = LiveParamKey.KEY_LIVE_ID)
    long mLiveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads mLiveId, otherwise the routed id would not yet be set.
        ARouter.getInstance().inject(this);
        //透明状态栏
        StatusBarUtil.transparencyBar(this);
        mSavedInstanceState = savedInstanceState;

        //设置view保持在屏幕之上
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The window is set to stay awake before the layout is inflated, so the screen does not
        // dim during a long push.
        setContentView(R.layout.activity_live_anchor);

        // The presenter is a shared instance; it only gets this view and its lifecycle once
        // permissions are granted in initPushPresenter.
        mLivePusherPresenter = WBLivePusherPresenter.getInstance(mContext);
        mLiveInstanceManager = LiveInstanceManager.getInstance();

        // Starts in INITIALIZE, so a back press before any push goes through closeEnterDialog
        // rather than closing directly.
        mLiveInstanceManager.setStateMachine(LiveInstanceManager.StateMachine.INITIALIZE);
        // Paired with unRegisterReceiver in onDestroy; observers are added and removed separately
        // in onResume and onPause.
        NetStateChangeReceiver.registerReceiver(mContext);

        // Config loads asynchronously and may finish after the dialogs it customises are first
        // needed; until then mLiveConfigInfoVo is null.
        getConfigData();
        initView();
        initPermissions();
        initAnchorViolationEvent();
        initLiveJoinRoomExceptionEvent();
    }

    /**
     * Binds the warning overlay and countdown views, prepares the filter popup and shows the
     * create fragment in the shared container.
     */
    private void initView() {
        mSurfaceContainer = findViewById(R.id.surface_container);
        mWarnLayout = findViewById(R.id.layout_warn);
        mIvWarnIcon = findViewById(R.id.iv_warn_icon);
        mTvWarnTips = findViewById(R.id.tv_warn_tips);
        mBtnWarnConfirm = findViewById(R.id.btn_warn_confirm);
        mIvLiveCountdown = findViewById(R.id.iv_live_countdown);

        // The popup is created once and reused; filter picks go straight to the presenter through
        // mSelectFilterListener.
        mSelectFilterPopupWindow = new SelectFilterPopupWindow(mContext);
        mSelectFilterPopupWindow.setFilterViewListener(mSelectFilterListener);

        //初始化Fragment
        mFragmentManager = getSupportFragmentManager();
        // The create fragment is added without a back-stack entry; later fragments replace it in
        // the same container.
        if (mFragmentManager != null) {
            LiveCreateFragment mCreateFragment = new LiveCreateFragment();
            mFragmentManager.beginTransaction().add(R.id.fragment_container, mCreateFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Begins or resumes pushing from mLiveInfoVo. It is called after the countdown, from the
     * restore dialog, on resume from PAUSE, and from the retry paths.
     */
    public void startPush() {
        // Without a push URL there is nothing to stream, so the create panel is shown again and
        // the state is left unchanged.
        if (mLiveInfoVo == null || StringUtils.isEmpty(mLiveInfoVo.pushUrl)) {
            setCreateContainerVisible(true);
            return;
        }

        //设置正在直播的的livingid
        if (mLiveInfoVo.liveId > 0) {
            // Only a positive server id replaces mLiveId, so a zero or negative value keeps the id
            // found by the booking check.
            mLiveId = mLiveInfoVo.liveId;
        }

        if (mLivePusherPresenter != null) {
            // Quality parameters are set before startLivePush so the presenter has the channel,
            // user id and token when the push begins.
            mLivePusherPresenter.setQualityParam(mLiveInfoVo.channelId, String.valueOf(User.getInstance().getUid()), mLiveInfoVo.token, mLiveInfoVo.biz, mLiveInfoVo.appId, mLiveInfoVo.source, mLiveInfoVo.biz);
            mLivePusherPresenter.startLivePush(mLiveInfoVo.pushUrl);

            // LIVEING is set right after the push starts, making onPause move to PAUSE and the
            // back key ask before ending.
            if (mLiveInstanceManager != null) {
                mLiveInstanceManager.setStateMachine(LiveInstanceManager.StateMachine.LIVEING);
            }

            // Runs on every start, so a resume re-joins the room through the existing interaction
            // fragment instead of creating a new one.
            startLiveInteract();
        }
    }

    /**
     * Runs only after both camera and microphone are granted. If any step throws, the trace is
     * printed and the remaining steps are skipped.
     */
    private void initPushPresenter() {
        try {
            showGuideDialog();

            // The preview must exist before attachView, because the presenter gets it back through
            // getPreView.
            createGLSurfaceView();
            if (mLivePusherPresenter != null) {
                // Attaching first lets the presenter's onCreate call back into this view for the
                // preview and pusher parameters.
                mLivePusherPresenter.attachView(this);
                mLivePusherPresenter.onCreate(mSavedInstanceState);
            }

            // The booking lookup starts only after the presenter is ready, so a restore dialog can
            // start pushing at once.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a routed live id triggers a lookup at this point; with zero, the lookup waits for the
     * create fragment's start action.
     */
    private void initData() {
        if (mLiveId != 0){
            getBookingInfo(mLiveId);
        }
    }

    /**
     * Loads live config with the busy indicator shown and copies usable server values into the
     * shared LiveConstants.
     */
    private void getConfigData() {
        addSubscription(submitForObservableWithBusy(new LiveConfigTask()).subscribe(new SimpleSubscriber<LiveConfigInfoVo>() {
            @Override
            public void onNext(LiveConfigInfoVo obj) {
                super.onNext(obj);
                // The busy indicator is cleared on both success and error so the screen is never
                // left blocked.
                setOnBusy(false);

                if (obj == null)
                    return;

                mLiveConfigInfoVo = obj;
                // Numeric limits are copied only when positive, and text fields only when
                // non-empty, so missing server values keep the LiveConstants defaults.
                if (obj.maxPositionSelCount > 0) {
                    LiveConstants.maxPositionSelCount = obj.maxPositionSelCount;
                }
                if (obj.dayInterval > 0) {
                    LiveConstants.dayInterval = obj.dayInterval;
                }
                if (!StringUtils.isEmpty(obj.liveStartTime)) {
                    LiveConstants.liveStartTime = obj.liveStartTime;
                }
                if (!StringUtils.isEmpty(obj.liveEndTime)) {
                    LiveConstants.liveEndTime = obj.liveEndTime;
                }
                if (!StringUtils.isEmpty(obj.bookStartTime)) {
                    LiveConstants.bookStartTime = obj.bookStartTime;
                }
                if (!StringUtils.isEmpty(obj.bookEndTime)) {
                    LiveConstants.bookEndTime = obj.bookEndTime;
                }
                if (!StringUtils.isEmpty(obj.giftUrl)) {
                    LiveConstants.giftUrl = obj.giftUrl;
                }
                // tipInfo is copied and broadcast even when null, so bus listeners always receive
                // the latest value from the server.
                LiveConstants.tipInfo = obj.tipInfo;
                RxBus.getInstance().postEvent(new SimpleEvent(LiveOperationUtils.JOB_LIVE_OPERATION_TIP_INFO, obj.tipInfo));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
            }
        }));
    }

    /**
     * Creates the GL preview only once; later calls reuse it.
     */
    private void createGLSurfaceView() {
        if (mPreview == null) {
            mPreview = new CustomGLSurfaceView(mContext);
            mPreview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Inserted at index 0 so it sits below the other children of the surface container.
            mSurfaceContainer.addView(mPreview, 0);
        }
    }

    /**
     * Builds the encoder settings. The width is fixed at 720, the height follows the screen ratio,
     * and the values are also recorded for the report.
     */
    private PusherParameters getPusherParam() {
        mPreviewHeight = getHeight(DEFAULT_WIDTH);
        // Tall previews get a higher bit rate. For example, a 1080×2340 screen gives height 1568,
        // so mBitRate becomes 2,500,000 and kpbs reports "2500".
        if (mPreviewHeight > 1000) {
            mBitRate = 5 * 500 * 1000;
        }

        // A new report model is built on each call, replacing the one later passed to the
        // interaction fragment.
        mLivePushReportModel = new LivePushReportModel();
        mLivePushReportModel.fps = String.valueOf(mFrameRate);
        mLivePushReportModel.kpbs = String.valueOf(mBitRate / 1000);
        mLivePushReportModel.video_size = DEFAULT_WIDTH + "*" + mPreviewHeight;

        // Retries, adaptive bitrate and effects are fixed here; only the size, frame rate and bit
        // rate vary between calls.
        return new PusherParameters.Builder()
                .setWidth(DEFAULT_WIDTH)
                .setHeight(mPreviewHeight)
                .setFrameRate(mFrameRate)
                .setBitRate(mBitRate)
                .setRetryCount(5)
                .setUseAdaptiveBitrate(false)
                .setRetryInterval(3)
                .setUseEffect(true)
                // 输入像素格式
                .setInputPixelFormat(43)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the flag before asking, so returning from settings triggers exactly one new
        // permission request.
        if (isPermissionsRequest) {
            isPermissionsRequest = false;
            initPermissions();
        }
        if (mLivePusherPresenter != null) {
            mLivePusherPresenter.onResume();

            // Only a push interrupted by onPause (state PAUSE) is restarted; INITIALIZE or
            // UNINITIALIZED states are left alone.
            if (mLiveInstanceManager != null && mLiveInstanceManager.getStateMachine() == LiveInstanceManager.StateMachine.PAUSE) {
                startPush();
            }
        }

        // Network callbacks arrive only while the screen is in the foreground, because onPause
        // removes this observer.
        NetStateChangeReceiver.registerObserver(this);
    }

    /*---LIVE CREATE START---*/
    private void setCreateContainerVisible(boolean isShow){
        // Forwards to the create fragment only when it is the one in the container; otherwise
        // nothing happens.
        if (mFragmentManager == null)
            return;

        Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment instanceof LiveCreateFragment) {
            LiveCreateFragment liveResidualDialogFragment = (LiveCreateFragment) fragment;
            liveResidualDialogFragment.setCreateContainerVisible(isShow);
        }
    }
    /**
     * Shows the interaction fragment with the current live info and report, or makes an existing
     * one re-join its room.
     */
    private void startLiveInteract(){
        if (mFragmentManager != null) {
            Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_container);
            // An existing interaction fragment means this is a restart after pause, a retry or a
            // reconnect, so only the room join is retried.
            if (fragment instanceof LiveInteractFragment) {
                ((LiveInteractFragment) fragment).retryJoinRoom();
            } else {
                LiveInteractFragment mLiveInteractFragment = new LiveInteractFragment();
                Bundle bundle = new Bundle();
                // The fragment gets the live info and report through its arguments under these two
                // keys.
                bundle.putSerializable("key_live_info", mLiveInfoVo);
                bundle.putSerializable("key_live_push_report", mLivePushReportModel);

                mLiveInteractFragment.setArguments(bundle);
                mFragmentManager.beginTransaction().replace(R.id.fragment_container, mLiveInteractFragment).commitAllowingStateLoss();
            }
        }
    }
    /**
     * Ends the live: it tears down the presenter, resets the state and either shows the finish
     * page or closes the screen.
     */
    private void liveFinish(){
        if (mLivePusherPresenter != null) {
            mLivePusherPresenter.onDestroy();
        }
        if (mLiveInstanceManager != null) {
            mLiveInstanceManager.setStateMachine(LiveInstanceManager.StateMachine.UNINITIALIZED);
        }

        // The interaction fragment is told to finish before it may be replaced by the finish
        // fragment below.
        stopWSRequest();
        mWarnLayout.setVisibility(View.GONE);

        // The finish page needs a known live id and live info. When either is missing, as when no
        // live was started, the activity just closes.
        if (mFragmentManager != null && mLiveInfoVo != null && mLiveId != 0) {
            Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_container);
            // Repeated calls, such as an error arriving after a violation warning, keep the finish
            // fragment that is already shown.
            if (fragment instanceof LiveFinishFragment) {
                return;
            } else {
                LiveFinishFragment mCreateFragment = new LiveFinishFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("key_live_id", mLiveId);

                mCreateFragment.setArguments(bundle);
                mFragmentManager.beginTransaction().replace(R.id.fragment_container, mCreateFragment).commitAllowingStateLoss();
            }
        } else {
            finish();
        }
    }

    /**
     * On a forced logout, the live is ended, the activity is closed whatever liveFinish chose, and
     * the user component is told to log out.
     */
    @Override
    protected void kickOutOperate() {
        super.kickOutOperate();
        liveFinish();
        finish();
        Docker.getComponent(UserComponent.class).onLogoutFromFramework();
    }

    /**
     * Pushing always stops when the screen leaves the foreground. Only an active push is marked
     * PAUSE, so onResume knows to restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mLivePusherPresenter != null) {
            mLivePusherPresenter.onPause();
            mLivePusherPresenter.stopLivePush();
            if (mLiveInstanceManager != null && mLiveInstanceManager.getStateMachine() == LiveInstanceManager.StateMachine.LIVEING) {
                mLiveInstanceManager.setStateMachine(LiveInstanceManager.StateMachine.PAUSE);
            }
        }

        // Matches registerObserver in onResume.
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases the receiver, state and presenter before the base class runs its own teardown.
     */
    @Override
    protected void onDestroy() {
        NetStateChangeReceiver.unRegisterReceiver(mContext);
        if (mLiveInstanceManager != null) {
            mLiveInstanceManager.setStateMachine(LiveInstanceManager.StateMachine.UNINITIALIZED);
        }
        if (mLivePusherPresenter != null) {
            mLivePusherPresenter.onDestroy();
        }
        // Cancelling the countdown stops a pending onFinish from calling startPush after the
        // activity is gone.
        if (mJobTipsTimer != null) {
            mJobTipsTimer.cancel();
            mJobTipsTimer = null;
        }
        super.onDestroy();
    }

    /**
     * During a push the user must confirm ending it; before any push a config-driven stay prompt
     * may appear; in other states the default back applies.
     */
    @Override
    public void onBackPressed() {
        if (mLiveInstanceManager != null && mLiveInstanceManager.getStateMachine() == LiveInstanceManager.StateMachine.LIVEING) {
           closeLiveingDialog();
        } else if (mLiveInstanceManager != null && mLiveInstanceManager.getStateMachine() == LiveInstanceManager.StateMachine.INITIALIZE){
            closeEnterDialog();
        } else {
           super.onBackPressed();
        }
    }

    /**
     * Results go only to the most recently created settings dialog. When none exists, the result
     * is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSettingAndJobListDialog != null) {
            mSettingAndJobListDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns null until createGLSurfaceView has run in initPushPresenter.
     */
    @Override
    public CustomGLSurfaceView getPreView() {

        return mPreview;
    }

    /**
     * The presenter gets freshly computed parameters on each call, which also rebuilds the report
     * model.
     */
    @Override
    public PusherParameters getPusherParameters() {

        return getPusherParam();
    }

    @Override
    public void onFilterChanged(String filterName) {

    }

    @Override
    public void onEffectLoaded(JSONObject versionInfo) {

    }

    /**
     * Records which camera is active and then turns beauty on through the presenter.
     */
    @Override
    public void onCameraOpened(boolean cameraFront) {
        onCameraChange(cameraFront);
        if (mLivePusherPresenter != null) {
            mLivePusherPresenter.onBeautyOpen();
        }
    }

    @Override
    public void onCameraSwitched(boolean cameraFront) {
        onCameraChange(cameraFront);
    }

    @Override
    public void onCameraClosed(boolean cameraFront) {

    }

    @Override
    public void onCameraPreviewed(boolean cameraFront) {

    }

    @Override
    public void onFlashChanged(boolean isOpen) {

    }

    @Override
    public void onFocused(boolean isFocus) {

    }

    @Override
    public void onOpenFilterChanged(boolean openFilter) {

    }

    @Override
    public void onOpenBeautyChanged(boolean openBeauty) {

    }

    @Override
    public void onPushStarted() {
        Logger.i(TAG, "onPushStarted");
    }

    @Override
    public void onPushPaused() {
        Logger.i(TAG, "onPushPaused");
    }

    @Override
    public void onPushResumed() {
        Logger.i(TAG, "onPushResumed");
    }

    @Override
    public void onPushStopped() {
        Logger.i(TAG, "onPushStopped");
    }

    @Override
    public void onError(int error, String errorMsg) {
        Logger.i(TAG, "onError-->i=" + error + ";s=" + errorMsg);
    }

    /**
     * A push disconnect shows the in-page network warning instead of a dialog.
     */
    @Override
    public void onDisconnect() {
        Logger.i(TAG, "onDisconnect");
        showNetworkWarn();

    }

    @Override
    public void onReconnect(String info) {
        Logger.i(TAG, "onReconnect-->s=" + info);
    }

    @Override
    public void onRecordError(int errorCode, String message) {
        Logger.i(TAG, "onRecordError-->i=" + errorCode + ";s=" + message);
    }

    @Override
    public void onRtmpConnecting(String message) {
        Logger.i(TAG, "onRtmpConnecting-->s=" + message);
    }

    @Override
    public void onRtmpConnected(String message) {
        Logger.i(TAG, "onRtmpConnected-->s=" + message);
    }

    @Override
    public void onRtmpStopped(String message) {
        Logger.i(TAG, "onRtmpStopped-->s=" + message);
    }

    /**
     * RTMP errors ask the user to retry (startPush again) or to end the live.
     */
    @Override
    public void onRtmpError(int errorCode) {
        Logger.i(TAG, "onRtmpError-->i=" + errorCode);
        showRtmpErrorDialog();
    }

    @Override
    public void onRtmpDisconnect(String message) {
        Logger.i(TAG, "onRtmpDisconnect-->s=" + message);
    }

    @Override
    public void onBitrateChanged(int bitrate) {
        Logger.i(TAG, "onBitrateChanged-->i=" + bitrate);
    }

    @Override
    public void onCollectUpBitrateListener(long bitrate) {
        Logger.i(TAG, "onCollectUpBitrateListener-->l=" + bitrate);
    }

    @Override
    public void onCollectFPSListener(int fps) {
        Logger.i(TAG, "onCollectFPSListener-->i=" + fps);
    }

    @Override
    public void onScreenCaptureOpened() {
        Logger.i(TAG, "onScreenCaptureOpened");
    }

    @Override
    public void onScreenCaptureClosed() {
        Logger.i(TAG, "onScreenCaptureClosed");
    }

    @Override
    public void onScreenCapturePrepare() {
        Logger.i(TAG, "onScreenCapturePrepare");
    }

    @Override
    public void onScreenCaptureRefused() {
        Logger.i(TAG, "onScreenCaptureRefused");
    }

    @Override
    public Activity getActivity() {

        return mContext;
    }

    /**
     * 监听网络变化回调
     */
    @Override
    public void onNetConnected(int netType) {
        // Only these four network type codes show the alert; other codes pass silently.
        if (netType == 2 || netType == 3
                || netType == 4 || netType == 5) {
            IMCustomToast.showAlert(mContext, "您当前网络切换至数据流量");
        }
    }

    @Override
    public void onNetDisconnected() {
    }

    /**
     * 开始直播
     */
    @Override
    public void onStartLive() {
        // Passing 0 makes the server check the user's booking state without a specific live id.
        getBookingInfo(0);
    }

    /**
     * 预约直播
     */
    @Override
    public void onBookLive() {
        // Booking a new live drops any current live info and id, so the settings dialog gets id 0.
        mLiveInfoVo = null;
        mLiveId = 0 ;
        // Type 1 marks a booking, while the start paths call showAddJobDialog with type 0 and no
        // time.
        showTimePickerDialog(1);
    }

    /**
     * 关闭直播弹层
     */
    @Override
    public void onStopCreateLive() {
        // Closing from the create panel goes through the same state-based back handling.
        onBackPressed();
    }

    /**
     * 镜头反转
     */
    @Override
    public void onFlipClick() {
        switchCamera();
    }

    /**
     * 滤镜
     */
    @Override
    public void onFilterClick() {
        filterClick();
    }

    /**
     * 镜像
     */
    @Override
    public void onMirroringClick() {
        mirroringClick();
    }

    /*---LIVE CREATE END---*/


    /*---Other START---*/
    private void onCameraChange(boolean cameraFront) {
        mCameraFront = cameraFront;
    }

    //获取预约信息
    private void getBookingInfo(final long id) {

        // Asks the server about the booking state for the given id and opens the matching dialog.
        // The busy indicator is cleared in both outcomes.
        addSubscription(submitForObservableWithBusy(new LiveCheckBookTask(id)).subscribe(new SimpleSubscriber<LiveFrontCheckResultVo>() {
            @Override
            public void onNext(LiveFrontCheckResultVo obj) {
                super.onNext(obj);
                setOnBusy(false);

                if (obj == null) {
                    return;
                }

                // A positive id from the server is stored before the status switch, so the dialogs
                // below pass it on.
                if (obj.liveId > 0) {
                    mLiveId = obj.liveId;
                }

                // Statuses outside -1 to 3 fall through without any dialog or toast.
                switch (obj.status) {
                    // The id just stored is cleared again, so a later start does not reuse a
                    // rejected live.
                    case -1:
                        //状态异常，重置liveId防止下次错误
                        mLiveId = 0;
                        if (!StringUtils.isEmpty(obj.msg)) {
                            IMCustomToast.showAlert(mContext, obj.msg);
                        }
                        break;
                    // Both "not booked" and "booking can be changed" go straight to the settings
                    // dialog with the current id.
                    case 0://未预约
                        showAddJobDialog(null, 0);
                        break;
                    // Inside a fixed booking window, the user chooses between that booking and a
                    // new live.
                    case 1://预约时间内 不可更改
                        showBookingTipsDialog(obj);
                        break;
                    case 2://可更改预约时间
                        showAddJobDialog(null, 0);
                        break;
                    // A paused live can be resumed with its saved live info.
                    case 3://暂停，恢复直播
                        showRestoreLiveDialog(obj);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Both buttons open the settings dialog. The "是" (yes) button keeps the current mLiveId, while
     * "不，开启新直播" (no, start a new live) clears it to 0 first.
     */
    private void showBookingTipsDialog(LiveFrontCheckResultVo obj) {
        IMAlert createAlert = IMAlertUtil.createAlert(mContext, "提示", obj.msg, "是", "不，开启新直播", null, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int which, Object contentDesc) {
                showAddJobDialog(null, 0);
            }
        }, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int which, Object contentDesc) {
                mLiveId = 0;
                showAddJobDialog(null, 0);
            }
        });
        createAlert.setCancelable(true);
        createAlert.setCanceledOnTouchOutside(true);
        createAlert.show();
    }

    /**
     * The chosen time and the given type go straight into a new settings dialog.
     */
    private void showTimePickerDialog(final int type) {
        LiveTimePickerDialog liveTimePickerDialog = new LiveTimePickerDialog(mContext, new LiveTimePickerDialog.OnConfirmListener() {
            @Override
            public void onClick(LiveTimeVo liveTimeVo) {
                showAddJobDialog(liveTimeVo, type);
            }
        });
        liveTimePickerDialog.show();
    }

    /**
     * A new settings dialog is created on each call and stored, so onActivityResult reaches only
     * the latest one. The dialog gets mLiveId as it is at call time.
     */
    private void showAddJobDialog(LiveTimeVo liveTimeVo, int liveType) {
        mSettingAndJobListDialog = new LiveSettingAndJobListDialog(mContext);
        mSettingAndJobListDialog.setLiveId(mLiveId);
        mSettingAndJobListDialog.setLiveTime(liveTimeVo);
        mSettingAndJobListDialog.setLiveType(liveType);
        mSettingAndJobListDialog.setOnLiveSettingDialogListener(mOnLiveSettingDialogListener);

        mSettingAndJobListDialog.show();
    }

    /**
     * Guarded because onDestroy sets the timer to null.
     */
    private void createAnimationStart() {
        if (mJobTipsTimer != null) {
            mJobTipsTimer.start();
        }
    }

    //动画的Timer
    private CountDownTimer mJobTipsTimer = new CountDownTimer(3000, 1000) {

        // Ordered so the remaining whole seconds index the image. For example, 2400 ms left gives
        // position 2 and shows the "three" image.
        int[] countId = new int[]{R.drawable.live_start_countdown_one,R.drawable.live_start_countdown_two,R.drawable.live_start_countdown_three};

        @Override
        public void onTick(long millisUntilFinished) {
            // A position of 3 or more fails the range check, so only the scale animation runs on
            // that tick.
            final int position = (int) (millisUntilFinished / 1000);
            if (countId != null && position >= 0 && position < countId.length) {
                mIvLiveCountdown.setImageResource(countId[position]);
                mIvLiveCountdown.setVisibility(View.VISIBLE);
                setCreateContainerVisible(false);
            }

            // Each tick restarts the grow-in from zero scale, giving a one-second pop per number.
            mIvLiveCountdown.setScaleX(0);
            mIvLiveCountdown.setScaleY(0);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvLiveCountdown, "scaleX", 0, 1);
            scaleX.setDuration(1000);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvLiveCountdown, "scaleY", 0, 1);
            scaleY.setDuration(1000);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleX, scaleY);
            set.start();
        }

        @Override
        public void onFinish() {
            // If the activity is closing when the countdown ends, the overlay is hidden and no
            // push starts.
            if (isFinishing()) {
                cancel();
                mIvLiveCountdown.setVisibility(View.GONE);
                return;
            }
            mIvLiveCountdown.setVisibility(View.GONE);
            // mLiveInfoVo was set by the settings listener before the countdown started, so
            // startPush has a push URL.
            startPush();
            cancel();
        }
    };


    /**
     * 确认开启直播的弹窗监听
     */
    private OnLiveSettingDialogListener mOnLiveSettingDialogListener = new OnLiveSettingDialogListener() {
        // Only live info with a push URL is stored and starts the countdown; anything else is
        // ignored.
        @Override
        public void startLive(LiveInfoVo liveInfoVo) {
            if (liveInfoVo != null && !StringUtils.isEmpty(liveInfoVo.pushUrl)) {
                mLiveInfoVo = liveInfoVo;

                createAnimationStart();
            }
        }

        // A successful booking needs no action on this screen.
        @Override
        public void bookSuccess() {

        }

    };


    /**
     * Tells the interaction fragment to start pushing when it is the one in the container;
     * otherwise does nothing.
     */
    private void startWSRequest() {
        if (mFragmentManager == null) {
            return;
        }

        Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment instanceof LiveInteractFragment) {
            LiveInteractFragment liveResidualDialogFragment = (LiveInteractFragment) fragment;
            liveResidualDialogFragment.startPush();
        }
    }

    /**
     * Tells the interaction fragment to finish when it is the one shown; with any other fragment
     * it does nothing.
     */
    private void stopWSRequest() {
        if (mFragmentManager == null) {
            return;
        }

        Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment instanceof LiveInteractFragment) {
            LiveInteractFragment liveResidualDialogFragment = (LiveInteractFragment) fragment;
            liveResidualDialogFragment.finishLive();
        }
    }

    private void mirroringClick() {
        // The presenter gets the new mirror value before the flag flips. For example, false sends
        // mirror(true), and the flag then becomes true.
        if (mCameraFront) {
            if (mLivePusherPresenter != null) {
                mLivePusherPresenter.mirror(!isShowMirroringLive);
            }
            isShowMirroringLive = !isShowMirroringLive;
        } else {
            IMCustomToast.showAlert(Docker.getGlobalContext(), "后置摄像头不支持镜像");
        }
    }

    private void switchCamera() {
        //切换前后摄像头
        if (mLivePusherPresenter != null) {
            // The actual camera change comes back through onCameraSwitched, which updates
            // mCameraFront.
            mLivePusherPresenter.switchCamera();
        }
    }

    private void filterClick() {
        if (mSelectFilterPopupWindow != null) {
            mSelectFilterPopupWindow.show(mSurfaceContainer);
        }
    }

    /**
     * On retry startPush runs again with the current live info; on end liveFinish runs.
     */
    private void showRtmpErrorDialog() {
        IMAlert createAlert = IMAlertUtil.createAlert(mContext, "提示", "直播出错", "重试", "结束", null, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int which, Object contentDesc) {
                startPush();
            }
        }, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int which, Object contentDesc) {
                liveFinish();
            }
        });
        createAlert.show();
    }

    /**
     * Shows the reconnect overlay only while the interaction fragment is shown, and not again
     * while it is already visible.
     */
    private void showNetworkWarn() {
        // 避免多次重复回调刷弹窗,原先没有显示则显示warn弹窗
        if (mWarnLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Without a fragment manager there is no fragment to retry with, so no overlay is shown.
        if (mFragmentManager == null) {
            return;
        }

        Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_container);
        // The fragment found here is captured by the button listener and used for the retry later.
        if (fragment instanceof LiveInteractFragment) {
            LiveInteractFragment liveResidualDialogFragment = (LiveInteractFragment) fragment;
            mWarnLayout.setVisibility(View.VISIBLE);
            mIvWarnIcon.setVisibility(View.GONE);
            mTvWarnTips.setText("网络已断开，请确认网络");
            mBtnWarnConfirm.setText("重新连接");
            mBtnWarnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without network the overlay stays, so the user can tap again once connected.
                    if (!NetworkDetection.isNetworkAvailable(mContext)) {
                        IMCustomToast.showAlert(mContext, "暂无网络，请稍后重试~");
                        return;
                    }
                    // The overlay is hidden and the room re-joined before pushing restarts;
                    // startPush then calls retryJoinRoom again through startLiveInteract.
                    if (mLivePusherPresenter != null) {
                        mWarnLayout.setVisibility(View.GONE);
                        liveResidualDialogFragment.retryJoinRoom();
                        startPush();
                        ZCMTrace.trace(pageInfo(), "zcm_live_network_disconnection_confirm_click");
                    }
                }
            });
        }
    }
    /*---Other END---*/

    /*--- CUSTOM START---*/
    //违规提示
    private void showViolationWarn(String msg) {
        // Shows the violation overlay with the server message, or the default text if the message
        // is empty; the live ends only when the button is tapped.
        String view = "检测到您的直播违规\n您的直播已被关停";
        mWarnLayout.setVisibility(View.VISIBLE);
        mIvWarnIcon.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(msg)) {
            view = msg;
        }
        mTvWarnTips.setText(view);
        mBtnWarnConfirm.setText("我知道了");
        mBtnWarnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveFinish();
            }
        });
    }

    /**
     * Sets mLiveInfoVo to the paused live before the dialog appears, so "继续" (continue) can call
     * startPush directly.
     */
    private void showRestoreLiveDialog(final LiveFrontCheckResultVo obj) {
        if (obj == null || obj.liveInfo == null) {
            return;
        }

        mLiveInfoVo = obj.liveInfo;
        IMAlert createAlert = IMAlertUtil.createAlert(mContext, "提示", StringUtils.isEmpty(obj.msg) ? "你有未结束的直播，是否继续" : obj.msg, "继续", "不，开启新直播",
                null, new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View v, int which, Object contentDesc) {
                        startPush();
                    }
                }, new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View v, int which, Object contentDesc) {
                        // Starting a new live clears the id so the settings dialog creates a fresh
                        // live.
                        mLiveId = 0;
                        showAddJobDialog(null, 0);
                    }
                });

        createAlert.show();
    }

    private void closeLiveingDialog() {
        // Chooses between a config-driven exit dialog and the default one; each custom text falls
        // back to its default when empty.
        boolean isShowOptrationDialog = LiveOperationUtils.isShowLiveingDialog(mLiveConfigInfoVo);

        String message = null;
        String leftTitle = "结束直播";
        String rightTitle = "取消";
        String title = "是否确认结束直播";
        // The custom variant has only a title and no message, and it traces when it is shown.
        if (isShowOptrationDialog) {
            ZCMTrace.trace(pageInfo(), "zcm_live_pushing_custom_exit_dialog_show");
            leftTitle = TextUtils.isEmpty(mLiveConfigInfoVo.livingDialog.leftTitle) ? leftTitle : mLiveConfigInfoVo.livingDialog.leftTitle;
            rightTitle = TextUtils.isEmpty(mLiveConfigInfoVo.livingDialog.rightTitle) ? rightTitle : mLiveConfigInfoVo.livingDialog.rightTitle;
            title = TextUtils.isEmpty(mLiveConfigInfoVo.livingDialog.title) ? title : mLiveConfigInfoVo.livingDialog.title;
        } else {
            message = "观众正在赶来的路上，确定关闭直播么？";
        }

        // The button labelled with rightTitle only traces the cancel; the one labelled with
        // leftTitle ends the live.
        IMAlert createAlert = IMAlertUtil.createAlert(mContext, title, message, rightTitle, leftTitle, null, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int which, Object contentDesc) {
                if (!isShowOptrationDialog) {
                    ZCMTrace.trace(pageInfo(), "zcm_live_pushing_close_dialog_cancel_click");
                } else {
                    ZCMTrace.trace(pageInfo(), "zcm_live_pushing_custom_exit_dialog_cancel_click");
                }
            }
        }, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int which, Object contentDesc) {
                liveFinish();
                // A confirm click is traced only for the default dialog; the custom one traces
                // only its show and cancel.
                if (!isShowOptrationDialog) {
                    ZCMTrace.trace(pageInfo(), "zcm_live_pushing_close_dialog_confirm_click");
                }
            }
        });

        createAlert.show();
    }

    private void closeEnterDialog() {
        // Before any push, config decides whether to show a stay prompt; without one, back closes
        // the screen.
        boolean isShowOptrationDialog = LiveOperationUtils.isShowEnterDialog(mLiveConfigInfoVo);

        // With no dialog to show, or no config yet, the screen closes right away.
        if (!isShowOptrationDialog) {
            finish();
            return;
        }

        String leftTitle = "残忍离开";
        String rightTitle = "立即开播";
        String title = "直播时长满10分钟，平台会为您增加曝光量，留下来体验一下吧~";

        // The texts come from config and fall back to these defaults when empty.
        leftTitle = TextUtils.isEmpty(mLiveConfigInfoVo.enterDialog.leftTitle) ? leftTitle : mLiveConfigInfoVo.enterDialog.leftTitle;
        rightTitle = TextUtils.isEmpty(mLiveConfigInfoVo.enterDialog.rightTitle) ? rightTitle : mLiveConfigInfoVo.enterDialog.rightTitle;
        title = TextUtils.isEmpty(mLiveConfigInfoVo.enterDialog.title) ? title : mLiveConfigInfoVo.enterDialog.title;

        // The rightTitle button starts the live through the create fragment, and the leftTitle
        // button closes the screen.
        IMAlert createAlert = IMAlertUtil.createAlert(mContext, title, null, rightTitle, leftTitle, null, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int which, Object contentDesc) {
                // Only acts when the create fragment is still shown; otherwise the click does
                // nothing.
                Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_container);
                if (fragment instanceof LiveCreateFragment) {
                    LiveCreateFragment liveCreateFragment = (LiveCreateFragment) fragment;
                    liveCreateFragment.startLive();
                    ZCMTrace.trace(pageInfo(), "zcm_live_back_toast_click_live");
                }
            }
        }, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int which, Object contentDesc) {
                finish();
            }
        });

        createAlert.show();
        ZCMTrace.trace(pageInfo(), "zcm_live_back_toast_show");
    }

    /**
     * Any room-join failure posted on the bus ends the live through liveFinish.
     */
    private void initLiveJoinRoomExceptionEvent() {
        // Delivered on the main thread, so liveFinish can change views and fragments directly.
        addSubscription(RxBus.getInstance().toObservableOnMain("live_join_room_exception").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event object) {
                liveFinish();
            }
        }));
    }

    /**
     * Handles the violation-check bus event: the first event starts a server check, and later
     * events are ignored.
     */
    private void initAnchorViolationEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("live_anchor_check_violation").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event object) {
                //只处理一次
                if (isCheckedViolation) {
                    return;
                }
                // The flag is set before any work, so later events are ignored even if the check
                // fails.
                isCheckedViolation = true;
                // 没有直播信息时直接关闭
                if (mLiveInfoVo == null) {
                    // With no live info there is no channel to check, so the screen simply closes.
                    LiveAnchorActivity.this.finish();
                    return;
                }
                checkViolationTask();
            }
        }));
    }
    //后端检测是否主播有违规行为
    private void checkViolationTask() {
        // Runs without the busy indicator. It needs mLiveInfoVo, which the bus handler checks
        // before calling it.
        addSubscription(submitForObservable(new LiveCheckViolationTask(mLiveId, mLiveInfoVo.channelId)).subscribe(new SimpleSubscriber<ResultStatusVo>() {
            @Override
            public void onNext(ResultStatusVo obj) {
                super.onNext(obj);
                // Only status -1 shows the violation overlay. Any other status, a null result or
                // an error ends the live at once.
                if (obj != null && obj.status == -1) {
                    showViolationWarn(obj.msg);
                } else {
                    liveFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                liveFinish();
            }
        }));
    }
    /*---CUSTOM END---*/



    /*---New Version START---*/
    /**
     * 滤镜view点击监听
     */
    private OnLiveSelectFilterListener mSelectFilterListener = new OnLiveSelectFilterListener() {
        // Each filter picked in the popup is applied by the presenter; nothing is stored here.
        @Override
        public void onEffectClick(Filter item) {
            if (mLivePusherPresenter != null) {
                mLivePusherPresenter.setFilter(item);
            }
        }
    };

    /**
     * 点击回调
     */
    @Override
    public void onStopLive() {
        // The close button is traced and then handled like a back press, so a push in progress
        // still asks for confirmation.
        ZCMTrace.trace(pageInfo(), "zcm_live_pushing_close_click");
        onBackPressed();
    }

    /**
     * 不显示在线通知
     */
    @Override
    public boolean isShowOnlineNotification() {
        return false;
    }

    /**
     * Shows the first-live guide once. The preference is cleared right after showing, so it
     * appears once even if the dialog is closed early.
     */
    private void showGuideDialog(){
        boolean isFirstLive = SpManager.getSP().getBoolean("key_first_live_guide", true);
        if (isFirstLive){
            LiveFirstGuideDialog mFirstGuideDialog = new LiveFirstGuideDialog(mContext, R.style.live_dialog_goku);
            mFirstGuideDialog.show();
            SpManager.getSP().setBoolean("key_first_live_guide", false);
        }
    }

    /**
     * Scales the screen height to the given width and rounds it up to a multiple of 16. For
     * example, 2340*720/1080 = 1560, and (1560+15)/16*16 = 1568.
     */
    private int getHeight(int width) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        // Integer division drops the remainder, so adding 15 before dividing by 16 rounds up, and
        // a height already a multiple of 16 stays the same.
        return (screenHeight * width / screenWidth + 15) / 16 * 16;
    }

    /**
     * 检测是否已获取相应权限
     */
    private void initPermissions() {
        // Camera is requested first, and the microphone only after camera is granted. Either
        // denial shows the same settings dialog.
        ZCMPermissions.with((BaseActivity) mContext)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        ZCMPermissions.with((BaseActivity) mContext)
                                .permission(Manifest.permission.RECORD_AUDIO)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission() {
                                        // Only with both permissions granted is the presenter set
                                        // up; otherwise the screen stays on the create fragment
                                        // without a preview.
                                        initPushPresenter();
                                    }

                                    @Override
                                    public void noPermission(List<PermissionState> deniedPermissionStateList) {
                                        showPermissionsDialog();
                                    }
                                });
                    }

                    @Override
                    public void noPermission(List<PermissionState> deniedPermissionStateList) {
                        showPermissionsDialog();
                    }
                });
    }

    /**
     * A blocking prompt: the user either goes to system settings or the screen closes.
     */
    private void showPermissionsDialog() {
        IMAlert createAlert = IMAlertUtil.createAlert(mContext, "开启权限", "为了让直播更流畅，请开启相机、麦克风权限", "立即开启", "取消", null, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int button, Object contentDesc) {
                // The flag makes onResume ask again when the user returns from settings.
                isPermissionsRequest = true;
                ZCMPermissions.gotoPermissionSettings(mContext);
            }
        }, new IMAlertClickListener(true, null) {
            @Override
            protected void alertClick(View v, int button, Object contentDesc) {
                finish();
            }
        });

        // Not cancelable, so outside taps cannot dismiss it; only the buttons or the back key can.
        createAlert.setCancelable(false);
        createAlert.setCanceledOnTouchOutside(false);
        createAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first back press, with repeat count 0, dismisses the dialog and closes the
                // screen. Returning false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    finish();
                }
                return false;
            }
        });
        createAlert.show();
    }


    /*---New Version END---*/
}
