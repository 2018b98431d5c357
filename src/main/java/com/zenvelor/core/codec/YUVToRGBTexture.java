package com.zenvelor.core.codec;

/**
 * Draws decoded I420 (YUV 4:2:0 planar) frames: each frame is turned into RGBA and drawn like any
 * image by PureSessiorTexture.
 */
public class YUVToRGBTexture extends PureSessiorTexture {
    private byte[] rgba;

    public YUVToRGBTexture(boolean flipVertical, int orientation) {
        super(flipVertical);
        setPreviewDegree(orientation);
    }

    @Override
    public void setData(byte[] yuv) {
        int width = sourceWidth;
        int height = sourceHeight;
        // I420 holds width*height luma bytes plus two quarter-size chroma planes; for example, 4x2
        // needs 8 + 2 + 2 = 12 bytes.
        if (yuv == null || width <= 0 || height <= 0 || yuv.length < width * height * 3 / 2) {
            return;
        }
        // The RGBA buffer is reused across frames of the same size.
        if (rgba == null || rgba.length != width * height * 4) {
            rgba = new byte[width * height * 4];
        }
        int frameSize = width * height;
        int chromaWidth = width / 2;
        int uStart = frameSize;
        int vStart = frameSize + frameSize / 4;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = (yuv[row * width + col] & 0xff) - 16;
                // Each U and V sample covers a 2x2 block of pixels.
                int chroma = (row / 2) * chromaWidth + col / 2;
                int u = (yuv[uStart + chroma] & 0xff) - 128;
                int v = (yuv[vStart + chroma] & 0xff) - 128;
                // Fixed point with 10 fractional bits (>> 10). For example, y = 235 gives (219 *
                // 1192) >> 10 = 254.
                int c = 1192 * Math.max(y, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                int out = (row * width + col) * 4;
                rgba[out] = (byte) r;
                rgba[out + 1] = (byte) g;
                rgba[out + 2] = (byte) b;
                // Alpha is always opaque.
                rgba[out + 3] = (byte) 0xff;
            }
        }
        uploadRgba(rgba);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
