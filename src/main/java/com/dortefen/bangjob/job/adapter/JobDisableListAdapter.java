/*
 * Fills a ListView with one row per JobInviteOrderVo from the list passed to the constructor,
 * which is kept by reference rather than copied. getView inflates a row only when no recycled view
 * is offered, and caches the row's child views in a Holder stored as the view's tag.
 * setDisableItemData then writes the item's name, avatar, sex icon, summary line, labels,
 * location, job, salary and button caption into those views. The invite-button listener has to be
 * set before rows are first created.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroup;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

import java.util.Arrays;
import java.util.List;

public class JobDisableListAdapter extends BaseAdapter {
    /**
     * Backing rows: getCount and getItem read this list directly on every call.
     */
    private List<JobInviteOrderVo> list;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * One listener instance serves the invite button of every row; the clicked row's item travels
     * in the button's tag.
     */
    private View.OnClickListener mOnClickListener;

    public JobDisableListAdapter(Context context, List<JobInviteOrderVo> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Call this before rows are first inflated, because the listener is attached only when a row
     * view is created, and recycled rows keep whatever listener they had then.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the item when the list
        // changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated and its child lookups are done once; recycled rows skip this and
        // reuse the Holder saved in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.job_disable_list_item_layout, parent, false);
            Holder holder = new Holder();
            holder.mIconSDV = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
            holder.mTvName = (IMUserNameTv) convertView.findViewById(R.id.user_name);
            holder.mIvSex = (ImageView) convertView.findViewById(R.id.user_sex);
            holder.mGroupProfessional = (IMAutoBreakViewGroup) convertView.findViewById(R.id.view_professional);
            holder.mTvLocation = (IMTextView) convertView.findViewById(R.id.user_location);
            holder.mTvJob = (IMTextView) convertView.findViewById(R.id.user_job);
            holder.mTvSalary = (IMTextView) convertView.findViewById(R.id.user_salary);
            holder.mTvWorkExperience = (TextView) convertView.findViewById(R.id.user_experience);
            holder.mTvReason = (TextView) convertView.findViewById(R.id.user_reason);
            holder.mResumeInvite = (TextView) convertView.findViewById(R.id.resume_invite);
            if (mOnClickListener != null) {
                holder.mResumeInvite.setOnClickListener(mOnClickListener);
            }
            convertView.setTag(holder);
        }

        Holder holder = (Holder) convertView.getTag();
        setDisableItemData(list.get(position), holder);
        return convertView;
    }

    private void setDisableItemData(JobInviteOrderVo jobInviteOrderVo, Holder mHolder) {

        // A null item returns early and leaves the row's views as they were last bound.
        if (jobInviteOrderVo == null) {
            return;
        }

        // The tag is refreshed on every bind so the shared listener sees the item now shown, not
        // the one the recycled row held before.
        mHolder.mResumeInvite.setTag(jobInviteOrderVo);

        if(StringUtils.isNotEmpty(jobInviteOrderVo.getUserName())){
            mHolder.mTvName.setNameOrBg(jobInviteOrderVo.getUserName(), jobInviteOrderVo.getUserNameUrl());
            mHolder.mTvName.setVisibility(View.VISIBLE);
            // Watched items show their name, reason and summary in the grey colour. Colours change
            // only when a name is present; otherwise the row keeps its previous colours.
            if (jobInviteOrderVo.isWatched) {
                mHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.color_9));
                mHolder.mTvReason.setTextColor(mContext.getResources().getColor(R.color.color_9));
                mHolder.mTvWorkExperience.setTextColor(mContext.getResources().getColor(R.color.color_9));
            } else {
                mHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.job_title_common_color));
                mHolder.mTvReason.setTextColor(mContext.getResources().getColor(R.color.color_555));
                mHolder.mTvWorkExperience.setTextColor(mContext.getResources().getColor(R.color.color_111));
            }
        }else{
            // INVISIBLE rather than GONE keeps the name's space in the layout.
            mHolder.mTvName.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(jobInviteOrderVo.getReason())) {
            mHolder.mTvReason.setText(jobInviteOrderVo.getReason());
        }else{
            mHolder.mTvReason.setText("");
        }

        // Visibility is reset first because an earlier bind with an unrecognised sex may have
        // hidden the icon.
        mHolder.mIvSex.setVisibility(View.VISIBLE);
        // The sex value picks the icon. When the item has no icon URL, the avatar falls back to a
        // bundled resource URI chosen by the sex branch.
        if ("男".equals(jobInviteOrderVo.getUserSex())) {
            mHolder.mIvSex.setImageResource(R.drawable.icon_sex_man);
            if (!StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
                mHolder.mIconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            } else {
                mHolder.mIconSDV.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
            }
        } else if ("女".equals(jobInviteOrderVo.getUserSex())) {
            mHolder.mIvSex.setImageResource(R.drawable.icon_sex_woman);
            if (!StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
                mHolder.mIconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233497"));
            } else {
                mHolder.mIconSDV.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
            }
        } else {
            mHolder.mIvSex.setVisibility(View.GONE);
            if (!StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
                mHolder.mIconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            } else {
                mHolder.mIconSDV.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
            }
        }

        // The summary always starts with the age or an unknown marker, then adds experience. For
        // example, age 28 with no experience, education or status gives "28岁·无经验", and age -1
        // gives "未知·无经验".
        StringBuilder sb = new StringBuilder();

        if (-1 != jobInviteOrderVo.getUserAge()) {
            sb.append(jobInviteOrderVo.getUserAge());
            sb.append("岁");
        } else {
            sb.append("未知");
        }
        if (StringUtils.isNotEmpty(jobInviteOrderVo.getWorkExperience())) {
            sb.append("·").append(jobInviteOrderVo.getWorkExperience());
        } else {
            sb.append("·").append("无经验");
        }
        if (StringUtils.isNotEmpty(jobInviteOrderVo.getEducational())) {
            sb.append("·").append(jobInviteOrderVo.getEducational());
        }
        if (StringUtils.isNotEmpty(jobInviteOrderVo.getJobSeekerStatus())) {
            sb.append("·").append(jobInviteOrderVo.getJobSeekerStatus());
        }
        if (StringUtils.isNotEmpty(sb.toString())) {
            mHolder.mTvWorkExperience.setVisibility(View.VISIBLE);
            mHolder.mTvWorkExperience.setText(sb.toString());
        } else {
            mHolder.mTvWorkExperience.setVisibility(View.GONE);
        }

        // Level and types are joined with trailing commas, then split back into labels. Level "A"
        // with types ["B","C"] builds "A,B,C,", and split yields [A, B, C] because Java drops
        // trailing empty strings.
        StringBuilder deformSb = new StringBuilder();
        if(StringUtils.isNotEmpty(jobInviteOrderVo.getDeformedLevel())){
            deformSb.append(jobInviteOrderVo.getDeformedLevel()).append(",");
        }
        if(jobInviteOrderVo.getDeformedType() != null && !jobInviteOrderVo.getDeformedType().isEmpty()){
            for(String deformedType : jobInviteOrderVo.getDeformedType()){
                deformSb.append(deformedType).append(",");
            }
        }

        if(StringUtils.isNotEmpty(deformSb.toString())){
            String[] labels = deformSb.toString().split(",");
            addLabels(mHolder.mGroupProfessional, Arrays.asList(labels));
            mHolder.mGroupProfessional.setVisibility(View.VISIBLE);
        }else{
            mHolder.mGroupProfessional.setVisibility(View.GONE);
        }


        // Distance takes priority over business area; the view is hidden only when both are empty.
        if (StringUtils.isNotEmpty(jobInviteOrderVo.getDistance())) {
            mHolder.mTvLocation.setVisibility(View.VISIBLE);
            mHolder.mTvLocation.setText(jobInviteOrderVo.getDistance());
        } else if (StringUtils.isNotEmpty(jobInviteOrderVo.getBusiness())) {
            mHolder.mTvLocation.setVisibility(View.VISIBLE);
            mHolder.mTvLocation.setText(jobInviteOrderVo.getBusiness());
        } else {
            mHolder.mTvLocation.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(jobInviteOrderVo.getApplyJob())) {
            mHolder.mTvJob.setText(jobInviteOrderVo.getApplyJob());
            mHolder.mTvJob.setVisibility(View.VISIBLE);
        } else {
            mHolder.mTvJob.setText("");
            mHolder.mTvJob.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(jobInviteOrderVo.getSalary())) {
            mHolder.mTvSalary.setText(jobInviteOrderVo.getSalary());
            mHolder.mTvSalary.setVisibility(View.VISIBLE);
        } else {
            mHolder.mTvSalary.setText("");
            mHolder.mTvSalary.setVisibility(View.GONE);
        }

        // The button caption depends only on whether the candidate was already invited.
        if (jobInviteOrderVo.isInvited()) {
            mHolder.mResumeInvite.setText("继续沟通");
        } else {
            mHolder.mResumeInvite.setText("在线沟通");
        }

    }

    /**
     * Rebuilds the group from scratch, since the same group is reused by recycled rows. Blank
     * names are skipped.
     */
    private void addLabels(ViewGroup labelViewGroup, List<String> labels) {
        labelViewGroup.removeAllViews();
        if (null != labels && labels.size() > 0) {
            for (String name : labels) {
                if (StringUtils.isNotEmpty(name)) {
                    // Inflated without a parent, so the label's root layout attributes are not
                    // applied and the group decides its placement.
                    View tagView = mInflater.inflate(R.layout.job_disable_item_label_view, null);
                    if (tagView != null) {
                        TextView labelTV = (TextView) tagView.findViewById(R.id.label_text);
                        labelTV.setText(name);
                        labelViewGroup.addView(tagView);
                    }

                }
            }
        }
    }

    /**
     * Caches the child views of one row so binding avoids repeated findViewById calls.
     */
    static class Holder  {
        SimpleDraweeView mIconSDV;
        IMUserNameTv mTvName;
        ImageView mIvSex;
        IMAutoBreakViewGroup mGroupProfessional;
        TextView mTvLocation;
        TextView mTvJob;
        TextView mTvSalary;
        TextView mTvWorkExperience;
        TextView mTvReason;
        TextView mResumeInvite;

    }
}
