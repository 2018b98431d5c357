/*
 * Releases the mirror's EglBase and clears the reference, so a second run finds null and does
 * nothing.
 */
package com.dortefen.wrtc.render;

final class ReleaseEglTask implements Runnable {

    //限制外部访问
    ReleaseEglTask(TextureMirror mirror) {
        this.mirror = mirror;
    }

    final TextureMirror mirror;

    @Override
    public final void run() {
        if (this.mirror.eglBase != null) {
            this.mirror.eglBase.release();
            this.mirror.eglBase = null;
        }
    }
}
