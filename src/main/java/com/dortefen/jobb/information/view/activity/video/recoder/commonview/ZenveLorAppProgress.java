/*
 * A custom View that draws a segmented recording progress bar. Each drawn frame paints a rounded
 * background, then lays the clips out left to right with widths proportional to each clip's
 * elapsed time over mMaxDuration and colors them by state, and adds a minimum-duration marker
 * while the total is still short of it. Callers insert a clip with add, feed its running time
 * through recording, switch its state with changeState and drop it with remove. A self-reposting
 * Handler runnable invalidates the view about every 33 ms so these changes show, and
 * onWindowVisibilityChanged stops or restarts that loop.
 */
package com.dortefen.jobb.information.view.activity.video.recoder.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zenvelor.recorder.wrapper.ui.ClipBean;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.jobb.information.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Description: 自定义进度条
 */
public class ZenveLorAppProgress extends View {

    private static final String TAG = "ProgressView";
    private Paint mBkgPaint;
    private Paint mPaint;
    private Paint mMinPaint;
    private Paint mPausedPaint;
    private Paint mPendingPaint;
    private int mTotalWidth;
    private Handler mHandler;
    private boolean mFlag;
    private RectF mRectF;
    private RectF mBkgRectF;
    private int mBackgroundColor;
    private int mProgressColor;
    private int mPendingColor;
    private int mMinPointColor;
    private int mMinPoint;
    /**
     * Vertical inset in pixels for the background, every segment and the minimum marker, so the
     * bar spans the measured height minus both values.
     */
    private int paddingTop = 4;
    private int paddingBottom = 4;
    private Bitmap mCursorBitmap = null;
    private int mCursorId;
    /**
     * Refreshed on each draw from whether the last clip's state is 0; volatile so a read from
     * another thread sees the latest value.
     */
    private volatile boolean mIsRecording = false;
    private Context mContext;
    /**
     * Clips in drawing order; add and remove lock on this list while changing it.
     */
    private final LinkedList<ClipBean> mProgressClipList = new LinkedList<>();
    
    //最大录制和最小录时间，可由外部设置
    private int mMaxDuration = 20 * 1000;
    /**
     * With the default of 0 the minimum point in onDraw is 0 px, so the marker never shows,
     * because the total width cannot be below it.
     */
    private int mMinDuration = 0;
    // 动画的时间间隔
    private Runnable mInvalidateRunnable = new Runnable() {
        // Milliseconds counted by this runnable, advanced 33 per tick.
        int cursorTime = 0;

        @Override
        public void run() {
            cursorTime += 33;
            // Example: after 16 ticks the counter is 528, which passes 500, so it resets and mFlag
            // flips about every 528 ms.
            if (cursorTime > 500) {
                cursorTime = 0;
                mFlag = !mFlag;
            }
            // Reposting itself keeps the loop running until removeCallbacks is called for this
            // runnable.
            mHandler.postDelayed(mInvalidateRunnable, 33);
            invalidate();
        }
    };
    private int mCurRecordingIndex = -1;
    private int mCurRecordingWidth = 0;

    public ZenveLorAppProgress(Context context) {
        super(context);
        // This constructor skips initAttribute, so the color fields and mCursorId keep their zero
        // defaults when instantiate runs.
        instantiate(context);
    }

