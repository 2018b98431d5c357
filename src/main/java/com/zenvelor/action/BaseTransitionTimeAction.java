/*
 * Renders a timed transition between two input textures as one quad. onAdded looks up the time,
 * duration, ratio and extra uniforms and zeroes mStartTimestamp. The first onRender after that
 * captures the render clock, so the time uniform counts from the first drawn frame. updateFeature
 * changes length, start point or extra at runtime, and saveUpdateToConfig writes length back into
 * inputJson. CubeAction swaps in its own shaders and draws through this onRender.
 */
package com.zenvelor.action;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseTransitionTimeAction extends BaseTwoInputAction implements IEditableFeatureAction {

    //shader uniform
    protected int glHRatio;
    protected int glHDuration;
    protected int glHTime;
    protected int glHExtra;

    protected static final String KEY_UNIFORM_TIME        = "uTime";
    protected static final String KEY_UNIFORM_DURATION    = "uDuration";
    protected static final String KEY_UNIFORM_RATIO       = "uRatio";
    protected static final String KEY_UNIFORM_EXTRA       = "uExtra";

    public final static String FEATURE_KEY_DURATION  = "length";
    public final static String FEATURE_KEY_EXTRA     = "extra";
    public final static String FEATURE_KEY_START_POINT     = "start_point";

    /**
     * Zero means not started yet; onRender replaces it with the render clock of the first frame it
     * draws.
     */
    protected long mStartTimestamp;
    protected long mStartPoint;

    public BaseTransitionTimeAction(JSONObject json) throws Exception {
        super(json);
    }

    @Override
    public void onAdded(RenderContext context) {
        super.onAdded(context);
        glHTime = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_TIME);
        glHDuration = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_DURATION);
        glHRatio = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_RATIO);
        glHExtra = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_EXTRA);
        // Resetting here restarts the transition timing each time the action is added again.
        mStartTimestamp = 0;
        parseActionExtra();
        LogUtils.d(NAME,"length = "+length+"; startPoint="+startPoint+"; mExtra = " + extra);
    }

    @Override
    public void onRemoved(RenderContext context) {
        super.onRemoved(context);
    }

    @Override
    public void updateFeature(String key, String value) {
        // An empty key or value is ignored, and so is any key not listed below. A non-numeric
        // value throws from the parse call and leaves the field unchanged.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        switch (key) {
            case FEATURE_KEY_DURATION:
                length = Float.parseFloat(value);
                break;
            case FEATURE_KEY_START_POINT:
                mStartPoint = Long.parseLong(value);
                break;

            case FEATURE_KEY_EXTRA:
                extra = Integer.parseInt(value);
                break;

        }
    }


    @Override
    public boolean saveUpdateToConfig() throws JSONException {
        if (inputJson != null) {
            inputJson.put(FEATURE_KEY_DURATION, length);
            return true;
        }
        return false;
    }

    @Override
    public void onRender(RenderContext context) {
        //视口与清屏
        GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
        GLES20.glClearColor(0.f, 0.f, 0.f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        //程序
        GLES20.glUseProgram(mProgram);

        if (mStartTimestamp == 0){
            mStartTimestamp = context.getRenderAbsoluteDur();
        }

        //textures
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);
        GLES20.glUniform1i(glHTexture, 0);

        // Unit 0 holds this action's own texture and unit 1 holds the texture named by the second
        // entry in inputs, so drawing needs at least two inputs.
        TextureInput ti = mTextureInputs.get(1);
        TextureBundle nextTexture = context.getTexture(ti.mType, ti.mId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, nextTexture.textureId);
        GLES20.glUniform1i(glHTexture1, 1);

        GLES20.glEnableVertexAttribArray(glHPosition);

        // Elapsed render time since the first frame, widened from long to float; for example, a
        // clock of 1500 with a start of 1000 gives 500.
        GLES20.glUniform1f(glHTime , context.getRenderAbsoluteDur() - mStartTimestamp);
        GLES20.glUniform1f(glHDuration , (float)length);
        // Width over height, for example 1280x720 gives about 1.78. A zero height falls back to
        // 9/16 = 0.5625 instead of producing an infinite or NaN ratio.
        GLES20.glUniform1f(glHRatio ,
                mTextureBundle.height == 0? 9f/16 :((float)mTextureBundle.width/mTextureBundle.height));
        GLES20.glUniform1i(glHExtra , extra);

        //model矩阵
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        //设置坐标
        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glEnableVertexAttribArray(glHTexCoord);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);
        GLES20.glEnableVertexAttribArray(glHTexCoord1);
        // Both inputs are sampled with the same coordinate buffer, bCoord.
        GLES20.glVertexAttribPointer(glHTexCoord1, 2, GLES20.GL_FLOAT, false, 0, bCoord);

        //绘画
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attribute arrays and the texture binding are reset so that later draws do not inherit
        // them.
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);
        GLES20.glDisableVertexAttribArray(glHTexCoord1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
