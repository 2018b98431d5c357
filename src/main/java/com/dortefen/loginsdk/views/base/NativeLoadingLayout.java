/*
 * Wraps a RotateLoadingView inflated from a layout and ties its animation to this layout's
 * visibility. Showing the layout starts the spinner and hiding it stops it. All three constructors
 * chain into initView, so loadingView is set before any public method can run. Touches that reach
 * this layout are consumed, so taps do not pass through to views behind it while it is shown.
 */
package com.dortefen.loginsdk.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;

/**
 * loading布局
 */
public class NativeLoadingLayout extends RelativeLayout {
	private RotateLoadingView loadingView;

	public NativeLoadingLayout(Context context) {
		this(context, null);
	}

	public NativeLoadingLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NativeLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		// With attachToRoot false, the inflated child gets layout params from this layout but is
		// not added yet; addView below adds it exactly once.
		View view = mInflater.inflate(R.layout.loginsdk_native_loading_view, this, false);
		loadingView = (RotateLoadingView) view.findViewById(R.id.rotate_view);
		addView(view);
	}

	public void startLoading() {
		loadingView.startLoading();
	}
	
	public void stopLoading(){
		loadingView.stopLoading();
	}

	public void setText(String str) {
	}

	public TextView getTextView() {
		return new TextView(getContext());
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// GONE and INVISIBLE both stop the rotation timer so it does not keep redrawing while
		// hidden, and VISIBLE restarts it from the beginning of a cycle through startLoading.
		if(visibility == View.GONE || visibility == View.INVISIBLE){
			stopLoading();
		}else if(visibility == View.VISIBLE){
			startLoading();	
		}
	}

	/**
	 * 拦截所有触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
    }    
}
