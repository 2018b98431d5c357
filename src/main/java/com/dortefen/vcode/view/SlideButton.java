package com.dortefen.vcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The slider of the slide puzzle: a thumb dragged along a bar. Progress is the thumb's left edge
 * in pixels; the finger's track is kept for the answer.
 */
public class SlideButton extends View {

    public interface OnSlideBarChangeListener {
        void onStartTracking(SlideButton view);

        void onProgressChanged(SlideButton view, int progress, boolean fromUser);

        void onStopTracking(SlideButton view);
    }

    /**
     * One point of the finger's track, with its time in ms since the drag started.
     */
    public static class TrackPoint {
        private final float x;
        private final float y;
        private final long time;

        TrackPoint(float x, float y, long time) {
            this.x = x;
            this.y = y;
            this.time = time;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public long getTime() {
            return time;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TrackPoint> track = new ArrayList<>();
    private OnSlideBarChangeListener listener;
    private int thumbSize;
    private int progress;
    private float downOffset;
    private long downTime;
    private boolean tracking;
    private Boolean success;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default thumb is 48 dp in pixels: 144 px at density 3.
        thumbSize = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setOnSlideBarChangeListener(OnSlideBarChangeListener listener) {
        this.listener = listener;
    }

    public List<TrackPoint> getTrack() {
        return track;
    }

    public void setThumbSize(int size) {
        // Zero, negative and unchanged sizes are ignored.
        if (size > 0 && size != thumbSize) {
            thumbSize = size;
            invalidate();
        }
    }

    public void setSuccess(boolean success) {
        this.success = success;
        invalidate();
    }

    public void reset() {
        // Back to no result, which onDraw shows in the neutral colour. The track is emptied and
        // the thumb returns to 0 with fromUser false.
        success = null;
        track.clear();
        setProgress(0, false);
    }

    private void setProgress(int value, boolean fromUser) {
        // Clamped to 0..width - thumbSize. With width 600 and thumb 144, 500 becomes 456 and -20
        // becomes 0. Before layout the width is 0, so progress stays 0.
        progress = Math.max(0, Math.min(value, getWidth() - thumbSize));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press on the thumb starts a drag; returning false means later moves of
                // this gesture are not delivered here.
                if (event.getX() < progress || event.getX() > progress + thumbSize) {
                    return false;
                }
                tracking = true;
                // Keeps the finger's offset inside the thumb, so the thumb does not jump under the
                // finger.
                downOffset = event.getX() - progress;
                downTime = event.getEventTime();
                track.clear();
                // x is always the thumb's progress, not the finger's x; the first point has time
                // 0.
                track.add(new TrackPoint(progress, event.getY(), 0));
                if (listener != null) {
                    listener.onStartTracking(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!tracking) {
                    return false;
                }
                // UP also moves the thumb to the finger's last position before the drag ends.
                setProgress((int) (event.getX() - downOffset), true);
                // Added after clamping, so x never leaves the bar; times are ms since the press.
                track.add(new TrackPoint(progress, event.getY(), event.getEventTime() - downTime));
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tracking = false;
                    if (listener != null) {
                        listener.onStopTracking(this);
                    }
                }
                return true;
            default:
                // Any other action, such as a cancel, ends the drag without onStopTracking.
                tracking = false;
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#E8E8E8"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Three colours: no result yet, success, failure.
        int color = success == null ? Color.parseColor("#1E88E5") : success ? Color.parseColor("#2E7D32") : Color.parseColor("#C62828");
        paint.setColor(color);
        canvas.drawRect(progress, 0, progress + thumbSize, getHeight(), paint);
    }
}
