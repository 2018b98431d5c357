/*
 * Blank View subclass with only the three standard constructors, so it can be created from XML or
 * code.
 */
package com.dortefen.job.dynamicupdate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DUInclude extends View {
	public DUInclude(Context context) {
		super(context);
	}
	
	public DUInclude(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DUInclude(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
}
