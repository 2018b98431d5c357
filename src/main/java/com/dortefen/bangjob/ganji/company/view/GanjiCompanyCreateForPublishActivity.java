/*
 * Collects a company name, industry and introduction, creates the company record, and then
 * publishes a job draft if one was passed in. onCreate binds the views, reads the launch extras
 * and subscribes to clicks on the three rows; each row opens a picker screen and writes the
 * returned value into both its text view and the shared GanjiCompanyInfoVo. The submit button's
 * onClick uses currentState to choose between creating the company and publishing the job. After a
 * successful creation in state 1, the state moves to 2 and the job is published. fromPage decides
 * the title, the skip button and where the screen goes after publishing.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding.view.RxView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.company.task.GanjiCreateCompanyInfoTask;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyNameIndexVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiCreateCompanySuccessVo;
import com.dortefen.client.module.ganji.job.task.GanjiDoSubmitPublish;
import com.dortefen.client.module.ganji.job.vo.GanjiPublishSuccessVO;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Registered with ARouter under this path; the class also acts as the head bar's back-click
 * listener.
 */
@Route(path = "/ganjipublish/company_create_for_publish")
public class GanjiCompanyCreateForPublishActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {


    /**
     * Values passed in the "from" extra and compared against fromPage; 0x01 adds a skip button and
     * finishes the screen after publishing, and 0x03 changes the title and the submit text.
     */
    public final static int FROM_WHERE_EFFECT_POSITION_ACTIVITY=0x01;
    public final static int FROM_WHERE_PUBLISH_ACTIVITY=0x02;
    public final static int FROM_WHERE_PUBLISH_SELECT_ACTIVITY=0x03;

    /**
     * Request code used only when opening the industry picker in initCompanyHyEvent.
     */
    private static int RESULT_SSHY = 1;

    /**
     * Name-error widgets are made visible by modifyComapnyInfoError and hidden again by
     * setErrorViewInit.
     */
    private IMImageView nameErrorIV;
    private IMTextView nameErrorTV;
    private View nameErrorTipVG;

    private IMTextView tvCompanyInfo, tvCompanyHy, tvCompanyName;
    private View companyInfoLayout, companyHyLayout, companyNameLayout , companyNameArrow;

    private IMTextView btnLookJobs;

    private IMHeadBar imHeadBar;

    /**
     * Holds the form state that obtainSetCompanyInfo sends to the server; the name, id, industry
     * and summary fields are written by the row handlers and initCompanyName.
     */
    private GanjiCompanyInfoVo remoteInfoVo;

    private GanjiUserInfo jobUserInfo = null;

    /**
     * Job draft from the "params" extra; when it is null, publishJobEvent does nothing and only
     * the company is created.
     */
    private GanjiJobPublishVO publishParams;

    // 页面来源
    private int fromPage = -1;

    /**
     * -1 means no job draft was given, 1 means a draft is waiting for the company to be created,
     * and 2 means the company was created, so a later submit only retries publishing.
     */
    private int currentState = -1;

    /**
     * Created lazily so every handler can write fields without checking for null.
     */
    private GanjiCompanyInfoVo getRemoteInfoVo(){
        if(remoteInfoVo==null){
            remoteInfoVo=new GanjiCompanyInfoVo();
        }
        return  remoteInfoVo;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData changes the title, button text and
        // name view, which must already be bound.
        this.setContentView(R.layout.activity_ganji_company_create_for_publish);
        initView();
        initData();
        initRxEvent();
    }

