/*
 * Shows a company profile page and lets the user edit it piece by piece. requestDataFromServer
 * runs on every onResume, on each "company_main_update" RxBus event, on the retry tap and after
 * each successful save. It loads a CompanyMainInfoVo, keeps it in lastMainVo and pushes its
 * sections into the base, present, picture, brand and tips views. Most click handlers do nothing
 * until lastMainVo is loaded, then open a picker dialog or another screen seeded from it. Address,
 * brand and website changes go through saveMainInfoTask as a one-key request map, and the page
 * reloads only when the save reports no errorMessage.
 */
package com.dortefen.jobb.information.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.CollectionUtil;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.common.BInfoPermissionScene;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanyGetFeatureTask;
import com.dortefen.jobb.information.task.CompanyGetMainInfoTask;
import com.dortefen.jobb.information.task.CompanyGetScaleTask;
import com.dortefen.jobb.information.task.CompanyGetStoreListTask;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.jobb.information.task.GjCateingStoreScaleTask;
import com.dortefen.jobb.information.task.GjCateingTypeDataTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.client.framework.utils.JobImageSourse;
import com.dortefen.client.core.utils.UUIDUtils;
import com.dortefen.jobb.information.utils.rxbus.Event;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.utils.subscriber.SimpleSubscriber;
import com.dortefen.client.module.video.view.activity.JobCompanyVideoListsActivity;
import com.dortefen.bangbang.uicomponents.CustomBottomDialog;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.jobb.information.view.widgets.JobCompanyBaseView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyBrandLayoutView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyBrandsDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyEditDescDialog;
import com.dortefen.jobb.information.view.widgets.JobCompanyImageShowDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyPicView;
import com.dortefen.jobb.information.view.widgets.JobCompanyPresentView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyScaleDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanySelectDescDialog;
import com.dortefen.jobb.information.view.widgets.JobCompanyStoreSelectDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyTipsView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyVideoShowDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyWelfareDialog;
import com.dortefen.jobb.information.view.widgets.industry.IIndustrySelect;
import com.dortefen.jobb.information.view.widgets.industry.SelectIndustryDialog;
import com.dortefen.bangjob.module.companydetail.vo.CompTagRespVo;
import com.dortefen.bangjob.module.companydetail.vo.GjCateingStoreScaleVo;
import com.dortefen.bangjob.module.companydetail.vo.GjCateingTypeVo;
import com.dortefen.jobb.information.vo.IndustryItem;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompAddressInfoVo;
import com.dortefen.jobb.information.vo.protoconfig.CompanyAllStoreVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBrandInfoVo;
import com.dortefen.jobb.information.vo.protoconfig.CompanyBrandResponse;
import com.dortefen.jobb.information.vo.protoconfig.CompanyBrandVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyGuideInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyLogoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyMainInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyWelfareVo;
import com.dortefen.client.module.number.publish.bean.address.JobAreaVo;
import com.dortefen.bangjob.module.companydetail.view.activity.JobCompLogoOverviewActivity;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.ScaleVo;
import com.dortefen.jobb.information.vo.protoconfig.TypeVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * onCreate only finds views and attaches listeners; no data is loaded until onResume, so every
 * handler must cope with lastMainVo still being null.
 */
public class JobCompanyMainActivity extends RxActivity {

    /**
     * onActivityResult sends RESULT_OK results carrying this request code to brandResult.
     */
    public static final int BRAND_REQUEST_CODE = 0x20;
    /**
     * Request code passed by companyAddressClick; onActivityResult routes RESULT_OK results for it
     * to workspaceResult.
     */
    private final static int WORKSPACE_ACTIVITY_CODE = 0;

    private Button compLeftBtn;
    private TextView compRightTv;
    private IMScrollView scrollView;

    private LinearLayout jobStoreManageView;
    private TextView jobCompanyErrorView;
    private JobCompanyTipsView jobCompanyTipsView;

    private JobCompanyBaseView layoutCompBaseView;
    private JobCompanyPresentView layoutCompPresentView;
    private JobCompanyPicView layoutCompPicView;

    private View commonErrorView;

    private View companyBrandView;
    private TextView companyBrandTitleView, companyBrandContentView;
    private JobCompanyBrandLayoutView jobCompanyBrandLayoutView;

    /**
     * One picker per field (company type, staff, store scale, catering type). Each is created
     * lazily on first tap and reused, and is refilled with fresh server data on every open.
     */
    private JobCompanyScaleDialog workerScaleDialog;
    private JobCompanyScaleDialog companyScaleDialog;

    private JobCompanyScaleDialog storeScaleDialog;
    private JobCompanyScaleDialog cateTypeDialog;
    private JobCompanyImageShowDialog companyShowImageDialog;
    private JobCompanyVideoShowDialog companyShowVideoDialog;
    /**
     * Data from the latest successful load; null until the first one succeeds and replaced as a
     * whole on each reload. The industry dialog, brand delete and logo crop change it in place
     * without a server save, so the next reload overwrites those edits with server data.
     */
    CompanyMainInfoVo lastMainVo;
    private JobCompanyEditDescDialog jobCompanyEditDescDialog;
    private JobCompanySelectDescDialog jobCompanySelectDescDialog;
    private SelectIndustryDialog selectIndustryDialog;

    private JobCompanyBrandsDialog companyBrandsDialog;

    private LayoutInflater inflater;
    /**
     * Written into the logo VO by requestDataFromServer, but only when the loaded logo has a
     * non-empty URL.
     */
    private String compLogoDomain;

    public JobCompanyMainActivity() {
        // Read once per activity instance, so every reload uses the same domain.
        compLogoDomain = Config.getTargetDownloadUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initFindView, and views must be found before initHeader
        // and initListener attach listeners to them.
        setContentView(R.layout.zpb_information_comp_dtl_main_activity);
        initFindView();
        initHeader();
        initListener();
        initEvent();
        // Page-view trace; later traces use the same page name with a per-action event name.
        ZpTrace.build(this, "b_corporate_information_view", "zp_b_corporate_information").trace();
    }

