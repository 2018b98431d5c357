/*
 * FrameLayout that is always square: it takes the width its parent offers and measures itself and
 * its children with that width as an exact size on both axes. For example, a cell given 300 pixels
 * of width becomes 300 by 300 whatever height was offered.
 */
package com.dortefen.bangbang.uicomponents.DragGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public SquareLayout(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int i = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		super.onMeasure(i, i);
	}
}
