/*
 * Binds resume summaries to the rows of a filter result list: each row shows the portrait, a sex
 * icon, age, education, experience, district, update time and current job, plus an invite button.
 * All invite buttons share one click listener supplied by the caller, and each button carries its
 * row position as its tag so that the listener can tell which resume was tapped.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.utils.StringUtils;

import java.util.ArrayList;

public class GanjiResumeFilterAdapter extends BaseAdapter {
	private ArrayList<GanjiResumeListItemVo> mArrayList;
    private Context mContext;
	private View.OnClickListener mOnClickListener;

	public ArrayList<GanjiResumeListItemVo> getmArrayList() {
		return mArrayList;
	}
	/**
	 * Replaces the backing list; the rows change on screen only after notifyDataSetChanged is
	 * called.
	 */
	public void setmArrayList(ArrayList<GanjiResumeListItemVo> arrayList) {
		this.mArrayList = arrayList;
	}

	public GanjiResumeFilterAdapter(Context context, ArrayList<GanjiResumeListItemVo> arrayList, View.OnClickListener onClickListener) {
		mContext = context;
		mArrayList = arrayList;
		mOnClickListener = onClickListener;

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
	public long getItemId(int position) {
		// The row position doubles as the item id, because the items carry no stable id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only when a row is first inflated, then cached in a Holder tag and
        // reused when the row is recycled.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ganji_resume_filter_item, parent,false);

            Holder holder = new Holder();

            holder.userIcon = convertView.findViewById(R.id.ganji_user_icon);
            holder.userSex = (IMImageView)convertView.findViewById(R.id.ganji_user_sex);
            holder.userAge = (IMTextView)convertView.findViewById(R.id.ganji_user_age);
            holder.userEducation = (IMTextView)convertView.findViewById(R.id.ganji_user_education);
            holder.userExperience = (IMTextView)convertView.findViewById(R.id.ganji_user_experience);
            holder.userLocation = (IMTextView)convertView.findViewById(R.id.ganji_user_location);

            holder.resumeFilterName = (IMTextView)convertView.findViewById(R.id.ganji_resume_filteritemname);
            holder.resumeFilterTime = (IMTextView)convertView.findViewById(R.id.ganji_resume_filteritemrtime);
            holder.resumeFilterJob = (IMTextView)convertView.findViewById(R.id.ganji_resume_filteritemjob);
            holder.resumeInvite = (IMTextView)convertView.findViewById(R.id.ganji_resume_invite);
            holder.resume_iv_invite = (IMTextView) convertView.findViewById(R.id.ganji_resume_iv_invite);
            holder.resumeSaraly=(TextView) convertView.findViewById(R.id.ganji_user_salary);
            // The shared listener is attached once per inflated view; the position tag below is
            // refreshed on every bind so that recycled rows report their current item.
            holder.resumeInvite.setOnClickListener(mOnClickListener);

            convertView.setTag(holder);
        }
        Holder holder = (Holder)convertView.getTag();
        GanjiResumeListItemVo resume = mArrayList.get(position);

        holder.resumeInvite.setTag(position);

        holder.resumeFilterName.setText(resume.name);
        // Sex chooses both the badge icon and the fallback portrait used when portraitUrl is
        // empty; with an unknown sex the badge is hidden and the male fallback image is used.
        if("男".equals(resume.sex)){
            holder.userSex.setVisibility(View.VISIBLE);
            holder.userSex.setImageResource(R.drawable.job_invite_sex_manic);
            if (StringUtils.isNotEmpty(resume.portraitUrl)) {
                holder.userIcon.setImageURI(Uri.parse(resume.portraitUrl));
            } else {
                holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            }
        }else if("女".equals(resume.sex)){
            holder.userSex.setVisibility(View.VISIBLE);
            holder.userSex.setImageResource(R.drawable.job_invite_sex_womanic);
            if (StringUtils.isNotEmpty(resume.portraitUrl)) {
                holder.userIcon.setImageURI(Uri.parse(resume.portraitUrl));
            } else {
                holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233497"));
            }
        }else{
            holder.userSex.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(resume.portraitUrl)) {
                holder.userIcon.setImageURI(Uri.parse(resume.portraitUrl));
            } else {
                holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            }
        }

        // An age of 0 hides the age label instead of showing "0岁".
        if(resume.age == 0){
            holder.userAge.setVisibility(View.GONE);
        }else{
            holder.userAge.setVisibility(View.VISIBLE);
            holder.userAge.setText(resume.age + "岁");
        }

        if(StringUtils.isEmpty(resume.educational)){
            holder.userEducation.setVisibility(View.GONE);
        }else{
            holder.userEducation.setVisibility(View.VISIBLE);
            holder.userEducation.setText(resume.educational);
        }

        holder.userExperience.setText(resume.experience);

        if(StringUtils.isNullOrEmpty(resume.district)){
            holder.userLocation.setVisibility(View.GONE);
        }else{
            holder.userLocation.setVisibility(View.VISIBLE);
            holder.userLocation.setText(resume.district);
        }
        //如果接口中的updateDate有值，则不用填入默认值
        if (!StringUtils.isNullOrEmpty(resume.updateDate)){
            holder.resumeFilterTime.setText(resume.updateDate);
        }else{
            //默认30天前更新
            holder.resumeFilterTime.setText("30天前更新");
        }
        // A current job made only of spaces counts as unfilled and shows "未填写".
        if(StringUtils.isNotEmpty(resume.currentJob) && StringUtils.isNotBlank(resume.currentJob)) {
            holder.resumeFilterJob.setText(resume.currentJob);
        } else {
            holder.resumeFilterJob.setText("未填写");
        }
        // Resumes that have already been pushed show the extra marker and the "交谈" label; all
        // others show "在线沟通".
        if (resume.isBangPushed) {
            holder.resume_iv_invite.setVisibility(View.VISIBLE);
            holder.resumeInvite.setText("交谈");
        } else {
            holder.resume_iv_invite.setVisibility(View.GONE);
            holder.resumeInvite.setText("在线沟通");
        }
        return convertView;
    }


    /**
     * Caches the child views of one row so that binding skips repeated findViewById lookups.
     */
    private static class Holder{
        public SimpleDraweeView userIcon;
        public IMImageView userSex;
        public IMTextView userAge;
        public IMTextView userEducation;
        public IMTextView userExperience;
        public IMTextView userLocation;
        public IMTextView resumeFilterName;
        public IMTextView resumeFilterTime;
        public IMTextView resumeFilterJob;
        public IMTextView resumeInvite ;
        public IMTextView resume_iv_invite;
        public TextView resumeSaraly;
    }
}
