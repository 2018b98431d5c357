/*
 * A LinearLayout that inflates nothing itself. It relies on XML children and binds seven TextViews
 * for company details once inflation finishes; no public method writes to them.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.module.companydetail.R;

public class JobCompanyInfoView extends LinearLayout {
    private TextView mAnotherName;
    private TextView mBrand;
    private TextView mIndustory;
    private TextView mSize;
    private TextView mPeople;
    private TextView mType;
    private TextView mAddress;


    public JobCompanyInfoView(Context context) {
        this(context, null);
    }

    public JobCompanyInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The ids must exist among this view's XML children; otherwise the fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAnotherName = findViewById(R.id.tv_another);
        mBrand = findViewById(R.id.tv_brand);
        mIndustory = findViewById(R.id.tv_comp_industry);
        mSize = findViewById(R.id.tv_comp_size);
        mPeople = findViewById(R.id.tv_comp_people);
        mType = findViewById(R.id.tv_comp_type);
        mAddress = findViewById(R.id.tv_address);
    }

    private void initDefault() {
        mAnotherName.setText("别称：");
        mBrand.setText("品牌：");
        mIndustory.setText("品牌：");
    }

}
