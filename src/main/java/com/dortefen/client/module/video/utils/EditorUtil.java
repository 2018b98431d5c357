package com.dortefen.client.module.video.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.InputStreamUtils;
import com.dortefen.client.module.video.listener.SingleCallback;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * Helpers of the video editor: effect settings read from the app's assets, the width of the
 * cutter's thumbnail strip, and the strip's thumbnails taken from the video.
 */
public class EditorUtil {
    /** Side margin of the thumbnail strip on each side, in dp. */
    private static final int FRAME_MARGIN_DP = 30;

    /** The asset as JSON, or null when it is missing or not JSON. */
    public static JSONObject getEditorJson(Context context, String assetName) {
        // The asset stream is closed even when parsing fails.
        try (InputStream in = context.getAssets().open(assetName)) {
            return new JSONObject(InputStreamUtils.InputStreamTOString(in));
        } catch (Exception e) {
            // A missing asset and text that is not JSON both end here.
            return null;
        }
    }

    /** Width of the strip that holds nine thumbnails: the screen less its margins. */
    public static int getFrameWidth(Context context) {
        // For example, a 1080 px screen where 30 dp is 90 px gives 1080 - 180 = 900 px.
        return DensityUtil.gettDisplayWidth(context) - 2 * DensityUtil.dip2px(context, FRAME_MARGIN_DP);
    }

    /**
     * Takes count frames spread evenly between start and end (ms) on a worker thread and hands
     * each on with its index, in order; a frame that cannot be read is handed on as null.
     */
    public static void backgroundShootVideoThumb(Context context, String videoPath, int count, long startMs,
                                                 long endMs, SingleCallback<Bitmap, Integer> callback) {
        // The callback runs on this worker thread, so any UI work in it must be posted to the main
        // thread.
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // With one frame the step is 0 and the frame is at startMs. For example, 0 to 8000
                // ms with count 9 gives a step of 1000 and frames at 0, 1000, ..., 8000. Integer
                // division drops the remainder, so the last frame may fall short of endMs.
                long step = count > 1 ? (endMs - startMs) / (count - 1) : 0;
                for (int i = 0; i < count; i++) {
                    // getFrameAtTime takes microseconds, hence the factor of 1000. The closest
                    // sync frame may lie off the exact time.
                    Bitmap frame = retriever.getFrameAtTime((startMs + step * i) * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    callback.onSingleCallback(frame, i);
                }
            } catch (Exception e) {
                // An exception stops the remaining frames, and the callback hears nothing more for
                // them.
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }, "video-thumbs").start();
    }
}
