/*
 * Combines three textures in one shader pass: the source frame plus two further inputs named
 * bilateral and canny, scaled by a smoothing uniform. onAdded must run first with a current GL
 * context. It lets the base class link the program, then looks up three coordinate attributes and
 * three sampler uniforms. The two-argument render is emptied, so callers use the four-texture
 * overload. That overload binds the inputs to units 0 to 2, feeds the same quad coordinates to all
 * three attributes and draws a four-vertex strip.
 */
package com.zenvelor.action.effect.sub;

import android.opengl.GLES20;

import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.dortefen.action.R;

public class BeautyCombinationSubEffect extends SubEffect {


    /**
     * Sampler uniform locations, filled in onAdded; GL returns -1 for a name the shader lacks.
     */
    private int glHTextureOrigin;
    private int glHTextureBilateral;
    private int glHTextureCanny;

    /**
     * Coordinate attribute locations; each one receives the same bCoord data.
     */
    private int glHTexCoordOrigin;
    private int glHTexCoordBilateral;
    private int glHTexCoordCanny;

    private int glHSmoothDegree;

    public BeautyCombinationSubEffect() {
        super(R.raw.zenvelor_beauty_vertex_shader, R.raw.zenvelor_beauty_fragment_shader);
    }

    /**
     * The value is scaled before upload, so 1.0 becomes 0.75 and 0.4 becomes 0.3. The upload is
     * queued and runs on the next four-texture render, and it uses the location held at call time,
     * so call this after onAdded.
     */
    public void setSmoothDegree(float smoothDegree) {
        setFloat(glHSmoothDegree, smoothDegree * 0.75f);
    }

    @Override
    public void onAdded() {
        super.onAdded();

        glHTexCoordOrigin = GLES20.glGetAttribLocation(mProgram, "aTextureCoord1");
        glHTexCoordBilateral = GLES20.glGetAttribLocation(mProgram, "aTextureCoord2");
        glHTexCoordCanny = GLES20.glGetAttribLocation(mProgram, "aTextureCoord3");

        glHTextureOrigin = GLES20.glGetUniformLocation(mProgram, "uTexture1");
        glHTextureBilateral = GLES20.glGetUniformLocation(mProgram, "uTexture2");
        glHTextureCanny = GLES20.glGetUniformLocation(mProgram, "uTexture3");
        glHSmoothDegree = GLES20.glGetUniformLocation(mProgram, "uSmoothDegree");
    }

    @Deprecated
    @Override
    public void render(RenderContext context, TextureBundle texture) {
        // 使用三个纹理的render
    }

    public void render(RenderContext context,
                       TextureBundle texture,
                       TextureBundle bilateralTexture,
                       TextureBundle cannyTexture) {
        // A single missing input returns before any GL state changes, so nothing is drawn.
        if (texture == null || bilateralTexture == null || cannyTexture == null) {
            return;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 1);

        GLES20.glUseProgram(mProgram);

        // Queued setters such as setSmoothDegree run only after glUseProgram, because glUniform
        // applies to the program in use.
        runPendingOnDrawTasks();

        // The viewport follows the source texture's size; the other two inputs are sampled over
        // the same coordinates whatever their size.
        GLES20.glViewport(0, 0, texture.width, texture.height);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureId);
        GLES20.glUniform1i(glHTextureOrigin, 0);

        // Each sampler uniform holds a unit index, not a texture id: 0 for the source, 1 for
        // bilateral, 2 for canny.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bilateralTexture.textureId);
        GLES20.glUniform1i(glHTextureBilateral, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, cannyTexture.textureId);
        GLES20.glUniform1i(glHTextureCanny, 2);

        updateMatrix();
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glEnableVertexAttribArray(glHTexCoordOrigin);
        GLES20.glEnableVertexAttribArray(glHTexCoordBilateral);
        GLES20.glEnableVertexAttribArray(glHTexCoordCanny);

        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glVertexAttribPointer(glHTexCoordOrigin, 2, GLES20.GL_FLOAT, false, 0, bCoord);
        GLES20.glVertexAttribPointer(glHTexCoordBilateral, 2, GLES20.GL_FLOAT, false, 0, bCoord);
        GLES20.glVertexAttribPointer(glHTexCoordCanny, 2, GLES20.GL_FLOAT, false, 0, bCoord);

        // The hook runs with the program bound and the attributes set, so a listener can set extra
        // uniforms just before the draw.
        if (mListener != null) {
            mListener.onPreDrawArrays(context);
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(glHTexCoordOrigin);
        GLES20.glDisableVertexAttribArray(glHTexCoordBilateral);
        GLES20.glDisableVertexAttribArray(glHTexCoordCanny);
        GLES20.glDisableVertexAttribArray(glHPosition);

        // Only the active unit, here unit 2, is unbound; units 0 and 1 keep their textures.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
