/*
 * Mutable record of a GL texture id with its size and orientation; holders share one object, so
 * each change is seen by all of them.
 */
package com.dortefen.wrtc.render;

public final class TextureInfo {
    public int textureId;
    public int width;
    public int height;
    public int orientation;

    public TextureInfo(int textureId) {
        this.textureId = textureId;
        this.width = 0;
        this.height = 0;
        this.orientation = 0;
    }

    public final String toString() {
        return super.toString() + "," + textureId + "," + width + "," + height + "," + orientation;
    }
}
