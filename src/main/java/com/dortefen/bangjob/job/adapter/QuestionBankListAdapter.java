/*
 * Lists interview questions from a question bank as selectable rows, each with a radio image and
 * the question text. The adapter inflates one row layout per holder and gives the holder its click
 * and long-click listeners when the holder is created. In onBind the holder resets the item's
 * selection state and text and installs fresh click handlers. A row tap reports the position and
 * the selection flag seen at bind time; changing the selection is left to the listener.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.AIInterQuestionVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class QuestionBankListAdapter extends HeaderAndFooterRecyclerAdapter<AIInterQuestionVo> {

    private Context context;
    private OnQuestionClickListener onQuestionClickListener;
    private OnQuestionLongClickListener onQuestionLongClickListener;

    public interface OnQuestionLongClickListener {
        boolean onLongClick(View v, int position);
    }

    public interface OnQuestionClickListener {
        /**
         * isSelected carries the item's flag as it was when the row was bound, where 1 means
         * selected.
         */
        void onClick(View v, int position, int isSelected);
    }

    /**
     * Call this before holders are created. doCreateViewHolder copies the current listener into
     * each new holder, so a listener set later never reaches holders that already exist.
     */
    public void setOnQuestionClickListener(OnQuestionClickListener onQuestionClickListener) {
        this.onQuestionClickListener = onQuestionClickListener;
    }

    public void setOnQuestionLongClickListener(OnQuestionLongClickListener onQuestionLongClickListener) {
        this.onQuestionLongClickListener = onQuestionLongClickListener;

    }

    public QuestionBankListAdapter(PageInfo pageInfo, Context cxt) {
        super(pageInfo, cxt);
        context = cxt;
    }

    @Override
    public BaseViewHolder<AIInterQuestionVo> doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_question_bank_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, context);
        // Null listeners are skipped, which leaves the holder's field null; the holder's handlers
        // then do nothing.
        if (onQuestionClickListener != null) {
            viewHolder.setOnQuestionClickListener(onQuestionClickListener);
        }
        if (onQuestionLongClickListener != null) {
            viewHolder.setOnQuestionLongClickListener(onQuestionLongClickListener);
        }
        return viewHolder;
    }

    static class ViewHolder extends BaseViewHolder<AIInterQuestionVo> {

        private Context context;

        private final IMImageView imgRadio;
        private final IMTextView txtContent;

        private OnQuestionClickListener onQuestionClickListener;
        private OnQuestionLongClickListener onQuestionLongClickListener;

        public void setOnQuestionClickListener(OnQuestionClickListener onQuestionClickListener) {
            this.onQuestionClickListener = onQuestionClickListener;
        }

        public void setOnQuestionLongClickListener(OnQuestionLongClickListener onQuestionLongClickListener) {
            this.onQuestionLongClickListener = onQuestionLongClickListener;

        }

        public ViewHolder(View itemView, Context cxt) {
            super(itemView);
            this.context = cxt;
            imgRadio = findViewById(R.id.item_question_bank_list_img_radio);
            txtContent = findViewById(R.id.item_question_bank_list_tv_content);
        }

        @Override
        public void onBind(AIInterQuestionVo data, int position) {
            super.onBind(data, position);

            // Only the value 1 marks the radio image selected, and any other value leaves it
            // unselected. Both branches set the state, so a recycled row drops its old selection.
            if (data.isSelected == 1) {
                imgRadio.setSelected(true);
            } else {
                imgRadio.setSelected(false);
            }

            // When StringUtils.isEmpty reports the content empty, the text is cleared instead of
            // left alone, so a recycled row never shows the previous question.
            if (!StringUtils.isEmpty(data.content)) {
                txtContent.setText(data.content);
            } else {
                txtContent.setText("");
            }

            // The lambda captures this bind's position and isSelected value. A tap therefore
            // reports them as they were when bound, even if the item's flag changes before the
            // next bind.
            itemView.setOnClickListener((v) -> {
                if (onQuestionClickListener != null) {
                    onQuestionClickListener.onClick(v, position, data.isSelected);
                }
            });

            // Returns the listener's answer; with no listener it returns false, so the long press
            // is not consumed.
            itemView.setOnLongClickListener(v -> {
                if (onQuestionLongClickListener != null) {
                    return onQuestionLongClickListener.onLongClick(v, position);
                }
                return false;
            });
        }

    }

}
