package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.databinding.ItemAiInterviewRoomJobListBinding;
import com.dortefen.bangjob.job.model.AIInterJobListVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * The jobs of the AI interview room; a tap on a job opens its question list.
 */
public class InterviewRoomJobListAdapter extends HeaderAndFooterRecyclerAdapter<AIInterJobListVo.JobItem> {

    public interface OnJobClickListener {
        /**
         * jobId and fromType arrive as text, made with String.valueOf from the item's numbers.
         */
        void onJobClick(View view, long pid, String pName, String jobId, String jobName, String fromType);
    }

    /**
     * When null, a tap on a job does nothing.
     */
    private OnJobClickListener mOnJobClickListener;

    public InterviewRoomJobListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    public void setOnJobClickListener(OnJobClickListener listener) {
        mOnJobClickListener = listener;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobViewHolder(ItemAiInterviewRoomJobListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private class JobViewHolder extends BaseViewHolder<AIInterJobListVo.JobItem> {
        private final ItemAiInterviewRoomJobListBinding binding;

        JobViewHolder(ItemAiInterviewRoomJobListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(AIInterJobListVo.JobItem data, int position) {
            super.onBind(data, position);
            binding.itemAiInterviewRoomJobListTvTitle.setText(data.pname);
            binding.itemAiInterviewRoomJobListTvJob.setText(data.jobname);
            // Set again on each bind so the click carries this row's item. The listener field is
            // read at click time, so a listener set after binding still takes effect.
            itemView.setOnClickListener(v -> {
                if (mOnJobClickListener != null) {
                    mOnJobClickListener.onJobClick(v, data.pid, data.pname, String.valueOf(data.jobid),
                            data.jobname, String.valueOf(data.fromtype));
                }
            });
        }
    }
}
