package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.jobb.information.R;

/**
 * Tip row with a title and an optional button. Each text view is hidden when its text is empty.
 */
public class JobCompanyTipsView extends LinearLayout {

    private TextView mCompanyTipTitleTv;
    private TextView mCompanyTipBtnTv;

    public JobCompanyTipsView(Context context) {
        this(context, null);
    }

    public JobCompanyTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout now. The child views are found in
        // onFinishInflate, so the setters skip quietly if it hasn't run.
        inflate(context, R.layout.zpb_information_comp_dtl_tips_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCompanyTipTitleTv = findViewById(R.id.company_tips_title_tv);
        mCompanyTipBtnTv = findViewById(R.id.company_tips_btn_tv);
    }

    public void setCompanyTipTitleTv(String tipTitle) {
        if (mCompanyTipTitleTv == null) {
            return;
        }
        // Null or empty text hides the title instead of showing a blank line.
        if (TextUtils.isEmpty(tipTitle)) {
            mCompanyTipTitleTv.setVisibility(GONE);
        } else {
            mCompanyTipTitleTv.setText(tipTitle);
            mCompanyTipTitleTv.setVisibility(VISIBLE);
        }
    }

    public void setCompanyTipBtnTv(String btnTxt) {
        if (mCompanyTipBtnTv == null) {
            return;
        }
        if (TextUtils.isEmpty(btnTxt)) {
            mCompanyTipBtnTv.setVisibility(View.GONE);
        } else {
            mCompanyTipBtnTv.setText(btnTxt);
            mCompanyTipBtnTv.setVisibility(View.VISIBLE);
        }
    }

    public void setBtnClickListener(OnClickListener listener) {
        // A null listener is ignored, so an existing listener is never cleared through this
        // method.
        if (listener != null) {
            if (mCompanyTipBtnTv != null) {
                mCompanyTipBtnTv.setOnClickListener(listener);
            }
        }
    }
}
