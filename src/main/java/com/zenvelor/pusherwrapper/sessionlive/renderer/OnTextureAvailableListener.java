package com.zenvelor.pusherwrapper.sessionlive.renderer;

/**
 * Description: 渲染出的一帧纹理可用时的回调（在 GL 线程上）
 */
public interface OnTextureAvailableListener {
    /**
     * Runs on the GL thread for each frame, so GL calls here use that thread's current context.
     */
    void onTextureAvailable(int fbo, int texture, int width, int height);
}
