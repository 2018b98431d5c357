/*
 * Binds recommended-candidate records (JobInviteOrderVo) to list rows that can each be toggled as
 * selected by tapping the row. The adapter keeps no selection state of its own. When binding,
 * ViewHolderItem asks the registered OnItemSelectedListener whether the record is selected; on a
 * tap it calls onAddItem and draws the select or unselect icon from the boolean returned. onBind
 * fills the rest of the row from the record, composing a dot-joined profile line and a row of
 * advantage labels through addLabels. Selection works only after setOnBtnClickListener has been
 * called; without a listener, rows still render but a tap is only logged.
 */
package com.dortefen.bangjob.common.userguide.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.Arrays;
import java.util.List;

/**
 * 用户引导发布招聘，推荐的人才adapter
 */
public class JobUserGuideResumeAdapter extends BaseRecyclerAdapter<JobInviteOrderVo> {

    /**
     * Owner of the selection state. It may stay null, in which case every row binds with the
     * unselected icon and taps are ignored after logging.
     */
    private OnItemSelectedListener mSelectedListener;

    /**
     * Context kept for the colour and drawable lookups made while binding and on taps.
     */
    private Context mContext;

    public JobUserGuideResumeAdapter(PageInfo pageInfo, Context context, List<JobInviteOrderVo> dataList) {
        super(pageInfo, context, dataList);
        mContext = context;
    }

