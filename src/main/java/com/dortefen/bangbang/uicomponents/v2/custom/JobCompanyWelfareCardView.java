/*
 * Text view styled as a welfare card with a fixed background and color selector; setWelfare stores
 * an id and name as a pair and shows the name.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;

public class JobCompanyWelfareCardView extends IMTextView {

    private String welfare;
    private String welfareid;

    public JobCompanyWelfareCardView(Context context) {
        super(context);
        init(context);
    }

    public JobCompanyWelfareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JobCompanyWelfareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.job_company_welfare_cardview_bg);
        setTextColor(getResources().getColorStateList(R.color.selector_text_color004));
    }

    /**
     * set Welfare
     */
    public void setWelfare(String mWelfareid, String mWelfare) {
        // If either value is empty the call is ignored, so earlier values and text stay and id and
        // name never get out of step.
        if (TextUtils.isEmpty(mWelfare) || TextUtils.isEmpty(mWelfareid))
            return;
        this.welfare = mWelfare;
        this.welfareid = mWelfareid;
        setText(mWelfare);
    }

    /**
     * Null until a setWelfare call with both values non-empty.
     */
    public String getWelfareid() {
        return this.welfareid;
    }

    public String getWelfareName() {
        return this.welfare;
    }
}
