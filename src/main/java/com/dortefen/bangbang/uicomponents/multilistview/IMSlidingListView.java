/*
 * Hosts a ListView inside a FrameLayout that slides sideways as a panel. A scrollX of 0 is the
 * open position, and a scrollX of minus the measured width is closed, with the content pushed
 * right out of view. One Scroller drives the open, close and release-settle animations, and
 * computeScroll applies each frame and fades an optional shadow view. onInterceptTouchEvent
 * decides for each gesture whether touches stay with the list or are taken over; onTouchEvent then
 * drags the panel and chooses where it settles. Both handlers share mFromLeft, mFromRight,
 * mTouchState and mScrolling, which the intercept's ACTION_DOWN resets.
 */
package com.dortefen.bangbang.uicomponents.multilistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Scroller;

import com.dortefen.bangbang.uicomponents.R;

public class IMSlidingListView extends FrameLayout {

	/**
	 * Length in milliseconds of every Scroller animation started here.
	 */
	private static final int DURATION = 500;
	private ListView mListView;
	private LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener;
	private OnTouchListViewListener mOnTouchListViewListener;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	/**
	 * REST while no drag is under way; SCROLLING once a horizontal move past the slop qualifies,
	 * which lets the intercept claim the gesture and onTouchEvent move the panel.
	 */
	private int mTouchState = TOUCH_STATE_REST;
	/**
	 * Boxed flags that stay null until the first intercepted down; that down sets them only when
	 * the panel is open, and mFromRight also needs the raw x to lie within the view's width.
	 */
	private Boolean mFromRight, mFromLeft;
	private float mLastX;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private boolean mScrolling;
	private View mShadow;
	/**
	 * Local coordinates of the last down, against which later moves are classified as list
	 * actions.
	 */
	private float mPointX, mPointY;
	private boolean isListViewAction;
	private boolean isMoved;
	private boolean isActionDown;

	public IMSlidingListView(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
	}

