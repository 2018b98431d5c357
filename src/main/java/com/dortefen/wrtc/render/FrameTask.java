/*
 * Runnable holding one captured texture frame's size, texture id, orientation and timestamp; run
 * forwards them to TextureMirror.renderFrame on the thread that runs it.
 */
package com.dortefen.wrtc.render;

final class FrameTask implements Runnable {
    final TextureMirror mirror;
    final int width;
    final int height;
    final int texture;
    final float[] mMatix;
    final int orientation;
    final long timestamp;

    FrameTask(TextureMirror mirror, int width, int height, int texture, float[] mMatrix, int orientation, long timestamp) {
        this.mirror = mirror;
        this.width = width;
        this.height = height;
        this.texture = texture;
        this.mMatix = mMatrix;
        this.orientation = orientation;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.mirror.renderFrame(width, height, texture, orientation, timestamp);
    }
}
