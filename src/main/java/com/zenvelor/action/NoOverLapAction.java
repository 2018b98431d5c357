/*
 * Provides the shared base for single-texture shader actions. It holds the uniform handles for
 * time, duration and an extra integer, and lets an editor change extra, length and start point
 * through updateFeature. saveUpdateToConfig writes only the length back into the action JSON.
 * Subclasses supply the shader program and the drawing code. onAdded looks up uniform locations in
 * mProgram as it stands after super.onAdded, so the handles are valid only if the program is built
 * by then.
 */
package com.zenvelor.action;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.zenvelor.action.texture.ShaderProgram;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不重叠动画Action。
 *
 */
public class NoOverLapAction extends OpenGLAction implements IEditableFeatureAction {
    // Uniform
    protected static final String KEY_UNIFORM_TIME = "uTime";
    /**
     * These names must match the uniform names declared in the fragment shader.
     */
    protected static final String KEY_UNIFORM_DURATION = "uDuration";
    protected static final String KEY_UNIFORM_EXTRA = "uExtra";

    public static final String NAME = "NoOverLapAction";
    // 操作Json字段
    public static final String FEATURE_KEY_DURATION = "length";
    /**
     * This key and the next two are the only ones updateFeature acts on.
     */
    public static final String FEATURE_KEY_EXTRA = "extra";
    public static final String FEATURE_KEY_START_POINT = "start_point";
    /**
     * Zero means not yet recorded. Subclasses fill it on their first render.
     */
    protected long mStartTimestamp;
    /**
     * Set from the start_point feature value.
     */
    protected long mStartPoint; // 转换起始点
    // 固有Shader资源
    protected ShaderProgram mShaderProgram = new ShaderProgram();
    // Uniform
    protected int glHTime;
    protected int glHDuration;
    protected int glHExtra;


    public NoOverLapAction(JSONObject json) throws Exception {
        super(json);
    }

    @Override
    protected void initShaderProgram() {

    }

    @Override
    public void updateFeature(String key, String value) {
        // An empty key or value is ignored without any change.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        switch (key) {
            case FEATURE_KEY_EXTRA:
                // A non-numeric value throws NumberFormatException. An unknown key falls through
                // with no effect.
                extra = Integer.parseInt(value);
                break;
            case FEATURE_KEY_DURATION:
                length = Float.parseFloat(value);
                break;
            case FEATURE_KEY_START_POINT:
                mStartPoint = Long.parseLong(value);
                break;
        }
    }

    @Override
    public boolean saveUpdateToConfig() throws JSONException {
        // Returns false when there is no JSON to write into. Extra and start point changes stay in
        // memory only.
        if (inputJson != null) {
            // 写入Action所在JSON中，这里只写入时长字段。
            inputJson.put(FEATURE_KEY_DURATION, length);
            return true;
        }
        return false;
    }

    @Override
    public void onAdded(RenderContext sc) {
        super.onAdded(sc);
        // Uniform
        glHTime = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_TIME);
        glHDuration = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_DURATION);
        glHExtra = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_EXTRA);
        // Reset here so the next render records a fresh start time.
        mStartTimestamp = 0;
        LogUtils.d(NAME, "length = " + length + "; startPoint = " + startPoint + "; mExtra = " + extra);
    }

    @Override
    public void onRender(RenderContext sc) {

    }

}
