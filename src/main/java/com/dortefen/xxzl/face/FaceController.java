package com.dortefen.xxzl.face;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs one face flow on its own thread: frames go from the preview through the detector into the
 * handler chain, in order with the results posted to it.
 */
public class FaceController {

    public interface Callback {
        void dispatch(FaceStatus status);
    }

    public Callback callback;
    public FaceResultHandler firstHandler;
    public LiveDetector detector;
    public PreviewController preview;

    private final HandlerThread thread = new HandlerThread("xxzl-face");
    private final Handler handler;

    public FaceController() {
        // The thread must be started before its looper can back the handler.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /**
     * Points the detector's frames at the listener; null ends the flow: the camera is released and
     * the thread stops after the work already posted.
     */
    public void setListener(LiveDetector.Listener listener) {
        if (detector != null) {
            // The detector reads the listener once per frame, so a frame in progress may still
            // reach the old one.
            detector.listener = listener;
        }
        if (listener == null) {
            if (preview != null) {
                preview.stop();
            }
            // quitSafely lets work already posted, such as a pending detect or dispatch, run
            // before the thread ends.
            thread.quitSafely();
        }
    }
}
