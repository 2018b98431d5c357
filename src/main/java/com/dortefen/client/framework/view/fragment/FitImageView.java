/*
 * Image view that sizes its height to its drawable's aspect ratio, using the width the parent
 * gives.
 */
package com.dortefen.client.framework.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 用于生成高度自适应的ImageView，宽度为父view给定的宽度，高度按图片的宽高比计算。
 * 
 * See {@link #onMeasure(int, int)}
 */
public class FitImageView extends ImageView {

	public FitImageView(Context context) {
		super(context);
	}

	public FitImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Holds the view's image drawable, not its background; without one the normal ImageView
		// measuring is used.
		Drawable background = getDrawable();
		if (background != null) {
			final int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// Height is rounded up: a 1080 px width with a 400×300 drawable gives
			// ceil(1080*300/400) = 810.
			final int height = (int) Math.ceil((float) width * (float) background.getIntrinsicHeight()
					/ (float) background.getIntrinsicWidth());
			setMeasuredDimension(width, height);
		} else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
