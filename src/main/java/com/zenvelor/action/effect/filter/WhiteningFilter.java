package com.zenvelor.action.effect.filter;

import com.dortefen.action.R;
import com.zenvelor.action.effect.sub.BeautyWhiteningSubEffect;
import com.zenvelor.core.struct.TextureBundle;

/**
 * The skin-whitening pass of the beauty effect (the work of BeautyWhiteningSubEffect).
 */
public class WhiteningFilter extends EffectFilter {
    /**
     * The whitening sub-effect owns the program that draws. The GL lifecycle and getProgramId go
     * to it only, not to the base.
     */
    private final BeautyWhiteningSubEffect whitening = new BeautyWhiteningSubEffect();

    public WhiteningFilter() {
        super(R.raw.zenvelor_vertex_shader, R.raw.face_whitening_shader);
    }

    @Override
    public void initGL() {
        whitening.onAdded();
    }

    @Override
    public void destroyGL() {
        whitening.onRemoved();
    }

    @Override
    public void onReleased() {
        whitening.onReleased();
        super.onReleased();
    }

    @Override
    public int getProgramId() {
        return whitening.getProgram();
    }

    public void setWhitening(float value) {
        whitening.setWhitening(value);
    }

    /**
     * Draws through the sub-effect without a RenderContext, unlike draw.
     */
    public void renderTexture(TextureBundle texture) {
        whitening.render(texture);
    }
}
