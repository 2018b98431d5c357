/*
 * Shows a company's basic details: header texts, logo, certification row, store row, and the type,
 * staff-size and industry selection rows. The constructor inflates the layout into this
 * LinearLayout, and onFinishInflate caches the child views. Most setters return early while those
 * cached views are null. Each set method first hides or resets its views and then shows only the
 * non-empty values, so the same instance can be refilled with new data. Row click listeners are
 * attached from outside. getCurrentView and getCurrentViewHeight map the tags "companyScale",
 * "industryInfo" and "staffScale" to the three selection rows.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.hrg.utils.CollectionUtil;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.vo.IndustryItem;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyAuthInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyLogoVo;
import com.dortefen.jobb.information.vo.protoconfig.CompanyStoreNameVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.ScaleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司详情基本信息布局
 */
public class JobCompanyBaseView extends LinearLayout {
    private TextView companyTitleTv;
    private TextView companyTitleDescTv;
    private TextView companyNameTv;
    /**
     * logoView is the clickable container for editing the logo, while logoDrawView is the image
     * inside it that setLogoData fills.
     */
    private View logoView;
    private SimpleDraweeView logoDrawView;
    private TextView companyDescTv;
    private View companyHintView;  // 公司描述分割线
    private TextView companyTypeTv;
    private View companyAuthView;  // 企业认证
    private TextView companyAuthTitleTv;
    private TextView companyAuthContentTv;
    private View companyScaleView;  // 单位性质
    private TextView companyScaleTitleTv;
    private TextView companyScaleContentTv;
    private View companyPersonScaleView;  // 公司规模
    private TextView companyPersonScaleTitleTv;
    private TextView companyPersonScaleContentTv;
    private TextView companyPersonScaleAsterisk; // 公司规模星号
    private View companyStoreView;        // 门店名称
    private TextView companyStoreTitleTV;
    private TextView companyStoreContentTv;
    private View companyIndustryView;  // 所属行业
    private TextView companyIndustryTitleView;
    private TextView companyIndustryContentView;
    private TextView companyIndustryAsterisk; // 所属行业星号

    public JobCompanyBaseView(Context context) {
        this(context, null);
    }

