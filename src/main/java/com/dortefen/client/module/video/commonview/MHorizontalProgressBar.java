package com.dortefen.client.module.video.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortefen.client.module.video.listener.OnProgressUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The players' thin progress line: a track, the played part and marks (e.g. where each question
 * starts). Where dragging is allowed (setIfMove), a touch moves the progress and tells the
 * listener (progress, max).
 */
public class MHorizontalProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private boolean ifMove;
    private List<Integer> dots = new ArrayList<>();
    private OnProgressUpdateListener listener;

    public MHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public MHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x4DFFFFFF);
        progressPaint.setColor(0xFFFF704F);
        dotPaint.setColor(0xFFFFFFFF);
    }

    public void setMax(int max) {
        // Max is at least 1, so the divisions in onTouchEvent and onDraw never divide by zero.
        this.max = Math.max(max, 1);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        changeProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    /** Moves the played part to progress (kept within 0..max). */
    public void changeProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setIfMove(boolean ifMove) {
        this.ifMove = ifMove;
    }

    public void setProgressDots(List<Integer> dots) {
        // Null becomes an empty list. A non-null list is stored by reference, so the caller's
        // later changes show at the next draw.
        this.dots = dots == null ? new ArrayList<>() : dots;
        invalidate();
    }

    public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is off or the view has no width yet, the touch gets the default handling;
        // the width check also avoids a division by zero.
        if (!ifMove || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // Maps x to the same share of max. For example, x 150 on a 300 px bar with max 200 gives
        // 100. Touches past either edge are clamped by changeProgress.
        changeProgress((int) (event.getX() / getWidth() * max));
        if (listener != null) {
            // Called for every touch event (down, each move, up), not only on release.
            listener.updateProgress(progress, max);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, trackPaint);
        canvas.drawRect(0, 0, (float) w * progress / max, h, progressPaint);
        for (Integer dot : dots) {
            // Dots are in progress units. For example, dot 50 with max 100 on a 400 px bar is
            // drawn at x 200.
            float x = (float) w * dot / max;
            // The radius is half the height, so each mark is as tall as the line.
            canvas.drawCircle(x, h / 2f, h / 2f, dotPaint);
        }
    }
}
