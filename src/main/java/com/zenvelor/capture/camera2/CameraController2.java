/*
 * Drives one camera through the Camera2 API behind the ICamera interface. It opens a front or back
 * lens, streams the preview into a caller-supplied SurfaceTexture, and applies focus, zoom, torch,
 * exposure and stabilization changes to the running repeating request. Opening runs on a private
 * HandlerThread: doOpenCamera picks the lens, preview size and frame rate, startPreview opens the
 * device, CameraStateListener builds the preview request once the device opens, and
 * CameraPreviewSessionListener starts the repeating request when the session is configured. A
 * one-shot latch makes that thread wait until setSurfaceTexture or closeCamera releases it.
 * mCameraState, guarded by mCameraStateLock, moves from STOPPED through OPENING, CONFIGURING and
 * STARTED and back through STOPPING, and a start requested while stopping is replayed once the
 * device closes.
 */
package com.zenvelor.capture.camera2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.zenvelor.capture.CameraSharedData;
import com.zenvelor.capture.CameraUtil;
import com.zenvelor.core.ICamera;
import com.zenvelor.core.ICameraListener;
import com.zenvelor.core.other.MemorySafetyHandler;
import com.zenvelor.core.util.LogUtils;
import com.dortefen.bangjob.permission.LogProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The focus, zoom, flash, exposure and stabilization methods all change the one shared
 * mPreviewRequestBuilder and resubmit it as the repeating request, so each change keeps the
 * settings made by earlier ones.
 */
public class CameraController2 implements ICamera {
    private static final String TAG = "CameraController2";

    /**
     * Frames per second; it is multiplied by 1000 before the search so it matches the scaled
     * ranges built in doOpenCamera.
     */
    private static final int TARGET_FRAMERATE = 24;

    private Context mContext;
    /**
     * Static, so it is shared by every instance and replaced by each constructor call.
     */
    private static CameraManager mCameraManager;
    /**
     * Camera2 API camera ID
     */
    private String mCamera2Id;
    /**
     * Runs on the main looper and turns the message codes sent from the camera and session
     * callbacks into ICameraListener calls.
     */
    private MainHandler mHandler;
    private boolean invertDeviceOrientationReadings;
    private CameraThread mCameraThread;
    /**
     * Made once in the constructor and set to null after its first await, so only the first
     * preview setup can wait on it.
     */
    private CountDownLatch mInitialSyncLock;
    private ICameraListener mCameraListener;
    private boolean mIsFlashOpen;
    /**
     * Reference size passed to CameraUtil.getOptimalPreviewSizeMars when a camera is opened;
     * updateRefWidthAndHeight changes it for the next open only.
     */
    private int mRefWidth;
    private int mRefHeight;

    /**
     * 前置摄像头
     */
    private boolean isFront;
    /**
     * Sensor orientation in degrees, read in doOpenCamera; it stays 0 until a camera has been
     * opened.
     */
    private int cameraNativeOrientation;
    private SurfaceTexture previewSurfaceTexture;

    /**
     * Frame-rate range chosen in doOpenCamera and written into every preview request by
     * configureCommonCaptureSettings.
     */
    private Range<Integer> mAeFpsRange;
    /**
     * Holds the chosen preview width, height, degrees and facing; MainHandler reads them when it
     * reports CAMERA_READY.
     */
    private CameraSharedData sharedData;

    /**
     * A lock protecting camera state.
     */
    private final Object mCameraStateLock = new Object();

    /**
     * Current state of this camera.
     */
    private Camera2Util.CameraState mCameraState =  Camera2Util.CameraState.STOPPED;

    /**
     * The opened {@link CameraDevice}.
     */
    private CameraDevice mCameraDevice;
    /**
     * The {@link CameraCaptureSession} for camera preview.
     */
    private CameraCaptureSession mPreviewSession;
    /**
     * {@link CaptureRequest.Builder} for the camera preview
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;
    /**
     * Wraps previewSurfaceTexture and is the single output target of the preview request and the
     * capture session.
     */
    private Surface mSurface;

    // Whether a tap-to-focus request is waiting for its result
    private boolean isFocusing;
    private boolean mDisplayLandscapeMode = false;
    /**
     * Maps rectangles from preview space into camera space for focus regions; rebuilt on every
     * successful doOpenCamera.
     */
    private CoordinateTransformer mTransformer;
    /**
     * Preview bounds with width and height already swapped for a sensor rotated by 90 or 270
     * degrees.
     */
    private Rect mPreviewRect;
    /**
     * Reused for every tap; calcTapAreaForCamera2 overwrites it, and the MeteringRectangle it
     * returns is built from it.
     */
    private Rect mFocusRect;
    /**
     * Whether a request to start the capture session has been made.
     */
    private volatile boolean mPendingStartRequest;

    /**
     * Only the main-looper handler, the shared data and the latch are set up here; the camera
     * thread and the device are created later by openCamera.
     */
    public CameraController2(Context context, ICameraListener listener, int refWidth, int refHeight, boolean isCamera2) {
        mContext = context;
        mCameraListener = listener;
        mRefWidth = refWidth;
        mRefHeight = refHeight;
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        sharedData = new CameraSharedData();
        mFocusRect = new Rect();
        mHandler = new MainHandler(this, Looper.getMainLooper());
        // The only place the latch is created, so a controller can block for a surface texture at
        // most once.
        initPreviewSyncLock();
    }

