package org.wrtc;

/**
 * Stand-in for org.wrtc's SurfaceTextureHelper (a WebRTC build that no registry serves): the
 * camera's texture holder, with no GL work here. Called members only.
 */
public class SurfaceTextureHelper {
    private final EglBase eglBase = EglBase.create();

    public EglBase.Context getSharedContext() {
        return eglBase.getEglBaseContext();
    }

    /** The camera may reuse its texture. */
    public void returnTextureFrame() {
    }
}
