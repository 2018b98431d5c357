package org.wrtc;

/**
 * Stand-in for org.wrtc's YuvUtil (a WebRTC build that no registry serves; its libyuv
 * conversions are native there): the same conversions in plain Java. Called members only.
 */
public class YuvUtil {
    /**
     * RGBA bytes (4 a pixel) to I420 (Y plane, then U and V at half size), BT.601 video range.
     * The format code names the source layout and is RGBA here.
     */
    public static void yuvRgbaToI420(int format, byte[] rgba, byte[] i420, int width, int height) {
        int ySize = width * height;
        int uIndex = ySize;
        int vIndex = ySize + ySize / 4;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int p = (j * width + i) * 4;
                int r = rgba[p] & 0xff;
                int g = rgba[p + 1] & 0xff;
                int b = rgba[p + 2] & 0xff;
                i420[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    i420[uIndex++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    i420[vIndex++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    /** I420 to NV21 (Y plane, then V and U interleaved). */
    public static void yuvI420ToNV21(byte[] i420, int width, int height, byte[] nv21) {
        int ySize = width * height;
        int quarter = ySize / 4;
        System.arraycopy(i420, 0, nv21, 0, ySize);
        for (int k = 0; k < quarter; k++) {
            nv21[ySize + 2 * k] = i420[ySize + quarter + k];
            nv21[ySize + 2 * k + 1] = i420[ySize + k];
        }
    }
}
