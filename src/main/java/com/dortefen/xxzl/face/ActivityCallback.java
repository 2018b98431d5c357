package com.dortefen.xxzl.face;

/**
 * Ends the activity's flow with a status.
 */
public class ActivityCallback implements FaceController.Callback {

    public final FaceActivity activity;

    public ActivityCallback(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(FaceStatus status) {
        // This ends the flow the same way the back button does, but with the flow's own status.
        FaceActivity.dispatchResultFrom(activity, status);
    }
}
