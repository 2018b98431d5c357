/*
 * Creates the EglBase for the thread running this task from the mirror's shared context, gives it
 * a square pbuffer surface sized to the larger dimension, and makes it current.
 */
package com.dortefen.wrtc.render;

import org.wrtc.EglBase;

final class InitEglTask implements Runnable {
    InitEglTask(TextureMirror mirror) {
        this.mirror = mirror;
    }

    final TextureMirror mirror;

    @Override
    public final void run() {
        this.mirror.eglBase = EglBase.create(this.mirror.sharedContext, EglBase.CONFIG_PLAIN);
        int tmpWidth = Math.max(this.mirror.width, this.mirror.height);
        this.mirror.eglBase.createPbufferSurface(tmpWidth, tmpWidth);
        this.mirror.eglBase.makeCurrent();
    }
}
