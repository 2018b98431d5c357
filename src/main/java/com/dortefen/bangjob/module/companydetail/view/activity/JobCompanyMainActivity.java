/*
 * Shows and edits an employer's company profile page. Each time the activity resumes it fetches
 * the main info object, caches it in lastMainVo, and pushes its sections into the base, present
 * and picture views. Taps on those views open dialogs or other screens, and most of those handlers
 * read lastMainVo and do nothing while it is still null. Website, address and brand-name edits are
 * sent as one-key maps through saveMainInfoTask, and a successful save reloads the whole page. A
 * "company_main_update" RxBus event also reloads the page, while a brand change goes through a
 * confirmation or a mail-auth check first.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soundcloud.android.crop.Crop;
import com.dortefen.bangbang.uicomponents.CustomBottomDialog;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CheckCompanyMailAuthStatus;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetFeatureTask;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetMainInfoTask;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetScaleTask;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetTradeTask;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.task.JobModifyBrandTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompPicListAdapter;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompVideoListAdapter;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyBaseView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyEditDescDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyImageShowDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyPicView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyPresentView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyScaleDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanySelectDescDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyTipsView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyTradeDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyVideoShowDialog;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyWelfareDialog;
import com.dortefen.bangjob.module.companydetail.vo.CompTagRespVo;
import com.dortefen.bangjob.module.companydetail.vo.CompanyTradeVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.utils.UUIDUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompAddressInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBrandInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyGuideInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyLogoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyMainInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyWelfareVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.ScaleVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.rx.view.component.RxPicturesObtainActionSheet;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.utils.JobImageSourse;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * ARouter registers the activity under this path, so other modules can open it by path string
 * instead of by class.
 */
@Route(path = "/compdtl/company_main_detail")
public class JobCompanyMainActivity extends RxActivity {

    /**
     * onActivityResult sends RESULT_OK results with this request code to workspaceResult, which
     * expects a JobAreaVo under the "resultVo" extra.
     */
    private static final int WORKSPACE_ACTIVITY_CODE = 0;
    /**
     * onActivityResult sends RESULT_OK results with this code to brandResult, which expects a JSON
     * string under "BUNDLE_RESULT_DATA".
     */
    public static final int BRAND_REQUEST_CODE = 32;
    private IMButton compLeftBtn;
    private IMTextView compRightTv;
    private IMScrollView scrollView;
    /**错误提示**/
    private IMTextView jobCompanyErrorView;
    /**提示内容**/
    private JobCompanyTipsView jobCompanyTipsView;
    /**公司基础信息**/
    private JobCompanyBaseView layoutCompBaseView;
    /**公司介绍**/
    private JobCompanyPresentView layoutCompPresentView;
    /**公司图片**/
    private JobCompanyPicView layoutCompPicView;
    /**公司行业对话框**/
    private JobCompanyTradeDialog companyTradeDialog;
    /**公司规模对话框**/
    private JobCompanyScaleDialog companyScaleDialog;
    /**员工规模对话框**/
    private JobCompanyScaleDialog workerScaleDialog;
    /**
     * Latest profile from the server. It stays null until the first fetch succeeds, and it is
     * replaced as a whole on each later fetch, so values patched into it locally (such as a
     * cropped logo path) last only until the next reload.
     */
    private CompanyMainInfoVo lastMainVo;
    private View commonErrorView;

    private JobCompanyImageShowDialog companyShowImageDialog;

    private JobCompanyVideoShowDialog companyShowVideoDialog;

    private JobCompanySelectDescDialog jobCompanySelectDescDialog;

    private JobCompanyEditDescDialog jobCompanyEditDescDialog;
    private RxPicturesObtainActionSheet rxPicturesObtainActionSheet = null;

