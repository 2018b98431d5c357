package com.zenvelor.action.effect.filter;

import com.zenvelor.action.effect.sub.SubEffect;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;

/**
 * One pass of a multi-pass effect (e.g. beauty): a sub-effect with its own program, set up and
 * torn down with the action's GL state and drawn into the pass's frame buffer.
 */
public class EffectFilter extends SubEffect {

    public EffectFilter(int vertexShaderId, int fragmentShaderId) {
        super(vertexShaderId, fragmentShaderId);
    }

    /** Builds the program on the GL thread. */
    public void initGL() {
        onAdded();
    }

    /**
     * Undoes initGL. A subclass that overrides one of the two overrides both, so they stay paired.
     */
    public void destroyGL() {
        onRemoved();
    }

    public void draw(RenderContext context, TextureBundle texture) {
        render(context, texture);
    }

    /**
     * Subclasses that draw through an inner sub-effect return that one's program here.
     */
    public int getProgramId() {
        return getProgram();
    }
}
