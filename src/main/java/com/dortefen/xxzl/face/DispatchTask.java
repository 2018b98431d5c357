package com.dortefen.xxzl.face;

/**
 * Posted to the flow's thread: finishes the activity with the status, on the UI thread.
 */
public class DispatchTask implements Runnable {

    public final FaceActivity activity;
    public final FaceStatus status;

    public DispatchTask(FaceActivity activity, FaceStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        // The flow's thread must not finish the activity, so the finish is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FaceActivity.finishWithResultFrom(activity, status);
            }
        });
    }
}
