package com.dortefen.vcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The slide puzzle's picture: the background image with the puzzle piece drawn at the slider's
 * position. Positions are view pixels; the answer is in the image's own pixels.
 */
public class SlideImageView extends ImageView {

    private Bitmap background;
    private Bitmap piece;
    private int position;
    private Thread loader;

    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * Fetches both images off the UI thread; a newer call replaces an older one.
     */
    public void setUrls(final String bgUrl, final String pieceUrl) {
        if (loader != null) {
            // An interrupt does not stop a running download. The old thread checks only after both
            // loads, then skips posting.
            loader.interrupt();
        }
        loader = new Thread("LoadImageThread") {
            @Override
            public void run() {
                final Bitmap bg = load(bgUrl);
                final Bitmap pc = load(pieceUrl);
                if (isInterrupted()) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        background = bg;
                        piece = pc;
                        // Both bitmaps are set together on the UI thread, so onDraw never sees one
                        // new and one old.
                        setImageBitmap(bg);
                        requestLayout();
                    }
                });
            }
        };
        loader.start();
    }

    private static Bitmap load(String url) {
        try {
            HttpURLConnection client = (HttpURLConnection) new URL(url).openConnection();
            // Any status but 200, or any exception, gives null.
            if (client.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = client.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Image pixels per view pixel (1 until the background is there).
     */
    public float getScale() {
        if (background == null || getWidth() == 0) {
            return 1f;
        }
        // A 600 px wide image shown 300 px wide gives 2.
        return background.getWidth() / (float) getWidth();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    /**
     * The piece's offset in image pixels.
     */
    public int getScrollPX() {
        // Position 100 at scale 2 gives 200; the cast truncates.
        return (int) (position * getScale());
    }

    /**
     * The piece's width in view pixels, 0 until it is loaded.
     */
    public int getThumbSize() {
        // A 120 px piece at scale 2 is 60 view pixels.
        return piece == null ? 0 : (int) (piece.getWidth() / getScale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (piece != null) {
            float scale = getScale();
            canvas.save();
            // Scaling by 1/scale while multiplying x by scale puts the piece at position in view
            // pixels, drawn at view size.
            canvas.scale(1 / scale, 1 / scale);
            canvas.drawBitmap(piece, position * scale, 0, null);
            canvas.restore();
        }
    }
}
