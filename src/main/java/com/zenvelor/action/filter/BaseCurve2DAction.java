package com.zenvelor.action.filter;

import android.opengl.GLES20;

import com.zenvelor.core.struct.RenderContext;

import org.json.JSONObject;

/**
 * A colour filter with a tone curve image and a 4x4 colour matrix ("uColorMatrix") that the
 * subclass sets in onInitMatrix.
 */
public abstract class BaseCurve2DAction extends BaseBlendFilterAction {
    /**
     * Identity until onInitMatrix sets it. It is sent with transpose false, as OpenGL ES 2.0
     * requires, so it is read in column-major order.
     */
    protected float[] mColorMatrix = new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f};
    private int glHColorMatrix = -1;

    public BaseCurve2DAction(JSONObject config) throws Exception {
        super(config);
        // Runs inside this constructor, before the subclass's field initialisers, so it must not
        // rely on fields those set.
        onInitMatrix();
    }

    /** Sets mColorMatrix. */
    protected abstract void onInitMatrix();

    @Override
    protected void onInitAdditionHandler() {
        super.onInitAdditionHandler();
        glHColorMatrix = GLES20.glGetUniformLocation(mProgram, "uColorMatrix");
    }

    @Override
    protected void beforeDrawArrays(RenderContext renderContext) {
        super.beforeDrawArrays(renderContext);
        GLES20.glUniformMatrix4fv(glHColorMatrix, 1, false, mColorMatrix, 0);
    }
}
