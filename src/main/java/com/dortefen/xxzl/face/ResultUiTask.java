package com.dortefen.xxzl.face;

/**
 * On the UI thread: shows how the run ended and finishes the activity with it.
 */
public class ResultUiTask implements Runnable {

    public final FaceActivity.UiResultCallback callback;
    public final AuditResult result;

    public ResultUiTask(FaceActivity.UiResultCallback callback, AuditResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        FaceActivity activity = callback.activityRef.get();
        // The activity is only read here and may already be gone; then no tip is shown and no
        // result is dispatched.
        if (activity == null) {
            return;
        }
        // The tip is shown before the dispatch, which finishes the activity with the result.
        FaceActivity.getFaceHelper(activity).showTip(result.status.msg);
        FaceActivity.dispatchResultFrom(activity, result.status);
    }
}
