package com.zenvelor.action.filter;

import android.opengl.GLES20;

import com.zenvelor.action.OpenGLAction;
import com.zenvelor.core.struct.RenderContext;

import org.json.JSONObject;

/**
 * A colour filter that blends the picture with a filter image (a lookup or overlay texture) in its
 * fragment shader: the image is bound as the second texture, "uTexture2".
 */
public abstract class BaseBlendFilterAction extends OpenGLAction {
    /**
     * A value of 0 or less means not loaded. onAdded loads it only then, and onRemoved deletes it
     * and resets it to -1, so the next onAdded loads it again.
     */
    protected int mFilterTexture = -1;
    private int glHFilterTexture = -1;

    public BaseBlendFilterAction(JSONObject config) throws Exception {
        super(config);
    }

    /** Loads mFilterTexture. */
    protected abstract void onLoadFilterTexture();

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        if (mFilterTexture <= 0) {
            onLoadFilterTexture();
        }
        onInitAdditionHandler();
    }

    @Override
    protected void onInitAdditionHandler() {
        glHFilterTexture = GLES20.glGetUniformLocation(mProgram, "uTexture2");
    }

    @Override
    protected void beforeDrawArrays(RenderContext renderContext) {
        // The filter image goes on unit 1, then unit 0 is made active again so later binds go to
        // the picture's unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterTexture);
        GLES20.glUniform1i(glHFilterTexture, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void onRemoved(RenderContext renderContext) {
        super.onRemoved(renderContext);
        if (mFilterTexture > 0) {
            GLES20.glDeleteTextures(1, new int[]{mFilterTexture}, 0);
            mFilterTexture = -1;
        }
    }
}
