package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that can give the first frame of its video as a preview picture.
 */
public class IMCustomerVideoView extends VideoView {

    private String mPath;

    public IMCustomerVideoView(Context context) {
        super(context);
    }

    public IMCustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCustomerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVideoPath(String path) {
        // Only a path given here is kept for getPreView.
        mPath = path;
        super.setVideoPath(path);
    }

    /**
     * The first frame of the video, null when there is none or it cannot be read.
     */
    public Bitmap getPreView() {
        if (mPath == null) {
            return null;
        }
        // Reads the file on the calling thread.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            // Time 0, in microseconds, is the start of the video.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // release can itself throw; that must not hide the frame or the null being
                // returned.
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    /**
     * Stops the video and lets its player go.
     */
    public void viewDestory() {
        stopPlayback();
        // Cleared so the callbacks are not called after this.
        setOnPreparedListener(null);
        setOnCompletionListener(null);
        setOnErrorListener(null);
    }
}
