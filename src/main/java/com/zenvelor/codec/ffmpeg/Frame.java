/*
 * Wraps a native media frame holding video (YUV data or GL texture content) or audio samples, with
 * most work done in JNI methods. Java keeps only the video metadata recorded by copyYUVData or
 * gatherFromGL. toBitmap later reads that metadata to pick a texture readback or a YUV conversion.
 * Each constructor allocates native memory, and only release or releaseNativeAllocation frees it,
 * since this class has no finalizer. EntityGenerator builds frames from argument arrays.
 */
package com.zenvelor.codec.ffmpeg;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Build;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.util.BitmapUtils;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.OpenGlUtils;
import com.zenvelor.ffmpegloader.FFmpegLoader;
import com.zenvelor.yuv.YUVLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;

public class Frame extends BaseFrame {

    private static final String TAG = "FFmpegFrame";

    /**
     * -1 means no native allocation; the Java code only ever resets it to -1, so any other value
     * is written from native code.
     */
    private int nativeId = -1;

    private int width;
    private int height;
    private int pixType;
    private int degree;
    private boolean isFront;
    private long mAbsoluteTimestamp = 0;

    /**
     * Every constructor discards the boolean its native allocator returns.
     */
    public Frame() {
        nativeAllocate();
    }

    public Frame(Frame frame) {
        nativeCopyAllocate(frame);
    }

    /**
     * The new frame's Java-side width, height and degree fields stay unset until copyYUVData or
     * gatherFromGL runs.
     */
    public Frame(Frame frame, int width, int height, int degree) {
        nativeCopyWHAllocate(frame, width, height, degree);
    }

    /**
     * The check and the reset run under the frame's lock, which hasNativeAllocation shares, so two
     * concurrent releases cannot both reach nativeDeallocate. A repeat call, or a call after a
     * failed allocation, does nothing.
     */
    public synchronized void releaseNativeAllocation() {
        if(hasNativeAllocation()) {
            nativeDeallocate();
            nativeId = -1;
        }
    }

    public synchronized boolean hasNativeAllocation() {
        return nativeId != -1;
    }

    public void release() {
        releaseNativeAllocation();
    }

    public native boolean hasAudioFrame();
    public native boolean hasVideoFrame();

    public void setAbsoluteTimeStamp(long timestamp) {
        mAbsoluteTimestamp = timestamp;
    }

    public long getAbsoluteTimeStamp() {
        return mAbsoluteTimestamp;
    }

    public native void setTimeStamp(long timestamp);
    public native long getTimeStamp();
    public native byte[] getYUVData();

    public native int toTexture(int texId);

    /**
     * No texture id is kept on the Java side, so toTexture is the way to get one.
     */
    @Override
    public void setTextureId(int texId) {
    }

    @Override
    public int getTextureId() {
        return -1;
    }

    /**
     * The parameters are the target size and shadow the source width and height fields. Any
     * pixType other than 28 or 26 yields null, including the default 0 of a frame that never
     * received video.
     */
    public Bitmap toBitmap(int width, int height) {
        Bitmap bmp = null;
        // 28: texture content, 26: YUV content
        if(pixType == 28) {
            // The id from toTexture(-1) is deleted after readback, so each call frees its texture.
            // These GL calls need a current EGL context on the calling thread.
            int texId = toTexture(-1);
            bmp = OpenGlUtils.saveTexture1(texId, width, height);
            GLES20.glDeleteTextures(1, new int[]{texId}, 0);
        }
        else if(pixType == 26) {
            // A quarter turn swaps the target size: a requested 720x1280 at degree 90 becomes
            // dw=1280, dh=720.
            int dw = width, dh = height;
            if(degree == 90 || degree == 270) {
                dw = height;
                dh = width;
            }
            byte[] data = getYUVData();
            bmp = BitmapUtils.dataToBitmap(data, this.width, this.height, degree, dw, dh);
        }
        return bmp;
    }

    private native boolean nativeAllocate();
    private native boolean nativeCopyAllocate(Frame frame);
    private native boolean nativeCopyWHAllocate(Frame frame, int width, int height, int degree);
    private native boolean nativeDeallocate();

    public native int getSampleSize();
    public native byte[] getByteSampleData();
    public native void fromNioBufferSamples(Buffer[] buffers, int length, int sampleType);

