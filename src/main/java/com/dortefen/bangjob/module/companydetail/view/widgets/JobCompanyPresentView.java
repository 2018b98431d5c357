/*
 * Shows a company's introduction, industry, address and brand as label-and-value rows, and exposes
 * their containers for click handling and scrolling. The constructor inflates the row layout into
 * this view, and onFinishInflate looks up the rows and sets their fixed titles. Each public setter
 * takes one value object and passes its text to setInfoValue, which shows either the value or a
 * grey hint. getCurrentView and getCurrentViewHeight map a string key to one container, so callers
 * can locate that row.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompAddressInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBrandInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyIndustryVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyMainInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanySummaryInfoVo;

public class JobCompanyPresentView extends LinearLayout {
    private IMTextView companyPresentTitleView;
    private IMTextView companyPresentDescView;

    private IMTextView companyIndustryTitleView;
    private IMTextView companyIndustryContentView;

    private IMTextView companyAddressTitleView;
    private IMTextView companyAddressContentView;

    private IMTextView companyBrandTitleView;
    private IMTextView companyBrandContentView;

    /**
     * Row containers: they receive the click listeners and are the targets that getCurrentView and
     * getCurrentViewHeight return.
     */
    private View companyPresentView;
    private View companyIndustryView;
    private View companyBrandView;
    private View companyAddressView;


    public JobCompanyPresentView(Context context) {
        this(context, null);
    }

    public JobCompanyPresentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyPresentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children directly to this LinearLayout, so no
        // extra wrapper view is added.
        inflate(context, R.layout.cm_comp_dtl_present_view, this);
    }

    @Override
    protected void onFinishInflate() {
        // Android calls this only when this view is itself inflated from XML. A view built in code
        // keeps null fields, and the null guards in the setters then make them do nothing.
        super.onFinishInflate();

        companyPresentView = findViewById(R.id.company_present_container);
        companyPresentTitleView = findViewById(R.id.comp_subtitle_tv);
        companyPresentDescView = findViewById(R.id.company_present_desc_tv);

        companyIndustryView = findViewById(R.id.company_industry_container);

        // The industry, brand and address rows reuse the same child ids, so each lookup is scoped
        // to its own container; calling findViewById on this would find the first match every
        // time.
        companyIndustryTitleView = companyIndustryView.findViewById(R.id.comp_select_title_tv);
        companyIndustryContentView = companyIndustryView.findViewById(R.id.comp_select_content_tv);

        companyBrandView = findViewById(R.id.company_brand_container);
        companyBrandTitleView = companyBrandView.findViewById(R.id.comp_select_title_tv);
        companyBrandContentView = companyBrandView.findViewById(R.id.comp_select_content_tv);

        companyAddressView = findViewById(R.id.company_address_container);
        companyAddressTitleView = companyAddressView.findViewById(R.id.comp_select_title_tv);
        companyAddressContentView = companyAddressView.findViewById(R.id.comp_select_content_tv);
        // Passing 0 for all four sides removes any compound drawable, so the address value shows
        // no icon.
        companyAddressContentView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        companyBrandTitleView.setText(getResources().getText(R.string.cm_comp_dtl_base_info_brand_title));
        companyIndustryTitleView.setText(getResources().getText(R.string.cm_comp_dtl_title_comp_indu));
        companyAddressTitleView.setText(getResources().getText(R.string.cm_comp_dtl_title_comp_address));
        companyPresentTitleView.setText(getResources().getText(R.string.cm_comp_dtl_base_company_present_title));
    }

    public void setCompanyPresent(CompanySummaryInfoVo companySummaryInfoVo) {
        if (companySummaryInfoVo == null) {
            return;
        }
        String presentStr;
        // The selected flag decides which text the summary carries: the common text or the custom
        // text. Either one may be empty, and setInfoValue then shows the hint.
        if (CompanyMainInfoVo.isCommon(companySummaryInfoVo.getSelected())) {
            presentStr = companySummaryInfoVo.getCommon();
        } else {
            presentStr = companySummaryInfoVo.getCustom();
        }
        setInfoValue(companyPresentDescView, presentStr, getResources().getString(R.string.cm_comp_dtl_comp_present_hint));
    }

    public void setCompanyIndustry(CompanyIndustryVo vo) {
        if (vo == null) {
            return;
        }
        setInfoValue(companyIndustryContentView, vo.getIndustry(), getResources().getString(R.string.cm_comp_dtl_comp_industry_hint));
    }

    public void setCompanyAddress(CompAddressInfoVo vo) {
        if (vo == null) {
            return;
        }
        setInfoValue(companyAddressContentView, vo.getAddress(), getResources().getString(R.string.cm_comp_dtl_comp_address_hint));
    }

    public void setCompanyBrand(CompanyBrandInfoVo vo) {
        if (vo == null) {
            return;
        }
        setInfoValue(companyBrandContentView, vo.getBrandMsg(), getResources().getString(R.string.cm_comp_dtl_comp_brand_hint));
    }

    /**
     * Null and "" both count as empty in TextUtils.isEmpty. An empty value shows the hint in
     * color_999; a real value shows in color_111. The colour is reset on every call, so a row that
     * goes from empty to filled loses its hint styling.
     */
    private void setInfoValue(IMTextView textView, String content, String defaultHint) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            textView.setText(defaultHint);
            textView.setTextColor(getResources().getColor(R.color.color_999));
        } else {
            textView.setText(content);
            textView.setTextColor(getResources().getColor(R.color.color_111));

        }
    }

    public void setCompanyPresentListener(OnClickListener l) {
        // The listener goes on both the container and the description text, so a tap on the text
        // reaches it as well. A null listener leaves any earlier one in place.
        if (l != null && companyPresentView != null && companyPresentDescView != null) {
            companyPresentView.setOnClickListener(l);
            companyPresentDescView.setOnClickListener(l);
        }
    }

    public void setIndustryClickListener(OnClickListener listener) {
        if (listener != null && companyIndustryView != null) {
            companyIndustryView.setOnClickListener(listener);
        }
    }

    public void setBrandClickListener(OnClickListener listener) {
        if (listener != null && companyBrandView != null) {
            companyBrandView.setOnClickListener(listener);
        }
    }

    public void setAddressClickListener(OnClickListener listener) {
        if (listener != null && companyAddressView != null) {
            companyAddressView.setOnClickListener(listener);
        }
    }

    /**
     * Maps SCALE_TYPE_COMPANY to the introduction row, SCALE_TYPE_STAFF to the industry row and
     * "companyWelfare" to the address row. Any other key, or a view whose fields were never looked
     * up, gives null.
     */
    public View getCurrentView(String key) {
        View currentView = null;
        if (companyPresentView == null || companyIndustryView == null || companyAddressView == null) {
            return currentView;
        }
        if (JobCompanyScaleDialog.SCALE_TYPE_COMPANY.equals(key)) {
            currentView = companyPresentView;
        } else if (JobCompanyScaleDialog.SCALE_TYPE_STAFF.equals(key)) {
            currentView = companyIndustryView;
        } else if ("companyWelfare".equals(key)) {
            currentView = companyAddressView;
        }
        return currentView;
    }

    /**
     * Returns the row's top edge from View.getTop, relative to its parent, for "companySummary",
     * "industryInfo" or "addressInfo". Unknown keys give 0, and so does a row that has not been
     * laid out yet.
     */
    public int getCurrentViewHeight(String key) {
        int height = 0;
        if (companyPresentView == null || companyIndustryView == null || companyAddressView == null) {
            return height;
        }
        if ("companySummary".equals(key)) {
            height = companyPresentView.getTop();
        } else if ("industryInfo".equals(key)) {
            height = companyIndustryView.getTop();
        }else if ("addressInfo".equals(key)) {
            height = companyAddressView.getTop();
        }
        return height;
    }
}
