/*
 * Binds recommended-candidate records (JobInviteOrderVo) to list rows that each carry a connect
 * control rather than a selection toggle. ViewHolderItem fills the row from the record, building
 * the dot-joined profile line and the advantage labels through addLabels. A tap on the
 * tv_userguide_item_select view forwards the bound record to OnItemSelectedListener.onConnect. The
 * adapter keeps no per-item state; whatever a connect tap should do is left to the listener set
 * with setOnBtnClickListener.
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
public class JobUserGuideResumeAdapterNew extends BaseRecyclerAdapter<JobInviteOrderVo> {

    /**
     * Receiver of connect taps. When it is null, taps are only logged.
     */
    private JobUserGuideResumeAdapterNew.OnItemSelectedListener mSelectedListener;

    private Context mContext;

    public JobUserGuideResumeAdapterNew(PageInfo pageInfo, Context context, List<JobInviteOrderVo> dataList) {
        super(pageInfo, context, dataList);
        mContext = context;
    }

    /**
     * The listener is read when a tap happens rather than at bind time, so it can be set after
     * rows are already bound.
     */
    public void setOnBtnClickListener(JobUserGuideResumeAdapterNew.OnItemSelectedListener selectedListener){
        mSelectedListener = selectedListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, so viewType is not used.
        View view = mInflater.inflate(R.layout.item_job_userguide_invite_list_new, parent, false);
        return new JobUserGuideResumeAdapterNew.ViewHolderItem(view);
    }

    /**
     * Caches the row's child views once per inflated row. Here the select view is a text view that
     * acts as the connect button.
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
        IMTextView mTvSelect;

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
         * Most branches set both the shown and the hidden or empty state of each view so a
         * recycled row carries nothing over from its previous record. The row is left as it was
         * when currentVo is null.
         */
        @Override
        public void onBind(final JobInviteOrderVo currentVo, int position) {
            super.onBind(data, position);
            if (currentVo != null) {
                if (StringUtils.isNotEmpty(currentVo.getUserName())) {
                    mTvName.setNameOrBg(currentVo.getUserName(), currentVo.getUserNameUrl());

                    // When there is a name URL, setNameOrBg gets the name and URL; otherwise the
                    // font manager renders the plain name using the record's font key.
                    if (!StringUtils.isEmpty(currentVo.getUserNameUrl())) {
                        mTvName.setNameOrBg(currentVo.getUserName(), currentVo.getUserNameUrl());
                    } else {
                        Docker.getGlobalVisitor().getFontManager().setCustomFontText(currentVo.getFontKey(), mTvName, currentVo.getUserName());
                    }

                    mTvName.setVisibility(View.VISIBLE);
                    // Viewed records grey out the name and the profile line with colour_9, and the
                    // others use job_title_common_color and colour_111. These colours change only
                    // when a name is present.
                    if (currentVo.isWatched) {
                        mTvName.setTextColor(mContext.getResources().getColor(R.color.color_9));
                        mTvWorkExperience.setTextColor(mContext.getResources().getColor(R.color.color_9));
                    } else {
                        mTvName.setTextColor(mContext.getResources().getColor(R.color.job_title_common_color));
                        mTvWorkExperience.setTextColor(mContext.getResources().getColor(R.color.color_111));
                    }
                } else {
                    // INVISIBLE keeps the name's space in the layout, so the rest of the row does
                    // not shift up.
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

                // A non-empty icon URL always wins. When it is empty, the female literal falls
                // back to its own resource, while the male literal and any other sex value share a
                // single default.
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

                // The profile line is built as: age plus 岁, or 未知; then the sex, only for the two
                // literals; then the experience, or 无经验; then the education and the applied job,
                // each when present, all joined with a middle dot. For example, age 30, sex 女,
                // experience 3年 and nothing else gives 30岁·女·3年·无经验 only if experience is empty;
                // with experience present it gives 30岁·女·3年. A record with no fields at all gives
                // 未知·无经验.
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
                    Docker.getGlobalVisitor().getFontManager().setCustomFontText(currentVo.getFontKey(), mTvWorkExperience, experienceBuilder.toString());
                } else {
                    mTvWorkExperience.setVisibility(View.GONE);
                }

                // Both advantage fields feed one comma-joined string that is then split on commas,
                // so an item from either field becomes a label. Professional X,Y with an empty
                // personal field gives X,Y, with a trailing comma, which split reduces to [X, Y].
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
                // The distance is preferred, the business area is the fallback, and the view is
                // hidden when both are empty.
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

                // The listener is attached to the connect view, not the whole row, and is replaced
                // on every bind so it captures the record now shown. The view's look is not
                // changed here. The tap is logged to WmdaAgent before the null check.
                mTvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        if (mSelectedListener == null){
                            return;
                        }
                        mSelectedListener.onConnect(currentVo);
                    }
                });
            }
        }
    }

    /**
     * Clears existing labels before adding new ones so recycled rows do not accumulate them. It
     * then inflates one label per non-empty string, skipping the blanks that doubled commas
     * create. With a null parent, the label root's XML layout params are not applied.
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
     * Single callback invoked with the record whose connect control was tapped.
     */
    public interface OnItemSelectedListener{
        void onConnect(JobInviteOrderVo jobInviteOrderVo);
    }
}
