/*
 * Wraps a TextureBundle as a Spirit, copying its width and height, and offers setters for the
 * anchor, position, angle and scale fields inherited from Spirit.
 */
package com.zenvelor.action.texture;

import com.zenvelor.core.struct.TextureBundle;

public class MaskTexture extends Spirit{

    protected float width;
    protected float height;

    public MaskTexture(TextureBundle pathInnerTex) throws Exception {
        innerTexBundle = pathInnerTex;
        width = innerTexBundle.width;
        height = innerTexBundle.height;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /**
     * One factor scales both axes alike; the five-argument overload below sets the width and
     * height scales separately.
     */
    public void setTransform(float x, float y, float angle, float factor) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.scaleWidth = factor;
        this.scaleHeight = factor;
    }

    public void setTransform(float x, float y, float angle, float factorWidth, float factorHeight) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.scaleWidth = factorWidth;
        this.scaleHeight = factorHeight;
    }
}
