/*
 * Connects an Activity's lifecycle, local preview surfaces and app calls to a single
 * SessionLiveClient. bindActivityLifecycle attaches a headless LifecycleFragment that calls back
 * into this presenter. Its onCreate initializes the client and its onDestroy releases it. With
 * auto control on, onResume starts capture and onPause stops it. Capture first checks camera,
 * audio and storage permissions, and asks the fragment to request them when any is missing. The
 * isRtcPusher flag, set by startRtcPush and cleared by stopRtcPush, decides whether capture also
 * starts and stops audio recording; most other public methods hand their arguments straight to the
 * client.
 */
package com.zenvelor.pusherwrapper.sessionlive.api;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.zenvelor.pusher.rtmp.util.LogUtils;
import com.zenvelor.pusherwrapper.sessionlive.api.lifecycle.LifecycleFragment;
import com.zenvelor.pusherwrapper.sessionlive.api.lifecycle.LifecycleListener;
import com.zenvelor.pusherwrapper.sessionlive.api.param.SessionLiveParam;
import com.zenvelor.pusherwrapper.sessionlive.capture.camera.CameraStatusCallback;
import com.zenvelor.pusherwrapper.sessionlive.capture.voice.AudioStatusCallback;
import com.zenvelor.pusherwrapper.sessionlive.protocol.rtmp.RtmpCallback;
import com.dortefen.wmrtc.api.CallParameters;
import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.api.WMRTCCallback;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.wrtc.SurfaceViewRenderer;

public class SessionLivePresenter implements LifecycleListener {

    private static final String TAG = "SessionLivePresenter";

    /**
     * Created once in the constructor and never replaced; every capture, push, room and camera
     * call below goes through it.
     */
    private final SessionLiveClient sessionLiveClient;

    private static final String fragmentTag = "LifecycleFragment";
    /**
     * Stays null until bindActivityLifecycle runs, so permission requests can only be made after
     * binding.
     */
    private LifecycleFragment lifecycleFragment;

    /**
     * When true, onResume calls startCapture and onPause calls stopCapture, so capture follows the
     * activity's visibility.
     */
    private boolean autoControlCapture;
    /**
     * True between startRtcPush and stopRtcPush; while it is set, startCapture and stopCapture
     * handle only the camera and leave audio recording alone.
     */
    private boolean isRtcPusher;

    private Context mContext;

    public SessionLivePresenter(Context context, SessionLiveParam param) {

        // Only the application context is kept here, for permission checks, so the presenter does
        // not hold on to an Activity; the client receives the context exactly as passed.
        mContext = context.getApplicationContext();

        sessionLiveClient = new SessionLiveClient(context, param);

    }

