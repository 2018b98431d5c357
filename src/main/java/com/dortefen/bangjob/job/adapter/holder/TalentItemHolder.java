/*
 * Fills one candidate row of a job-invitation list from a JobInviteOrderVo. The row shows an
 * avatar, a real-name badge, the name colored by whether it was viewed, a brand icon and a reason
 * tag. Below come a "·"-joined line of sex, age, experience, education and status, a "想找" line of
 * business, job and salary, a self evaluation, and two label rows for advantages and job
 * preferences. The constructor looks up every view once and attaches the given listener to the
 * invite button. bindHolderData then sets each view for the item and stores the item as that
 * button's tag, where a click listener can get it with getTag. Label rows are rebuilt on every
 * bind by inflating small label layouts that are never attached to mItemView.
 */
package com.dortefen.bangjob.job.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TalentItemHolder {
    private Context mContext;
    private SimpleDraweeView userIcon;
    private IMImageView resumeRealNameIv;
    private IMUserNameTv userName;

    private SimpleDraweeView ganjiIcon;
    private IMTextView userReason;
    private IMTextView userExperience;

    private TextView tvWant;
    private IMAutoBreakViewGroupSingleLine viewProfessional;
    private IMAutoBreakViewGroupSingleLine viewSearchExpectations;

    private IMTextView tvEvaluation;
    private IMTextView resumeInvite;
    private LayoutInflater mInflater;
    /**
     * Serves only as the parent for layout params when label views are inflated; nothing is
     * attached to it here.
     */
    private ViewGroup mItemView;

    /**
     * convertView supplies every child view and itemview is only the inflation parent; a null
     * listener leaves the invite button without a click handler.
     */
    public TalentItemHolder(View convertView, ViewGroup itemview, View.OnClickListener onClickListener) {
        mContext = convertView.getContext();
        mItemView = itemview;
        mInflater = LayoutInflater.from(mContext);
        userIcon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
        resumeRealNameIv = (IMImageView) convertView.findViewById(R.id.resume_real_name_iv);
        userName = (IMUserNameTv) convertView.findViewById(R.id.user_name);
        ganjiIcon = (SimpleDraweeView) convertView.findViewById(R.id.ganji_icon);
        userReason = (IMTextView) convertView.findViewById(R.id.user_reason);
        userExperience = (IMTextView) convertView.findViewById(R.id.user_experience);

        tvWant = (TextView) convertView.findViewById(R.id.tv_want);
        viewProfessional = (IMAutoBreakViewGroupSingleLine) convertView.findViewById(R.id.view_professional);
        viewSearchExpectations = (IMAutoBreakViewGroupSingleLine) convertView.findViewById(R.id.view_search_expectations);

        tvEvaluation = (IMTextView) convertView.findViewById(R.id.tv_evaluation);

        resumeInvite = (IMTextView) convertView.findViewById(R.id.resume_invite);


        if (onClickListener != null) {
            resumeInvite.setOnClickListener(onClickListener);
        }


    }

    /**
     * Most views are reached through viewHolder, but the brand icon, reason tag, experience line
     * and "想找" line use this holder's own fields. A null item skips binding entirely, so the row
     * keeps its previous content.
     */
    public void bindHolderData(JobInviteOrderVo jobInviteOrderVo, final TalentItemHolder viewHolder,int position) {

        // Fixed resource URI shown when the item has no avatar.
        String TRANSPARENT_BITMAP_URI = "res://com.dortefen.bangjob/2131233418";

        if (jobInviteOrderVo != null) {


            // An image is set in both branches, so a recycled row never keeps the previous
            // person's avatar.
            if (StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
                viewHolder.userIcon.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
            } else {
                viewHolder.userIcon.setImageURI(Uri.parse(TRANSPARENT_BITMAP_URI));

            }


            // Only the value 1 shows the badge; any other value hides it.
            if (jobInviteOrderVo.isUserAuthName == 1) {
                viewHolder.resumeRealNameIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.resumeRealNameIv.setVisibility(View.GONE);
            }


            if(jobInviteOrderVo.isWatched) {
                //true :查看过 灰色
                viewHolder.userName.setTextColor(Color.parseColor("#FF8A8782"));
            }else{
                // false:未查看过 正常黑色
                viewHolder.userName.setTextColor(Color.parseColor("#FF000000"));
            }

            // The name is set through the global font manager with the item's font key, after its
            // color has been chosen above.
            Docker.getGlobalVisitor().getFontManager()
                    .setCustomFontText(jobInviteOrderVo.getFontKey(), viewHolder.userName, jobInviteOrderVo.getUserName());


            // The brand icon is hidden when there is no picture URL, and shown again otherwise.
            if (StringUtils.isNotEmpty(jobInviteOrderVo.getBrandPic())) {
                ganjiIcon.setImageURI(Uri.parse(jobInviteOrderVo.getBrandPic()));
                ganjiIcon.setVisibility(View.VISIBLE);
            } else {
                ganjiIcon.setVisibility(View.GONE);
            }


            userReason.setText(jobInviteOrderVo.getReason());
            // getReason must be non-null here, because setReasonBgAndColor calls equals on it.
            setReasonBgAndColor(jobInviteOrderVo);


            if(jobInviteOrderVo.isWatched) {
                //true :查看过 灰色
                viewHolder.userExperience.setTextColor(Color.parseColor("#FF8A8782"));
            }else{
                // false:未查看过 正常黑色
                viewHolder.userExperience.setTextColor(Color.parseColor("#FF000000"));
            }


            //无经验时,年龄和求职状态还是要显示,只是经验显示为无经验
            StringBuilder userInfoBuilder = new StringBuilder();

            // Only an exact "男" or "女" is appended; any other value adds nothing, so the line then
            // starts with "·".
            if (TextUtils.equals("男", jobInviteOrderVo.getUserSex())) {
                userInfoBuilder.append("男");
            } else if (TextUtils.equals("女", jobInviteOrderVo.getUserSex())) {
                userInfoBuilder.append("女");
            }

            // Age and experience always add a part, with "未知" and "无经验" as fallbacks. Example: sex
            // "女", age "25", no experience, education "本科" and no status give "女·25岁·无经验·本科".
            if (StringUtils.isNotEmpty(jobInviteOrderVo.getAgeStr())) {
                userInfoBuilder.append("·");
                userInfoBuilder.append(jobInviteOrderVo.getAgeStr());
                userInfoBuilder.append("岁");
            } else {
                userInfoBuilder.append("·");
                userInfoBuilder.append("未知");
            }

            if (StringUtils.isNotEmpty(jobInviteOrderVo.getWorkExperience())) {
                userInfoBuilder.append("·");
                userInfoBuilder.append(jobInviteOrderVo.getWorkExperience());
            } else {
                userInfoBuilder.append("·");
                userInfoBuilder.append("无经验");
            }


            if (StringUtils.isNotEmpty(jobInviteOrderVo.getEducational())) {
                userInfoBuilder.append("·");
                userInfoBuilder.append(jobInviteOrderVo.getEducational());
            }


            if (StringUtils.isNotEmpty(jobInviteOrderVo.getJobSeekerStatus())) {
                userInfoBuilder.append("·");
                userInfoBuilder.append(jobInviteOrderVo.getJobSeekerStatus());
            }


            if (!TextUtils.isEmpty(userInfoBuilder)) {
                userExperience.setVisibility(View.VISIBLE);
                Docker.getGlobalVisitor().getFontManager()
                        .setCustomFontText(jobInviteOrderVo.getFontKey(), userExperience, userInfoBuilder.toString());
            } else {
                userExperience.setVisibility(View.GONE);
            }


            // Example: business "餐饮", job "服务员" and salary "5000" give "想找 餐饮 服务员 5000".
            StringBuilder builder = new StringBuilder();
            if (StringUtils.isNotEmpty(jobInviteOrderVo.getBusiness())) {
                builder.append(jobInviteOrderVo.getBusiness());
            }
            if (!StringUtils.isEmpty(jobInviteOrderVo.getApplyJob())) {
                builder.append(" ");
                builder.append(jobInviteOrderVo.getApplyJob());
            }
            if (!StringUtils.isEmpty(jobInviteOrderVo.getSalary())) {
                builder.append(" ");
                builder.append(jobInviteOrderVo.getSalary());
            }
            // The prefix is inserted only after the emptiness check, so the line hides when all
            // three parts are empty.
            if (TextUtils.isEmpty(builder)) {
                tvWant.setVisibility(View.GONE);
            } else {
                tvWant.setVisibility(View.VISIBLE);
                builder.insert(0, "想找 ");
                Docker.getGlobalVisitor().getFontManager()
                        .setCustomFontText(jobInviteOrderVo.getFontKey(), tvWant, builder.toString());
            }


            // The tag is reset on every bind, so it always refers to the item currently shown.
            viewHolder.resumeInvite.setTag(jobInviteOrderVo);

            if (StringUtils.isNotEmpty(jobInviteOrderVo.getSelfEvaluation())) {
                viewHolder.tvEvaluation.setVisibility(View.VISIBLE);
                viewHolder.tvEvaluation.setText(jobInviteOrderVo.getSelfEvaluation());
            } else {
                viewHolder.tvEvaluation.setVisibility(View.GONE);
            }


            // A structured advantages list takes precedence; only when it is null are the
            // comma-separated professional and personal strings used.
            if (jobInviteOrderVo.advantages != null) {
                addSkillLabels(viewHolder.viewProfessional, jobInviteOrderVo);
            } else {

                StringBuilder advantageBuilder = new StringBuilder();

                if (StringUtils.isNotEmpty(jobInviteOrderVo.getProfessionalAdvantage())) {
                    advantageBuilder.append(jobInviteOrderVo.getProfessionalAdvantage());
                    advantageBuilder.append(",");
                }

                if (StringUtils.isNotEmpty(jobInviteOrderVo.getPersonalAdvantage())) {
                    advantageBuilder.append(jobInviteOrderVo.getPersonalAdvantage());

                }

                if (StringUtils.isNotEmpty(advantageBuilder.toString())) {
                    String advantageStr = advantageBuilder.toString();
                    // Example: professional "细心,耐心" and personal "沟通好" join into "细心,耐心,沟通好",
                    // which gives three labels. With only a professional value, split drops the
                    // trailing empty string left by the appended comma.
                    String[] split = advantageStr.split(",");
                    List<String> advantageList = Arrays.asList(split);
                    addLabels(viewHolder.viewProfessional, advantageList);
                } else {
                    viewHolder.viewProfessional.setVisibility(View.GONE);
                }

            }

            addPreferencesLabels(viewHolder.viewSearchExpectations,jobInviteOrderVo);

        }
    }

    /**
     * Shows a "求职期望：" header label followed by one label per preference; the group is hidden when
     * the list is null or empty.
     */
    private void addPreferencesLabels(ViewGroup viewGroup, JobInviteOrderVo itemVo) {

        List<JobInviteOrderVo.Preferences> preferences = itemVo.preferences;
        // Cleared first so a recycled row does not pile up labels from earlier binds.
        viewGroup.removeAllViews();
        if (preferences != null && preferences.size() > 0) {
            //把 求职期望三个字加进去
            View labelView = mInflater.inflate(R.layout.job_preferences_item_label_view_v2, mItemView, false);
            TextView labelText = (TextView) labelView.findViewById(R.id.label_text);
            labelText.setText("求职期望：");

            viewGroup.addView(labelView);
            for (int i = 0; i < preferences.size(); i++) {
                JobInviteOrderVo.Preferences currTag = preferences.get(i);
                labelView = mInflater.inflate(R.layout.job_preferences_item_label_view_v2, mItemView, false);
                if (labelView != null) {
                    labelText = (TextView) labelView.findViewById(R.id.label_text);
                    String propertyName = currTag.propertyName;
                    // propertyName must be non-null here. Text after the first ":" is cut to six
                    // characters plus "...", so "期望城市:北京市朝阳区望京" becomes "期望城市:北京市朝阳区...". Exactly
                    // six characters after the colon stay unchanged.
                    if (propertyName.contains(":")) {
                        int posIndex = propertyName.indexOf(":");
                        if (propertyName.length() > posIndex + 6) {
                            propertyName = propertyName.substring(0, posIndex + 7) + "...";
                        }
                    }
                    labelText.setText(propertyName);
                    viewGroup.addView(labelView);
                }

            }

            viewGroup.setVisibility(View.VISIBLE);

        } else {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * A tab with a support array gets a skill label only if some entry equals "1", and that also
     * sets isSkillCert to 1 on the item, which nothing here resets. A tab with a null support
     * array gets a plain label.
     */
    private void addSkillLabels(ViewGroup viewGroup, JobInviteOrderVo itemData) {
        List<JobInviteOrderVo.SkillTab> currSkillTags = itemData.advantages;
        viewGroup.removeAllViews();
        if (currSkillTags != null && currSkillTags.size() > 0) {
            for (int i = 0; i < currSkillTags.size(); i++) {
                JobInviteOrderVo.SkillTab currTag = currSkillTags.get(i);
                if (currTag.support != null) {
                    boolean isSupprot = false;
                    // The first "1" found is enough, so the scan stops there.
                    for (int j = 0; j < currTag.support.length; j++) {
                        if ("1".equals(currTag.support[j])) {
                            isSupprot = true;
                            break;
                        }
                    }
                    if (isSupprot) {
                        View labelView = mInflater.inflate(R.layout.job_nearby_list_skill_label_v2, mItemView, false);
                        if (labelView != null) {
                            IMTextView labelText = (IMTextView) labelView.findViewById(R.id.skill_label_text);
                            labelText.setText(currTag.propertyName);
                            viewGroup.addView(labelView);
                            itemData.isSkillCert = 1;
                        }
                    }
                } else {
                    View labelView = mInflater.inflate(R.layout.job_invite_item_label_view_v2, mItemView, false);
                    if (labelView != null) {
                        TextView labelText = (TextView) labelView.findViewById(R.id.label_text);
                        labelText.setText(currTag.propertyName);
                        viewGroup.addView(labelView);
                    }
                }
            }
            if (StringUtils.isNotEmpty(itemData.getPersonalAdvantage())) {
                String[] advantage = itemData.getPersonalAdvantage().split(",");
                List<String> advantageList = Arrays.asList(advantage);
                addLabels(viewGroup, advantageList);
            }
            // Hidden when no label was added, e.g. every tab had a support array without "1".
            viewGroup.setVisibility(viewGroup.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one label per non-empty tag, after clearing the group. A null or empty list only clears
     * the group and leaves its visibility as it was.
     */
    private void addLabels(ViewGroup viewGroup, List<String> tags) {
        viewGroup.removeAllViews();
        if (tags != null && tags.size() > 0) {
            Iterator<String> iterator = tags.iterator();
            while (iterator.hasNext()) {
                String currTag = iterator.next();
                if (StringUtils.isNotEmpty(currTag)) {
                    View labelView = mInflater.inflate(R.layout.job_invite_item_label_view_v2, mItemView, false);
                    if (labelView != null) {
                        TextView labelText = (TextView) labelView.findViewById(R.id.label_text);
                        labelText.setText(currTag);
                        viewGroup.addView(labelView);
                    }
                }
            }
            viewGroup.setVisibility(viewGroup.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Maps fixed reason texts to a text color and background pair, and hides the tag for "在看机会".
     * Visibility is set to visible first, so a row hidden for that text shows its tag again when
     * it is rebound for another item.
     */
    public void setReasonBgAndColor(JobInviteOrderVo jobInviteOrderVo) {
        userReason.setVisibility(View.VISIBLE);
        if (jobInviteOrderVo.getReason().equals("当前在线")) {

            userReason.setTextColor(mContext.getResources().getColor(R.color.color_ff00c850));
            userReason.setBackgroundResource(R.drawable.bg_ff56d18f_to_0056d18f_4_cornor);

        } else if (jobInviteOrderVo.getReason().equals("急求职")) {
            userReason.setTextColor(mContext.getResources().getColor(R.color.accent));
            userReason.setBackgroundResource(R.drawable.bg_ffff8073_to_00d17856_4_cornor);

        } else if (jobInviteOrderVo.getReason().equals("在看机会")) {

            userReason.setVisibility(View.GONE);


        } else if (jobInviteOrderVo.getReason().equals("今日更新简历")) {
            userReason.setTextColor(mContext.getResources().getColor(R.color.color_fff4a000));
            userReason.setBackgroundResource(R.drawable.bg_ffffeabe_to_00fff0c1_4_cornor);
        } else {
            //其他 颜色全部按照在线颜色
            userReason.setTextColor(mContext.getResources().getColor(R.color.color_ff00c850));
            userReason.setBackgroundResource(R.drawable.bg_ff56d18f_to_0056d18f_4_cornor);
        }
    }


}
