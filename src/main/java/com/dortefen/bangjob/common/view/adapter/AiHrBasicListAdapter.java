package com.dortefen.bangjob.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortefen.bangjob.databinding.AiHrQaItemLayoutBinding;
import com.dortefen.bangjob.job.model.vo.AiHrBasicInfo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

/**
 * The questions and answers of the AI HR introduction (ai_hr_qa_item_layout rows).
 */
public class AiHrBasicListAdapter extends BaseRecyclerAdapter<Object> {

    public AiHrBasicListAdapter(PageInfo pageInfo, Context context, List<Object> data) {
        super(pageInfo, context, data);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type: every row uses the Q&A layout, whatever the item is.
        return new QaViewHolder(AiHrQaItemLayoutBinding.inflate(mInflater, parent, false));
    }

    private static class QaViewHolder extends BaseViewHolder<Object> {
        private final AiHrQaItemLayoutBinding binding;

        QaViewHolder(AiHrQaItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(Object data, int position) {
            // Only QaInfo items are bound; any other item leaves the row's views as they were.
            if (data instanceof AiHrBasicInfo.QaInfo) {
                AiHrBasicInfo.QaInfo qa = (AiHrBasicInfo.QaInfo) data;
                binding.aiHrQaQText.setText(qa.question);
                binding.aiHrQaAText.setText(qa.answer);
                binding.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }
}
