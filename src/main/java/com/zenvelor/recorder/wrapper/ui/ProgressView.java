/*
 * Draws a horizontal recording progress bar made of clips, each scaled across the screen width by
 * its time against the maximum duration. Callers insert a clip with add, update its time with
 * recording, and mark it finished or pending with changeState. onDraw walks the list under its
 * lock and paints each clip by state, then a minimum-duration marker and a cursor bitmap. A
 * handler runnable invalidates the view every 33 ms and flips a blink flag, so time updates reach
 * the screen without explicit invalidate calls. The clip list is the shared state, guarded by
 * synchronizing on the list itself.
 */
package com.zenvelor.recorder.wrapper.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenvelor.recorder.wrapper.R;

import java.util.LinkedList;
import java.util.List;

public class ProgressView extends View {

	/**
	 * Vertical insets for every bar and marker, which span from paddingTop down to the measured
	 * height minus paddingBottom.
	 */
	private int paddingTop = 4;

	private int paddingBottom = 4;

	private int mProgressColor;

	private int mBackgroundColor;

	private int mPendingColor;

	private int mMinPointColor;

	private Handler mHandler;

	private Bitmap mCursorBitmap = null;

	/**
	 * Blink phase of the end cursor, toggled by mInvalidateRunnable and consulted only when no
	 * inserted clip is current.
	 */
	private boolean mFlag;

	private Paint mBkgPaint;

	private Paint mPaint;

	private Paint mMinPaint;

	private Paint mPausedPaint;

	private Paint mPendingPaint;

	private int mCursorId;

	private Context mContext;

	/**
	 * Display width in pixels, used instead of the view's own width to scale clip times into
	 * pixels.
	 */
	private int mScreenWidth;

	private int mTotalWidth;

	/**
	 * Pixel position of the minimum-duration marker, recomputed whenever either duration changes.
	 */
	private int mMinPoint;

	/**
	 * Set in onDraw from the last clip's state; it keeps its previous value when the list is
	 * empty.
	 */
	private volatile boolean mIsRecording = false;

	private final LinkedList<ClipBean> mProgressClipList = new LinkedList<>();

	/**
	 * Durations in the same unit as ClipBean time intervals; the defaults are 20000 for the
	 * maximum and 0 for the minimum.
	 */
	private int mMaxDuration = 20 * 1000;

	private int mMinDuration = 0 * 1000;

	private static final String TAG = "ProgressView";

	/**
	 * Uses only the default cursor: initAttribute is skipped, so the four color fields stay 0, a
	 * fully transparent color, and mContext stays null.
	 */
	public ProgressView(Context context) {
		super(context);
		mCursorId = R.mipmap.zenvelor_recorder_progress_cursor;
		instantiate(context);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initAttribute(context, attrs);
		instantiate(context);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initAttribute(context, attrs);
		instantiate(context);
	}

