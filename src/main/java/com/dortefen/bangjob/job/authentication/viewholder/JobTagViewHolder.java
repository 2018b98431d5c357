/*
 * Row holder for a job tag: it shows the tag's name and makes the whole row clickable. It passes
 * the listener given to the constructor to the base holder and sets itself as the row's click
 * listener.
 */
package com.dortefen.bangjob.job.authentication.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;

public class JobTagViewHolder extends BaseViewHolder<JobTagRespVo> {

    private TextView tvContent;

    public JobTagViewHolder(View itemView, OnItemClickListener<JobTagRespVo> itemClickListener) {
        super(itemView, itemClickListener);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        // The holder itself is the row's click listener, so taps go through the base holder's
        // click handling.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBind(JobTagRespVo data, int position) {
        super.onBind(data, position);
        tvContent.setText(data.getName());
    }
}
