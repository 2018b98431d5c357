/*
 * Shows job-description templates as selectable tags, one per JobPublishTemplateVo, on top of the
 * project's BaseRecyclerAdapter. Selection lives in each entry's isSelected flag. refreshData
 * marks the entries whose modelId matches the given one and clears the rest. A tag click runs that
 * selection step before passing the template's content lines to the OnBtnClickListener.
 */
package com.dortefen.client.module.job.publish.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.vo.JobPublishTemplateVo;

import java.util.List;

/**
 * @discription 招聘详情 标签做适配器
 */
public class JobPublishTemplateAdapter extends BaseRecyclerAdapter<JobPublishTemplateVo> {
    private OnBtnClickListener onBtnClickListener;

    public JobPublishTemplateAdapter(PageInfo pageInfo, Context context, List<JobPublishTemplateVo> list) {
        super(pageInfo, context, list);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_job_des_template_layout, parent, false);
        return new JobPublishTemplateAdapter.ViewHolder(view);
    }

    public void refreshData(JobPublishTemplateVo vo) {
        if (vo == null) {
            return;
        }
        // Matching is by modelId, so every entry with an equal id becomes selected.
        // TextUtils.equals treats two null ids as equal.
        String modelId = vo.modelId;

        for (JobPublishTemplateVo value : getData()) {
            if (value == null) {
                // The loop stops at the first null entry, so entries after it keep their previous
                // selection.
                break;
            }
            if (TextUtils.equals(value.modelId, modelId)) {
                value.isSelected = true;
            } else {
                value.isSelected = false;
            }

        }
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder<JobPublishTemplateVo> {
        private TextView titleTv;

        public ViewHolder(View view) {
            super(view);
            titleTv = (TextView) findViewById(R.id.layout_tag_content);
        }

        @Override
        public void onBind(final JobPublishTemplateVo data, int position) {
            super.onBind(data, position);
            // modelName is trimmed before display, so each template needs a non-null name.
            titleTv.setText(data.modelName.trim());
            if (data.isSelected) {
                titleTv.setSelected(true);
            } else {
                titleTv.setSelected(false);
            }
            // A click does nothing unless a listener is set. With one, the selection is updated
            // and the list refreshed before the listener receives the template's modelContents.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        refreshData(data);
                        onBtnClickListener.onClick(
                                itemView, data.modelContents);
                    }
                }
            });
        }
    }

    public interface OnBtnClickListener {
        void onClick(View view, List<String> contents);
    }
}
