/*
 * Holds one video frame for the hardware encoding path: either NV21 camera bytes stored by
 * copyYUVData (pixType 21) or RGBA pixels read back from a framebuffer by gatherFromGL (pixType
 * 43). Whichever of those two ran last decides how toBitmap and getYUVData read data. getYUVData
 * converts the stored bytes into the NV12 or I420 layout the encoder asks for, and toBitmap
 * decodes them into a Bitmap. The audio, timestamp and texture members return fixed values or do
 * nothing, so the frame only ever reports a video payload.
 */
package com.zenvelor.hardcodec;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.opengl.GLES20;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.util.BitmapUtils;
import com.zenvelor.yuv.YUVConvertor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HardCodecFrame extends BaseFrame {

    /**
     * With pixType 21 this is the caller's array itself; with 43 it is the backing array of
     * byteBuffer.
     */
    public byte[] data;

    public int colorFormat;

    public boolean isFront;

    /**
     * Rotation in degrees; 90 and 270 swap the bitmap dimensions in toBitmap, and the value is
     * passed to the NV21 conversions.
     */
    public int degree;

    public int width;

    public int height;

    /**
     * Only 21 or 43 select a conversion in toBitmap and getYUVData; any other value, including the
     * initial 0, makes both return null.
     */
    public int pixType;

    /**
     * Kept between gatherFromGL calls so frames of the same size reuse one allocation.
     */
    private ByteBuffer byteBuffer;


     @Override
     public void copyYUVData(byte[] originData, int width, int height, int format, int
             degree, boolean isFront) throws Exception {
         // The array is stored by reference, not copied, so later writes by the caller show up in
         // this frame.
         this.data = originData;
         this.width = width;
         this.height = height;
         this.colorFormat = format;
         this.degree = degree;
         this.isFront = isFront;
         //21: NV21 camera data
         this.pixType = 21;
     }

    /**
     * Builds an empty frame for EntityGeneratorProtocol; the parameters are ignored, and static
     * method calls always return null.
     */
    public static class HardCodecFrameGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] param) throws Exception {
            HardCodecFrame frame = new HardCodecFrame();
            return (ENTITY) frame;
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] param) throws Exception {
            return null;
        }
    }

    @Override
    public void copyAudio(short[] originData) {

    }

    @Override
    public void copyFrame(BaseFrame frame, boolean pts) {

    }

    @Override
    public void fromNioBufferSamples(Buffer[] buffers, int channels, int pix_fmt) {

    }

    @Override
    public Bitmap toBitmap(int width, int height) {
        // For NV21 the source size is the stored width and height, while the arguments only size
        // the output bitmap. For example, arguments 1280x720 with degree 90 give a 720x1280
        // bitmap.
        if(pixType == 21) {
            int bitmapWidth = width;//the width height used for converting YUV to bitmap
            int bitmapHeight = height;
            if (degree == 90 || degree == 270) {//if rotate 90 or 270, the output bitmap's width height should rotate too.
                bitmapWidth = height;
                bitmapHeight = width;
            }
            return BitmapUtils.dataToBitmap(data, this.width, this.height, this.degree,
                    bitmapWidth, bitmapHeight);

        }
        // RGBA read back from GL is turned into a bitmap without rotation.
        if(pixType == 43) {
            return BitmapUtils.rgbaByteArray2Bitmap(data, this.width, this.height);
        }
        return null;
    }

    /**
     * Only COLOR_FormatYUV420SemiPlanar (converted to NV12) and COLOR_FormatYUV420Planar
     * (converted to I420) are handled. Any other format, a null data or an unknown pixType returns
     * null. NV21 input passes isFront and degree to the converter, while RGBA input passes false
     * and 0.
     */
    public byte[] getYUVData(int colorFormat){
        if(data == null){
            return null;
        }
        byte[] outputData = null;
        if(colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar){
            if(pixType == 21) {
                outputData = YUVConvertor.NV21ToNV12(data, width, height, isFront, degree);
            }else if(pixType == 43){
                outputData = YUVConvertor.RGBAToNV12(data, width, height, false, 0);
            }
        }else if(colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar){
            if(pixType == 21){
                outputData = YUVConvertor.NV21ToI420(data, width, height, isFront, degree);
            }else if(pixType == 43){
                outputData = YUVConvertor.RGBAToI420(data, width, height, false, 0);
            }
        }
        return outputData;
    }
    @Override
    public short[] getAudioData() {
        return new short[0];
    }

    @Override
    public void setTimeStamp(long timeStamp) {

    }

    @Override
    public long getTimeStamp() {
        return 0;
    }

    @Override
    public void setAbsoluteTimeStamp(long timeStamp) {

    }

    @Override
    public long getAbsoluteTimeStamp() {
        return 0;
    }

    @Override
    public byte[] getYUVData() {
        return null;
    }

    @Override
    public byte[] copyDataToParam(byte[] param) {
        // Copies all of data into param, so param must be at least data.length long and data must
        // be set.
        System.arraycopy(data, 0, param, 0, data.length);
        return param;
    }

    @Override
    public int getSampleSize() {
        return 0;
    }

    @Override
    public boolean hasVideoFrame() {
        return true;
    }

    @Override
    public boolean hasAudioFrame() {
        return false;
    }

    @Override
    public void release() {
        // Only drops the read-back buffer; data can still reference that buffer's array.
        if(byteBuffer != null){
            byteBuffer.clear();
            byteBuffer = null;
        }
    }

    @Override
    public int getTextureId() {
        return 0;
    }

    @Override
    public void setTextureId(int texture) {

    }

    @Override
    public int toTexture(int texture) {
        return -1;
    }

    @Override
    public void gatherFromGL(int fbo, int texture, int width, int height) throws Exception{
        // These overwrite the sizes set by copyYUVData, so conversions afterwards treat data as
        // RGBA of this size.
        this.width = width;
        this.height = height;
        //43: RGBA data read back from GL
        pixType = 43;
        // Four bytes per RGBA pixel, for example 1280x720 needs 3,686,400 bytes.
        int len = width * height * 4;
        // A new buffer is allocated only when the size changes, so frames of equal size refill the
        // same array.
        if(byteBuffer == null || byteBuffer.capacity() != len){
            byteBuffer = ByteBuffer.allocate(len);
        }
        byteBuffer.clear();
        //绑定FBO
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        // Alignment 1 makes glReadPixels write rows with no padding, so the result fits exactly in
        // len bytes.
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        //取回rgba数据到buffer
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);
        // data points at the buffer's backing array rather than a copy, so the next gather of the
        // same size overwrites it.
        data = byteBuffer.array();
        // Rebinds the default framebuffer so later drawing does not go into fbo.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }


}
