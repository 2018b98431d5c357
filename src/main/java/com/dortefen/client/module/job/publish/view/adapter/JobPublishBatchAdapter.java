/*
 * Lists candidate resumes for a batch job invitation. Each row shows an avatar, sex badge, name,
 * age, experience, distance, salary, applied job and a reason label, plus an optional check box.
 * Check state lives on each JobInviteOrderVo's isCheck field: onCheckedChanged writes one entry,
 * allCheck writes every entry, and getAllCheckVO collects the checked ones for the
 * OnItemCheckListener. canCheck, set by the constructor or withCheck, decides whether the check
 * column is shown and wired during binding. Most text is drawn through the global font manager
 * using each entry's font key.
 */
package com.dortefen.client.module.job.publish.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.module.job.publish.R;

import java.util.ArrayList;
import java.util.List;

public class JobPublishBatchAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    /**
     * Receives the full list of checked entries after each single change, not only the entry that
     * changed.
     */
    public interface OnItemCheckListener {
        void onItemCheck(List<JobInviteOrderVo> checkedList);
    }

    private OnItemCheckListener mListener;

    /**
     * The constructor replaces this default with the caller's list, so setListData's clear and
     * addAll act on that same list object.
     */
    private List<JobInviteOrderVo> mDataArray = new ArrayList<>();

    private Context mContext;

    private boolean canCheck = true;

    public JobPublishBatchAdapter(Context mContext, List<JobInviteOrderVo> mDataArray, boolean withCheck) {
        this.mContext = mContext;
        this.mDataArray = mDataArray;
        this.canCheck = withCheck;
    }

    public void withCheck(boolean withCheck) {
        this.canCheck = withCheck;
        notifyDataSetChanged();
    }

    /**
     * Changes only the model flags; the check boxes show them once notifyDataSetChanged rebinds
     * the rows.
     */
    public void allCheck(boolean allCheck) {
        for (JobInviteOrderVo entity : mDataArray) {
            entity.isCheck = allCheck;
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, in adapter order; an empty result means no entry is checked.
     */
    public List<JobInviteOrderVo> getAllCheckVO() {
        List<JobInviteOrderVo> checkedList = new ArrayList<>();
        for (JobInviteOrderVo vo : mDataArray) {
            if (vo.isCheck) {
                checkedList.add(vo);
            }
        }
        return checkedList;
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
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cm_jobpublish_batch_list_item, parent, false);
            holder = new Holder();


            holder.mCheckView = (IMCheckBox) convertView.findViewById(R.id.job_batch_invite_item_check);
            holder.mCheckContainer = (IMFrameLayout) convertView.findViewById(R.id.job_batch_invite_item_container);

            holder.mItemLayout = (IMRelativeLayout) convertView.findViewById(R.id.job_batch_invite_item_layout);

            holder.userIcon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
            holder.userSex = (IMImageView) convertView.findViewById(R.id.user_sex);

            holder.mName = (IMTextView) convertView.findViewById(R.id.job_batch_invite_item_name);
            holder.userAge = (IMTextView) convertView.findViewById(R.id.user_age);
            holder.userExperience = (IMTextView) convertView.findViewById(R.id.user_experience);
            holder.mArea = (IMTextView) convertView.findViewById(R.id.job_batch_invite_item_area);
            holder.reasonTV = (IMTextView) convertView.findViewById(R.id.user_reason);
            holder.salary = (IMTextView) convertView.findViewById(R.id.resume_salary);
            holder.resumeFilteritemjob = (IMTextView) convertView.findViewById(R.id.resume_filteritemjob);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        JobInviteOrderVo entity = mDataArray.get(position);

        // The tag records the row position so onCheckedChanged can find the entry. The listener is
        // attached before setChecked, so restoring a recycled box whose state differs fires
        // onCheckedChanged for this row with the entry's own value, which writes the same flag
        // back and reports the checked set.
        if (canCheck) {
            holder.mCheckView.setTag(position);
            holder.mCheckView.setOnCheckedChangeListener(this);
            holder.mCheckView.setChecked(entity.isCheck);
            holder.mCheckContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckContainer.setVisibility(View.GONE);
        }
        // The sex string picks the badge: the male and female values show matching icons and
        // default avatars. Any other value hides the badge and falls back to the male default
        // avatar when no icon URL is set.
        if ("男".equals(entity.getUserSex())) {
            holder.userSex.setVisibility(View.VISIBLE);
            holder.userSex.setImageResource(R.drawable.job_invite_sex_manic);
            if (StringUtils.isNotEmpty(entity.getUserIcon())) {
                holder.userIcon.setImageURI(Uri.parse(entity.getUserIcon()));
            } else {
                holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.man_header_icon));
            }
        } else if ("女".equals(entity.getUserSex())) {
            holder.userSex.setVisibility(View.VISIBLE);
            holder.userSex.setImageResource(R.drawable.job_invite_sex_womanic);
            if (StringUtils.isNotEmpty(entity.getUserIcon())) {
                holder.userIcon.setImageURI(Uri.parse(entity.getUserIcon()));
            } else {
                holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.woman_header_icon));
            }
        } else {
            holder.userSex.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(entity.getUserIcon())) {
                holder.userIcon.setImageURI(Uri.parse(entity.getUserIcon()));
            } else {
                holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.man_header_icon));
            }
        }

        Docker.getGlobalVisitor().getFontManager().setCustomFontText(entity.getFontKey(), holder.mName, entity.getUserName());
        // The age string gets a 岁 suffix, e.g. 25 is shown as 25岁.
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(entity.getFontKey(), holder.userAge, entity.getAgeStr()+"岁");
        holder.userExperience.setText(entity.getWorkExperience());
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(entity.getFontKey(), holder.userExperience, entity.getWorkExperience());
        // Visibility is set on both branches because a recycled row may carry the state of a
        // previous entry.
        if (StringUtils.isNullOrEmpty(entity.getDistance())) {
            holder.mArea.setVisibility(View.GONE);
        } else {
            holder.mArea.setVisibility(View.VISIBLE);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(entity.getFontKey(), holder.mArea, entity.getDistance());
        }
        if (!TextUtils.isEmpty(entity.getSalary())) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(entity.getFontKey(), holder.salary, entity.getSalary());
        } else {
            holder.salary.setText("");
        }

        // A good value of exactly 1 gives the reason label white text on the highlighted
        // background with 20dp left padding. Every other value uses color_6aa0f8 text on the grey
        // background with 5dp on both sides. DensityUtil turns the dp values into pixels for the
        // screen.
        if (entity.getGood() == 1) {
            holder.reasonTV.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.reasonTV.setBackgroundResource(R.drawable.invite_label_bg);
            holder.reasonTV.setPadding(DensityUtil.dip2px(mContext, 20), 0, DensityUtil.dip2px(mContext, 5), 0);
        } else {
            holder.reasonTV.setTextColor(mContext.getResources().getColor(R.color.color_6aa0f8));
            holder.reasonTV.setBackgroundResource(R.drawable.invite_label_grey_bg);
            holder.reasonTV.setPadding(DensityUtil.dip2px(mContext, 5), 0, DensityUtil.dip2px(mContext, 5), 0);
        }
        if (!TextUtils.isEmpty(entity.getReason())) {
            holder.reasonTV.setText(entity.getReason());
        } else {
            holder.reasonTV.setText("");
        }
        // Only an exact empty string shows the 未填写 placeholder; any other value is shown as it is.
        if ("".equals(entity.getApplyJob())) {
            holder.resumeFilteritemjob.setText("未填写");
        } else {
            holder.resumeFilteritemjob.setText(entity.getApplyJob());
        }


        holder.mItemLayout.setTag(position);
        final Holder finalHolder = holder;
        // Tapping anywhere in the check container forwards to the check box's own click, so the
        // toggle and onCheckedChanged run as if the box itself was tapped.
        holder.mCheckContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.mCheckView.performClick();
            }
        });
        convertView.setTag(holder);
        return convertView;
    }


    /**
     * Copies the given entries into the existing list instead of keeping the new reference; datas
     * must not be null, since addAll would throw on it.
     */
    public void setListData(List<JobInviteOrderVo> datas) {
        mDataArray.clear();
        mDataArray.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("batchcheck", "onCheckedChanged: ");
        // Position stays -1 when the tag is missing or not an Integer, because the failed cast is
        // caught, and such changes are ignored. A valid position updates that entry and then
        // reports the whole checked set.
        int position = -1;
        try {
            position = (int) buttonView.getTag();
        } catch (Exception e) {
        }
        if (position >= 0) {
            mDataArray.get(position).isCheck = isChecked;
            if (mListener != null) {
                mListener.onItemCheck(getAllCheckVO());
            }
        }
    }

    public void setListener(OnItemCheckListener mlistener) {
        mListener = mlistener;
    }

    private static class Holder {
        private IMImageView userSex;
        private SimpleDraweeView userIcon;
        private IMTextView mName;
        private IMTextView userAge;
        private IMTextView userExperience;
        private IMTextView mArea;
        private IMCheckBox mCheckView;
        private IMFrameLayout mCheckContainer;
        private IMRelativeLayout mItemLayout;
        private IMTextView reasonTV;
        private IMTextView salary;
        private IMTextView resumeFilteritemjob;
    }
}