    /**
     * Holders read this field at bind time and again at tap time, so setting it later takes effect
     * on each row's next bind or tap.
     */
    public void setOnBtnClickListener(OnItemSelectedListener selectedListener){
        mSelectedListener = selectedListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, so viewType is not used.
        View view = mInflater.inflate(R.layout.item_job_userguide_invite_list_layout, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Looks up the row's child views once per inflated row, then rebinds them for each record the
     * row is recycled to show.
     */
    class ViewHolderItem extends BaseViewHolder<JobInviteOrderVo> {
        SimpleDraweeView mIconSDV;
        IMUserNameTv mTvName;
        IMAutoBreakViewGroupSingleLine mGroupProfessional;
        TextView mTvEvaluation;
        TextView mTvLocation;
        TextView mTvJob, mTvReason;
        IMTextView mTvSalary;
        IMTextView mTvWorkExperience;
        ImageView mIvRealName;
        IMImageView mTvSelect;

        public ViewHolderItem(View itemView) {
            super(itemView);
            mIconSDV = itemView.findViewById(R.id.user_icon);
            mTvName = itemView.findViewById(R.id.user_name);
            mGroupProfessional = itemView.findViewById(R.id.view_professional);
            mTvEvaluation = itemView.findViewById(R.id.tv_evaluation);
            mTvLocation = itemView.findViewById(R.id.user_location);
            mTvJob = itemView.findViewById(R.id.user_job);
            mTvSalary = itemView.findViewById(R.id.user_salary);
            mTvWorkExperience = itemView.findViewById(R.id.user_experience);
            mTvReason = itemView.findViewById(R.id.user_reason);
            mIvRealName = itemView.findViewById(R.id.resume_real_name_iv);
            mTvSelect = itemView.findViewById(R.id.tv_userguide_item_select);
        }

        /**
         * Most branches below set both the shown and the hidden or empty state of a view, so a
         * recycled row does not keep text, icons or visibility from the record it showed before.
         * Nothing in the row is touched when currentVo is null.
         */
        @Override
        public void onBind(final JobInviteOrderVo currentVo, int position) {
            super.onBind(currentVo, position);
            if (currentVo != null) {
                if (StringUtils.isNotEmpty(currentVo.getUserName())) {
                    mTvName.setNameOrBg(currentVo.getUserName(), currentVo.getUserNameUrl());

                    // When the record has a name URL, the name view is given both name and URL
                    // through setNameOrBg; otherwise the global font manager renders the plain
                    // name with the record's font key.
                    if (!StringUtils.isEmpty(currentVo.getUserNameUrl())) {
                        mTvName.setNameOrBg(currentVo.getUserName(), currentVo.getUserNameUrl());
                    } else {
                        Docker.getGlobalVisitor().getFontManager().setCustomFontText(currentVo.getFontKey(), mTvName, currentVo.getUserName());
                    }

                    mTvName.setVisibility(View.VISIBLE);
                    // Records already viewed get the grey colour_9 for both the name and the
                    // profile line, while the others use job_title_common_color and colour_111.
                    // These colours are set only when a name exists.
                    if (currentVo.isWatched) {
                        mTvName.setTextColor(mContext.getResources().getColor(R.color.color_9));
                        mTvWorkExperience.setTextColor(mContext.getResources().getColor(R.color.color_9));
                    } else {
                        mTvName.setTextColor(mContext.getResources().getColor(R.color.job_title_common_color));
                        mTvWorkExperience.setTextColor(mContext.getResources().getColor(R.color.color_111));
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the name's space in the layout when there
                    // is no name.
                    mTvName.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(currentVo.getReason())){
                    mTvReason.setText(currentVo.getReason());
                } else {
                    mTvReason.setText("");
                }

                //是否为认证简历
                if (currentVo.isUserAuthName == 1) {
                    mIvRealName.setVisibility(View.VISIBLE);
                } else {
                    mIvRealName.setVisibility(View.GONE);
                }

                // The selected state comes from the listener rather than the record, so a rebind
                // always reflects the listener's current selection.
                if (mSelectedListener != null && mSelectedListener.isInSelected(currentVo)){
                    mTvSelect.setImageDrawable(mContext.getDrawable(R.drawable.icon_userguide_invite_select));
                } else {
                    mTvSelect.setImageDrawable(mContext.getDrawable(R.drawable.icon_userguide_invite_unselect));
                }

                // A non-empty icon URL is always used as is. Only the fallback resource depends on
                // sex: the female literal has its own default, and the male literal shares one
                // default with every other value, including null.
                if ("男".equals(currentVo.getUserSex())) {
                    if (StringUtils.isNotEmpty(currentVo.getUserIcon())) {
                        mIconSDV.setImageURI(Uri.parse(currentVo.getUserIcon()));
                    } else {
                        mIconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233418"));
                    }
                } else if ("女".equals(currentVo.getUserSex())) {
                    if (StringUtils.isNotEmpty(currentVo.getUserIcon())) {
                        mIconSDV.setImageURI(Uri.parse(currentVo.getUserIcon()));
                    } else {
                        mIconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131234341"));
                    }
                } else {
                    if (StringUtils.isNotEmpty(currentVo.getUserIcon())) {
                        mIconSDV.setImageURI(Uri.parse(currentVo.getUserIcon()));
                    } else {
                        mIconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233418"));
                    }
                }

                // Joins the profile parts with a middle dot. The parts are: the age plus the 岁
                // suffix, or 未知 when the age is missing; the sex, only when it is one of the two
                // literals; the work experience, or 无经验 when missing; then the education and the
                // applied job, each only when present. For example, age 25, sex 男, no experience,
                // education 本科 and job 司机 give 25岁·男·无经验·本科·司机.
                StringBuilder experienceBuilder = new StringBuilder();
                if (StringUtils.isNotEmpty(currentVo.getAgeStr())) {
                    experienceBuilder.append(currentVo.getAgeStr());
                    experienceBuilder.append("岁");
                } else {
                    experienceBuilder.append("未知");
                }
                if ("男".equals(currentVo.getUserSex())) {
                    experienceBuilder.append("·");
                    experienceBuilder.append("男");
                } else if ("女".equals(currentVo.getUserSex())) {
                    experienceBuilder.append("·");
                    experienceBuilder.append("女");
                }
                if (StringUtils.isNotEmpty(currentVo.getWorkExperience())) {
                    experienceBuilder.append("·");
                    experienceBuilder.append(currentVo.getWorkExperience());
                } else {
                    experienceBuilder.append("·");
                    experienceBuilder.append("无经验");
                }
                if (StringUtils.isNotEmpty(currentVo.getEducational())) {
                    experienceBuilder.append("·");
                    experienceBuilder.append(currentVo.getEducational());
                }
                if (StringUtils.isNotEmpty(currentVo.getApplyJob())) {
                    experienceBuilder.append("·");
                    experienceBuilder.append(currentVo.getApplyJob());
                }
                if (StringUtils.isNotEmpty(experienceBuilder.toString())) {
                    mTvWorkExperience.setVisibility(View.VISIBLE);
                    // The text goes through the font manager with the record's font key instead of
                    // a plain setText, as for the name and the salary.
                    Docker.getGlobalVisitor().getFontManager().setCustomFontText(currentVo.getFontKey(), mTvWorkExperience, experienceBuilder.toString());
                } else {
                    mTvWorkExperience.setVisibility(View.GONE);
                }

                // The two advantage fields are joined with a comma and then split on commas, so
                // each comma-separated item in either field becomes its own label. Professional
                // A,B and personal C give A,B,C and three labels. Professional A alone gives A,
                // with a trailing comma, which split turns into just [A] because trailing empty
                // strings are dropped.
                StringBuilder advantageBuilder = new StringBuilder();
                if (StringUtils.isNotEmpty(currentVo.getProfessionalAdvantage())) {
                    advantageBuilder.append(currentVo.getProfessionalAdvantage());
                    advantageBuilder.append(",");
                }

                if (StringUtils.isNotEmpty(currentVo.getPersonalAdvantage())) {
                    advantageBuilder.append(currentVo.getPersonalAdvantage());
                }

                if (StringUtils.isNotEmpty(advantageBuilder.toString())) {
                    String[] advantageArray = advantageBuilder.toString().split(",");
                    addLabels(mGroupProfessional, Arrays.asList(advantageArray));
                    mGroupProfessional.setVisibility(View.VISIBLE);
                } else {
                    mGroupProfessional.setVisibility(View.GONE);
                }

                if (StringUtils.isNotEmpty(currentVo.getSelfEvaluation())) {
                    mTvEvaluation.setVisibility(View.VISIBLE);
                    mTvEvaluation.setText(currentVo.getSelfEvaluation());
                } else {
                    mTvEvaluation.setVisibility(View.GONE);
                }
                // Distance takes priority. The business field is shown only when the distance is
                // empty, and the view is hidden when both are empty.
                if (StringUtils.isNotEmpty(currentVo.getDistance())) {
                    mTvLocation.setVisibility(View.VISIBLE);
                    mTvLocation.setText(currentVo.getDistance());
                } else if (StringUtils.isNotEmpty(currentVo.getBusiness())) {
                    mTvLocation.setVisibility(View.VISIBLE);
                    mTvLocation.setText(currentVo.getBusiness());
                } else {
                    mTvLocation.setVisibility(View.GONE);
                }

                //求职岗位
                if (!StringUtils.isEmpty(currentVo.getApplyJob())) {
                    mTvJob.setText(currentVo.getApplyJob());
                    mTvJob.setVisibility(View.VISIBLE);
                } else {
                    mTvJob.setText("");
                    mTvJob.setVisibility(View.GONE);
                }
                //求职期望
                if (!StringUtils.isEmpty(currentVo.getSalary())) {
                    Docker.getGlobalVisitor().getFontManager().setCustomFontText(currentVo.getFontKey(), mTvSalary, currentVo.getSalary());
                    mTvSalary.setVisibility(View.VISIBLE);
                } else {
                    mTvSalary.setText("");
                    mTvSalary.setVisibility(View.GONE);
                }

                // A new click listener is set on every bind so that a tap acts on the record now
                // bound to this row. onAddItem decides the new state, with true meaning selected,
                // and the icon is swapped in place without rebinding the row. The click is logged
                // to WmdaAgent before the null check, so it is recorded even with no listener.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        if (mSelectedListener == null){
                            return;
                        }
                        if (mSelectedListener.onAddItem(currentVo)){
                            mTvSelect.setImageDrawable(mContext.getDrawable(R.drawable.icon_userguide_invite_select));
                        } else {
                            mTvSelect.setImageDrawable(mContext.getDrawable(R.drawable.icon_userguide_invite_unselect));
                        }
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the label row from scratch. It removes the old children first so a recycled row
     * does not pile up labels, then inflates one label view per non-empty string, which also skips
     * the empty items that adjacent commas produce. Inflating with a null parent means the label
     * root's layout_* attributes from XML are not applied.
     */
    private void addLabels(ViewGroup viewGroup, List<String> queryList) {
        viewGroup.removeAllViews();
        if (queryList != null && queryList.size() > 0) {
            for (String text : queryList) {
                if (StringUtils.isNotEmpty(text)) {
                    View view = mInflater.inflate(R.layout.job_invite_item_label_view, null);
                    if (view != null) {
                        TextView textView = view.findViewById(R.id.label_text);
                        textView.setText(text);
                        viewGroup.addView(view);
                    }
                }
            }
        }

    }

    /**
     * Callback that owns the selection set. onAddItem handles a tap on a record and returns
     * whether the record should now show as selected; isInSelected reports the current state so
     * rows can be bound correctly.
     */
    public interface OnItemSelectedListener{
         boolean onAddItem(JobInviteOrderVo inviteOrderVo);

         boolean isInSelected(JobInviteOrderVo currentVo);
    }
}