	/**
	 * Reads the cursor image and four colors from the styled attributes, falling back to library
	 * resources; it must run before instantiate, which builds the paints and decodes the bitmap
	 * from these values.
	 */
	private void initAttribute(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.zenvelor_progress_style);
		mCursorId = a.getResourceId(
				R.styleable.zenvelor_progress_style_zenvelor_cursorImage,
				R.mipmap.zenvelor_recorder_progress_cursor);
		mProgressColor = a.getColor(
				R.styleable.zenvelor_progress_style_zenvelor_progressColor,
				getResources().getColor(
						R.color.zenvelor_recorder_progress_pink));
		mBackgroundColor = a.getColor(
				R.styleable.zenvelor_progress_style_zenvelor_backgroundColor,
				getResources().getColor(R.color.zenvelor_recorder_progress_bg));
		mPendingColor = a.getColor(
				R.styleable.zenvelor_progress_style_zenvelor_pendingColor,
				getResources().getColor(
						R.color.zenvelor_recorder_progress_pendding));
		mMinPointColor = a.getColor(
				R.styleable.zenvelor_progress_style_zenvelor_minPointColor,
				getResources().getColor(
						R.color.zenvelor_recorder_progress_pause));

	}

	private void instantiate(Context context) {

		mBkgPaint = new Paint();
		mPaint = new Paint();
		mMinPaint = new Paint();
		mPausedPaint = new Paint();
		mPendingPaint = new Paint();
		mTotalWidth = 0;
		// A Handler created this way uses the constructing thread's looper, and the redraw loop
		// posts to it.
		mHandler = new Handler();
		mFlag = false;
		mCursorBitmap = BitmapFactory.decodeResource(context.getResources(),
				mCursorId);

		setBackgroundColor(getResources().getColor(R.color.zenvelor_black));

		mBkgPaint.setStyle(Paint.Style.FILL);
		mBkgPaint.setColor(mBackgroundColor);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(mProgressColor);

		mPausedPaint.setStyle(Paint.Style.FILL);
		mPausedPaint.setColor(getResources().getColor(
				R.color.zenvelor_recorder_progress_pause));

		mMinPaint.setStyle(Paint.Style.FILL);
		mMinPaint.setColor(mMinPointColor);

		mPendingPaint.setStyle(Paint.Style.FILL);
		mPendingPaint.setColor(mPendingColor);

		mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		// Example: width 1080, minimum 3000 and maximum 20000 give 1080*3000/20000 = 162 px; with
		// the default minimum of 0 the marker sits at 0.
		mMinPoint = Math
				.round(mScreenWidth * 1.0f * mMinDuration / mMaxDuration);
		// Starts the 33 ms redraw loop as soon as the view is built.
		mHandler.postDelayed(mInvalidateRunnable, 33);
	}

	@Override
	protected void onDetachedFromWindow() {
		Log.d("NYF", "onDetachedFromWindow");
		super.onDetachedFromWindow();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// Stops the redraw loop while the window is hidden and restarts it on any other
		// visibility.
		if (mHandler != null
				&& (visibility == View.INVISIBLE || visibility == View.GONE)) {
			mHandler.removeCallbacks(mInvalidateRunnable);
		} else {
			mHandler.postDelayed(mInvalidateRunnable, 33);
		}
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		boolean pauseState = false;
		int left = 0;
		int right = 0;
		// Background track across the full measured width, drawn before the clips so they cover
		// it.
		canvas.drawRect(0, paddingTop, getMeasuredWidth(), getMeasuredHeight()
				- paddingBottom, mBkgPaint);

		// Held while walking the list so that add and remove cannot change it mid-draw.
		synchronized (mProgressClipList) {
		if (mProgressClipList != null && !mProgressClipList.isEmpty()) {
			long lastTime = 0;
			mIsRecording = (mProgressClipList.get(mProgressClipList.size() - 1)
					.getState() == ClipBean.RECORDING) ? true : false;
			for (ClipBean clipBean : mProgressClipList) {
				// Pixel width is time*screenWidth/maxDuration in long arithmetic, truncated: 5000
				// with width 1080 and maximum 20000 gives 270. A maximum of 0 would throw
				// ArithmeticException here.
				right = (int) (left + clipBean.getTimeInterval()
						* mScreenWidth / mMaxDuration);

				lastTime += clipBean.getTimeInterval();
				// Once the running total reaches the maximum, this clip ends exactly at the screen
				// edge despite truncation, and any later clips collapse to zero width there.
				if (lastTime >= mMaxDuration) {
					right = mScreenWidth;
				}
				switch (clipBean.getState()) {
				case ClipBean.RECORDING:
					canvas.drawRect(left, paddingTop, right, getMeasuredHeight()
							- paddingBottom, mPaint);
					// Remembered so the cursor can follow a clip being recorded in the middle of
					// the list.
					this.mCurRecordingWidth = right;
					break;
				case ClipBean.RECORDED:
					canvas.drawRect(left, paddingTop, right, getMeasuredHeight()
							- paddingBottom, mPaint);
					// A two-pixel tick at the clip's right end marks the boundary between finished
					// clips.
					canvas.drawRect(right - 2, paddingTop, right,
							getMeasuredHeight() - paddingBottom, mPausedPaint);
					break;
				// Any pending clip suppresses the blinking end cursor for this frame.
				case 2: // pending clip
					pauseState = true;
					canvas.drawRect(left, paddingTop, right, getMeasuredHeight()
							- paddingBottom, mPendingPaint);
					break;
				}
				left = right;
			}
			// Right edge of the last clip, where the end cursor sits.
			mTotalWidth = right;
		} else {
			mTotalWidth = 0;
		}
		}
		// The 8 px minimum marker shows only until the clips reach it.
		if (mTotalWidth < mMinPoint) {
			canvas.drawRect(mMinPoint, paddingTop, mMinPoint + 8,
					getMeasuredHeight() - paddingBottom, mMinPaint);
		}
		// With no inserted clip current, the cursor sits at the end of the bar: it blinks with
		// mFlag unless a clip is pending, and stays solid while the last clip records. Otherwise
		// it is drawn at the current clip's right edge. Either way the bitmap is stretched from 20
		// px left to 12 px right of that point.
		if (mCurRecordingIndex == -1) {
			if ((mFlag && !pauseState) || mIsRecording) {
				canvas.drawBitmap(mCursorBitmap, null, new Rect(mTotalWidth - 20,
						paddingTop, mTotalWidth + 12, getMeasuredHeight()
						- paddingBottom), null);
			}
		} else {
			canvas.drawBitmap(mCursorBitmap, null, new Rect(this.mCurRecordingWidth - 20,
					paddingTop, this.mCurRecordingWidth + 12, getMeasuredHeight()
					- paddingBottom), null);
		}
	}

	/**
	 * Adds 33 to cursorTime each tick and flips mFlag once the total passes 500, which happens on
	 * the 16th tick at 528 ms. It then reposts itself and invalidates.
	 */
	private Runnable mInvalidateRunnable = new Runnable() {

		int cursorTime = 0;

		@Override
		public void run() {
			cursorTime += 33;
			if (cursorTime > 500) {
				cursorTime = 0;
				mFlag = !mFlag;
			}
			mHandler.postDelayed(mInvalidateRunnable, 33);
			invalidate();
		}
	};

	/**
	 * Inserts a zero-length recording clip at index and makes it current; LinkedList.add throws
	 * IndexOutOfBoundsException for an index below 0 or above the size.
	 */
	public void add(int index) {
		synchronized (mProgressClipList) {
			mCurRecordingIndex = index;
			ClipBean itemRecording = new ClipBean();
			itemRecording.setState(ClipBean.RECORDING);
			itemRecording.setTimeInterval(0);
			mProgressClipList.add(index, itemRecording);
		}
	}

	/**
	 * Removes by position; an out-of-range index throws IndexOutOfBoundsException.
	 */
	public void remove(int index) {
		synchronized (mProgressClipList) {
			mProgressClipList.remove(index);
		}
	}

	/**
	 * Sets a clip's time. An empty list is ignored, and index is clamped to 0..size-1, so index 5
	 * in a three-clip list updates clip 2.
	 */
	public void recording(int index, long timeInterval) {
		if (mProgressClipList.size() <= 0) {
			return;
		}

		if (index > mProgressClipList.size() - 1) {
			index = mProgressClipList.size() - 1;
		}
		if (index < 0) {
			index = 0;
		}
		mProgressClipList.get(index).setTimeInterval(timeInterval);
	}

	/**
	 * Updates the last clip; on an empty list the index is -1 and the overload returns early.
	 */
	public void recording(long timeInterval) {
		int index = mProgressClipList.size() - 1;
		recording(index, timeInterval);
	}

	/**
	 * Marking the current inserted clip RECORDED clears mCurRecordingIndex, which sends the cursor
	 * back to the end of the bar; other states leave it unchanged. An invalid index throws from
	 * get.
	 */
	public void changeState(int index, int state) {
		if (state ==  ClipBean.RECORDED) {
			if (index == mCurRecordingIndex) {
				mCurRecordingIndex = -1;
			}
		}
		mProgressClipList.get(index).setState(state);
	}

	/**
	 * Recomputes the marker position. A maximum of 0 gives NaN or infinity, which Math.round turns
	 * into 0 or Integer.MAX_VALUE.
	 */
	public void setMaxDuration(int maxDuration) {
		mMaxDuration = maxDuration;
		mMinPoint = Math.round(mScreenWidth * 1.0f * mMinDuration / mMaxDuration);
	}

	public void setMinDuration(int minDuration) {
		mMinDuration = minDuration;
		mMinPoint = Math.round(mScreenWidth * 1.0f * mMinDuration / mMaxDuration);
	}

	/**
	 * Returns the list itself, so code that changes it should synchronize on it as onDraw does.
	 */
	public List<ClipBean> getProgressClipList() {
		return mProgressClipList;
	}

	/**
	 * Position of a clip inserted by add that is still recording, or -1 when there is none.
	 */
	private int mCurRecordingIndex = -1;
	private int mCurRecordingWidth = 0;
}
