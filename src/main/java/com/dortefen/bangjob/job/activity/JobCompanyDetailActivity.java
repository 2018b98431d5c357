/*
 * Shows and edits a company profile, then saves it. Company data comes from a "companyInfo" Intent
 * extra or from CompDetailService, and it is copied into remoteInfoVo, the shared working object.
 * Each row's click stream opens a picker activity. The picker's result updates remoteInfoVo, the
 * row text and the hasChange flag. Submitting validates the values, builds a parameter map from
 * remoteInfoVo and posts it. parseSaveCompany's result then decides whether the page shows field
 * errors or finishes. Both the back key and the head-bar back go through onBack, which offers to
 * save when hasChange is set.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetUserAuthInfo;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.bangjob.job.company.CompanyRelate;
import com.dortefen.bangjob.job.model.vo.JobAuthType;
import com.dortefen.bangjob.job.model.vo.JobAuthTypeVO;
import com.dortefen.bangjob.module.companydetail.task.CheckCompanyMailAuthStatus;
import com.dortefen.bangjob.module.companydetail.task.JobModifyBrandTask;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoResp;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.view.component.RxPicturesObtainActionSheet;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 公司资料
 */
public class JobCompanyDetailActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    /**
     * Request code checked in onActivityResult. A RESULT_OK result with this code carries a JSON
     * string whose "brandName" value becomes the brand.
     */
    public static final int BRAND_REQUEST_CODE = 0x20;

    private Context mContext;

    private IMHeadBar mHeader;
    private ScrollView scrollview;
    private IMRelativeLayout companyNameLayout;
    private IMRelativeLayout brandLayout;
    private IMRelativeLayout addressLayout;
    private IMRelativeLayout sshyLayout;
    private IMRelativeLayout sshyHintLayout;
    private IMRelativeLayout gsxzLayout;
    private IMRelativeLayout gsxzNewLayout;
    private IMRelativeLayout gsgmLayout;
    private RelativeLayout companyAliasLayout;

    private IMTextView companyNameText;
    private IMTextView brandText;
    private IMTextView addressText;
    private IMTextView sshyText;
    private IMTextView gsxzText;
    private IMTextView gsxzNewText;
    private IMTextView gsgmText;
    private IMButton submitButton;

    /**
     * Working copy of the company data. setViewData assigns it, the pickers and brand handlers
     * change its fields, and getParams_2 reads it for the save request. Code goes through
     * getRemoteInfoVo, which creates an empty object when this is null.
     */
    private JobCompanyInfoVo remoteInfoVo;

    private RegularEditText companyAliasEditText;
    private TextView companyAliasText;

    private RxPicturesObtainActionSheet rxPicturesObtainActionSheet = null;

    /**
     * Name of the calling screen, read from the "activityName" extra. finishActivity and
     * handleCompanyInfoUpdateSuccess compare it with fixed names to choose the result or
     * navigation done before finish.
     */
    private String activityName;

    /**
     * Status codes compared with the authStatus that checkIsAuthLicence returns. UNCHECK (0) is
     * also the fallback when no auth list or no matching entry exists, so missing data leads to
     * the go-authenticate dialog.
     */
    private final static int CHECKING = 1;
    private final static int PASS = 2;
    private final static int UNPASS = 3;
    private final static int UNCHECK = 0;

    /**
     * returnCode
     */
    private static int RESULT_SSHY = 1;
    /**
     * Request codes handed to startActivityForObservable for the industry, size, scale and
     * property pickers. The address picker is started without one.
     */
    private static int RESULT_GSGM = 2;
    private static int RESULT_GSXZ = 3;
    private static int RESULT_NEW_GSXZ = 4;

    /**
     * Filled asynchronously by getJobAuthTypeInfo. While it is still null, clickCompanyName gets
     * status 0 and shows the authentication dialog.
     */
    private List<JobAuthType> remoteAuthTypeInfoVo;

    /**
     * Extra key set by startActivityTrade. When the extra is true, every setViewData call ends in
     * initPerformClick, which clicks the industry row.
     */
    public static String IS_SHOW_INDUSTRY = "is_show_industry";
    private boolean isShowIndustry = false;

    /**
     * Shared doOnNext step placed before the subscriber of the address, industry, size, scale and
     * property click chains.
     */
    private Action1 setChangeAction = new Action1<Object>() {

        @Override
        public void call(Object obj) {
            // The picker observables reaching here are filtered by intentIsNull, so a non-null
            // result Intent arrives and the unsaved-changes flag is set true, as the alias
            // watcher and the brand result also do.
            hasChange = true;
        }
    };


    /**
     * The five value text views that clearWarningView restyles. setWarningView resets all of them
     * and then highlights one, so at most one row carries the warning style at a time.
     */
    private View[] needWarningView;

    private JobCompanyInfoVo companyInfoVo;

    private IMTextView addressErrorTV;
    private View addressErrorTipVG;
    private IMImageView addressErrorIV;
    private IMTextView nameErrorTV;
    private View nameErrorTipVG;
    private IMImageView nameErrorIV;

    /**
     * Set true when loaded data has companyNameEdit == 1. setViewData never sets it back to false.
     * Tapping the name row opens the name selector when this is true, and the
     * licence-authentication checks when it is false.
     */
    private boolean companyNameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_company_detail);
        mContext = this;
        initView();
        // setErrorViewInit recolors companyNameText, companyAliasEditText and addressText, so
        // initView must have looked them up first.
        initErrorView();
        // initData can call setViewData and modifyComapnyInfoError straight away, and both write
        // into the views found above.
        initData();
        initRxEvent();
    }

    private void initView() {
        mHeader = (IMHeadBar) findViewById(R.id.company_header);
        mHeader.enableDefaultBackEvent(this);
        mHeader.setOnBackClickListener(this);
        scrollview = (ScrollView) findViewById(R.id.job_detial_scrollview);

        companyNameLayout = (IMRelativeLayout) findViewById(R.id.company_mc_layout);
        brandLayout = (IMRelativeLayout) findViewById(R.id.company_brand_layout);
        addressLayout = (IMRelativeLayout) findViewById(R.id.company_address_layout);
        sshyLayout = (IMRelativeLayout) findViewById(R.id.company_hy_layout);
        sshyHintLayout = (IMRelativeLayout) findViewById(R.id.company_hint_hy_layout);
        gsxzLayout = (IMRelativeLayout) findViewById(R.id.company_gsxz_layout);
        gsgmLayout = (IMRelativeLayout) findViewById(R.id.company_gsgm_layout);
        gsxzNewLayout = (IMRelativeLayout) findViewById(R.id.company_gsxz_new_layout);
        companyAliasLayout = (RelativeLayout) findViewById(R.id.company_bmc_layout);


        companyNameText = (IMTextView) findViewById(R.id.company_mc_item);
        companyAliasEditText = (RegularEditText) findViewById(R.id.company_bmc_item);
        companyAliasText = (TextView) findViewById(R.id.company_bmc_item_text);
        // The watcher's first afterTextChanged call is skipped through lastWatcherNum, so only
        // later edits set hasChange.
        companyAliasEditText.addTextChangedListener(hasChangeTextWatcher);

        brandText = (IMTextView) findViewById(R.id.company_brand_item);
        addressText = (IMTextView) findViewById(R.id.company_address_item);
        sshyText = (IMTextView) findViewById(R.id.company_hy_item);
        gsxzText = (IMTextView) findViewById(R.id.company_gsxz_item);
        gsxzNewText = (IMTextView) findViewById(R.id.company_gsxz_new_item);
        gsgmText = (IMTextView) findViewById(R.id.company_gsgm_item);
        submitButton = (IMButton) findViewById(R.id.company_detail_done);
        // Submit stays disabled until setViewData runs with non-null data. A failed or missing
        // company load therefore leaves nothing to save.
        submitButton.setEnabled(false);
        submitButton.setClickable(false);

        rxPicturesObtainActionSheet = new RxPicturesObtainActionSheet(this, getSupportFragmentManager(), 1);

    }

    private void initErrorView() {
        nameErrorTipVG = findViewById(R.id.name_error_layout);
        nameErrorIV = (IMImageView) findViewById(R.id.name_error_iv);
        nameErrorTV = (IMTextView) findViewById(R.id.name_error_tv);

        addressErrorTipVG = findViewById(R.id.address_error_layout);
        addressErrorIV = (IMImageView) findViewById(R.id.address_error_iv);
        addressErrorTV = (IMTextView) findViewById(R.id.address_error_tv);

        setErrorViewInit();
    }

    /**
     * Returns the name and address rows to their normal look: error tip groups and icons hidden,
     * text in the normal item color. Runs at start-up and after a successful save, and clears what
     * modifyComapnyInfoError turned on.
     */
    private void setErrorViewInit() {

        nameErrorTipVG.setVisibility(View.GONE);
        nameErrorIV.setVisibility(View.GONE);
        companyNameText.setTextColor(getResources().getColor(R.color.company_detial_item_color));
        companyAliasEditText.setTextColor(getResources().getColor(R.color.company_detial_item_color));

        addressErrorTipVG.setVisibility(View.GONE);
        addressErrorIV.setVisibility(View.GONE);
        addressText.setTextColor(getResources().getColor(R.color.company_detial_item_color));

    }

    /**
     * Uses the Intent-supplied company info directly when present; otherwise it fetches the data
     * from the service. Auth types are fetched either way. A "vo" check-result extra is shown
     * inline with isErrorVGVisable true, so its errors appear without a toast.
     */
    private void initData() {

        activityName = getIntent().getStringExtra("activityName");
        // Built here, after initView has looked up the text views, so the array holds real views.
        needWarningView = new View[]{addressText, sshyText, gsxzText, gsgmText, gsxzNewText};
        JobCompanyInfoVo companyInfo = (JobCompanyInfoVo) getIntent().getSerializableExtra("companyInfo");
        if (companyInfo != null) {
            companyInfoVo = companyInfo;
            setViewData(companyInfo);
        } else {
            getComanyInfo();
        }

        getJobAuthTypeInfo();
        ZCMTrace.trace(pageInfo(), "bjob_qyzl_qyzl_show");

        JobCompanyInfoCheckResultVo checkResultVo;
        // The assignment inside the condition only runs when the extra exists;
        // modifyComapnyInfoError is reached only for a non-null parcel.
        if (getIntent().hasExtra("vo") && (checkResultVo = getIntent().getParcelableExtra("vo")) != null) {
            modifyComapnyInfoError(checkResultVo, true);
        }
    }

    private void initRxEvent() {

        initAliasViewEvent();
        initCompanyMcEvent();
        initCompanyBrandEvent();
        initCompanyAddressEvent();
        initCompanyHyEvent();
        initCompanyGsgmEvent();
        initCompanyGsxzEvent();
        initCompanyGsxzNewEvent();
        initSubmitEvent();
        initCompanyRelateEvent();
    }

    /**
     * Called at the end of setViewData, after the fields are filled and submit is enabled.
     * Clicking sshyLayout emits into the industry click stream when that stream is subscribed.
     */
    private void initPerformClick() {
        isShowIndustry = getIntent().getBooleanExtra(IS_SHOW_INDUSTRY, false);
        if (isShowIndustry) {
            sshyLayout.performClick();
        }
    }

    /**
     * Shows the industry hint row when the industry is empty or contains the company_type_other
     * string, and hides it otherwise. With no loaded data it is hidden. Example: an industry of ""
     * shows the hint; a picked industry not containing that text hides it.
     */
    private void setIndustryTipVisibility() {
        if (getRemoteInfoVo() == null) {
            sshyHintLayout.setVisibility(View.GONE);
            return;
        }
        if (StringUtils.isEmpty(getRemoteInfoVo().industry) || getRemoteInfoVo().industry.contains(getString(R.string.company_type_other))) {
            sshyHintLayout.setVisibility(View.VISIBLE);
        } else {
            sshyHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 企业绑定状态发生改变
     * initCompanyRelate
     */
    private void initCompanyRelateEvent() {
        // Closes the page as soon as the bus posts "company_relate_success" on the main thread. No
        // result is set first.
        addSubscription(
                RxBus.getInstance().toObservableOnMain("company_relate_success")
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event s) {
                                super.onNext(s);
                                finish();
                            }
                        }));
    }

    /**
     * The alias edit field starts hidden, so checkParams reads the alias from companyAliasText.
     * Tapping the alias row only shows an alert toast saying the alias cannot be changed.
     */
    private void initAliasViewEvent() {
        companyAliasEditText.setVisibility(View.GONE);
        addSubscription(RxView.clicks(companyAliasLayout).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                showMsg("企业别称不可修改", IMCustomToast.TYPE_ALERT);
            }
        }));
    }

    /**
     * Returns without a busy state when the service module is absent, which leaves submit
     * disabled. On success the response is converted with changtoJobCompanyInfo and rendered. On
     * failure an ErrorResult shows its message; any other error shows the generic message.
     */
    private void getComanyInfo() {
        CompDetailService service = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
        if (service == null) return;
        setOnBusy(true);
        addSubscription(service.getCompanyBaseInfo()
                .subscribe(new SimpleSubscriber<CompanyBaseInfoResp>() {
                    @Override
                    public void onNext(CompanyBaseInfoResp companyInfo) {
                        setOnBusy(false);
                        JobCompanyInfoVo infoVo = JobCompanyInfoVo.changtoJobCompanyInfo(companyInfo);
                        setViewData(infoVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setOnBusy(false);
                        if (e instanceof ErrorResult) {
                            showMsg(((ErrorResult) e).getMsg());
                        } else {
                            showErrormsg();
                        }
                    }
                }));
    }

    /**
     * A null argument returns early and keeps the current state. The name is written only when it
     * is non-empty. An empty brand clears the brand text. When entalias is empty, the company name
     * is shown as the alias. Example: entalias "" and name "X" put "X" in the alias text, and
     * checkParams later submits "X" as entalias.
     */
    private void setViewData(JobCompanyInfoVo companyInfo) {

        if (companyInfo == null) {
            return;
        }
        remoteInfoVo = companyInfo;

        if (companyInfo.companyNameEdit == 1) {
            companyNameEdit = true;
        }

        if (!TextUtils.isEmpty(companyInfo.name)) {
            companyNameText.setText(companyInfo.name);
        }

        if (!TextUtils.isEmpty(companyInfo.brand)) {
            brandText.setText(companyInfo.brand);
        } else {
            brandText.setText("");
        }

        addressText.setText(companyInfo.address);
        sshyText.setText(companyInfo.industry);
        gsxzText.setText(companyInfo.companyScale);
        gsgmText.setText(companyInfo.size);
        gsxzNewText.setText(companyInfo.property);

        if (!TextUtils.isEmpty(companyInfo.entalias)) {
            companyAliasText.setText(companyInfo.entalias);
            companyAliasEditText.setVisibility(View.GONE);
        } else {
            companyAliasText.setText(companyInfo.name);
        }

        submitButton.setEnabled(true);
        submitButton.setClickable(true);
        initPerformClick();
        setIndustryTipVisibility();
    }


    /**
     * Uses submitForObservable without a busy wrapper, yet calls setOnBusy(false) on both
     * outcomes. The list is stored only for clickCompanyName.
     */
    private void getJobAuthTypeInfo() {

        addSubscription(submitForObservable(new GetUserAuthInfo())
                .subscribe(new SimpleSubscriber<JobAuthTypeVO>() {
                    @Override
                    public void onNext(JobAuthTypeVO jobAuthTypeInfoVo) {
                        setOnBusy(false);
                        remoteAuthTypeInfoVo = jobAuthTypeInfoVo.jobAuthTypeList;
                    }

                    @Override
                    public void onError(Throwable e) {
                        setOnBusy(false);
                        super.onError(e);
                    }
                }));
    }

    /**
     * brandType drives the filter below. A value of 3 with a non-empty brandHint toasts the hint
     * and drops the click. A value of 2 opens the change-brand confirmation and drops the click.
     * Anything else, including 3 with an empty hint, starts the company mail-auth status check.
     */
    private void initCompanyBrandEvent() {
        //几种情况
        //1.品牌状态提示 拦截点击
        //分别为 审核中 不可更改 等品牌状态提示
        //2.是否显示修改品牌库提示 弹框提示
        //3.最后都走校验逻辑
        addSubscription(RxView.clicks(brandLayout).filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void v) {
                // Example: brandType 3 and brandHint "abc" show "abc" and stop here. brandType 3
                // and brandHint "" fall through to the later checks.
                if (3 == getRemoteInfoVo().brandType && !StringUtils.isEmpty(getRemoteInfoVo().brandHint)) {
                    IMCustomToast.makeText(JobCompanyDetailActivity.this, getRemoteInfoVo().brandHint, IMCustomToast.TYPE_ALERT).show();
                    return false;
                }
                if (2 == getRemoteInfoVo().brandType) {
                    clearBrandDialog();
                    return false;
                }
                return true;
            }
        }).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                doMailAuthAction();
                super.onNext(aVoid);
            }
        }));
    }

    /**
     * Uses the busy-state submit variant. CheckCompanyMailAuthObserver handles the outcome.
     */
    private void doMailAuthAction() {
        addSubscription(
                submitForObservableWithBusy(new CheckCompanyMailAuthStatus())
                        .subscribe(new CheckCompanyMailAuthObserver())

        );
    }

    /**
     * On error, an ErrorResult with an empty message is replaced by fail_common_error; other
     * errors show the generic message. On success, the returned VO is flagged isCompanyBrand
     * before JobAuthGuide starts mail authentication with it.
     */
    private class CheckCompanyMailAuthObserver extends SimpleSubscriber<JobCompanyMailAuthVo> {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e instanceof ErrorResult) {
                String msg = ((ErrorResult) e).getMsg();
                msg = StringUtils.isEmpty(msg) ? getResources().getString(R.string.fail_common_error) : msg;
                showMsg(msg);
            } else {
                showErrormsg();
            }
        }

        @Override
        public void onNext(JobCompanyMailAuthVo jobCompanyMailAuthVo) {
            super.onNext(jobCompanyMailAuthVo);
            jobCompanyMailAuthVo.isCompanyBrand = true;
            JobAuthGuide.startCompanyMailAuth(JobCompanyDetailActivity.this, jobCompanyMailAuthVo);
        }
    }

    /**
     * The alert asks the user to confirm a brand change that requires company mailbox
     * authentication. Confirm runs modifyBrandTask; cancel has no listener and only closes the
     * dialog.
     */
    private void clearBrandDialog() {
        IMAlert.Builder builder = new IMAlert.Builder(mContext);
        builder.setTitle("更换品牌后需要进行企业邮箱认证，\n是否确认更换？");
        builder.setEditable(false);
        builder.setPositiveButton("确认", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int id) {
                modifyBrandTask();
            }

        });
        builder.setNegativeButton("取消", null);
        IMAlert alert = builder.create();
        alert.show();

    }

    /**
     * Does nothing when the current brand is empty. Otherwise it sends JobModifyBrandTask. The
     * response JSON's brandmsg, brandstatus and brandtoastmsg overwrite brand, brandType and
     * brandHint. setViewData then redraws every field, enables submit again and reruns
     * initPerformClick and the industry hint. Missing keys become "" or 0 through org.json opt
     * methods, so a later brand tap then goes to mail authentication.
     */
    private void modifyBrandTask() {
        if (StringUtils.isEmpty(getRemoteInfoVo().brand)) {
            return;
        }
        addSubscription(submitForObservableWithBusy(new JobModifyBrandTask(getRemoteInfoVo().brand))
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper2) {
                        JSONObject jsonObject = (JSONObject) wrapper2.result;
                        getRemoteInfoVo().brand = jsonObject.optString("brandmsg");
                        getRemoteInfoVo().brandType = jsonObject.optInt("brandstatus");
                        getRemoteInfoVo().brandHint = jsonObject.optString("brandtoastmsg");
                        setViewData(getRemoteInfoVo());
                        super.onNext(wrapper2);
                    }
                }));
    }

    /**
     * Opens the map area selector with id 2, this layout as "from" and the current area. The
     * returned "resultVo" is assigned to area even when it is null. In that case address, sqid,
     * cityid and plocalid keep their old values, but getParams_2 leaves out every location key
     * because area is null.
     */
    private void initCompanyAddressEvent() {
        addSubscription(RxView.clicks(addressLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        Intent intent = new Intent(JobCompanyDetailActivity.this,
                                JobAreaSelectorWithMapActivity.class);
                        intent.putExtra("id", 2);
                        intent.putExtra("from", R.layout.job_company_detail);
                        intent.putExtra("vo", getRemoteInfoVo().area);
                        return startActivityForObservable(intent, false)
                                .filter(intentIsNull);
                    }
                }).doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent data) {
                        JobAreaVo vo = (JobAreaVo) data
                                .getSerializableExtra("resultVo");
                        getRemoteInfoVo().area = vo;
                        if (vo != null) {
                            // The same getUploadSqID value is later sent twice, as "dispsqid" from
                            // sqid and as "displocalid" straight from the area.
                            getRemoteInfoVo().sqid = vo.getUploadSqID();
                            getRemoteInfoVo().cityid = vo.cityId;
                            getRemoteInfoVo().plocalid = vo.dispLocalId;
                            getRemoteInfoVo().address = vo.address;
                            addressText.setText(vo.address);
                        }
                    }

                }));

    }

    /**
     * Logs the tap, then opens JobCompanyHyActivity in industry mode with the current id and text
     * preselected. The result's "value" and "id" update the row, industry and industryid. The hint
     * row is recomputed afterwards, and a second trace is logged once a non-null result arrives.
     */
    private void initCompanyHyEvent() {
        addSubscription(RxView.clicks(sshyLayout)
                .doOnNext(new LogAction("bjob_companyEdit_trade_click"))
                .flatMap(new Func1<Void, Observable<Intent>>() {

                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        Intent intent = new Intent(JobCompanyDetailActivity.this, JobCompanyHyActivity.class);
                        intent.putExtra("key_select_ladel_id", getRemoteInfoVo().industryid);
                        intent.putExtra("key_select_ladel_content", getRemoteInfoVo().industry);
                        //行业类型
                        intent.putExtra("key_select_ladel_title", JobCompanyHyActivity.SELECT_INDUSTRY);
                        intent.putExtra("key_select_ladel_name", getResources().getString(R.string.setting_job_company_sshy));
                        return startActivityForObservable(intent, false, RESULT_SSHY)
                                .filter(intentIsNull);
                    }
                }).doOnNext(setChangeAction)
                .doOnNext(new LogAction("bjob_qyzl_gshyfinish_click"))
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent data) {
                        sshyText.setText(data
                                .getStringExtra("value"));
                        getRemoteInfoVo().industry = data
                                .getStringExtra("value");
                        getRemoteInfoVo().industryid = data
                                .getStringExtra("id");
                        setIndustryTipVisibility();
                    }
                }));
    }

    /**
     * The gsgm row edits size and sizeid, using SELECT_GSGM and the company_yggm_title label. This
     * matches setViewData, which shows size in gsgmText.
     */
    private void initCompanyGsgmEvent() {
        addSubscription(RxView.clicks(gsgmLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {

                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        Intent intent = new Intent(JobCompanyDetailActivity.this, JobCompanyHyActivity.class);
                        intent.putExtra("key_select_ladel_id", getRemoteInfoVo().sizeid);
                        intent.putExtra("key_select_ladel_content", getRemoteInfoVo().size);
                        //公司规模
                        intent.putExtra("key_select_ladel_title", JobCompanyHyActivity.SELECT_GSGM);
                        intent.putExtra("key_select_ladel_name", getResources().getString(R.string.company_yggm_title));
                        return startActivityForObservable(intent, false, RESULT_GSGM)
                                .filter(intentIsNull);
                    }
                }).doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent data) {
                        gsgmText.setText(data
                                .getStringExtra("value"));
                        getRemoteInfoVo().size = data
                                .getStringExtra("value");
                        getRemoteInfoVo().sizeid = data
                                .getStringExtra("id");
                    }
                }));
    }

    /**
     * The gsxz row edits companyScale and companyScaleid, using SELECT_YGGM. This matches
     * setViewData, which shows companyScale in gsxzText.
     */
    private void initCompanyGsxzEvent() {
        addSubscription(RxView.clicks(gsxzLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {

                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        Intent intent = new Intent(JobCompanyDetailActivity.this, JobCompanyHyActivity.class);
                        intent.putExtra("key_select_ladel_id", getRemoteInfoVo().companyScaleid);
                        intent.putExtra("key_select_ladel_content", getRemoteInfoVo().companyScale);
                        //员工规模
                        intent.putExtra("key_select_ladel_title", JobCompanyHyActivity.SELECT_YGGM);
                        intent.putExtra("key_select_ladel_name", getResources().getString(R.string.setting_job_company_gsgm));
                        return startActivityForObservable(intent, false, RESULT_GSXZ)
                                .filter(intentIsNull);
                    }
                }).doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent data) {
                        gsxzText.setText(data
                                .getStringExtra("value"));
                        getRemoteInfoVo().companyScale = data
                                .getStringExtra("value");
                        getRemoteInfoVo().companyScaleid = data
                                .getStringExtra("id");
                    }
                }));
    }

    //修改公司性质
    private void initCompanyGsxzNewEvent() {
        // The gsxzNew row edits property and propertyid, using SELECT_GSXZ. getParams_2 sends
        // propertyid as "entType".
        addSubscription(RxView.clicks(gsxzNewLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {

                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        Intent intent = new Intent(JobCompanyDetailActivity.this, JobCompanyHyActivity.class);
                        intent.putExtra("key_select_ladel_id", getRemoteInfoVo().propertyid);
                        intent.putExtra("key_select_ladel_content", getRemoteInfoVo().property);

                        //公司性质
                        intent.putExtra("key_select_ladel_title", JobCompanyHyActivity.SELECT_GSXZ);
                        intent.putExtra("key_select_ladel_name", getResources().getString(R.string.setting_job_company_gsxz));
                        return startActivityForObservable(intent, false, RESULT_NEW_GSXZ)
                                .filter(intentIsNull);
                    }
                }).doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent data) {
                        gsxzNewText.setText(data
                                .getStringExtra("value"));
                        getRemoteInfoVo().property = data
                                .getStringExtra("value");
                        getRemoteInfoVo().propertyid = data
                                .getStringExtra("id");
                    }
                }));
    }

    private void initSubmitEvent() {
        // viewClicksSafely hands this action an Observable of submit clicks. The chain sends a
        // save request only after checkParams passes.
        viewClicksSafely(submitButton, new Action1<Observable<Void>>() {

            @Override
            public void call(Observable<Void> observable) {
                ZCMTrace.trace(pageInfo(), "bjob_qyzl_save_click");
                ZCMTrace.trace(pageInfo(), "bjob_compdtl_baseinfo_save");
                // lastCheckParams either passes one item on or completes empty, so a failed check
                // sends no request. observeOn moves work to the main thread before
                // showLoadingAction1 and before lastSubscriber, because both touch the UI.
                Subscription sub = observable
                        .flatMap(lastCheckParams())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(showLoadingAction1)
                        .flatMap(lastCompanySetInfo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(lastSubscriber());
                addSubscription(sub);
            }
        });

    }

    /**
     * Dispatches on the type that parseSaveCompany returns. A String counts as success: it is
     * toasted and the page finishes. A JobCompanyInfoCheckResultVo marks the bad fields and toasts
     * its message. A JobComNameContactVo goes to CompanyRelate, with a success toast only when
     * that returns true, and the page still finishes as a success. An ErrorResult thrown by
     * parseSaveCompany inside onNext reaches onError through RxJava's subscriber wrapping.
     */
    private SimpleSubscriber<Wrapper02> lastSubscriber() {
        return new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 o) {
                setOnBusy(false);
                Object tag = parseSaveCompany(o);
                if (tag instanceof String) {
                    handleCompanyInfoUpdateSuccess((String) tag, true);
                } else if (tag instanceof JobCompanyInfoCheckResultVo) {
                    ZCMTrace.trace(pageInfo(), "bjob_qyzl_savefail_show");
                    ZCMTrace.trace(pageInfo(), "bjob_qyzl_illegal_save");
                    modifyComapnyInfoError(tag, false);
                } else if (tag instanceof JobComNameContactVo) {
                    JobComNameContactVo vo = (JobComNameContactVo) tag;
                    if (CompanyRelate.handleCompanyRelateResult(JobCompanyDetailActivity.this, vo, 1)) {
                        IMCustomToast.makeText(JobCompanyDetailActivity.this, "更新成功", IMCustomToast.TYPE_SUCCESS).show();
                    }
                    handleCompanyInfoUpdateSuccess(null, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.td("JobCompanyDetailActivity", "[onError]e = " + e);
                ZCMTrace.trace(pageInfo(), "bjob_qyzl_savefail_show");
                setOnBusy(false);
                if (e instanceof ErrorResult) {
                    ErrorResult result = (ErrorResult) e;
                    showMsg(result.getMsg());
                } else {
                    showErrormsg();
                }
            }
        };
    }

    /**
     * resultcode 0 updates the cached user info first. It then returns resultmsg when the parsed
     * contact VO has showBind 0, and the VO itself otherwise. Example: code 0, showBind 0 and
     * resultmsg "ok" return "ok". Code -51 parses the "comerrors" object and returns what setMsg
     * gives back with resultmsg. Any other code throws ErrorResult with the code and message.
     */
    private Object parseSaveCompany(Wrapper02 responseVo) {
        if (responseVo.resultcode == 0) {
            JSONObject jsonObject = (JSONObject) responseVo.result;
            updateJobUserInfo();
            JobComNameContactVo contactVo = JobComNameContactVo.parse(jsonObject);
            if (contactVo.getShowBind() == 0) {
                return responseVo.resultmsg;
            }
            return contactVo;
        } else if (-51 == responseVo.resultcode) {
            JSONObject jsonObject = (JSONObject) responseVo.result;
            JobCompanyInfoCheckResultVo vo = JobCompanyInfoCheckResultVo.parse(jsonObject.optJSONObject("comerrors"));
            return vo.setMsg(responseVo.resultmsg);
        } else {
            throw new ErrorResult(responseVo.resultcode, responseVo.resultmsg);
        }
    }

    /**
     * Copies the current name and address into the JobUserInfo singleton, pushes it through
     * UserComponent and posts "job_user_info_update". String.valueOf turns a null field into the
     * text "null". Nothing happens when no user info instance exists.
     */
    private void updateJobUserInfo() {
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        if (jobUserInfo != null) {
            String address = String.valueOf(getRemoteInfoVo().address);
            String name = String.valueOf(getRemoteInfoVo().name);
            jobUserInfo.setAddress(address);
            jobUserInfo.setCompanyname(name);
            Docker.getComponent(UserComponent.class).updateZPInfo(jobUserInfo);
            RxBus.getInstance().postEvent(new EmptyEvent("job_user_info_update"));
        }
    }

    /**
     * The last check-result error shown, whether from launch or from a save. lastCompanySetInfo
     * only tests it for null to decide whether to log the illegal-save-success trace.
     */
    private JobCompanyInfoCheckResultVo jobCompanyInfoCheckResultVo;

    /**
     * Sends the update notifications, clears the error styling and toasts msg only when it is
     * non-empty. It then commits task "1033" and logs that commit. When isFinished is true, a
     * JobCompetitiveAnalysisActivity caller first gets RESULT_OK with the company info, and
     * finishActivity then applies its own per-caller handling and finishes.
     */
    private void handleCompanyInfoUpdateSuccess(String msg, boolean isFinished) {
        DynamicUpdateApi.sendNotify("job_user_info_update", "");
        setErrorViewInit();
        Logger.td("JobCompanyDetailActivity", "[onNext]");
        RxBus.getInstance().postEmptyEvent("circle_maybe_change_notify");
        if (!TextUtils.isEmpty(msg)) {
            IMCustomToast.makeText(JobCompanyDetailActivity.this, msg, IMCustomToast.TYPE_SUCCESS).show();
        }
        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savesuccess_show");

        TaskManager.commitTask("1033");
        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", getClass().getSimpleName()
                + ":1033");

        if (isFinished) {
            if ("JobCompetitiveAnalysisActivity".equals(activityName)) {
                setResult(RESULT_OK, getResultIntent());
            }
            finishActivity();
        }
    }

    /**
     * Acts only on a JobCompanyInfoCheckResultVo and keeps it as jobCompanyInfoCheckResultVo. The
     * toast appears only when isErrorVGVisable is false, which is the save-response path. The name
     * and address errors are shown independently whenever their texts are non-empty. Nothing is
     * hidden here, so earlier errors stay until setErrorViewInit runs.
     */
    private void modifyComapnyInfoError(Object tag, boolean isErrorVGVisable) {
        if (tag != null && tag instanceof JobCompanyInfoCheckResultVo) {
            JobCompanyInfoCheckResultVo errorVo = (JobCompanyInfoCheckResultVo) tag;
            jobCompanyInfoCheckResultVo = errorVo;
            if (!isErrorVGVisable) {
                showMsg(errorVo.resultmsg, IMCustomToast.TYPE_ALERT);
            }

            if (!TextUtils.isEmpty(errorVo.getEnterprisename())) {
                nameErrorTipVG.setVisibility(View.VISIBLE);
                nameErrorIV.setVisibility(View.VISIBLE);
                companyNameText.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                nameErrorTV.setText(errorVo.getEnterprisename());
            }

            if (!TextUtils.isEmpty(errorVo.getAddress())) {
                addressErrorTipVG.setVisibility(View.VISIBLE);
                addressErrorIV.setVisibility(View.VISIBLE);
                addressText.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                addressErrorTV.setText(errorVo.getAddress());
            }

        }
    }

    /**
     * Builds the parameters when the item arrives, after checkParams has copied the alias into
     * remoteInfoVo, so the request carries the validated values.
     */
    private Func1<Void, Observable<Wrapper02>> lastCompanySetInfo() {
        return new Func1<Void, Observable<Wrapper02>>() {
            @Override
            public Observable<Wrapper02> call(Void aVoid) {
                if (jobCompanyInfoCheckResultVo != null) {
                    ZCMTrace.trace(pageInfo(), "bjob_qyzl_illegal_save_success");
                }
                CompDetailService service = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
                return service.createCompanyBaseInfo(getParams_2());
            }
        };
    }

    /**
     * Observable.empty completes without emitting, so the later flatMaps never run and no loading
     * state appears. Observable.just(null) emits exactly one item, and that item lets the save
     * proceed.
     */
    private Func1<Void, Observable<Void>> lastCheckParams() {
        return new Func1<Void, Observable<Void>>() {
            @Override
            public Observable<Void> call(Void aVoid) {
                if (!checkParams()) {
                    ZCMTrace.trace(pageInfo(), "bjob_qyzl_zz_count_all");
                    return Observable.empty();
                }
                return Observable.just(null);
            }
        };
    }

    /**
     * Casts every entry to TextView and applies the normal item style through the Context-taking
     * setTextAppearance overload.
     */
    private void clearWarningView() {
        for (View view : needWarningView) {
            TextView view1 = (TextView) view;
            view1.setTextAppearance(this, R.style.company_detial_item_style);
        }
    }

    /**
     * checkStationAdd is its only caller, and it always passes addressText.
     */
    private void setWarningView(View warningView) {
        clearWarningView();
        TextView warningTextView = (TextView) warningView;
        warningTextView.setTextAppearance(this, R.style.company_detial_item_warning_style);
    }

    /**
     * Creates an empty JobCompanyInfoVo on first use, so handlers that run before any data loads
     * still have an object to write to. A later setViewData from getComanyInfo replaces that
     * object, along with any edits already stored in it.
     */
    private JobCompanyInfoVo getRemoteInfoVo() {
        if (remoteInfoVo == null) {
            remoteInfoVo = new JobCompanyInfoVo();
        }
        return remoteInfoVo;
    }

    /**
     * Handles only BRAND_REQUEST_CODE with RESULT_OK and a "BUNDLE_RESULT_DATA" extra, which must
     * be a JSON string. Example: {"brandName":"A"} sets brandText and brand to "A" and marks
     * hasChange. An empty brandName returns with no change. Invalid JSON only prints the stack
     * trace.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BRAND_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("BUNDLE_RESULT_DATA")) {
                String brandName = data.getStringExtra("BUNDLE_RESULT_DATA");
                try {
                    JSONObject jsonObject = new JSONObject(brandName);
                    brandName = jsonObject.optString("brandName");
                    if (StringUtils.isEmpty(brandName)) {
                        return;
                    }
                    brandText.setText(brandName);
                    hasChange = true;
                    getRemoteInfoVo().brand = brandName;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Every value is read from remoteInfoVo. Numeric fields are joined with "" or + "" so they
     * become decimal strings. The six location keys are added only when area is non-null.
     * "segmentkey" is always "1".
     */
    private Map<String, String> getParams_2() {

        Map<String, String> params = new HashMap<>();
        params.put("entName", getRemoteInfoVo().name);
        params.put("anotherName", getRemoteInfoVo().entalias);
        params.put("brand", getRemoteInfoVo().brand);

        params.put("entName", getRemoteInfoVo().name);
        params.put("entalias", getRemoteInfoVo().entalias);
        params.put("typeid", "" + getRemoteInfoVo().typeid);
        params.put("entTrade", getRemoteInfoVo().industryid);
        params.put("companySize", getRemoteInfoVo().companyScaleid);

        params.put("sizeid", getRemoteInfoVo().sizeid);
        params.put("entType", getRemoteInfoVo().propertyid);

        if (getRemoteInfoVo().area != null) {
            params.put("dispsqid", "" + getRemoteInfoVo().sqid);
            params.put("addr", getRemoteInfoVo().area.address);
            params.put("dispcityid", "" + getRemoteInfoVo().area.cityId);
            params.put("displocalid", "" + getRemoteInfoVo().area.getUploadSqID());
            params.put("longitude", getRemoteInfoVo().area.longitude + "");
            params.put("latitude", getRemoteInfoVo().area.latitude + "");
        }
        params.put("segmentkey", String.valueOf(1));
        return params;

    }

    /**
     * Chooses the alias source by the edit field's visibility. Since that field is hidden at
     * start-up and by setViewData, the alias text view is what the shown flows use. The checks run
     * in the order address, alias, industry. The first one that fails stops the rest, so each
     * attempt shows one message.
     */
    private boolean checkParams() {

        if (companyAliasEditText.getVisibility() == View.VISIBLE) {
            getRemoteInfoVo().entalias = companyAliasEditText.getText().toString();
        } else {
            getRemoteInfoVo().entalias = companyAliasText.getText().toString();
        }

        if (!checkStationAdd()) {
            return false;
        }

        if (!checkAlias()) {
            return false;
        }

        if (!checkIndustry()) {
            return false;
        }
        return true;
    }

    /**
     * JobPublishParamsCheckUtils returns an error message for an invalid alias. A null or empty
     * result means the alias passed.
     */
    private boolean checkAlias() {
        String result = JobPublishParamsCheckUtils.checkAlias(getRemoteInfoVo().entalias);
        if (!StringUtils.isNullOrEmpty(result)) {
            IMCustomToast.makeText(JobCompanyDetailActivity.this, result, IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    /**
     * Only industryid is required; the displayed industry text is not checked.
     */
    private boolean checkIndustry() {
        if (StringUtils.isNullOrEmpty(getRemoteInfoVo().industryid)) {
            IMCustomToast.makeText(JobCompanyDetailActivity.this, "请选择行业", IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    /**
     * Checks the address text with JobPublishParamsCheckUtils. On failure it shows the message,
     * logs a trace and switches the address row to the warning style.
     */
    private boolean checkStationAdd() {
        String result = JobPublishParamsCheckUtils.checkCompanyPlace(getRemoteInfoVo().address);
        if (!StringUtils.isNullOrEmpty(result)) {
            showMsg(result);
            ZCMTrace.trace(pageInfo(), "bjob_qyzl_gzddzz_show");
            setWarningView(addressText);
            return false;
        }
        return true;
    }


    @Override
    public void onBackClick(View v) {
        onBack();
    }

    /**
     * Set by the pickers, the brand result and the alias watcher after its skipped first call.
     * onBack reads it to decide between finishing and asking to save.
     */
    private boolean hasChange;

    /**
     * With no changes the page finishes at once. Otherwise a dialog offers to save: OK clicks
     * submit, which runs the full validation and save chain and finishes only on success. Cancel
     * finishes without saving. The dialog is shown only while the activity is not already
     * finishing.
     */
    private void onBack() {
        if (hasChange == false) {
            finishActivity();
            return;
        }

        IMAlert alert = new IMAlert.Builder(this).setEditable(false)
                .setTitle(R.string.job_company_back_confirm)
                .setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int id) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowyes_click");
                        submitButton.performClick();
                    }

                })
                .setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int id) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowno_click");
                        finishActivity();
                    }

                }).create();
        if (!isFinishing()) {
            ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindow_show");
            alert.show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBack runs only when no fragment is on the back stack and then consumes the event;
        // otherwise the event is passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && (getSupportFragmentManager().getBackStackEntryCount() == 0)) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Chooses what happens before finish from activityName. JobPublishSuccessActivity reopens
     * JobMainInterfaceActivity with FLAG_ACTIVITY_CLEAR_TOP. JobCompanyHomeActivity gets
     * RESULT_OK. IMAlertGuideActivity gets an "update_company_home" bus event.
     * JobCompDtlMainActivity gets RESULT_OK with the company info. Any other name simply finishes.
     */
    private void finishActivity() {
        if ("JobPublishSuccessActivity".equals(activityName)) {
            Intent intent = new Intent();
            intent.setClass(this, JobMainInterfaceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if ("JobCompanyHomeActivity".equals(activityName)) {
            setResult(RESULT_OK);
        } else if ("IMAlertGuideActivity".equals(activityName)) {
            RxBus.getInstance().postEmptyEvent("update_company_home");
        } else if ("JobCompDtlMainActivity".equals(activityName)) {
            setResult(RESULT_OK, getResultIntent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the same watcher instance added in initView. The null check covers the case
        // where the view was never looked up.
        if (companyAliasEditText != null) {
            companyAliasEditText.removeTextChangedListener(hasChangeTextWatcher);
        }
        super.onDestroy();
    }

    /**
     * Counts the afterTextChanged calls to skip. The post-decrement makes the first call see 1,
     * return and leave 0. The second call sees 0 and falls through, leaving -1. Every later call
     * sees a negative number and also falls through.
     */
    private int lastWatcherNum = 1;
    private TextWatcher hasChangeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.td("JobCompanyDetailActivity", "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.td("JobCompanyDetailActivity", "onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            //这里姑且用一个hack手段，使所有对edittext的afterchange都跳过一次且只调用一次，目标是进入页面不会有isChanged的事件发生
            if (lastWatcherNum-- > 0) {
                return;
            }
            hasChange = true;
            Logger.td("JobCompanyDetailActivity", "afterTextChanged");
        }
    };


    /**
     * Replaces every "|" with a full-width comma. Example: "a|b" becomes "a，b". Null or empty
     * input returns "".
     */
    public String formatWelfare(String welfare) {
        if (TextUtils.isEmpty(welfare)) return "";
        return welfare.replace("|", "，");
    }

    //***********************以下公司名称修改*****************************//
    private Action1 setCompanyNameAction = new Action1<Object>() {

        @Override
        public void call(Object obj) {
            // Runs on each name-row tap. An editable name opens the name selector; otherwise the
            // licence-authentication status decides what is shown.
            if (companyNameEdit) {
                initCompanyNameEvent();
            } else {
                clickCompanyName(remoteAuthTypeInfoVo);
            }
        }
    };

    /**
     * Runs on each tap rather than once. Each call adds a new subscription that opens
     * JobCompanyNameSelectActivity with the current name, when present, as "name". The non-null
     * result's "value" becomes both the shown name and remoteInfoVo.name.
     */
    private void initCompanyNameEvent() {
        addSubscription(Observable.just(1)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer description) {
                        Intent it = new Intent(JobCompanyDetailActivity.this, JobCompanyNameSelectActivity.class);
                        String name = companyNameText.getText().toString();
                        if (!TextUtils.isEmpty(name)) {
                            it.putExtra("name", name);
                        }
                        return startActivityForObservable(it)
                                .filter(intentIsNull)
                                .map(new Func1<Intent, String>() {
                                    @Override
                                    public String call(Intent intent) {
                                        return intent.getStringExtra("value");
                                    }
                                });
                    }
                })
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String selectedCompanyName) {
                        Logger.td("JobCompanyDetailActivity", "[initCompanyNameEvent]onNext");
                        companyNameText.setText(selectedCompanyName);
                        getRemoteInfoVo().name = selectedCompanyName;
                    }
                }));
    }

    private void initCompanyMcEvent() {
        // The work happens in doOnNext. The empty SimpleSubscriber only keeps the click stream
        // subscribed.
        addSubscription(RxView.clicks(companyNameLayout)
                .doOnNext(setCompanyNameAction)
                .subscribe(new SimpleSubscriber<>()));
    }

    /**
     * Returns the authStatus of the first entry whose authType is "1". A null or empty list, or a
     * list with no such entry, returns 0 (UNCHECK).
     */
    private int checkIsAuthLicence(List<JobAuthType> jobAuthTypes) {
        if (jobAuthTypes == null || jobAuthTypes.size() == 0) {
            return 0;
        }
        for (int i = 0; i < jobAuthTypes.size(); i++) {
            JobAuthType typeInfo = jobAuthTypes.get(i);
            if ("1".equals(typeInfo.authType)) {
                return typeInfo.authStatus;
            }
        }
        return 0;
    }

    /**
     * PASS and CHECKING each show a failure-style toast and stop. UNPASS and UNCHECK show a dialog
     * whose confirm button starts licence certification and whose cancel button does nothing. Any
     * other status value shows nothing, which is possible because authStatus comes from the server
     * list. Example: status 3 opens the dialog.
     */
    private void clickCompanyName(List<JobAuthType> jobAuthTypes) {
        int status = checkIsAuthLicence(jobAuthTypes);
        ZCMTrace.trace(pageInfo(), "company_name_click");
        if (PASS == status) {
            IMCustomToast.makeText(this, getResources().getString(R.string.click_company_name_auth_pass), IMCustomToast.TYPE_FAIL).show();
            return;
        }
        if (CHECKING == status) {
            IMCustomToast.makeText(this, getResources().getString(R.string.click_company_name_auth_checking), IMCustomToast.TYPE_FAIL).show();
            return;
        }
        if (UNPASS == status || UNCHECK == status) {
            IMAlert.Builder builder = new IMAlert.Builder(this);
            builder.setTitle(getResources().getString(R.string.click_company_name_no_auth_uncheck));
            builder.setEditable(false);
            builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View v, int id) {
                    ZCMTrace.trace(pageInfo(), "company_name_go_authenticaion_click");
                    JobAuthenticationHelper.startCertify(JobCompanyDetailActivity.this, CertifyItem.LICENSE, null);
                }

            });
            builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View v, int id) {
                }

            });
            IMAlert alert = builder.create();
            alert.show();
        }


    }
    //***********************以上公司名称修改*****************************//

    public static void startActivity(final Context context, final JobCompanyInfoCheckResultVo vo, boolean isFromPublish) {
        // The message says the company profile does not meet the rules and must be fixed and saved
        // before publishing a job. When isFromPublish is true, the word for publishing is replaced
        // by the word for modifying. The confirm button opens this activity with the check result
        // as "vo", which initData then shows inline.
        String msg = "您当前的公司资料不符合规范，请修改保存后再进行职位发布";
        if (isFromPublish) {
            msg = msg.replace("发布", "修改");
        }
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setEditable(false);
        builder.setTitle(msg);
        builder.setPositiveButton("去修改", new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View paramView, int paramInt) {
                Intent intent = new Intent(context,
                        JobCompanyDetailActivity.class);
                intent.putExtra("vo", vo);
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton(
                context.getResources().getString(R.string.cancel), new IMAlert.IOnClickListener() {

                    @Override
                    public void onClick(View paramView, int paramInt) {

                    }
                });
        IMAlert mCheckTypeAlert = builder.create();
        mCheckTypeAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismisses the dialog on the first back press. Returning false leaves the key
                // event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        mCheckTypeAlert.show();
    }

    /**
     * Opens JobPersonalCreateActivity when there is no user info or createqy is not "1"; otherwise
     * it opens this activity.
     */
    public static void startActivity(final Context context) {

        Intent mIntent = null;
        //company
        JobUserInfo userInfo = JobUserInfo.getInstance();
        if (userInfo == null || !"1".equals(userInfo.getCreateqy())) {
            //创建页-1
            mIntent = new Intent(context, JobPersonalCreateActivity.class);
        } else {
            //资料页
            mIntent = new Intent(context, JobCompanyDetailActivity.class);
        }
        context.startActivity(mIntent);
    }

    /**
     * Uses the same routing as startActivity(Context), but adds IS_SHOW_INDUSTRY so the profile
     * page opens the industry picker after its data is shown.
     */
    public static void startActivityTrade(final Context context) {

        Intent mIntent = null;
        //company
        JobUserInfo userInfo = JobUserInfo.getInstance();
        if (userInfo == null || !"1".equals(userInfo.getCreateqy())) {
            //创建页-1
            mIntent = new Intent(context, JobPersonalCreateActivity.class);
        } else {
            //资料页
            mIntent = new Intent(context, JobCompanyDetailActivity.class);
            mIntent.putExtra(IS_SHOW_INDUSTRY, true);
        }
        context.startActivity(mIntent);
    }

    /**
     * Converts the current remoteInfoVo with changtoJobCompanyInfo. The "companyInfoVo" extra is
     * added only when the conversion is non-null, so callers may receive an Intent without it.
     */
    private Intent getResultIntent() {
        Intent intent = new Intent();
        CompanyInfoVo vo = JobCompanyInfoVo.changtoJobCompanyInfo(getRemoteInfoVo());
        if (vo != null) {
            intent.putExtra("companyInfoVo", vo);
        }
        return intent;
    }
}