    /**
     * The tap centre is the focus rect's top-left moved by 100 on each axis, and a square of
     * areaSize around it is clamped inside mPreviewRect. Example: preview 1080x1440, areaSize 216,
     * focus rect at (50,50) gives centre (150,150), left and top clamp(42, 0, 864) = 42, so the
     * square is (42,42)-(258,258) before mapping to camera space.
     */
    private MeteringRectangle calcTapAreaForCamera2(int areaSize, int meteringWeight, Rect focusRect){
        final int x = focusRect.left + 100;
        final int y = focusRect.top + 100;
        final int left = clamp(x - areaSize / 2, mPreviewRect.left, mPreviewRect.right - areaSize);
        final int top = clamp(y - areaSize / 2, mPreviewRect.top, mPreviewRect.bottom - areaSize);
        RectF rectF = new RectF(
                clamp(x - areaSize / 2, mPreviewRect.left, mPreviewRect.right - areaSize)
                , clamp(y - areaSize / 2, mPreviewRect.top, mPreviewRect.bottom - areaSize)
                , left + areaSize
                , top + areaSize);
        // Needs mTransformer and mPreviewRect from a successful doOpenCamera; the result is
        // written into the shared mFocusRect.
        toFocusRect(mTransformer.toCameraSpace(rectF));

        return new MeteringRectangle(mFocusRect, meteringWeight);
    }

    /**
     * notifyAll wakes any thread waiting on the state lock so it sees the new state.
     */
    private void changeCameraStateAndNotify(Camera2Util.CameraState newState) {
        synchronized (mCameraStateLock) {
            mCameraState = newState;
            mCameraStateLock.notifyAll();
        }
    }

    /**
     * max is tested first, so when min is greater than max the result is max; for example clamp(5,
     * 10, 8) returns 8.
     */
    private int clamp(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    /**
     * Sets update to the mPreviewRequestBuilder that applies frame rate, auto-focus
     * and stabilization settings.
     */
    private void configureCommonCaptureSettings(CaptureRequest.Builder builder) {
        // mAeFpsRange comes from doOpenCamera, so this must not run before a camera has been
        // opened.
        builder.set(
                CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                mAeFpsRange);

        // Set the mPreviewRequestBuilder to use continuous auto-focus.
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

        // Enable video stabilization.
        builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);

        builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
    }

    /**
     * Runs on the camera thread from CameraStateListener.onOpened. It returns false only when no
     * request or session could be created; true also covers the path where the device is closed
     * because no texture arrived.
     */
    private boolean createPreviewObjectsAndStartPreview() {
        LogProxy.d(TAG,"createPreviewObjectsAndStartPreview");
        if (mCameraDevice == null) {
            return false;
        }

        // We need to be able to address the Surface(s) to which we are rendering.
        // The mPreviewRequestBuilder is how we create requests for fire-and-forget
        // captures.
        try {
            // The preview template gives the defaults that configureCommonCaptureSettings and the
            // later setters build on.
            mPreviewRequestBuilder =
                    mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        } catch (CameraAccessException | IllegalArgumentException | SecurityException ex) {
            LogProxy.e(TAG, "createCaptureRequest: ", ex);
            return false;
        }

        if (mPreviewRequestBuilder == null) {
            LogProxy.e(TAG, "mPreviewRequestBuilder error");
            return false;
        }

        // Block until the preview surface texture has been set
        if (previewSurfaceTexture == null) {
            // Blocks the camera thread until setSurfaceTexture or closeCamera counts the latch
            // down.
            initPreviewSyncAwait();
        }
        // The wait also ends when the camera is closed before a texture is set. The device is then
        // closed instead, and the state moves to STOPPED once it has closed.
        if (previewSurfaceTexture == null) {
            mCameraDevice.close();
            return true;
        }

        // Uses the unswapped size from the stream map, so the buffer matches the sensor-oriented
        // output size rather than mPreviewRect.
        previewSurfaceTexture.setDefaultBufferSize(sharedData.previewWidth, sharedData.previewHeight);
        mSurface = new Surface(previewSurfaceTexture);
        mPreviewRequestBuilder.addTarget(mSurface);
        configureCommonCaptureSettings(mPreviewRequestBuilder);

        List<Surface> outputSurfaces = new ArrayList<>(1);
        outputSurfaces.add(mSurface);
        try {
            // The state is checked again because a stop may have moved it out of CONFIGURING while
            // this thread was waiting; then no session is made and true is still returned.
            if (mCameraState == Camera2Util.CameraState.CONFIGURING) {
                // Session callbacks run on mHandler, so CameraPreviewSessionListener runs on the
                // main looper, not on the camera thread.
                mCameraDevice.createCaptureSession(outputSurfaces, new CameraPreviewSessionListener(
                        mPreviewRequestBuilder.build()), mHandler);
            }
        } catch (CameraAccessException | IllegalArgumentException | SecurityException ex) {
            LogProxy.e(TAG, "createCaptureSession: ", ex);
            return false;
        }
        return true;
    }

