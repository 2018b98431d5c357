package com.zenvelor.capture;

import com.zenvelor.core.struct.TextureBundle;

import org.json.JSONObject;

/**
 * Receives each rendered frame (its frame buffer and texture), the effect configuration once it
 * is loaded, and renderer errors.
 */
public interface IRendererListener {
    /**
     * The fbo can be 0 when no frame buffer is involved, as PictureCapture passes it.
     */
    void onRendering(int fbo, TextureBundle bundle);

    void onJsonLoaded(JSONObject json);

    void onError(int errorCode, String errorMessage);
}
