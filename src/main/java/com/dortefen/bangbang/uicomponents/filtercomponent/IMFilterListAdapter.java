/*
 * Backs the popup list of IMFilterComponent: it keeps its own copy of an option list and renders
 * each item into a filter_component_item row, caching the row's views in a holder on recycled
 * views.
 */
package com.dortefen.bangbang.uicomponents.filtercomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import java.util.ArrayList;

/**
 * 
 * 在过滤条件点击过后弹出来的菜单的适配器
 * @param <T>
 *
 */
public class IMFilterListAdapter <T> extends BaseAdapter{
	private Context mContext;
	private ArrayList<T> mDataset;
	
	public IMFilterListAdapter(Context context) {
		this(context,null);
	}
	
	public IMFilterListAdapter(Context context,ArrayList<T> mDataset) {
		this.mContext = context;
		// a missing dataset starts the adapter empty
		this.mDataset = mDataset == null ? new ArrayList<T>() : new ArrayList<T>(mDataset);
	}
	
	public void updateDataset(ArrayList<T> data) {
		// Copies the list, so later edits to the caller's list show only after another update;
		// data must not be null.
		mDataset = new ArrayList<T>(data);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mDataset.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataset.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions; IMFilterComponent reads items by position instead.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder  = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.filter_component_item , parent ,false);
			holder = new ViewHolder();
			holder.tv_filter_item = (IMTextView) convertView.findViewById(R.id.tv_filter_item);
			holder.iv_filter_border = (IMView) convertView.findViewById(R.id.iv_filter_border);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The border view is hidden only on row 0, e.g. a three-item list shows it on rows 1 and
		// 2.
		if (position ==0) {
			holder.iv_filter_border.setVisibility(View.GONE);
		}else {
			holder.iv_filter_border.setVisibility(View.VISIBLE);
		}
		T item = mDataset.get(position);
		// Entities show their name and strings show themselves.
		if (item instanceof BaseFilterEntity) {
			BaseFilterEntity entity = (BaseFilterEntity) item;
			holder.tv_filter_item.setText(entity.getmName());
		}else if (item instanceof String){
			holder.tv_filter_item.setText(item.toString());
		}
		return convertView;
	}
	
	/**
	 * Stored on the row with setTag so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		IMTextView tv_filter_item;
		IMView iv_filter_border;
	}

}
