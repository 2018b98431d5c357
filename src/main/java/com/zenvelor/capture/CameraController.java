/*
 * Drives a legacy android.hardware.Camera through a CameraProxy.CameraDevice obtained from
 * CameraManager2, and reports every outcome to an ICameraListener. openCamera only picks the
 * camera id and starts a CameraThread, which opens and configures the device, then blocks on
 * previewLatch until a SurfaceTexture or SurfaceHolder is supplied before starting preview.
 * Results travel as message codes to CameraHandler on the main looper, which calls the listener.
 * releaseLatch lets releaseCameraDevice wait, for at most 2 s, until the thread has finished.
 * sharedData holds the preview size, rotation, facing and id that the frame, picture and handler
 * callbacks read.
 */
package com.zenvelor.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.zenvelor.core.ICamera;
import com.zenvelor.core.ICameraListener;
import com.zenvelor.core.other.MemorySafetyHandler;
import com.zenvelor.core.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 相机控制类
 * 处理相机的各种操作，相机使用线程，点击事件使用主线程
 */
public class CameraController implements Camera.AutoFocusCallback, Camera.PreviewCallback, ICamera {
    //日志标签
    private static final String TAG = "CameraController";

    //相机模式，短视频，长视频
    public static final int CAMERA_MODE_SHORT = 100;
    /**
     * Selects the sizing rule in configureParameters; cameraMode starts as short, and only short
     * mode installs the per-frame preview callback.
     */
    public static final int CAMERA_MODE_LONG = 101;

    /*CAMERA HANDLER 消息*/
    //检查屏幕角度
    public static final int MSG_CHECK_DISPLAY_ROTATION = 0;
    //相机开始预览
    public static final int MSG_START_PREVIEW_DONE = 1;
    //相机打开成功
    public static final int MSG_OPEN_CAMERA_DONE = 2;
    //相机打开失败
    public static final int MSG_OPEN_CAMERA_FAIL = 3;
    //相机不可用
    public static final int MSG_CAMERA_DISABLE = 4;
    //相机关闭
    public static final int MSG_CAMERA_CLOSED = 5;
    //闪光灯关闭
    public static final int MSG_FLASH_CLOSED = 6;
    //闪光灯开启
    public static final int MSG_FLASH_OPENED = 7;
    //切换相机，开始动画
    public static final int MSG_SWITCH_CAMERA_START_ANIMATION = 8;
    //相机尺寸确定
    public static final int MSG_SIZE_CONFIRMED = 9;
    //相机打开成功，参数还未确定
    public static final int MSG_OPEN_CAMERA_PRE_OPEN = 10;

    //以下是Deprecated
    @Deprecated
    public static final int FIRST_TIME_INIT = 2;
    /**
     * These legacy codes share values with the MSG_ codes (2, 3, 1, 5), so CameraHandler would
     * handle them as open-done, open-fail, check-rotation and closed.
     */
    @Deprecated
    public static final int CLEAR_SCREEN_DELAY = 3;
    @Deprecated
    public static final int SETUP_PREVIEW = 1;
    @Deprecated
    public static final int SWITCH_CAMERA = 5;

    //结束
    public static final int MSG_END = 16;

    //相机状态
    public static final int STATE_IDLE = 1 << 8;
    /**
     * Shift binds tighter than |, so this is (1 << 8) | 1 = 257; every state sits in the 256–263
     * range and cannot collide with the message codes 0–16.
     */
    public static final int STATE_FOCUSING = 1 << 8 | 1;
    public static final int STATE_OPEN_DONE = 1 << 8 | 2;
    public static final int STATE_OPEN_FAIL = 1 << 8 | 3;
    public static final int STATE_DISABLED = 1 << 8 | 4;
    public static final int STATE_CLOSED = 1 << 8 | 5;
    public static final int STATE_PREVIEW_STOPPED = 1 << 8 | 6;
    public static final int STATE_PREVIEW_STARTED = 1 << 8 | 7;

