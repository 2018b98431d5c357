package com.dortefen.xxzl.face;

/**
 * Lets only frames with a face inside the outline go on: near the middle, and near enough.
 */
public class DetectHandler extends FaceResultHandler {

    public static class Factory implements HandlerFactory {
        @Override
        public FaceResultHandler create(FaceActivity activity) {
            return new DetectHandler(FaceActivity.getFaceHelper(activity));
        }
    }

    public final FaceHelper helper;

    public DetectHandler(FaceHelper helper) {
        super(true);
        this.helper = helper;
    }

    @Override
    public void onResult(Object o) {
        if (o instanceof LiveDetector.Frame) {
            LiveDetector.Frame frame = (LiveDetector.Frame) o;
            if (frame.faces == 0) {
                helper.showTip("请将脸移入框内");
                return;
            }
            // The middle must lie less than a quarter of the size from the centre. For example, at
            // width 480 x must be between 120 and 360.
            boolean centred = Math.abs(frame.mid.x - frame.width / 2f) < frame.width / 4f
                    && Math.abs(frame.mid.y - frame.height / 2f) < frame.height / 4f;
            if (!centred) {
                helper.showTip("请将脸移到框中间");
                return;
            }
            // Eyes closer than an eighth of the width, e.g. 60 px at width 480, mean the face is
            // too far away.
            if (frame.eyesDistance < frame.width / 8f) {
                helper.showTip("请靠近一些");
                return;
            }
        }
        forward(o);
    }
}
