/*
 * Draws a segmented recording progress bar over a rounded background. Each ClipBean becomes a
 * segment whose width is its time interval scaled against mMaxDuration, and the segments are laid
 * out left to right; a thin marker shows the minimum duration until the segments reach it. Callers
 * insert a segment with add, grow it through recording, set its state with changeState and drop it
 * with remove. Each of these calls only edits the list, and a Handler loop invalidates the view
 * every 33 ms so the next draw shows the change.
 */
package com.dortefen.client.module.video.recorder.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenvelor.recorder.wrapper.ui.ClipBean;
import com.dortefen.client.module.video.R;

import java.util.LinkedList;
import java.util.List;

public class ZenveLorAppProgress extends View {
    private static final String TAG = "ProgressView";
    private Context mContext;

    private int paddingTop = 4;
    private int paddingBottom = 4;

    private Bitmap mCursorBitmap = null;
    private Handler mHandler;
    private int mTotalWidth;
    private int mMinPoint;

    private volatile boolean mIsRecording = false;
    private final LinkedList<ClipBean> mProgressClipList = new LinkedList<>();

    /**
     * Duration that fills the whole width, in the same unit as the clip time intervals. It is the
     * divisor for every segment width and for the marker position.
     */
    private int mMaxDuration = 20 * 1000;
    private int mMinDuration = 0;

    private RectF rectF;
    private Paint mPaint;
    private RectF mBkgRectF;
    private Paint mBkgPaint;
    private Paint mMinPaint;
    private Paint mPendingPaint;
    private boolean mFlag;
    private Paint mPausedPaint;
    private int mCursorId;
    private int mProgressColor;
    private int mBackgroundColor;
    private int mPendingColor;
    private int mMinPointColor;

    /**
     * Skips initAttribute, so every colour field and mCursorId stay 0, and the paints set from
     * those fields get colour 0, which is fully transparent.
     */
    public ZenveLorAppProgress(Context context) {
        super(context);
        instantiate(context);
    }

