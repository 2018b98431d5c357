package com.dortefen.xxzl.face;

/**
 * The chain's last link: every result, success or error, goes to the activity.
 */
public class ErrorHandlerFactory implements FaceResultHandler.HandlerFactory {

    public final FaceActivity activity;

    public ErrorHandlerFactory(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public FaceResultHandler create(FaceActivity faceActivity) {
        // This uses the activity given at construction, not the one passed in.
        return new FaceActivity.UiResultCallback(activity);
    }
}
