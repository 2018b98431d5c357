/*
 * Binds one video interview entry, showing its name, description and icon, and routes a tap on the
 * whole row to the entry's action URL. Empty name or description text hides that view instead of
 * showing blank text. The click is traced with the entry's type only after routing, and only when
 * a type is present.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.vo.JobVideoInterviewItemVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;

public class JobVideoInterviewViewHolder extends BaseViewHolder<JobVideoInterviewItemVo> {
    private Context context;
    private SimpleDraweeView itemImgIcon;
    private IMTextView nameTitleTv;
    private IMTextView descTv;

    public JobVideoInterviewViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        itemImgIcon = (SimpleDraweeView) itemView.findViewById(R.id.job_video_item_img);
        nameTitleTv = (IMTextView) itemView.findViewById(R.id.job_video_item_name_tv);
        descTv = (IMTextView) itemView.findViewById(R.id.job_video_item_desc_tv);
    }

    /**
     * A null item returns early and leaves the previous bind's text, image and click listener on
     * the recycled view.
     */
    @Override
    public void onBind(JobVideoInterviewItemVo data, int position) {
        super.onBind(data, position);
        if (data == null) {
            return;
        }

        if (!StringUtils.isEmpty(data.name)) {
            nameTitleTv.setText(data.name);
            nameTitleTv.setVisibility(View.VISIBLE);
        } else {
            nameTitleTv.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.desc)) {
            descTv.setText(data.desc);
            descTv.setVisibility(View.VISIBLE);
        } else {
            descTv.setVisibility(View.GONE);
        }
        ImagesHelper.setImageURI(itemImgIcon, data.icon);

        // A new listener is set on every bind, so the tap uses the data captured by the latest
        // bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no action URL the tap does nothing, and no trace event is sent.
                if (StringUtils.isEmpty(data.actionUrl)) {
                    return;
                }
                // The route is handled with the video-interview router type. Tracing follows
                // routing and is skipped when the type is empty.
                RouterManager.getInstance().handRouter(context, data.actionUrl, RouterType.VIDEO_INTERVIEW);
                if (!StringUtils.isEmpty(data.type)) {
                    ZCMTrace.trace(pageInfo(), "bjob_inter_gather_click", data.type);
                }
            }
        });
    }
}
