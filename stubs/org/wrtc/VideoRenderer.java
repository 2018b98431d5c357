package org.wrtc;

/**
 * Stand-in for org.wrtc's VideoRenderer (a WebRTC build that no registry serves): the sink that
 * decoded frames are handed to. Called members only.
 */
public class VideoRenderer {
    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /** One decoded frame. */
    public static class I420Frame {
        public final int width;
        public final int height;

        public I420Frame(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void renderFrameDone(I420Frame frame) {
    }
}
