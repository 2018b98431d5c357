/*
 * Lets a user long-press a grid cell and drag it to another cell. A press held for a second copies
 * the cell into a translucent floating window, later moves keep that window under the finger, and
 * release over a different cell asks the adapter to move the item there. onTouchEvent drives every
 * step, and the other methods share the press position, the selected cell and the floating image
 * through fields. The grid's adapter must extend DragGridViewAdapter, and the context must be an
 * Activity.
 */
package com.dortefen.bangbang.uicomponents.DragGridView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

public class DragGridView extends GridView {

	/**
	 * Milliseconds a press must last before a drag starts; an earlier UP or CANCEL cancels it.
	 */
	private final static short dragResponseMS = 1000;
	private WindowManager windowManager;
	private WindowManager.LayoutParams mWindowLayoutParams;
	private Vibrator vibrator;

	private int downX = 0;
	private int downY = 0;

	private View selectView;
	private ImageView mDragImageView;
	private int statusBarHeight;
	/**
	 * Difference between raw and local touch coordinates, so adding it to a local coordinate gives
	 * a screen coordinate.
	 */
	private int offsetTopX = 0;
	private int offsetLeftY = 0;
	private int selectIndex = -1;
	private Handler handler = new Handler();

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Read once here; getStatusHeight casts the context to Activity, so any other context
		// throws ClassCastException.
		statusBarHeight = getStatusHeight(context);
	}

	/**
	 * 获取系统状态栏的高度
	 */
	private static int getStatusHeight(Context context) {

		int statusHeight = 0;
		Rect localRect = new Rect();
		((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
		// The top of the visible frame is the status bar height; if it is 0, the height is read by
		// reflection from an internal dimension resource, and any failure there leaves 0.
		statusHeight = localRect.top;
		if (0 == statusHeight) {
			Class<?> localClass;
			try {
				localClass = Class.forName("com.android.internal.R$dimen");
				Object localObject = localClass.newInstance();
				int dimenId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
				statusHeight = context.getResources().getDimensionPixelSize(dimenId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusHeight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			// A press outside every cell yields INVALID_POSITION, and no drag is scheduled.
			selectIndex = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (selectIndex != GridView.INVALID_POSITION) {
				selectView = getChildAt(selectIndex - getFirstVisiblePosition());
				offsetTopX = (int) (ev.getRawX() - downX);
				offsetLeftY = (int) (ev.getRawY() - downY);
				// The drag starts only if no UP or CANCEL removes this callback within
				// dragResponseMS.
				handler.postDelayed(longClickRunnable, dragResponseMS);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Until the long press fires there is no floating image, so onDragItem returns at
			// once.
			onDragItem(ev.getX(), ev.getY());
			break;
		case MotionEvent.ACTION_UP:
			if (mDragImageView != null) {
				moveToItem(ev.getX(), ev.getY());
			}
			handler.removeCallbacks(longClickRunnable);
			stopDragItem();
			break;
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(longClickRunnable);
			stopDragItem();
			break;
		}

		// Every event still reaches GridView, so ordinary clicks and scrolling keep working
		// alongside dragging.
		return super.onTouchEvent(ev);
	}

	private Runnable longClickRunnable = new Runnable() {
		@Override
		public void run() {
			if (vibrator == null || selectView == null) {
				return;
			}
			vibrator.vibrate(50);// 振动提示震动50ms
			selectView.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(selectView.getDrawingCache());
			selectView.setDrawingCacheEnabled(false);
			// Hiding the real cell leaves only the floating copy visible; stopDragItem shows it
			// again.
			selectView.setVisibility(View.INVISIBLE);
			// Passes the press position in screen coordinates, less the status bar height, so the
			// image starts under the finger.
			createDragImage(bitmap, downX + offsetTopX, downY + offsetLeftY - statusBarHeight);
		}
	};

	/**
	 * 创建拖动的镜像
	 */
	private void createDragImage(Bitmap bitmap, int downX, int downY) {
		mWindowLayoutParams = new WindowManager.LayoutParams();
		mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
		mWindowLayoutParams.gravity = Gravity.TOP | Gravity.START;

		// Centres the image on the point: a 200 by 100 bitmap at (300, 400) gets x 200 and y 350.
		mWindowLayoutParams.x = (int) (downX - bitmap.getWidth() * 0.5);
		mWindowLayoutParams.y = (int) (downY - bitmap.getHeight() * 0.5);

		mWindowLayoutParams.alpha = 0.7f;
		mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// NOT_TOUCHABLE lets touches pass through to the grid, which keeps receiving the MOVE and
		// UP events.
		mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		mDragImageView = new ImageView(getContext());
		mDragImageView.setImageBitmap(bitmap);
		windowManager.addView(mDragImageView, mWindowLayoutParams);
	}

	private void onDragItem(float x, float y) {
		if (mWindowLayoutParams == null || mDragImageView == null || windowManager == null) {
			return;
		}
		// Same centring as createDragImage, built from local coordinates plus the stored offsets
		// and the image's current size.
		mWindowLayoutParams.x = (int) (x + offsetTopX - mDragImageView.getWidth() * 0.5);
		mWindowLayoutParams.y = (int) (y + offsetLeftY - statusBarHeight - mDragImageView.getHeight() * 0.5);
		windowManager.updateViewLayout(mDragImageView, mWindowLayoutParams);
	}

	private void moveToItem(float x, float y) {
		int dropIndex = pointToPosition((int) x, (int) y);
		// A drop outside every cell, or on the starting cell, changes nothing.
		if (dropIndex != GridView.INVALID_POSITION && dropIndex != selectIndex) {
			((DragGridViewAdapter) getAdapter()).update(selectIndex, dropIndex);
			View targetView = getChildAt(dropIndex - getFirstVisiblePosition());
			selectView.setVisibility(View.VISIBLE);
			// The target now holds the dragged item and stays hidden until stopDragItem, called
			// right after on UP, shows it.
			targetView.setVisibility(View.INVISIBLE);
			selectView = targetView;
			selectIndex = dropIndex;
		}
	}

	private void stopDragItem() {
		if (selectView == null) {
			return;
		}
		selectView.setVisibility(View.VISIBLE);
		if (mDragImageView != null) {
			// Clearing the field after removing the window lets the next long press add a fresh
			// image.
			windowManager.removeView(mDragImageView);
			mDragImageView = null;
		}
	}
}