    public void bindActivityLifecycle(Activity activity) {

        boolean act_destroyed = false;
        // Activity.isDestroyed exists only from API 17, so older devices fall back to isFinishing
        // as the sign that binding is too late.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                act_destroyed = true;
            }
        } else {
            if (activity.isFinishing()) {
                act_destroyed = true;
            }
        }
        if (act_destroyed) { //activity 已销毁，不可再绑定LifeCycle
            return;
        }

        FragmentManager fm = activity.getFragmentManager();
        // The fixed tag finds a fragment left by an earlier bind; removing it in the same
        // transaction as the add leaves one LifecycleFragment under this tag.
        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        FragmentTransaction transaction = fm.beginTransaction();

        if (fragment != null) {
            LogUtils.w(TAG, "bindToActivityLifecycle fail！ 重复绑定");
            transaction.remove(fragment);
        }
        lifecycleFragment = new LifecycleFragment();
        lifecycleFragment.setLifecycleListener(this);

        transaction.add(lifecycleFragment, fragmentTag);
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state, where a plain commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    public void setAutoControlCapture(boolean autoControlCapture) {
        // Only the flag changes here; capture itself starts or stops at the next onResume or
        // onPause.
        LogUtils.d(TAG, "startAutoCapture()");
        this.autoControlCapture = autoControlCapture;
    }

    public void bindLocalSurfaceView(SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView.getHolder();
        // Binding happens in surfaceChanged rather than surfaceCreated because only surfaceChanged
        // supplies the size, and Android calls it at least once after creation.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {}

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                bindLocalSurface(holder.getSurface(), width,height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                unbindLocalSurface(holder.getSurface());
            }
        });
    }

    /**
     * The surface is bound when the texture becomes available and bound again whenever its size
     * changes.
     */
    public void bindLocalSurfaceView(TextureView textureView) {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                bindLocalSurfaceTexture(surface, width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                bindLocalSurfaceTexture(surface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                unbindLocalSurfaceTexture(surface);
                // Returning false tells the TextureView not to release the SurfaceTexture itself
                // after this callback.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
        });
    }

    /**
     * Surface and SurfaceTexture reach the client through separate overloads of setLocalSurface
     * and removeLocalSurface; the SurfaceTexture pair does not log.
     */
    public void bindLocalSurface(Surface surface, int width, int height) {
        sessionLiveClient.setLocalSurface(surface, width, height);
        LogUtils.d(TAG, "bindLocalSurface");
    }

    public void unbindLocalSurface(Surface surface) {
        sessionLiveClient.removeLocalSurface(surface);
        LogUtils.d(TAG, "unbindLocalSurface");
    }

    public void bindLocalSurfaceTexture(SurfaceTexture surface, int width, int height) {
        sessionLiveClient.setLocalSurface(surface, width, height);
    }

    public void unbindLocalSurfaceTexture(SurfaceTexture surface) {
        sessionLiveClient.removeLocalSurface(surface);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs from the fragment's onCreate, so the client is initialized only after
        // bindActivityLifecycle and is paired with release in onDestroy.
        sessionLiveClient.init();
        LogUtils.d(TAG, "onCreate()");
    }

    @Override
    public void onStart() {
        LogUtils.d(TAG, "onStart()");
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume()");
        // Example: with auto control on, leaving the activity closes the camera in onPause and
        // coming back reopens it here.
        if (autoControlCapture) {
            startCapture();
        }
    }

    @Override
    public void onPause() {
        LogUtils.d(TAG, "onPause()");
        if (autoControlCapture) {
            stopCapture();
        }
    }

    @Override
    public void onStop() {
        LogUtils.d(TAG, "onStop()");
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy()");
        sessionLiveClient.release();
    }

    public void startCapture() {
       // When a permission is missing nothing is opened. The result callback below only logs, so
       // capture begins on a later startCapture call, such as the next onResume with auto control
       // on.
       if (checkPermissions()) {
           LogUtils.d(TAG, "checkPermissions true");
           sessionLiveClient.openCamera();
           // In RTC push mode audio recording is not started here.
           if (!isRtcPusher) {
               sessionLiveClient.startAudioRecord();
           }
       } else {
           LogUtils.d(TAG, "checkPermissions false requestCapturePermissions");
           requestCapturePermissions();
       }
    }

    public void stopCapture() {
        sessionLiveClient.closeCamera();
        if (!isRtcPusher) {
            sessionLiveClient.stopAudioRecord();
        }
    }

    private void requestCapturePermissions() {
        // Without a bound lifecycle fragment the permission request cannot be made and is only
        // logged.
        if (lifecycleFragment != null) {
            lifecycleFragment.requestCapturePermissions();
        } else {
            LogUtils.d(TAG, "requestCapturePermissions lifecycleFragment==null");
        }
    }

    private void setQualityReportParam(String code, String osId, String uid, String sdkName, String sdkVersion, String platform, String interfaceName) {
        sessionLiveClient.setQualityReportParam(code, osId, uid, sdkName, sdkVersion, platform, interfaceName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d(TAG, "onRequestPermissionsResult" + " permissions: " + Arrays.toString(permissions) + "  grantResults: " + Arrays.toString(grantResults));
    }

    /**
     * 主动查询摄像头、麦克风和存储读取权限
     */
    private boolean checkPermissions() {
        // Permissions are checked in the order camera, record audio, read external storage; the
        // first one not granted to this package returns false, and true means all three are
        // granted.
        PackageManager pm = mContext.getPackageManager();
        int camera_flag = pm.checkPermission(Manifest.permission.CAMERA, mContext.getPackageName());
        if (PackageManager.PERMISSION_GRANTED != camera_flag) {
            return false;
        }
        int audio_flag = pm.checkPermission(Manifest.permission.RECORD_AUDIO, mContext.getPackageName());
        if (PackageManager.PERMISSION_GRANTED != audio_flag) {
            return false;
        }
        int storage_flag = pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, mContext.getPackageName());
        if (PackageManager.PERMISSION_GRANTED != storage_flag) {
            return false;
        }
        return true;
    }

    public void startRtmpPush(String rtmpUrl, String channel_id) {
        LogUtils.d(TAG, "startRtmpPush()  pushUrl：" + rtmpUrl + " channel_id:" + channel_id);
        sessionLiveClient.startRtmpPusher(rtmpUrl, channel_id);
    }

    public void stopRtmpPush() {
        sessionLiveClient.stopRtmpPush();
    }

    public void startRtcPush(int width, int height) {
        LogUtils.d(TAG, "startRtcPush()  width：" + width + " height:" + height);
        // Width and height are swapped on the way in: startRtcPush(720, 1280) yields
        // CallParameters with width 1280 and height 720. Bitrate is fixed between 1200 and 1500
        // kbps, starting at 1200, with the quality scaler off.
        CallParameters param = new CallParameters.Build()
                .setWidth(height)
                .setHeight(width)
                .enableQualityScaler(false)
                .setMinBitrateKbps(1200)
                .setMaxBitrateKbps(1500)
                .setStartBitrateKbps(1200)
                .build();
        sessionLiveClient.setCallParameters(param);
        sessionLiveClient.startRtcPush();
        // The flag is set after the push starts, so only later startCapture and stopCapture calls
        // skip audio recording.
        isRtcPusher = true;
    }

    public void stopRtcPush() {
        sessionLiveClient.stopRtcPush();
        // Clearing the flag makes later capture calls start and stop audio recording again.
        isRtcPusher = false;
    }

    public void setAudioMute(boolean isMute) {
        if (sessionLiveClient != null) {
            sessionLiveClient.setAudioMute(isMute);
        }
    }

    public void setWMRTCCallback(WMRTCCallback rtcCallback) {
        sessionLiveClient.setWMRTCCallback(rtcCallback);
    }

    public void addRTMPCallback(RtmpCallback callback) {
        sessionLiveClient.addRTMPCallback(callback);
    }

    public void addCameraStatusCallback(CameraStatusCallback callback) {
        sessionLiveClient.addCameraStatusCallback(callback);
    }

    public void addAudioStatusCallback(AudioStatusCallback callback) {
        sessionLiveClient.addAudioStatusCallback(callback);
    }

    /**
     * The room operations from here to applicantConfirmJoinRoom pass their arguments unchanged to
     * the client, which performs the join, view, exit and consent steps.
     */
    public void joinRoom(Map<String, String> joinData) {
        sessionLiveClient.joinRoom(joinData);
    }

    public void startRemoteView(Client client, SurfaceViewRenderer renderView) {
        sessionLiveClient.startRemoteView(client, renderView);
    }

    public void startLocalView(String channelId) {
        sessionLiveClient.startLocalView(channelId);
    }

    public void exitRoom() {
        sessionLiveClient.exitRoom();
    }

    public void agreeRemoteUserJoinRoom(Client client, boolean isAgree) {
        sessionLiveClient.agreeRemoteUserJoinRoom(client, isAgree);
    }

    public void applicantConfirmJoinRoom(boolean notRefuse) {
        sessionLiveClient.applicantConfirmJoinRoom(notRefuse);
    }

    /**
     * The returned flag comes straight from the client's toggle.
     */
    public boolean onToggleMicMute() {
        return sessionLiveClient.onToggleMicMute();
    }

    /**
     * The socket URL and channel id go to the client unchanged.
     */
    public void configServerWithSocketURL(String socketURL, String channelId) {
        sessionLiveClient.configServerWithSocketURL(socketURL, channelId);
    }

    /**
     * Camera queries and controls from here to mirror return or apply the client's results without
     * any extra checks in this class.
     */
    public boolean switchCamera() {
        return sessionLiveClient.switchCamera();
    }

    public int getCameraState() {
        return sessionLiveClient.getCameraState();
    }

    public int getPreviewDegree() {
        return sessionLiveClient.getPreviewDegree();
    }

    public boolean isCameraFront() {
        return sessionLiveClient.isCameraFront();
    }

    public boolean isCameraSupported() {
        return sessionLiveClient.isCameraSupported();
    }

    public boolean isFrontCameraSupported() {
        return sessionLiveClient.isFrontCameraSupported();
    }

    public boolean checkCameraPermission() {
        return sessionLiveClient.checkCameraPermission();
    }

    public void setVideoStabilizationEnable(boolean videoStabilizationEnable) {
        sessionLiveClient.setVideoStabilizationEnable(videoStabilizationEnable);
    }

    public void autofocus() {
        sessionLiveClient.autofocus();
    }

    public boolean focus(Rect area) {
        return sessionLiveClient.focus(area);
    }

    public boolean zoom(int dx) {
        return sessionLiveClient.zoom(dx);
    }

    public boolean takePhoto() {
        return sessionLiveClient.takePhoto();
    }

    /**
     * Flips the flash by reading its current state first: open means close it, otherwise open it.
     */
    public void flashLamp() {
        if (sessionLiveClient.isFlashOpen()) {
            sessionLiveClient.closeFlash();
        } else {
            sessionLiveClient.openFlash();
        }
    }

    public boolean isFlashOpen() {
        return sessionLiveClient.isFlashOpen();
    }

    public boolean isFlashSupported() {
        return sessionLiveClient.isFlashSupported();
    }

    public Camera getCamera() {
        return sessionLiveClient.getCamera();
    }

    public int getMaxZoom() {
        return sessionLiveClient.getMaxZoom();
    }

    public void setExposureCompensation(float compensation) {
        sessionLiveClient.setExposureCompensation(compensation);
    }

    public void mirror(boolean mirror) {
        sessionLiveClient.mirror(mirror);
    }

    /**
     * Both the JSON object and the log name go to the client, and its boolean result is returned
     * unchanged.
     */
    public boolean loadJson(JSONObject jsonObject, String logName) {
        return sessionLiveClient.loadJson(jsonObject, logName);
    }

}
