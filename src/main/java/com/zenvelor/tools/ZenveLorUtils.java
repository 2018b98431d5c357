package com.zenvelor.tools;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.opengl.GLES20;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.ITimeline;
import com.zenvelor.core.preview.gl.EGL10SurfaceEnv;
import com.zenvelor.core.struct.RenderResult;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.OpenGlUtils;

import org.json.JSONObject;

/**
 * Video thumbnails and filtered pictures: a frame of a video at a time (ms), scaled to a size,
 * and a picture passed once through an effect configuration (a Timeline) on an offscreen GL
 * context.
 */
public class ZenveLorUtils {
    private static final String TAG = "ZenveLorUtils";

    /** The frame nearest the time (ms), scaled to width x height when both are given; null on failure. */
    public static Bitmap getFrameAtTime(String path, long timeMs, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The retriever takes microseconds, so 1500 ms becomes 1500000. OPTION_CLOSEST_SYNC
            // returns the nearest sync frame, which may not be the exact one.
            Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // Scales only when both sizes are positive. Otherwise the frame keeps its own size.
            if (frame != null && width > 0 && height > 0) {
                return Bitmap.createScaledBitmap(frame, width, height, true);
            }
            return frame;
        } catch (Exception e) {
            LogUtils.e(TAG, "getFrameAtTime " + e.getMessage());
            return null;
        } finally {
            try {
                // Runs in finally so the retriever is released on failure as well.
                retriever.release();
            } catch (Exception ignored) {
                // release throws IOException on newer platforms
            }
        }
    }

    /**
     * The picture drawn through the effect; the picture itself when there is no effect or the
     * effect cannot be drawn.
     */
    public static Bitmap processBitmap(Bitmap bitmap, JSONObject effectJson) {
        if (bitmap == null || effectJson == null) {
            return bitmap;
        }
        // The GL calls below, from texture loading to reading back the result, run on this
        // offscreen context.
        EGL10SurfaceEnv env = new EGL10SurfaceEnv(null, null, 2);
        ITimeline timeline = null;
        int texture = OpenGlUtils.NO_TEXTURE;
        try {
            // "Timeline" must be registered beforehand, for example by
            // TimelineGeneratorRegister.register(). Otherwise the picture comes back unchanged.
            EntityGeneratorProtocol.EntityGenerator generator = EntityGeneratorProtocol.getGenerator("Timeline");
            if (generator == null) {
                return bitmap;
            }
            timeline = (ITimeline) generator.generateEntity();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            texture = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
            // The output size is set before parsing and preparing, and the input texture is
            // attached after renderStart, in the order a normal render uses.
            timeline.setOutputSize(width, height);
            timeline.parseJson(effectJson, "");
            timeline.prepare();
            // The start time and the refresh read the same clock, so this single frame is drawn
            // near time 0 of the effect.
            timeline.setCircularStartRealTime(System.currentTimeMillis());
            timeline.renderStart();
            timeline.refreshCircularTimestamp(System.currentTimeMillis());
            timeline.setInputTextureBundle("default", "", new TextureBundle(texture, width, height, 0));
            if (timeline.needLoadResource()) {
                timeline.loadResource();
            }
            timeline.beforeRender();
            RenderResult result = timeline.render();
            timeline.afterRender();
            if (result == null || result.renderContext == null) {
                return bitmap;
            }
            TextureBundle out = result.renderContext.getDefaultTexture();
            // Returns a new bitmap read back from the output texture, not the input one.
            return OpenGlUtils.saveTexture1(out.textureId, out.width, out.height);
        } catch (Exception e) {
            LogUtils.e(TAG, "processBitmap " + e.getMessage());
            return bitmap;
        } finally {
            // The timeline and the input texture are freed before the context, because deleting
            // them needs the context still current.
            if (timeline != null) {
                timeline.release();
            }
            if (texture != OpenGlUtils.NO_TEXTURE) {
                GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            }
            env.release();
        }
    }
}
