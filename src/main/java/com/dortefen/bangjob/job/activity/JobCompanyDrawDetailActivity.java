/*
 * Shows a company's profile for viewing and limited editing, and saves it through the
 * company-detail service. Data comes from a serialized "companyInfo" extra or, when that is
 * absent, from getCompanyBaseInfo. setViewData stores it as remoteInfoVo, the one object that the
 * pickers, the brand flow and getParams_2 all read and write. Click streams set up in initRxEvent
 * edit remoteInfoVo fields and raise hasChange. The submit stream sends getParams_2 through
 * createCompanyBaseInfo, and parseSaveCompany sorts the reply for lastSubscriber. Leaving goes
 * through onBack and finishActivity, which pick the result to return by the caller name in the
 * "activityName" extra.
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
import com.dortefen.bangjob.job.company.CompanyRelate;
import com.dortefen.bangjob.job.model.vo.JobAuthType;
import com.dortefen.bangjob.job.model.vo.JobAuthTypeVO;
import com.dortefen.bangjob.module.companydetail.task.CheckCompanyMailAuthStatus;
import com.dortefen.bangjob.module.companydetail.task.JobModifyBrandTask;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyEditView;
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
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.view.component.RxPicturesObtainActionSheet;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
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

public class JobCompanyDrawDetailActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    /**
     * Request code matched in onActivityResult, where the returned "BUNDLE_RESULT_DATA" JSON
     * supplies a new brand name.
     */
    public static final int BRAND_REQUEST_CODE = 32;

    /**
     * Request codes passed to startActivityForObservable. The staff-size picker uses RESULT_GSGM
     * and the scale picker uses RESULT_GSXZ.
     */
    private static int RESULT_SSHY = 1;
    private static int RESULT_GSGM = 2;
    private static int RESULT_GSXZ = 3;
    private static int RESULT_NEW_GSXZ = 4;

    private final static int UNCHECK = 0;
    private final static int CHECKING = 1;
    private final static int PASS = 2;
    private final static int UNPASS = 3;

    private Context mContext;

    /**
     * Raised by the text watcher, setChangeAction and a brand result, and read by onBack to decide
     * whether to ask before leaving. Nothing here sets it back to false, so once true it stays
     * true for the screen's life.
     */
    private boolean hasChange;
    private boolean isShowIndustry;
    /**
     * Set to true by setViewData when the data's companyNameEdit is 1, and never cleared.
     * setCompanyNameAction reads it to choose between the name picker and a not-editable toast.
     */
    private boolean companyNameEdit;

    private ScrollView scrollview;
    private IMHeadBar mHeader;
    private IMRelativeLayout companyNameLayout;
    private IMRelativeLayout brandLayout;
    private IMRelativeLayout sshyLayout;
    private IMRelativeLayout sshyHintLayout;
    private IMRelativeLayout gsxzLayout;
    private IMRelativeLayout gsgmLayout;
    private IMRelativeLayout gsxzNewLayout;
    private RelativeLayout companyAliasLayout;
    private IMTextView companyNameText;
    private IMTextView brandText;
    private IMTextView sshyText;
    private IMTextView gsxzText;
    private IMTextView gsxzNewText;
    private IMTextView gsgmText;
    private TextView companyAliasText;

    private RegularEditText companyAliasEditText;

    private JobCompanyEditView jobUrlEditView;
    private IMButton submitButton;
    /**
     * Holds the object passed in the intent. setViewData stores the same reference in
     * remoteInfoVo, so later edits change this object too.
     */
    private JobCompanyInfoVo companyInfoVo;
    /**
     * Last field-check result, taken from the intent or from a save rejected with code -51. While
     * it is non-null, each save also sends an extra trace event.
     */
    private JobCompanyInfoCheckResultVo jobCompanyInfoCheckResultVo;

    /**
     * Working copy of the company data that every editor and the save request use. Read it through
     * getRemoteInfoVo so it is never null.
     */
    private JobCompanyInfoVo remoteInfoVo;
    private View[] needWarningView;

    /**
     * Auth type list filled by getJobAuthTypeInfo. checkIsAuthLicence scans lists of this type.
     */
    private List<JobAuthType> remoteAuthTypeInfoVo;

    /**
     * Name of the calling screen from the "activityName" extra. handleCompanyInfoUpdateSuccess and
     * finishActivity branch on it.
     */
    private String activityName;

    private RxPicturesObtainActionSheet rxPicturesObtainActionSheet = null;

    /**
     * Added with doOnNext after the staff-size and scale picker results, so each result that
     * reaches it marks the form as changed.
     */
    private Action1 setChangeAction = new Action1<Object>() {
        @Override
        public void call(Object o) {
            // Sets hasChange to true when a non-null item is passed in. A change made earlier is
            // kept.
            if (o != null) {
                hasChange = true;
            }
        }
    };

    // The first text change is ignored and does not count as a user edit
    private int lastWatcherNum = 1;

    /**
     * One watcher is shared by the alias edit text and the URL edit view, and so is the
     * lastWatcherNum counter. Only the first change from either source is skipped. Trace: the
     * counter starts at 1, so the first call tests 1 > 0, drops it to 0 and returns. The second
     * call tests 0 > 0, which fails, so the counter becomes -1 and hasChange is set.
     */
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
            if (lastWatcherNum-- > 0) {
                return;
            }
            hasChange = true;
            Logger.td("JobCompanyDetailActivity", "afterTextChanged");
        }
    };
    private View nameErrorTipVG;
    private IMImageView nameErrorIV;
    private IMTextView nameErrorTV;

    /**
     * Order matters. initView must find the views before initErrorView recolors them and before
     * initData fills them. initRxEvent then attaches click streams to views that are already
     * populated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_company_draw_detail);
        mContext = this;
        initView();
        initErrorView();
        initData();
        initRxEvent();
    }

    private void initView() {
        mHeader = findViewById(R.id.company_header);
        // Back taps on the header reach onBackClick, so they go through the same unsaved-change
        // prompt as the hardware back key.
        mHeader.enableDefaultBackEvent(this);
        mHeader.setOnBackClickListener(this);

        scrollview = (ScrollView) findViewById(R.id.job_detial_scrollview);
        companyNameLayout = (IMRelativeLayout) findViewById(R.id.company_mc_layout);
        brandLayout = (IMRelativeLayout) findViewById(R.id.company_brand_layout);
        sshyLayout = (IMRelativeLayout) findViewById(R.id.company_hy_layout);
        sshyHintLayout = (IMRelativeLayout) findViewById(R.id.company_hint_hy_layout);
        gsxzLayout = (IMRelativeLayout) findViewById(R.id.company_gsxz_layout);
        gsgmLayout = (IMRelativeLayout) findViewById(R.id.company_gsgm_layout);
        gsxzNewLayout = (IMRelativeLayout) findViewById(R.id.company_gsxz_new_layout);
        companyAliasLayout = (RelativeLayout) findViewById(R.id.company_bmc_layout);
        companyNameText = (IMTextView) findViewById(R.id.company_mc_item);
        companyAliasEditText = (RegularEditText) findViewById(R.id.company_bmc_item);
        companyAliasText = findViewById(R.id.company_bmc_item_text);
        // Shares hasChangeTextWatcher with the URL editor, so edits in either field count toward
        // hasChange.
        companyAliasEditText.addTextChangedListener(hasChangeTextWatcher);
        brandText = (IMTextView) findViewById(R.id.company_brand_item);
        sshyText = (IMTextView) findViewById(R.id.company_hy_item);
        gsxzText = (IMTextView) findViewById(R.id.company_gsxz_item);
        gsxzNewText = findViewById(R.id.company_gsxz_new_item);
        gsgmText = (IMTextView) findViewById(R.id.company_gsgm_item);

        jobUrlEditView = (JobCompanyEditView) findViewById(R.id.company_url_view);
        jobUrlEditView.setTitle("公司网址");
        jobUrlEditView.setHintViewColor("#e6e6e5");
        jobUrlEditView.setEditListener(hasChangeTextWatcher);
        submitButton = (IMButton) findViewById(R.id.company_detail_done);
        // Submit stays disabled until setViewData runs with data. If no data arrives, for example
        // because the service module is missing or the fetch fails, the form cannot be saved.
        submitButton.setEnabled(false);
        submitButton.setClickable(false);

        rxPicturesObtainActionSheet = new RxPicturesObtainActionSheet(this, getSupportFragmentManager(), 1);
    }

    private void initErrorView() {
        nameErrorTipVG = findViewById(R.id.name_error_layout);
        nameErrorIV = findViewById(R.id.name_error_iv);
        nameErrorTV = findViewById(R.id.name_error_tv);
        setErrorViewInit();
    }

    /**
     * Clears the name error state: it hides the tip group and icon and restores the normal text
     * color on the name and alias. Runs once at start-up and again after each successful save.
     */
    private void setErrorViewInit() {
        nameErrorTipVG.setVisibility(View.GONE);
        nameErrorIV.setVisibility(View.GONE);
        companyNameText.setTextColor(getResources().getColor(R.color.company_detial_item_color));
        companyAliasEditText.setTextColor(getResources().getColor(R.color.company_detial_item_color));
    }

    /**
     * Loads the caller name and the company data, starts the auth-type fetch, and applies any
     * field-check result that was passed in.
     */
    private void initData() {
        activityName = getIntent().getStringExtra("activityName");
        needWarningView = new View[]{sshyText, gsxzText, gsgmText, gsxzNewText};
        JobCompanyInfoVo tempCompanyInfoVo = (JobCompanyInfoVo) getIntent().getSerializableExtra("companyInfo");
        // Data from the intent is used as-is, and the network is asked only when the extra is
        // absent.
        if (tempCompanyInfoVo != null) {
            companyInfoVo = tempCompanyInfoVo;
            setViewData(companyInfoVo);
        } else {
            getComanyInfo();
        }
        getJobAuthTypeInfo();
        ZCMTrace.trace(pageInfo(), "bjob_qyzl_qyzl_show");

        // Set by the static startActivity overload. isFirst is true here, so the name is
        // highlighted without the alert toast.
        if (getIntent().hasExtra("JobCompanyInfoCheckResultVo")) {
            jobCompanyInfoCheckResultVo =
                    getIntent().getParcelableExtra("JobCompanyInfoCheckResultVo");
            modifyComapnyInfoError(jobCompanyInfoCheckResultVo, true);
        }
    }

    private void initRxEvent() {
        initAliasViewEvent();
        initCompanyMcEvent();
        initCompanyBrandEvent();
        initCompanyHyEvent();
        initCompanyGsgmEvent();
        initCompanyGsxzEvent();
        initCompanyGsxzNewEvent();
        initSubmitEvent();
        initCompanyRelateEvent();
    }

    /**
     * Any "company_relate_success" event closes the screen with a plain finish(). This bypasses
     * finishActivity, so no caller-specific result or navigation happens.
     */
    private void initCompanyRelateEvent() {
        Subscription sub = RxBus.getInstance()
                .toObservableOnMain("company_relate_success")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        finish();
                    }
                });
        addSubscription(sub);
    }

    /**
     * The alias edit text stays hidden, and companyAliasText shows the value instead. Tapping the
     * row only shows an alert that the field cannot be edited.
     */
    private void initAliasViewEvent() {
        companyAliasEditText.setVisibility(View.GONE);
        Subscription subscription = RxView.clicks(companyAliasLayout)
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        showMsg("该字段不可编辑修改", IMCustomToast.TYPE_ALERT);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Fetches base info when no intent data was given. If the CompDetailService module is
     * unavailable, it returns without feedback and the busy state is never turned on.
     */
    private void getComanyInfo() {
        CompDetailService module = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
        if (null == module) {
            return;
        }
        setOnBusy(true);
        Subscription sub = module.getCompanyBaseInfo().subscribe(new SimpleSubscriber<CompanyBaseInfoResp>() {
            @Override
            public void onNext(CompanyBaseInfoResp companyBaseInfoResp) {
                setOnBusy(false);
                // Converts the service response into the screen's own type before rendering. This
                // path leaves companyInfoVo unset and fills only remoteInfoVo.
                JobCompanyInfoVo jobCompanyInfoVo = JobCompanyInfoVo.changtoJobCompanyInfo(companyBaseInfoResp);
                setViewData(jobCompanyInfoVo);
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
        });
        addSubscription(sub);
    }

    /**
     * Null data is ignored. An empty name keeps the previous text. An empty brand clears the brand
     * text. An empty alias makes the alias row show the company name. Every non-null call
     * re-enables submit.
     */
    private void setViewData(JobCompanyInfoVo jobCompanyInfoVo) {
        if (jobCompanyInfoVo == null)
            return;
        // Keeps the same object rather than a copy, so field edits elsewhere change the caller's
        // instance.
        this.remoteInfoVo = jobCompanyInfoVo;
        if (jobCompanyInfoVo.companyNameEdit == 1) {
            companyNameEdit = true;
        }
        if (!TextUtils.isEmpty(jobCompanyInfoVo.name)) {
            companyNameText.setText(jobCompanyInfoVo.name);
        }

        if (!TextUtils.isEmpty(jobCompanyInfoVo.brand)) {
            brandText.setText(jobCompanyInfoVo.brand);
        } else {
            brandText.setText("");
        }

        sshyText.setText(jobCompanyInfoVo.industry);
        gsxzText.setText(jobCompanyInfoVo.companyScale);
        gsgmText.setText(jobCompanyInfoVo.size);
        gsxzNewText.setText(jobCompanyInfoVo.property);

        jobUrlEditView.setEditText(jobCompanyInfoVo.website, "请输入公司网址");

        if (!TextUtils.isEmpty(jobCompanyInfoVo.entalias)) {
            companyAliasText.setText(jobCompanyInfoVo.entalias);
            companyAliasEditText.setVisibility(View.GONE);
        } else {
            companyAliasText.setText(jobCompanyInfoVo.name);
        }

        submitButton.setEnabled(true);
        submitButton.setClickable(true);
    }

    /**
     * Fetches the user's auth types into remoteAuthTypeInfoVo. Errors are passed on to
     * SimpleSubscriber's default handling after the busy state is cleared.
     */
    private void getJobAuthTypeInfo() {
        addSubscription(
                submitForObservable(new GetUserAuthInfo())
                        .subscribe(new SimpleSubscriber<JobAuthTypeVO>() {
                            @Override
                            public void onNext(JobAuthTypeVO jobAuthTypeVO) {
                                setOnBusy(false);
                                remoteAuthTypeInfoVo = jobAuthTypeVO.jobAuthTypeList;
                            }

                            @Override
                            public void onError(Throwable e) {
                                setOnBusy(false);
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * The brand row is gated by brandType. If it is 3 with a non-empty hint, a toast shows the
     * hint and the click stops. If it is 2, the confirm dialog opens and the click stops. Any
     * other value, including 3 with an empty hint, passes on to the mail-auth check. Example:
     * brandType 3 with brandHint "" fails the first test, is not 2, and returns true.
     */
    private void initCompanyBrandEvent() {
        addSubscription(RxView.clicks(brandLayout)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void o) {
                        if (3 == getRemoteInfoVo().brandType && !StringUtils.isEmpty(getRemoteInfoVo().brandHint)) {
                            IMCustomToast.makeText(JobCompanyDrawDetailActivity.this, getRemoteInfoVo().brandHint, IMCustomToast.TYPE_ALERT).show();
                            return false;
                        } else if (2 == getRemoteInfoVo().brandType) {
                            clearBrandDialog();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        doMailAuthAction();

                        super.onNext(aVoid);
                    }
                }));
    }

    /**
     * Asks the server for the mail-auth state with the busy indicator on.
     * CheckCompanyMailAuthObserver handles both the reply and any error.
     */
    private void doMailAuthAction() {
        addSubscription(submitForObservableWithBusy(new CheckCompanyMailAuthStatus())
                .subscribe(new CheckCompanyMailAuthObserver()));
    }

    /**
     * Asks the user to confirm before the current brand is changed. Confirm runs modifyBrandTask,
     * and cancel has no listener.
     */
    private void clearBrandDialog() {
        IMAlert.Builder build = new IMAlert.Builder(mContext);
        build.setTitle("更换品牌后需要进行企业邮箱认证，\n是否确认更换？")
                .setEditable(false)
                .setPositiveButton("确认", new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        modifyBrandTask();
                    }
                })
                .setNegativeButton("取消", null);
        IMAlert alert = build.create();
        alert.show();
    }

    /**
     * Sends the current brand. An empty brand stops here with no request. The reply's brandmsg,
     * brandstatus and brandtoastmsg replace brand, brandType and brandHint, then setViewData
     * redraws every field from remoteInfoVo. A missing key gives "" or 0 under org.json's opt
     * methods, so brandType 0 sends the next tap straight to the mail-auth check.
     */
    private void modifyBrandTask() {
        if (StringUtils.isEmpty(getRemoteInfoVo().brand)) {
            return;
        }
        addSubscription(submitForObservableWithBusy(new JobModifyBrandTask(getRemoteInfoVo().brand))
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        JSONObject jsonObject = (JSONObject) wrapper02.result;
                        getRemoteInfoVo().brand = jsonObject.optString("brandmsg");
                        getRemoteInfoVo().brandType = jsonObject.optInt("brandstatus");
                        getRemoteInfoVo().brandHint = jsonObject.optString("brandtoastmsg");
                        setViewData(getRemoteInfoVo());
                        super.onNext(wrapper02);
                    }
                }));

    }

    /**
     * The industry row is read-only. A tap is logged through LogAction and then answered with a
     * not-editable toast.
     */
    private void initCompanyHyEvent() {
        addSubscription(RxView.clicks(sshyLayout)
                .doOnNext(new LogAction("bjob_companyEdit_trade_click"))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        IMCustomToast.makeText(JobCompanyDrawDetailActivity.this, "该字段不可编辑修改", IMCustomToast.TYPE_FAIL).show();
                    }
                })
        );
    }

    /**
     * The staff-size row opens JobCompanyHyActivity in SELECT_GSGM mode with the current sizeid
     * and size. A returned "value" and "id" replace both the text and the two fields.
     */
    private void initCompanyGsgmEvent() {
        addSubscription(RxView.clicks(gsgmLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        Intent mIntent = new Intent(JobCompanyDrawDetailActivity.this, JobCompanyHyActivity.class);
                        mIntent.putExtra("key_select_ladel_id", getRemoteInfoVo().sizeid);
                        mIntent.putExtra("key_select_ladel_content", getRemoteInfoVo().size);
                        mIntent.putExtra("key_select_ladel_title", JobCompanyHyActivity.SELECT_GSGM);
                        mIntent.putExtra("key_select_ladel_name", getResources().getString(R.string.company_yggm_title));
                        return startActivityForObservable(mIntent, false, RESULT_GSGM)
                                .filter(intentIsNull);
                    }
                })
                .doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        // Text, label and id are updated together, so getParams_2 sends a sizeid
                        // that matches what is shown.
                        gsgmText.setText(intent.getStringExtra("value"));
                        getRemoteInfoVo().size = intent.getStringExtra("value");
                        getRemoteInfoVo().sizeid = intent.getStringExtra("id");
                    }
                })
        );
    }

    /**
     * Same flow as the size picker, in SELECT_YGGM mode. It writes companyScale and
     * companyScaleid, and getParams_2 sends companyScaleid under "companySize".
     */
    private void initCompanyGsxzEvent() {
        addSubscription(RxView.clicks(gsxzLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        Intent mIntent = new Intent(JobCompanyDrawDetailActivity.this, JobCompanyHyActivity.class);
                        mIntent.putExtra("key_select_ladel_id", getRemoteInfoVo().companyScaleid);
                        mIntent.putExtra("key_select_ladel_content", getRemoteInfoVo().companyScale);
                        mIntent.putExtra("key_select_ladel_title", JobCompanyHyActivity.SELECT_YGGM);
                        mIntent.putExtra("key_select_ladel_name", getResources().getString(R.string.setting_job_company_gsgm));
                        return startActivityForObservable(mIntent, false, RESULT_GSXZ)
                                .filter(intentIsNull);
                    }
                })
                .doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        gsxzText.setText(intent.getStringExtra("value"));
                        getRemoteInfoVo().companyScale = intent.getStringExtra("value");
                        getRemoteInfoVo().companyScaleid = intent.getStringExtra("id");
                    }
                })
        );
    }

    /**
     * The company property row is read-only, and taps only show a not-editable toast.
     */
    private void initCompanyGsxzNewEvent() {
        addSubscription(RxView.clicks(gsxzNewLayout)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        IMCustomToast.makeText(JobCompanyDrawDetailActivity.this, "该字段不可编辑修改", IMCustomToast.TYPE_FAIL).show();
                    }
                })
        );
    }

    /**
     * On each click a loading action runs, then createCompanyBaseInfo is called with parameters
     * built at that moment, and lastSubscriber handles the reply.
     */
    private void initSubmitEvent() {
        viewClicksSafely(submitButton, new Action1<Observable<Void>>() {
            @Override
            public void call(Observable<Void> voidObservable) {
                ZCMTrace.trace(pageInfo(), "bjob_qyzl_save_click");
                ZCMTrace.trace(pageInfo(), "bjob_compdtl_baseinfo_save");
                // The first observeOn keeps the loading action on the main thread. The second
                // brings the service reply back to the main thread before the subscriber touches
                // views.
                Subscription mSubscription = voidObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(showLoadingAction1)
                        .flatMap(lastCompanySetInfo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(lastSubscriber());
                addSubscription(mSubscription);
            }
        });
    }

    /**
     * Clears busy, then acts on the type parseSaveCompany returns. A String means success: a toast
     * and leave. A check result means field errors: traces and a highlight, and the screen stays
     * open. A contact object goes to CompanyRelate, a toast appears if that returns true, and the
     * screen leaves without a message. A null result matches none of the branches, so nothing
     * beyond clearing busy happens.
     */
    private SimpleSubscriber<Wrapper02> lastSubscriber() {
        return new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                setOnBusy(false);
                Object o = parseSaveCompany(wrapper02);
                if (o instanceof String) {
                    handleCompanyInfoUpdateSuccess((String) o, true);
                } else if (o instanceof JobCompanyInfoCheckResultVo) {
                    ZCMTrace.trace(pageInfo(), "bjob_qyzl_savefail_show");
                    ZCMTrace.trace(pageInfo(), "bjob_qyzl_illegal_save");
                    modifyComapnyInfoError(o, false);
                } else if (o instanceof JobComNameContactVo) {
                    JobComNameContactVo contactVo = (JobComNameContactVo) o;
                    boolean showTopTip = CompanyRelate.handleCompanyRelateResult(JobCompanyDrawDetailActivity.this, contactVo, 1);
                    if (showTopTip) {
                        IMCustomToast.makeText(JobCompanyDrawDetailActivity.this, "更新成功", IMCustomToast.TYPE_SUCCESS).show();
                    }
                    handleCompanyInfoUpdateSuccess(null, true);
                }
            }

            // Shows the ErrorResult message when there is one, otherwise a generic error. The
            // screen stays open so the user can retry.
            @Override
            public void onError(Throwable e) {
                Logger.td("JobCompanyDetailActivity", "[onError]e = " + e);
                ZCMTrace.trace(pageInfo(), "bjob_qyzl_savefail_show");
                setOnBusy(false);
                if (e instanceof ErrorResult)
                    showMsg(((ErrorResult) e).getMsg());
                else
                    showErrormsg();
            }
        };
    }

    /**
     * Code 0 first updates the stored user info. If showBind is 0 it returns resultmsg, otherwise
     * the parsed contact object. Code -51 returns field errors parsed from "comerrors", carrying
     * resultmsg. Code -1 throws an ErrorResult whose message is the reply's "url" value, or ""
     * when that key is missing. Any other code throws with resultmsg. Example: code 0, showBind 0
     * and resultmsg "ok" return "ok", which lastSubscriber shows as a success toast.
     */
    private Object parseSaveCompany(Wrapper02 wrapper02) {
        if (wrapper02.resultcode == 0) {
            JSONObject jsonObject = (JSONObject) wrapper02.result;
            // Runs before the reply is sorted, so every code-0 reply updates user info, including
            // those that go on to the contact flow.
            updateJobUserInfo();
            JobComNameContactVo jobComNameContactVo = JobComNameContactVo.parse(jsonObject);
            if (jobComNameContactVo.getShowBind() == 0) {
                return wrapper02.resultmsg;
            }
            return jobComNameContactVo;
        } else if (-51 == wrapper02.resultcode) {
            return JobCompanyInfoCheckResultVo.parse(((JSONObject) wrapper02.result).optJSONObject("comerrors"))
                    .setMsg(wrapper02.resultmsg);
        } else if (-1 == wrapper02.resultcode) {
            JSONObject jsonObject = (JSONObject) wrapper02.result;
            String url = "";
            if (jsonObject.has("url")) {
                url = jsonObject.optString("url", "");
            }
            throw new ErrorResult(wrapper02.resultcode, url);
        } else {
            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
        }
    }

    /**
     * Copies the saved address and company name into the global user info, pushes it to
     * UserComponent and posts "job_user_info_update". String.valueOf turns a null field into the
     * text "null". It does nothing when there is no user info instance.
     */
    private void updateJobUserInfo() {
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        if (jobUserInfo != null) {
            String address = String.valueOf(getRemoteInfoVo().address);
            String compName = String.valueOf(getRemoteInfoVo().name);
            jobUserInfo.setAddress(address);
            jobUserInfo.setCompanyname(compName);
            Docker.getComponent(UserComponent.class).updateZPInfo(jobUserInfo);
            RxBus.getInstance().postEvent(new EmptyEvent("job_user_info_update"));
        }
    }

    /**
     * Shared success path. It notifies listeners, clears the name error state, shows resultmsg
     * only when it is non-empty, records task "1033" and leaves. The
     * JobCompetitiveAnalysisActivity result is set here because finishActivity has no branch for
     * that caller. Each shown call passes true for finishActivity.
     */
    private void handleCompanyInfoUpdateSuccess(String resultmsg, boolean finishActivity) {
        DynamicUpdateApi.sendNotify("job_user_info_update", "");
        setErrorViewInit();
        Logger.td("JobCompanyDetailActivity", "[onNext]");
        RxBus.getInstance().postEmptyEvent("circle_maybe_change_notify");
        if (!TextUtils.isEmpty(resultmsg)) {
            IMCustomToast.makeText(JobCompanyDrawDetailActivity.this, resultmsg, IMCustomToast.TYPE_SUCCESS).show();
        }
        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savesuccess_show");
        TaskManager.commitTask("1033");
        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", getClass().getSimpleName()+":1033");

        if (finishActivity) {
            if ("JobCompetitiveAnalysisActivity".equals(activityName)) {
                setResult(RESULT_OK, getResultIntent());
            }
            finishActivity();
        }
    }

    /**
     * Input that is null or of another type is ignored. The result is remembered for the next
     * save's trace. The alert shows only on a failed save, not on entry. The name is highlighted
     * only when getEnterprisename is non-empty, and an earlier highlight stays because nothing
     * here hides it.
     */
    private void modifyComapnyInfoError(Object o, boolean isFirst) {
        if (o != null && o instanceof JobCompanyInfoCheckResultVo) {
            JobCompanyInfoCheckResultVo resultVo = (JobCompanyInfoCheckResultVo) o;
            jobCompanyInfoCheckResultVo = resultVo;
            if (!isFirst) {
                showMsg(resultVo.resultmsg, IMCustomToast.TYPE_ALERT);
            }

            if (!TextUtils.isEmpty(resultVo.getEnterprisename())) {
                nameErrorTipVG.setVisibility(View.VISIBLE);
                nameErrorIV.setVisibility(View.VISIBLE);
                companyNameText.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                nameErrorTV.setText(resultVo.getEnterprisename());
            }
        }
    }

    /**
     * Runs on each click inside flatMap, so the request carries the latest edits, including the
     * URL read in getParams_2.
     */
    private Func1<Void, Observable<Wrapper02>> lastCompanySetInfo() {
        return new Func1<Void, Observable<Wrapper02>>() {
            @Override
            public Observable<Wrapper02> call(Void aVoid) {
                if (jobCompanyInfoCheckResultVo != null) {
                    ZCMTrace.trace(pageInfo(), "bjob_qyzl_illegal_save_success");
                }
                return Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class)
                        .createCompanyBaseInfo(getParams_2());
            }
        };
    }

    /**
     * Creates an empty object on first use, so click handlers and getParams_2 work before any data
     * has loaded, with empty fields in that case.
     */
    private JobCompanyInfoVo getRemoteInfoVo() {
        if (remoteInfoVo == null) {
            remoteInfoVo = new JobCompanyInfoVo();
        }
        return remoteInfoVo;
    }

    /**
     * Only BRAND_REQUEST_CODE is handled. It needs RESULT_OK and a "BUNDLE_RESULT_DATA" JSON
     * string. An empty "brandName" is ignored, and malformed JSON is printed and dropped without
     * changing anything.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BRAND_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null && data.hasExtra("BUNDLE_RESULT_DATA")) {
                    String resultData = data.getStringExtra("BUNDLE_RESULT_DATA");
                    try {
                        JSONObject resultObj = new JSONObject(resultData);
                        String brand = resultObj.optString("brandName");
                        if (StringUtils.isEmpty(brand)) {
                            return;
                        }
                        brandText.setText(brand);
                        hasChange = true;
                        getRemoteInfoVo().brand = brand;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Builds the save parameters from remoteInfoVo. Numeric fields become strings by concatenation
     * with "". The location keys are sent only when area is set. "segmentkey" is always "1".
     */
    private Map<String, String> getParams_2() {
        Map<String, String> params = new HashMap<>();
        params.put("entName", getRemoteInfoVo().name);
        params.put("anotherName", getRemoteInfoVo().entalias);
        params.put("brand", getRemoteInfoVo().brand);
        params.put("entName", getRemoteInfoVo().name);
        params.put("entalias", getRemoteInfoVo().entalias);
        params.put("typeid", getRemoteInfoVo().typeid + "");

        params.put("companySize", getRemoteInfoVo().companyScaleid);

        params.put("sizeid", getRemoteInfoVo().sizeid);
        if (getRemoteInfoVo().area != null) {
            params.put("dispsqid", getRemoteInfoVo().sqid + "");
            params.put("addr", getRemoteInfoVo().area.address);
            params.put("dispcityid", getRemoteInfoVo().area.cityId + "");
            params.put("displocalid", getRemoteInfoVo().area.getUploadSqID() + "");
            params.put("longitude", getRemoteInfoVo().area.longitude + "");
            params.put("latitude", getRemoteInfoVo().area.latitude + "");
        }
        params.put("segmentkey", String.valueOf(1));
        // Copies the typed URL into remoteInfoVo before sending it, so getResultIntent also
        // reports the saved website.
        if (jobUrlEditView != null) {
            getRemoteInfoVo().website = jobUrlEditView.getEditText();
        }
        params.put("url", getRemoteInfoVo().website);

        return params;
    }

    @Override
    public void onBackClick(View v) {
        onBack();
    }

    /**
     * With no change recorded, the screen leaves at once. Otherwise a dialog offers to save, which
     * triggers the submit button and its full save flow, or to leave without saving. The dialog is
     * not shown while the activity is finishing.
     */
    private void onBack() {
        if (!hasChange) {
            finishActivity();
            return;
        }
        IMAlert.Builder alertBuilder = new IMAlert.Builder(this);
        alertBuilder.setEditable(false)
                .setTitle(R.string.job_company_back_confirm)
                .setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowyes_click");
                        submitButton.performClick();
                    }
                })
                .setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowno_click");
                        finishActivity();
                    }
                });
        IMAlert alert = alertBuilder.create();
        if (!isFinishing()) {
            ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindow_show");
            alert.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The save prompt is handled only when no fragment is on the back stack, and then the
        // event is consumed; otherwise it is passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reacts by caller name. JobPublishSuccessActivity opens JobMainInterfaceActivity with
     * CLEAR_TOP. JobCompanyHomeActivity gets RESULT_OK with no data. IMAlertGuideActivity is told
     * through an "update_company_home" event. JobCompDtlMainActivity and JobCompDrawMainActivity
     * get RESULT_OK with the company data. Any other name just finishes. This also runs when the
     * user leaves without saving, so those callers still receive RESULT_OK.
     */
    private void finishActivity() {
        if ("JobPublishSuccessActivity".equals(activityName)) {
            Intent mIntent = new Intent();
            mIntent.setClass(this, JobMainInterfaceActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        } else if ("JobCompanyHomeActivity".equals(activityName)) {
            setResult(RESULT_OK);
        } else if ("IMAlertGuideActivity".equals(activityName)) {
            RxBus.getInstance().postEmptyEvent("update_company_home");
        } else if ("JobCompDtlMainActivity".equals(activityName) || "JobCompDrawMainActivity".equals(activityName)) {
            setResult(RESULT_OK, getResultIntent());
        }
        finish();
    }

    /**
     * Detaches the shared watcher from both text sources before the views are torn down.
     */
    @Override
    protected void onDestroy() {
        if (companyAliasEditText != null)
            companyAliasEditText.removeTextChangedListener(hasChangeTextWatcher);
        if (jobUrlEditView != null)
            jobUrlEditView.removeEditListener(hasChangeTextWatcher);
        super.onDestroy();
    }

    /**
     * Null or empty gives "". Otherwise each "|" is replaced with a full-width comma, so "a|b"
     * becomes "a，b".
     */
    public String formatWelfare(String welfare) {
        if (TextUtils.isEmpty(welfare)) {
            return "";
        }
        return welfare.replace("|", "，");
    }

    /**
     * Called once per tap on an editable name. A one-item stream opens
     * JobCompanyNameSelectActivity, prefilled with the current name when one is shown, and writes
     * the returned "value" to the name text and remoteInfoVo. It does not raise hasChange, so a
     * name change alone does not trigger the leave prompt.
     */
    private void initCompanyNameEvent() {
        Subscription subscription = Observable.just(1)
                .flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer o) {
                        Intent mIntent = new Intent(JobCompanyDrawDetailActivity.this, JobCompanyNameSelectActivity.class);
                        String name = companyNameText.getText().toString();
                        if (!TextUtils.isEmpty(name)) {
                            mIntent.putExtra("name", name);
                        }
                        return startActivityForObservable(mIntent)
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
                    public void onNext(String value) {
                        Logger.td("JobCompanyDetailActivity", "[initCompanyNameEvent]onNext");
                        companyNameText.setText(value);
                        getRemoteInfoVo().name = value;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * All work happens in setCompanyNameAction in doOnNext, and the subscriber itself does
     * nothing.
     */
    private void initCompanyMcEvent() {
        Subscription subscription = RxView.clicks(companyNameLayout)
                .doOnNext(setCompanyNameAction)
                .subscribe(new SimpleSubscriber());
        addSubscription(subscription);
    }

    private Action1 setCompanyNameAction = new Action1<Object>() {
        @Override
        public void call(Object o) {
            if (companyNameEdit) {
                initCompanyNameEvent();
            } else {
                clickCompanyName();
            }
        }
    };

    /**
     * Returns the authStatus of the first entry whose authType is "1". Example: entries with
     * authTypes "2" and "1" and statuses 5 and 3 give 3. A null list, an empty list or no match
     * gives 0.
     */
    private int checkIsAuthLicence(List<JobAuthType> data) {
        int licenceState = 0;
        if (data == null || data.size() == 0)
            return 0;
        for (int i = 0; i < data.size(); i++) {
            JobAuthType vo = data.get(i);
            if ("1".equals(vo.authType)) {
                licenceState = vo.authStatus;
                break;
            }
        }
        return licenceState;
    }

    /**
     * Records the click trace and then shows the not-editable toast for a locked name.
     */
    private void clickCompanyName() {
        ZCMTrace.trace(pageInfo(), "company_name_click");
        IMCustomToast.makeText(JobCompanyDrawDetailActivity.this, "该字段不可编辑修改", IMCustomToast.TYPE_FAIL).show();
    }

    /**
     * Shows an alert before opening this screen for a company that failed the field check. When
     * isExist is true, the message has "发布" swapped for "修改". Confirming starts this activity with
     * the check result, which initData uses to highlight the name. A back key press with repeat
     * count 0 dismisses the dialog, and onKey returns false so the event is not consumed.
     */
    public static void startActivity(Context mContext, JobCompanyInfoCheckResultVo jobCompanyInfoCheckResultVo, boolean isExist) {
        String msg = "您当前的公司资料不符合规范，请修改保存后再进行职位发布";
        if (isExist) {
            msg = msg.replace("发布", "修改");
        }
        IMAlert.Builder alert = new IMAlert.Builder(mContext);
        alert.setEditable(false);
        alert.setTitle(msg);
        alert.setPositiveButton("去修改", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                Intent intent = new Intent(mContext, JobCompanyDrawDetailActivity.class);
                intent.putExtra("JobCompanyInfoCheckResultVo", jobCompanyInfoCheckResultVo);
                mContext.startActivity(intent);
            }
        });
        alert.setNegativeButton(mContext.getResources().getString(R.string.cancel), new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {

            }
        });

        IMAlert msgAlert = alert.create();
        msgAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });
        msgAlert.show();
    }

    /**
     * Opens this screen only when the user info exists and getCreateqy is "1". In every other
     * case, including missing user info, it opens JobPersonalCreateActivity.
     */
    public static void startActivity(Context mContext) {
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        if (jobUserInfo != null && "1".equals(jobUserInfo.getCreateqy())) {
            Intent intent = new Intent(mContext, JobCompanyDrawDetailActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, JobPersonalCreateActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Wraps the converted remoteInfoVo under "companyInfoVo". If the conversion returns null, the
     * extra is left out and an empty intent is returned.
     */
    private Intent getResultIntent() {
        Intent intent = new Intent();
        CompanyInfoVo jobCompanyInfo = JobCompanyInfoVo.changtoJobCompanyInfo(getRemoteInfoVo());
        if (jobCompanyInfo != null) {
            intent.putExtra("companyInfoVo", jobCompanyInfo);
        }
        return intent;
    }

    /**
     * Handles the mail-auth status check. An error shows its message, or
     * R.string.fail_common_error when the message is empty. Success marks the data as a
     * company-brand case and starts the mail-auth guide.
     */
    private class CheckCompanyMailAuthObserver extends SimpleSubscriber<JobCompanyMailAuthVo> {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e instanceof ErrorResult) {
                String msg = ((ErrorResult) e).getMsg();
                JobCompanyDrawDetailActivity.this.showMsg(StringUtils.isEmpty(msg) ? JobCompanyDrawDetailActivity.this.getResources().getString(R.string.fail_common_error) : msg);
            } else {
                JobCompanyDrawDetailActivity.this.showErrormsg();
            }
        }

        @Override
        public void onNext(JobCompanyMailAuthVo jobCompanyMailAuthVo) {
            super.onNext(jobCompanyMailAuthVo);
            jobCompanyMailAuthVo.isCompanyBrand = true;
            JobAuthGuide.startCompanyMailAuth(JobCompanyDrawDetailActivity.this, jobCompanyMailAuthVo);
        }
    }
}