    private void initFindView() {
        compLeftBtn = (Button) findViewById(R.id.company_main_left_btn);
        compRightTv = (TextView) findViewById(R.id.company_main_right_tv);
        jobStoreManageView = (LinearLayout) findViewById(R.id.layout_comp_store_manage);
        scrollView = (IMScrollView) findViewById(R.id.layout_comp_scroll_view);
        jobCompanyErrorView = (TextView) findViewById(R.id.layout_comp_error_view);
        jobCompanyTipsView = (JobCompanyTipsView) findViewById(R.id.layout_comp_tips_view);
        layoutCompBaseView = (JobCompanyBaseView) findViewById(R.id.layout_comp_base_view);
        layoutCompPresentView = (JobCompanyPresentView) findViewById(R.id.layout_comp_present_view);
        layoutCompPicView = (JobCompanyPicView) findViewById(R.id.layout_comp_pic_view);
        commonErrorView = findViewById(R.id.common_error_view);
        companyBrandView = findViewById(R.id.company_brand_container);
        // These ids are looked up inside the brand container, not the whole window, so they
        // resolve to that row's own title, content and icon strip.
        companyBrandTitleView = companyBrandView.findViewById(R.id.comp_select_title_tv);
        companyBrandContentView = companyBrandView.findViewById(R.id.comp_select_content_tv);
        jobCompanyBrandLayoutView = companyBrandView.findViewById(R.id.layout_brand);
        companyBrandTitleView.setText("相关品牌");
        // Tapping anywhere on the brand row opens the brand list dialog.
        companyBrandView.setOnClickListener(view -> {
            clickBrandNewView();
        });
        jobStoreManageView.setOnClickListener(view -> {
            ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_manage_store_click", "zp_b_corporate_information").trace();
            // Store management opens through the ZpBInfoProxy service, not an intent started from
            // here.
            ServiceProvider.getService(ZpBInfoProxy.class).toStoreManagement(this);
        });
    }

    private void initHeader() {
        // Back button just closes the page; unsaved in-memory edits on lastMainVo are dropped.
        compLeftBtn.setOnClickListener(view -> finish());
        compRightTv.setOnClickListener(view -> {
            // Preview works only after a load returned a preview URL; before that, or with an
            // empty URL, the tap does nothing beyond being ignored.
            if (lastMainVo != null && !TextUtils.isEmpty(lastMainVo.getPreviewUrl())) {
                ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_preview_click", "zp_b_corporate_information").trace();
                ServiceProvider.getService(ZpBInfoProxy.class).startCommonWeb(JobCompanyMainActivity.this,
                        lastMainVo.getPreviewUrl());
            }
        });
    }

