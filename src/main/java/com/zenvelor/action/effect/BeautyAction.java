/*
 * Builds a skin-smoothing effect from five GPU filters that run every frame in a fixed chain of
 * off-screen framebuffers taken from the cache pool. The chain is a Sobel edge pass, a horizontal
 * then a vertical bilateral blur, a blend of the original, blurred and edge images, and a
 * whitening pass whose texture becomes the action's output. Parameters come from the JSON config,
 * can be overridden each frame by keyframe tracks or at runtime by updateFeature, and are written
 * back into the config by saveUpdateToConfig. onAdded must run before rendering, since it caches
 * the uniform locations that updateUniforms sets.
 */
package com.zenvelor.action.effect;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.zenvelor.action.BaseSubEffectsAction;
import com.zenvelor.action.EffectAction;
import com.zenvelor.action.KeyframeManager;
import com.zenvelor.action.effect.filter.BuffingFilter;
import com.zenvelor.action.effect.filter.EffectFilter;
import com.zenvelor.action.effect.filter.WhiteningFilter;
import com.zenvelor.action.manager.GLCachePoolsManager;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.JsonUtil;
import com.dortefen.action.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BeautyAction extends BaseSubEffectsAction implements EffectAction {

    /**
     * Factory reached through EntityGeneratorProtocol: generateEntity expects the action's JSON
     * config as the first array element and throws ClassCastException when that element is
     * anything else.
     */
    public static class BeautyGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        @SuppressWarnings("unchecked")
        public <ENTITY> ENTITY generateEntity(Object[] o) throws Exception {
            return (ENTITY) new BeautyAction((JSONObject) o[0]);
        }

        /**
         * No static methods are exposed through this generator, so every method name yields null.
         */
        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            return null;
        }
    }

    /**
     * Null when the config has no "animation" object; otherwise holds the keyframe tracks that
     * doRender samples each frame.
     */
    private KeyframeManager animation;

    /**
     * bilateralFilter and bilateralFilter2 use the same shaders but keep separate programs and
     * uniform locations, so one can blur horizontally and the other vertically.
     */
    private EffectFilter edgeFilter;
    private EffectFilter bilateralFilter;
    private EffectFilter bilateralFilter2;
    private BuffingFilter buffingFilter;
    private WhiteningFilter whiteningFilter;


    /**
     * edgeStrength is never read from the config or from features, so the edge pass always gets
     * 1.0; the other initializers are overwritten by the constructor's JSON defaults.
     */
    private float edgeStrength = 1.0f;
    private float smoothDegree = 0.5f;
    private float blurSize = 1.0f;
    private float bilateralFactor = 1.0f;
    private float whitening = 0.3f;

    /**
     * Cached by initUniformLocations and only valid for the program ids the filters had at that
     * moment.
     */
    private int texelWidthLocation;
    private int texelHeightLocation;
    private int edgeStrengthLocation;
    private int singleStepOffsetLocation;
    private int distanceNormalizationLocation;
    private int singleStepOffsetLocation2;
    private int distanceNormalizationLocation2;

    public BeautyAction(JSONObject json) throws Exception {
        super(json);

        // Each key falls back to its default when absent, e.g. a config without "blur_size" gives
        // 3.0, not the field's 1.0.
        this.blurSize = JsonUtil.getParameterFromJson(json, "blur_size", 3.0f);
        this.smoothDegree = JsonUtil.getParameterFromJson(json, "smooth_degree", 0.9f);
        this.bilateralFactor = JsonUtil.getParameterFromJson(json, "bilateral_factor", 1.0f);
        this.whitening = JsonUtil.getParameterFromJson(json, "whitening", 0.5f);

        // Only tracks whose key is present are loaded; a parse failure is printed and swallowed,
        // so construction still succeeds, possibly with animation set but some tracks missing.
        if (json.has("animation")) {
            try {
                animation = new KeyframeManager(json.getJSONObject("animation"));
                if (json.getJSONObject("animation").has("blur_size"))
                    animation.loadTrack("blur_size");
                if (json.getJSONObject("animation").has("smooth_degree"))
                    animation.loadTrack("smooth_degree");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        edgeFilter = new EffectFilter(
                R.raw.zenvelor_beauty_vertex_shader_3x3_texture,
                R.raw.zenvelor_beauty_fragment_shader_sobel_edge_detection
        );

        bilateralFilter = new EffectFilter(
                R.raw.zenvelor_beauty_vertex_shader_bilateral,
                R.raw.zenvelor_beauty_fragment_shader_bilateral
        );

        bilateralFilter2 = new EffectFilter(
                R.raw.zenvelor_beauty_vertex_shader_bilateral,
                R.raw.zenvelor_beauty_fragment_shader_bilateral
        );

        buffingFilter = new BuffingFilter();
        whiteningFilter = new WhiteningFilter();


        // mFilters keeps insertion order, and doRender indexes it as 0 for edges and 1 and 2 for
        // the two bilateral passes, pairing each with the cache pool framebuffer of the same
        // index.
        addFilter(edgeFilter);
        addFilter(bilateralFilter);
        addFilter(bilateralFilter2);
        addFilter(buffingFilter);
        addFilter(whiteningFilter);

    }

    @Override
    public void onAdded(RenderContext context) {
        // Base setup runs first because the lookups that follow read each filter's program id.
        super.onAdded(context);
        initUniformLocations();
    }

    @Override
    public void onRender(RenderContext context) {
        doRender(context);
    }

    private void initUniformLocations() {
        texelWidthLocation = GLES20.glGetUniformLocation(edgeFilter.getProgramId(), "texelWidth");
        texelHeightLocation = GLES20.glGetUniformLocation(edgeFilter.getProgramId(), "texelHeight");
        edgeStrengthLocation = GLES20.glGetUniformLocation(edgeFilter.getProgramId(), "edgeStrength");

        singleStepOffsetLocation = GLES20.glGetUniformLocation(bilateralFilter.getProgramId(), "uSingleStepOffset");
        distanceNormalizationLocation = GLES20.glGetUniformLocation(bilateralFilter.getProgramId(), "distanceNormalizationFactor");

        singleStepOffsetLocation2 = GLES20.glGetUniformLocation(bilateralFilter2.getProgramId(), "uSingleStepOffset");
        distanceNormalizationLocation2 = GLES20.glGetUniformLocation(bilateralFilter2.getProgramId(), "distanceNormalizationFactor");
    }

    /**
     * Converts blurSize into a step in texture coordinates: with blurSize 3 and a 720-pixel-wide
     * frame, texelWidth = 3/720 ≈ 0.0042, so neighbouring samples lie three pixels apart.
     */
    private void updateUniforms(float width, float height, float blurSize) {
        float texelWidth = blurSize / width;
        float texelHeight = blurSize / height;

        edgeFilter.setFloat(texelWidthLocation, texelWidth);
        edgeFilter.setFloat(texelHeightLocation, texelHeight);
        edgeFilter.setFloat(edgeStrengthLocation, edgeStrength);

        bilateralFilter.setFloat(distanceNormalizationLocation, bilateralFactor);
        // The first pass steps only in x and the second only in y, so together they form a
        // separable two-dimensional bilateral blur.
        float[] step = {texelWidth, 0.f};
        bilateralFilter.setFloatVec2(singleStepOffsetLocation, step);

        bilateralFilter2.setFloat(distanceNormalizationLocation2, bilateralFactor);
        float[] step2 = {0.f, texelHeight};
        bilateralFilter2.setFloatVec2(singleStepOffsetLocation2, step2);

        buffingFilter.setSmoothDegree(smoothDegree);
        whiteningFilter.setWhitening(whitening);
    }

    /**
     * Refreshes animated values, pushes uniforms, then chains five off-screen passes whose
     * textures feed each other by cache pool index.
     */
    private void doRender(RenderContext context) {
        System.currentTimeMillis();
        GLCachePoolsManager.CachePool cachePool = this.getCachePool();
        // Nothing is drawn and the output texture id is left as it was when the pool or filter
        // list is missing.
        if ((cachePool == null) || (this.mFilters == null) || (this.mFilters.size() <= 0)) {
            return;
        }

        if (animation != null) {
            // A track with no keyframe at this time leaves the current value in place.
            double[] value = animation.getValue("blur_size", context);
            if (value != null) {
                blurSize = (float) value[0];
            }
            value = animation.getValue("smooth_degree", context);
            if (value != null) {
                smoothDegree = (float) value[0];
            }
        }
        // Uniforms are set before any pass so that all five use this frame's values; the texel
        // size comes from the input texture's dimensions.
        updateUniforms(this.mDefaultTextureBundle.width, this.mDefaultTextureBundle.height, this.blurSize);
        TextureBundle edgeTextureBundle;
        TextureBundle inputTextureBundle;
        TextureBundle outputTextureBundle;
        int i;
        EffectFilter filter;

        // edge detection pass
        edgeTextureBundle = new TextureBundle(this.mDefaultTextureBundle.textureId,
                this.mDefaultTextureBundle.width,
                this.mDefaultTextureBundle.height,
                this.mDefaultTextureBundle.orientation);
        // The loop runs once, for filter 0; afterwards edgeTextureBundle points at cache texture 0
        // instead of the input.
        for (i = 0; i < 1; i ++) {
            filter = this.mFilters.get(i);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, cachePool.getFboId(i));
            GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);
            filter.render(context, edgeTextureBundle);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            edgeTextureBundle.textureId = cachePool.getTextureId(i);
        }

        // horizontal and vertical bilateral passes
        inputTextureBundle = new TextureBundle(this.mDefaultTextureBundle.textureId,
                this.mDefaultTextureBundle.width,
                this.mDefaultTextureBundle.height,
                this.mDefaultTextureBundle.orientation);
        // Pass 1 reads the original texture; its result, cache texture 1, becomes the input of
        // pass 2, which leaves inputTextureBundle at cache texture 2.
        for (i = 1; i < 3; i ++) {
            filter = this.mFilters.get(i);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, cachePool.getFboId(i));
            GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);
            filter.render(context, inputTextureBundle);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            inputTextureBundle.textureId = cachePool.getTextureId(i);
        }

        // blend the original, blurred and edge textures
        outputTextureBundle = new TextureBundle(this.mDefaultTextureBundle.textureId,
                this.mDefaultTextureBundle.width,
                this.mDefaultTextureBundle.height,
                this.mDefaultTextureBundle.orientation);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, cachePool.getFboId(3));
        GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);
        // The blend reads the untouched input, the blurred texture 2 and the edge texture 0, and
        // writes into framebuffer 3.
        buffingFilter.renderBlend(context,
                this.mDefaultTextureBundle,
                inputTextureBundle,
                edgeTextureBundle);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        outputTextureBundle.textureId = cachePool.getTextureId(3);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, cachePool.getFboId(4));
        GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);
        // Whitening reads the blend result, texture 3, and writes framebuffer 4, whose texture
        // becomes this action's output.
        whiteningFilter.renderTexture(outputTextureBundle);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        this.mOutputsTextureBundle.textureId = cachePool.getTextureId(4);
    }

    @Override
    public void updateFeature(String keyFeature, String value) {
        if (keyFeature == null || value == null || TextUtils.isEmpty(keyFeature) || TextUtils.isEmpty(value)) {
            return;
        }
        switch (keyFeature) {
            case "whitening":
                whitening = parseClampedFloat(value);
                break;
            case "blur":
                // Unlike the other features, blur is not clamped, so "4.5" stores 4.5.
                blurSize = Float.parseFloat(value);
                break;
            case "bilateral_factor":
                bilateralFactor = parseClampedFloat(value);
                break;
            case "smooth":
                smoothDegree = parseClampedFloat(value);
                break;
        }

    }

    /**
     * Clamps to [0, 1]: "1.5" gives 1.0, "-0.2" gives 0.0 and "0.4" stays 0.4; NaN passes through
     * because both comparisons are false.
     */
    private float parseClampedFloat(String value) {
        float valueF = Float.parseFloat(value);
        if (valueF <= 0) {
            valueF = 0.0f;
        } else if (valueF >= 1) {
            valueF = 1.0f;
        }
        return valueF;
    }

    @Override
    public boolean saveUpdateToConfig() throws JSONException {

        if(inputJson == null){
            return false;
        }
        inputJson.put("blur_size", blurSize);
        inputJson.put("smooth_degree", smoothDegree);
        inputJson.put("bilateral_factor", bilateralFactor);
        inputJson.put("whitening", whitening);

        return true;
    }

    @Override
    public JSONObject getInputJson() {
        // Syncs live values first so callers see runtime edits; a JSON failure is printed and the
        // object is returned anyway.
        try {
            saveUpdateToConfig();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getInputJson();
    }

    @Override
    public JSONObject getReportFieldsJson() {
        // Reports smoothDegree under the name "buffing".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("whitening", whitening);
            jsonObject.put("buffing", smoothDegree);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static final String NAME = "BeautyAction";
}
