package com.dortefen.xxzl.face;

/**
 * Lets only frames that are bright enough to see a face go on.
 */
public class CameraHandler extends FaceResultHandler {

    /**
     * This is the mean of the luma bytes on the 0-255 scale. A darker frame stops here and the
     * user is asked for more light.
     */
    public static final int MIN_BRIGHTNESS = 40;

    public static class Factory implements HandlerFactory {
        @Override
        public FaceResultHandler create(FaceActivity activity) {
            return new CameraHandler(FaceActivity.getFaceHelper(activity));
        }
    }

    public final FaceHelper helper;

    public CameraHandler(FaceHelper helper) {
        super(true);
        this.helper = helper;
    }

    @Override
    public void onResult(Object o) {
        if (o instanceof LiveDetector.Frame && ((LiveDetector.Frame) o).brightness < MIN_BRIGHTNESS) {
            helper.showTip("光线太暗，请到明亮处");
            return;
        }
        forward(o);
    }
}
