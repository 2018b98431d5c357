/*
 * Declares native conversions from RGBA or NV21 frames to NV12 or I420 byte arrays, each with an
 * optional horizontal flip and a rotation. A separate setter sets the output resolution. The
 * static block loads the native library before any of these methods can run.
 */
package com.zenvelor.yuv;

import com.zenvelor.core.IUnProguard;

public class YUVConvertor implements IUnProguard {
    private static final String TAG = "YUVConvertor";

    static {
        // If loading fails the error is only logged, so a later native call throws
        // UnsatisfiedLinkError.
        YUVLoader.loadLibrariesOnce();
    }

    public static native byte[] RGBAToNV12(byte[]argb, int width, int height, boolean flipHorizontal, int rotateDegree);
    public static native byte[] RGBAToI420(byte[]argb, int width, int height, boolean flipHorizontal, int rotateDegree);

    public static native byte[] NV21ToNV12(byte[]nv21, int width, int height, boolean flipHorizontal, int rotateDegree);
    public static native byte[] NV21ToI420(byte[]nv21, int width, int height, boolean flipHorizontal, int rotateDegree);

    public static native void setOutputResolution(int standardWidth,int standardHeight);

}