    private void initData() {
        // Records a page-view trace event each time the screen is created.
        ZCMTrace.trace(pageInfo(),"gj_bjob_pub_no_companyinfo_page");
        Intent intent = getIntent();
        if(intent!=null){
            if(intent.hasExtra("params")){
                publishParams = (GanjiJobPublishVO) intent.getSerializableExtra("params");
                // A draft alone moves the state to 1; state 2 is reached only after a successful
                // creation.
                currentState = 1;
            }
            if(intent.hasExtra("from")){
                // fromPage stays -1 when the extra is missing, so none of the source-specific
                // branches apply.
                fromPage=intent.getIntExtra("from",-1);
                if(fromPage!=FROM_WHERE_EFFECT_POSITION_ACTIVITY){
                    // Only the select-screen source changes the labels, overriding the button text
                    // set in initView.
                    if(fromPage==FROM_WHERE_PUBLISH_SELECT_ACTIVITY){
                        imHeadBar.setTitle("创建公司/店铺资料");
                        btnLookJobs.setText("下一步");
                    }
                }

            }
        }
        // Falls back to an empty instance so initCompanyName finds no name and leaves the name row
        // editable.
        jobUserInfo = GanjiUserInfo.getInstance();
        if (jobUserInfo == null) {
            jobUserInfo = new GanjiUserInfo();
        }
        initCompanyName();

        // The skip button closes the screen, opens the main screen on the "tanlent" tab unless
        // mMiPushPath is set, and posts "ganji_publish_finish" on the bus.
        if(fromPage==FROM_WHERE_EFFECT_POSITION_ACTIVITY){
            imHeadBar.setRightButtonText("跳过");
            imHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
                @Override
                public void onRightBtnClick(View view) {
                    GanjiCompanyCreateForPublishActivity.this.finish();
                    if(TextUtils.isEmpty(GanjiMainInterfaceActivity.mMiPushPath)){
                        GanjiMainInterfaceActivity.startForTab(GanjiCompanyCreateForPublishActivity.this, "tanlent");
                    }
                    RxBus.getInstance().postEmptyEvent("ganji_publish_finish");
                }
            });

        }
    }

    private void initView() {
        imHeadBar = (IMHeadBar) findViewById(R.id.gj_com_create_headbar);
        imHeadBar.setOnBackClickListener(this);
        companyNameLayout = findViewById(R.id.gj_com_create_name);
        companyNameArrow = findViewById(R.id.gj_com_create_name_arrow);
        tvCompanyName = (IMTextView) findViewById(R.id.gj_com_create_name_tv);
        companyHyLayout = findViewById(R.id.gj_com_create_hy);
        tvCompanyHy = (IMTextView) findViewById(R.id.gj_com_create_hy_tv);
        companyInfoLayout = findViewById(R.id.gj_com_create_info);
        tvCompanyInfo = (IMTextView) findViewById(R.id.gj_com_create_info_tv);
        btnLookJobs = (IMTextView) findViewById(R.id.gj_com_create_submit_tv);
        // Clicks on the submit button reach this activity's onClick override.
        btnLookJobs.setOnClickListener(this);
        btnLookJobs.setText("创建资料并发布");

        nameErrorTipVG = findViewById(R.id.gj_com_create_name_error_layout);
        nameErrorIV = (IMImageView) findViewById(R.id.gj_com_create_name_iv);
        nameErrorTV = (IMTextView) findViewById(R.id.gj_com_create_name_error_tv);

        setErrorViewInit();
    }

    /**
     * Resets the name row to its normal look; it is called on init, before submitting, while
     * building the request and after a successful creation.
     */
    private void setErrorViewInit(){
        nameErrorTipVG.setVisibility(View.GONE);
        nameErrorIV.setVisibility(View.GONE);
        tvCompanyName.setTextColor(getResources().getColor(R.color.selector_text_color005));
    }

    private void initRxEvent() {
        initCompanyNameEvent();
        initCompanyHyEvent();
        initCompanyInfoEvent();
    }

    private void initCompanyNameEvent() {
        // Each click opens the name picker, seeding it with the current name if there is one; the
        // returned Intent goes through the intentIsNull filter before its "vo" extra is read.
        addSubscription(RxView.clicks(companyNameLayout)
                .flatMap(new Func1<Void, Observable<GanjiCompanyNameIndexVo>>() {
                    @Override
                    public Observable<GanjiCompanyNameIndexVo> call(Void aVoid) {
                        Intent intent = new Intent(GanjiCompanyCreateForPublishActivity.this, GanjiCompanyNameSelectActivity.class);
                        String name = tvCompanyName.getText().toString();
                        if (!TextUtils.isEmpty(name)) {
                            intent.putExtra("name", name);
                        }
                        return startActivityForObservable(intent)
                                .filter(intentIsNull)
                                .map(new Func1<Intent, GanjiCompanyNameIndexVo>() {
                                    @Override
                                    public GanjiCompanyNameIndexVo call(Intent intent) {
                                        return (GanjiCompanyNameIndexVo) intent.getSerializableExtra("vo");
                                    }
                                });
                    }
                }).subscribe(new SimpleSubscriber<GanjiCompanyNameIndexVo>() {
                    @Override
                    public void onNext(GanjiCompanyNameIndexVo ganjiCompanyNameIndexVo) {
                        tvCompanyName.setText(ganjiCompanyNameIndexVo.getName());
                        // The view's tag keeps the picked company id next to the displayed name.
                        tvCompanyName.setTag(ganjiCompanyNameIndexVo.getId());

                        getRemoteInfoVo().name = ganjiCompanyNameIndexVo.getName();
                        getRemoteInfoVo().companyId = ganjiCompanyNameIndexVo.getId();

                        // An empty id or "0" means a new company, so the industry and intro rows
                        // become editable. Any other id, for example "123", is an existing
                        // company: its description and industry are copied into the form and those
                        // rows are locked.
                        if(StringUtils.isNullOrEmpty(ganjiCompanyNameIndexVo.getId())||"0".equals(ganjiCompanyNameIndexVo.getId())){
                            setViewEnable(true);

                        }else{
                            getRemoteInfoVo().summary = ganjiCompanyNameIndexVo.getDescription();
                            getRemoteInfoVo().industryid = ganjiCompanyNameIndexVo.getBizId();
                            getRemoteInfoVo().industry = ganjiCompanyNameIndexVo.getBizName();

                            tvCompanyInfo.setText(getRemoteInfoVo().summary);
                            tvCompanyHy.setText(getRemoteInfoVo().industry);

                            setViewEnable(false);
                        }

                    }
                })
        );
    }

    private void initCompanyHyEvent() {
        addSubscription(RxView.clicks(companyHyLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        // Opens the industry picker with RESULT_SSHY as the request code; the
                        // result's "value" extra is the industry name and its "id" extra is the
                        // industry id.
                        return startActivityForObservable(GanjiCompanyAttributeActivity.getStartActivityWithIntent(mContext,
                                getRemoteInfoVo().sizeid, getRemoteInfoVo().size,2), false, RESULT_SSHY)
                                .filter(intentIsNull);
                    }
                }).subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        tvCompanyHy.setText(intent.getStringExtra("value"));

                        getRemoteInfoVo().industry = intent.getStringExtra("value");
                        // checkHy reads this id, so choosing an industry here is what satisfies
                        // the industry check.
                        getRemoteInfoVo().industryid = intent.getStringExtra("id");

                    }
                })
        );
    }

    private void initCompanyInfoEvent() {
        addSubscription(RxView.clicks(companyInfoLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        // The intro editor starts with the current summary; its "value" result
                        // replaces the summary in both the view and the form state.
                        return startActivityForObservable(GanjiCompanyIntroActivity.getStartActivityWithIntent(mContext
                                , getRemoteInfoVo().summary), false)
                                .filter(intentIsNull);
                    }
                }).subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        tvCompanyInfo.setText(intent.getStringExtra("value"));
                        getRemoteInfoVo().summary = intent.getStringExtra("value");
                    }
                })
        );
    }

    // 检查完整公司信息合法性
    private boolean checkParams() {
        // The && operator stops at the first failing check, so only one message shows, checked in
        // the order name, industry, intro.
        return checkCompanyName() && checkHy() && checkInfo();
    }

    // 检查公司名称合法性
    private boolean checkCompanyName() {
        // The validator returns an empty tip when the name is acceptable and a message to show
        // otherwise.
        String tips = GanjiJobPublishParamsCheckUtils.checkNewCompanyName(tvCompanyName
                .getText().toString());
        if (!TextUtils.isEmpty(tips)) {
            showMsg(tips);
            return false;
        }
        return true;
    }

    // 检查行业类别是否选择
    private boolean checkHy() {
        // Checks the stored id rather than the visible text, so the industry must come from the
        // picker or from an existing company.
        if (StringUtils.isNullOrEmpty(getRemoteInfoVo().industryid)) {
            showMsg("请选择所属行业");
            return false;
        }
        return true;
    }

    // 检查公司简介合法性
    private boolean checkInfo() {
        // Validates the intro text as displayed; a null or empty tip means it passed.
        String tips = GanjiJobPublishParamsCheckUtils.checkCompanyInfo(tvCompanyInfo
                .getText().toString());
        if (StringUtils.isNullOrEmpty(tips)) {
            return true;
        }
        showMsg(tips);
        return false;
    }

    /**
     * A name already on the user's profile is filled in and locked: the row is disabled so it no
     * longer delivers clicks, and its arrow is hidden.
     */
    private void initCompanyName() {
        String name = "";
        if (jobUserInfo != null && jobUserInfo.getCompanyname() != null) {
            name = jobUserInfo.getCompanyname();
        }
        if (!TextUtils.isEmpty(name)) {
            tvCompanyName.setText(name);
            getRemoteInfoVo().name = name;
            tvCompanyName.setEnabled(false);
            companyNameLayout.setEnabled(false);
            companyNameArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first, then dispatches by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.gj_com_create_submit_tv:
                ZCMTrace.trace(pageInfo(),"gj_bjob_pub_no_companyinfo_page_submit_click");
                // In state 2 the company already exists, so pressing submit again publishes
                // without creating a second company.
                if(currentState == 2)
                    publishJobEvent();
                else
                    createCompanyEvent();
                break;
            default:
                break;
        }
    }

    /**
     * 创建公司资料
     */
    public void createCompanyEvent(){
        // If validation fails, the state stays as it was and only the message from the failing
        // check is shown.
        if (checkParams()) {
            setErrorViewInit();
            addSubscription(submitForObservableWithBusy(obtainSetCompanyInfo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>() {

                        @Override
                        public void onError(Throwable e) {
                            showErrormsg(e);
                        }

                        public void onNext(final Object o) {
                            super.onNext(o);
                            // The response type chooses the path: a success object clears the
                            // error display and, in state 1 only, moves to state 2 and publishes.
                            // A check-result object shows the server's complaint. In state -1, a
                            // success changes nothing further here.
                            if(o instanceof GanjiCreateCompanySuccessVo) {
                                setErrorViewInit();
                                if(currentState == 1){
                                    currentState = 2;
                                    publishJobEvent();
                                }
                            }else if(o instanceof GanjiCompanyCheckResultVO){
                                modifyComapnyInfoError(o);
                            }
                        }

                    }));
        }
    }

    // 提交资料接口定义
    private GanjiCreateCompanyInfoTask obtainSetCompanyInfo() {
        // Copies the name, id, identity, industry id and summary from the form state into the
        // request.
        setErrorViewInit();
        GanjiCompanyInfoVo.Builder builder=new GanjiCompanyInfoVo.Builder();
        builder.addCompanyName(getRemoteInfoVo().name).addCompanyId(getRemoteInfoVo().companyId)
                .addIdentiy(getRemoteInfoVo().identity).addIndustryid(getRemoteInfoVo().industryid)
                .addSummary(getRemoteInfoVo().summary);
        // The city comes from the job draft when its cityId is positive. Otherwise it comes from
        // the location service's last accurate record. If neither exists, no city fields are sent.
        if(publishParams!=null&&publishParams.cityId>0){
            builder.addCityid(publishParams.cityId)
                    .addCityName(publishParams.cityName).addSqid(publishParams.streetId+"")
                    .addLocalid(publishParams.districtId).addAddress(publishParams.workAddress);
        } else {
            CFLocationBaseService  service = Docker.getService(CFLocationBaseService.class);
            if (service != null && service.hasGJAccurateRecord()) {
                CFGJLocationInfo locationInfo = service.getLastRecord().getGJLocationInfo();
                if (locationInfo != null && !StringUtils.isNullOrEmpty(locationInfo.getCityId())) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric city id; an
                    // empty district id becomes 0 instead of being parsed.
                    builder
                            .addCityid(Integer.parseInt(locationInfo.getCityId()))
                            .addCityName(locationInfo.getCityName())
                            .addSqid(locationInfo.getCityStreetId())
                            .addLocalid(StringUtils.isNullOrEmpty(locationInfo.getCityDistrictId()) ? 0 : Integer.parseInt(locationInfo.getCityDistrictId()))
                            .addAddress(locationInfo.getAddrss());
                }
            }
        }
        RequestParams params=builder.build();
        // Logs the request parameters as JSON under the "ganjicompanycreate" tag before the task
        // is built.
        Logger.td("ganjicompanycreate",JsonUtils.toJson(params));
        return new GanjiCreateCompanyInfoTask(params.params());
    }

    private void modifyComapnyInfoError(Object o){
        // Always shows the server's resultmsg; the name row is marked red with the error text only
        // when getEnterprisename is non-empty.
        if(o!=null&&o instanceof GanjiCompanyCheckResultVO){
            GanjiCompanyCheckResultVO checkResultVO=(GanjiCompanyCheckResultVO) o;
            showMsg(checkResultVO.resultmsg,3);
            if(!TextUtils.isEmpty(checkResultVO.getEnterprisename())){
                nameErrorTipVG.setVisibility(View.VISIBLE);
                nameErrorIV.setVisibility(View.VISIBLE);
                tvCompanyName.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                nameErrorTV.setText(checkResultVO.getEnterprisename());
            }
        }
    }

    public void publishJobEvent(){
        // Without a draft nothing is submitted, so the state can reach 2 only if a draft exists.
        if(publishParams!=null){
            // Shows a busy dialog with a publishing message while the draft is submitted; results
            // are handled on the main thread.
            addSubscription(submitForObservableWithBusyMessage(new GanjiDoSubmitPublish(publishParams), "发布中……")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<GanjiPublishSuccessVO>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // For the effect-position source, a failure shows a message, sets the
                            // main screen's skip path to "tanlent" unless a push path exists, and
                            // closes this screen. For other sources the screen stays in state 2,
                            // so submit retries the publish. showErrormsg runs in both cases.
                            if(fromPage == FROM_WHERE_EFFECT_POSITION_ACTIVITY){
                                showMsg("职位发布失败，请重新发布", 2);
                                if(TextUtils.isEmpty(GanjiMainInterfaceActivity.mMiPushPath)){
                                    GanjiCache.getInstance().mainAcitivtySkipPath = "tanlent";
                                }

                                GanjiCompanyCreateForPublishActivity.this.finish();
                            }
                            showErrormsg(e);
                        }

                        @Override
                        public void onNext(GanjiPublishSuccessVO publishSuccessVO) {
                            super.onNext(publishSuccessVO);
                            //设置全局职位发布成功状态
                            GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
                            if(userInfo!=null){
                                userInfo.setHasEffectJob(true);
                            }

                            // The effect-position source returns to the main screen's "tanlent"
                            // tab; every other source opens the publish-success page with the new
                            // job id and leaves this screen open.
                            if(fromPage == FROM_WHERE_EFFECT_POSITION_ACTIVITY){
                                showMsg("发布成功",1);
                                GanjiCache.getInstance().mainAcitivtySkipPath = "tanlent";

                                GanjiCompanyCreateForPublishActivity.this.finish();
                            }
                            else{
                                ARouter.getInstance().build("/ganjijob/job_publish_success_show_activity")
                                        .withSerializable("jobid", publishSuccessVO.jobId)
                                        .navigation();
                            }
                        }
                    }));
        }
    }

    @Override
    public void onBackClick(View view) {
        // The back button only finishes the screen; it sets no result and posts no event.
        finish();
    }

    /**
     * This launcher passes no extras and uses from as the request code, so fromPage and
     * currentState both stay -1 and submitting only creates the company.
     */
    public static void startActivity(Activity activity, int from) {
        Intent intent = new Intent(activity, GanjiCompanyCreateForPublishActivity.class);
        activity.startActivityForResult(intent, from);
    }

    /**
     * This launcher passes the draft and the source, so currentState starts at 1 and a successful
     * creation leads straight into publishing.
     */
    public static void startActivity(Activity activity, GanjiJobPublishVO params, int from) {
        Intent intent = new Intent(activity, GanjiCompanyCreateForPublishActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("from",from );
        activity.startActivity(intent);
    }
    /**
     *  true   启用
     *  false  非启用
     *
     */
    private void setViewEnable(boolean isEnable){
        // Switches the industry and intro rows and their text views together; the name row is
        // locked separately by initCompanyName.
        companyHyLayout.setEnabled(isEnable);
        companyInfoLayout.setEnabled(isEnable);
        tvCompanyHy.setEnabled(isEnable);
        tvCompanyInfo.setEnabled(isEnable);
    }
}