    private void initListener() {
        jobCompanyTipsView.setBtnClickListener(view -> guideInfoClick());
        // The "companyScale" string picks the company-type branch of showScaleDialog.
        layoutCompBaseView.setCompanyScaleClickListener(view -> {
            ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_company_scale_click",
                    "zp_b_corporate_information").trace();
            showScaleDialog("companyScale");
        });
        layoutCompBaseView.setPersonScaleClickListener(view -> {
            // Any type other than "companyScale" takes the staff branch of showScaleDialog, so
            // this string only needs to differ from it.
            showScaleDialog("staffScale");
            ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_staff_scale_click",
                    "zp_b_corporate_information").trace();
        });
        layoutCompBaseView.setCompanyStoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // The row's click is reported to WmdaAgent by hand because it uses an anonymous
                // class, not a lambda.
                showStoreDialog();
            }
        });
        layoutCompBaseView.setEditLogoClickListener(view -> {
            ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_logo_click",
                    "zp_b_corporate_information").trace();
            // With an existing logo URL the overview screen opens directly; otherwise the user
            // first picks and crops an album image, which then opens the same overview.
            if (hasCompLogo()) {
                openLogoOverView();
            } else {
                openPicLogoEdit();
            }
        });
        layoutCompBaseView.setGoCertifyClickListener(view -> ServiceProvider.getService(ZpBInfoProxy.class).startCerfify(this));
        layoutCompPresentView.setWebSiteEditorListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_DONE covers the keyboard's done key and IME_NULL covers the Enter
                // key. Both save the current text, and returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    // An empty website string is dropped inside saveCompanyUrl, so clearing the
                    // field never sends a save.
                    saveCompanyUrl(layoutCompPresentView.getWebSiteUrl());
                    hideIMSoftKeyboard();
                    return true;
                }
                return false;
            }
        }, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is traced; losing focus saves nothing.
                if (hasFocus) {
                    ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_company_website_click",
                            "zp_b_corporate_information").trace();
                }
            }
        });
        layoutCompPresentView.setFeatureClickListener(view -> companyWelfareClick());
        layoutCompPresentView.setCompanyPresentListener(view -> companyDescClick());
        layoutCompBaseView.setIndustryClickListener(view -> {
            ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_industry_click",
                    "zp_b_corporate_information").trace();
            // The industry dialog opens only when the loaded data has a non-empty industry list.
            if (lastMainVo != null && !CollectionUtil.isEmpty(lastMainVo.getUserIndustryList())) {
                List<IndustryItem> industries = lastMainVo.getUserIndustryList();
                // The dialog is built once with the list from the first open. Later opens push the
                // current list through setSelectedItemsParam instead of rebuilding it.
                if (selectIndustryDialog == null) {
                    selectIndustryDialog = new SelectIndustryDialog(JobCompanyMainActivity.this, industries,
                            new IIndustrySelect() {
                                @Override
                                public void onSelectItem(IndustryItem industryItem) {

                                }

                                @Override
                                public void onSave(List<IndustryItem> selectItems) {
                                    // Only onSave writes back, replacing the industry list on
                                    // lastMainVo with the selected items.
                                    lastMainVo.setUserIndustryList(selectItems);
                                }
                            });
                } else {
                    selectIndustryDialog.setSelectedItemsParam(industries);
                }
                selectIndustryDialog.show();
            }
        });

        layoutCompPresentView.setAddressClickListener(view -> {
            ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_company_address_click",
                    "zp_b_corporate_information").trace();
            companyAddressClick();
        });
        layoutCompPresentView.setStoreScaleClickListener(view -> {
            // "shopScale" is passed through to the dialog as its type, alongside the store-scale
            // list.
            showCateScaleDialog("shopScale");
        });
        layoutCompPresentView.setCateTypeClickListener(view -> {
            // "restaurantType" is passed through to the dialog as its type, alongside the
            // catering-type list.
            showCateTypeDialog("restaurantType");
        });

        // The picture section and each picture item open the same dialog, and so do the video
        // section and its items.
        layoutCompPicView.setPicClickListener(view -> showCompanyImageDialog());
        layoutCompPicView.setPicItemClickListener(view -> showCompanyImageDialog());
        layoutCompPicView.setVideoClickListener(view -> showCompanyVideoDialog());
        layoutCompPicView.setVideoItemClickListener(view -> showCompanyVideoDialog());
    }
    /**
     * Opens the brand list dialog from the brands in lastMainVo; a delete inside the dialog edits
     * lastMainVo and redraws the row at once, with no server call.
     */
    private void clickBrandNewView(){
        if(companyBrandsDialog == null){
            // The dialog and its delete listener are created once. The listener reads lastMainVo
            // when it fires, so it always acts on the newest loaded data.
            companyBrandsDialog = new JobCompanyBrandsDialog(pageInfo(),this
                    , new JobCompanyBrandsDialog.BrandListener() {
                @Override
                public void delete(long brandId) {
                    if(lastMainVo != null && lastMainVo.getBrandResponse() != null && lastMainVo.getBrandResponse().list != null){
                        CompanyBrandVo deleteInfo = null;
                        // Only the first brand with a matching id is removed, then the row is
                        // redrawn from the shortened list; e.g. deleting the last of 2 brands
                        // shows the single remaining name.
                        for(CompanyBrandVo info : lastMainVo.getBrandResponse().list){
                            if(brandId == info.id){
                                deleteInfo = info;
                                break;
                            }
                        }
                        lastMainVo.getBrandResponse().list.remove(deleteInfo);
                        setCompanyBrandNew(lastMainVo.getBrandResponse());
                    }
                }
            });
        }
        // The list is handed to the dialog on every open, so brands deleted earlier are already
        // gone from it. Before the first load the tap does nothing.
        if(lastMainVo != null && lastMainVo.getBrandResponse() != null && lastMainVo.getBrandResponse().list != null){
            companyBrandsDialog.setBrandVos(lastMainVo.getBrandResponse().list);
            companyBrandsDialog.show();
        }
    }
    /**
     * Redraws the brand row: a single brand shows its name, several show a count, e.g. 4 brands
     * give "共4个". An empty or null list hides the whole row; a non-empty list shows it
     * again.
     */
    public void setCompanyBrandNew(CompanyBrandResponse brandResponse) {
        List<CompanyBrandVo> companyBrandVos = brandResponse == null ? null : brandResponse.list;
        // Old icons are cleared first so that repeated reloads or deletes never stack icons.
        jobCompanyBrandLayoutView.removeAllViews();
        if (companyBrandVos != null && companyBrandVos.size() > 0) {
            // The inflater is made on first need and then reused.
            if (inflater == null) inflater = LayoutInflater.from(this);
            String brand;
            if (companyBrandVos.size() == 1) {
                brand = companyBrandVos.get(0).name;
            } else {
                brand = String.format("共%s个", companyBrandVos.size());
            }
            companyBrandContentView.setText(brand);
            jobCompanyBrandLayoutView.setVisibility(View.VISIBLE);
            companyBrandView.setVisibility(View.VISIBLE);
            addBrands(companyBrandVos, inflater);
        } else {
            companyBrandView.setVisibility(View.GONE);
        }
    }
    /**
     * Adds up to three small icons for the brands in list order. Brands with a logo get an 18dp
     * circular image; the others get their name's first character on a coloured oval.
     */
    private void addBrands(List<CompanyBrandVo> companyBrandVos, LayoutInflater inflater) {
        // index counts only icons actually added. It picks the oval colour and stops the loop.
        // E.g. for [no logo or name, logo, name "Cafe", logo, name "Tea"]: the first is skipped,
        // "Cafe" gets colors[1], and the loop breaks after the fourth, so "Tea" is never drawn.
        int index = 0;
        for (CompanyBrandVo item : companyBrandVos) {
            if (TextUtils.isEmpty(item.logo)) {
                // brands with neither logo nor name are skipped and not counted
                if (TextUtils.isEmpty(item.name)) {
                    continue;
                }
                TextView v = (TextView) inflater.inflate(R.layout.zpb_information_comp_dtl_brand_txt_view,
                        jobCompanyBrandLayoutView, false);
                // Only the first character is shown; the isEmpty check just above guarantees the
                // name has at least one.
                v.setText(item.name.substring(0, 1));
                GradientDrawable bgGd = new GradientDrawable();
                bgGd.setShape(GradientDrawable.OVAL);
                // index is 0, 1 or 2 here because the loop breaks when it reaches 3, so only the
                // first three entries of JobCompanyBrandsDialog.colors are read.
                bgGd.setColor(JobCompanyBrandsDialog.colors[index]);
                v.setBackground(bgGd);
                jobCompanyBrandLayoutView.addView(v);
            } else {
                SimpleDraweeView imgV = new SimpleDraweeView(this);
                RoundingParams roundingParams = new RoundingParams();
                roundingParams.setRoundAsCircle(true);
                imgV.getHierarchy().setRoundingParams(roundingParams);
                // Width and height are both dp2px(18), so each logo icon is a fixed 18dp square
                // shown as a circle by the rounding params.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(18), ScreenUtils.dp2px(18));
                jobCompanyBrandLayoutView.addView(imgV, params);
                imgV.setImageURI(Uri.parse(item.logo));

            }
            index++;
            if (index == 3) {
                break;
            }
        }
    }

    private void initEvent() {
        // The subscription is registered through addDisposable like the network calls. The event's
        // content is ignored: any "company_main_update" event closes the keyboard and reloads the
        // whole page.
        addDisposable(RxBus.getInstance()
                .toObservable("company_main_update")
                .subscribe(new Consumer<Event>() {
                    @Override
                    public void accept(Event event) throws Exception {
                        hideIMSoftKeyboard();
                        requestDataFromServer();
                    }
                })
        );
    }

    /**
     * Acts on the top tip's key: it scrolls to the field that needs filling and then clicks that
     * field, so its normal editor opens as if the user had tapped it.
     */
    private void guideInfoClick() {
        ZpTrace.build(this, "zcm_company_page_top_quick_update", "zp_b_corporate_information").trace();
        // Nothing happens until a guide key exists, i.e. the tips view was shown by
        // initCompanyErrorTips.
        if (lastMainVo == null || lastMainVo.getGuideInfo() == null
                || TextUtils.isEmpty(lastMainVo.getGuideInfo().getKey())) {
            return;
        }
        int offsetY = 0;
        View v = null;
        String key = lastMainVo.getGuideInfo().getKey();
        if ("companyScale".equals(key)
                || "staffScale".equals(key)
                || "industryInfo".equals(key)) {
            // Target Y is the section's top inside the scroll content plus the section's own
            // offset for that key; e.g. "staffScale" uses layoutCompBaseView.getTop() +
            // getCurrentViewHeight("staffScale").
            offsetY = layoutCompBaseView.getTop() + layoutCompBaseView.getCurrentViewHeight(key);
            v = layoutCompBaseView.getCurrentView(key);
        } else if ("companySummary".equals(key)
                || "companyWelfare".equals(key)
                || "addressInfo".equals(key)) {
            offsetY = layoutCompPresentView.getTop() + layoutCompPresentView.getCurrentViewHeight(key);
            v = layoutCompPresentView.getCurrentView(key);
        } else if ("companyImage".equals(key)
                || "companyVideo".equals(key)) {
            offsetY = layoutCompPicView.getTop() + layoutCompPicView.getCurrentViewHeight(key);
            v = layoutCompPicView.getCurrentView(key);
        }
        // Unknown keys leave offsetY at 0 and v null, so they neither scroll nor click. A computed
        // offset of 0 also skips scrolling.
        if (offsetY > 0) {
            scrollView.smoothScrollTo(0, offsetY);
        }
        if (v == null) {
            return;
        }
        // performClick runs the same listener set in initListener for that field, trace calls
        // included.
        v.performClick();

    }

    /**
     * Fetches the first page of 20 stores only to decide whether to open the store dialog. The
     * dialog is shown only when shopTypeList is non-empty and receives nothing but this activity.
     */
    private void showStoreDialog() {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("pageIndex", 1);//页码
        requestMap.put("pageSize", 20);//分页大小
        addDisposable(new CompanyGetStoreListTask(requestMap).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<CompanyAllStoreVo>>() {
                    @Override
                    public void accept(IBaseResponse<CompanyAllStoreVo> response) throws Exception {
                        CompanyAllStoreVo CompanyAllStoreVo = response.getData();
                        if (CompanyAllStoreVo != null && !CollectionUtil.isEmpty(CompanyAllStoreVo.shopTypeList)) {
                            JobCompanyStoreSelectDialog.show(JobCompanyMainActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only a message is shown; no dialog opens.
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));
    }

    /**
     * Fetches the option list on every tap with the request type for the chosen picker, then opens
     * that picker with the current value preselected. The dialog object is created before the
     * request, so it exists by the time the response arrives.
     */
    private void showScaleDialog(final String scaleDialogType) {
        String requestType;
        if ("companyScale".equals(scaleDialogType)) {
            if (companyScaleDialog == null) {
                companyScaleDialog = new JobCompanyScaleDialog(JobCompanyMainActivity.this);
            }
            requestType = "ent.getcomscale";
        } else {
            if (workerScaleDialog == null) {
                workerScaleDialog = new JobCompanyScaleDialog(JobCompanyMainActivity.this);
            }
            requestType = "ent.getcompanysize";
        }

        addDisposable(new CompanyGetScaleTask(requestType).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<ArrayList<JobCompanyItemDataVo>>>() {
                    @Override
                    public void accept(IBaseResponse<ArrayList<JobCompanyItemDataVo>> response) throws Exception {
                        ArrayList<JobCompanyItemDataVo> companyScales = response.getData();
                        // The picker opens only for a non-empty list and only after the page has
                        // loaded; otherwise the tap ends silently.
                        if (companyScales != null && companyScales.size() > 0
                                && lastMainVo != null) {
                            if ("companyScale".equals(scaleDialogType)) {
                                showCompanyDialog(companyScales);
                            } else {
                                showStaffDialog(companyScales);
                            }
                        }
                    }

                    private void showCompanyDialog(ArrayList<JobCompanyItemDataVo> sourse) {
                        if (lastMainVo == null) {
                            return;
                        }
                        // Without a current company scale in the loaded data no picker is shown,
                        // even though options arrived.
                        if (lastMainVo.getCompanyScale() != null) {
                            int selectIndex = getSelectedIndex(sourse, lastMainVo.getCompanyScale());
                            if (companyScaleDialog != null) {
                                companyScaleDialog.updateCompanyScaleData(sourse, selectIndex, scaleDialogType);
                                companyScaleDialog.show();
                                // The title is set after show().
                                companyScaleDialog.setTitle("企业类型");
                            }
                        }
                    }

                    private void showStaffDialog(ArrayList<JobCompanyItemDataVo> sourse) {
                        if (lastMainVo == null) {
                            return;
                        }
                        if (lastMainVo.getStaffScale() != null) {
                            int selectIndex = getSelectedIndex(sourse, lastMainVo.getStaffScale());
                            if (workerScaleDialog != null) {
                                workerScaleDialog.updateCompanyScaleData(sourse, selectIndex, scaleDialogType);
                                workerScaleDialog.show();
                                workerScaleDialog.setTitle("员工规模");
                            }
                        }
                    }

                    // Returns the position of the first option whose id equals the current scale
                    // id, or -1 when the id is empty or absent; e.g. ids ["1","2","3"] with
                    // current "2" give 1.
                    private int getSelectedIndex(ArrayList<JobCompanyItemDataVo> sourse, ScaleVo scaleVo) {
                        int selectIndex = -1;
                        int size = sourse.size();
                        for (int i = 0; i < size; i++) {
                            if (!TextUtils.isEmpty(scaleVo.getScaleId())
                                    && scaleVo.getScaleId().equals(sourse.get(i).getId())) {
                                selectIndex = i;
                                break;
                            }
                        }
                        return selectIndex;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));
    }

    /**
     * Same flow as showScaleDialog for the catering store-scale field, but the server's StoreScale
     * entries are first converted into the item type the shared dialog takes.
     */
    private void showCateScaleDialog(final String scaleDialogType) {
        if (storeScaleDialog == null) {
            storeScaleDialog = new JobCompanyScaleDialog(JobCompanyMainActivity.this);
        }
        // Traced before the request, so taps that end with no dialog are still counted.
        ZpTrace.build(this, "b_corporate_information_store_size_click", "zp_b_corporate_information").trace();
        addDisposable(new GjCateingStoreScaleTask().method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<GjCateingStoreScaleVo>>() {
                    @Override
                    public void accept(IBaseResponse<GjCateingStoreScaleVo> response) throws Exception {
                        GjCateingStoreScaleVo scaleVo = response.getData();
                        if (scaleVo != null && scaleVo.restaurantShopScaleList != null) {
                            ArrayList<JobCompanyItemDataVo> companyScales = new ArrayList<>();
                            JobCompanyItemDataVo vo;
                            for (GjCateingStoreScaleVo.StoreScale storeScale : scaleVo.restaurantShopScaleList) {
                                vo = new JobCompanyItemDataVo();
                                // Ids become strings so they can be compared with
                                // ScaleVo.getScaleId() by equals; e.g. a scaleId of 5 becomes "5".
                                vo.setId(String.valueOf(storeScale.scaleId));
                                vo.setData(storeScale.scale);
                                companyScales.add(vo);
                            }
                            if (companyScales.size() > 0
                                    && lastMainVo != null) {
                                showStoreDialog(companyScales);
                            }
                        }
                    }

                    private void showStoreDialog(ArrayList<JobCompanyItemDataVo> sourse) {
                        if (lastMainVo == null) {
                            return;
                        }
                        // Without a current shopScale on the loaded data the picker stays closed.
                        if (lastMainVo.shopScale != null) {
                            int selectIndex = getSelectedIndex(sourse, lastMainVo.shopScale);
                            if (storeScaleDialog != null) {
                                storeScaleDialog.updateCompanyScaleData(sourse, selectIndex, scaleDialogType);
                                storeScaleDialog.show();
                                storeScaleDialog.setTitle("门店规模");
                            }
                        }
                    }

                    // Same first-match search as in showScaleDialog, returning -1 when the id is
                    // empty or not found.
                    private int getSelectedIndex(ArrayList<JobCompanyItemDataVo> sourse, ScaleVo storeVo) {
                        int selectIndex = -1;
                        int size = sourse.size();
                        for (int i = 0; i < size; i++) {
                            if (!TextUtils.isEmpty(storeVo.getScaleId())
                                    && storeVo.getScaleId().equals(sourse.get(i).getId())) {
                                selectIndex = i;
                                break;
                            }
                        }
                        return selectIndex;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));
    }

    /**
     * Catering-type picker: fetches the type list, converts each entry to an id/text item and
     * opens cateTypeDialog with the current restaurantType preselected.
     */
    private void showCateTypeDialog(final String scaleDialogType) {
        if (cateTypeDialog == null) {
            cateTypeDialog = new JobCompanyScaleDialog(JobCompanyMainActivity.this);
        }
        ZpTrace.build(this, "b_corporate_information_catering_type_click", "zp_b_corporate_information").trace();
        addDisposable(new GjCateingTypeDataTask().method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<GjCateingTypeVo>>() {
                    @Override
                    public void accept(IBaseResponse<GjCateingTypeVo> response) throws Exception {
                        GjCateingTypeVo typeVo = response.getData();
                        if (typeVo != null && typeVo.restaurantTypeList != null) {
                            ArrayList<JobCompanyItemDataVo> companyScales = new ArrayList<>();
                            JobCompanyItemDataVo vo;
                            for (GjCateingTypeVo.CateingType cateingType : typeVo.restaurantTypeList) {
                                vo = new JobCompanyItemDataVo();
                                // typeId is turned into a string so that it matches TypeVo.typeId
                                // by string equality in getSelectedIndex.
                                vo.setId(String.valueOf(cateingType.typeId));
                                vo.setData(cateingType.typeName);
                                companyScales.add(vo);
                            }
                            if (companyScales.size() > 0
                                    && lastMainVo != null) {
                                showCateTypeDialog(companyScales);
                            }
                        }
                    }

                    private void showCateTypeDialog(ArrayList<JobCompanyItemDataVo> sourse) {
                        if (lastMainVo == null) {
                            return;
                        }
                        // A null restaurantType on the loaded data means no picker, even with
                        // options loaded.
                        if (lastMainVo.restaurantType != null) {
                            int selectIndex = getSelectedIndex(sourse, lastMainVo.restaurantType);
                            if (cateTypeDialog != null) {
                                cateTypeDialog.updateCompanyScaleData(sourse, selectIndex, scaleDialogType);
                                cateTypeDialog.show();
                                cateTypeDialog.setTitle("餐厅类型");
                            }
                        }
                    }

                    // Matches on TypeVo.typeId, not a scale id; -1 when it is empty or not in the
                    // list.
                    private int getSelectedIndex(ArrayList<JobCompanyItemDataVo> sourse, TypeVo scaleVo) {
                        int selectIndex = -1;
                        int size = sourse.size();
                        for (int i = 0; i < size; i++) {
                            if (!TextUtils.isEmpty(scaleVo.typeId)
                                    && scaleVo.typeId.equals(sourse.get(i).getId())) {
                                selectIndex = i;
                                break;
                            }
                        }
                        return selectIndex;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));
    }

    /**
     * With at least one image the preview dialog opens; with an empty or null list the upload flow
     * opens instead. Nothing happens until loaded data has an image VO.
     */
    private void showCompanyImageDialog() {
        if (companyShowImageDialog == null) {
            companyShowImageDialog = new JobCompanyImageShowDialog(pageInfo(),JobCompanyMainActivity.this);
        }
        if (companyShowImageDialog != null && lastMainVo != null && lastMainVo.getCompanyImage() != null) {
            if(lastMainVo.getCompanyImage().getCommon() != null && lastMainVo.getCompanyImage().getCommon().size() > 0){
                // The whole image VO and its list are both handed over before show(), so the
                // dialog opens on current data.
                companyShowImageDialog.setCompanyImageVo(lastMainVo.getCompanyImage());
                companyShowImageDialog.updateCompanyShow(lastMainVo.getCompanyImage().getCommon());
                companyShowImageDialog.show();
            }else{//为空进入图片编辑页
                JobCompImgUploadJumpHelper.jumpV3(this, lastMainVo.getCompanyImage());
            }
        }
    }

    /**
     * With at least one video the preview dialog opens; otherwise the video list screen opens with
     * the video VO as the "key_company_video_data" extra.
     */
    private void showCompanyVideoDialog() {
        if (companyShowVideoDialog == null) {
            companyShowVideoDialog = new JobCompanyVideoShowDialog(pageInfo(),JobCompanyMainActivity.this);
        }
        if (companyShowVideoDialog != null && lastMainVo != null && lastMainVo.getCompanyVideo() != null) {
            if(lastMainVo.getCompanyVideo().getCommon() != null && lastMainVo.getCompanyVideo().getCommon().size() > 0){
                companyShowVideoDialog.setCompanyVideoNewVo(lastMainVo.getCompanyVideo());
                companyShowVideoDialog.updateCompanyShow(lastMainVo.getCompanyVideo().getCommon());
                companyShowVideoDialog.show();
            }else{//为空进入视频列表页
                // Only the empty-list path to the list screen is traced here.
                ZpTrace.build(this, "b_corporate_information_video_click", "zp_b_corporate_information").trace();
                Intent intent = new Intent(JobCompanyMainActivity.this, JobCompanyVideoListsActivity.class);
                intent.putExtra("key_company_video_data", lastMainVo.getCompanyVideo());
                startActivity(intent);
            }
        }
    }

    /**
     * Loads the selectable welfare tags, passing 2 to CompanyGetFeatureTask, and opens the welfare
     * dialog on success. A response with no data reaches showCompanyWelfareDialog, which ignores
     * it.
     */
    public void companyWelfareClick() {
        ZpTrace.build(this, "b_corporate_information_company_welfare_click", "zp_b_corporate_information").trace();
        addDisposable(new CompanyGetFeatureTask(2).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<CompTagRespVo>>() {
                    @Override
                    public void accept(IBaseResponse<CompTagRespVo> response) throws Exception {
                        CompTagRespVo compTagRespVo = response.getData();
                        showCompanyWelfareDialog(compTagRespVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));

    }

    public void showCompanyWelfareDialog(CompTagRespVo respVo) {
        // Needs both the tag list from the server and the loaded welfare VO; missing either means
        // no dialog.
        if (lastMainVo == null || respVo == null || respVo.getTagList() == null || lastMainVo.getCompanyWelfare() == null) {
            return;
        }
        CompanyWelfareVo welfareVo = lastMainVo.getCompanyWelfare();
        // A new dialog is built on each call, unlike the cached dialogs elsewhere, so it always
        // starts from current tags and selections.
        JobCompanyWelfareDialog jobCompanyWelfareDialog = new JobCompanyWelfareDialog(JobCompanyMainActivity.this);
        // Available tags, selected welfare and free-text inputs all go into the dialog before it
        // is shown.
        jobCompanyWelfareDialog.initCompanyTags(respVo, welfareVo.getWelfare(), welfareVo.getWelfareInputs());
        jobCompanyWelfareDialog.show();
    }

    public void companyDescClick() {
        // 有可选模板时展示模板选择弹框，否则直接进入编辑弹框
        if (lastMainVo == null || lastMainVo.getCompanySummary() == null
                || TextUtils.isEmpty(lastMainVo.getCompanySummary().getSelected())) {
            return;
        }
        ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_company_introduce_click", "zp_b_corporate_information").trace();
        // A non-empty common text decides between the template choice and the direct editor.
        if (!TextUtils.isEmpty(lastMainVo.getCompanySummary().getCommon())) {
            showCompanySelectDescDialog();
        } else {
            showCompanyEditDialog();
        }
    }

    /**
     * Repeats the same guard as companyDescClick because it is public and can be called on its
     * own.
     */
    public void showCompanySelectDescDialog() {
        if (lastMainVo == null || lastMainVo.getCompanySummary() == null
                || TextUtils.isEmpty(lastMainVo.getCompanySummary().getSelected())) {
            return;
        }
        if (jobCompanySelectDescDialog == null) {
            jobCompanySelectDescDialog = new JobCompanySelectDescDialog(JobCompanyMainActivity.this);
        }
        // The listener is set again on every open; its one button leads to the editor dialog.
        jobCompanySelectDescDialog.setOnButtonClickListener(new JobCompanySelectDescDialog.OnButtonClickListener() {
            @Override
            public void oneClick() {
                ZpTrace.build(JobCompanyMainActivity.this, "b_corporate_information_company_introduce_custom_click", "zp_b_corporate_information").trace();
                showCompanyEditDialog();
            }

        });
        // The summary VO is passed in on each open, so a cached dialog still shows data from the
        // latest load.
        jobCompanySelectDescDialog.setSummaryInfoVo(lastMainVo.getCompanySummary());
        jobCompanySelectDescDialog.show();
    }

    public void showCompanyEditDialog() {
        // Same guard again, since the editor is reached both directly and from the template
        // dialog.
        if (lastMainVo == null || lastMainVo.getCompanySummary() == null
                || TextUtils.isEmpty(lastMainVo.getCompanySummary().getSelected())) {
            return;
        }
        if (jobCompanyEditDescDialog == null) {
            jobCompanyEditDescDialog = new JobCompanyEditDescDialog(JobCompanyMainActivity.this);
        }
        // Like the template dialog, the editor is created once and refreshed with the current
        // summary VO before each show.
        jobCompanyEditDescDialog.setSummaryInfoVo(lastMainVo.getCompanySummary());
        jobCompanyEditDescDialog.show();
    }

    /**
     * Called only after hasCompLogo returned true or after the cropped image was stored into a
     * non-null lastMainVo, so lastMainVo is set here. Results for request code 0x3f2 reach
     * onActivityResult's default branch and are ignored there.
     */
    private void openLogoOverView() {
        Intent intent = new Intent(this, JobCompLogoOverviewActivity.class);
        intent.putExtra("key_logo_data", lastMainVo.getCompanyLogo());
        startActivityForResult(intent, 0x3f2);
    }

    /**
     * Bottom sheet offering the album. Only a granted storage permission continues to openAlbum;
     * denial, cancel and the negative button leave the logo unchanged.
     */
    private void openPicLogoEdit() {
        new CustomBottomDialog.Builder(this)
                .setLayout(R.layout.zpb_information_comp_dtl_logo_select_dialog)
                .setNegativeButton("取消", null)
                .setPositiveButton("从相册选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WmdaAgent.onDialogClick(dialog, which);
                        ZpPermission.requestPermission(JobCompanyMainActivity.this, BInfoPermissionScene.ALL_STORAGE, new IPermissionCallback() {
                            @Override
                            public void onGranted(boolean allPermission) {
                                openAlbum();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Chain: pick one picture, crop it square into a new file, wait for the crop screen's result
     * and take its output Uri. That Uri's local path becomes the logo URL in lastMainVo, then the
     * overview screen opens.
     */
    private void openAlbum() {
        JobImageSourse jobImageSourse = new JobImageSourse((RxActivity) mContext);
        // Selection is capped at one image, since only a single logo is kept.
        jobImageSourse.setMaxPictureCount(1);
        addSubscription(jobImageSourse.getFromSelectPicture(null)
                .flatMap(new Func1<String, Observable<Uri>>() {
                    @Override
                    public Observable<Uri> call(String imgPath) {
                        if (TextUtils.isEmpty(imgPath)) {
                            return null;
                        }
                        //文件保存目录
                        Uri output = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/58bangjob/images", UUIDUtils.get12UUID() + "cropped"));
                        Intent intent = new Crop(Uri.fromFile(new File(imgPath)))
                                .output(output)
                                .asSquare()
                                .getIntent(mContext);
                        return startActivityForObservable(intent)
                                .filter(intentIsNull)
                                .map(new Func1<Intent, Uri>() {
                                    @Override
                                    public Uri call(Intent intent) {
                                        // Crop.getOutput reads the output Uri the crop screen
                                        // returned in its intent.
                                        return Crop.getOutput(intent);
                                    }
                                });
                    }
                })
                .subscribe(new SimpleSubscriber<Uri>() {
                    @Override
                    public void onNext(Uri outputUrl) {
                        super.onNext(outputUrl);
                        if (lastMainVo == null) {
                            return;
                        }
                        // getPath turns the file Uri into a plain local path before it is stored
                        // as the logo URL.
                        String logoUrl = outputUrl.getPath();
                        CompanyLogoVo logoVo = lastMainVo.getCompanyLogo();
                        if (logoVo == null) {
                            logoVo = new CompanyLogoVo();
                        }
                        logoVo.setUrl(logoUrl);
                        // The domain is cleared, unlike server-loaded logos which get
                        // compLogoDomain, because this URL is a local file path.
                        logoVo.setDomain("");
                        lastMainVo.setCompanyLogo(logoVo);
                        //进入logo上传页。
                        openLogoOverView();
                    }
                })
        );
    }

    /**
     * True only when loaded data has a logo with a non-empty URL; an album crop also makes it true
     * by setting the URL.
     */
    private boolean hasCompLogo() {
        if (lastMainVo == null) {
            return false;
        }
        return lastMainVo.getCompanyLogo() != null && !TextUtils.isEmpty(lastMainVo.getCompanyLogo().getUrl());
    }

    /**
     * Opens the map picker seeded from the current address. Its result returns through
     * onActivityResult to workspaceResult, which saves it.
     */
    private void companyAddressClick() {
        //跳转到地图选择工作地点
        if (lastMainVo == null) {
            return;
        }
        CompAddressInfoVo addressVo = lastMainVo.getAddressInfo();
        JobAreaVo jobAreaVo = new JobAreaVo();
        // City, area, business district, address and coordinates are copied only when a city name
        // exists; otherwise the picker gets an empty JobAreaVo.
        if (!TextUtils.isEmpty(addressVo.getCityname())) {
            jobAreaVo.cityId = addressVo.getCityid();
            jobAreaVo.cityName = addressVo.getCityname();
            jobAreaVo.dispLocalName = addressVo.getLocalname();
            jobAreaVo.dispLocalId = addressVo.getPlocalid();
            jobAreaVo.bussName = addressVo.getSqname();
            jobAreaVo.bussId = addressVo.getSqid();
            jobAreaVo.address = addressVo.getAddress();
            // A non-numeric latitude or longitude is caught and logged, leaving that coordinate at
            // its default. A valid string such as "31.2" becomes 31.2.
            try {
                if (!TextUtils.isEmpty(addressVo.getLat())) {
                    jobAreaVo.latitude = Double.valueOf(addressVo.getLat());
                }
                if (!TextUtils.isEmpty(addressVo.getLon())) {
                    jobAreaVo.longitude = Double.valueOf(addressVo.getLon());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(this, JobAreaSelectorWithMapActivity.class);
        // The "from" extra carries this activity's layout id.
        intent.putExtra("from", R.layout.zpb_information_comp_dtl_main_activity);
        intent.putExtra("vo", jobAreaVo);
        startActivityForResult(intent, WORKSPACE_ACTIVITY_CODE);
    }

    /**
     * Decides the banner above the form: an auth failure text wins over the guide tip, and at most
     * one of the two is shown.
     */
    private void initCompanyErrorTips(CompanyMainInfoVo mainInfoVo, CompanyGuideInfoVo guideInfoVo) {
        //默认隐藏，顶部根据优先级进行显示
        jobCompanyErrorView.setVisibility(View.GONE);
        // Both are hidden first so that a banner from an earlier load disappears when the new data
        // no longer asks for it.
        jobCompanyTipsView.setVisibility(View.GONE);
        if (mainInfoVo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mainInfoVo.getAuthDesc())) {//优先展示不通过；
            // The failure text is trimmed before display, and the guide tip is then skipped.
            jobCompanyErrorView.setText(mainInfoVo.getAuthDesc().trim());
            jobCompanyErrorView.setVisibility(View.VISIBLE);
            return;
        }
        // The tip needs both text and key, because guideInfoClick uses the key to find the field
        // it jumps to.
        if (guideInfoVo != null && !TextUtils.isEmpty(guideInfoVo.getInfo()) && !TextUtils.isEmpty(guideInfoVo.getKey())) {
            jobCompanyTipsView.setVisibility(View.VISIBLE);
            jobCompanyTipsView.setCompanyTipTitleTv(guideInfoVo.getInfo());
            jobCompanyTipsView.setCompanyTipBtnTv("去添加");
        }
    }

    /**
     * Fills the header and website field. The preview label is set only when a preview URL exists,
     * and the header is skipped when base info is null.
     */
    private void initCompanyInfo(CompanyMainInfoVo mainInfoVo, CompanyBaseInfoVo baseInfo) {
        if (mainInfoVo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mainInfoVo.getPreviewUrl())) {
            compRightTv.setText(getResources().getString(R.string.zpb_information_review));
        }
        // The website goes to the present view through setCompanyPersonScale, before the baseInfo
        // null check, so it is set whenever mainInfoVo is non-null.
        layoutCompPresentView.setCompanyPersonScale(mainInfoVo.getWebsite());
        if (baseInfo == null) {
            return;
        }
        layoutCompBaseView.setCompanyHeader(baseInfo);
    }

    /**
     * The picture section is made visible and then handed image and video data, which may be null.
     */
    private void initCompanyPic(CompanyImageVo imageInfo, CompanyVideoNewVo videoInfo) {
        layoutCompPicView.setVisibility(View.VISIBLE);
        layoutCompPicView.setCompanyPic(imageInfo);
        layoutCompPicView.setCompanyVideo(videoInfo);
    }

    /**
     * The busy state is turned off on both outcomes. A success with null data keeps the previous
     * lastMainVo and views as they were.
     */
    private void requestDataFromServer() {
        setOnBusy(true);
        addDisposable(new CompanyGetMainInfoTask().method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<CompanyMainInfoVo>>() {
                    @Override
                    public void accept(IBaseResponse<CompanyMainInfoVo> response) throws Exception {
                        setOnBusy(false);
                        CompanyMainInfoVo companyMainInfoVo = response.getData();
                        if (companyMainInfoVo == null) {
                            return;
                        }
                        // Only logos with a URL get the download domain, so a missing logo stays
                        // empty.
                        if (companyMainInfoVo.getCompanyLogo() != null
                                && !TextUtils.isEmpty(companyMainInfoVo.getCompanyLogo().getUrl())) {
                            companyMainInfoVo.getCompanyLogo().setDomain(compLogoDomain);
                        }
                        // lastMainVo is set before the views are filled, so handlers triggered
                        // from now on see the new data.
                        lastMainVo = companyMainInfoVo;
                        // The common error view is visible only after a failed load; a later
                        // success restores the sections through hideErrorView.
                        if (commonErrorView.getVisibility() == View.VISIBLE) {
                            commonErrorView.setVisibility(View.GONE);
                            hideErrorView();
                        }
                        // Runs after hideErrorView, which makes the banner and tips visible, and
                        // sets their final visibility from the new data.
                        initCompanyErrorTips(companyMainInfoVo, companyMainInfoVo.getGuideInfo());
                        if (companyMainInfoVo.getCompanyInfo() != null) {
                            initCompanyInfo(companyMainInfoVo, companyMainInfoVo.getCompanyInfo());
                        }

                        // Each section setter takes its part of the response; setCompanyBrandNew
                        // hides the brand row when the brand list is empty.
                        layoutCompBaseView.setCompanyAuthView(companyMainInfoVo.getAuthInfo());
                        layoutCompBaseView.setCompanyScale(companyMainInfoVo.getCompanyScale());
                        layoutCompBaseView.setCompanyPersonScale(companyMainInfoVo.getStaffScale());
                        layoutCompPresentView.setCompanyFeature(companyMainInfoVo.getCompanyWelfare());
                        layoutCompBaseView.setCompanyStore(companyMainInfoVo.shopType);
                        layoutCompBaseView.setCompanyIndustry(companyMainInfoVo.getUserIndustryList());
                        layoutCompPresentView.setCompanyPresent(companyMainInfoVo.getCompanySummary());
                        setCompanyBrandNew(companyMainInfoVo.getBrandResponse());
                        layoutCompPresentView.setCompanyAddress(companyMainInfoVo.getAddressInfo());
                        initCompanyPic(companyMainInfoVo.getCompanyImage(), companyMainInfoVo.getCompanyVideo());
                        initCompanyLogo(companyMainInfoVo.getCompanyLogo());

                        // Store-scale and catering-type rows are filled only when the proxy
                        // reports a catering account.
                        if (ServiceProvider.getService(ZpBInfoProxy.class).isCatering()) {
                            layoutCompPresentView.setStoreScale(companyMainInfoVo.getShopScale());
                            layoutCompPresentView.setCateTypeScale(companyMainInfoVo.getRestaurantType());
                        }

                        // The store management entry follows the server flag on every load, so it
                        // can appear or disappear between reloads.
                        if (companyMainInfoVo.isShowStoreEntrance) {
                            jobStoreManageView.setVisibility(View.VISIBLE);
                        } else {
                            jobStoreManageView.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Busy is cleared before the error UI, so the retry button is not shown
                        // under a busy overlay.
                        setOnBusy(false);
                        //失败，加载对应组件error view
                        ErrorResultHelper.showErrorMsg(throwable);
                        showErrorView();
                    }
                }));
    }

    /**
     * The logo VO, with its domain already set during the load, goes straight to the base view.
     */
    private void initCompanyLogo(CompanyLogoVo logoVo) {

        layoutCompBaseView.setLogoData(logoVo);
    }

    /**
     * Hides the form sections and banners and shows the full-page error view. Its image starts a
     * new load when tapped.
     */
    private void showErrorView() {
        jobCompanyErrorView.setVisibility(View.GONE);
        layoutCompBaseView.setVisibility(View.GONE);
        layoutCompPicView.setVisibility(View.GONE);
        layoutCompPresentView.setVisibility(View.GONE);
        jobCompanyTipsView.setVisibility(View.GONE);

        commonErrorView.setVisibility(View.VISIBLE);
        // The retry listener is set again on each failure; only the latest listener is kept.
        commonErrorView.findViewById(R.id.no_data_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                requestDataFromServer();
            }
        });
    }

    /**
     * Makes all sections and banners visible again and hides the error view. The banner and tips
     * are narrowed down right after by initCompanyErrorTips.
     */
    private void hideErrorView() {
        jobCompanyErrorView.setVisibility(View.VISIBLE);
        layoutCompBaseView.setVisibility(View.VISIBLE);
        layoutCompPicView.setVisibility(View.VISIBLE);
        layoutCompPresentView.setVisibility(View.VISIBLE);
        jobCompanyTipsView.setVisibility(View.VISIBLE);

        commonErrorView.setVisibility(View.GONE);
    }

    /**
     * Posts one changed field and reads the response data as a JSON string. A non-empty
     * errorMessage shows a failure toast and skips the reload; otherwise the whole page reloads.
     */
    private void saveMainInfoTask(Map<String, Object> request) {
        addDisposable(new CompanySaveMainInfoTask(request).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        setOnBusy(false);
                        String data = response.getData();
                        // If the data is not valid JSON, the exception thrown here leaves this
                        // consumer, so no reload follows.
                        JSONObject json = new JSONObject(data);
                        String msg = json.optString("errorMessage", "");
                        if (!TextUtils.isEmpty(msg)) {
                            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(JobCompanyMainActivity.this, msg);
                            return;
                        }
                        //刷新页面
                        requestDataFromServer();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));
    }

    /**
     * Converts the map picker's JobAreaVo into a CompAddressInfoVo and saves it. Results without a
     * JobAreaVo under "resultVo" are ignored.
     */
    private void workspaceResult(Intent data) {
        if (data == null || data.getSerializableExtra("resultVo") == null
                || !(data.getSerializableExtra("resultVo") instanceof JobAreaVo)) {
            return;
        }
        JobAreaVo resultvo = (JobAreaVo) data.getSerializableExtra("resultVo");
        CompAddressInfoVo mAddressVo = new CompAddressInfoVo();
        mAddressVo.setCityid(resultvo.cityId);
        mAddressVo.setCityname(resultvo.cityName);
        mAddressVo.setLocalname(resultvo.dispLocalName);
        mAddressVo.setPlocalid(resultvo.dispLocalId);
        mAddressVo.setSqname(resultvo.bussName);
        mAddressVo.setSqid(resultvo.bussId);
        // The doubles are saved as text by string concatenation; e.g. 31.2 gives "31.2".
        mAddressVo.setLat(resultvo.latitude + "");
        mAddressVo.setLon(resultvo.longitude + "");
        mAddressVo.setAddress(resultvo.address);
        Map<String, Object> request = new HashMap<String, Object>();
        // The address goes out as one JSON string under "addressInfo"; no other fields are in the
        // request.
        request.put("addressInfo", JsonUtils.toJson(mAddressVo));
        saveMainInfoTask(request);
    }

    /**
     * Reads a JSON string from "BUNDLE_RESULT_DATA" and saves its brandName under "companyBrand".
     * A missing extra, empty name or malformed JSON leaves everything unchanged.
     */
    private void brandResult(Intent data) {
        if (data == null) return;
        if (data.hasExtra("BUNDLE_RESULT_DATA")) {
            String result = data.getStringExtra("BUNDLE_RESULT_DATA");
            try {
                JSONObject brandJson = new JSONObject(result);
                String brandMsg = brandJson.optString("brandName");
                if (TextUtils.isEmpty(brandMsg)) {
                    return;
                }
                CompanyBrandInfoVo brandInfo = new CompanyBrandInfoVo();
                brandInfo.setBrandMsg(brandMsg);
                Map<String, Object> request = new HashMap<String, Object>();
                request.put("companyBrand", JsonUtils.toJson(brandInfo));
                saveMainInfoTask(request);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case WORKSPACE_ACTIVITY_CODE:
                workspaceResult(data);
                break;
            case BRAND_REQUEST_CODE:
                brandResult(data);
                break;
            default:
                break;

        }
    }

    /**
     * Saves the website alone; an empty or null URL sends nothing.
     */
    private void saveCompanyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("website", url);
        saveMainInfoTask(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the map, logo, video, store and
        // certification screens, so changes made there show here. This is also the first load
        // after onCreate.
        requestDataFromServer();
    }
}
