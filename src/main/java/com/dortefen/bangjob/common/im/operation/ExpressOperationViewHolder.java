/*
 * Binds one quick-reply chip. The item view itself is the TextView and uses the holder as its
 * click listener. onBind shows the entry's name, with a distinct background and text colour for
 * the video interview entry and the default style otherwise.
 */
package com.dortefen.bangjob.common.im.operation;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.QuestionVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

public class ExpressOperationViewHolder extends BaseViewHolder<QuestionVo> {

    private final TextView txtContent;

    public ExpressOperationViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        // The inflated item layout's root must be a TextView, or this cast throws
        // ClassCastException.
        txtContent = (TextView) itemView;
    }

    @Override
    public void onBind(QuestionVo question, int position) {
        super.onBind(question, position);
        //视频面试
        if (TextUtils.equals(question.getName(), ExpressOperationRepository.VIDEO_INTERVIEW.getName())) {
            txtContent.setBackgroundResource(R.drawable.im_input_opt_express_item_bg_video);
            txtContent.setTextColor(Color.parseColor("#FFFF704F"));
        } else {
            txtContent.setBackgroundResource(R.drawable.im_input_opt_express_item_bg);
            txtContent.setTextColor(Color.parseColor("#FF555555"));
        }
        txtContent.setText(question.getName());
    }
}
