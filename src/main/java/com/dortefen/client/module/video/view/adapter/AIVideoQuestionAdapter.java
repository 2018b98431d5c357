/*
 * Shows a list of question strings, one row each. The last row shows the bottom hint view and
 * hides the title hint, and every other row does the reverse.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;

import java.util.ArrayList;
import java.util.List;

public class AIVideoQuestionAdapter extends HeaderAndFooterRecyclerAdapter<String> {

    private Context mContext;

    public AIVideoQuestionAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<String> doCreateViewHolder(ViewGroup parent, int viewType) {
        View normalView = mInflater.inflate(R.layout.video_ai_item_question_layout, parent, false);
        // Each holder keeps the list from getData() at creation and reads its size at bind time to
        // tell whether its row is last.
        return new QuestionViewHolder(normalView, getData());
    }


    class QuestionViewHolder extends BaseViewHolder<String> {
        IMTextView mTextView;
        IMView mView;
        IMView mTitleHintView;
        List<String> list = new ArrayList<>();

        QuestionViewHolder(View itemView, List<String> list) {
            super(itemView);
            this.list = list;
            mTextView = itemView.findViewById(R.id.video_ai_question_item_title);
            mView = itemView.findViewById(R.id.video_ai_question_item_bottom_hint);
            mTitleHintView = itemView.findViewById(R.id.video_ai_question_item_hint_view);

        }

        @Override
        public void onBind(String data, int position) {
            super.onBind(data, position);
            // A null item returns before any view is touched, so a recycled row keeps the text and
            // hints of its previous item. An empty string only hides the title.
            if(data == null)
                return;
            if (!StringUtils.isEmpty(data)) {
                mTextView.setText(data);
                mTextView.setVisibility(View.VISIBLE);
            } else {
                mTextView.setVisibility(View.GONE);
            }

            if (list.isEmpty())
                return;

            // Example: with three questions, position 2 is last and shows the bottom hint.
            if (list.size() - 1 == position) {
                mView.setVisibility(View.VISIBLE);
                mTitleHintView.setVisibility(View.GONE);
            } else {
                mView.setVisibility(View.GONE);
                mTitleHintView.setVisibility(View.VISIBLE);
            }


        }
    }
}
