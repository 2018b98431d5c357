/*
 * Title bar that shows a company name and a right-hand button whose text and click listener are
 * set by the caller.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.module.companydetail.R;

public class JobCompanyDTitleView extends LinearLayout {

    private TextView mTitle;
    private TextView mRightBtn;

    public JobCompanyDTitleView(Context context) {
        this(context, null);
    }

    public JobCompanyDTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyDTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.cm_comp_dtl_title_view, this);
    }

    /**
     * The two views are looked up only here, not in the constructor, so when the widget is built
     * in code rather than from XML the fields stay null and every setter below does nothing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = (TextView) findViewById(R.id.tv_comp_name);
        mRightBtn = (TextView) findViewById(R.id.btn_comp_right);
    }

    /**
     * Null or empty text leaves the current title unchanged.
     */
    public void setCompName(String text) {
        if (!TextUtils.isEmpty(text) && mTitle != null) {
            mTitle.setText(text);
        }
    }

    /**
     * Same rule as setCompName, for the button text.
     */
    public void setRightBtnText(String text) {
        if (!TextUtils.isEmpty(text) && mRightBtn != null) {
            mRightBtn.setText(text);
        }
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setRightBtnClickListener(View.OnClickListener onClickListener) {
        if (mRightBtn != null && onClickListener != null) {
            mRightBtn.setOnClickListener(onClickListener);
        }
    }
}