    /**
     * Setting STOPPED on failure lets a later startCaptureMaybeAsync open the camera again, since
     * it acts only from STOPPED.
     */
    private void createPreviewObjectsAndStartPreviewOrFail() {
        if (!createPreviewObjectsAndStartPreview()) {
            changeCameraStateAndNotify(Camera2Util.CameraState.STOPPED);
            LogProxy.e(TAG, "Error starting or restarting preview");
            return;
        }
    }

    /**
     * Runs on the camera thread. Each early false return leaves mCameraState unchanged, and
     * nothing is reported to the listener.
     */
    private boolean doOpenCamera() {
        synchronized (mCameraStateLock) {
            // A second open while the first is still opening or configuring is refused instead of
            // queued.
            if (mCameraState == Camera2Util.CameraState.OPENING || mCameraState == Camera2Util.CameraState.CONFIGURING) {
                LogProxy.e(TAG, "openCamera invoke while Camera is busy opening/configuring " + String.valueOf(isFront));
                return false;
            }
        }

        try {
            // The first id whose lens faces the wanted way wins; if none matches, mCamera2Id keeps
            // whatever value it had before.
            for (String cameraId : mCameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if ((isFront && (facing == CameraCharacteristics.LENS_FACING_FRONT)) ||
                        (!isFront && (facing == CameraCharacteristics.LENS_FACING_BACK))) {
                    mCamera2Id = cameraId;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();

        }

        CameraCharacteristics characteristics = getCameraCharacteristics(mCamera2Id);
        final StreamConfigurationMap streamMap = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Read from the chosen camera, not the loop's last one, because the loop may stop early or
        // run through all ids.
        cameraNativeOrientation =
                characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        invertDeviceOrientationReadings =
                characteristics.get(CameraCharacteristics.LENS_FACING) ==
                        CameraCharacteristics.LENS_FACING_FRONT;
        // previewDegrees and frontCamera are reported later through CAMERA_READY and used by
        // listeners.
        sharedData.previewDegrees = cameraNativeOrientation;
        sharedData.frontCamera = isFront;

        mHandler.sendEmptyMessage(0);

        // Preview sizes are taken from the YUV_420_888 output list of the stream map.
        Size[] sizes = streamMap.getOutputSizes(ImageFormat.YUV_420_888);
        // The context given to the constructor must be an Activity for this cast to succeed.
        Size optimalSize = CameraUtil.getOptimalPreviewSizeMars((Activity) mContext, cameraNativeOrientation, sizes, mRefWidth, mRefHeight);
        if (optimalSize != null) {
            LogProxy.d(TAG, "openCamera: matched (" + optimalSize.getWidth() + " x " + optimalSize.getHeight() + ")" + "refW*H:" + mRefWidth + "*" + mRefHeight);
            sharedData.previewWidth = optimalSize.getWidth();
            sharedData.previewHeight = optimalSize.getHeight();


            // Swap width and height when the sensor is rotated by 90 or 270 degrees
            final int previewWidth = cameraNativeOrientation == 90 || cameraNativeOrientation == 270 ?
                    sharedData.previewHeight : sharedData.previewWidth;
            final int previewHeight = cameraNativeOrientation == 90 || cameraNativeOrientation == 270 ?
                    sharedData.previewWidth : sharedData.previewHeight;

            mPreviewRect = new Rect(0, 0, previewWidth, previewHeight);
            LogProxy.d(TAG, "mPreviewRect " + mPreviewRect.toString());
            // Built from the swapped preview rect, so tap coordinates are expected in display
            // orientation.
            mTransformer = new CoordinateTransformer(characteristics, new RectF(mPreviewRect));

            List<Range<Integer>> availableFixedFpsRanges =
                    Arrays.asList(characteristics.get(
                            CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
            if (availableFixedFpsRanges.isEmpty()) {
                LogProxy.e(TAG, "No supported frameRate ranges.");
                return false;
            }
            // Available ranges can be specified in units of frames per second or
            // frames per millisecond, depending on the implementation.
            List<Camera2Util.FrameRateRange> localFpsRangesAvailable = new ArrayList<>(availableFixedFpsRanges.size());

            // Example: if the first range is [15,30], its upper bound is not above 1000, so the
            // factor is 1000 and it becomes [15000,30000]; ranges already above 1000 are kept as
            // they are. The first range alone decides the unit for all of them.
            int rangeScaleFactor =
                    (availableFixedFpsRanges.get(0).getUpper() > 1000 ? 1 : 1000);
            for (Range<Integer> fpsRange : availableFixedFpsRanges) {
                localFpsRangesAvailable.add(new Camera2Util.FrameRateRange(
                        fpsRange.getLower() * rangeScaleFactor,
                        fpsRange.getUpper() * rangeScaleFactor));
            }

            // The target is 24000, on the same scaled scale as the list.
            Camera2Util.FrameRateRange targetFpsRange =
                    Camera2Util.getClosestFrameRateRange(localFpsRangesAvailable, 1000 * TARGET_FRAMERATE);

            // Dividing by the same factor returns the range to the unit the device reported, e.g.
            // [15000,30000] back to [15,30].
            mAeFpsRange = new Range<>(
                    targetFpsRange.min / rangeScaleFactor, targetFpsRange.max / rangeScaleFactor);

            LogProxy.d(TAG, "allocate: fps set to [" + mAeFpsRange.getLower()
                    + "-" + mAeFpsRange.getUpper() + "]");
        } else {
            LogProxy.e(TAG, "No supported resolutions.");
            return false;
        }

        // Start the preview
        startCaptureMaybeAsync(false);
        return true;
    }

    /**
     * Returns null when the id is unknown or the camera cannot be accessed; the error is only
     * logged.
     */
    private CameraCharacteristics getCameraCharacteristics(final String cameraId) {
        try {
            return mCameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException | IllegalArgumentException | AssertionError ex) {
            LogProxy.e(TAG, "getCameraCharacteristics: ", ex);
            return null;
        }
    }

    /**
     * Crops the active array toward its centre; scale 1 keeps the whole array and scale equal to
     * max_scale keeps 1/max_scale of each side. Example: 4000x3000 with max 4 and scale 2 gives dw
     * 3000, left 500, top 375, so the crop is (500,375)-(3500,2625), half the width and height.
     */
    private Rect getZoomRect(Rect originalRect, float scale, float max_scale) {
        int croppedWidth = (int)(originalRect.width() / max_scale);
        int croppedHeight = (int)(originalRect.height() / max_scale);

        int dw = originalRect.width() - croppedWidth;
        int dh = originalRect.height() - croppedHeight;

        int left = (int)((dw * (scale - 1.0f)) / (max_scale - 1.0f) / 2.0f);
        int top = (int)((dh * (scale - 1.0f)) / (max_scale - 1.0f) / 2.0f);

        Rect rect = new Rect(left, top,
                originalRect.width() - left, originalRect.height() - top);
        return rect;
    }

    /**
     * Passed to CameraManager.openCamera with the camera thread's handler, so these callbacks run
     * on the camera thread.
     */
    private class CameraStateListener extends CameraDevice.StateCallback {
        @Override
        public void onOpened(CameraDevice cd) {
            LogProxy.d(TAG, "onOpened ");
            // A stop requested while opening closes the device as soon as it opens.
            if (mCameraState == Camera2Util.CameraState.STOPPING) {
                cd.close();
                return;
            }
            // The listener hears about the open before the preview request and session are built.
            mHandler.sendEmptyMessage(MainHandler.CAMERA_OPENED);
            mCameraDevice = cd;
            changeCameraStateAndNotify(Camera2Util.CameraState.CONFIGURING);
            // This may block on the latch, holding the camera thread until a texture is set or the
            // camera is closed.
            createPreviewObjectsAndStartPreviewOrFail();
        }

        @Override
        public void onDisconnected(CameraDevice cd) {
            // The state goes straight to STOPPED here, so a later start opens the device again.
            LogProxy.e(TAG, "cameraDevice was closed unexpectedly");
            cd.close();
            mCameraDevice = null;
            changeCameraStateAndNotify(Camera2Util.CameraState.STOPPED);
        }

        @Override
        public void onError(CameraDevice cd, int error) {
            // Closing the device here leads to onClosed, which sets STOPPED and replays any
            // pending start.
            LogProxy.e(TAG, "cameraDevice encountered an error");
            cd.close();
            mCameraDevice = null;
            LogProxy.e(TAG, "Camera device error " + Integer.toString(error));
        }

        @Override
        public void onClosed(CameraDevice cd) {
            // This is the only place the state reaches STOPPED after a normal stop, since
            // stopCaptureAndBlockUntilStopped leaves it at STOPPING.
            LogProxy.d(TAG, "cameraDevice closed");
            if(mPreviewSession != null){
                mPreviewSession = null;
            }

            changeCameraStateAndNotify(Camera2Util.CameraState.STOPPED);
            // A start that arrived while stopping is replayed with the current mCamera2Id, which
            // is how switchCamera reopens on the other lens.
            if (mPendingStartRequest) {
                mPendingStartRequest = false;
                startCaptureMaybeAsync(false);
            }
        }
    }

    /**
     * Runs on the main looper, because createCaptureSession gets mHandler as its handler.
     */
    private class CameraPreviewSessionListener extends CameraCaptureSession.StateCallback {
        private final CaptureRequest mPreviewRequest;

        CameraPreviewSessionListener(CaptureRequest previewRequest) {
            super();
            mPreviewRequest = previewRequest;
        }

        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
            LogProxy.d(TAG, "CameraPreviewSessionListener.onConfigured");
            // The session is kept for the focus, zoom, flash and exposure methods, which all
            // resubmit through it.
            mPreviewSession = cameraCaptureSession;
            try {
                // If a stop has already begun, no repeating request is started.
                if (mCameraState == Camera2Util.CameraState.CONFIGURING) {
                    mPreviewSession.setRepeatingRequest(
                            mPreviewRequest,
                            mCaptureCallback,
                            null);
                }
            } catch (CameraAccessException | SecurityException | IllegalStateException |
                     IllegalArgumentException ex) {
                LogProxy.e(TAG, "setRepeatingRequest: ", ex);
                return;
            }
            changeCameraStateAndNotify(Camera2Util.CameraState.STARTED);
            // CAMERA_READY is sent before CAMERA_PREVIEWED, so the listener learns the preview
            // size before it hears that frames are flowing.
            mHandler.sendEmptyMessage(MainHandler.CAMERA_READY);
            mHandler.sendEmptyMessage(MainHandler.CAMERA_PREVIEWED);
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
            LogProxy.e(TAG, "CameraPreviewSessionListener.onConfigureFailed");
            // A failed session leaves the device open; only the state is reset.
            changeCameraStateAndNotify(Camera2Util.CameraState.STOPPED);
        }

        @Override
        public void onClosed(CameraCaptureSession cameraCaptureSession) {
            LogProxy.d(TAG, "CameraPreviewSessionListener.onClosed");
            // Called directly on the main looper, not through MainHandler, so it is skipped once
            // release has cleared the listener.
            if(mCameraListener != null){
                mCameraListener.onCameraClosed(isFront);
            }
        }
    }

    /**
     * While a tap focus is pending, every completed frame is checked for a locked AF state. The
     * first locked result reports whether focus succeeded, cancels the trigger and resumes auto
     * focus, and clears the pending flag. Frames in any other state are skipped.
     */
    CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {

        // This and the other overrides apart from onCaptureCompleted only call the base class.
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            super.onCaptureProgressed(session, request, partialResult);
        }

        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            if (isFocusing) {
                Integer resultAF = result.get(CaptureResult.CONTROL_AF_STATE);
                LogProxy.d(TAG, "onCaptureCompleted afState=" + resultAF);
                if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == resultAF || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == resultAF) {
                    if(mCameraListener != null){
                        mCameraListener.onAutoFocus(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == resultAF);
                    }

                    // The cancel trigger goes out in a single capture in AUTO mode; the repeating
                    // request then runs with an IDLE trigger in continuous focus again.
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                    // AE is set back to plain ON together with the cancel, after the precapture
                    // trigger used by focus.
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);

                    if (mPreviewRequestBuilder != null) {
                        try {
                            // Sends the cancel once, with the same callback, so the frames it
                            // produces are checked again only while isFocusing is still true.
                            mPreviewSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, null);
                            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                            mPreviewSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, null);
                        } catch (CameraAccessException e) {
                        }
                    }
                    // Cleared after one locked result even if resubmitting the request failed, so
                    // later frames are no longer checked.
                    isFocusing = false;
                }
            }
            super.onCaptureCompleted(session, request, result);
        }

        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
        }

        public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
            super.onCaptureBufferLost(session, request, target, frameNumber);
        }

        public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
            super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
        }

        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            super.onCaptureSequenceAborted(session, sequenceId);
        }

        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            super.onCaptureStarted(session, request, timestamp, frameNumber);
        }
    };

    /*--------------------------- Camera Methods ---------------------------*/

    @Override
    public void autofocus() {
        // Needs a configured session and preview request, which exist only after onOpened and
        // onConfigured have run. Unlike focus, it does not set isFocusing, so no onAutoFocus
        // result is reported.
        LogProxy.d(TAG, "autofocus");
        // These triggers go out in a single capture and are then returned to idle for the
        // repeating request.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        try {
            mPreviewSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, null);
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            mPreviewSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, null);
        } catch (CameraAccessException e) {
            LogProxy.e(TAG, "autofocus setRepeatingRequest failed, " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean checkCameraPermission() {
        // Asks the package manager whether this package holds the CAMERA permission; it does not
        // request it.
        PackageManager pm = mContext.getPackageManager();
        int hasPerm = pm.checkPermission(
                Manifest.permission.CAMERA,
                mContext.getPackageName());
        if (hasPerm == PackageManager.PERMISSION_GRANTED) {
            LogUtils.d(TAG, "camera permission granted");
            return true;
        } else {
            LogUtils.d(TAG, "camera permission denied");
            return false;
        }
    }

    /**
     * Needs a camera thread, which exists only after openCamera has run. It always returns false,
     * and the stop itself happens later on the camera thread.
     */
    @Override
    public boolean closeCamera() {
        // Stop the capture on the camera thread and release any pending preview wait.
        mCameraThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                stopCaptureAndBlockUntilStopped();
            }
        });
        // Counting down after posting the stop frees a camera thread blocked in
        // createPreviewObjectsAndStartPreview, so it can reach the posted stop.
        initPreviewSyncCountDown();
        return false;
    }

    @Override
    public boolean closeFlash() {
        // Turning the torch off changes only FLASH_MODE in the repeating request; isFlashOpen then
        // reports false.
        LogUtils.d(TAG, "closeFlash");
        mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        try {
            mPreviewSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, null);
        } catch (CameraAccessException e) {
            LogProxy.e(TAG, "closeFlash setRepeatingRequest failed, " + e.getMessage());
            e.printStackTrace();
        }
        mIsFlashOpen = false;
        return true;
    }

    @Override
    public boolean focus(Rect focusRect) {
        // The focus square's side is one fifth of the preview width, e.g. 216 for a 1080 wide
        // preview.
        final int areaSize = mPreviewRect.width()/5;
        // A weight of 1000 is passed as the metering weight of the single focus region.
        MeteringRectangle focusArea = calcTapAreaForCamera2(areaSize, 1000, focusRect);
        LogProxy.d(TAG, "focus " + focusArea);
        // The flag is set before the request so the completed frames that follow are checked for
        // the focus result. The method always returns false, and the outcome comes through onAutoFocus.
        isFocusing = true;
        // This starts both the AE precapture and the AF trigger in a single capture, then returns
        // both triggers to idle for the repeating request.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{focusArea});
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        try {
            mPreviewSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, null);
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            mPreviewSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, null);
        } catch (CameraAccessException e) {
            LogProxy.e(TAG, "focus setRepeatingRequest failed, " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Camera getCamera() {
        // There is no android.hardware.Camera object behind this controller, so null is returned.
        return null;
    }

    @Override
    public int getCameraState() {
        // Only STARTED and STOPPED have codes of their own; OPENING, CONFIGURING and STOPPING all
        // give -1.
        if (mCameraState == Camera2Util.CameraState.STARTED) {
            return 263;
        } else if (mCameraState == Camera2Util.CameraState.STOPPED) {
            return 262;
        } else {

            // Transitional states
            return -1;
        }
    }

    @Override
    public int getMaxZoom() {
        // The float maximum is cut to an int, so a maximum of 4.5 is reported as 4.
        CameraCharacteristics characteristics = getCameraCharacteristics(mCamera2Id);
        float maxzoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        LogProxy.d(TAG, "getMaxZoom " + maxzoom);
        return (int)maxzoom;
    }

    @Override
    public int getPreviewDegree() {
        // Reflects the camera opened last, not the one a pending open will choose.
        return cameraNativeOrientation;
    }

    @Override
    public boolean isCameraFront() {
        return isFront;
    }

    @Override
    public boolean isCameraSupported() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    public boolean isFlashOpen() {
        return mIsFlashOpen;
    }

    @Override
    public boolean isFlashSupported() {
        // With a known camera id the answer comes from that camera; before any open it falls back
        // to the device-wide flash feature.
        if(!TextUtils.isEmpty(mCamera2Id)){
            CameraCharacteristics characteristics = getCameraCharacteristics(mCamera2Id);
            return characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        }else{
            return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        }
    }

    @Override
    public boolean isFrontCameraSupported() {
        try {
            // Returns true at the first front-facing lens; with none, or when the id list cannot
            // be read, it returns false.
            for (String cameraId : mCameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = getCameraCharacteristics(cameraId);
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT)
                    return true;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean openCamera(boolean front) {
        boolean isFront = front;
        // Stored before the open is posted, because doOpenCamera reads it later on the camera
        // thread to choose the lens.
        this.isFront = isFront;

        // The thread is created once and reused; HandlerThread.getLooper waits for the started
        // thread's looper, so createHandler can follow start directly.
        if (mCameraThread == null) {
            mCameraThread = new CameraThread("CameraCtrl2");
            mCameraThread.start();
            mCameraThread.createHandler();
        }

        // The open runs later on the camera thread, so true is returned before the camera has
        // opened or failed.
        mCameraThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                doOpenCamera();
            }
        });
        return true;
    }

    /**
     * waitStopped is not read here. Under the state lock, STOPPING records a pending start,
     * STOPPED begins opening, and any other state does nothing.
     */
    public void startCaptureMaybeAsync(boolean waitStopped) {
        LogProxy.d(TAG, "startCaptureMaybeAsync " + previewSurfaceTexture);
        synchronized (mCameraStateLock) {
            if (mCameraState == Camera2Util.CameraState.STOPPING) {
                // The capture session will be started after it's closed.
                mPendingStartRequest = true;
            } else if (mCameraState == Camera2Util.CameraState.STOPPED) {
                // The lock is held again inside changeCameraStateAndNotify, which works because
                // Java monitors are reentrant.
                changeCameraStateAndNotify(Camera2Util.CameraState.OPENING);
                startPreview();
            }
        }
    }

    /**
     * Called with the state already OPENING; the device callbacks run on the camera thread's
     * handler.
     */
    protected void startPreview(){
        LogProxy.d(TAG, "startPreview");
        // Open the camera; the result arrives in CameraStateListener.
        final CameraStateListener stateListener = new CameraStateListener();
        try {
            mCameraManager.openCamera(mCamera2Id, stateListener,
                    mCameraThread.getHandler());
        } catch (CameraAccessException | IllegalArgumentException | SecurityException ex) {
            LogProxy.e(TAG, "allocate: manager.openCamera: ", ex);
            changeCameraStateAndNotify(Camera2Util.CameraState.STOPPED);
        }
        // Sent whether or not openCamera threw, after the open request has been made.
        mHandler.sendEmptyMessage(MainHandler.CAMERA_PRE_OPEN);
    }

    /**
     * Closes the session and then the device, and marks the state STOPPING. The STOPPED state
     * arrives later from CameraStateListener.onClosed. Despite the name, this does not wait. A
     * session or device that does not exist yet is skipped, and a device still opening is closed
     * once it opens.
     */
    public void stopCaptureAndBlockUntilStopped() {
        LogProxy.d(TAG, "stopCaptureAndBlockUntilStopped");
        synchronized (mCameraStateLock) {
            // A second stop is ignored, so closeCamera can be called more than once without
            // closing twice.
            if (mCameraState == Camera2Util.CameraState.STOPPED || mCameraState == Camera2Util.CameraState.STOPPING) {
                LogProxy.w(TAG, "Camera is already stopped.");
                return;
            }
            // A camera still opening or configuring may have no session or device yet.
            if (mPreviewSession != null) {
                mPreviewSession.close();
                mPreviewSession = null;
            }
            if (mCameraDevice != null) {
                mCameraDevice.close();
            }
            changeCameraStateAndNotify(Camera2Util.CameraState.STOPPING);
        }
    }

    /**
     * closeCamera posts the stop before openCamera posts the new open, so both run in that order
     * on the camera thread. The open finds STOPPING, selects the other lens and records a pending
     * start, which onClosed then replays.
     */
    @Override
    public boolean switchCamera() {
        LogUtils.d(TAG, "switchCam");
        closeCamera();
        openCamera(!isFront);
        return false;
    }

    @Override
    public boolean takePhoto() {
        // No still capture is done; false is always returned.
        return false;
    }

    @Override
    public boolean zoom(int zoom) {
        LogProxy.d(TAG, "zoom " + zoom);
        // Needs a camera id from a previous open and a configured session.
        CameraCharacteristics characteristics = getCameraCharacteristics(mCamera2Id);

        float maxzoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Rect m = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The int zoom is used directly as the scale, so 1 shows the full sensor and the maximum
        // digital zoom shows the smallest crop.
        Rect zoomRect = getZoomRect(m, zoom, maxzoom);

        mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
        try {
            mPreviewSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, null);
        } catch (CameraAccessException e) {
            LogProxy.e(TAG, "zoom setRepeatingRequest failed, " + e.getMessage());
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void updateRefWidthAndHeight(int refWidth, int refHeight) {
        // Only stored; the new size is used the next time doOpenCamera chooses a preview size.
        this.mRefWidth = refWidth;
        this.mRefHeight = refHeight;
    }


    @Override
    public void setSurfaceHolder(SurfaceHolder preview) {
        // Not used; the preview is rendered through setSurfaceTexture.
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surface) {
        LogProxy.d(TAG, "setSurfaceTexture");
        // Storing the texture before counting down lets the woken camera thread see it when it
        // checks again.
        previewSurfaceTexture = surface;
        initPreviewSyncCountDown();
    }

    @Override
    public void setDisplayLandscapeMode(boolean toLandscape) {
        LogUtils.d(TAG, "setDisplayLandscapeMode " + toLandscape);
        // Only stored here; no other code in this class reads it.
        mDisplayLandscapeMode = toLandscape;
    }

    @Override
    public void setExposureCompensation(float adjust) {
        // adjust is scaled by max when positive and by -min when negative. Example: range [-12,12]
        // and adjust 0.5 give 6, adjust -0.5 gives -6, and the int cast turns 0.3 into 3.6 and
        // then 3.
        CameraCharacteristics characteristics = getCameraCharacteristics(mCamera2Id);
        Range<Integer> ev_range = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        int min = ev_range.getLower();
        int max = ev_range.getUpper();
        // A range of [0,0] means the camera has no exposure compensation, so nothing is sent.
        if (min == 0 && max == 0) {
            return;
        }
        float f = adjust >= 0 ? max : min * -1;
        float value = f * adjust;

        LogProxy.d(TAG, "setExposureCompensation [" + min + "," + max + "] adjust:" + adjust + " exposure:" + value);
        if(mPreviewRequestBuilder != null){
            try {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,(int)value);
                mPreviewSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, null);
            } catch (CameraAccessException e) {
                LogProxy.e(TAG, "setec setRepeatingRequest failed, " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean openFlash() {
        // Torch mode keeps the flash lit on every frame of the repeating request until closeFlash
        // turns it off.
        LogUtils.d(TAG, "openFlash");
        mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        try {
            mPreviewSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, null);
        } catch (CameraAccessException e) {
            LogProxy.e(TAG, "openFlash setRepeatingRequest failed, " + e.getMessage());
            e.printStackTrace();
        }
        mIsFlashOpen = true;
        return true;
    }

    /**
     * Cancelling the thread only sets a flag, so the camera is closed and the looper is quit here
     * after pending work. Clearing the listener stops all further callbacks.
     */
    @Override
    public void release() {
        // The handler is released first, so messages that arrive afterwards are no longer turned
        // into listener calls.
        LogProxy.d(TAG, "release");
        if (mHandler != null) {
            mHandler.release();
            mHandler = null;
        }

        // A null thread means openCamera never ran, so there is no device to close.
        if (mCameraThread != null) {
            // The stop is posted before quitSafely, so it runs before the looper ends.
            closeCamera();
            mCameraThread.cancel();
            mCameraThread.quitSafely();
            mCameraThread = null;
        }

        // With the listener cleared, the direct callbacks in the session and capture listeners
        // call nothing more.
        mCameraListener = null;
        mContext = null;
    }

    @Override
    public void setVideoStabilizationEnable(boolean enable) {
        LogUtils.d(TAG, "setVideoStabilizationEnable " + enable);
        // Unlike the setting made in configureCommonCaptureSettings, this can turn stabilization
        // off; it changes the repeating request only.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                enable ? CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON : CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
        try {
            mPreviewSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mCaptureCallback, null);
        } catch (CameraAccessException e) {
            LogProxy.e(TAG, "setvideostable setRepeatingRequest failed, " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Carries the camera work: doOpenCamera, device callbacks and stops all run on its looper, one
     * after another.
     */
    private class CameraThread extends HandlerThread{
        private Handler mCamHandler;
        private volatile boolean needCancel;

        public CameraThread(String name) {
            super(name);
        }

        void cancel() {
            needCancel = true;
        }

        /**
         * Must be called after start; before that getHandler returns null.
         */
        public void createHandler(){
            mCamHandler = new Handler(getLooper());
        }

        public Handler getHandler(){
            return mCamHandler;
        }

        @Override
        public void run() {
            LogProxy.d(TAG, "CameraThread run");
            super.run();
        }
    }

    /**
     * Turns the codes sent with sendEmptyMessage into ICameraListener calls on the main looper.
     */
    private class MainHandler extends MemorySafetyHandler<CameraController2> {
        static final int CAMERA_PREVIEWED = 1;
        static final int CAMERA_OPENED = 2;
        static final int CAMERA_READY = 9;
        static final int CAMERA_ERROR_CLOSED = 4;
        static final int CAMERA_CLOSED = 5;
        static final int CAMERA_FLASH_OPENED = 7;
        static final int CAMERA_FLASH_CLOSED = 6;
        static final int CAMERA_ERROR_OPENGL = 3;
        static final int CAMERA_PRE_OPEN = 10;

        MainHandler(CameraController2 reference, Looper looper) {
            super(reference, looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The controller can be gone by the time a message is handled; then the message is
            // dropped.
            CameraController2 reference = mOperatedEntityReference.get();
            if(reference == null)
                return;

            // Once release has cleared the listener, every message is ignored.
            if (reference.mCameraListener != null) {
                switch (msg.what) {
                    case CAMERA_PREVIEWED:
                        // isFront is read when the message is handled, not when it was sent, so a
                        // switch in between reports the new facing.
                        reference.mCameraListener.onCameraPreviewed(isFront);
                        break;
                    case CAMERA_ERROR_OPENGL:
                        // Both error cases report the same code and differ only in their message.
                        reference.mCameraListener.onError(524544, "相机OpenGL开启失败");
                        break;
                    case CAMERA_ERROR_CLOSED:
                        reference.mCameraListener.onError(524544, "相机不可用");
                        break;
                    case CAMERA_CLOSED:
                        reference.mCameraListener.onCameraClosed(isFront);
                        break;
                    case CAMERA_FLASH_OPENED:
                        reference.mCameraListener.onFlashOpened();
                        break;
                    case CAMERA_FLASH_CLOSED:
                        reference.mCameraListener.onFlashClosed();
                        break;
                    case CAMERA_OPENED:
                        reference.mCameraListener.onCameraOpened(isFront);
                        break;
                    case CAMERA_READY:
                        // The size and degrees come from the shared data written by the last
                        // doOpenCamera.
                        reference.mCameraListener.onPreviewSizeConfirmed(sharedData.previewWidth,sharedData.previewHeight,sharedData.previewDegrees);
                        break;
                    case CAMERA_PRE_OPEN:
                        reference.mCameraListener.onCameraPreOpen();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Rounds each edge to the nearest integer and writes it into the shared mFocusRect in place.
     */
    private void toFocusRect(RectF rectF){
        mFocusRect.left = Math.round(rectF.left);
        mFocusRect.top = Math.round(rectF.top);
        mFocusRect.right = Math.round(rectF.right);
        mFocusRect.bottom = Math.round(rectF.bottom);
    }

    /**
     * Creates the latch only when there is none; it is called from the constructor alone.
     */
    private void initPreviewSyncLock() {
        if (mInitialSyncLock == null) {
            LogProxy.d(TAG, "initPreviewSyncLock");
            mInitialSyncLock = new CountDownLatch(1);
        }
    }

    /**
     * After the first await has cleared the latch, this does nothing.
     */
    private void initPreviewSyncCountDown() {
        if (mInitialSyncLock != null) {
            LogProxy.d(TAG, "initPreviewSyncCountDown");
            mInitialSyncLock.countDown();
        }
    }

    /**
     * Waits with no timeout, so only setSurfaceTexture or closeCamera can end the wait before an
     * interrupt.
     */
    private void initPreviewSyncAwait() {
        try {
            if (mInitialSyncLock != null) {
                LogProxy.d(TAG, "initPreviewSyncAwait");
                mInitialSyncLock.await();
            }
        } catch (InterruptedException e) {
            LogProxy.d(TAG, "initPreviewSyncAwait exp " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The latch is dropped even after an interrupt, so later setups never block and later
            // count-downs do nothing.
            mInitialSyncLock = null;
        }
    }
}
