/*
 * An ImageView the user can drag with a finger once a touch lasts long enough and travels far
 * enough, kept inside the screen minus the header and bottom bands set by callers. A touch
 * listener records the start point, start time and travelled length on ACTION_DOWN, and moveView
 * places the view from the raw finger position with layout().
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MovableImageView extends ImageView {

	/**
	 * Screen size in pixels, read once in init; together with the header and bottom heights it
	 * bounds every move.
	 */
	private int mDisplayWidth;
	private int mDisplayHeight;
	private int mHeaderHeight;
	private int mBottomHeight;

	public static final String TAG = "MovableImageView";
	private PointF startPoint = new PointF(0, 0);
	private PointF lastPoint = new PointF(0, 0);
	private float pathLength = 0.0f;
	private long startTime = 0;

	private final static int MIN_MOVE_SPACE = 10;
	/**
	 * Milliseconds a touch must last before it can drag the view or be consumed on release.
	 */
	private final static int LONG_CLICK_DELAY = 100;

	boolean moving = false;
	boolean movable = true;

	public MovableImageView(Context context) {
		super(context);
		init();
	}

	public MovableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MovableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setMovable(boolean movable) {
		this.movable = movable;
	}

	public void setHeaderHeight(int height) {
		this.mHeaderHeight = height;
	}
	
	public void setBottomHeight(int height) {
		this.mBottomHeight = height;
	}

	private void init() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mDisplayWidth = dm.widthPixels;
		mDisplayHeight = dm.heightPixels;
		// 设置移动
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MovableImageView.this.movable) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:

						startPoint.set(event.getRawX(), event.getRawY());
						lastPoint.set(startPoint);
						pathLength = 0;
						startTime = System.currentTimeMillis();
						moving = false;
						break;
					case MotionEvent.ACTION_MOVE:

						lastPoint.set(event.getRawX(), event.getRawY());
						// Adds the distance from the start point, not from the previous event, so
						// three move events each 5 px from the start give 15, which is past the 10
						// px threshold.
						pathLength += spacing(lastPoint, startPoint);
						moving = (pathLength > MIN_MOVE_SPACE);// 手指移动范围(10个像素)
						// Drags only once both the delay and the distance threshold are met; the
						// event is then consumed.
						if (System.currentTimeMillis() - startTime>= LONG_CLICK_DELAY && moving) {
							moveView((int) event.getRawX(),
									(int) event.getRawY());
							return true;
						}
						break;
					case MotionEvent.ACTION_UP:

						// A release after the delay is consumed, so the view's own touch handling,
						// and with it a click, does not run for that touch.
						if (System.currentTimeMillis() - startTime >= LONG_CLICK_DELAY)
							return true;
						break;
					case MotionEvent.ACTION_CANCEL:
						break;
					}
					return moving;
				} else {
					// When not movable, events are left entirely to normal View handling.
					return false;
				}
			}
		});
	}

	private float spacing(PointF p1, PointF p2) {
		float x = p1.x - p2.x;
		float y = p1.y - p2.y;
		return (float) Math.sqrt(x * x + y * y);
	}

	private void moveViewWithFinger(View v, float rawX, float rawY) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
				.getLayoutParams();

		if (rawX > mDisplayWidth - getWidth() / 2) {
			layoutParams.rightMargin = 0;
		} else {
			layoutParams.leftMargin = rawX - getWidth() / 2 > 0 ? (int) rawX
					- getWidth() / 2 : 0;
		}

		if (rawY > mDisplayHeight - getHeight() / 2) {
			layoutParams.bottomMargin = 0;
		} else {
			layoutParams.topMargin = rawY - getHeight() / 2 > 0 ? (int) rawY
					- getHeight() / 2 : 0;
		}

		v.setLayoutParams(layoutParams);
	}

	private void moveView(int x, int y) {
		int l, t, r, b;
		// Centers the view horizontally on the finger and places its bottom edge the header height
		// above the finger.
		l = x - getWidth() / 2;
		t = y - getHeight() - mHeaderHeight;
		r = l + getWidth();
		b = t + getHeight();
		// 左边界
		if(l <= 0){
			l = 0;
			r = getWidth();
		}else if(r >= mDisplayWidth){
			// 右边界
			r = mDisplayWidth;
			l = mDisplayWidth - getWidth();
		}
		// 上边界
		if(t <= 0 - 25){
			t = 0 - 25;
			b = getHeight() - 25;
		}else if(b >= mDisplayHeight - mBottomHeight - mHeaderHeight){
			// 下边界
			b = mDisplayHeight - mBottomHeight - mHeaderHeight;
			t = mDisplayHeight - getHeight() - mBottomHeight - mHeaderHeight;
		}
		layout(l, t, r, b);
	}
}
