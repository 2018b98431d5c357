/*
 * Blurs the input with two passes of one blur shader: the first pass steps horizontally and the
 * second vertically. The strength comes from blur_size in the JSON or, when an animation track for
 * it exists, from the keyframe value at the frame's time. Uniform offsets are recomputed only when
 * needsRefresh is set, which happens on add and whenever the animation yields a value. Drawing
 * itself is then left to the base class.
 */
package com.zenvelor.action.effect;

import android.opengl.GLES20;

import com.zenvelor.action.BaseSubEffectsAction;
import com.zenvelor.action.KeyframeManager;
import com.zenvelor.action.effect.filter.EffectFilter;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.JsonUtil;
import com.dortefen.action.R;

import org.json.JSONObject;

public class BlurAction extends BaseSubEffectsAction {
    public static final String NAME = "BlurAction";

    /**
     * Starts true so the first draw uploads offsets even without animation.
     */
    private boolean needsRefresh = true;
    private float blurSize = 0f;
    /**
     * Null unless the JSON has an animation object with a blur_size track.
     */
    private KeyframeManager animation;

    public static class BlurActionGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] ctorParams) throws Exception {
            return (ENTITY) new BlurAction((JSONObject) ctorParams[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

    public BlurAction(JSONObject props) throws Exception {
        super(props);

        blurSize = JsonUtil.getParameterFromJson(props,"blur_size", 0f).floatValue();
        if ( JsonUtil.hasParameter(props,"animation")
                && JsonUtil.hasParameter(props.getJSONObject("animation"),"blur_size")
                ) {
            animation = new KeyframeManager(props.getJSONObject("animation"));
            animation.loadTrack("blur_size");
        }

        //设置具体的filter
        addFilter(new EffectFilter(
                R.raw.zenvelor_gaussian_blur_vertex_shader,
                R.raw.zenvelor_gaussian_blur_fragment_shader
        ));
        // Second pass. updateFilterOffsets treats mFilters index 0 as the horizontal pass and
        // index 1 as the vertical pass.
        addFilter(new EffectFilter(
                R.raw.zenvelor_gaussian_blur_vertex_shader,
                R.raw.zenvelor_gaussian_blur_fragment_shader
        ));
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        // Forces the offsets to be recomputed against the current input size after the action is
        // added again.
        needsRefresh = true;
    }

    @Override
    public void onRender(RenderContext renderContext) {
        drawBlur(renderContext);
    }

    /**
     * Empty: no cleanup happens here and super.onRemoved is not called.
     */
    @Override
    public void onRemoved(RenderContext renderContext) {

    }

    private void drawBlur(RenderContext renderContext) {
        updateBlurSize(renderContext);
        //filters设置变量
        if (needsRefresh) {
            updateFilterOffsets();
            needsRefresh = false;
        }
        super.onRender(renderContext);
    }

    private void updateBlurSize(RenderContext renderContext) {
        if (animation != null) {
            double[] blurValue =  animation.getValue("blur_size", renderContext);
            // A null value keeps the previous blurSize and does not trigger a refresh.
            if (blurValue != null) {
                blurSize = (float) blurValue[0];
                needsRefresh = true;
            }
        }
    }

    private void updateFilterOffsets() {
        float scaledBlurSize = getScaledBlurSize();
        EffectFilter shader = mFilters.get(0);
        // Uniform locations are looked up on each refresh, which needs the GL context current and
        // the filter programs built.
        int uTexelWidthOffset = GLES20.glGetUniformLocation(shader.getProgram(), "texelWidthOffset");
        int uTexelHeightOffset = GLES20.glGetUniformLocation(shader.getProgram(), "texelHeightOffset");
        // Horizontal step in texture coordinates is the scaled size over width, which reduces to
        // blurSize / height. Example: blurSize 2 on 1920x1080 gives 2*1920/1080 ≈ 3.56, then
        // 3.56/1920 ≈ 0.00185.
        shader.setFloat(uTexelWidthOffset, scaledBlurSize / mDefaultTextureBundle.width);
        shader.setFloat(uTexelHeightOffset, 0f);

        float blurSize = getBlurSize();
        shader = mFilters.get(1);
        uTexelWidthOffset = GLES20.glGetUniformLocation(shader.getProgram(), "texelWidthOffset");
        uTexelHeightOffset = GLES20.glGetUniformLocation(shader.getProgram(), "texelHeightOffset");
        shader.setFloat(uTexelWidthOffset, 0f);
        // Vertical step is blurSize / height: 2/1080 ≈ 0.00185 in the same example. Both passes
        // therefore move by the same texture-coordinate fraction.
        shader.setFloat(uTexelHeightOffset, blurSize / mDefaultTextureBundle.height);
    }

    private float getScaledBlurSize() {
        // Falls back to the unscaled size when the input bundle is missing or has a zero
        // dimension.
        if (mDefaultTextureBundle != null && mDefaultTextureBundle.width != 0 && mDefaultTextureBundle.height != 0) {
            return blurSize * mDefaultTextureBundle.width / mDefaultTextureBundle.height;
        } else {
            return blurSize;
        }
    }

    private float getBlurSize() {
        return blurSize;
    }
}
