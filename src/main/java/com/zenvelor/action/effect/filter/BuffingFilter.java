package com.zenvelor.action.effect.filter;

import com.dortefen.action.R;
import com.zenvelor.action.effect.sub.BeautyCombinationSubEffect;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;

/**
 * The skin-smoothing pass of the beauty effect: blends the source, its blurred copy and its edge
 * map by the smooth degree (the work of BeautyCombinationSubEffect).
 */
public class BuffingFilter extends EffectFilter {
    /**
     * The combination sub-effect owns the program that draws. initGL, destroyGL and getProgramId
     * go to it and never to the base, so the shaders passed to super are not built here.
     */
    private final BeautyCombinationSubEffect combination = new BeautyCombinationSubEffect();

    public BuffingFilter() {
        super(R.raw.zenvelor_beauty_vertex_shader, R.raw.zenvelor_beauty_fragment_shader);
    }

    @Override
    public void initGL() {
        combination.onAdded();
    }

    @Override
    public void destroyGL() {
        combination.onRemoved();
    }

    @Override
    public void onReleased() {
        // The inner sub-effect is released before the base's own state.
        combination.onReleased();
        super.onReleased();
    }

    @Override
    public int getProgramId() {
        return combination.getProgram();
    }

    public void setSmoothDegree(float smoothDegree) {
        combination.setSmoothDegree(smoothDegree);
    }

    public void renderBlend(RenderContext context, TextureBundle source, TextureBundle blurred, TextureBundle edges) {
        combination.render(context, source, blurred, edges);
    }
}
