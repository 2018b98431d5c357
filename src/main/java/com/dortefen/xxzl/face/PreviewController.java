package com.dortefen.xxzl.face;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dortefen.bangjob.permission.LogProxy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the front camera in the surface and hands its frames, one at a time, to the flow's
 * detector on the flow's thread.
 */
@SuppressWarnings("deprecation")
public class PreviewController implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * This is both the preview size asked of the camera and the frame size detect assumes. A
     * camera that rejects it fails in open and ends the flow with CAMERA_ERROR.
     */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;

    public final SurfaceView surfaceView;
    private FaceController controller;
    private Camera camera;
    private boolean surfaceReady;
    /**
     * True while a frame is posted and not yet read, so at most one frame waits on the flow's
     * thread.
     */
    private final AtomicBoolean busy = new AtomicBoolean(false);

    public PreviewController(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
    }

    public void start(FaceController controller) {
        this.controller = controller;
        controller.preview = this;
        // The camera opens only once both the controller and the surface are there; whichever
        // comes second calls open.
        if (surfaceReady) {
            open();
        }
    }

    private void open() {
        if (camera != null || controller == null) {
            return;
        }
        try {
            int front = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The last front camera found is used, or camera 0 when there is none.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    front = i;
                }
            }
            camera = Camera.open(front);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(WIDTH, HEIGHT);
            camera.setParameters(parameters);
            // This turns only the display upright; the frames stay sideways, and detect rotates
            // them.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            LogProxy.e("Face", "camera: " + e.getMessage());
            // Releases a camera opened before the failure, before the flow is told.
            stop();
            controller.callback.dispatch(FaceStatus.CAMERA_ERROR);
        }
    }

    public void stop() {
        if (camera != null) {
            // The callback is cleared first so no frame arrives during teardown.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // controller is read once so the posted task uses the same one that was checked.
        final FaceController ctl = controller;
        // frames that come while the last one is still being read are dropped
        if (ctl == null || ctl.detector == null || !busy.compareAndSet(false, true)) {
            return;
        }
        ctl.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ctl.detector.detect(data, WIDTH, HEIGHT);
                } finally {
                    // Cleared in finally so a detect that throws does not block every later frame.
                    busy.set(false);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        open();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera cannot outlive its surface; it reopens when a new surface is created.
        stop();
    }
}
