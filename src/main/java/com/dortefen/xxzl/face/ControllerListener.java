package com.dortefen.xxzl.face;

/**
 * Hands the detector's frames to the head of the controller's chain.
 */
public class ControllerListener implements LiveDetector.Listener {

    public final FaceController controller;

    public ControllerListener(FaceController controller) {
        this.controller = controller;
    }

    @Override
    public void onFrame(LiveDetector.Frame frame) {
        // Frames that arrive before the chain is built are dropped.
        if (controller.firstHandler != null) {
            controller.firstHandler.handle(frame);
        }
    }
}
