/*
 * A composite LinearLayout that inflates its own layout into itself and renders a company's basic
 * profile: header texts, a certification row, two scale rows, a website field, welfare labels and
 * a logo. The constructor attaches the layout's children, and onFinishInflate, which the framework
 * calls after this view is inflated from XML, caches them into fields. Each public setter checks
 * those fields for null and returns early while they are unset. Most setters hide their views
 * first and then show only those with non-empty data, so calling one again with new or null data
 * resets its section. Click and editor listeners are forwarded to the cached containers, and
 * getCurrentView and getCurrentViewHeight map a section key to one of three containers.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroup;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyAuthInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyLogoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyWelfareVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.ScaleVo;
import com.dortefen.client.framework.service.imageupload.CFUploadService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Function : 详情页-基本信息view
 */

public class JobCompanyBaseView extends LinearLayout {
    private View logoView;
    private SimpleDraweeView logoDrawView;

    private IMTextView companyTitleTv;
    private IMTextView companyTitleDescTv;
    private IMTextView companyNameTv;
    private IMTextView companyDescTv;
    private IMTextView companyTypeTv;
    private View companyHintView;

    private View companyAuthView;
    private IMTextView companyAuthTitleTv;
    private IMTextView companyAuthContentTv;

    private View companyScaleView;
    private IMTextView companyScaleTitleTv;
    private IMTextView companyScaleContentTv;
    private View companyPersonScaleView;
    private IMTextView companyPersonScaleTitleTv;
    private IMTextView companyPersonScaleContentTv;

    private View companyPersonWebView;
    private IMEditText companyPersonEdit;

    private View companyFeatureView;
    private IMAutoBreakViewGroup featureViewGroup;
    private View featureEmptyView;

    public JobCompanyBaseView(Context context) {
        this(context, null);
    }

    public JobCompanyBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobCompanyBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Uses this view as the root, so the layout's children become direct children of this
        // LinearLayout and the findViewById calls in onFinishInflate search its own subtree.
        inflate(context, R.layout.cm_comp_dtl_base_view, JobCompanyBaseView.this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Caches every child view; until this runs, the fields stay null and the setters below do
        // nothing.
        companyTitleTv = (IMTextView) findViewById(R.id.tv_comp_name);
        companyTitleDescTv = (IMTextView) findViewById(R.id.tv_comp_name_desc);
        companyNameTv = (IMTextView) findViewById(R.id.company_name_tv);
        logoView = findViewById(R.id.company_logo_container);
        logoDrawView = (SimpleDraweeView) findViewById(R.id.company_logo_draw);
        companyDescTv = (IMTextView) findViewById(R.id.company_desc_tv);
        companyHintView = findViewById(R.id.company_desc_hint_tv);
        companyTypeTv = (IMTextView) findViewById(R.id.company_type_tv);
        companyAuthView = findViewById(R.id.company_auth_container);

        companyAuthTitleTv = (IMTextView) findViewById(R.id.company_auth_title_tv);
        companyAuthContentTv = (IMTextView) findViewById(R.id.company_auth_content_tv);

        companyScaleView = findViewById(R.id.company_scale_container);
        // Both scale rows share one row layout with the same ids, so each title and content view
        // is looked up inside its own container; a lookup from the root would return the first
        // row's views for both.
        companyScaleTitleTv = (IMTextView) companyScaleView.findViewById(R.id.comp_select_title_tv);
        companyScaleContentTv = (IMTextView) companyScaleView.findViewById(R.id.comp_select_content_tv);

        companyPersonScaleView = findViewById(R.id.company_person_scale_container);
        companyPersonScaleTitleTv = (IMTextView) companyPersonScaleView.findViewById(R.id.comp_select_title_tv);
        companyPersonScaleContentTv = (IMTextView) companyPersonScaleView.findViewById(R.id.comp_select_content_tv);

        companyPersonWebView = findViewById(R.id.company_web_container);
        companyPersonEdit = (IMEditText) findViewById(R.id.company_web_edit_tv);

        companyFeatureView = findViewById(R.id.company_feature_container);
        featureViewGroup = (IMAutoBreakViewGroup) findViewById(R.id.company_feature_view_group);
        featureEmptyView = findViewById(R.id.company_feature_empty_view);

        // Row titles are set here because the shared row layout cannot carry row-specific text.
        companyScaleTitleTv.setText(getResources().getText(R.string.cm_comp_dtl_type_hint));
        companyPersonScaleTitleTv.setText(getResources().getText(R.string.cm_comp_dtl_people_hint));

        IMTextView featurePerTv = (IMTextView) companyFeatureView.findViewById(R.id.comp_subtitle_tv);
        featurePerTv.setText(getResources().getText(R.string.cm_comp_dtl_title_comp_welfare));
    }

