/*
 * Shows a tip row with a title and an optional button; the caller sets their text, visibility and
 * click handling. Each text setter hides its view when given empty text and shows it otherwise, so
 * one setter both fills and hides the view. The setters return silently before onFinishInflate has
 * bound the views.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * 公司tips 说明view
 */
public class JobCompanyTipsView extends LinearLayout {
    private IMTextView mCompanyTipTitleTv;
    private IMTextView mCompanyTipBtnTv;

    public JobCompanyTipsView(Context context) {
        this(context, null);
    }

    public JobCompanyTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_comp_dtl_tips_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCompanyTipTitleTv = findViewById(R.id.company_tips_title_tv);
        mCompanyTipBtnTv = findViewById(R.id.company_tips_btn_tv);
    }

    /**
     * A null or empty title hides the title view. Any other text is set and the view is made
     * visible, which undoes an earlier hide.
     */
    public void setCompanyTipTitleTv(String title) {
        if (mCompanyTipTitleTv == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            mCompanyTipTitleTv.setVisibility(GONE);
            return;
        }
        mCompanyTipTitleTv.setText(title);
        mCompanyTipTitleTv.setVisibility(VISIBLE);
    }

    /**
     * Same rule as the title: empty text hides the button, and non-empty text sets it and shows it
     * again.
     */
    public void setCompanyTipBtnTv(String name) {
        if (mCompanyTipBtnTv == null) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            mCompanyTipBtnTv.setVisibility(GONE);
            return;
        }
        mCompanyTipBtnTv.setText(name);
        mCompanyTipBtnTv.setVisibility(VISIBLE);
    }

    /**
     * A null listener is ignored, so this method cannot remove an existing listener.
     */
    public void setBtnClickListener(OnClickListener clickListener) {
        if (clickListener == null || mCompanyTipBtnTv == null) {
            return;
        }
        mCompanyTipBtnTv.setOnClickListener(clickListener);
    }
}
