/*
 * Text label styled for filter choices: every constructor applies the same background, text color
 * state list, 14 size and centered gravity. setName keeps the stored name and the shown text in
 * step.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;

public class SelectItemView extends IMTextView {

	private String positionName;

	
	public SelectItemView(Context context) {
		super(context);
		init(context);
	}
	
	public SelectItemView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	
	public SelectItemView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}
	// 初始化
	private void init(Context context) {
		this.setBackgroundResource(R.drawable.filter_card_back);
		this.setTextColor(getResources().getColorStateList(R.color.filter_label_text_color));
		this.setTextSize(14.0f);
		setGravity(Gravity.CENTER);
	}
	
	/**
	 * Null or empty names are ignored, leaving the previous name and text in place.
	 */
	public void setName(String positionName) {
		if(TextUtils.isEmpty(positionName)){
			return;
		}
		this.positionName = positionName;
		this.setText(positionName);
	}

	public String getName() {
		return positionName;
	}
}