    /**
     * Each of the five header texts is shown only when its field is non-empty; for example, a name
     * with an empty remark shows the name and keeps the remark hidden.
     */
    public void setCompanyHeader(CompanyBaseInfoVo info) {
        if (companyTitleTv == null || companyTitleDescTv == null || companyNameTv == null || companyDescTv == null || companyTypeTv == null) {
            return;
        }

        // Everything is hidden first, so a refresh with fewer fields, or with null info, leaves no
        // stale text visible.
        companyTitleTv.setVisibility(View.GONE);
        companyTitleDescTv.setVisibility(View.GONE);
        companyNameTv.setVisibility(View.GONE);
        companyDescTv.setVisibility(View.GONE);
        companyTypeTv.setVisibility(View.GONE);
        companyHintView.setVisibility(View.GONE);
        if (info == null) {
            return;
        }

        if (!TextUtils.isEmpty(info.getInfo())) {
            companyTitleTv.setVisibility(View.VISIBLE);
            companyTitleTv.setText(info.getInfo());
        }

        if (!TextUtils.isEmpty(info.getRemark())) {
            companyTitleDescTv.setVisibility(View.VISIBLE);
            companyTitleDescTv.setText(info.getRemark());
        }

        if (!TextUtils.isEmpty(info.getName())) {
            companyNameTv.setVisibility(View.VISIBLE);
            companyNameTv.setText(info.getName());
        }

        if (!TextUtils.isEmpty(info.getAnotherName())) {
            companyDescTv.setVisibility(View.VISIBLE);
            companyDescTv.setText(info.getAnotherName());
        }

        if (!TextUtils.isEmpty(info.getProperty())) {
            companyTypeTv.setVisibility(View.VISIBLE);
            companyTypeTv.setText(info.getProperty());
        }

        // The hint view is shown only when both the alternate name and the property are shown; a
        // property with an empty anotherName keeps it hidden.
        if (!TextUtils.isEmpty(info.getProperty()) && !TextUtils.isEmpty(info.getAnotherName()))  {
            companyHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The certification row is all-or-nothing: the container and its texts appear only when both
     * info and name are non-empty, and otherwise all three stay hidden.
     */
    public void setCompanyAuthView(CompanyAuthInfoVo authInfoVo) {
        if (companyAuthView == null || companyAuthTitleTv == null || companyAuthContentTv == null) {
            return;
        }

        companyAuthView.setVisibility(View.GONE);
        companyAuthTitleTv.setVisibility(View.GONE);
        companyAuthContentTv.setVisibility(View.GONE);
        if (authInfoVo == null || TextUtils.isEmpty(authInfoVo.getInfo()) || TextUtils.isEmpty(authInfoVo.getName())) {
            return;
        }

        if (authInfoVo != null) {
            companyAuthView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(authInfoVo.getInfo())) {
            companyAuthTitleTv.setVisibility(View.VISIBLE);
            companyAuthTitleTv.setText(authInfoVo.getInfo());
        }

        if (!TextUtils.isEmpty(authInfoVo.getName())) {
            companyAuthContentTv.setVisibility(View.VISIBLE);
            companyAuthContentTv.setText(authInfoVo.getName());
        }
    }


    /**
     * Both scale rows delegate to setInfoValue, each passing its own placeholder string.
     */
    public void setCompanyScale(ScaleVo scaleVo) {
        setInfoValue(companyScaleContentTv, scaleVo,
                getResources().getString(R.string.cm_comp_dtl_base_info_select_ygxz_title));
    }

    public void setCompanyPersonScale(ScaleVo scaleVo) {
        setInfoValue(companyPersonScaleContentTv, scaleVo,
                getResources().getString(R.string.cm_comp_dtl_base_info_select_gsgm_title));
    }

    // 显示网址输入框并填入网址
    public void setCompanyPersonScale(String scaleVo) {
        // Unlike the other setters, this one never hides the container, so once shown the website
        // row stays visible whatever text it is later given.
        if (companyPersonWebView == null || companyPersonEdit == null) {
            return;
        }

        companyPersonWebView.setVisibility(View.VISIBLE);
        companyPersonEdit.setText(scaleVo);
    }

    /**
     * A null scaleVo hides the content and leaves only the row title. An empty scale shows the
     * placeholder in the color_999 colour, while a real value is shown in color_111, so an
     * unfilled row can be told apart from a filled one.
     */
    private void setInfoValue(IMTextView contentTv, ScaleVo scaleVo, String hint) {
        if (contentTv == null) {
            return;
        }

        contentTv.setVisibility(View.GONE);
        if (scaleVo == null) {
            return;
        }

        contentTv.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(scaleVo.getScale())) {
            contentTv.setText(hint);
            contentTv.setTextColor(getResources().getColor(R.color.color_999));
        } else {
            contentTv.setText(scaleVo.getScale());
            contentTv.setTextColor(getResources().getColor(R.color.color_111));
        }
    }

    /**
     * There are three states: null data hides the whole block; data with both welfare strings
     * empty shows the block with its empty placeholder; otherwise the label group is rebuilt.
     */
    public void setCompanyFeature(CompanyWelfareVo companyWelfareVo) {
        if (companyFeatureView == null || featureViewGroup == null) {
            return;
        }

        if (companyWelfareVo == null) {
            // Without welfare data the whole feature block is hidden.
            companyFeatureView.setVisibility(View.GONE);
            featureViewGroup.setVisibility(GONE);
            return;
        }

        companyFeatureView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(companyWelfareVo.getWelfare()) && TextUtils.isEmpty(companyWelfareVo.getWelfareInputs())) {
            featureViewGroup.setVisibility(GONE);
            featureEmptyView.setVisibility(View.VISIBLE);
        } else {
            featureViewGroup.setVisibility(VISIBLE);
            featureEmptyView.setVisibility(GONE);
            // Preset welfare items come first, then typed-in ones, and both are comma-separated;
            // for example, welfare "A,B" with inputs "C" gives the labels A, B, C, and duplicates
            // across the two strings are kept.
            List<String> labels = new ArrayList<>();
            String commonFeatures = companyWelfareVo.getWelfare();
            if (!TextUtils.isEmpty(commonFeatures)) {
                labels.addAll(Arrays.asList(commonFeatures.split(",")));
            }

            String featureInputs = companyWelfareVo.getWelfareInputs();
            if (!TextUtils.isEmpty(featureInputs)) {
                labels.addAll(Arrays.asList(featureInputs.split(",")));
            }

            addLabels(featureViewGroup, labels);
        }
    }

