package com.dortefen.client.module.video.editor.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The cutter's selection over the thumbnail strip: two handles between absoluteMin and
 * absoluteMax (ms) that are kept at least minShootTime apart, the parts outside the selection
 * dimmed, and the selection's start and end times written above it.
 */
public class RangeSeekBarView extends View {
    public enum Thumb { MIN, MAX }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    private long minShootTime;
    private long startTime;
    private long endTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;
    private final float thumbWidth;
    private final Paint shadePaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBarView(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        // Keeps the span at least 1 ms, so toX and toValue never divide by zero.
        this.absoluteMax = Math.max(absoluteMax, absoluteMin + 1);
        selectedMin = absoluteMin;
        selectedMax = this.absoluteMax;
        float density = context.getResources().getDisplayMetrics().density;
        thumbWidth = 12 * density;
        shadePaint.setColor(0x99000000);
        thumbPaint.setColor(0xFFFF704F);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(11 * density);
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(long value) {
        // Keeps min ≤ max, but unlike dragging these setters do not enforce minShootTime.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    /** The times written over the handles (ms), which may be shifted from the values by a scroll. */
    public void setStartEndTime(long start, long end) {
        startTime = start;
        endTime = end;
    }

    /**
     * Stays 0 until set, and with 0 the handles can meet.
     */
    public void setMinShootTime(long minShootTime) {
        this.minShootTime = minShootTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float toX(long value) {
        // The handles sit outside the usable track (min to the left of its x, max to the right).
        // For example, a width of 300 px and thumbWidth 36 leave 228 px, so the middle value lands
        // at x 150.
        float usable = getWidth() - 2 * thumbWidth;
        return thumbWidth + usable * (value - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private long toValue(float x) {
        // The width is at least 1 before layout. The ratio is clamped so that touches on the
        // handles or beyond map to the ends.
        float usable = Math.max(getWidth() - 2 * thumbWidth, 1);
        float ratio = Math.max(0, Math.min(1, (x - thumbWidth) / usable));
        // Truncates toward absoluteMin.
        return absoluteMin + (long) (ratio * (absoluteMax - absoluteMin));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press picks the nearer handle; a tie (for example, handles at the same spot)
                // goes to MIN.
                pressedThumb = Math.abs(x - toX(selectedMin)) <= Math.abs(x - toX(selectedMax)) ? Thumb.MIN : Thumb.MAX;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (pressedThumb == null) {
                    break;
                }
                long value = toValue(x);
                if (pressedThumb == Thumb.MIN) {
                    // Keeps min at least minShootTime below max. If that would fall under
                    // absoluteMin, min becomes absoluteMin instead.
                    selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minShootTime));
                } else {
                    // Keeps max at least minShootTime above min, but never past absoluteMax.
                    selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minShootTime));
                }
                invalidate();
                // The listener hears every move only when notifyWhileDragging is set; a release is
                // always reported.
                if (listener != null && (notifyWhileDragging || event.getAction() == MotionEvent.ACTION_UP)) {
                    listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, event.getAction(),
                            pressedThumb == Thumb.MIN, pressedThumb);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pressedThumb = null;
                }
                break;
            // Cancel and other actions drop the pressed handle without telling the listener.
            default:
                pressedThumb = null;
        }
        // Consumes everything, including the down, so that the moves and the up reach this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = toX(selectedMin);
        float right = toX(selectedMax);
        int h = getHeight();
        canvas.drawRect(0, 0, left, h, shadePaint);
        canvas.drawRect(right, 0, getWidth(), h, shadePaint);
        canvas.drawRect(left - thumbWidth, 0, left, h, thumbPaint);
        canvas.drawRect(right, 0, right + thumbWidth, h, thumbPaint);
        // Shows startTime, not the selected value, in whole seconds truncated: 12,900 ms gives
        // "12s".
        canvas.drawText(startTime / 1000 + "s", left, textPaint.getTextSize(), textPaint);
        // The end text starts three text sizes left of the right handle, but never left of the
        // start text.
        canvas.drawText(endTime / 1000 + "s", Math.max(left, right - 3 * textPaint.getTextSize()),
                textPaint.getTextSize(), textPaint);
    }
}