    private native void copyFromFrame(Frame newFrame, boolean txOperate);
    private native void nativeCopyYUVData(byte[] yuvData, int dataWidth, int dataHeight, int pixType, int degree, boolean isFront) throws FFmpegException;
    private native void gatherFromGl(int program, int frameWidth, int frameHeight) throws FFmpegException;

    private short[] mProcessedChunk = null;
    public void copyAudio(short[] audioData) {
        mProcessedChunk = audioData;
    }

    @Override
    public void copyFrame(BaseFrame baseFrame, boolean txOperate) {
        // The cast limits this to Frame, and any other BaseFrame throws ClassCastException.
        copyFromFrame((Frame)baseFrame, txOperate);
    }

    @Override
    public native byte[] copyDataToParam(byte[] yuvData);

    private native void copySampleDataToParam(short[] sampleData);
    private native short[] getSampleData();

    @Override
    public short[] getAudioData() {
        // copyAudio keeps the caller's array by reference. Once set, it wins over the native
        // samples on every later call, because nothing here clears it.
        if(mProcessedChunk != null) {
            return mProcessedChunk;
        }
        return getSampleData();
    }

    @Override
    public void copyYUVData(byte[] rawData, int dataWidth, int dataHeight, int pixType, int degree, boolean isFront) throws Exception {
        // The fields are stored before the native copy, so they change even if nativeCopyYUVData
        // throws.
        this.width = dataWidth;
        this.height = dataHeight;
        this.pixType = pixType;
        this.degree = degree;
        this.isFront = isFront;
        nativeCopyYUVData(rawData, width, height, pixType, degree, isFront);
    }

    @Override
    public void gatherFromGL(int surfaceOrTextureId, int inputSrcType, int dstWidth, int dstHeight) throws FFmpegException {
        this.width = dstWidth;
        this.height = dstHeight;
        // GL input is always recorded as texture content with no rotation, which routes toBitmap
        // to its texture path.
        this.pixType = 28;
        this.degree = 0;
        gatherFromGl(surfaceOrTextureId, dstWidth, dstHeight);
    }

    static {
        loadLibrary();
    }

    /**
     * The FFmpeg and YUV libraries load before engine. A link failure is only logged and stops
     * loading there, and native methods left unbound throw UnsatisfiedLinkError when called.
     */
    public static void loadLibrary() {
        try {
            FFmpegLoader.loadLibrariesOnce();
            YUVLoader.loadLibrariesOnce();
            System.loadLibrary("engine");
        }
        catch (UnsatisfiedLinkError e) {
            LogUtils.d(TAG, "load all library failed");
            LogUtils.d(TAG, e.getMessage() + "");
        }
    }

    private static void loadLibrary(Context context, String libName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogUtils.d("ABI_LESS_21", Build.CPU_ABI);
        } else {
            LogUtils.d("ABI_MORE_21", Build.SUPPORTED_ABIS[0]);
        }
        String libPath = "/storage/emulated/0/Android/data/com.example.videodemo/files/videos" + File.separator + libName;
        File lib = new File(libPath);
        boolean isCopied = copyFileFromAssets(context, libName, lib.getAbsolutePath());
        if (isCopied){
            System.load(lib.getAbsolutePath());
        }
    }

    private static boolean copyFileFromAssets(Context context, String fileName, String path) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        boolean isSuccess = false;
        try {
            inputStream = context.getAssets().open(fileName);
            File file = new File(path);
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int n;
            while ((n = inputStream.read(temp)) > 0) {
                fos.write(temp, 0, n);
            }
            isSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("FFmpegFrame", "[copyFileFromAssets] IOException " + e.toString());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] objs) throws Exception {
            if(objs == null || objs.length < 1 || !(objs[0] instanceof Frame)) {
                return (ENTITY) new Frame();
            }
            if(objs.length == 1) {
                return (ENTITY) new Frame((Frame) objs[0]);
            }
            else if(objs.length == 4) {
                // The (int) casts unbox Integer arguments, and a boxed Long throws
                // ClassCastException.
                return (ENTITY) new Frame((Frame) objs[0], (int) objs[1], (int) objs[2], (int) objs[3]);
            }
            return null;
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String name, Object[] objs) throws Exception {
            return null;
        }
    }
}
