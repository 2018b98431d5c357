/*
 * Shows and edits the summary part of a company detail page: introduction text, address, store
 * count, main category, website field and welfare tags, each inside its own container. The
 * constructor inflates the layout, and onFinishInflate finds every container with its title and
 * content views and fills in the fixed titles. The public setters take value objects, pick the
 * text to show and pass it to one of three setInfoValue overloads. Those overloads fall back to a
 * hint string in a separate color when the value is empty. Other methods attach listeners to the
 * containers, read back the website text, and locate a block's container or top position by name.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.jobb.information.R;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroup;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompAddressInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBrandInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyMainInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanySummaryInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyWelfareVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.ScaleVo;
import com.dortefen.jobb.information.vo.protoconfig.TypeVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description 简介容器层的封装视图
 */

public class JobCompanyPresentView extends LinearLayout {

    private View companyPresentView;
    private TextView companyPresentTitleView;        // 标题
    private TextView companyPresentDescView;         // 描述

    private View companyAddressView;                // 公司地址的主容器
    private TextView companyAddressTitleView;       // 标题
    private TextView companyAddressContentView;     // 地址

    private View storeScaleView;
    private TextView storeScaleTitleTv;
    private TextView storeScaleContentTv;

    private View cateTypeScaleView;
    private TextView cateTypeScaleTitleTv;
    private TextView cateTypeScaleContentTv;

    private View companyPersonWebView;
    private EditText companyPersonEdit;

    private View companyFeatureView;    // 福利标签的容器
    private IMAutoBreakViewGroup featureViewGroup; // 福利标签
    private View featureEmptyView;

    public JobCompanyPresentView(Context context) {
        this(context, null);
    }