    public ZenveLorAppProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttribute(context, attrs);
        instantiate(context);
    }

    public ZenveLorAppProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttribute(context, attrs);
        instantiate(context);
    }

    private void initAttribute(Context context, AttributeSet set) {
        TypedArray typedArray = context.obtainStyledAttributes(set,R.styleable.video_progress_style);
        mCursorId = typedArray.getResourceId(R.styleable.video_progress_style_video_cursorImage,R.drawable.video_recorder_progress_cursor);
        mProgressColor = typedArray.getColor(R.styleable.video_progress_style_video_progressColor,getResources().getColor(R.color.video_recorder_progress_pink));
        mBackgroundColor = typedArray.getColor(R.styleable.video_progress_style_video_backgroundColor,getResources().getColor(R.color.video_recorder_progress_bg));
        mPendingColor = typedArray.getColor(R.styleable.video_progress_style_video_pendingColor,getResources().getColor(R.color.video_recorder_progress_pendding));
        mMinPointColor = typedArray.getColor(R.styleable.video_progress_style_video_minPointColor,getResources().getColor(R.color.video_recorder_progress_pause));

    }

    /**
     * Must run after initAttribute, because it copies the colours and cursor id read there into
     * the paints and the bitmap.
     */
    private void instantiate(Context context) {
        mBkgRectF = new RectF();
        mBkgPaint = new Paint();
        rectF = new RectF();
        mPaint = new Paint();
        mMinPaint = new Paint();
        mPausedPaint = new Paint();
        mPendingPaint = new Paint();
        mTotalWidth = 0;
        mHandler = new Handler();
        mFlag = false;

        mCursorBitmap = BitmapFactory.decodeResource(context.getResources(), mCursorId);

        mBkgPaint.setStyle(Paint.Style.FILL);
        mBkgPaint.setColor(mBackgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mProgressColor);
        mPausedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPausedPaint.setColor(getResources().getColor(R.color.video_recorder_progress_pause));
        mMinPaint.setStyle(Paint.Style.FILL);
        mMinPaint.setColor(mMinPointColor);
        mPendingPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPendingPaint.setColor(mPendingColor);
        // Starts the redraw loop; 33 ms is about 30 frames a second.
        mHandler.postDelayed(mInvalidateRunnable, 33);
    }

    private Runnable mInvalidateRunnable = new Runnable() {
        // Grows by 33 each tick and first passes 500 on the 16th tick (528), so mFlag flips about
        // every half second.
        int cursorTime = 0;
        @Override
        public void run() {
            cursorTime += 33;
            if (cursorTime > 500) {
                cursorTime = 0;
                mFlag = !mFlag;
            }
            // Reposting before invalidating keeps the loop running until removeCallbacks is
            // called.
            mHandler.postDelayed(mInvalidateRunnable, 33);
            invalidate();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        Log.d("NYF", "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (this.mHandler != null) {
            // Hiding the window stops the loop, and any other visibility starts it again.
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                this.mHandler.removeCallbacks(this.mInvalidateRunnable);
            } else {
                this.mHandler.postDelayed(this.mInvalidateRunnable, 33);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Marker x position: a 1000 px wide view with a minimum of 5000 and a maximum of 20000
        // puts it at 250. With mMinDuration 0 it is 0, and the marker is never drawn.
        mMinPoint = Math.round((1.0f * getMeasuredWidth()) * mMinDuration / mMaxDuration);
        int currentTime = 0;

        mBkgRectF.set(0, paddingTop, getMeasuredWidth(), getMeasuredHeight() - paddingBottom);
        canvas.drawRoundRect(mBkgRectF, 20, 20, mBkgPaint);

        if (!mProgressClipList.isEmpty()) {
            mIsRecording = mProgressClipList.get(mProgressClipList.size() - 1).getState() == ClipBean.RECORDING;

            for (ClipBean clipBean : mProgressClipList) {
                // Segment end in pixels, computed as a long from the clip interval: at 1000 px
                // wide with a maximum of 20000, an interval of 5000 adds 250 px.
                long right = currentTime + clipBean.getTimeInterval() * getMeasuredWidth() / mMaxDuration;
                // Taking 5 px off the right edge leaves a gap between the rounded segments.
                rectF.set(currentTime, paddingTop, right - 5, getMeasuredHeight() - paddingBottom);

                int state = clipBean.getState();
                switch (state) {
                    case ClipBean.RECORDING:
                        mCurRecordingWidth = (int) right;
                        canvas.drawRoundRect(rectF, 20, 20, mPaint);
                        break;
                    case ClipBean.RECORDED:
                        canvas.drawRoundRect(rectF, 20, 20, mPaint);
                        break;
                    // State 2 fills its whole span with mPendingPaint and leaves no gap. A state
                    // with no case draws nothing but still takes up its width.
                    case 2:
                        canvas.drawRect(currentTime, paddingTop, right, getMeasuredHeight() - paddingBottom, mPendingPaint);
                        break;
                }

                currentTime = (int) (right);
            }

            mTotalWidth = currentTime;
        } else {
            mTotalWidth = 0;
        }

        // Draws an 8 px wide marker only while the segments total less than the minimum point.
        if (mTotalWidth < mMinPoint) {
            canvas.drawRect(mMinPoint, paddingTop, mMinPoint + 8, getMeasuredHeight() - paddingBottom, mMinPaint);
        }
    }

    /**
     * Inserts a zero-length recording clip at index and stores index as the current recording
     * index. LinkedList.add throws IndexOutOfBoundsException when index is negative or greater
     * than the size.
     */
    public void add(int index) {
        synchronized (mProgressClipList) {
            mCurRecordingIndex = index;
            final ClipBean clipBean = new ClipBean();
            clipBean.setState(ClipBean.RECORDING);
            clipBean.setTimeInterval(0);
            mProgressClipList.add(index, clipBean);
        }
    }

    public void remove(int index) {
        synchronized (mProgressClipList) {
            // Later clips shift down one index, and an index out of range throws.
            mProgressClipList.remove(index);
        }
    }

    /**
     * Clamps index into the list: with three clips, 7 becomes 2 and -1 becomes 0. On an empty list
     * the method does nothing.
     */
    public void recording(int index, long timeInterval) {
        if (mProgressClipList.size() <= 0) return;
        if (index > mProgressClipList.size() - 1) index = mProgressClipList.size() - 1;
        if (index < 0) index = 0;
        mProgressClipList.get(index).setTimeInterval(timeInterval);
    }

    public void recording(long timeInterval) {
        recording(mProgressClipList.size() - 1, timeInterval);
    }

    /**
     * -1 means no clip is marked as recording; add sets it and changeState clears it.
     */
    private int mCurRecordingIndex = -1;
    private int mCurRecordingWidth = 0;

    public void changeState(int index, int state) {
        // State 1 on the current recording index clears that index, and other states leave it
        // alone. An index outside the list throws.
        if (state == 1 && index == mCurRecordingIndex) {
            mCurRecordingIndex = -1;
        }
        mProgressClipList.get(index).setState(state);
    }

    public void setMaxDuration(int duration) {
        mMaxDuration = duration;
    }

    public void setMinDuration(int duration) {
        mMinDuration = duration;
    }

    /**
     * Returns the live list itself, so changes made through it show on the next draw and bypass
     * the lock used by add and remove.
     */
    public List<ClipBean> getProgressClipList() {
        return mProgressClipList;
    }
}
