/*
 * Fills ListView rows for a batch of JobPushOtherVo candidates: a check state, avatar, sex icon,
 * name, age, optional fields and an update-time bucket. getView reuses row views through a Holder
 * stored in the view's tag. The check icon and the whole row both forward taps to one listener,
 * and each carries its position as a tag. Through ItemsProvider, getListItem and listItemSize
 * expose rows to exposure tracking, returning null for positions outside the list.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobPushOtherVo;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.utils.exposure.scroll.ItemsProvider;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

import java.util.ArrayList;

public class JobBatchInviteAdapter extends BaseAdapter implements ItemsProvider {
	private Context mContext;
	private int mRes;
	private ArrayList<JobPushOtherVo> mDataArray = new ArrayList<JobPushOtherVo>();
	private View.OnClickListener mOnclickListener;

	/**
	 * The list is held by reference, not copied, so later changes made by the caller show after
	 * notifyDataSetChanged.
	 */
	public JobBatchInviteAdapter(Context context, int res, ArrayList<JobPushOtherVo> dataArray, View.OnClickListener onclickListener) {
		mContext = context;
		mRes = res;
		mDataArray = dataArray;
		mOnclickListener = onclickListener;
	}

	@Override
	public int getCount() {
		return mDataArray.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates its layout and looks up each view once. A reused row gets its Holder
		// back from the tag that is set at the end of this method.
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(mRes, null);
			holder = new Holder();
			holder.mItemLayout = (IMRelativeLayout) convertView.findViewById(R.id.job_batch_invite_item_layout);
			holder.mCheckIcon = (IMImageView) convertView.findViewById(R.id.job_batch_invite_item_check_icon);
			holder.userIcon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
			holder.userSex = (IMImageView) convertView.findViewById(R.id.user_sex);
			holder.mName = (IMUserNameTv) convertView.findViewById(R.id.job_batch_invite_item_name);
			holder.userAge = (IMTextView) convertView.findViewById(R.id.user_age);
			holder.userEducation = (IMTextView) convertView.findViewById(R.id.user_education);
			holder.userExperience = (IMTextView) convertView.findViewById(R.id.user_experience);
			holder.mArea = (IMTextView) convertView.findViewById(R.id.job_batch_invite_item_area);
			holder.resumeFilteritemrtime = (IMTextView) convertView.findViewById(R.id.resume_filteritemrtime);
			holder.resumeFilteritemjob = (IMTextView) convertView.findViewById(R.id.resume_filteritemjob);
			//赶集图标
			holder.ganjiIcon = (IMImageView) convertView.findViewById(R.id.ganji_icon);
		} else {
			holder = (Holder) convertView.getTag();
		}
		JobPushOtherVo item = mDataArray.get(position);
		// A null item leaves the row's views unchanged, but the holder is still attached below.
		if (item != null) {
			if (item.selected) {
				holder.mCheckIcon.setImageResource(R.drawable.option_checked);
			} else {
				holder.mCheckIcon.setImageResource(R.drawable.option_check);
			}
			// The sex text picks the sex icon and the default avatar. A non-empty pic URL always
			// wins over the default. Any value other than the two matched strings hides the sex
			// icon.
			if ("男".equals(item.sex)) {
				holder.userSex.setVisibility(View.VISIBLE);
				holder.userSex.setImageResource(R.drawable.job_invite_sex_manic);
				
				if (StringUtils.isNotEmpty(item.pic)) {
					holder.userIcon.setImageURI(Uri.parse(item.pic));
				} else {
					holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
				}
			} else if ("女".equals(item.sex)) {
				holder.userSex.setVisibility(View.VISIBLE);
				holder.userSex.setImageResource(R.drawable.job_invite_sex_womanic);
				
				if (StringUtils.isNotEmpty(item.pic)) {
					holder.userIcon.setImageURI(Uri.parse(item.pic));
				} else {
					holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233497"));
				}
			} else {
				holder.userSex.setVisibility(View.GONE);
				
				if (StringUtils.isNotEmpty(item.pic)) {
					holder.userIcon.setImageURI(Uri.parse(item.pic));
				} else {
					holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
				}
			}
			
			// Only the value 1 shows ganjiIcon. Every other value hides it.
			if(1 == item.ganjiShow){
				holder.ganjiIcon.setVisibility(View.VISIBLE);
			}else{
				holder.ganjiIcon.setVisibility(View.GONE);
			}

			// A non-empty nameurl goes to setNameOrBg. Otherwise the name is drawn through the
			// font manager with the item's fontKey, as are the other text fields below.
			if(StringUtils.isNotEmpty(item.nameurl)){
				holder.mName.setNameOrBg(item.name,item.nameurl);
			}else{
				Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey,holder.mName, item.name);
			}
			Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey,holder.userAge, item.age + "岁");

			// An empty education, experience or business field hides its view, so recycled rows do
			// not keep the previous text.
			if(StringUtils.isEmpty(item.educational)){
				holder.userEducation.setVisibility(View.GONE);
			}else{
				holder.userEducation.setVisibility(View.VISIBLE);
				Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey,holder.userEducation, item.educational);
			}
			if(StringUtils.isEmpty(item.experience)){
				holder.userExperience.setVisibility(View.GONE);
			}else{
				holder.userExperience.setVisibility(View.VISIBLE);
				Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey,holder.userExperience, item.experience);
			}
			if(StringUtils.isEmpty(item.bussiness)){
				holder.mArea.setVisibility(View.GONE);
			}else{
				holder.mArea.setVisibility(View.VISIBLE);
				Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey,holder.mArea, item.bussiness);
			}
			holder.resumeFilteritemrtime.setText(getUpdateTime(item));
			if(StringUtils.isEmpty(item.currentposition)){
				holder.resumeFilteritemjob.setText("未填写");
			}else {
				holder.resumeFilteritemjob.setText(item.currentposition);
			}
			
			// The check icon and the row share one listener. The position tag tells it which item
			// was tapped.
			holder.mCheckIcon.setOnClickListener(mOnclickListener);
			holder.mItemLayout.setOnClickListener(mOnclickListener);
			
			holder.mCheckIcon.setTag(position);
			holder.mItemLayout.setTag(position);
		}
		convertView.setTag(holder);
		return convertView;
	}
	
	private String getUpdateTime(JobPushOtherVo itemVo){
		// Each bucket's upper bound is exclusive. A difference of 0 gives 1天内更新, 3 gives 7天内更新, 14
		// gives 15天内更新, and 30 or more gives 30天前更新.
		int dateifference = DateUtil.getDateifference(itemVo.date, itemVo.sortdate);
		String updatetime;
		if (dateifference < 1) {
			updatetime = "1天内更新";
		} else if (dateifference < 3) {
			updatetime = "3天内更新";
		} else if (dateifference < 7) {
			updatetime = "7天内更新";
		}else if (dateifference < 15) {
			updatetime = "15天内更新";
		}else if (dateifference < 30) {
			updatetime = "30天内更新";
		}else{
			updatetime = "30天前更新";
		}
		return updatetime;
	}

	/**
	 * Replaces the held list by reference instead of copying its items, then refreshes the view.
	 */
	public void setListData(ArrayList<JobPushOtherVo> data) {
		this.mDataArray = data;
		notifyDataSetChanged();
	}

	private static class Holder {
		private IMRelativeLayout mItemLayout;
		private IMImageView mCheckIcon;
		private IMUserNameTv mName;
		private SimpleDraweeView userIcon;
		private IMImageView userSex;
		private IMTextView userAge;
		private IMTextView userEducation;
		private IMTextView userExperience;
		private IMTextView mArea,resumeFilteritemjob,resumeFilteritemrtime;
		//赶集图标
		private IMImageView ganjiIcon;
	}

	@Override
	public ExposureBaseItem getListItem(int position) {
		// A null list or an out-of-range position returns null instead of throwing.
		if (mDataArray != null && position >= 0 && position < mDataArray.size()) {
			JobPushOtherVo monitorVo = mDataArray.get(position);
			if (monitorVo instanceof ExposureBaseItem) {
				return monitorVo;
			}
		}

		return null;
	}

	@Override
	public int listItemSize() {
		// Reports the same count that the ListView uses, so exposure positions line up with the
		// rows.
		return getCount();
	}
}
