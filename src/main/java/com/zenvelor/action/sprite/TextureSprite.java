package com.zenvelor.action.sprite;

import com.zenvelor.core.struct.TextureBundle;

/**
 * Wraps a TextureBundle as a sprite by copying its size. It maps anchor and placement onto the
 * pivot, position, rotation and scale fields it inherits from TextureTransformer.
 */
public class TextureSprite extends TextureTransformer {
    protected float width;
    protected float height;

    public TextureSprite(TextureBundle bundle) throws Exception {
        textureBundle = bundle;
        this.width = bundle.width;
        this.height = bundle.height;
    }

    public void setAnchor(float anchorX_, float anchorY_) {
        // Anchors go straight into the pivot fields, for example 0.5 from GifSprite's defaults.
        this.pivotX = anchorX_;
        this.pivotY = anchorY_;
    }

    public void setTransform(float x, float y, float angle_, float sX, float sY) {
        this.x = x;
        this.y = y;
        this.rotation = angle_;
        this.scaleX = sX;
        this.scaleY = sY;
    }

}
