/*
 * Shows a list of multi-choice filter rows with a confirm button. init() inflates the layout and
 * binds an adapter that starts with empty data. setFilterData() later swaps that data in and
 * refreshes the list. Pressing confirm hands the adapter's current data to the registered
 * IMutliFilterListener. showMenu and hideMenu, required by ViewBaseAction, do nothing here.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.filtercomponent.ViewBaseAction;
import com.dortefen.bangbang.uicomponents.v2.adapter.BaseMutliFilterAdapter;
import com.dortefen.bangbang.uicomponents.v2.adapter.BaseMutliFilterListData;
import com.dortefen.bangbang.uicomponents.v2.adapter.IMutliFilterListData;
import com.dortefen.bangbang.uicomponents.v2.adapter.IMutliFilterListener;

import java.util.ArrayList;

public class BaseMutliFilterView extends IMLinearLayout implements ViewBaseAction {
	ListItemView mListItemView;
	BaseMutliFilterAdapter mAdapter;
	BaseMutliFilterListData mData;
	IMutliFilterListener mListener;
	
	Button confirmBt;

	public BaseMutliFilterView(Context context) {
		super(context);
		// Every constructor ends in init(), so the button, list and adapter exist before any
		// setter is called.
		init(context);
	}
	
	public BaseMutliFilterView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	
	public BaseMutliFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.comp_mutli_filter_view, this);
		confirmBt = (Button)findViewById(R.id.mutli_filter_confirm);
		mListItemView = (ListItemView)findViewById(R.id.mutli_filter_list);
		// An empty data set lets the list bind at once, before any filter data arrives.
		mData = new BaseMutliFilterListData(new ArrayList());
		mAdapter = new BaseMutliFilterAdapter(context);
		mAdapter.setData(mData);
		mListItemView.setAdapter(mAdapter);
		confirmBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, pressing confirm has no effect.
				if(mListener != null && mAdapter != null){
					mListener.onConfirmClick(mAdapter.getAllData());
				}
			}
		});
	}

	public void setFilterData(IMutliFilterListData mFilterData) {
		// The adapter is kept and only its data is replaced, followed by updateAll to redraw the
		// rows.
		mAdapter.setData(mFilterData);
		mAdapter.updateAll();
	}

	public void setListener(IMutliFilterListener mListener) {
		this.mListener = mListener;
	}
	

	/**
	 * No-op, so opening this view through ViewBaseAction changes nothing here.
	 */
	@Override
	public void showMenu() {
		
	}

	@Override
	public void hideMenu() {
		
	}

}
