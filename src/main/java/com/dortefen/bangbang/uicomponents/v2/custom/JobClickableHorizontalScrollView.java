/*
 * A horizontal scroll view that sends a finger lift landing outside every visible child to a
 * listener, so a tap on empty space can be handled on its own. Without a listener it behaves like
 * its parent.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHorizontalScrollView;

public class JobClickableHorizontalScrollView extends IMHorizontalScrollView {
	private OnClickInvalidPositionListener mTouchInvalidPosListener;

	public JobClickableHorizontalScrollView(Context context) {
		super(context);
	}

	public JobClickableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JobClickableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置点击无效位置时的监听器
	 * @param listener
	 */
	public void setOnTouchInvalidPositionListener(OnClickInvalidPositionListener listener) {
		mTouchInvalidPosListener = listener;
	}

	/**
	 * 判断是否为无效点击位置
	 * @param x 点击x坐标
	 * @param y 点击y坐标
	 * @return true为无效，false为有效
	 */
	public boolean isPointInvalid(int x, int y) {
		Rect frame = new Rect();

		// Children are checked from last to first against their hit rectangles. Invisible and gone
		// children never count, so a point over them alone is invalid.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				child.getHitRect(frame);
				if (frame.contains(x, y)) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mTouchInvalidPosListener == null) {
			return super.onTouchEvent(ev);
		}

		if (!isEnabled()) {
			// A disabled view that is clickable still consumes the touch
			// events, it just doesn't respond to them.
			return isClickable() || isLongClickable();
		}

		// Only the lift is tested. Down and move events always go to the parent unchanged.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (isPointInvalid((int)ev.getX(), (int)ev.getY())) {
				// The parent still receives the lift so it can finish its touch handling, but the
				// listener's return value decides whether the event is consumed.
				super.onTouchEvent(ev);
				return mTouchInvalidPosListener.onClickInvalidPosition(ev.getActionMasked());
			}
		}

		return super.onTouchEvent(ev);
	}

	public interface OnClickInvalidPositionListener {
		boolean onClickInvalidPosition(int actionEv);
	}
}
