/*
 * Draws the action's texture and then a cover image from CoverImageLoader over it, both with the
 * transit-cover shader program and premultiplied-alpha blending. The loader parses the same JSON
 * as the action and supplies its start point. It receives length and start point in onAdded and is
 * told about removal and release. Each frame clears to transparent, draws the scene quad, and then
 * lets the loader draw at the frame timestamp.
 */
package com.zenvelor.action;

import android.opengl.GLES20;

import com.zenvelor.action.texture.CoverImageLoader;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class CoverAction extends NoOverLapAction {
    public final static String NAME = "CoverAction";

    private CoverImageLoader mCoverImageLoader = new CoverImageLoader();

    public CoverAction(JSONObject json) throws Exception {
        super(json);
        mCoverImageLoader.parseInput(json);
        mStartPoint = mCoverImageLoader.getStartPoint();
    }

    @Override
    protected void initShaderProgram() {
        // The program is built only on the first call and kept afterwards; it is also handed to
        // mShaderProgram, which the loader draws with.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_vertex_shader, R.raw.zenvelor_transit_cover_fragment_shader);
            mShaderProgram.setProgram(mProgram);
        }

    }

    @Override
    public void onAdded(RenderContext context) {
        super.onAdded(context);
        mCoverImageLoader.setCoverTime((float) length,mStartPoint);
        mCoverImageLoader.onAdded();
    }

    @Override
    public void onRemoved(RenderContext context) {
        super.onRemoved(context);
        mCoverImageLoader.onRemoved();
    }

    @Override
    public void onRender(RenderContext context) {
        //视口与清屏
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE,GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Order matters: the scene is drawn first so the cover blends on top of it.
        renderScene(context);
        renderMaskTexture(context);

        GLES20.glDisable(GLES20.GL_BLEND);
    }

    private void renderScene(RenderContext context){
        //程序
        GLES20.glUseProgram(mProgram);
        //textures
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);
        GLES20.glUniform1i(glHTexture, 0);
        //model矩阵
        updateMatrix();
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);
        //设置坐标
        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glEnableVertexAttribArray(glHTexCoord);
        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);
        //绘画
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private void renderMaskTexture(RenderContext context){
        // The VBO is created from bCoord on the first frame and reused on later frames.
        if (mShaderProgram.getVBO() == null) {
            mShaderProgram.createVBO(null, bCoord);
        }
        //程序
        GLES20.glUseProgram(mProgram);
        //model矩阵
        updateMatrix();
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);
        //设置坐标
        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glEnableVertexAttribArray(glHTexCoord);

        // Texture coordinates come from the second VBO entry with a stride of 2 floats x 4 bytes =
        // 8. Unbinding afterwards is allowed because GL ties the attribute to the buffer bound at
        // the pointer call.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mShaderProgram.getVBO()[1]);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false,
                2 * 4, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        // The loader draws with the shared program at the output size, given the current frame
        // timestamp.
        mCoverImageLoader.drawGIF(mShaderProgram,mTextureBundle.width,mTextureBundle.height,context.getTimestamp());

        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);

    }

    @Override
    public void onReleased() {
        super.onReleased();
        // The superclass release runs first, then the loader frees its own resources.
        mCoverImageLoader.releaseResource();
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            return (ENTITY) new CoverAction((JSONObject) args[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }
}
