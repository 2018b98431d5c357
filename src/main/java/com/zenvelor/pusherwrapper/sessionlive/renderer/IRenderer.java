package com.zenvelor.pusherwrapper.sessionlive.renderer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.zenvelor.core.ICameraListener;

import org.json.JSONObject;

/**
 * Description: 推流的渲染器：接收摄像头画面，绘制到各个窗口，并把每帧纹理交给推流角色
 */
public interface IRenderer {
    void init();

    void release();

    /** 摄像头预览的目标纹理 */
    SurfaceTexture getSurfaceTexture();

    ICameraListener getCameraListener();

    /**
     * VideoRenderer ignores both z-order values. A surface already added is not added a second
     * time.
     */
    void addSurface(int zOrderMediaOverlay, int zOrderOnTop, Surface surface);

    void addSurface(int zOrderMediaOverlay, int zOrderOnTop, SurfaceTexture surface);

    /**
     * Removing a surface that was never added changes nothing in VideoRenderer.
     */
    void removeSurface(Surface surface);

    void removeSurface(SurfaceTexture surface);

    void setMirror(boolean mirror);

    boolean parse(JSONObject jsonObject, String dir) throws Exception;

    /** 每帧渲染后的纹理交给该监听（推流编码） */
    void setOnTextureAvailableListener(OnTextureAvailableListener listener);
}
