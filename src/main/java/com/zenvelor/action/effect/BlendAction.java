/*
 * Blends the frame's input texture with a second overlay texture using one of the named blend-mode
 * fragment shaders, and draws the result into a framebuffer it owns. The constructor reads the
 * mode, the overlay source and the swap flag from JSON, and initShaderProgram maps the mode string
 * to a shader resource. onAdded looks up the extra sampler uniform. beforeRender fetches both
 * textures from the RenderContext, creates the FBO on first use and binds it, onRender draws one
 * quad sampling both textures, and afterRender restores the default framebuffer. The FBO id and
 * its texture are exposed through getSelfFbo and getFrameBufferTextureBundle.
 */
package com.zenvelor.action.effect;

import android.opengl.GLES20;

import com.zenvelor.action.OpenGLAction;
import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.ShaderHelper;
import com.dortefen.action.R;

import org.json.JSONObject;

public class BlendAction extends OpenGLAction {
    public static final String NAME = "BlendAction";
    /**
     * Accepted values of the hybrid_type key. initShaderProgram matches them exactly, spaces and
     * lower case included, so "Color Burn" or "color_burn" match nothing.
     */
    public static final String TRANSPARENT = "transparent";
    public static final String MULTIPLY = "multiply";
    public static final String COLOR = "color";
    public static final String COLOR_BURN = "color burn";
    public static final String COLOR_DODGE = "color dodge";
    public static final String LINEAR_BURN = "linear burn";
    public static final String LINEAR_DODGE = "linear dodge";
    public static final String LIGHTEN = "lighten";
    public static final String DARKEN = "darken";
    public static final String SCREEN = "screen";
    public static final String OVERLAY = "overlay";
    public static final String SOFT_LIGHT = "soft light";
    public static final String HARD_LIGHT = "hard light";
    public static final String VIVID_LIGHT = "vivid light";
    public static final String LINEAR_LIGHT = "linear light";
    public static final String PIN_LIGHT = "pin light";
    public static final String HARD_MIX = "hard mix";
    public static final String SATURATION = "saturation";
    public static final String HUE = "hue";
    public static final String LUMINANCE = "luminance";
    public static final String DIFFERENCE = "difference";
    public static final String EXCLUSION = "exclusion";
    public static final String DISSOLVE = "dissolve";

    /**
     * Any string not among the constants above leaves the transparent shader selected.
     */
    private String hybridType = TRANSPARENT;
    /**
     * Location of the uLastTexture sampler in mProgram, read in onAdded; onRender always points it
     * at texture unit 0.
     */
    private int lastTextureLocation;
    //是否交换输入纹理与叠加纹理的位置
    private boolean reverse = false;
    /**
     * Looked up again on every beforeRender from overlayType and overlayId, so changes in the
     * context's textures show up on the next frame.
     */
    private TextureBundle overlayTexture;
    /**
     * Overlay source defaults to type "image" and id "0" unless the JSON sets overlay_type and
     * overlay_id.
     */
    private String overlayType = "image";
    private String overlayId;

