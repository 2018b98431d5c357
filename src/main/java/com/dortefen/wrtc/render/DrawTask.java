/*
 * Runnable that calls setup on the given TextureMirror's renderer when it runs.
 */
package com.dortefen.wrtc.render;

final class DrawTask implements Runnable {
    DrawTask(TextureMirror mirror) {
        this.mirror = mirror;
    }

    final TextureMirror mirror;

    @Override
    public final void run() {
        this.mirror.renderer.setup();
    }
}
