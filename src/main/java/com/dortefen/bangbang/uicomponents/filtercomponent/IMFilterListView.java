/*
 * Shows a list of filter options through an IMExFilterListAdapter and reports selections. The
 * constructor stores the list, and init inflates im_filter_list_view_layout, builds the adapter
 * with that list and wires row clicks; updateData later swaps the adapter's data. A row click
 * sends the row's tag to the select listener, then marks that row checked and redraws. showMenu
 * and hideMenu are empty.
 */
package com.dortefen.bangbang.uicomponents.filtercomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import java.util.ArrayList;

/**
 * 分析得到的过滤条件集合数据展示的内容页面。
 */
public class IMFilterListView<T> extends IMRelativeLayout implements ViewBaseAction {
	/**
	 * 过滤条件集合数据的LISTVIEW。
	 */
	private IMListView listView;
	/**
	 * 内容分隔的虚线视图。
	 */
	private IMView hintView;
	private Context mContext;
	/**
	 * 过滤条件集合数据。
	 */
	private ArrayList<T> listData;
	/**
	 * 过滤条件选择时的监听器。
	 */
	private IIMExFilterSelectListener mOnSelectListener;
	/**
	 * 对listview中的数据集合进行管理的适配器。
	 */
	private IMExFilterListAdapter adapter;

	/**
	 * 
	 * @param context
	 *            上下文参数，用于获取资源或系统服务。
	 * @param listData
	 *            过滤条件集合数据。
	 */
	public IMFilterListView(Context context , ArrayList<T> listData) {
		super(context);
		this.listData = listData;
		// init must run after listData is stored, because it hands that list to the adapter.
		init(context);
	}

	public void updateData(ArrayList<T> listData){
		this.listData = listData;
		adapter.updateDataset(listData); // 更新适配器中的数据。
	}
	
	/**
	 * 
	 * @param context
	 */
	private void init(Context context ) {
		
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.im_filter_list_view_layout, this,true);
		listView = (IMListView)this.findViewById(R.id.im_fliter_list_view);
		hintView = (IMView)this.findViewById(R.id.im_fliter_hint_view);
		adapter = new IMExFilterListAdapter(mContext);
		adapter.updateDataset(listData);
		adapter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view){
				// With no listener set, clicks do nothing, not even the checked mark.
				if(mOnSelectListener!=null && view!=null){
					mOnSelectListener.getValue(view.getTag());
					// Entities are marked by their id, string tags by the string itself.
					if(view.getTag() instanceof BaseFilterEntity){
						BaseFilterEntity entity = (BaseFilterEntity)view.getTag();
						adapter.setIsChecked(entity.getmId());
					}else if(view.getTag() instanceof String){
						adapter.setIsChecked(String.valueOf(view.getTag()));
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
		listView.setAdapter(adapter);
		// A divider height of 0 removes the list's own dividers.
		listView.setDividerHeight(0);
	}

	/**
	 * 设置选择的点。
	 * 
	 * @param name
	 */
	public void setChecked(String name) {
		if (adapter != null) {
			// The value given is passed straight through, while the click path passes an entity's
			// id or the string tag.
			adapter.setIsChecked(name);
			adapter.notifyDataSetChanged();
		}
	}

	public void showHintView(boolean show) {
		
		// Returns quietly when the layout had no hint view.
		if(hintView==null){
			return;
		}
		if(show){
			hintView.setVisibility(View.VISIBLE);
		}else{
			hintView.setVisibility(View.GONE);
		}
	}

	public void setOnSelectListener(IIMExFilterSelectListener listener) {
		mOnSelectListener = listener;
	}

	public IMExFilterListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void showMenu()
	{
		
	}

	@Override
	public void hideMenu()
	{
		
	}

}
