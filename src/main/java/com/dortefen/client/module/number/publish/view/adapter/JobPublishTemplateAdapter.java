/*
 * Single-choice list of publish templates. Each row shows the template's trimmed name and its
 * selected state. A tap marks that template as the only selected one through refreshData and
 * passes the template's content list to the OnBtnClickListener.
 */
package com.dortefen.client.module.number.publish.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.bean.jobDetail.JobPublishTemplateVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class JobPublishTemplateAdapter extends BaseRecyclerAdapter<JobPublishTemplateVo> {

    private OnBtnClickListener onBtnClickListener;

    public JobPublishTemplateAdapter(Context context, List<JobPublishTemplateVo> list) {
        super(context, list);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.cm_number_publish_template_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder<JobPublishTemplateVo> {

        private TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = findViewById(R.id.layout_tag_content);
        }

        @Override
        public void onBind(final JobPublishTemplateVo data, int position) {
            super.onBind(data, position);

            // modelName must be non-null because it is trimmed directly.
            titleTv.setText(data.modelName.trim());
            if (data.isSelected) {
                titleTv.setSelected(true);
            } else {
                titleTv.setSelected(false);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    // Selection changes only when a listener is set, so without one taps do
                    // nothing.
                    if (onBtnClickListener != null) {
                        refreshData(data);
                        onBtnClickListener.onClick(itemView, data.modelContents);
                    }
                }
            });
        }
    }

    /**
     * Selects every entry whose modelId equals the given one, clears the rest, then redraws.
     * Example: with ids a, b and c and b passed in, only b ends up selected.
     */
    public void refreshData(JobPublishTemplateVo templateVo) {
        if (templateVo == null) {
            return;
        }

        String modelId = templateVo.modelId;
        for (JobPublishTemplateVo vo : this.getData()) {
            // A null entry ends the loop, so entries after it keep their previous flag.
            if (vo == null) {
                break;
            }
            if (TextUtils.equals(vo.modelId, modelId)) {
                vo.isSelected = true;
            } else {
                vo.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row and its template's modelContents.
     */
    public interface OnBtnClickListener {
        void onClick(View v, List<String> employer);
    }

}
