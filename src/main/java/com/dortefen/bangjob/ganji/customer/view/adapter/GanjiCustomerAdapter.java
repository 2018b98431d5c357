/*
 * Adapter that feeds a list of GanjiSettingEntity rows to a ListItemView. Any entry whose left
 * title is "占位" is drawn as a group_title spacer and is skipped on update. Every other entry
 * inflates common_setting_list_item, and setView fills it: titles, icons, an optional warning
 * border, a toggle for the Wi-Fi row, and a divider. The divider is hidden on the last row and on
 * any row just before a spacer. getView builds new views, while updateView refills the view the
 * base class returns, so setView sets both the on and off state of every property.
 */
package com.dortefen.bangjob.ganji.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.togglebutton.IMToggleButton;
import com.dortefen.bangbang.uicomponents.v2.custom.ListItemView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.customer.vo.GanjiSettingEntity;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;

public class GanjiCustomerAdapter extends ListItemView.ViewAdapter {

	private Context mContext;
	private ArrayList<GanjiSettingEntity> mArrayList;
	private String[] mKZentryState;

	public GanjiCustomerAdapter(Context mContext,
			ArrayList<GanjiSettingEntity> mArrayList) {
		super();
		this.mContext = mContext;
		this.mArrayList = mArrayList;
		// The string array is loaded once, from the context's resources, in the constructor.
		mKZentryState = mContext.getResources().getStringArray(R.array.kz_entry_state);
	}

	public ArrayList<GanjiSettingEntity> getmArrayList() {
		// Returns the same list the adapter renders from, not a copy.
		return mArrayList;
	}

	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public View getView(int position, ViewGroup parent) {

		// position must be within the list bounds, or ArrayList.get throws.
		GanjiSettingEntity ganjiSettingEntity = mArrayList.get(position);
		// 如果是占位
		if ("占位".equals(ganjiSettingEntity.getLeftTitle())) {
			return addPlaceView();
		}

		// 其他非占位情形
		View mView = LayoutInflater.from(mContext).inflate(
				R.layout.common_setting_list_item, null);
		setView(position, mView, ganjiSettingEntity);
		return mView;
	}

	@Override
	public void updateView(int index) {
		View mView;
		GanjiSettingEntity ganjiSettingEntity = mArrayList.get(index);

		// 如果是占位
		if ("占位".equals(ganjiSettingEntity.getLeftTitle())) {
			return;
		}

		// 其他非占位情形
		mView = getUpdateView(index);

		setView(index, mView, ganjiSettingEntity);
	}

	/**
	 * 填充item数据
	 */
	private void setView(int position, View mView,
			GanjiSettingEntity ganjiSettingEntity) {
		// A new Holder is filled by finding every child view on each call; it is not stored on the
		// view.
		Holder holder = new Holder();
		holder.leftTitle = (IMTextView) mView
				.findViewById(R.id.common_list_left_title);
		holder.rightTitle = (IMTextView) mView
				.findViewById(R.id.common_list_right_title);
		holder.mIcon = (IMImageView) mView.findViewById(R.id.setting_left_icon);
		holder.mRightIcon = (IMImageView) mView
				.findViewById(R.id.setting_right_arrow);
		holder.mLeftDrawable = (IMImageView) mView
				.findViewById(R.id.setting_left_drawable);
		holder.mContianer = (IMLinearLayout) mView.findViewById(R.id.container);
		holder.divideLine = mView
				.findViewById(R.id.setting_list_dividing_line);
		holder.switchButton = (IMToggleButton) mView
				.findViewById(R.id.wifitoggleButton);

		// Resource 0 clears the border, which matters when a refilled view previously showed a
		// warning.
		if (ganjiSettingEntity.warning) {
			holder.rightTitle.setBackgroundResource(R.drawable.red_edittext_border_background);
		} else {
			holder.rightTitle.setBackgroundResource(0);
		}

		holder.leftTitle.setText(ganjiSettingEntity.getLeftTitle());
		holder.rightTitle.setText(ganjiSettingEntity.getRightTitle());
		holder.rightTitle.setTextColor(mContext.getResources().getColor(
				R.color.comm_set_identify));
		holder.mIcon.setImageDrawable(ganjiSettingEntity.getIconSrc());
		holder.mRightIcon.setImageDrawable(mContext.getResources().getDrawable(
				R.drawable.invite_right_arrow));

		// mLeftDrawable is treated as a drawable resource id; 0 or any negative value hides the
		// left image.
		if (ganjiSettingEntity.mLeftDrawable > 0) {
			holder.mLeftDrawable.setVisibility(View.VISIBLE);
			holder.mLeftDrawable.setImageDrawable(mContext.getResources()
					.getDrawable(ganjiSettingEntity.mLeftDrawable));
		} else {
			holder.mLeftDrawable.setVisibility(View.GONE);
		}

		// The check uses the title text that was just set on the view. For this row the arrow
		// becomes INVISIBLE and the toggle takes its place; only the stored string "0" turns the
		// toggle off, and any other value turns it on.
		if ("Wi-Fi自动下载更新".equals(holder.leftTitle.getText().toString())) {
			holder.mRightIcon.setVisibility(View.INVISIBLE);
			holder.switchButton.setVisibility(View.VISIBLE);
			String key = "key_wifi_download";// sp中的key值
			String notice = SpManager.getSP().getString(key);
			if (("0").equals(notice)) {
				holder.switchButton.setToggleState(false);
			} else {
				holder.switchButton.setToggleState(true);
			}
		} else {
			holder.mRightIcon.setVisibility(View.VISIBLE);
			holder.switchButton.setVisibility(View.GONE);
		}

		// Example with rows [A, 占位, B, C]: A at 0 is followed by a spacer, so its line is hidden;
		// B at 2 shows its line; C at 3 is last, so its line is hidden. INVISIBLE keeps the line's
		// space in the layout.
		if (position < (mArrayList.size() - 1)
				&& "占位".equals(mArrayList.get(position + 1).getLeftTitle())) {
			holder.divideLine.setVisibility(View.INVISIBLE);
		} else if (position == mArrayList.size() - 1) {
			holder.divideLine.setVisibility(View.INVISIBLE);
		} else {
			holder.divideLine.setVisibility(View.VISIBLE);
		}
	}

	private View addPlaceView() {
		// Spacer views carry no data, so nothing is bound after inflating them.
		View placeView;
		// 加入组件占位
		placeView = LayoutInflater.from(mContext).inflate(R.layout.group_title,
				null);
		return placeView;
	}

	/**
	 * Only a local bundle of the row's child views used inside setView; none of its fields outlive
	 * that call.
	 */
	class Holder {
		private IMTextView leftTitle;
		private IMTextView rightTitle;
		private IMImageView mIcon;
		private IMImageView mRightIcon;
		private IMImageView mLeftDrawable;
		private IMLinearLayout mContianer;
		private View divideLine;
		private IMToggleButton switchButton;
	}
}