    public ZenveLorAppProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttribute(context, attrs);
        instantiate(context);
    }

    public ZenveLorAppProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initAttribute(context, attrs);
        instantiate(context);
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        // Each value falls back to a bundled drawable or color resource when the attribute is
        // absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.zpb_information_video_progress_style);
        mCursorId = typedArray.getResourceId(R.styleable.zpb_information_video_progress_style_video_cursorImage, R.drawable.zpb_information_video_recorder_progress_cursor);
        mProgressColor = typedArray.getColor(R.styleable.zpb_information_video_progress_style_video_progressColor, getResources().getColor(R.color.zpb_information_video_recorder_progress_pink));
        mBackgroundColor = typedArray.getColor(R.styleable.zpb_information_video_progress_style_video_backgroundColor, getResources().getColor(R.color.zpb_information_video_recorder_progress_bg));
        mPendingColor = typedArray.getColor(R.styleable.zpb_information_video_progress_style_video_pendingColor, getResources().getColor(R.color.zpb_information_video_recorder_progress_pendding));
        mMinPointColor = typedArray.getColor(R.styleable.zpb_information_video_progress_style_video_minPointColor, getResources().getColor(R.color.zpb_information_video_recorder_progress_pause));
    }

    private void instantiate(Context context) {
        mBkgRectF = new RectF();
        mBkgPaint = new Paint();
        mRectF = new RectF();
        mPaint = new Paint();
        mMinPaint = new Paint();
        mPausedPaint = new Paint();
        mPendingPaint = new Paint();
        mTotalWidth = 0;
        mHandler = new Handler();
        mFlag = false;

        // Must run after initAttribute, because it decodes the resource id stored in mCursorId.
        mCursorBitmap = BitmapFactory.decodeResource(context.getResources(), mCursorId);

        mBkgPaint.setStyle(Paint.Style.FILL);
        // The paint colors copy fields set by initAttribute, so this order matters.
        mBkgPaint.setColor(mBackgroundColor);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mProgressColor);

        mPausedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The paused paint takes a fixed color resource instead of a styled attribute.
        mPausedPaint.setColor(getResources().getColor(R.color.zpb_information_video_recorder_progress_pause));

        mMinPaint.setStyle(Paint.Style.FILL);
        mMinPaint.setColor(mMinPointColor);

        mPendingPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPendingPaint.setColor(mPendingColor);

        // Starts the redraw loop as soon as the view is built.
        mHandler.postDelayed(mInvalidateRunnable, 33);
    }

    public void add(int index) {
        synchronized (mProgressClipList) {
            // The index must lie between 0 and the list size, or the LinkedList insert throws.
            // Clips after it shift one place right.
            mCurRecordingIndex = index;
            ClipBean progressClip = new ClipBean();
            // 0：录制中
            progressClip.setState(0);
            progressClip.setTimeInterval(0);
            mProgressClipList.add(index, progressClip);
        }
    }

    public void changeState(int index, int state) {
        // 1：暂停
        if (state == 1 && 
                index == mCurRecordingIndex) {
            // Pausing the clip that is being recorded leaves no current recording index.
            mCurRecordingIndex = -1;
        }
        // Throws IndexOutOfBoundsException when no clip exists at the index.
        mProgressClipList.get(index).setState(state);
    }

    public List<ClipBean> getProgressClipList() {
        // Returns the same list the view draws, so changes made through it show on the next frame.
        return mProgressClipList;
    }

    @Override
    protected void onDetachedFromWindow() {
        LogProxy.d("NYF", "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int curTimeInterval;
        // Example: width 1000 px, minimum 3000 ms and maximum 20000 ms give a minimum point of 150
        // px.
        mMinPoint = Math.round((1.0f * this.getMeasuredWidth() * mMinDuration / mMaxDuration));
        
       
        mBkgRectF.set(0, paddingTop, getMeasuredWidth(), getMeasuredHeight() - paddingBottom);
        canvas.drawRoundRect(mBkgRectF, 20, 20, mBkgPaint);
        int lastWidth = 0;
        if (!mProgressClipList.isEmpty()) {
            ClipBean progressClip = mProgressClipList.get(mProgressClipList.size() - 1);
            mIsRecording = (progressClip.getState() == 0);

            for (ClipBean clip: mProgressClipList) {
                // Multiplies before dividing. Example: with width 1000 px and a maximum of 20000
                // ms, a 5000 ms clip starting at 0 ends at 250 px.
                curTimeInterval = (int) (lastWidth + clip.getTimeInterval() * this.getMeasuredWidth() / mMaxDuration);
                // The right edge is pulled in 5 px to leave a gap between segments, so 0 to 250
                // draws 0 to 245.
                mRectF.set(lastWidth, paddingTop, curTimeInterval - 5, getMeasuredHeight() - paddingBottom);

                switch (clip.getState()) {
                    case 0: // 录制中
                        canvas.drawRoundRect(mRectF, 20, 20, mPaint);
                        mCurRecordingWidth = curTimeInterval;
                        break;
                    case 1: // 暂停
                        canvas.drawRoundRect(mRectF, 20, 20, mPaint);
                        break;
                    case 2: // 待处理
                        // Pending clips are drawn square and without the gap, so they fill their
                        // whole span.
                        canvas.drawRect(lastWidth, paddingTop, curTimeInterval, getMeasuredHeight() - paddingBottom, mPendingPaint);
                        break;
                }
                // A clip with any other state draws nothing but still advances the offset.
                lastWidth = curTimeInterval;
            }
        }
        mTotalWidth = lastWidth;
        // The 8 px marker shows only until the drawn clips reach the minimum point.
        if (mTotalWidth < mMinPoint) {
            canvas.drawRect(mMinPoint, paddingTop, mMinPoint + 8, getMeasuredHeight() - paddingBottom, mMinPaint);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (mHandler != null) {
            // Stops the redraw loop while the window is hidden, and reposts it for any other
            // visibility.
            if ((visibility == View.INVISIBLE) || (visibility == View.GONE)) {
                mHandler.removeCallbacks(mInvalidateRunnable);
            } else {
                mHandler.postDelayed(mInvalidateRunnable, 33);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public void recording(int index, long elapsedTime) {
        // With no clips there is nothing to update.
        if (mProgressClipList.size() <= 0) {
            return;
        }
        // Clamps the index into the valid range. For example, with 3 clips, 7 becomes 2 and -1
        // becomes 0.
        if (index > mProgressClipList.size() - 1) {
            index = mProgressClipList.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        ClipBean progressClip = mProgressClipList.get(index);
        // Replaces the stored time rather than adding to it, so elapsedTime is the clip's total so
        // far.
        progressClip.setTimeInterval(elapsedTime);
    }

    public void recording(long elapsedTime) {
        // On an empty list this is -1, which the overload rejects through its size check.
        int index = mProgressClipList.size() - 1;
        recording(index, elapsedTime);
    }

    public void remove(int index) {
        synchronized (mProgressClipList) {
            mProgressClipList.remove(index);
        }
    }

    public void setMaxDuration(int maxDuration) {
        // Used as the divisor for every width in onDraw.
        this.mMaxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.mMinDuration = minDuration;
    }
}