    /**
     * Must be an Activity for preview setup: updateDisplayOrientation and configureParameters cast
     * it to one.
     */
    private Context mContext;
    private SurfaceTexture surfaceTexture;
    private SurfaceHolder surfaceHolder;

    /**
     * Written from both the caller's thread and CameraThread, and null whenever no device is held;
     * most operations check it first.
     */
    private CameraProxy.CameraDevice cameraDevice;
    /**
     * Local copy of the device parameters; each method that changes it pushes it with
     * setParameters and then reads it back, so it reflects what the driver accepted.
     */
    private Camera.Parameters cameraParameters;

    private int cameraMode = CAMERA_MODE_SHORT;
    private int cameraState = STATE_DISABLED;
    private CameraHandler handler;
    /**
     * Volatile so a reference assigned here is visible to CameraThread, the handler and the camera
     * callbacks; its fields are filled by openCamera, switchCamera, updateDisplayOrientation and
     * configureParameters.
     */
    private volatile CameraSharedData sharedData;
    private ICameraListener listener;

    private int cameraId;
    private boolean flashOn = false;
    private boolean frontCamera = false;
    //参考宽高，用于计算最佳预览尺寸
    private int refWidth;
    private int refHeight;
    private boolean previewStarted = false;
    private int rotation = 0;
    private int mOrientation = 0;
    /**
     * Counted down by setSurfaceTexture, setSurfaceHolder or releaseCameraDevice; CameraThread
     * waits on it before startPreview. Only the constructor creates it and awaitPreviewLatch nulls
     * it, so camera threads after the first one do not wait.
     */
    private CountDownLatch previewLatch;
    /**
     * Created by openCamera and counted down when CameraThread ends, so releaseCameraDevice can
     * wait for a running open to finish.
     */
    private CountDownLatch releaseLatch;

    private boolean previewCallbackEnabled = true;
    private boolean videoStabilization = true;
    private boolean displayLandscapeMode = false;
    private CameraThread cameraThread;


    /**
     * Builds the shared data and a main-looper handler and arms the preview latch; no camera is
     * opened until openCamera.
     */
    public CameraController(Context context, ICameraListener listener, int refWidth, int refHeight, boolean previewCallbackEnabled) {
        this.mContext = context;
        this.listener = listener;
        this.refWidth = refWidth;
        this.refHeight = refHeight;
        this.previewCallbackEnabled = previewCallbackEnabled;

        sharedData = new CameraSharedData();
        handler = new CameraHandler(CameraController.this, Looper.getMainLooper());

        initPreviewLatch();
    }

    /**
     * 设置surfaceTexture
     */
    @Override
    public void setSurfaceTexture(SurfaceTexture mSurfaceTexture) {
        // Counting down lets a CameraThread blocked in awaitPreviewLatch go on to start preview on
        // this texture.
        surfaceTexture = mSurfaceTexture;
        countDownPreviewLatch();
    }

    /**
     * 设置SurfaceHolder
     */
    @Override
    public void setSurfaceHolder(SurfaceHolder mSurfaceHolder) {
        // Same release of the preview latch as for a texture; startPreview attaches whichever of
        // the two is non-null, or both.
        surfaceHolder = mSurfaceHolder;
        countDownPreviewLatch();
    }

    /**
     * 设置参考宽高
     */
    @Override
    public void updateRefWidthAndHeight(int width, int height) {
        this.refWidth = width;
        this.refHeight = height;
    }

    /**
     * 是否横屏使用
     */
    @Override
    public void setDisplayLandscapeMode(boolean landscapeMode) {
        // When set, updateDisplayOrientation uses a fixed 90° rotation instead of querying the
        // Activity.
        this.displayLandscapeMode = landscapeMode;
    }

