/*
 * Shows three company fields, introduction, industry and address, as tappable rows. Each row gets
 * a fixed title from string resources. Each value setter falls back to a grey hint when the
 * content is empty. Callers attach their own click handlers to open editors for each row.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public class JobCompanyImgView extends LinearLayout {

    private View companyPresentView;
    private IMTextView companyPresentTitleView;
    private IMTextView companyPresentDescView;

    private View companyIndustryView;
    private IMTextView companyIndustryTitleView;
    private IMTextView companyIndustryContentView;

    private View companyAddressView;
    private IMTextView companyAddressTitleView;
    private IMTextView companyAddressContentView;

    public JobCompanyImgView(Context context) {
        this(context, null);
    }

    public JobCompanyImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_comp_dtl_present_view, this);
    }

    /**
     * The industry and address rows reuse one layout, so their title and content views share the
     * same ids. Those lookups are therefore scoped to each container; a lookup from the root would
     * return only the first match. The titles are set here because the views exist only after
     * inflation.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        companyPresentView = findViewById(R.id.company_present_container);
        companyPresentTitleView = findViewById(R.id.comp_subtitle_tv);
        companyPresentDescView = findViewById(R.id.company_present_desc_tv);

        companyIndustryView = findViewById(R.id.company_industry_container);
        companyIndustryTitleView = companyIndustryView.findViewById(R.id.comp_select_title_tv);
        companyIndustryContentView = companyIndustryView.findViewById(R.id.comp_select_content_tv);

        companyAddressView = findViewById(R.id.company_address_container);
        companyAddressTitleView = companyAddressView.findViewById(R.id.comp_select_title_tv);
        companyAddressContentView = companyAddressView.findViewById(R.id.comp_select_content_tv);

        companyIndustryTitleView.setText(getResources().getText(R.string.cm_comp_dtl_title_comp_indu));
        companyAddressTitleView.setText(getResources().getText(R.string.cm_comp_dtl_title_comp_address));
        companyPresentTitleView.setText(getResources().getText(R.string.cm_comp_dtl_base_company_present_title));
    }

    public void setCompanyPresent(String content) {
        setInfoValue(companyPresentDescView, content, getResources().getString(R.string.cm_comp_dtl_comp_present_hint));
    }

    public void setCompanyIndustry(String content) {
        setInfoValue(companyIndustryContentView, content, getResources().getString(R.string.cm_comp_dtl_comp_industry_hint));
    }

    public void setCompanyAddress(String content) {
        setInfoValue(companyAddressContentView, content, getResources().getString(R.string.cm_comp_dtl_comp_address_hint));
    }

    /**
     * The listener goes on both the container and the description text, so a tap anywhere on the
     * introduction row triggers it.
     */
    public void setCompanyPresentListener(View.OnClickListener listener) {
        if (listener != null && companyPresentView != null && companyPresentDescView != null) {
            companyPresentView.setOnClickListener(listener);
            companyPresentDescView.setOnClickListener(listener);
        }
    }

    public void setIndustryClickListener(View.OnClickListener listener) {
        if (listener != null && companyIndustryView != null) {
            companyIndustryView.setOnClickListener(listener);
        }
    }

    public void setAddressClickListener(View.OnClickListener listener) {
        if (listener != null && companyAddressView != null) {
            companyAddressView.setOnClickListener(listener);
        }
    }

    /**
     * An empty value shows the hint in color_999, and real content is shown in color_111.
     */
    private void setInfoValue(IMTextView view, String content, String hint) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            view.setText(hint);
            view.setTextColor(getResources().getColor(R.color.color_999));
        } else {
            view.setText(content);
            view.setTextColor(getResources().getColor(R.color.color_111));
        }
    }

}
