/*
 * Shows three job requirement lines (amount, education and experience), each by filling its own
 * resource format string with the given text. A null or empty value leaves that line's current
 * text unchanged. A setter also does nothing if its child view was not found in onFinishInflate.
 */
package com.dortefen.client.module.job.detail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.module.job.detail.R;

public class JobDetailDescribeView extends LinearLayout {
    private TextView mAmount;
    private TextView mEdu;
    private TextView mExperience;

    public JobDetailDescribeView(Context context) {
        this(context, null);
    }

    public JobDetailDescribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobDetailDescribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_jobdetail_describe_view, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAmount = findViewById(R.id.tv_des_item_amount);
        mEdu = findViewById(R.id.tv_des_item_edu);
        mExperience = findViewById(R.id.tv_des_item_exp);
    }


    public void setAmountText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mAmount != null) {
            // String.format fills the resource pattern with the text. The pattern must take at
            // most one argument, because an extra placeholder throws at format time, and the same
            // holds for the education and experience setters.
            String format = String.format(getResources().getString(R.string.cm_jobdetail_title_item_des_amount), text);
            mAmount.setText(format);
        }
    }

    public void setEducationText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mEdu != null) {
            String format = String.format(getResources().getString(R.string.cm_jobdetail_title_item_des_edu), text);
            mEdu.setText(format);
        }
    }

    public void setExperienceText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mExperience != null) {
            String format = String.format(getResources().getString(R.string.cm_jobdetail_title_item_des_exp), text);
            mExperience.setText(format);
        }
    }

}