    /**
     * Clears the container first, so repeated calls replace the labels instead of appending to
     * them. It then inflates one label view per entry and skips entries that
     * StringUtils.isNotEmpty rejects, such as the empty middle entry from "A,,B".
     */
    private void addLabels(ViewGroup container, List<String> labels) {
        container.removeAllViews();
        if (labels == null || labels.size() <= 0) {
            return;
        }

        for (String label : labels) {
            if (!StringUtils.isNotEmpty(label)) {
                continue;
            }

            // Inflated with a null parent, so the layout params on the label layout's root are not
            // applied before addView.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.cm_comp_dtl_feature_label_view, null);
            if (inflate != null) {
                TextView labelTv = (TextView) inflate.findViewById(R.id.label_text);
                labelTv.setText(label);

                container.addView(inflate);
            }
        }
    }

    /**
     * A null VO or an empty logo path shows the bundled default logo. A path with no domain only
     * logs and returns, leaving whatever image was already shown.
     */
    public void setLogoData(CompanyLogoVo logoVo) {
        if (logoVo == null) {
            updateView(new ArrayList<>());
            return;
        }

        if (TextUtils.isEmpty(logoVo.getLogoUrl())) {
            updateView(new ArrayList<>());
        } else {
            if (TextUtils.isEmpty(logoVo.getDomain())) {
                Logger.dn(JobCompanyLogoView.class.getSimpleName(), "请先完善LOGO domain设置");
                return;
            }

            // Domain and path are joined as they are, then passed through
            // CFUploadService.getNewIconUrl with PIC_TYPE_SMALL to get the URL that is loaded.
            String urlStr = logoVo.getDomain() + logoVo.getLogoUrl();
            urlStr = CFUploadService.getNewIconUrl(urlStr, CFUploadService.PIC_TYPE_SMALL);
            final List<String> logoList = new ArrayList<>();
            logoList.add(urlStr);
            updateView(logoList);
        }
    }