    /**
     * 视频稳定性
     */
    @Override
    public void setVideoStabilizationEnable(boolean videoStabilization) {
        // Read in configureParameters, so it affects only later parameter passes.
        this.videoStabilization = videoStabilization;
    }

    //ev补偿 有效范围[-1.0, 1.0]
    @Override
    public void setExposureCompensation(float ev) {
        LogUtils.d("CameraController", "setExposureCompensation: " + ev);
        if (cameraDevice != null && cameraParameters != null) {
            if (ev > 1.0f) {
                ev = 1.0f;
            } else if (ev < -1.0f) {
                ev = -1.0f;
            }
            int min = cameraParameters.getMinExposureCompensation();
            int max = cameraParameters.getMaxExposureCompensation();
            LogUtils.d("CameraController", "曝光补偿指数支持最小值：" + min + ",最大值：" + max);
            // Returns early when either bound is 0; this also skips devices whose range is
            // one-sided.
            if (min == 0 || max == 0) {
                return;
            }
            // Scaling by max alone can leave the range on asymmetric devices: min -6, max 12 and
            // ev -1 give -12, which is below -6, so nothing is applied.
            int exp = (int) (ev * max);
            if (exp < min || exp > max) {
                return;
            }
            LogUtils.d("CameraController", "曝光补偿指数exp：" + exp);
            cameraParameters.setExposureCompensation(exp);
            cameraDevice.setParameters(cameraParameters);
            cameraParameters = cameraDevice.getParameters();
        }
    }

    @Override
    public Camera getCamera() {
        // Null until CameraThread or switchCamera has stored a device.
        return (cameraDevice != null ? cameraDevice.getCamera() : null);
    }

    @Override
    public int getCameraState() {
        return cameraState;
    }

    @Override
    public int getPreviewDegree() {
        // Computed in updateDisplayOrientation, so 0 until preview has been set up once.
        return sharedData.previewDegrees;
    }

    @Override
    public boolean isFlashOpen() {
        return flashOn;
    }

    @Override
    public boolean isCameraFront() {
        return frontCamera;
    }

    @Override
    public boolean isCameraSupported() {
        // Asks the PackageManager about the device feature; it says nothing about whether the
        // camera is free to open.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    public boolean isFlashSupported() {
        return mContext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public boolean isFrontCameraSupported() {
        // Walks every camera's info and stops at the first front-facing one; false when there are
        // no cameras.
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                return true;
        }
        return false;
    }

    @Override
    public boolean checkCameraPermission() {
        PackageManager pm = mContext.getPackageManager();
        int hasPerm = pm.checkPermission(
                Manifest.permission.CAMERA,
                mContext.getPackageName());
        if (hasPerm == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            LogUtils.d(TAG, "camera permission granted");
            return false;
        }
    }

    @Override
    public int getMaxZoom() {
        // Returns 0 with no device; when the device returns null parameters the cached copy is
        // used instead.
        int maxZoom = 0;
        if (cameraDevice != null) {
            Camera.Parameters parameters = cameraDevice.getParameters();
            if (parameters == null) {
                parameters = cameraParameters;
            }
            maxZoom = parameters.getMaxZoom();
        }
        return maxZoom;
    }

    /**
     * 打开相机
     */
    @Override
    public boolean openCamera(boolean needFront) {
        // Returns true once the thread is started, before the device is actually open; success or
        // failure of the open arrives later through the handler messages.
        if (!isCameraSupported()) {
            LogUtils.d(TAG, "camera not supported!");
            return false;
        }
        // Armed before the thread starts, so a releaseCameraDevice racing with this open still has
        // a latch to wait on.
        createReleaseLatch();
        this.frontCamera = needFront;
        if (frontCamera)
            cameraId = CameraManager2.getInstance().getFrontCameraId();
        else
            cameraId = CameraManager2.getInstance().getBackCameraId();
        sharedData.frontCamera = frontCamera;
        sharedData.cameraId = cameraId;

        // A thread is created only when none is held; closeCamera nulls it, so each close followed
        // by an open gets a new thread.
        if (cameraThread == null) {
            cameraThread = new CameraThread();
            cameraThread.setPriority(Thread.MAX_PRIORITY);
            cameraThread.start();
        }
        LogUtils.d(TAG, "open camera successed cameraId=" + cameraId);
        return true;
    }