    public JobCompanyBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout with this view as root, so the inflated children become direct children
     * of this LinearLayout; the two shorter constructors funnel here with null attributes and
     * style 0.
     */
    public JobCompanyBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.zpb_information_comp_dtl_base_view, this);
    }

    @Override
    protected void onFinishInflate() {
        // Android calls onFinishInflate when this view is itself inflated from XML; a view created
        // with new skips it and keeps every field null, which the null checks in the setters guard
        // against.
        super.onFinishInflate();
        companyTitleTv = findViewById(R.id.tv_comp_name);
        companyTitleDescTv = findViewById(R.id.tv_comp_name_desc);
        companyNameTv = findViewById(R.id.company_name_tv);
        logoView = findViewById(R.id.company_logo_container);
        logoDrawView = findViewById(R.id.company_logo_draw);
        companyDescTv = findViewById(R.id.company_desc_tv);
        companyHintView = findViewById(R.id.company_desc_hint_tv);
        companyTypeTv = findViewById(R.id.company_type_tv);

        companyAuthView = findViewById(R.id.company_auth_container);
        companyAuthTitleTv = findViewById(R.id.company_auth_title_tv);
        companyAuthContentTv = findViewById(R.id.company_auth_content_tv);

        companyScaleView = findViewById(R.id.company_scale_container);
        // The type, staff-size and industry rows reuse one row layout with the same ids, so each
        // title, content and asterisk view is looked up inside its own container; a lookup from
        // this view would return the first matching copy for all three rows.
        companyScaleTitleTv = companyScaleView.findViewById(R.id.comp_select_title_tv);
        companyScaleContentTv = companyScaleView.findViewById(R.id.comp_select_content_tv);

        companyPersonScaleView = findViewById(R.id.company_person_scale_container);
        companyPersonScaleTitleTv = companyPersonScaleView.findViewById(R.id.comp_select_title_tv);
        companyPersonScaleContentTv = companyPersonScaleView.findViewById(R.id.comp_select_content_tv);
        companyPersonScaleAsterisk = companyPersonScaleView.findViewById(R.id.comp_select_title_asterisk);


        // Row titles are fixed once here; only the staff-size and industry rows switch their
        // required asterisk on, and the type row keeps the layout's default.
        companyScaleTitleTv.setText(getResources().getText(R.string.zpb_information_comp_dtl_type_hint));
        companyPersonScaleAsterisk.setVisibility(View.VISIBLE);
        companyPersonScaleTitleTv.setText(getResources().getText(R.string.zpb_information_comp_dtl_people_hint));

        companyStoreView = findViewById(R.id.company_store_name_container);
        // The store row has its own ids, so looking them up from this view is enough.
        companyStoreTitleTV = findViewById(R.id.comp_store_title_tv);
        companyStoreContentTv = findViewById(R.id.comp_store_content_tv);

        companyIndustryView = findViewById(R.id.company_industry_container);
        companyIndustryTitleView = companyIndustryView.findViewById(R.id.comp_select_title_tv);
        companyIndustryContentView = companyIndustryView.findViewById(R.id.comp_select_content_tv);
        companyIndustryAsterisk = companyIndustryView.findViewById(R.id.comp_select_title_asterisk);
        companyIndustryAsterisk.setVisibility(View.VISIBLE);
        companyIndustryTitleView.setText(getResources().getText(R.string.zpb_information_dtl_title_comp_indu));
    }


    ///////////////////////////// 以下为set方法 //////////////////////////////////

    /**
     * 公司名称,描述,类型
     *
     * @param vo
     */
    public void setCompanyHeader(CompanyBaseInfoVo vo) {
        // Hides every header view first so texts from an earlier call disappear when the new
        // object lacks them; a null vo leaves the whole header hidden.
        if (companyTitleTv == null || companyTitleDescTv == null || companyNameTv == null || companyDescTv == null || companyTypeTv == null) {
            return;
        }
        companyTitleTv.setVisibility(GONE);
        companyTitleDescTv.setVisibility(GONE);
        companyNameTv.setVisibility(GONE);
        companyDescTv.setVisibility(GONE);
        companyTypeTv.setVisibility(GONE);
        companyHintView.setVisibility(GONE);
        if (vo == null) {
            return;
        }
        if (!TextUtils.isEmpty(vo.getInfo())) {
            companyTitleTv.setVisibility(VISIBLE);
            companyTitleTv.setText(vo.getInfo());
        }
        if (!TextUtils.isEmpty(vo.getRemark())) {
            companyTitleDescTv.setVisibility(VISIBLE);
            companyTitleDescTv.setText(vo.getRemark());
        }
        if (!TextUtils.isEmpty(vo.getName())) {
            companyNameTv.setVisibility(VISIBLE);
            companyNameTv.setText(vo.getName());
        }
        if (!TextUtils.isEmpty(vo.getAnotherName())) {
            companyDescTv.setVisibility(VISIBLE);
            companyDescTv.setText(vo.getAnotherName());
        }
        if (!TextUtils.isEmpty(vo.getProperty())) {
            companyTypeTv.setVisibility(VISIBLE);
            companyTypeTv.setText(vo.getProperty());
        }
        // The divider shows only when both the alias and the property text are present, e.g. an
        // alias with an empty property leaves it hidden.
        if (!TextUtils.isEmpty(vo.getProperty()) && !TextUtils.isEmpty(vo.getAnotherName())) {
            companyHintView.setVisibility(VISIBLE);
        }
    }

    /**
     * 公司认证
     *
     * @param vo
     */
    public void setCompanyAuthView(CompanyAuthInfoVo vo) {
        if (companyAuthView == null || companyAuthTitleTv == null || companyAuthContentTv == null) {
            return;
        }
        // The certification row is shown only when both info and name are non-empty; if either is
        // missing, the row and both texts stay hidden.
        companyAuthView.setVisibility(GONE);
        companyAuthTitleTv.setVisibility(GONE);
        companyAuthContentTv.setVisibility(GONE);
        if (vo == null || TextUtils.isEmpty(vo.getInfo()) || TextUtils.isEmpty(vo.getName())) {
            return;
        }
        if (vo != null) {
            companyAuthView.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(vo.getInfo())) {
            companyAuthTitleTv.setVisibility(VISIBLE);
            companyAuthTitleTv.setText(vo.getInfo());
        }
        if (!TextUtils.isEmpty(vo.getName())) {
            companyAuthContentTv.setVisibility(VISIBLE);
            companyAuthContentTv.setText(vo.getName());
        }
    }

    public void setCompanyStore(CompanyStoreNameVo companyStoreNameVo) {

        // Both title and typeName must be non-empty; otherwise the whole store row is hidden
        // rather than showing half of it.
        if (companyStoreNameVo == null || TextUtils.isEmpty(companyStoreNameVo.title) || TextUtils.isEmpty(companyStoreNameVo.typeName)) {
            companyStoreView.setVisibility(View.GONE);
            return;
        }

        companyStoreView.setVisibility(View.VISIBLE);
        companyStoreTitleTV.setText(companyStoreNameVo.title);
        companyStoreContentTv.setText(companyStoreNameVo.typeName);
    }

    public void setCompanyIndustry(List<IndustryItem> industryItems) {
        // A null or empty list returns without touching the row, so the content keeps whatever
        // text it showed before.
        if (CollectionUtil.isEmpty(industryItems)) {
            return;
        }
        // Joins the names with a slash after each one, e.g. items named A and B give "A/B/"; since
        // the result always ends in a slash it is never empty, so setInfoValue shows it as a value
        // rather than the hint.
        StringBuilder sb = new StringBuilder();
        for (IndustryItem item : industryItems) {
            sb.append(item.getName());
            sb.append("/");
        }
        setInfoValue(companyIndustryContentView, sb.toString(), getResources().getString(R.string.zpb_information_comp_dtl_comp_industry_hint));
    }

    /**
     * Shows result in the value color, or hintStr in the hint color when result is null or empty;
     * both branches set the color, so a row that switches between value and hint never keeps the
     * old color.
     */
    private void setInfoValue(TextView contentView, String result, String hintStr) {
        if (contentView == null)
            return;
        if (TextUtils.isEmpty(result)) {
            contentView.setText(hintStr);
            contentView.setTextColor(getResources().getColor(R.color.jobb_font_d3_color));
        } else {
            contentView.setText(result);
            contentView.setTextColor(getResources().getColor(R.color.zpb_information_color_111));
        }
    }

    /**
     * The type and staff-size rows share the ScaleVo overload of setInfoValue and differ only in
     * the target view and hint string.
     */
    public void setCompanyScale(ScaleVo vo) {
        setInfoValue(companyScaleContentTv, vo, getResources().getString(R.string.zpb_information_comp_dtl_base_info_select_ygxz_title));
    }

    public void setCompanyPersonScale(ScaleVo vo) {
        setInfoValue(companyPersonScaleContentTv, vo, getResources().getString(R.string.zpb_information_comp_dtl_base_info_select_gsgm_title));
    }

    /**
     * A null vo hides only the content text and leaves the row and its title visible; a vo with an
     * empty scale shows the hint in the hint color, otherwise the scale text in the value color.
     */
    private void setInfoValue(TextView contentView, ScaleVo vo, String hintStr) {
        if (contentView == null)
            return;
        contentView.setVisibility(View.GONE);
        if (vo == null) {
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(vo.getScale())) {
            contentView.setText(hintStr);
            contentView.setTextColor(getResources().getColor(R.color.jobb_font_d3_color));
        } else {
            contentView.setText(vo.getScale());
            contentView.setTextColor(getResources().getColor(R.color.zpb_information_color_111));
        }
    }

    /**
     * 填充 Logo 数据。Logo 地址不以 http 开头时，需要拼接域名；没有域名时不做处理。
     *
     * @param logoVo
     */
    public void setLogoData(CompanyLogoVo logoVo) {
        // A missing vo or an empty logo URL falls back to the bundled default logo.
        if (logoVo == null) {
            updateView(new ArrayList<String>());
            return;
        }

        String logoUrl = logoVo.getLogoUrl();

        if (TextUtils.isEmpty(logoUrl)) {
            updateView(new ArrayList<String>());
            return;
        }

        // With an empty domain the method returns without calling updateView, so the image keeps
        // what it showed, even when the URL is already absolute.
        if (TextUtils.isEmpty(logoVo.getDomain())) {
            return;
        }

        // 如果地址已经以 http 开头，说明它也已经是一个完整的 URL
        if (logoUrl.startsWith("http")) {
            logoUrl = logoVo.getLogoUrl();
        } else {
            // A relative path is appended to the domain as is, with no separator added, e.g.
            // domain "D/" and path "a.png" give "D/a.png"; the startsWith test also lets https
            // addresses through unchanged.
            logoUrl = logoVo.getDomain() + logoVo.getLogoUrl();
        }

        ArrayList<String> urls = new ArrayList<>();
        urls.add(logoUrl);
        updateView(urls);
    }

    /**
     * 列表为空时显示默认 Logo
     *
     * @param urls
     */
    private void updateView(List<String> urls) {
        if (logoDrawView == null) {
            return;
        }
        // An empty list loads the default logo drawable through a res: URI built from its resource
        // id; otherwise only the first URL is used, and an empty one leaves the image unchanged.
        if (urls.size() == 0) {
            logoDrawView.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.zpb_information_comp_dtl_default_logo_icon));
        } else {
            String imageUrl = urls.get(0);
            if (!TextUtils.isEmpty(imageUrl)) {
                logoDrawView.setImageURI(imageUrl);
            }
        }
    }

    ///////////////////////////// 点击事件监听，以下为set方法 //////////////////////////////////

    public void setIndustryClickListener(View.OnClickListener clickListener) {
        // A null listener is ignored rather than clearing an existing one; the listener setters
        // below follow the same rule.
        if (clickListener != null && companyIndustryView != null) {
            companyIndustryView.setOnClickListener(clickListener);
        }
    }

    public void setEditLogoClickListener(View.OnClickListener clickListener) {
        if (clickListener != null && logoView != null) {
            logoView.setOnClickListener(clickListener);
        }
    }

    public void setCompanyStoreClickListener(OnClickListener clickListener) {
        if (clickListener != null && companyStoreView != null) {
            companyStoreView.setOnClickListener(clickListener);
        }
    }

    public void setCompanyScaleClickListener(OnClickListener clickListener) {
        if (clickListener != null && companyScaleView != null) {
            companyScaleView.setOnClickListener(clickListener);
        }
    }

    public void setPersonScaleClickListener(OnClickListener clickListener) {
        if (clickListener != null && companyPersonScaleView != null) {
            companyPersonScaleView.setOnClickListener(clickListener);
        }
    }

    /**
     * Maps "companyScale" to the type row, "industryInfo" to the industry row and "staffScale" to
     * the staff-size row; getCurrentViewHeight accepts the same tags.
     */
    public View getCurrentView(String tag) {
        View view = null;
        // Returns null when any of the three rows was not found or when the tag matches none of
        // them.
        if (companyScaleView == null || companyIndustryView == null || companyPersonScaleView == null) {
            return view;
        }
        if ("companyScale".equals(tag)) {
            view = companyScaleView;
        } else if ("industryInfo".equals(tag)) {
            view = companyIndustryView;
        } else if ("staffScale".equals(tag)) {
            view = companyPersonScaleView;
        }
        return view;
    }

    public int getCurrentViewHeight(String tag) {
        int height = 0;
        if (companyScaleView == null || companyIndustryView == null || companyPersonScaleView == null) {
            return height;
        }
        // getTop gives the row's top edge in pixels relative to its direct parent and is 0 before
        // layout; unknown tags and missing rows also give 0.
        if ("companyScale".equals(tag)) {
            height = companyScaleView.getTop();
        } else if ("industryInfo".equals(tag)) {
            height = companyIndustryView.getTop();
        } else if ("staffScale".equals(tag)) {
            height = companyPersonScaleView.getTop();
        }
        return height;
    }

    public void setGoCertifyClickListener(OnClickListener clickListener) {
        if (clickListener != null && companyAuthView != null) {
            companyAuthView.setOnClickListener(clickListener);
        }
    }

}
