/*
 * Fills a grid with a name and an icon read from each map, and paints at most one cell gray
 * according to the public field currFocusId. Views are inflated once per cell and reused through a
 * holder tag. Every cell is first set to white and then compared against the focus mapping, so
 * changing currFocusId affects only cells drawn afterwards.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

import java.util.ArrayList;
import java.util.HashMap;

public class JobCustomSimpleAdapter extends SimpleAdapter {
	private Context mContext;
	protected LayoutInflater mLayInflater;
	/**
	 * The same list is given to the superclass; getView reads items from this reference.
	 */
	private ArrayList<HashMap<String, Object>> mArrayList;
	private static class MenuViewHolder {// 当前ListView的布局中所包含的元素
		public IMTextView job_title;
		public IMImageView job_image;
	}

	/**
	 * The default of 1 goes to the default branch and highlights position 0.
	 */
	public int currFocusId = 1;

	public JobCustomSimpleAdapter(Context context,
			ArrayList<HashMap<String, Object>> hashMap, int resources,
			String[] from, int[] to) {
		super(context, hashMap, resources, from, to);
		mLayInflater = LayoutInflater.from(context);
		mContext = context;
		mArrayList = hashMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder = null;
		HashMap<String, Object> object = null;
		object = mArrayList.get(position);
		if (convertView == null) {
			holder = new MenuViewHolder();
			convertView = mLayInflater.inflate(
					R.layout.job_simple_publish_type_grid_item, null);
			holder.job_title = (IMTextView) convertView
					.findViewById(R.id.grid_item_title);
			holder.job_image = (IMImageView) convertView
					.findViewById(R.id.grid_item_image);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		// Each map must hold a non-null "name", because toString is called on it, and an Integer
		// "icon" resource id for the cast.
		holder.job_title.setText(object.get("name").toString());
		holder.job_image.setImageResource((Integer) object.get("icon"));

		// White is set first because a recycled cell may still be gray from an earlier focus.
		convertView.setBackgroundColor(mContext.getResources().getColor(
				R.color.white));
		// some focus ids map to a fixed grid position instead of currFocusId - 1
		switch (currFocusId) {
		// Ids 0 and 7 both highlight position 8, ids 8 and 11 highlight position 6, and id 9
		// highlights position 7.
		case 0:
		case 7:
			if (position == 8) {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.gray_background));
			}
			break;
		case 8:
			if (position == 6) {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.gray_background));
			}
			break;
		case 9:
			if (position == 7) {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.gray_background));
			}
			break;
		case 11:
			if (position == 6) {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.gray_background));
			}
			break;
		default:
			// Example: currFocusId 3 makes position 2 gray and every other cell white.
			if (position == (currFocusId - 1)) {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.gray_background));
			} else {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.white));
			}
			break;
		}
		return convertView;

	}

}
