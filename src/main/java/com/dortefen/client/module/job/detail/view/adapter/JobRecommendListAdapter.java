/*
 * Adapts a list of resume items to ListView rows showing a candidate's avatar, name, age, sex,
 * experience, district, applied job and salary, plus a chat button. getView reuses rows through a
 * Holder stored as the row's tag, and setData fills or hides every field on each bind. Most text
 * goes through the global font manager with the item's fontKey. The click listener passed in is
 * attached once to each row's button, and on each bind that button's tag is set to the row's
 * position.
 */
package com.dortefen.client.module.job.detail.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;
import com.dortefen.client.module.job.detail.R;

import java.util.List;

public class JobRecommendListAdapter extends BaseAdapter {
    /**
     * Rows in display order, read by position in getCount, getItem and setData.
     */
    private List<JobResumeListItemVo> list;
    private Context mContext;
    /**
     * Shared listener attached to every row's chat button when that row is first inflated.
     */
    private View.OnClickListener mOnClickListener;

    public JobRecommendListAdapter(Context context, List<JobResumeListItemVo> list,
                                   View.OnClickListener onClickListener) {
        this.mContext = context;
        this.list = list;
        mOnClickListener = onClickListener;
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row inflates the layout, looks up its views once and attaches the shared listener.
        // A recycled row reuses the Holder from its tag, so the listener is not attached again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.job_recommend_list_item_layout, parent, false);
            holder = new Holder();
            holder.iconSDV = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
            holder.nameTV = convertView.findViewById(R.id.user_name);
            holder.ageTV = (IMTextView) convertView.findViewById(R.id.user_age);
            holder.sexIV = (ImageView) convertView.findViewById(R.id.user_sex);
            holder.workExperienceTV = (TextView) convertView.findViewById(R.id.user_experience);
            holder.locationTV = (IMTextView) convertView.findViewById(R.id.user_location);
            holder.jobTV =  (IMTextView) convertView.findViewById(R.id.user_job_name);
            holder.salaryTV =  (IMTextView) convertView.findViewById(R.id.user_salary);
            holder.ganjiIcon = (IMImageView) convertView.findViewById(R.id.ganji_icon);
            holder.resumeInvite = convertView.findViewById(R.id.resume_invite);
            holder.userhintView = convertView.findViewById(R.id.user_hint_view);
            holder.resumeInvite.setOnClickListener(mOnClickListener);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private void setData(Holder holder, int position) {
        JobResumeListItemVo item = list.get(position);
        // The position is rewritten on every bind, because a recycled button would otherwise carry
        // another row's position.
        holder.resumeInvite.setTag(position);
        // 设置名片

        if (StringUtils.isNotEmpty(item.nameurl)) {
            holder.nameTV.setNameOrBg(item.name, item.nameurl);
        } else  if (StringUtils.isNotEmpty(item.name)){
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey, holder.nameTV, item.name);
            holder.nameTV.setVisibility(View.VISIBLE);
        } else {
            holder.nameTV.setVisibility(View.INVISIBLE);
        }

        // The icon shows only when ganjiShow equals 1; any other value hides it.
        holder.ganjiIcon.setVisibility(1 == item.ganjiShow ? View.VISIBLE : View.GONE);

        //年龄
        if (StringUtils.isNotEmpty(item.ageStr)) {
            // The age string gets the suffix "岁" appended; for example, ageStr "25" is shown as
            // "25岁".
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey, holder.ageTV, item.ageStr + "岁");
            holder.ageTV.setVisibility(View.VISIBLE);
        } else {
            holder.ageTV.setVisibility(View.GONE);
        }

        //性别和头像
        holder.sexIV.setVisibility(View.VISIBLE);
        // sex chooses the sex icon and the fallback avatar: "男" and any unmatched value use the
        // male default, and "女" uses the female one. A non-empty portraitUrl is always used when
        // present.
        if ("男".equals(item.sex)) {
            holder.sexIV.setImageResource(R.drawable.job_invite_sex_manic);
            if (StringUtils.isNotEmpty(item.portraitUrl)) {
                holder.iconSDV.setImageURI(Uri.parse(item.portraitUrl));
            } else {
                // The fallback avatar is a resource URI built from the drawable id.
                holder.iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.man_header_icon));
            }
        } else if ("女".equals(item.sex)) {
            holder.sexIV.setImageResource(R.drawable.job_invite_sex_womanic);
            if (StringUtils.isNotEmpty(item.portraitUrl)) {
                holder.iconSDV.setImageURI(Uri.parse(item.portraitUrl));
            } else {
                holder.iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.woman_header_icon));
            }
        } else {
            holder.sexIV.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(item.portraitUrl)) {
                holder.iconSDV.setImageURI(Uri.parse(item.portraitUrl));
            } else {
                holder.iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.man_header_icon));
            }
        }

        // An empty experience shows the fixed text "无经验" instead of hiding the view.
        if (StringUtils.isNotEmpty(item.experience)) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey, holder.workExperienceTV, item.experience);
        } else {
            holder.workExperienceTV.setText("无经验");
        }

        //位置信息
        if (StringUtils.isNotEmpty(item.district)) {
            holder.locationTV.setVisibility(View.VISIBLE);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey, holder.locationTV, item.district);
        } else {
            holder.locationTV.setVisibility(View.GONE);
        }

        //申请职位
        if(!StringUtils.isEmpty(item.applyJob)) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey, holder.jobTV, item.applyJob);
            holder.jobTV.setVisibility(View.VISIBLE);
        } else{
            holder.jobTV.setVisibility(View.GONE);
        }

        //期望薪资
        if(!StringUtils.isEmpty(item.salary)) {
            holder.salaryTV.setText(item.salary);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(item.fontKey, holder.salaryTV, item.salary);
            holder.salaryTV.setVisibility(View.VISIBLE);
        } else{
            holder.salaryTV.setVisibility(View.GONE);
        }
        // The button reads "继续沟通" for items already invited and "在线沟通" for the rest.
        if (item.isInvited) {
            holder.resumeInvite.setText("继续沟通");
        } else {
            holder.resumeInvite.setText("在线沟通");
        }
        // userhintView is hidden only on the last row; with 5 items, only position 4 hides it.
        if (position == (list.size() - 1)) {
            holder.userhintView.setVisibility(View.GONE);
        } else {
            holder.userhintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Views looked up once per inflated row and kept as that row's tag.
     */
    static class Holder {
        SimpleDraweeView iconSDV;
        IMUserNameTv nameTV;
        TextView workExperienceTV;
        TextView ageTV;
        ImageView sexIV;
        TextView locationTV;
        TextView jobTV;
        TextView salaryTV;
        IMImageView ganjiIcon;
        IMTextView resumeInvite;
        View userhintView;
    }
}