    private void updateView(List<String> urls) {
        if (logoDrawView == null) {
            return;
        }

        if (urls.size() == 0) {
            logoDrawView.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.cm_comp_dtl_default_logo_icon));
        } else {
            String url = urls.get(0);
            if (!TextUtils.isEmpty(url)) {
                logoDrawView.setImageURI(url);
            }
        }
    }

    /**
     * The listener setters ignore null, so they cannot clear a listener, and they do nothing if
     * called before the views are cached.
     */
    public void setEditLogoClickListener(View.OnClickListener listener) {
        if (listener != null && logoView != null) {
            logoView.setOnClickListener(listener);
        }
    }

    public void setCompanyScaleClickListener(View.OnClickListener listener) {
        if (listener != null && companyScaleView != null) {
            companyScaleView.setOnClickListener(listener);
        }
    }

    public void setPersonScaleClickListener(View.OnClickListener listener) {
        if (listener != null && companyPersonScaleView != null) {
            companyPersonScaleView.setOnClickListener(listener);
        }
    }

    public void setWebSiteEditorListener(TextView.OnEditorActionListener listener) {
        if (listener != null && companyPersonEdit != null) {
            companyPersonEdit.setOnEditorActionListener(listener);
        }
    }

    /**
     * Returns the current website text, or an empty string when the edit field is not available.
     */
    public String getWebSiteUrl() {
        String url = "";
        if (companyPersonEdit != null) {
            url = companyPersonEdit.getText().toString();
        }

        return url;
    }

    /**
     * Maps "companyScale", "staffScale" and "companyWelfare" to their containers; any other key,
     * or a view whose containers are not cached, gives null.
     */
    public View getCurrentView(String title) {
        View currentView = null;
        if (companyScaleView == null || companyPersonScaleView == null || companyFeatureView == null) {
            return currentView;
        }

        if ("companyScale".equals(title)) {
            currentView = companyScaleView;
        } else if ("staffScale".equals(title)) {
            currentView = companyPersonScaleView;
        } else if ("companyWelfare".equals(title)) {
            currentView = companyFeatureView;
        }

        return currentView;
    }

    /**
     * Uses the same key mapping as getCurrentView but returns the container's getTop(), its top
     * edge relative to its own parent. The result is 0 for unknown keys or before layout, which
     * cannot be told apart from a section that sits at the top.
     */
    public int getCurrentViewHeight(String title) {
        int position = 0;
        if (companyScaleView == null || companyPersonScaleView == null || companyFeatureView == null) {
            return position;
        }

        if ("companyScale".equals(title)) {
            position = companyScaleView.getTop();
        } else if ("staffScale".equals(title)) {
            position = companyPersonScaleView.getTop();
        } else if ("companyWelfare".equals(title)) {
            position = companyFeatureView.getTop();
        }

        return position;
    }

    public void setGoCertifyClickListener(View.OnClickListener listener) {
        if (listener != null && companyAuthView != null) {
            companyAuthView.setOnClickListener(listener);
        }
    }

    public void setFeatureClickListener(View.OnClickListener listener) {
        if (listener != null && companyFeatureView != null) {
            companyFeatureView.setOnClickListener(listener);
        }
    }
}