    public JobCompanyPresentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyPresentView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context)
                .inflate(R.layout.zpb_information_comp_dtl_present_view, this,
                        true);
    }

    /**
     * Views are found only when this widget is itself inflated from XML; built in code, the fields
     * stay null and the setters that check for null return early.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        companyPresentView = findViewById(R.id.company_present_container);
        companyPresentTitleView = findViewById(R.id.comp_subtitle_tv);
        companyPresentDescView = findViewById(R.id.company_present_desc_tv);

        companyAddressView = findViewById(R.id.company_address_container);
        // The address, store and category rows use the same title and content ids, so each lookup
        // is scoped to its own container.
        companyAddressTitleView = companyAddressView
                .findViewById(R.id.comp_select_title_tv);
        companyAddressContentView = companyAddressView
                .findViewById(R.id.comp_select_content_tv);
        // Passing 0 for all four positions removes any compound drawable that the row layout puts
        // on the address content.
        companyAddressContentView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

        storeScaleView = findViewById(R.id.store_scale_container);
        storeScaleTitleTv = storeScaleView.findViewById(R.id.comp_select_title_tv);
        storeScaleContentTv = storeScaleView.findViewById(R.id.comp_select_content_tv);

        cateTypeScaleView = findViewById(R.id.cate_type_scale_container);
        cateTypeScaleTitleTv = cateTypeScaleView.findViewById(R.id.comp_select_title_tv);
        cateTypeScaleContentTv = cateTypeScaleView.findViewById(R.id.comp_select_content_tv);

        companyPersonWebView = findViewById(R.id.company_web_container);
        companyPersonEdit = findViewById(R.id.company_web_edit_tv);

        companyFeatureView = findViewById(R.id.company_feature_container);
        featureViewGroup = findViewById(R.id.company_feature_view_group);
        featureEmptyView = findViewById(R.id.company_feature_empty_view);


        companyAddressTitleView
                .setText(getResources().getText(R.string.zpb_information_dtl_title_comp_address));
        companyPresentTitleView
                .setText(getResources().getText(R.string.zpb_information_comp_dtl_base_company_present_title));

        storeScaleTitleTv.setText(getResources().getText(R.string.zpb_information_comp_dtl_store_title));
        cateTypeScaleTitleTv.setText(getResources().getText(R.string.zpb_information_comp_dtl_cate_title));

        // Looked up inside companyFeatureView so that it is not confused with another view
        // carrying the same subtitle id.
        TextView companyFeatureTitle = companyFeatureView
                .findViewById(R.id.comp_subtitle_tv);
        companyFeatureTitle
                .setText(getResources().getText(R.string.zpb_information_dtl_title_comp_welfare));

    }

    /**
     * 设置公司简介
     *
     */
    public void setCompanyPresent(CompanySummaryInfoVo companySummaryInfoVo) {
        if (companySummaryInfoVo == null) {
            return;
        }
        // The common text is used when CompanyMainInfoVo.isCommon accepts the selected value, the
        // custom text otherwise; either one may be empty and then shows the hint.
        String companyPresent = CompanyMainInfoVo.isCommon(companySummaryInfoVo.getSelected()) ? companySummaryInfoVo.getCommon() : companySummaryInfoVo.getCustom();
        setInfoValue(companyPresentDescView, companyPresent
                , getResources()
                        .getString(R.string.zpb_information_dtl_comp_present_hint));
    }

    /**
     * 设置公司所在地（坐标）信息
     */
    public void setCompanyAddress(CompAddressInfoVo companyAddress) {
        // A null address object leaves the current text untouched, while a non-null one with an
        // empty address shows the hint.
        if (companyAddress == null) {
            return;
        }
        setInfoValue(companyAddressContentView, companyAddress.getAddress()
                , getResources().getString(R.string.zpb_information_dtl_comp_address_hint ));
    }


    /**
     *  设置门店数量
     */
    public void setStoreScale(ScaleVo scaleVo) {
        // The ScaleVo type of the argument picks the ScaleVo overload at compile time, even for a
        // null scaleVo, so a null value hides the content text instead of showing the hint.
        setInfoValue( storeScaleContentTv, scaleVo
                , getResources()
                        .getString(R.string.zpb_information_comp_dtl_store_hint));
    }
    /**
     *  主营品牌的点击事件（空实现）
     */
    public void setBrandClickListener(OnClickListener onClickListener) {}


    /**
     *  设置主营类目
     */
    public void setCateTypeScale(TypeVo typeVo) {
        // As with the store row, the TypeVo overload is chosen at compile time, and a null typeVo
        // hides the category text.
        setInfoValue( cateTypeScaleContentTv, typeVo
                , getResources()
                        .getString(R.string.zpb_information_comp_dtl_cate_hint));
    }

    /**
     * 公司官网
     */
    public void setCompanyPersonScale(String webSiteUrl) {
        if (companyPersonWebView == null || companyPersonEdit == null ) {
            return;
        }
        // The website row is made visible on every call, and the field text is replaced with the
        // given value.
        companyPersonWebView.setVisibility(VISIBLE);
        companyPersonEdit.setText(webSiteUrl);
    }

    /**
     * 设置主营品牌（空实现）
     */
    public void setCompanyBrand(CompanyBrandInfoVo companyBrandInfoVo) {}

    /**
     * 公司福利标签
     */
    public void setCompanyFeature(CompanyWelfareVo companyWelfareVo) {
        if (companyFeatureView == null || featureViewGroup == null) {
            return;
        }
        // Without welfare data the whole feature block is hidden.
        if (companyWelfareVo == null) {
            companyFeatureView.setVisibility(GONE);
            featureViewGroup.setVisibility(GONE);
            return;
        }
        // From here on the block stays visible, and either the empty-state view or the tag group
        // shows inside it.
        companyFeatureView.setVisibility(VISIBLE);

        // Tags come from two comma-separated strings, and the empty-state view is shown only when
        // both are empty.
        if (TextUtils.isEmpty(companyWelfareVo.getWelfare()) && TextUtils.isEmpty(companyWelfareVo.getWelfareInputs())){
            featureViewGroup.setVisibility(GONE);
            featureEmptyView.setVisibility(VISIBLE);
            return;
        }
        featureViewGroup.setVisibility(VISIBLE);
        featureEmptyView.setVisibility(GONE);
            // Preset welfare tags come first, then user inputs, each in its original order; for
            // example "A,B" and "C" give A, B, C. Duplicates are kept, and empty pieces such as
            // the middle one in "A,,B" are skipped by addLabels.
            List<String> welfares = new ArrayList<>();
            if (!TextUtils.isEmpty(companyWelfareVo.getWelfare())){
                welfares.addAll(Arrays.asList(companyWelfareVo.getWelfare().split(",")));
            }

            if (!TextUtils.isEmpty(companyWelfareVo.getWelfareInputs())){
                welfares.addAll(Arrays.asList(companyWelfareVo.getWelfareInputs().split(",")));
            }
            addLabels(featureViewGroup, welfares);

    }

    private void addLabels(ViewGroup labelGroup, List<String> labels) {
        // Old tags are removed first, so each call replaces the tag set instead of appending to
        // it.
        labelGroup.removeAllViews();
        if (labels == null || labels.size() <= 0) {
            return;
        }
        for (String label : labels) {
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            // Inflated with no parent, so the item root's layout_ attributes are not applied and
            // the group's default layout params are used.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.zpb_information_comp_dtl_feature_label_view, null);
            if (itemView != null) {
                TextView labelText = itemView.findViewById(R.id.label_text);
                labelText.setText(label);
                labelGroup.addView(itemView);
            }
        }

    }

    /**
     * 公司简介的事件
     */
    public void setCompanyPresentListener(OnClickListener onClickListener) {
        // The container and the description text both get the listener, so a tap on either reaches
        // the same handler.
        if (onClickListener == null || companyPresentView == null || companyPresentDescView == null) {
            return;
        }
        companyPresentView.setOnClickListener(onClickListener);
        companyPresentDescView.setOnClickListener(onClickListener);
    }

    /**
     * 公司官网输入框的事件
     */
    public void setWebSiteEditorListener(TextView.OnEditorActionListener onEditorActionListener,OnFocusChangeListener onFocusChangeListener) {
        // Only the editor listener is required; the focus listener is set as given, so passing
        // null clears any earlier focus listener.
        if (onEditorActionListener == null || companyPersonEdit == null) {
            return;
        }
        companyPersonEdit.setOnEditorActionListener(onEditorActionListener);
        companyPersonEdit.setOnFocusChangeListener(onFocusChangeListener);

    }

    public String getWebSiteUrl() {
        // Returns an empty string when the website field was not found.
        return companyPersonEdit != null ?  companyPersonEdit.getText().toString()  : "";
    }

    /**
     * 企业福利的事件
     */
    public void setFeatureClickListener(OnClickListener onClickListener) {
        if (onClickListener == null || companyFeatureView == null) {
            return;
        }
        companyFeatureView.setOnClickListener(onClickListener);
    }

    /**
     * 返回指定区块的view
     */
    public View getCurrentView(String blockName) {
        // Block names are fixed keys; unknown names give null, and so does any call made before
        // all three containers are found.
        if (null == companyPresentView || null == companyAddressView
                || null == companyFeatureView) {
            return null;
        }
        View view = null;
        if ("companySummary".equals(blockName)) {
            view = companyPresentView;
        } else if ("addressInfo".equals(blockName)) {
            view = companyAddressView;
        } else if ("companyWelfare".equals(blockName)) {
            view = companyFeatureView;
        }
        return view;
    }

    /**
     * 返回指定区块view距离父容器的距离
     */
    public int getCurrentViewHeight(String blockName) {
        if (null == companyPresentView || null == companyAddressView
                || null == companyFeatureView) {
            return 0;
        }
        // getTop is measured from the container's parent and is 0 before layout; unknown names
        // also give 0.
        int top = 0;
        if ("companySummary".equals(blockName)) {
            top = companyPresentView.getTop();
        } else if ("addressInfo".equals(blockName)) {
            top = companyAddressView.getTop();
        } else if ("companyWelfare".equals(blockName)) {
            top = companyFeatureView.getTop();
        }
        return top;
    }


    /**
     * 公司地址的点击事件
     */
    public void setAddressClickListener(OnClickListener onClickListener) {
        if (onClickListener == null || companyAddressView == null) {
            return;
        }
        companyAddressView.setOnClickListener(onClickListener);
    }


    /**
     * 门店数量的点击事件
     */
    public void setStoreScaleClickListener(OnClickListener onClickListener) {
        if (onClickListener == null || storeScaleView == null) {
            return;
        }
        storeScaleView.setOnClickListener(onClickListener);
    }

    /**
     * 主营类目的点击事件
     */
    public void setCateTypeClickListener(OnClickListener onClickListener) {
        if (onClickListener == null || cateTypeScaleView == null) {
            return;
        }
        cateTypeScaleView.setOnClickListener(onClickListener);
    }


    /**
     * 设置字段内容
     */
    private void setInfoValue(TextView targetView, String value,
                              String defaultValStr) {
        // A null or empty value shows defaultValStr in jobb_font_d3_color; otherwise the value is
        // shown in zpb_information_color_111.
        if (targetView == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            targetView.setText(defaultValStr);
            targetView.setTextColor(getResources().getColor(
                    R.color.jobb_font_d3_color));
        } else {
            targetView.setText(value);
            targetView.setTextColor(getResources().getColor(
                    R.color.zpb_information_color_111));
        }
    }


    /**
     * 设置门店规模
     */
    private void setInfoValue(TextView targetView, ScaleVo value,
                              String defaultValStr) {
        // This overload is tied to the store row: it checks and shows storeScaleView whatever
        // targetView is passed.
        if (targetView == null || storeScaleView == null) {
            return;
        }
        // The text is hidden first, so a null value leaves it hidden while the row's own
        // visibility stays as it was.
        targetView.setVisibility(GONE);
        if (value == null ) {
            return;
        }
        storeScaleView.setVisibility(VISIBLE);
        targetView.setVisibility(VISIBLE);
        // A scale object with an empty scale string still shows the row, with the hint text in the
        // hint color.
        if (TextUtils.isEmpty(value.getScale())) {
            targetView.setText(defaultValStr);
            targetView.setTextColor(getResources().getColor(
                    R.color.jobb_font_d3_color));
        } else {
            targetView.setText(value.getScale());
            targetView.setTextColor(getResources().getColor(
                    R.color.zpb_information_color_111));
        }
    }

    /**
     * 设置主营
     */
    private void setInfoValue(TextView targetView, TypeVo value,
                              String defaultValStr) {
        // This overload is tied to the category row and checks and shows cateTypeScaleView,
        // mirroring the ScaleVo version.
        if (targetView == null || cateTypeScaleView == null) {
            return;
        }
        targetView.setVisibility(GONE);

        if (value == null ) {
            return;
        }
        cateTypeScaleView.setVisibility(VISIBLE);
        targetView.setVisibility(VISIBLE);
        // typeName is read directly from the field; an empty name shows the hint in the hint
        // color.
        if (TextUtils.isEmpty(value.typeName)) {
            targetView.setText(defaultValStr);
            targetView.setTextColor(getResources().getColor(
                    R.color.jobb_font_d3_color));
        } else {
            targetView.setText(value.typeName);
            targetView.setTextColor(getResources().getColor(
                    R.color.zpb_information_color_111));
        }
    }

}