    /**
     * ctorParams[0] must be the props JSONObject, otherwise the cast throws ClassCastException.
     */
    public static class BlendActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] ctorParams) throws Exception {
            return (ENTITY) new BlendAction((JSONObject) ctorParams[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

    /**
     * Each key falls back to the field's default when absent; the shader is not built here but
     * later in initShaderProgram, using the hybridType read now.
     */
    public BlendAction(JSONObject props) throws Exception {
        super(props);

        hybridType = JsonUtil.getParameterFromJson(
                props,
                "hybrid_type",
                TRANSPARENT
        );

        overlayType = JsonUtil.getParameterFromJson(
                props,
                "overlay_type",
                "image"
        );

        overlayId = JsonUtil.getParameterFromJson(
                props,
                "overlay_id",
                "0"
        );

        reverse = JsonUtil.getParameterFromJson(
                props,
                "reverse",
                false
        );
    }

    @Override
    protected void initShaderProgram() {
        // Builds the program only while mProgram is zero or negative, so the mode chosen at the
        // first build stays for the program's life.
        if (mProgram <= 0) {
            // Transparent is the fallback because the switch has no default branch. Example:
            // "screen" selects the screen shader, while "Screen" keeps this transparent id.
            int shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_transparent;
            switch (hybridType) {
                case MULTIPLY:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_multiply;
                    break;
                case COLOR:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_color;
                    break;
                case COLOR_BURN:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_color_burn;
                    break;
                case COLOR_DODGE:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_color_dodge;
                    break;
                case LINEAR_BURN:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_linear_burn;
                    break;
                case LINEAR_DODGE:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_linear_dodge;
                    break;
                case LIGHTEN:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_lighten;
                    break;
                case DARKEN:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_darken;
                    break;
                case SCREEN:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_screen;
                    break;
                case OVERLAY:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_overlay;
                    break;
                case SOFT_LIGHT:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_soft_light;
                    break;
                case HARD_LIGHT:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_hard_light;
                    break;
                case VIVID_LIGHT:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_vivid_light;
                    break;
                case LINEAR_LIGHT:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_linear_light;
                    break;
                case PIN_LIGHT:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_pin_light;
                    break;
                case HARD_MIX:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_hard_mix;
                    break;
                case SATURATION:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_saturation;
                    break;
                case HUE:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_hue;
                    break;
                case LUMINANCE:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_luminance;
                    break;
                case DIFFERENCE:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_difference;
                    break;
                case EXCLUSION:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_exclusion;
                    break;
                case DISSOLVE:
                    shaderRawId = R.raw.zenvelor_hybrid_fragment_shader_dissolve;
                    break;
            }
            // Every mode shares the same hybrid vertex shader; only the fragment shader differs.
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    R.raw.zenvelor_hybrid_vertex_shader,
                    shaderRawId
            );
        }
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        // Needs mProgram to exist once super.onAdded returns. If the chosen shader has no
        // uLastTexture, the location is -1 and GL ignores the later glUniform1i.
        lastTextureLocation = GLES20.glGetUniformLocation(mProgram, "uLastTexture");
    }

    @Override
    public void beforeRender(RenderContext renderContext) {
        // inputType and inputId come from the base class; both textures are fetched fresh each
        // frame by type and id.
        mTextureBundle = renderContext.getTexture(
                inputType,
                inputId
        );
        overlayTexture = renderContext.getTexture(
                overlayType,
                overlayId
        );
        // The FBO is created once, on the first frame whose input has a nonzero size, and takes
        // that size. Later frames keep it even if the input size changes. Example: a first
        // 1280x720 input gives a 1280x720 target.
        if (mFbo == null && mTextureBundle.width != 0 && mTextureBundle.height != 0) {
            createSelfFBO(mTextureBundle.width, mTextureBundle.height);
            // Wraps the FBO's colour texture so getFrameBufferTextureBundle can hand out this
            // action's output.
            mFboTextureBundle = new TextureBundle(mFboTexture[0], mTextureBundle.width, mTextureBundle.height, 0);
        }
        // Binding here makes onRender draw into this action's own FBO. Until the FBO exists,
        // drawing goes to whatever framebuffer is already bound.
        if (mFbo != null && mFbo.length > 0) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo[0]);
        }
    }

    @Override
    public void onRender(RenderContext renderContext) {

        // No input texture yet, so nothing is drawn this frame.
        if (mTextureBundle == null) {
            return;
        }
        // Viewport follows the input size, which equals the FBO size only while the input keeps
        // the size it had when the FBO was created.
        GLES20.glViewport(0, 0, mTextureBundle.width, mTextureBundle.height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        GLES20.glUseProgram(mProgram);

        // Unswapped, the input goes to unit 0 as uLastTexture and the overlay goes to unit 1 as
        // the base sampler. reverse swaps which texture the shader receives in each role.
        if (!reverse) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);
            GLES20.glUniform1i(lastTextureLocation, 0);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture.textureId);
            GLES20.glUniform1i(glHTexture, 1);
        } else {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture.textureId);
            GLES20.glUniform1i(lastTextureLocation, 0);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureBundle.textureId);
            GLES20.glUniform1i(glHTexture, 1);
        }
        /* 矩阵计算 */
        updateMatrix();
        // Uploads the matrix refreshed by updateMatrix as one 4x4 column-major matrix (transpose
        // false).
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        //buffer绘制：传入顶点坐标和纹理坐标数据
        //顶点
        GLES20.glEnableVertexAttribArray(glHPosition);
        //纹理坐标
        GLES20.glEnableVertexAttribArray(glHTexCoord);

        // Two floats per vertex for both positions and texture coordinates; the four vertices form
        // the quad.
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

    @Override
    public void afterRender(RenderContext renderContext) {
        super.afterRender(renderContext);
        // Runs after super.afterRender and restores framebuffer 0, the default one, so the next
        // drawing does not land in this FBO.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public int getSelfFbo() {
        // Returns 0, the default framebuffer id, until beforeRender has created the FBO.
        if (mFbo != null && mFbo.length > 0) {
            return mFbo[0];
        }
        return 0;
    }

    @Override
    public TextureBundle getFrameBufferTextureBundle() {
        // Null until the first beforeRender that sees a nonzero input size.
        return mFboTextureBundle;
    }

    @Override
    public boolean isFrameBufferSelf() {
        // Reports that this action renders into a framebuffer of its own.
        return true;
    }

    @Override
    public void onReleased() {
        super.onReleased();
    }
}
