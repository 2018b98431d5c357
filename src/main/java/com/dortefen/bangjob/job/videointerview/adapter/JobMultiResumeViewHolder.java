/*
 * Binds one candidate row: avatar, gender icon, name, and one of three detail states chosen from
 * isClose and sourceType. Tapping the row logs a trace event and, for an open non-"wx" record that
 * has resume details, opens either a web page or the native resume detail screen, depending on
 * inviteSource. In each state all four detail views are set shown or hidden, so a recycled row
 * does not keep the visibility of an earlier state.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class JobMultiResumeViewHolder extends BaseViewHolder<JobMultiResumeItemVo> {
    private Context context;
    private SimpleDraweeView itemImgIcon;
    private IMTextView nameTv;
    private IMTextView labelTv;
    private IMImageView imgSex;
    private IMTextView positionTv;
    private View positionView;
    private IMTextView closeTv;
    private IMTextView weixinTv;

    public JobMultiResumeViewHolder(Context context, View v) {
        super(v);
        this.context = context;

        itemImgIcon = v.findViewById(R.id.user_icon);
        imgSex = v.findViewById(R.id.user_sex);
        nameTv = v.findViewById(R.id.job_multi_resume_item_name_tv);
        labelTv = v.findViewById(R.id.job_multi_resume_item_normal_desc_tv);
        positionView = v.findViewById(R.id.job_multi_resume_item_normal_position_container);
        positionTv = v.findViewById(R.id.job_multi_resume_item_normal_position_tv);
        closeTv = v.findViewById(R.id.job_multi_resume_item_close_desc_tv);
        weixinTv = v.findViewById(R.id.job_multi_resume_item_weixin_desc_tv);
    }

    @Override
    public void onBind(JobMultiResumeItemVo data, int position) {
        super.onBind(data, position);
        if (data == null) {
            return;
        }
        String icon = data.icon;
        if (!StringUtils.isEmpty(icon)) {
            Uri uri = Uri.parse(icon);
            itemImgIcon.setImageURI(uri);
        }

        int sex = data.sex;

        // A "wx" record never shows a gender icon. For other records, sex 0 picks the man icon, 1
        // picks the woman icon, and any other value hides the icon.
        if ("wx".equals(data.sourceType)) {
            imgSex.setVisibility(View.GONE);
        } else {
            if (sex == 0) {
                imgSex.setImageResource(R.drawable.icon_sex_man);
                imgSex.setVisibility(View.VISIBLE);
            } else if (sex == 1) {
                imgSex.setImageResource(R.drawable.icon_sex_woman);
                imgSex.setVisibility(View.VISIBLE);
            } else {
                imgSex.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isEmpty(data.name)) {
            nameTv.setText(data.name);
            nameTv.setVisibility(View.VISIBLE);
        } else {
            nameTv.setVisibility(View.GONE);
        }
        ImagesHelper.setImageURI(itemImgIcon, data.icon);
        // The listener is replaced on each bind and captures this bind's data, so a recycled row
        // opens the record it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "bjob_multiinter_manage_finish_resume_click");
                // Navigation needs non-null resume details and an isClose other than 1, and a "wx"
                // record then stops without opening anything.
                if (data.resumeDetail != null && 1 != data.isClose) {
                    if ("wx".equals(data.sourceType)) {
                        return;
                    }
                    // An empty or "gt" inviteSource opens resumeDetail.url in the common web view
                    // under a fixed title. A blank url does nothing.
                    if ("gt".equals(data.inviteSource) || StringUtils.isEmpty(data.inviteSource)) {
                        if (StringUtils.isEmpty(data.resumeDetail.url)) {
                            return;
                        }
                        CommonWebViewActivity.startActivity(context, "人才详情", data.resumeDetail.url);
                    } else if ("xz".equals(data.inviteSource) || "td".equals(data.inviteSource)) {
                        try {
                            JobResumeListItemVo resumeItemVo = JobResumeListItemHelper.parse(new JSONObject(JsonUtils.toJson(data.resumeDetail)));
                            JobResumeDetailActivity.startActivity(context, "10801", 6, resumeItemVo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

        // isClose 1 is checked before sourceType, so a closed "wx" record shows the close label
        // and not the weixin label.
        if (1 == data.isClose) {
            labelTv.setVisibility(View.GONE);
            positionView.setVisibility(View.GONE);
            closeTv.setVisibility(View.VISIBLE);
            weixinTv.setVisibility(View.GONE);
            return;
        } else {
            // A "wx" record that is not closed shows only the weixin label, and its position and
            // tags stay hidden.
            if ("wx".equals(data.sourceType)) {
                labelTv.setVisibility(View.GONE);
                positionView.setVisibility(View.GONE);
                closeTv.setVisibility(View.GONE);
                weixinTv.setVisibility(View.VISIBLE);
                return;
            } else {
                closeTv.setVisibility(View.GONE);
                weixinTv.setVisibility(View.GONE);
                if (StringUtils.isEmpty(data.position)) {
                    positionView.setVisibility(View.GONE);
                } else {
                    positionView.setVisibility(View.VISIBLE);
                    positionTv.setText(data.position);
                }
                // The label joins age, exp and edu with "·". Example: age "25", exp "3 years" and
                // edu "college" give "25·3 years·college". With only age set, the label is "25·".
                StringBuilder builder = new StringBuilder();
                if (!StringUtils.isEmpty(data.age)) {
                    builder.append(data.age + "·");
                }
                if (!StringUtils.isEmpty(data.exp)) {
                    builder.append(data.exp + "·");
                }
                if (!StringUtils.isEmpty(data.edu)) {
                    builder.append(data.edu);
                }
                // When all three parts are empty the builder stays empty, and the label is hidden
                // instead of showing a blank line.
                if (StringUtils.isEmpty(builder.toString())) {
                    labelTv.setVisibility(View.GONE);
                } else {
                    labelTv.setVisibility(View.VISIBLE);
                    labelTv.setText(builder.toString());
                }
            }
        }
    }

}
