/*
 * Whitens skin by sampling the source frame together with two textures loaded from app assets, a
 * gray map and a lookup image, plus level and alpha uniforms. onAdded links the program through
 * the base class, looks up the locations and then loads the asset textures, so it must come before
 * render. The whitening strength lives in a field and is uploaded directly on each render instead
 * of being queued. onRemoved deletes the two asset textures after the base class deletes the
 * program.
 */
package com.zenvelor.action.effect.sub;

import android.opengl.GLES20;
import android.opengl.GLES30;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.OpenGlUtils;
import com.dortefen.action.R;

public class BeautyWhiteningSubEffect extends SubEffect {

    private int glHTextureOrigin;
    private int glHTexCoordOrigin;

    /**
     * GL ids of the asset textures; set to -1 once onRemoved deletes them.
     */
    private int mGrayTexture;
    private int mLookupTexture;
    private int grayTextureLoc;
    private int lookupTextureLoc;
    private int levelBlackLoc;
    private int levelRangeInvLoc;
    private int alphaLoc;
    /**
     * Level values are fixed in onLoadFilterTexture and uploaded unchanged on every render.
     */
    private float levelRangeInv;
    private float levelBlack;
    /**
     * Uploaded as the alpha uniform; it defaults to 0.5 when the textures load.
     */
    private float mWhitening;

    /**
     * The value is read at the next render. A value set before onAdded is lost, because
     * onLoadFilterTexture resets it to 0.5.
     */
    public void setWhitening(float whitening) {
        mWhitening = whitening;
    }

    public BeautyWhiteningSubEffect(){
        super(R.raw.zenvelor_vertex_shader, R.raw.face_whitening_shader);
    }

    /**
     * Runs at the end of onAdded and creates GL textures, so a current GL context is required;
     * each onAdded loads a fresh pair.
     */
    protected void onLoadFilterTexture() {
        // load image texture
        mGrayTexture = OpenGlUtils.createTextureFromAssets(AndroidGlobalResource.getApplication(), "skin_gray.png");
        mLookupTexture = OpenGlUtils.createTextureFromAssets(AndroidGlobalResource.getApplication(), "skin_lookup.webp");

        // load filter param
        levelRangeInv = 1.040816f;
        levelBlack = 0.01960784f;
        mWhitening = 0.5f;
    }

    @Override
    public void onAdded() {
        super.onAdded();

        glHTexCoordOrigin = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
        glHTextureOrigin = GLES20.glGetUniformLocation(mProgram, "uTexture");

        grayTextureLoc = GLES20.glGetUniformLocation(mProgram, "grayTexture");
        lookupTextureLoc = GLES20.glGetUniformLocation(mProgram, "lookupTexture");
        levelRangeInvLoc = GLES20.glGetUniformLocation(mProgram, "levelRangeInv");
        levelBlackLoc = GLES20.glGetUniformLocation(mProgram, "levelBlack");
        alphaLoc = GLES20.glGetUniformLocation(mProgram, "alpha");

        onLoadFilterTexture();  // load skin texture
    }

    @Deprecated
    @Override
    public void render(RenderContext context, TextureBundle texture) {
        // 使用render(TextureBundle)
    }

    public void render(TextureBundle texture) {
        // A null frame returns before any GL calls are made.
        if (texture == null) {
            return;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 1);

        GLES20.glUseProgram(mProgram);

        GLES20.glViewport(0, 0, texture.width, texture.height);

        // Unit assignment: 0 for the frame, 1 for the gray map, 2 for the lookup texture, each
        // matched by its sampler uniform.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureId);
        GLES20.glUniform1i(glHTextureOrigin, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mGrayTexture);
        GLES20.glUniform1i(grayTextureLoc, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mLookupTexture);
        GLES20.glUniform1i(lookupTextureLoc, 2);

        // GLES30 inherits these calls from GLES20, so this is the same glUniform1f, applied to the
        // program bound above.
        GLES30.glUniform1f(levelRangeInvLoc, levelRangeInv);
        GLES30.glUniform1f(levelBlackLoc, levelBlack);

        // With the default strength the shader receives alpha 0.5.
        GLES30.glUniform1f(alphaLoc, mWhitening);

        updateMatrix();
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glEnableVertexAttribArray(glHTexCoordOrigin);

        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glVertexAttribPointer(glHTexCoordOrigin, 2, GLES20.GL_FLOAT, false, 0, bCoord);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);

        // This unbinds unit 2 only, since it was the last unit made active.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        // A -1 id means the texture was already deleted, so a second onRemoved skips that delete.
        if (-1 != mGrayTexture) {
            GLES20.glDeleteTextures(1, new int[]{mGrayTexture}, 0);
            mGrayTexture = -1;
        }
        if (-1 != mLookupTexture) {
            GLES20.glDeleteTextures(1, new int[]{mLookupTexture}, 0);
            mLookupTexture = -1;
        }
    }

    @Override
    public void onReleased() {
        super.onReleased();
    }

}
