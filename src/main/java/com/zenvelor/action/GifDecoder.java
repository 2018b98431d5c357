package com.zenvelor.action;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.InputSource;

/**
 * The frames of a GIF as bitmaps, with each frame's delay, decoded by the gif-drawable library.
 */
public class GifDecoder {
    private pl.droidsonroids.gif.GifDecoder decoder;

    /** Decodes the GIF in the stream; the frames are then read one by one. */
    public void read(InputStream in) throws IOException {
        // Recycles any GIF read before, so one instance can be reused.
        release();
        decoder = new pl.droidsonroids.gif.GifDecoder(new InputSource.InputStreamSource(in));
    }

    public int getFrameCount() {
        return decoder == null ? 0 : decoder.getNumberOfFrames();
    }

    /** Frame index as a new bitmap, or null when there is no such frame. */
    public Bitmap getFrame(int index) {
        if (decoder == null || index < 0 || index >= decoder.getNumberOfFrames()) {
            return null;
        }
        // A new ARGB_8888 bitmap is made on each call, at 4 bytes a pixel: a 480x270 GIF takes
        // 518,400 bytes per frame. The caller owns it.
        Bitmap frame = Bitmap.createBitmap(decoder.getWidth(), decoder.getHeight(), Bitmap.Config.ARGB_8888);
        decoder.seekToFrame(index, frame);
        return frame;
    }

    /** How long frame index shows, in ms. */
    public int getDelay(int index) {
        if (decoder == null || index < 0 || index >= decoder.getNumberOfFrames()) {
            // An out-of-range index, or no GIF, gives 0 ms.
            return 0;
        }
        return decoder.getFrameDuration(index);
    }

    /** Forgets the decoded GIF, ready for the next read. */
    public void init() {
        release();
    }

    public void release() {
        // Repeated calls do nothing once the decoder is gone.
        if (decoder != null) {
            decoder.recycle();
            decoder = null;
        }
    }
}
