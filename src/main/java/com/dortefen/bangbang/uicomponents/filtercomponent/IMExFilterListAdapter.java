/*
 * Feeds a list of filter options to a list view. Each option is either a BaseFilterEntity, whose
 * name is shown and whose id is the key, or a String, used for both. The option whose key equals
 * isChecked is drawn in the highlight color, or the first row if isChecked is empty. Every row's
 * text view forwards clicks to one shared listener and carries its item as a tag.
 */
package com.dortefen.bangbang.uicomponents.filtercomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import java.util.ArrayList;

public class IMExFilterListAdapter<T> extends BaseAdapter {
	
	private Context mContext;
	private ArrayList<T> mDataset;
	private View.OnClickListener mOnClickListener;
	/**
	 * Key of the selected option. It must stay non-null because getView calls equals on it; the
	 * empty default highlights row 0.
	 */
	private String isChecked = "";
	static class ViewHolder{
		IMTextView tv_filter_item;
		IMImageView filter_checked_ic;
	}
	
	/**
	 * Leaves the dataset null, so updateDataset must supply one before the list asks for getCount.
	 */
	public IMExFilterListAdapter(Context context){
		this(context,null);
	}
	public IMExFilterListAdapter(Context context,ArrayList<T> dataset){
		mContext = context;
		mDataset = dataset;
	}
	
	public void setOnClickListener(View.OnClickListener listener){
		mOnClickListener = listener;
	}
	
	public void updateDataset(ArrayList<T> dataset){
		mDataset = dataset;
		this.notifyDataSetChanged();
	}

	/**
	 * Takes effect on the next getView; notifyDataSetChanged is not called here.
	 */
	public void setIsChecked(String isChecked){
		this.isChecked = isChecked;
	}
	
	@Override
	public int getCount() {
		return mDataset.size();
	}

	@Override
	public Object getItem(int position) {
		return  mDataset.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.filter_component_item, parent, false);
			holder = new ViewHolder();
			holder.tv_filter_item = (IMTextView) convertView.findViewById(R.id.tv_filter_item);
			holder.filter_checked_ic = (IMImageView) convertView.findViewById(R.id.filter_checked_ic);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		if(mDataset.size()>position){
			T dataObject = mDataset.get(position);
			String temp = "";
			// Items of any other type keep whatever text the recycled row had, with an empty key.
			if (dataObject instanceof BaseFilterEntity) {
				BaseFilterEntity baseEntity = (BaseFilterEntity) dataObject;
				holder.tv_filter_item.setText(baseEntity.getmName());
				temp = baseEntity.getmId();
			}else if (dataObject instanceof String) {
				holder.tv_filter_item.setText(dataObject.toString());
				temp = dataObject.toString();
			}

			if (holder.tv_filter_item.getText()!=null && isChecked.equals(temp)){
				holder.tv_filter_item.setTextColor(mContext.getResources().getColor(R.color.yellow_background));
			}else if (isChecked.equals("") && position==0){
				holder.tv_filter_item.setTextColor(mContext.getResources().getColor(R.color.yellow_background));
			}else {
				holder.tv_filter_item.setTextColor(mContext.getResources().getColor(R.color.filter_content_common_color));
			}
			
			holder.tv_filter_item.setOnClickListener(mOnClickListener);
			// The tag lets the shared click listener recover the tapped item.
			holder.tv_filter_item.setTag(dataObject);
		}
		return convertView;
	}

}