    /**
     * 关闭相机
     */
    @Override
    public boolean closeCamera() {
        // Cancelling first means a thread still blocked on the preview latch skips startPreview
        // once releaseCameraDevice counts the latch down.
        if (cameraThread != null) {
            cameraThread.cancel();
            cameraThread = null;
            cameraState = STATE_IDLE;
        }
        // Focus is cancelled only while the state is not stopped; releaseCameraDevice then sets
        // the stopped state itself.
        if (cameraDevice != null && cameraState != STATE_PREVIEW_STOPPED) {
            cameraDevice.cancelAutoFocus();
        }
        stopPreview();
        releaseCameraDevice();
        flashOn = false;
        if (listener != null)
            listener.onFlashClosed();
        //remove referenced messages if still exists
        for (int i = 0; i < MSG_END; i++) {
            if (handler != null)
                handler.removeMessages(i);
        }
        LogUtils.d(TAG, "close camera successed cameraId=" + cameraId);
        return true;
    }

    /**
     * 切换相机
     */
    @Override
    public boolean switchCamera() {
        // Runs entirely on the calling thread: it releases the current device, opens the other one
        // directly, and starts preview without the CameraThread.
        frontCamera = !frontCamera;
        LogUtils.d(TAG, "switchCamera isFrontCamera" + frontCamera);
        if (frontCamera) {
            cameraId = CameraManager2.getInstance().getFrontCameraId();
            // The front camera is never given a torch (openFlash refuses it), so a lit flash is
            // reported closed when switching to it.
            if (listener != null && flashOn) {
                flashOn = false;
                listener.onFlashClosed();
            }
        } else {
            cameraId = CameraManager2.getInstance().getBackCameraId();
        }
        sharedData.frontCamera = frontCamera;
        sharedData.cameraId = cameraId;

        releaseCameraDevice();

        // Each failure reports its own error code to the listener and returns false, leaving no
        // device held.
        try {
            cameraDevice = CameraManager2.getInstance().open(cameraId);
            cameraParameters = cameraDevice.getParameters();
        } catch (CameraHardwareException ex) {
            LogUtils.e(TAG, "SwitchCamera CameraHardwareException " + ex.getMessage());
            if (listener != null)
                listener.onError(524546, "相机硬件异常：" + ex.getMessage());
            return false;
        } catch (NullPointerException ex) {
            LogUtils.e(TAG, "switchCamera Null " + ex.getMessage());
            if (listener != null)
                listener.onError(524547, "相机操作异常：" + ex.getMessage());
            return false;
        }
        // cameraState is set to idle after startPreview, overwriting the preview-started state
        // that startPreview set.
        startPreview();
        cameraState = STATE_IDLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            handler.sendEmptyMessage(MSG_SWITCH_CAMERA_START_ANIMATION);
        }
        if (listener != null)
            listener.onCameraSwitched(frontCamera);
        return true;
    }

    /**
     * 释放camera控制器
     */
    @Override
    public void release() {
        LogUtils.w(TAG, "camera release");
        if (handler != null) {
            handler.release();
            handler = null;
        }
        listener = null;
        mContext = null;
    }

    /**
     * Detaches every callback before handing the device back to CameraManager2, so no late frame
     * or error reaches this controller; CameraManager2 is asked to release even when no device is
     * held.
     */
    private void releaseCameraDevice() {
        if (this.cameraDevice != null) {
            this.cameraDevice.setPreviewCallbackWithBuffer(null);
            this.cameraDevice.setPreviewCallback(null);
            this.cameraDevice.setZoomChangeListener(null);
            this.cameraDevice.setErrorCallback(null);
            CameraManager2.getInstance().release();
            this.cameraDevice = null;
            this.cameraState = STATE_PREVIEW_STOPPED;
            if (listener != null)
                listener.onCameraClosed(frontCamera);
        } else {
            CameraManager2.getInstance().release();
        }
        // Freeing the preview latch keeps a CameraThread that is waiting for a surface from
        // blocking forever; the 2 s wait that follows then lets it finish.
        countDownPreviewLatch();
        awaitReleaseSync();
        // A device the camera thread stored while this method waited is released too.
        if (this.cameraDevice != null) {
            CameraManager2.getInstance().release();
            this.cameraDevice = null;
            this.cameraState = STATE_PREVIEW_STOPPED;
        }
    }

    /**
     * 自动聚焦
     */
    @Override
    public void autofocus() {
        // This controller is the callback, so onAutoFocus reports the result and then cancels the
        // focus.
        if (this.cameraDevice != null) {
            this.cameraDevice.autoFocus(this);
        }
    }

    /**
     * 触摸聚焦
     */
    @Override
    public boolean focus(Rect area) {
        // Switches to auto focus and, where the device supports focus areas, focuses on the given
        // rect. The weight 1000 is the highest Camera.Area allows. The running focus is cancelled
        // before the new parameters are pushed and focus is restarted.
        if (cameraDevice == null || cameraParameters == null)
            return false;
        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        if (cameraParameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(area, 1000));
            cameraParameters.setFocusAreas(focusAreas);
        }
        cameraDevice.cancelAutoFocus();
        cameraDevice.setParameters(cameraParameters);
        cameraDevice.autoFocus(this);
        cameraParameters = cameraDevice.getParameters();
        return true;
    }

    /**
     * 放大缩小
     */
    @Override
    public boolean zoom(int level) {
        // The level is passed as is; range checking against getMaxZoom is left to the caller and
        // the driver.
        if (cameraDevice != null && cameraParameters != null) {
            cameraParameters.setZoom(level);
            cameraDevice.setParameters(cameraParameters);
            cameraParameters = cameraDevice.getParameters();
            return true;
        } else
            return false;
    }

    /**
     * 拍照
     */
    @Override
    public boolean takePhoto() {
        // The JPEG bytes go to the listener with the current preview rotation; preview is then
        // restarted because the legacy Camera stops preview after a capture.
        if (cameraDevice != null) {
            cameraDevice.takePicture(null, null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    if (listener != null) {
                        listener.onTakenPhoto(data, sharedData.previewDegrees);
                    }
                    if (cameraDevice != null) {
                        cameraDevice.startPreview();
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 打开闪光灯
     */
    @Override
    public boolean openFlash() {
        // Refused for the front camera and before parameters exist; mask 2 runs
        // configureParameters, so the preview size is chosen again along with the torch.
        if (frontCamera || cameraParameters == null)
            return false;
        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        applyParameters(2);
        flashOn = true;
        handler.sendEmptyMessage(MSG_FLASH_OPENED);
        return true;
    }

    /**
     * 关闭闪光灯
     */
    @Override
    public boolean closeFlash() {
        // Allowed for either camera as long as parameters exist; the listener learns of the change
        // through MSG_FLASH_CLOSED on the main thread.
        if (cameraParameters == null)
            return false;
        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        applyParameters(2);
        flashOn = false;
        handler.sendEmptyMessage(MSG_FLASH_CLOSED);
        return true;
    }

    /**
     * 开始prview
     */
    private void startPreview() {
        // Called from CameraThread after the surface arrives, or directly from switchCamera; does
        // nothing until a device and its parameters exist.
        if (cameraDevice == null || cameraParameters == null) {
            return;
        }
        cameraDevice.setErrorCallback(new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
                if (listener != null)
                    listener.onError(524545, "相机代理异常：" + error);
            }
        });
        if (cameraState == STATE_PREVIEW_STOPPED) {
            stopPreview();
        }
        // Orientation is computed before applyParameters because the short-mode size choice in
        // configureParameters uses mOrientation.
        cameraParameters.setPreviewFormat(ImageFormat.NV21);
        updateDisplayOrientation();

        applyParameters(-1);

        //旋转摄像头显示区域的角度
        cameraDevice.setDisplayOrientation(mOrientation);

        if (surfaceTexture != null)
            cameraDevice.setPreviewTexture(surfaceTexture);
        if (surfaceHolder != null) {
            LogUtils.d(TAG, "setPreviewDisplay mSurfaceHolder");
            cameraDevice.setPreviewDisplay(surfaceHolder);
        }
        // Frames are delivered only in short mode with callbacks enabled; otherwise onPreviewFrame
        // never runs.
        if (cameraMode == CAMERA_MODE_SHORT && previewCallbackEnabled)
            cameraDevice.setPreviewCallback(this);
        cameraDevice.startPreview();

        // Only the back camera gets the automatic initial focus.
        if (cameraId == CameraManager2.getInstance().getBackCameraId())
            autofocus();

        previewStarted = true;
        cameraState = STATE_PREVIEW_STARTED;
        // The listener receives the size stored in sharedData by configureParameters, together
        // with the rotation.
        handler.sendEmptyMessage(MSG_SIZE_CONFIRMED);
    }

    /**
     * Re-applies the last display orientation instead of calling stopPreview on the device; it
     * sets the started state, not the stopped one.
     */
    private void stopPreview() {
        if (cameraDevice != null && cameraState != STATE_PREVIEW_STOPPED) {
            cameraDevice.setDisplayOrientation(mOrientation);
        }
        previewStarted = false;
        cameraState = STATE_PREVIEW_STARTED;
    }

    /**
     * 根据屏幕方向进行大小确定以及调整Display显示角度
     */
    private void updateDisplayOrientation() {
        // Without landscape mode the rotation is read from the Activity, so mContext must be one
        // here.
        if (displayLandscapeMode) {
            rotation = 90;
        } else {
            rotation = CameraUtil.getDisplayRotation((Activity) mContext);
        }
        mOrientation = CameraUtil.getDisplayOrientation(rotation, cameraId);
        //根据屏幕方向和前后摄像头计算预览角度
        if (rotation == 0 || rotation == 180) {
            sharedData.previewDegrees = frontCamera ? (mOrientation + 180) % 360 : mOrientation;
        } else {
            sharedData.previewDegrees = frontCamera ? mOrientation % 360 : mOrientation;
        }
        LogUtils.d(TAG, "setDisplayOrientation： mRotation=" + rotation + " mOrientation=" + mOrientation +
                " sharedData.previewDegrees=" + sharedData.previewDegrees + " isFrontCamera" + frontCamera);
    }

    /**
     * Bit 1 and bit 2 each run configureParameters; -1 has both bits set, so it runs twice before
     * the parameters are pushed and read back.
     */
    private void applyParameters(int mask) {
        if ((mask & 1) != 0) {
            configureParameters();
        }
        if ((mask & 2) != 0) {
            configureParameters();
        }
        //将参数应用到相机
        if (cameraDevice != null) {
            cameraDevice.setParameters(cameraParameters);
            cameraParameters = cameraDevice.getParameters();
        }
    }

    /**
     * 配置相机参数
     */
    private void configureParameters() {
        if (cameraParameters == null)
            return;
        // fps stays null if the driver throws, and is passed on to getOptimalPreviewFps as null;
        // the range is set only when a result comes back.
        List<int[]> fps = null;
        try {
            fps = cameraParameters.getSupportedPreviewFpsRange();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int[] maxFps = CameraUtil.getOptimalPreviewFps(fps);
        if (maxFps != null) {
            cameraParameters.setPreviewFpsRange(maxFps[0], maxFps[1]);
        }

        Size preferSize = null;
        List<Size> supportedSize = cameraParameters.getSupportedPreviewSizes();
        List<Size> supportedPictureSize = cameraParameters.getSupportedPictureSizes();
        // Short mode fits the reference width and height; long mode starts from the driver's
        // preferred video size. Any other mode leaves preferSize null and changes nothing.
        if (cameraMode == CAMERA_MODE_SHORT) {
            preferSize = CameraUtil.getOptimalPreviewSizeMars(
                    (Activity) mContext,
                    mOrientation, supportedSize, refWidth, refHeight);
        } else if (cameraMode == CAMERA_MODE_LONG) {
            preferSize = cameraParameters.getPreferredPreviewSizeForVideo();
            preferSize = CameraUtil.getOptimalPreviewSizeMercury((Activity) mContext,
                    supportedSize, preferSize, cameraId);
        }

        if (preferSize != null) {
            int optimalWidth = preferSize.width;
            int optimalHeight = preferSize.height;
            if (listener != null)
                listener.onGetCameraOptimalSize(optimalWidth, optimalHeight);

            // The preview size is written only when it differs from the current one; the picture
            // size is then matched to the chosen preview size.
            if (!cameraParameters.getPreviewSize().equals(preferSize)) {
                //Set preview size parameter
                cameraParameters.setPreviewSize(optimalWidth, optimalHeight);
            }

            Size pictureSize = CameraUtil.getOptimalSize(supportedPictureSize, optimalWidth, optimalHeight);
            if (pictureSize != null) {
                cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
            }

            LogUtils.d(TAG, "optimalSize.width=" + optimalWidth + " optimalSize.height=" + optimalHeight);
            // The size is stored in sharedData before the camcorder helpers run, so a helper that
            // throws still leaves the frame callbacks with the right size.
            try {
                sharedData.previewWidth = optimalWidth;
                sharedData.previewHeight = optimalHeight;

                CamcorderUtil.setFocusModeForCamera(cameraParameters);
                CamcorderUtil.setWhiteBalance(cameraParameters);
                if (videoStabilization)
                    CamcorderUtil.setVideoStabilization(cameraParameters);
                CamcorderUtil.setVideoMode(cameraParameters, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 预览帧回调
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Passes the raw NV21 frame together with the size, rotation and facing stored in
        // sharedData, since the buffer carries none of these itself.
        if (listener != null)
            listener.onPreviewFrame(data, sharedData.previewWidth, sharedData.previewHeight, sharedData.previewDegrees, sharedData.frontCamera);
    }

    /**
     * 聚焦回调
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Focus is cancelled after every result, so each autofocus or focus call is one-shot.
        if (listener != null)
            listener.onAutoFocus(success);
        if (cameraDevice != null)
            cameraDevice.cancelAutoFocus();
    }

    /**
     * Opens and configures the device off the main thread, then waits for a surface before
     * starting preview. Any exception ends the run without posting the done messages.
     */
    private class CameraThread extends Thread {
        /**
         * Volatile so that closeCamera's cancel, made on another thread, is seen between the open
         * step and the preview step.
         */
        private volatile boolean cancelled;

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            try {
                LogUtils.e(TAG, "CameraThread run needCancel:" + cancelled);
                // Checked twice, once before opening and once after the surface wait, so a close
                // during either step prevents the later step.
                if (!cancelled) {
                    cameraDevice = CameraManager2.getInstance().open(cameraId);
                    cameraParameters = cameraDevice.getParameters();
                    applyParameters(-1);
                    handler.sendEmptyMessage(MSG_OPEN_CAMERA_PRE_OPEN);
                }
                awaitPreviewLatch();
                if (!cancelled) {
                    startPreview();
                    handler.sendEmptyMessage(MSG_OPEN_CAMERA_DONE);
                    handler.sendEmptyMessage(MSG_START_PREVIEW_DONE);
                    handler.sendEmptyMessage(MSG_CHECK_DISPLAY_ROTATION);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "CameraThread exception " + e.getMessage());
                e.printStackTrace();
            } finally {
                // Always counts down, even after an exception, so releaseCameraDevice waits only
                // as long as the thread actually runs.
                countDownReleaseSync();
            }
        }
    }

    /**
     * Runs on the main looper; messages are dropped once the referenced controller is gone or its
     * listener is null.
     */
    private class CameraHandler extends MemorySafetyHandler<CameraController> {
        CameraHandler(CameraController reference, Looper mainLooper) {
            super(reference, mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CameraController camera2Helper = mOperatedEntityReference.get();
            if (camera2Helper == null || camera2Helper.listener == null)
                return;
            switch (msg.what) {
                case MSG_CAMERA_DISABLE:
                    camera2Helper.listener.onError(524544, "相机不可用");
                    break;
                case MSG_OPEN_CAMERA_PRE_OPEN:
                    camera2Helper.listener.onCameraPreOpen();
                    break;
                case MSG_OPEN_CAMERA_DONE:
                    // Reports the current flash state right after an open so the listener's flash
                    // indicator matches it; frontCamera and flashOn are read from the enclosing
                    // instance.
                    camera2Helper.listener.onCameraOpened(frontCamera);
                    if (flashOn) {
                        camera2Helper.listener.onFlashOpened();
                    } else {
                        camera2Helper.listener.onFlashClosed();
                    }
                    break;
                case MSG_OPEN_CAMERA_FAIL:
                    camera2Helper.listener.onError(524544, "相机OpenGL开启失败");
                    break;
                case MSG_START_PREVIEW_DONE:
                    camera2Helper.listener.onCameraPreviewed(frontCamera);
                    break;
                case MSG_CAMERA_CLOSED:
                    camera2Helper.listener.onCameraClosed(frontCamera);
                    break;
                case MSG_FLASH_CLOSED:
                    camera2Helper.listener.onFlashClosed();
                    break;
                case MSG_FLASH_OPENED:
                    camera2Helper.listener.onFlashOpened();
                    break;
                case MSG_SIZE_CONFIRMED:
                    camera2Helper.listener.onPreviewSizeConfirmed(sharedData.previewWidth, sharedData.previewHeight, sharedData.previewDegrees);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the latch only when none exists, and only the constructor calls this.
     */
    private void initPreviewLatch() {
        if (previewLatch == null) {
            previewLatch = new CountDownLatch(1);
        }
    }

    /**
     * Waits with no timeout; an interrupt just lets the thread go on. The latch is nulled in every
     * case, so the next wait returns at once.
     */
    private void awaitPreviewLatch() {
        try {
            if (previewLatch != null) {
                previewLatch.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            previewLatch = null;
        }
    }

    private void countDownPreviewLatch() {
        if (previewLatch != null) {
            previewLatch.countDown();
        }
    }

    /**
     * Only creates a latch when none is held; awaitReleaseSync nulls it after each wait.
     */
    private void createReleaseLatch() {
        if (releaseLatch == null) {
            releaseLatch = new CountDownLatch(1);
        }
    }

    /**
     * Waits at most 2000 ms, so a stuck camera thread cannot block the caller longer than that; on
     * timeout the release still goes ahead.
     */
    private void awaitReleaseSync() {
        try {
            LogUtils.d(TAG, "releasePreviewSyncAwait");
            if (releaseLatch != null) {
                releaseLatch.await(2000, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            LogUtils.d(TAG, "releasePreviewSyncAwait !!");
            releaseLatch = null;
        }
    }

    /**
     * Does nothing when no latch is held, for example when a release already awaited and nulled
     * it.
     */
    private void countDownReleaseSync() {
        if (releaseLatch != null) {
            releaseLatch.countDown();
            LogUtils.d(TAG, "releasePreviewSyncCountDown");
        }
    }
}