	/**
	 * Only this constructor inflates the layout and finds the ListView; mTouchSlop is not assigned
	 * here, so it stays 0 and any nonzero horizontal move passes the slop check.
	 */
	public IMSlidingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.common_sliding_list_view, this);
		mListView = (ListView) findViewById(R.id.sliding_list_view);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(parent, view, position, id);
				}
			}

		});

		// Returning false leaves every event to the ListView's own handling; the listener's return
		// value is ignored.
		mListView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mOnTouchListViewListener != null) {
					mOnTouchListViewListener.onTouch(v, event);
				}
				return false;
			}
		});

	}

	public IMSlidingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public void setOnTouchListViewListener(OnTouchListViewListener listener) {
		this.mOnTouchListViewListener = listener;
	}

	/**
	 * Negates x so a positive value shifts the content right; x equal to the width gives the
	 * closed position.
	 */
	public void setScrollViewPosition(int x, int y) {
		scrollTo(-x, y);
	}

	public void close() {
		if (!isClosed()) {
			int startX = getScrollX();
			int width = getMeasuredWidth();
			if (mScroller.isFinished()) {
				// dx is startX minus width, so from the open position 0 the animation ends at
				// minus width; an animation already running is not restarted.
				mScroller.startScroll(startX, 0, startX - width, 0, DURATION);
				invalidate();
			}
		}
	}

	public void open() {
		if (!isOpened()) {
			setVisibility(View.VISIBLE);
			int startX = getScrollX();
			int width = getMeasuredWidth();
			if (mScroller.isFinished()) {
				// Adding width brings a fully closed panel at minus width back to 0.
				mScroller.startScroll(startX, 0, width, 0, DURATION);
				invalidate();
			}
		}
	}

	public boolean isClosed() {
		int width = getMeasuredWidth();
		int scrollX = getScrollX();
		return scrollX == -width;
	}

	public boolean isOpened() {
		int scrollX = getScrollX();
		return scrollX == 0;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// computeScrollOffset stays true while the animation runs, and postInvalidate schedules
		// the next frame so this keeps being called until it finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		if (mShadow != null) {
			if (isClosed()) {
				mShadow.setVisibility(View.GONE);
			} else {
				mShadow.setVisibility(View.VISIBLE);
				int width = getMeasuredWidth();
				int abs = Math.abs(getScrollX());
				// Alpha falls linearly from 255 when open toward 0 when closed; with width 1000
				// and scrollX -500 it is 127. The shadow must have a background drawable.
				mShadow.getBackground().setAlpha((int) ((width - abs) * 1.0f / width * 255.0f));
			}
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		float x = ev.getRawX();
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		boolean intercept = false;
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (!mScrolling) {

				// Taps and mostly vertical moves are left to the list.
				if (isListViewAction(mPointX, mPointY, ev.getX(), ev.getY())) {
					isListViewAction = true;
					return false;
				}
				int xDiff = (int) (x - mLastX);
				boolean xMoved = Math.abs(xDiff) > mTouchSlop;
				mVelocityTracker.addMovement(ev);
				// A unit of 1 makes velocities pixels per millisecond.
				mVelocityTracker.computeCurrentVelocity(1);
				float xVelocity = mVelocityTracker.getXVelocity();
				float yVelocity = mVelocityTracker.getYVelocity();

				if (Math.abs(yVelocity) >= Math.abs(xVelocity) && mFromLeft) {
					break;
				}
				if (xMoved) {
					// From the open position, only a rightward drag or a drag that began inside
					// the view's width enters the scrolling state.
					if (mFromLeft && xDiff > 0 || mFromRight) {
						mTouchState = TOUCH_STATE_SCROLLING;
					}
				}
				isMoved = true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mVelocityTracker.clear();
			if (!mScrolling) {
				// 判断此次事件，是否属于listview的点击事件。
				if (isListViewAction) {
					isListViewAction = false;
					return false;
				}
				// A down and up with no qualifying move is a tap and stays with the list.
				if (!isMoved) {
					return false;
				}

				isMoved = false;
				if (mFromRight && mTouchState != TOUCH_STATE_SCROLLING) {
					close();
				}
				mTouchState = TOUCH_STATE_REST;
				mFromLeft = false;
				if (mFromRight) {
					mFromRight = false;
					// Consumes the up so the list does not treat it as a click.
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			isActionDown = true;
			mFromLeft = false;
			mFromRight = false;
			mPointX = ev.getX();
			mPointY = ev.getY();
			if (!mScroller.isFinished()) {
				mScrolling = true;
			} else {
				mScrolling = false;
			}
			if (!mScrolling) {
				mLastX = x;
				mTouchState = mScroller.isFinished()?TOUCH_STATE_REST:TOUCH_STATE_SCROLLING;
				if (isOpened()) {
					mFromLeft = true;
				}
				if (x < getMeasuredWidth() && isOpened()) {
					mFromRight = true;
				}
				mVelocityTracker.addMovement(ev);
			}
			break;
		}
		if (mScrolling) {
			intercept = true;
		} else {
			// The down itself is intercepted only while an animation runs, so the list still
			// receives the start of each gesture.
			if (isActionDown) {
				isActionDown = false;
				return false;
			}
			// A non-list move on the open panel is taken even before the slop is passed, so
			// onTouchEvent receives the rest of the gesture.
			if (mFromRight && mTouchState != TOUCH_STATE_SCROLLING && isOpened()) {
				intercept = true;
			} else {
				intercept = mTouchState != TOUCH_STATE_REST;
			}
		}
		return intercept;
	}

	// Counts as a list action when the pointer barely moved or moved vertically by more than 10px
	private boolean isListViewAction(float oldX, float oldY, float newX, float newY) {
		// Example: a move of (15, 12) is 19.2px long but 12px vertical, so it counts; (15, 5) does
		// not.
		if (Math.sqrt(Math.pow((newX - oldX), 2) + Math.pow((newY - oldY), 2)) < 10) {
			return true;
		} else {
			return Math.abs(newY - oldY) > 10;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int scrollX = getScrollX();
		int maxX = -getMeasuredWidth();
		// A fully closed panel leaves touches unhandled.
		if (scrollX == maxX) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		float x = event.getRawX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScrolling = true;
			} else {
				mScrolling = false;
			}
			if (!mScrolling) {
				mLastX = x;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mScrolling) {
				mVelocityTracker.addMovement(event);
				mVelocityTracker.computeCurrentVelocity(1);
				float xVelocity = mVelocityTracker.getXVelocity();
				float yVelocity = mVelocityTracker.getYVelocity();

				if (Math.abs(yVelocity) >= Math.abs(xVelocity) && mFromLeft) {
					return false;
				}
				int xDiff = (int) (x - mLastX);
				boolean xMoved = Math.abs(xDiff) > mTouchSlop;
				if (xMoved) {
					if (mFromLeft && xDiff > 0 || mFromRight) {
						mTouchState = TOUCH_STATE_SCROLLING;
					}
				}
				if (mTouchState == TOUCH_STATE_SCROLLING) {
					int delta = (int) (x - mLastX);
					mLastX = x;
					int newX = getScrollX() - delta;
					// Clamps the position to between minus width and 0; with width 1000 and
					// scrollX 0, a 30px move right gives newX -30.
					scrollTo((newX <= 0 ? (newX < -getMeasuredWidth() ? -getMeasuredWidth() : newX) : 0),
							getScrollY());
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (!mScrolling) {
				if (mFromRight && mTouchState != TOUCH_STATE_SCROLLING) {
					close();
				}
				if (mTouchState == TOUCH_STATE_SCROLLING) {
					mVelocityTracker.addMovement(event);
					mVelocityTracker.computeCurrentVelocity(1);
					float xVelocity = mVelocityTracker.getXVelocity();
					float yVelocity = mVelocityTracker.getYVelocity();

					int startX = getScrollX();
					int targetX = 0;
					int width = getMeasuredWidth();
					// A leftward fling faster than 2 px/ms reopens, because dx of -startX ends at
					// 0.
					if (mFromRight && (xVelocity < 0 && Math.abs(xVelocity) > 2)) {
						targetX = -startX;
					} else if (mFromLeft && (xVelocity > 0 && (xVelocity > Math.abs(yVelocity)) && xVelocity > 2)) {
						// A mostly horizontal rightward fling faster than 2 px/ms closes, because
						// this dx ends at minus width.
						targetX = -(width + startX);
					} else {
						// offset of the panel from the open position
						int offset = -startX;
						// Within the outer tenths the panel snaps to the nearer end; otherwise a
						// gesture that began on the open panel closes and others reopen. With
						// width 1000, startX -300 and mFromLeft set, targetX is -700, ending at
						// -1000.
						if (offset < width / 10) {
							targetX = offset;

						} else if (offset > width * 9 / 10) {
							targetX = -(width + startX);
						} else if(mFromLeft){
							targetX = -(width + startX);
						}else {
							targetX = -startX;
						}
					}
					
					// targetX is a distance to travel, not a final position.
					mScroller.startScroll(startX, getScrollY(), targetX, 0, DURATION);

					invalidate();
				}
				mTouchState = TOUCH_STATE_REST;
				mFromLeft = false;
				mFromRight = false;
				mVelocityTracker.clear();
			}
			break;
		}
		return true;
	}

	/**
	 * listView selector
	 */
	public void setSelector(int selector) {
		// mListView exists only when the two-argument constructor ran, so these setters do nothing
		// otherwise.
		if (mListView != null) {
			mListView.setSelector(selector);
		}
	}

	/**
	 * Set a drawable to be used as a divider between items.
	 */
	public void setDivider(Drawable divider) {
		if (mListView != null) {
			mListView.setDivider(divider);
		}
	}

	/**
	 * listView setAdapter()
	 */
	public void setAdapter(BaseAdapter baseAdapter) {
		if (mListView != null) {
			mListView.setAdapter(baseAdapter);
		}
	}

	public void setShadow(View shadow) {
		mShadow = shadow;
	}

	public interface OnTouchListViewListener {
		abstract boolean onTouch(View view, MotionEvent event);
	}

	/**
	 * 点击事件监听
	 */
	public interface OnItemClickListener {
		abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

}
