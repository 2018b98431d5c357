/*
 * Frees the renderer's GL resources and nulls it, so later renderFrame calls return the frame
 * without drawing.
 */
package com.dortefen.wrtc.render;

final class ReleaseRendererTask implements Runnable {
    ReleaseRendererTask(TextureMirror mirror) {
        this.mirror = mirror;
    }

    final TextureMirror mirror;

    @Override
    public final void run() {
        if (this.mirror.renderer != null) {
            this.mirror.renderer.release();
            this.mirror.renderer = null;
        }
    }
}
