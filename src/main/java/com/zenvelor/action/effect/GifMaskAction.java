/*
 * Draws the input texture and then composites an animated GIF frame over it in the same pass, with
 * alpha blending enabled around both draws. The GifSprite is configured from the same JSON, reset
 * when the action is added and released when it is removed. Texture coordinates for the GIF draw
 * live in a VBO uploaded once through ShaderHandles. The GIF player draws with those handles at
 * the frame's timestamp.
 */
package com.zenvelor.action.effect;

import android.opengl.GLES20;

import com.zenvelor.action.sprite.GifSprite;
import com.zenvelor.action.sprite.ShaderHandles;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;

import org.json.JSONObject;

public class GifMaskAction extends LayoutAction {
    public static final String NAME = "GifMaskAction";
    private GifSprite gifPlayer;
    protected ShaderHandles mShaderProgram;

    public static class GifMaskActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] ctorParams) throws Exception {
            return (ENTITY) new GifMaskAction((JSONObject) ctorParams[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

    protected GifMaskAction(JSONObject props) throws Exception {
        super(props, true);
        // The sprite reads its own settings from props; this one object is kept for the action's
        // life and only reset or released.
        gifPlayer = new GifSprite(AndroidGlobalResource.getApplication());
        gifPlayer.parseInput(props);
        mShaderProgram = new ShaderHandles();
    }

    @Override
    public void onRender(RenderContext renderContext) {
        // Clears to fully transparent black so any area the two draws leave uncovered stays
        // transparent.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
        GLES20.glEnable(GLES20.GL_BLEND);
        // ONE, ONE_MINUS_SRC_ALPHA adds the source as is and lets its alpha cover the destination,
        // the blend used for premultiplied colours. Drawing the base first keeps the GIF on top.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        drawBaseTexture(renderContext);
        drawGifMask(renderContext);
        // Blending is switched off again once both layers are drawn.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    private void drawBaseTexture(RenderContext renderContext) {
        GLES20.glUseProgram(mProgram);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);

        GLES20.glUniform1i(glHTexture, 0);
        // Base layer is drawn at full opacity.
        GLES20.glUniform1f(glHTexAlpha, 1f);
        /* 矩阵计算 */
        updateMatrix();
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        //buffer绘制：传入顶点坐标和纹理坐标数据
        //顶点
        GLES20.glEnableVertexAttribArray(glHPosition);
        //纹理坐标
        GLES20.glEnableVertexAttribArray(glHTexCoord);

        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        //纹理顶点的buffer
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);

        //glDrawArrays绘制时指定以什么形状绘制：因为要画个四边形，所以使用三角形带的形式
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);

        //取消绑定
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private void drawGifMask(RenderContext renderContext) {
        // Uploads only texture coordinates, and only on the first draw; positions are passed as
        // null.
        if (mShaderProgram.getVboIds() == null) {
            mShaderProgram.uploadBuffers(null, bCoord);
        }
        GLES20.glUseProgram(mProgram);

        /* 矩阵计算 */
        updateMatrix();
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        //顶点
        GLES20.glEnableVertexAttribArray(glHPosition);
        //纹理坐标
        GLES20.glEnableVertexAttribArray(glHTexCoord);

        // VBO index 1 holds the texture coordinates; the stride 2 * 4 is two 4-byte floats per
        // vertex.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mShaderProgram.getVboIds()[1]);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 2 * 4, 0);
        // Unbinding the array buffer is allowed here because the attribute pointer keeps the VBO
        // that was bound when it was set.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // Sizes the GIF to the input texture and picks its frame from the render timestamp.
        gifPlayer.draw(mShaderProgram, mTextureBundle.width, mTextureBundle.height, renderContext.getTimestamp());

        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        // Restarts the GIF each time the action is added.
        gifPlayer.reset();
    }

    @Override
    public void onRemoved(RenderContext renderContext) {
        super.onRemoved(renderContext);
        // Frees the sprite after the base class has handled removal.
        gifPlayer.release();
    }
}
