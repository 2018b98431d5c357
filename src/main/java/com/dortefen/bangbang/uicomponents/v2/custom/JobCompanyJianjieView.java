/*
 * A text block that collapses to three lines, with a toggle button that switches between "显示全部"
 * and "收起". setText shows the whole text first, measures it after layout, and collapses it and
 * reveals the button only when it exceeds three lines. Clicking the button flips between the full
 * and the collapsed text.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;

public class JobCompanyJianjieView extends LinearLayout implements View.OnClickListener{
	private IMTextView btnView;
	private IMTextView contentView;

	private View mContentIconView;

	/**
	 * The line limit used both for collapsing and for deciding whether the toggle button is
	 * needed.
	 */
	private final static int maxLines = 3;

	public JobCompanyJianjieView(Context context) {
		super(context);

		init(context);
	}
	public JobCompanyJianjieView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.job_company_jianjie_view, this,true);

		setOrientation(LinearLayout.VERTICAL);

		btnView = (IMTextView) findViewById(R.id.btn_view);
		btnView.setOnClickListener(this);
		contentView = (IMTextView) findViewById(R.id.content_view);
		mContentIconView = findViewById(R.id.content_icon);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setContentIconVisible(boolean isShow){
		mContentIconView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_view){
			// The button's selected state records whether the text is expanded.
			boolean isSelect = !btnView.isSelected();
			btnView.setSelected(isSelect);
			if(isSelect){
				contentView.setMaxLines(Integer.MAX_VALUE);
				btnView.setText("收起");
			} else{
				contentView.setMaxLines(maxLines);
				btnView.setText("显示全部");
			}
		}
	}

	public void setText(String text){
		// Setting the same text again returns early, so the current expanded or collapsed state is
		// kept.
		if (contentView.getText().equals(text)) {
			return;
		}
		contentView.setText(text);
		btnView.setSelected(false);
		btnView.setText("显示全部");
		btnView.setVisibility(View.GONE);
		// Removing the limit lets the layout report the true line count for the posted check.
		contentView.setMaxLines(Integer.MAX_VALUE);
		// The line count is only known after layout, so the check is posted. For example, 5 lines
		// collapse to 3 with the button shown, while 2 lines leave the button hidden.
		contentView.post(new Runnable() {
			
			@Override
			public void run() {
				if(contentView.getLineCount() > maxLines) {
					contentView.setMaxLines(maxLines);
					btnView.setVisibility(View.VISIBLE);
				}
				
			}
		});
	}

	public String getText(){
		return contentView.getText().toString();
	}
}
