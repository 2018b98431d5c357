/*
 * Shows the chosen interview questions as a numbered list, one row per question with its number
 * and text. The adapter inflates a single row layout for every view type. Each holder writes the
 * 1-based number and the question content when bound.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.AIInterQuestionVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class QuestionSelectedListAdapter extends HeaderAndFooterRecyclerAdapter<AIInterQuestionVo> {

    private Context context;

    public QuestionSelectedListAdapter(PageInfo pageInfo, Context cxt) {
        super(pageInfo, cxt);
        context = cxt;
    }

    @Override
    public BaseViewHolder<AIInterQuestionVo> doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_question_selected_list, parent, false);
        return new ViewHolder(view, context);
    }

    static class ViewHolder extends BaseViewHolder<AIInterQuestionVo> {

        private Context context;

        private final IMTextView txtNum;
        private final IMTextView txtContent;
        private final IMImageView imgDrag;

        public ViewHolder(View itemView, Context cxt) {
            super(itemView);
            this.context = cxt;
            txtNum = findViewById(R.id.item_question_selected_list_tv_num);
            txtContent = findViewById(R.id.item_question_selected_list_tv_content);
            imgDrag = findViewById(R.id.item_question_selected_list_img_drag);
        }

        @Override
        public void onBind(AIInterQuestionVo data, int position) {
            super.onBind(data, position);
            // The integer addition runs before the string concatenation, so position 0 shows "1"
            // and position 4 shows "5".
            txtNum.setText(position + 1 + "");
            txtContent.setText(data.content);
        }

    }

}