    /**
     * Stamped onto a fetched logo that has a URL. A locally cropped logo gets an empty domain
     * instead, so only server logos carry this value.
     */
    private String compLogoDomain = Config.getTargetDownloadUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before listeners are attached, because initListener dereferences
        // every section view. No data is requested here; onResume, which always follows onCreate,
        // does the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_main_activity);
        initFindView();
        initHeader();
        initListener();
        initEvent();
    }

    private void initFindView() {
        compLeftBtn = this.findViewById(R.id.company_main_left_btn);
        compRightTv = this.findViewById(R.id.company_main_right_tv);
        scrollView = this.findViewById(R.id.layout_comp_scroll_view);
        jobCompanyErrorView = this.findViewById(R.id.layout_comp_error_view);
        jobCompanyTipsView = this.findViewById(R.id.layout_comp_tips_view);
        layoutCompBaseView = this.findViewById(R.id.layout_comp_base_view);
        layoutCompPresentView = this.findViewById(R.id.layout_comp_present_view);
        layoutCompPicView = this.findViewById(R.id.layout_comp_pic_view);
        commonErrorView = this.findViewById(R.id.common_error_view);
    }
    private void initHeader() {
        compLeftBtn.setOnClickListener(v -> finish());
        compRightTv.setOnClickListener(v -> {
            // The preview link only works after a profile with a non-empty previewUrl has loaded.
            // Before that, the tap does nothing.
            if (lastMainVo != null && !TextUtils.isEmpty(lastMainVo.getPreviewUrl())) {
                CommonWebViewActivity.startActivity(this,lastMainVo.getPreviewUrl() );
            }
        });
    }

    private void initListener() {
        jobCompanyTipsView.setBtnClickListener(v -> guideInfoClick());
        // Both scale rows share showScaleDialog. The string key chooses the endpoint, the cached
        // dialog and the title.
        layoutCompBaseView.setCompanyScaleClickListener(v -> showScaleDialog("companyScale"));
        layoutCompBaseView.setPersonScaleClickListener(v -> showScaleDialog("staffScale"));
        layoutCompBaseView.setEditLogoClickListener(view -> {
            // With a logo URL already present, the tap goes straight to the overview screen.
            // Otherwise it offers the album picker, and a successful crop also ends in the
            // overview screen.
            if (hasCompLogo()) {
                openLogoOverView();
            } else {
                openPicLogoEdit();
            }
        });
        layoutCompBaseView.setGoCertifyClickListener(v -> {
            ARouter.getInstance().build("/jobauth/do_auth").navigation(this);
        });
        layoutCompBaseView.setWebSiteEditorListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action or an Enter key (reported as IME_NULL) saves the field, and
                // returning true consumes the event. saveCompanyUrl ignores an empty string, so
                // clearing the box never clears the saved website.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    ZCMTrace.trace(pageInfo(), "zcm_company_page_company_website_update");
                    String webSiteUrl = layoutCompBaseView.getWebSiteUrl();
                    saveCompanyUrl(webSiteUrl);
                    hideIMSoftKeyboard();
                    return true;
                }
                return false;
            }
        });

        layoutCompBaseView.setFeatureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyWelfareClick();
            }
        });

        layoutCompPresentView.setCompanyPresentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyDescClick();
            }
        });

        layoutCompPresentView.setIndustryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyTradeDialog();
            }
        });

        layoutCompPresentView.setAddressClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyAddressClick();
            }
        });

        layoutCompPresentView.setBrandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBrandView();
            }
        });

        layoutCompPicView.setPicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyImageDialog();
            }
        });

        // The section header and each list item open the same image dialog, so either tap leads to
        // the preview-or-upload choice.
        layoutCompPicView.setPicItemClickListener(new JobCompPicListAdapter.OnImgClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyImageDialog();
            }
        });

        layoutCompPicView.setVideoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyVideoDialog();
            }
        });

        // As with images, a tap on the header or on any video item runs the same
        // showCompanyVideoDialog path.
        layoutCompPicView.setVideoItemClickListener(new JobCompVideoListAdapter.OnVideoClickListener() {
            @Override
            public void onClick(View v) {
                showCompanyVideoDialog();
            }
        });
    }


    public void getLocation() {
        CFLocationBaseService service = Docker.getService(CFLocationBaseService.class);
        if (service != null) {
            service.getAccurateLocation();
        }
    }

    private void initEvent() {
        // Any "company_main_update" event on RxBus reloads the full profile. The subscription is
        // added through addSubscription, so it is kept with the activity's other subscriptions.
        addSubscription(RxBus.getInstance().toObservable("company_main_update").subscribe(new SimpleSubscriber<Event>(){
            @Override
            public void onNext(Event event) {
                requestDataFromServer();
            }
        }));
    }
    /**
     * Uses the server's guide key to find the section that holds the missing field. It scrolls to
     * that section's top plus the height returned for the key, then clicks that row so its normal
     * handler runs. Example: key "staffScale", base view top 200 and a returned height of 120
     * scroll to y = 320. A key outside the eight listed leaves position 0 and currentView null, so
     * nothing happens.
     */
    private void guideInfoClick() {
        int position = 0;
        int currentViewHeight = 0;
        View currentView = null;
        ZCMTrace.trace(pageInfo(), "zcm_company_page_top_quick_update");
        if (lastMainVo != null && lastMainVo.getGuideInfo() != null && !TextUtils.isEmpty(lastMainVo.getGuideInfo().getKey())) {
            String key = lastMainVo.getGuideInfo().getKey();
            if ("companyScale".equals(key) || "staffScale".equals(key) || "companyWelfare".equals(key)) {
                currentViewHeight = layoutCompBaseView.getCurrentViewHeight(key);
                position = layoutCompBaseView.getTop() + currentViewHeight;
                currentView = layoutCompBaseView.getCurrentView(key);
            }else if("companySummary".equals(key) || "industryInfo".equals(key) || "addressInfo".equals(key)){
                currentViewHeight = layoutCompPresentView.getCurrentViewHeight(key);
                position = layoutCompPresentView.getTop() + currentViewHeight;
                currentView = layoutCompPresentView.getCurrentView(key);
            }else if("companyImage".equals(key) || "companyVideo".equals(key)) {
                currentViewHeight = layoutCompPicView.getCurrentViewHeight(key);
                position = layoutCompPicView.getTop() + currentViewHeight;
                currentView = layoutCompPicView.getCurrentView(key);
            }
            // A position of 0 means no key matched or the section sits at the very top, and then
            // no scroll is done.
            if (position > 0) {
                scrollView.smoothScrollTo(0, position);
            }
            if (currentView == null) {
                return ;
            }

            // performClick runs the same listener a manual tap would, for example
            // showScaleDialog("staffScale") for the staff row.
            currentView.performClick();
        }
    }

    /**
     * 点击品牌
     */
    private void clickBrandView() {
        // Brand taps split three ways. authState 3 with a non-empty brand message shows the toast
        // text. authState 2 asks for confirmation before the change. Every other state, including
        // 3 with an empty message, starts the mail-auth check.
        if(lastMainVo != null && lastMainVo.getCompanyBrand() != null){
            CompanyBrandInfoVo brandInfoVo = lastMainVo.getCompanyBrand();
            if(3 == brandInfoVo.getAuthState() && !StringUtils.isEmpty(brandInfoVo.getBrandMsg())){
                IMCustomToast.makeText(this, brandInfoVo.getBrandToastMsg(), IMCustomToast.TYPE_ALERT).show();
            }else if(2 == brandInfoVo.getAuthState()){
                clearBrandDialog();
            }else{
                doMailAuthAction();
            }
        }
    }

    private void doMailAuthAction() {
        // The busy indicator covers the request. CheckCompanyMailAuthObserver then either opens
        // the mail-auth screen or shows an error.
        addSubscription(submitForObservableWithBusy(new CheckCompanyMailAuthStatus())
                .subscribe(new CheckCompanyMailAuthObserver()));
    }

    private void clearBrandDialog() {
        IMAlert.Builder builder = new IMAlert.Builder(mContext);
        // The confirmation text says that changing the brand requires corporate mailbox
        // authentication, and asks whether to go ahead.
        builder.setTitle("更换品牌后需要进行企业邮箱认证，\n是否确认更换？");
        builder.setEditable(false);
        builder.setPositiveButton("确认", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                modifyBrandTask();
            }
        });
        builder.setNegativeButton("取消",null);
        builder.create().show();
    }

    /**
     * Sends the current brand message to JobModifyBrandTask. The JSON reply is turned into a new
     * brand object that replaces both the cached brand and the displayed one, without reloading
     * the page.
     */
    private void modifyBrandTask() {
        if(lastMainVo != null && lastMainVo.getCompanyBrand()!= null){
            // An empty brand message means there is nothing to send, so the request is skipped.
            if(StringUtils.isEmpty(lastMainVo.getCompanyBrand().getBrandMsg())){
                return;
            }
            addSubscription(submitForObservableWithBusy(new JobModifyBrandTask(lastMainVo.getCompanyBrand().getBrandMsg()))
                    .subscribe(new SimpleSubscriber<Wrapper02>() {
                        @Override
                        public void onNext(Wrapper02 result) {
                            // The cast expects result.result to hold a JSONObject. optString and
                            // optInt return "" and 0 when a key is missing, so a partial reply
                            // gives an object with empty text and authState 0.
                            JSONObject resultObj = (JSONObject) result.result;
                            CompanyBrandInfoVo brandInfoVo = new CompanyBrandInfoVo();
                            brandInfoVo.setBrandMsg(resultObj.optString("brandmsg"));
                            brandInfoVo.setAuthState(resultObj.optInt("brandstatus"));
                            brandInfoVo.setBrandToastMsg(resultObj.optString("brandtoastmsg"));
                            if(lastMainVo == null){
                                return;
                            }
                            lastMainVo.setCompanyBrand(brandInfoVo);
                            layoutCompPresentView.setCompanyBrand(brandInfoVo);
                            super.onNext(result);
                        }
                    }));

        }
    }

    /**
     * Each dialog type is created on first use and kept for reuse, but the option list is fetched
     * again on every tap. Any type other than "companyScale" is treated as staff scale and uses
     * COMPANY_GET_SIZE.
     */
    private void showScaleDialog(final String scaleDialogType) {

        if ("companyScale".equals(scaleDialogType)) {
            if (companyScaleDialog == null) {
                companyScaleDialog = new JobCompanyScaleDialog(this);
            }
        } else {
            if (workerScaleDialog == null) {
                workerScaleDialog = new JobCompanyScaleDialog(this);
            }
        }
        addSubscription(submitForObservableWithBusy(new CompanyGetScaleTask( "companyScale".equals(scaleDialogType)?
                        JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_SCALE: JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_SIZE))
                .subscribe(new SimpleSubscriber<ArrayList<JobCompanyItemDataVo>>() {
                    @Override
                    public void onNext(ArrayList<JobCompanyItemDataVo> items) {
                        super.onNext(items);
                        // An empty or null list, or a profile that has not loaded yet, ends the
                        // flow without any message.
                        if (items != null && items.size() > 0 && lastMainVo != null) {
                            if ("companyScale".equals(scaleDialogType)) {
                                showCompanyDialog(items);
                            } else {
                                showStaffDialog(items);
                            }

                        }
                    }

                    private void showCompanyDialog(ArrayList<JobCompanyItemDataVo> items) {
                        if(lastMainVo == null){
                            return;
                        }
                        // The dialog only opens when the profile already has a scale object. If
                        // its id matches no option, the selection index is -1.
                        if (lastMainVo.getCompanyScale() != null) {
                            int selectIndex = getSelectedIndex(items, lastMainVo.getCompanyScale());
                            if (companyScaleDialog != null) {
                                companyScaleDialog.updateCompanyScaleData(items, selectIndex, scaleDialogType);
                                companyScaleDialog.show();
                                companyScaleDialog.setTitle("公司规模");
                            }
                        }
                    }

                    private void showStaffDialog(ArrayList<JobCompanyItemDataVo> items) {
                        if(lastMainVo == null){
                            return;
                        }
                        if (lastMainVo.getStaffScale() != null) {
                            int selectIndex = getSelectedIndex(items, lastMainVo.getStaffScale());
                            if (workerScaleDialog != null) {
                                workerScaleDialog.updateCompanyScaleData(items, selectIndex, scaleDialogType);
                                workerScaleDialog.show();
                                workerScaleDialog.setTitle("员工规模");
                            }
                        }

                    }


                    // Linear search for the option whose id equals the saved scaleId, stopping at
                    // the first match. Example: option ids "1","2","3" with scaleId "2" give 1. An
                    // empty scaleId or no match gives -1.
                    private int getSelectedIndex(ArrayList<JobCompanyItemDataVo> items, ScaleVo scaleVo) {
                        int selectIndex = -1;
                        int size = items.size();
                        for (int ix = 0; ix < size; ix++) {
                            if (!StringUtils.isEmpty(scaleVo.getScaleId()) && scaleVo.getScaleId().equals(items.get(ix).getId())) {
                                selectIndex = ix;
                                break;
                            }
                        }
                        return selectIndex;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ErrorResult) {
                            ErrorResult errorResult = (ErrorResult) e;
                            showMsg(errorResult.getMsg());
                        } else {
                            showErrormsg();
                        }
                    }
                }));

    }


    /**
     * The trade dialog is built once and reused, and the industry list is fetched on every tap.
     */
    private void showCompanyTradeDialog() {

        if (companyTradeDialog == null) {
            companyTradeDialog = new JobCompanyTradeDialog(pageInfo(), this);
        }
        addSubscription(submitForObservableWithBusy(new CompanyGetTradeTask())
                .subscribe(new SimpleSubscriber<List<CompanyTradeVo>>() {
                    @Override
                    public void onNext(List<CompanyTradeVo> companyTradeVos) {
                        super.onNext(companyTradeVos);
                        // Without cached industry info the dialog never opens, even when the list
                        // has loaded.
                        if (lastMainVo == null || lastMainVo.getIndustryInfo() == null) {
                            return;
                        }

                        if (companyTradeVos != null && companyTradeVos.size() > 0 && lastMainVo != null && companyTradeDialog != null) {
                            String industryId = lastMainVo.getIndustryInfo().getIndustryId();
                            // The current industry is only preselected when its id is non-empty.
                            // The list itself is always refreshed before the dialog is shown.
                            if (!StringUtils.isEmpty(industryId)) {
                                companyTradeDialog.updateCompanyTrade(companyTradeVos, lastMainVo.getIndustryInfo());
                            }
                            companyTradeDialog.refreshCompanyTrade(companyTradeVos);
                            companyTradeDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ErrorResult) {
                            ErrorResult errorResult = (ErrorResult) e;
                            showMsg(errorResult.getMsg());
                        } else {
                            showErrormsg();
                        }
                    }
                }));
    }

    private void showCompanyImageDialog() {
        if (companyShowImageDialog == null) {
            companyShowImageDialog = new JobCompanyImageShowDialog(pageInfo(), this);

        }
        // With a missing image object nothing happens. A non-empty common list opens the preview
        // dialog, and an empty one goes straight to the upload screen.
        if (companyShowImageDialog != null && lastMainVo != null && lastMainVo.getCompanyImage() != null) {
            if (lastMainVo.getCompanyImage().getCommon() != null && lastMainVo.getCompanyImage().getCommon().size() > 0) {
                companyShowImageDialog.setCompanyImageVo(lastMainVo.getCompanyImage());
                companyShowImageDialog.updateCompanyShow(lastMainVo.getCompanyImage().getCommon());
                companyShowImageDialog.show();
            } else {
                JobCompImgUploadJumpHelper.jumpV3(this, lastMainVo.getCompanyImage());

            }

        }
    }

    private void showCompanyVideoDialog() {
        if (companyShowVideoDialog == null) {
            companyShowVideoDialog = new JobCompanyVideoShowDialog(pageInfo(), this);

        }
        // Same split as for images. With no existing videos, the video object is passed as a
        // parcelable extra to the video home screen instead of opening the dialog.
        if (companyShowVideoDialog != null && lastMainVo != null && lastMainVo.getCompanyVideo() != null) {
            if (lastMainVo.getCompanyVideo().getCommon() != null && lastMainVo.getCompanyVideo().getCommon().size() > 0) {
                companyShowVideoDialog.setCompanyVideoNewVo(lastMainVo.getCompanyVideo());
                companyShowVideoDialog.updateCompanyShow(lastMainVo.getCompanyVideo().getCommon());
                companyShowVideoDialog.show();
            } else {
                ARouter.getInstance().build("/video/company_video_home_v3")
                        .withParcelable("key_company_video_data", lastMainVo.getCompanyVideo())
                        .navigation();
            }
        }
    }

    /**
     * TYPE_WELFARE is passed to the feature task. The welfare dialog opens only if the
     * tag list and the profile's welfare data both exist.
     */
    public void companyWelfareClick() {

        // The busy indicator covers the tag request. Failures are shown by ErrorResultHelper, and
        // a successful reply goes to showCompanyWelfareDialog.
        addSubscription(submitForObservableWithBusy(new CompanyGetFeatureTask(CompanyGetFeatureTask.TYPE_WELFARE))
                .subscribe(new SimpleSubscriber<CompTagRespVo>() {
                    @Override
                    public void onNext(CompTagRespVo compTagRespVo) {
                        super.onNext(compTagRespVo);
                        showCompanyWelfareDialog(compTagRespVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
            }

    /**
     * A new dialog is built on every call rather than cached. It receives the tag options together
     * with the saved welfare selection and free-text inputs.
     */
    public void showCompanyWelfareDialog(CompTagRespVo vo) {
        if(lastMainVo == null ||  vo == null || vo.getTagList() == null){
            return;
        }

        if(lastMainVo.getCompanyWelfare() == null){
            return;
        }
        CompanyWelfareVo companyWelfareVo = lastMainVo.getCompanyWelfare();
        JobCompanyWelfareDialog dialog = new JobCompanyWelfareDialog(this);
        dialog.initCompanyTags(vo,companyWelfareVo.getWelfare(),companyWelfareVo.getWelfareInputs());
        dialog.show();
    }

    public void companyDescClick() {
        // A summary with no selected text blocks both dialogs. Non-empty common text leads to the
        // selection dialog; otherwise the edit dialog opens directly.
        if(lastMainVo == null || lastMainVo.getCompanySummary() == null || TextUtils.isEmpty(lastMainVo.getCompanySummary().getSelected())){
            return;
        }
        if(!TextUtils.isEmpty(lastMainVo.getCompanySummary().getCommon())){
            showCompanySelectDescDialog();
        }else{
            showCompanyEditDialog();
        }
    }

    public void showCompanySelectDescDialog() {
        if(lastMainVo == null || lastMainVo.getCompanySummary() == null || TextUtils.isEmpty(lastMainVo.getCompanySummary().getSelected())){
            return;
        }
        if(jobCompanySelectDescDialog == null){
            jobCompanySelectDescDialog = new JobCompanySelectDescDialog(this);
        }
        // The listener is set again on every show. Its single button leads to the edit dialog, so
        // the selection flow can end in editing.
        jobCompanySelectDescDialog.setOnButtonClickListener(new JobCompanySelectDescDialog.OnButtonClickListener() {
            @Override
            public void oneClick() {
                showCompanyEditDialog();
            }
        });
        // The dialog is reused, so it is given the current summary before each show to reflect the
        // latest reload.
        jobCompanySelectDescDialog.setSummaryInfoVo(lastMainVo.getCompanySummary());
        jobCompanySelectDescDialog.show();
    }

    public void showCompanyEditDialog() {
        if(lastMainVo == null || lastMainVo.getCompanySummary() == null || TextUtils.isEmpty(lastMainVo.getCompanySummary().getSelected())){
            return;
        }
        if(jobCompanyEditDescDialog == null){
            jobCompanyEditDescDialog = new JobCompanyEditDescDialog(this);
        }
        jobCompanyEditDescDialog.setSummaryInfoVo(lastMainVo.getCompanySummary());
        jobCompanyEditDescDialog.show();
    }

    /**
     * Both callers guarantee lastMainVo is set: the logo tap goes through hasCompLogo, and the
     * crop path checks it before calling.
     */
    private void openLogoOverView() {
        Intent intent = new Intent(this, JobCompLogoOverviewActivity.class);
        intent.putExtra("key_logo_data", lastMainVo.getCompanyLogo());
        startActivityForResult(intent, 1010);
    }

    private void openPicLogoEdit() {

        CustomBottomDialog dialog = new CustomBottomDialog.Builder(this)
                .setLayout(R.layout.cm_comp_dtl_logo_select_dialog)
                .setNegativeButton("取消", null)
                .setPositiveButton("从相册选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing the album first asks for storage read and write permissions,
                        // and only hasPermission goes on to openAlbum.
                        ZCMPermissions.with(JobCompanyMainActivity.this)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission() {
                                        openAlbum();
                                    }

                                    @Override
                                    public void noPermission(List<PermissionState> denied) {
                                        String permissionStr = ZCMPermissionTextUtils.getPermissionStr(denied);
                                        PermissionAllowDialog.show(JobCompanyMainActivity.this,
                                                view -> {
                                                    if (view == null) {
                                                        ZCMPermissions.gotoPermissionSettings(JobCompanyMainActivity.this);
                                                    } else {
                                                        IMCustomToast.showAlert(JobCompanyMainActivity.this, permissionStr);
                                                    }
                                                }, permissionStr);
                                    }
                                });
                    }
                }).create();
        dialog.show();
    }

    private void openAlbum() {

        // Only one picture may be selected. The chosen path is cropped to a square before it
        // becomes the logo.
        JobImageSourse jobImageSourse = new JobImageSourse((RxActivity) mContext);
        jobImageSourse.setMaxPictureCount(1);
        addSubscription(jobImageSourse.getFromSelectPicture(null)
                .flatMap(new Func1<String, Observable<Uri>>() {
                    @Override
                    public Observable<Uri> call(String url) {
                        if (TextUtils.isEmpty(url)) {
                            return null;
                        }
                        // The output file name is a fresh value from UUIDUtils.get12UUID followed
                        // by "cropped", so repeated crops do not overwrite each other.
                        Uri out = Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory() + "/58bangjob/images", UUIDUtils
                                .get12UUID() + "cropped"));
                        Intent intent = new Crop(Uri.fromFile(new File(url))).output(out).asSquare().getIntent(mContext);
                        // The crop activity's result intent is filtered by intentIsNull before
                        // Crop.getOutput reads the cropped file's URI from it.
                        return startActivityForObservable(intent)
                                .filter(intentIsNull)
                                .map(new Func1<Intent, Uri>() {
                                    @Override
                                    public Uri call(Intent result) {
                                        return Crop.getOutput(result);
                                    }
                                });
                    }
                })
                .subscribe(new SimpleSubscriber<Uri>() {
                    @Override
                    public void onNext(Uri out) {
                        super.onNext(out);
                        if (lastMainVo == null) {
                            return;
                        }
                        // The local file path is stored as the logo URL with an empty domain, and
                        // the overview screen receives that local logo. The next reload replaces
                        // it with the server's logo.
                        String filePath = out.getPath();
                        CompanyLogoVo logoVo = lastMainVo.getCompanyLogo();
                        if (logoVo == null) {
                            logoVo = new CompanyLogoVo();
                        }
                        logoVo.setUrl(filePath);
                        logoVo.setDomain("");
                        lastMainVo.setCompanyLogo(logoVo);
                        openLogoOverView();

                    }

                }));

    }

    private boolean hasCompLogo() {
        if (lastMainVo == null) {
            return false;
        }
        // A logo counts as present only when its URL is non-empty; a logo object with a blank URL
        // still leads to the album picker.
        return lastMainVo.getCompanyLogo() != null
                && !TextUtils.isEmpty(lastMainVo.getCompanyLogo().getUrl());
    }

    private void companyAddressClick() {
        // Without a global visitor or a cached address, the tap does nothing.
        if (Docker.getGlobalVisitor() != null && lastMainVo != null && lastMainVo.getAddressInfo() != null) {
            CompAddressInfoVo infoVo = lastMainVo.getAddressInfo();

            JobAreaVo mapVo = new JobAreaVo();
            // Fields are copied only when the saved address has a city name. Otherwise an empty
            // JobAreaVo is passed to the map selector.
            if (!TextUtils.isEmpty(infoVo.getCityname())) {
                mapVo.cityId = infoVo.getCityid();
                mapVo.cityName = infoVo.getCityname();

                mapVo.dispLocalName = infoVo.getLocalname();
                mapVo.dispLocalId = infoVo.getPlocalid();
                mapVo.bussName = infoVo.getSqname();
                mapVo.bussId = infoVo.getSqid();
                mapVo.address = infoVo.getAddress();

                try {
                    // Latitude is assigned before longitude is parsed, so a bad longitude string
                    // still leaves the latitude set. The exception is printed and the selector
                    // still opens.
                    if (!TextUtils.isEmpty(infoVo.getLat())) {
                        mapVo.latitude = Double.valueOf(infoVo.getLat());
                    }
                    if (!TextUtils.isEmpty(infoVo.getLon())) {
                        mapVo.longitude = Double.valueOf(infoVo.getLon());
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            Docker.getGlobalVisitor().startSelectorWithMapActivity(this, mapVo);
        }
    }

    /**
     * Both banners are hidden first, then at most one is shown. A non-empty auth description wins
     * over the guide tip. The tip needs both info and key, because guideInfoClick uses the key to
     * find its target.
     */
    private void initCompanyErrorTips(CompanyMainInfoVo mainInfoVo, CompanyGuideInfoVo guideInfoVo) {
        jobCompanyErrorView.setVisibility(View.GONE);
        jobCompanyTipsView.setVisibility(View.GONE);
        if (mainInfoVo == null) {
            return;
        }
        String authDesc = mainInfoVo.getAuthDesc();
        if (!TextUtils.isEmpty(authDesc)) {
            jobCompanyErrorView.setText(authDesc);
            jobCompanyErrorView.setVisibility(View.VISIBLE);
        } else if (guideInfoVo != null && !TextUtils.isEmpty(guideInfoVo.getInfo()) && !TextUtils.isEmpty(guideInfoVo.getKey())) {
            jobCompanyTipsView.setVisibility(View.VISIBLE);
            jobCompanyTipsView.setCompanyTipTitleTv(guideInfoVo.getInfo());
            // The button label means "go add", matching the jump that guideInfoClick makes to the
            // missing field.
            jobCompanyTipsView.setCompanyTipBtnTv("去添加");
        }
    }

    private void initCompanyInfo(CompanyMainInfoVo mainInfoVo, CompanyBaseInfoVo infoVo) {
        if(mainInfoVo == null){
            return ;
        }
        // The preview label is only set when a URL exists. Otherwise the layout's default text
        // stays on the button.
        if (!TextUtils.isEmpty(mainInfoVo.getPreviewUrl())) {
            compRightTv.setText(getResources().getString(R.string.cm_comp_dtl_preview_hint));
        }

        // The String overload of setCompanyPersonScale fills the website box; the staff scale goes
        // to its ScaleVo overload in requestDataFromServer.
        layoutCompBaseView.setCompanyPersonScale(mainInfoVo.getWebsite());

        if(infoVo == null){
            return;
        }
        // The header is only filled when base info exists. The website text above is set even when
        // it does not.
        layoutCompBaseView.setCompanyHeader(infoVo);

    }

    /**
     * Forces the picture section visible on each load, even though showErrorView may have hidden
     * it earlier.
     */
    private void initCompanyPic(CompanyImageVo imageVo, CompanyVideoNewVo videoVo) {
        layoutCompPicView.setVisibility(View.VISIBLE);
        layoutCompPicView.setCompanyPic(imageVo);
        layoutCompPicView.setCompanyVideo(videoVo);
    }


    private void requestDataFromServer() {
        // The busy state is turned on here and turned off at the end of onNext or in onError.
        setOnBusy(true);
        addSubscription(new CompanyGetMainInfoTask()
                .exeForObservable()
                .subscribe(new SimpleSubscriber<CompanyMainInfoVo>(){
                    @Override
                    public void onNext(CompanyMainInfoVo vo) {
                        super.onNext(vo);
                        if (vo == null) {
                            return;
                        }
                        // Only logos with a URL get the download domain. A logo without a URL
                        // keeps whatever domain it arrived with.
                        if (vo.getCompanyLogo() != null && !TextUtils.isEmpty(vo.getCompanyLogo().getUrl())) {
                            vo.getCompanyLogo().setDomain(compLogoDomain);
                        }
                        // Cached before any view is updated, so every later tap works on this
                        // response.
                        lastMainVo = vo;
                        // When recovering from the full-page error, hideErrorView makes every
                        // section visible, including the auth line and the tips view.
                        // initCompanyErrorTips runs right after and re-hides them, showing only
                        // the one that applies, so this order matters.
                        if (commonErrorView.getVisibility() == View.VISIBLE) {
                            commonErrorView.setVisibility(View.GONE);
                            hideErrorView();
                        }
                        initCompanyErrorTips(vo, vo.getGuideInfo());
                        // When company info is missing, initCompanyInfo is skipped entirely, so
                        // neither the preview label nor the website text is updated.
                        if (vo.getCompanyInfo() != null) {
                            initCompanyInfo(vo, vo.getCompanyInfo());
                        }
                        layoutCompBaseView.setCompanyAuthView(vo.getAuthInfo());
                        layoutCompBaseView.setCompanyScale(vo.getCompanyScale());
                        layoutCompBaseView.setCompanyPersonScale(vo.getStaffScale());
                        layoutCompBaseView.setCompanyFeature(vo.getCompanyWelfare());
                        layoutCompPresentView.setCompanyPresent(vo.getCompanySummary());
                        layoutCompPresentView.setCompanyIndustry(vo.getIndustryInfo());
                        layoutCompPresentView.setCompanyBrand(vo.getCompanyBrand());
                        layoutCompPresentView.setCompanyAddress(vo.getAddressInfo());
                        initCompanyPic(vo.getCompanyImage(), vo.getCompanyVideo());
                        initCompanyLogo(vo.getCompanyLogo());
                        setOnBusy(false);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        // A failed load shows the error message and swaps the page for the
                        // full-page error view, which reloads when tapped.
                        showErrormsg(e);
                        showErrorView();
                    }
                }));

    }

    /**
     * When the logo is missing or has an empty domain, a new action sheet is created and stored.
     * The logo, null included, is always handed to the base view.
     */
    private void initCompanyLogo(CompanyLogoVo vo) {

        if (vo == null || TextUtils.isEmpty(vo.getDomain())) {
            rxPicturesObtainActionSheet = new RxPicturesObtainActionSheet(JobCompanyMainActivity.this, getSupportFragmentManager(), 1);
        }

        layoutCompBaseView.setLogoData(vo);
    }

    /**
     * Hides every section and the auth line, and shows only the common error view. The retry
     * listener is set again on each call and runs the same full reload.
     */
    private void showErrorView() {
        jobCompanyErrorView.setVisibility(View.GONE);
        layoutCompBaseView.setVisibility(View.GONE);
        layoutCompPicView.setVisibility(View.GONE);
        layoutCompPresentView.setVisibility(View.GONE);
        jobCompanyTipsView.setVisibility(View.GONE);
        commonErrorView.setVisibility(View.VISIBLE);
        commonErrorView.findViewById(R.id.no_data_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDataFromServer();
            }
        });
    }
    /**
     * Makes every section visible, including both banners. The caller relies on
     * initCompanyErrorTips afterwards to hide whichever banner does not apply.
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
     * Callers pass a single key: "website" with a plain string, or "addressInfo" and
     * "companyBrand" with JSON. Success reloads the whole page instead of patching lastMainVo, and
     * failure shows the message while leaving the page as it was.
     */
    private void saveMainInfoTask(Map<String, String> parms) {
        addSubscription(submitForObservable(new CompanySaveMainInfoTask(parms))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(){
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        setOnBusy(false);
                        requestDataFromServer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                }));
    }

    /**
     * Copies the selector's JobAreaVo into a CompAddressInfoVo. Coordinates become strings by
     * concatenation, so a latitude of 39.9 is saved as "39.9". The address is then saved as JSON
     * under "addressInfo".
     */
    private void workspaceResult(Intent data) {
        // Results without the extra, or with an extra of another type, are ignored and nothing is
        // saved.
        if (data != null && data.getSerializableExtra("resultVo") != null && data.getSerializableExtra("resultVo") instanceof JobAreaVo) {
            JobAreaVo obj = (JobAreaVo) data.getSerializableExtra("resultVo");

            CompAddressInfoVo addressInfoVo = new CompAddressInfoVo();

            addressInfoVo.setCityid(obj.cityId);
            addressInfoVo.setCityname(obj.cityName);
            addressInfoVo.setLocalname(obj.dispLocalName);
            addressInfoVo.setPlocalid(obj.dispLocalId);
            addressInfoVo.setSqname(obj.bussName);
            addressInfoVo.setSqid(obj.bussId);
            addressInfoVo.setLat("" + obj.latitude);
            addressInfoVo.setLon("" + obj.longitude);
            addressInfoVo.setAddress(obj.address);


            Map<String, String> parms = new HashMap<>();
            parms.put("addressInfo", JsonUtils.toJson(addressInfoVo));
            ZCMTrace.trace(pageInfo(), "zcm_company_page_company_address_update");
            saveMainInfoTask(parms);

        }
    }

    /**
     * Only brandName is read from the JSON string. An empty name saves nothing, and malformed JSON
     * is printed and dropped. The saved brand object carries just the message, with its other
     * fields left at their defaults.
     */
    private void brandResult(Intent intent) {
        if (intent != null && intent.hasExtra("BUNDLE_RESULT_DATA")) {
            String resultData = intent.getStringExtra("BUNDLE_RESULT_DATA");
            try {
                JSONObject json = new JSONObject(resultData);
                String brandName = json.optString("brandName");
                if (StringUtils.isEmpty(brandName)) {
                    return;
                }
                CompanyBrandInfoVo infoVo = new CompanyBrandInfoVo();
                infoVo.setBrandMsg(brandName);

                Map<String, String> parms = new HashMap<>();
                parms.put("companyBrand", JsonUtils.toJson(infoVo));
                saveMainInfoTask(parms);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancels and failures are ignored. This runs before
        // onResume, so the page reloads on return either way.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case WORKSPACE_ACTIVITY_CODE:
                    workspaceResult(data);
                    break;
                case BRAND_REQUEST_CODE:
                    brandResult(data);
                    break;
            }
        }
    }

    /**
     * Handles the mail-auth check started from the brand row: errors become a message, and success
     * opens the mail-auth screen.
     */
    private class CheckCompanyMailAuthObserver extends SimpleSubscriber<JobCompanyMailAuthVo>{
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e instanceof ErrorResult) {
                ErrorResult errorResult = (ErrorResult) e;
                String msg = errorResult.getMsg();
                // An empty server message is replaced with a fixed text saying the network has a
                // problem and to retry later.
                msg= StringUtils.isEmpty(msg)?"网络有问题，请稍后重试":msg;
                showMsg(msg);
            } else {
                showErrormsg();
            }
        }
        @Override
        public void onNext(JobCompanyMailAuthVo result) {
            super.onNext(result);
            // Flags the result as coming from the brand flow before it is handed to
            // startCompanyMailAuth. Without a global visitor, the result is dropped.
            result.isCompanyBrand = true;
            if(Docker.getGlobalVisitor() == null){
                return;
            }
            Docker.getGlobalVisitor().startCompanyMailAuth(JobCompanyMainActivity.this,result);
        }
    }

    private void saveCompanyUrl(String url){
        // An empty URL is ignored, so the saved website can only be changed to another non-empty
        // value.
        if(TextUtils.isEmpty(url)){
           return;
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("website", url);
        saveMainInfoTask(parms);


    }
    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, including the first one after onCreate and each return from
        // another screen, which is how changes made there show up on this page.
        requestDataFromServer();
    }
}
