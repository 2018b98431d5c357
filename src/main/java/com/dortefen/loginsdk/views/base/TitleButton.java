/*
 * Shortens button labels to a few characters plus an ellipsis; TextView's other setText overloads
 * pass through this two-argument one, so they are shortened too.
 */
package com.dortefen.loginsdk.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 此为标题按钮类
 */
public class TitleButton extends AppCompatButton {

	private boolean compactMode = false;

	public TitleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TitleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleButton(Context context) {
		super(context);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		if(null!=text){
			if("".equals(text)){
			}else{
				int maxlength = 3;
				if(compactMode){
					maxlength = 2;
				}
				// Text longer than maxlength+1 keeps maxlength characters plus "...", e.g.
				// "Settings" becomes "Set..." in normal mode and "Se..." in compact mode. A label
				// of exactly maxlength+1 characters, such as "Home" in normal mode, stays whole.
				if(text.length() > maxlength + 1){
					text = text.subSequence(0,maxlength) + "...";
				}
			}
		}
		super.setText(text, type);
	}
}
