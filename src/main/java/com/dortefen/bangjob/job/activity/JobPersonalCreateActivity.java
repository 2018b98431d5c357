/*
 * Shows and submits the signed-in user's personal and company profile: name, avatar, company name,
 * work address and identity. onCreate copies the stored profile into fields (initData), binds and
 * fills the views (initView), then wires the click streams (initRxEvent); later steps read state
 * set by earlier ones. Company name, identity and address are picked in separate activities whose
 * results are written back into the text views and jobAreaVo. The finish button runs validation,
 * an optional avatar upload and a SetUserinfo submission in one Rx chain. It then either opens the
 * company detail route or marks the rejected name and address fields.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.soundcloud.android.crop.Crop;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.SetUserinfo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.rx.view.component.RxAvatarActionSheet;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class JobPersonalCreateActivity extends RxActivity implements View.OnClickListener{

    public static final int TARGET_COMPANY_FIRST_PAGE_ACTIVITY = 17; // 跳转到企业信息页
    private RegularEditText etUserName;
    private IMImageView addressErrorIV;
    private IMImageView nameErrorIV;
    private View btnFinish;
    private IMTextView tvCompanyName;
    private View rootView;
    private View companyAddressLayout;
    private IMTextView btnIsJobHunter;
    private View companyNameArrow;
    private SimpleDraweeView headView;
    private IMTextView tvCompanyAddress;
    private IMTextView tvUserIdentity;
    private View companyNameLayout;
    private View userIdentityLayout;
    /**
     * Profile the screen starts from; initData guarantees it is non-null, falling back to an empty
     * JobUserInfo.
     */
    private JobUserInfo jobUserInfo = null;
    /**
     * Location sent on submit and checked by checkWorkPlace; seeded from the profile and replaced
     * wholesale by the address selector's result.
     */
    private JobAreaVo jobAreaVo = null;

    private IMTextView nameErrorTV, addressErrorTV;
    private View nameErrorTipVG, addressErrorTipVG;

    /**
     * Supplies the picked image path for the avatar flow in initHeadViewEvent.
     */
    private RxAvatarActionSheet rxPicturesObtainActionSheet = null;
    /**
     * A non-empty value means the user cropped a new avatar, so the finish chain uploads it before
     * submitting.
     */
    private String localHeadImg = "";//本地头像路径
    /**
     * Sent as the avatar in SetUserinfo; the upload result overwrites it, and a failed upload
     * leaves the previous value.
     */
    private String headImgUrl = "";//头像上传后的url
    /**
     * 0 when the profile has no company name and 1 otherwise; its decimal string is attached to
     * every trace event.
     */
    private int userType = 0;
    /**
     * Read from the "target" extra, with -1 when the extra is absent.
     */
    private int targetActivity = -1;
    /**
     * Kept as fields so onDestroy can detach the same instances it attached.
     */
    private TextChangedListener etUserNameTextWatcher;
    private TextChangedListener tvCompanyNameTextWatcher;
    private TextChangedListener tvCompanyAddressTextWatcher;
    private TextChangedListener tvUserIdentityTextWatcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_personal_create);

        // Runs before initData sets userType, so this page-show event always carries user type
        // "0".
        trace("bjob_grzl_page_show");
        // initData must precede initView, because initView fills the views from jobUserInfo and
        // headImgUrl.
        initData();
        initView();
        // Runs last because the click streams need the views that initView looks up, including
        // rootView.
        initRxEvent();
    }

    private void initData() {
        JobUserInfo userInfo = JobUserInfo.getInstance();
        // Falls back to an empty profile so the getters below and in initView never run on null.
        if(null == userInfo) {
            jobUserInfo = new JobUserInfo();
        } else {
            jobUserInfo = userInfo;
        }
        // Matches the extra written by the static startActivity helper.
        if (getIntent().hasExtra("target")
                ) {
            targetActivity = getIntent().getIntExtra("target", -1);
        }

        rxPicturesObtainActionSheet = new RxAvatarActionSheet(this, 1);
        // Copying the saved location lets the address selector open on it and lets a submit
        // without reselecting still send the stored ids and address.
        jobAreaVo = new JobAreaVo();
        jobAreaVo.setAddress(jobUserInfo.getAddress());
        jobAreaVo.setCityId(jobUserInfo.getCityid());
        jobAreaVo.setBussId(jobUserInfo.getSqid());
        jobAreaVo.setDispLocalId(jobUserInfo.getLocalid());
        jobAreaVo.setCityName(jobUserInfo.getCityname());
        jobAreaVo.setBussName(jobUserInfo.getSqname());
        jobAreaVo.setDispLocalName(jobUserInfo.getLocalname());

        // Avatar priority: the profile icon, then the account's user head (traced as taken from a
        // third party), otherwise empty.
        String icon = jobUserInfo.getIcon();
        if (!TextUtils.isEmpty(icon)) {
            headImgUrl = icon;
        } else if (!TextUtils.isEmpty(User.getInstance().getUserHead())) {
            trace("bjob_grzl_headimg_third_get");
            headImgUrl = User.getInstance().getUserHead();
        }
        Logger.td("JobPersonalCreateActivity", "headImgUrl :" + headImgUrl);
        userType = TextUtils.isEmpty(jobUserInfo.getCompanyname()) ? 0 : 1;
    }

    private void initRxEvent() {
        initHeadViewEvent();
        initUserNameEvent();
        initCompanyNameEvent();
        initUserIdentityEvent();
        initRootViewEvent();
        companyAddressClickEvent();
    }

    private void initRootViewEvent() {
        // A tap on the background only hides the soft keyboard; the empty subscriber just keeps
        // the stream alive.
        addSubscription(RxView.clicks(rootView)
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideIMSoftKeyboard();
                    }
                })
                .subscribe(new SimpleSubscriber<Void>() {
                }));
    }

    /**
     * 完成按钮
     */
    private void initFinishBtnEvent(Observable<Object> observable) {
        // Order of the chain: trace the click, mark busy, validate, upload the avatar if needed,
        // submit, then handle the reply on the main thread.
        addSubscription(
                observable
                        .doOnNext(new MyLogAction("bjob_grzl_entry_click"))
                        .doOnNext(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // Busy is set before validation; if validation fails the chain
                                // completes empty and onCompleted clears it again.
                                setOnBusy(true);
                            }
                        })
                        .flatMap(new Func1<Object, Observable<Void>>() {
                            @Override
                            public Observable<Void> call(Object o) {
                                // Validation with alerts shown; on failure the empty Observable
                                // ends the chain with no submission and no onNext.
                                if (!checkParams(true)) {
                                    return Observable.empty();
                                }

                                return Observable.just(null);
                            }
                        })
                        .flatMap(new Func1<Void, Observable<Void>>() {
                            @Override
                            public Observable<Void> call(Void aVoid) {
                                //上传头像
                                if (TextUtils.isEmpty(localHeadImg)) {
                                    return Observable.just(null);
                                }

                                // The upload emits the remote URL, which is stored in headImgUrl
                                // before the submission step reads it.
                                return Docker.getService(CFUploadService.class)
                                        .execute(CFUploadConfig.UploadClientType.WUBA, localHeadImg)
                                        .map(new Func1<String, Void>() {
                                            @Override
                                            public Void call(String s) {
                                                headImgUrl = s;
                                                return null;
                                            }
                                        })
                                        .doOnNext(new MyLogAction("bjob_grzl_headimg_upload_success"))
                                        .doOnError(new MyLogAction("bjob_grzl_headimg_upload_fail"));
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Void>>() {
                            @Override
                            public Observable<? extends Void> call(Throwable throwable) {
                                // An UploadException from anywhere above is swallowed and the
                                // chain goes on to submit with the old headImgUrl; any other error
                                // reaches onError.
                                if (throwable instanceof CFUploadService.UploadException) {
                                    return Observable.just(null);
                                }

                                return Observable.error(throwable);
                            }
                        })
                        .flatMap(new Func1<Void, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(Void aVoid) {

                                // The SetUserinfo is built here, after the upload step, so it
                                // captures the new headImgUrl.
                                return submitForObservable(obtainSetUserInfo());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                // Also reached when validation failed and the chain completed
                                // empty, so the busy state never stays on.
                                setOnBusy(false);

                            }

                            @Override
                            public void onNext(Object object) {
                                setOnBusy(false);
                                // Only a JobComNameContactVo reply counts as success; it clears
                                // the error markers, opens the company detail route and closes
                                // this screen.
                                if (object instanceof JobComNameContactVo) {
                                    setErrorViewInit();
                                    trace("bjob_grzl_save_success");
                                    ARouter.getInstance().build("/compdtl/company_main_detail")
                                            .navigation();
                                    finish();
                                } else {
                                    // Any other reply is treated as a validation result from the
                                    // server.
                                    modifyComapnyInfoError(object);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                setOnBusy(false);
                                // An ErrorResult carries a message to show; other failures get the
                                // generic error message.
                                if (e instanceof ErrorResult) {
                                    showMsg(((ErrorResult) e).getMsg());
                                } else {
                                    showErrormsg();
                                }
                            }
                        })
        );
    }

    /**
     * 更新 错误内容
     *
     * @param object
     */
    private void modifyComapnyInfoError(Object object) {
        // Shows the server's message as an alert toast, then marks only the fields whose returned
        // text is non-empty, e.g. a reply with just an address marks the address row alone.
        if (null != object && object instanceof JobCompanyInfoCheckResultVo) {
            JobCompanyInfoCheckResultVo resultVo = (JobCompanyInfoCheckResultVo) object;

            showMsg(resultVo.resultmsg, IMCustomToast.TYPE_ALERT);

            String companyName = resultVo.getEnterprisename();
            if (!TextUtils.isEmpty(companyName)) {
                nameErrorTipVG.setVisibility(View.VISIBLE);
                nameErrorIV.setVisibility(View.VISIBLE);
                tvCompanyName.setTextColor(getResources().getColor(R.color.company_detail_error_color));

                nameErrorTV.setText(companyName);
            }
            String address = resultVo.getAddress();
            if (!TextUtils.isEmpty(address)) {
                addressErrorTipVG.setVisibility(View.VISIBLE);
                addressErrorIV.setVisibility(View.VISIBLE);
                tvCompanyAddress.setTextColor(getResources().getColor(R.color.company_detail_error_color));

                addressErrorTV.setText(address);
            }
        }
    }

    private SetUserinfo obtainSetUserInfo() {
        // Clears markers left by an earlier failed submission before the new request goes out.
        setErrorViewInit();
        // Coordinates are turned into strings by concatenating "" to them; the other values are
        // read from the views and jobAreaVo at call time.
        SetUserinfo setUserinfo = new SetUserinfo(
                tvCompanyName.getText().toString(),
                tvUserIdentity.getText().toString(),
                jobAreaVo.getLongitude() + "",
                jobAreaVo.getLatitude() + "",
                jobAreaVo.getCityId(),
                jobAreaVo.getDispLocalId(),
                jobAreaVo.getBussId(),
                jobAreaVo.getAddress(),
                headImgUrl,
                etUserName.getText().toString(),
                pageInfo());
        return setUserinfo;
    }

    /**
     * 我的身份
     */
    private void initUserIdentityEvent() {
        // Opens the identity picker and writes its "value" result into tvUserIdentity.
        addSubscription(RxView.clicks(userIdentityLayout)
                .doOnNext(new MyLogAction("bjob_grzl_person_identity_click"))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        Intent intent = new Intent(JobPersonalCreateActivity.this, JobPersonalIdentitySelActivity.class);
                        String identity = tvUserIdentity.getText().toString();
                        if (!TextUtils.isEmpty(identity)) {
                            // Pre-selects the identity already shown, if any.
                            intent.putExtra("param_string_init_value", identity);
                        }
                        intent.putExtra("JobAreaSelectorWithMapActivity.param_is_need_identity_log", true);
                        intent.putExtra("JobAreaSelectorWithMapActivity.param_identity_log_user_type", userType + "");
                        // Each click starts the picker once; only the result intent is mapped to
                        // the chosen value.
                        return startActivityForObservable(intent)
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
                    public void onNext(String userIdentity) {
                        Logger.td("JobPersonalCreateActivity", "[initUserIdentityEvent]onNext");

                        tvUserIdentity.setText(userIdentity);
                    }
                }));

    }

    /**
     * 工作地点
     */
    private void companyAddressClickEvent() {
        // Opens the map-based address selector and shows the address it returns.
        addSubscription(RxView.clicks(companyAddressLayout)
                .doOnNext(new MyLogAction("bjob_grzl_company_address_click"))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        Intent intent = new Intent(JobPersonalCreateActivity.this, JobAreaSelectorWithMapActivity.class);
                        intent.putExtra("from", R.layout.job_company_detail);
                        // Hands over the current location so the selector starts from it.
                        intent.putExtra("vo", jobAreaVo);
                        intent.putExtra("JobAreaSelectorWithMapActivity.param_is_need_address_log", true);
                        intent.putExtra("JobAreaSelectorWithMapActivity.param_address_log_user_type", userType+"");
                        return startActivityForObservable(intent)
                                .filter(intentIsNull)
                                .map(new Func1<Intent, String>() {
                                    @Override
                                    public String call(Intent intent) {
                                        // Replaces the whole location, so later submissions use
                                        // the new coordinates, ids and address together.
                                        jobAreaVo = (JobAreaVo) intent.getSerializableExtra("resultVo");
                                        return jobAreaVo.getAddress();
                                    }
                                });
                    }
                })
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String userWorkAddress) {
                        Logger.td("JobPersonalCreateActivity", "[initCompanyAddressEvent]onNext");
                        // Setting the text fires the watcher, which rechecks all fields and may
                        // enable the finish button.
                        tvCompanyAddress.setText(userWorkAddress);
                    }
                }));
    }


    /**
     * Opens the company name picker and shows the picked "value"; the layout is disabled by
     * initCompanyName when a name already exists.
     */
    private void initCompanyNameEvent() {
        /**
         * 公司名称
         */
        addSubscription(RxView.clicks(companyNameLayout)
                .doOnNext(new MyLogAction("bjob_grzl_company_name_click"))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        Intent intent = new Intent(JobPersonalCreateActivity.this, JobCompanyNameSelectActivity.class);
                        String companyName = tvCompanyName.getText().toString();
                        if (!TextUtils.isEmpty(companyName)) {
                            // Passes the current name so the picker can start from it.
                            intent.putExtra("name", companyName);
                        }
                        return startActivityForObservable(intent)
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
                    public void onNext(String companyName) {

                        Logger.td("JobPersonalCreateActivity", "[initCompanyNameEvent]onNext");
                        tvCompanyName.setText(companyName);
                    }
                }));
    }

    /**
     * Only traces taps on the name field; the typed text itself is checked through the text
     * watcher.
     */
    private void initUserNameEvent() {
        /**
         * 姓名
         */
        addSubscription(RxView.clicks(etUserName)
                .doOnNext(new MyLogAction("bjob_grzl_person_name_click"))
                .subscribe());
    }

    /**
     * Tap on the avatar: pick an image from the action sheet, crop it square, then preview it and
     * remember its local path for upload on finish.
     */
    private void initHeadViewEvent() {
        /**
         * 头像上传
         */
        addSubscription(RxView.clicks(headView)
                .doOnNext(new MyLogAction("bjob_grzl_headimg_upload_click"))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        // Emits the chosen image path; an empty path is dropped in the next step.
                        return rxPicturesObtainActionSheet.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, Observable<Uri>>() {
                    @Override
                    public Observable<Uri> call(String path) {
                        // An empty path ends this tap's flow without starting the crop screen.
                        if (TextUtils.isEmpty(path)) {
                            return Observable.empty();
                        }
                        // Output file name is the current time in milliseconds plus "cropped",
                        // e.g. 123456 gives "123456cropped".
                        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/58bangjob/images", String.valueOf(System.currentTimeMillis()) + "cropped"));
                        Intent intent = new Crop(Uri.fromFile(new File(path)))
                                .output(uri)//设置输出路径
                                .asSquare()//选取框为正方形
                                .getIntent(JobPersonalCreateActivity.this);
                        // The cropped file's Uri is read back from the result intent.
                        return startActivityForObservable(intent)
                                .filter(intentIsNull)
                                .map(new Func1<Intent, Uri>() {
                                    @Override
                                    public Uri call(Intent intent) {
                                        return Crop.getOutput(intent);
                                    }
                                });
                    }
                })
                .subscribe(new SimpleSubscriber<Uri>() {
                    @Override
                    public void onNext(Uri uri) {

                        Logger.td("JobPersonalCreateActivity", "[initHeadViewEvent]onNext");
                        // A null Uri leaves the current preview and localHeadImg unchanged.
                        if (null != uri) {
                            headView.setImageURI(uri);
                            localHeadImg = uri.getPath();
                        }
                    }
                })
        );

    }

    private void initView() {
        IMHeadBar headerbar = (IMHeadBar) findViewById(R.id.headerbar);
        // The header bar's default back handling is enabled with this activity.
        headerbar.enableDefaultBackEvent(this);

        companyNameLayout = findViewById(R.id.ll_company_name);
        companyNameArrow = findViewById(R.id.iv_company_name_arrow);
        companyAddressLayout = findViewById(R.id.ll_company_address);
        userIdentityLayout = findViewById(R.id.ll_user_identity);

        headView = (SimpleDraweeView) findViewById(R.id.headView);
        etUserName = (RegularEditText) findViewById(R.id.et_user_name);
        // The edit text calls onLog, which records a name-max trace event with the user type.
        etUserName.setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
                ZCMTrace.trace(pageInfo(), "bjob_grzl_person_name_max", userType + "");
            }
        });
        // Watchers are attached before initUserName and the other fills call setText, so they fire
        // during setup; btnFinish must be found before those calls.
        etUserNameTextWatcher = new TextChangedListener();
        etUserName.addTextChangedListener(etUserNameTextWatcher);

        btnFinish = findViewById(R.id.btn_finish);
        btnFinish.setOnClickListener(this);

        tvCompanyName = (IMTextView) findViewById(R.id.tv_company_name);
        tvCompanyNameTextWatcher = new TextChangedListener();
        tvCompanyName.addTextChangedListener(tvCompanyNameTextWatcher);

        tvCompanyAddress = (IMTextView) findViewById(R.id.tv_company_address);
        tvCompanyAddressTextWatcher = new TextChangedListener();
        tvCompanyAddress.addTextChangedListener(tvCompanyAddressTextWatcher);

        tvUserIdentity = (IMTextView) findViewById(R.id.tv_user_identity);
        tvUserIdentityTextWatcher = new TextChangedListener();
        tvUserIdentity.addTextChangedListener(tvUserIdentityTextWatcher);

        // Fills the views from the profile; each one is skipped when its value is empty.
        initHeadView();
        initUserName();
        initCompanyName();
        initCompanyAddress();
        initUserIdentity();

        rootView = findViewById(R.id.rootView);

        btnIsJobHunter = (IMTextView) findViewById(R.id.btn_is_job_hunter);
        btnIsJobHunter.setOnClickListener(this);
        // Underlines the job-hunter link and smooths its text.
        btnIsJobHunter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnIsJobHunter.getPaint().setAntiAlias(true);

        nameErrorTipVG = findViewById(R.id.name_error_layout);
        nameErrorIV = (IMImageView) findViewById(R.id.name_error_iv);
        nameErrorTV = (IMTextView) findViewById(R.id.name_error_tv);

        addressErrorTipVG = findViewById(R.id.address_error_layout);
        addressErrorIV = (IMImageView) findViewById(R.id.address_error_iv);
        addressErrorTV = (IMTextView) findViewById(R.id.address_error_tv);

        // The screen starts with both error markers hidden.
        setErrorViewInit();
    }

    @Override
    protected void onDestroy() {
        // Null checks cover a destroy that happens before initView bound the views.
        if (null != etUserName)
            etUserName.removeTextChangedListener(etUserNameTextWatcher);
        if (null != tvCompanyName)
            tvCompanyName.removeTextChangedListener(tvCompanyNameTextWatcher);
        if (null != tvCompanyAddress)
            tvCompanyAddress.removeTextChangedListener(tvCompanyAddressTextWatcher);
        if (null != tvUserIdentity)
            tvUserIdentity.removeTextChangedListener(tvUserIdentityTextWatcher);

        super.onDestroy();
    }

    /**
     * Hides both error markers and restores the normal text colour of the name and address.
     */
    private void setErrorViewInit() {
        nameErrorTipVG.setVisibility(View.GONE);
        nameErrorIV.setVisibility(View.GONE);
        tvCompanyName.setTextColor(getResources().getColor(R.color.selector_text_color005));

        addressErrorTipVG.setVisibility(View.GONE);
        addressErrorIV.setVisibility(View.GONE);
        tvCompanyAddress.setTextColor(getResources().getColor(R.color.selector_text_color005));
    }

    private void initUserIdentity() {
        String identity = jobUserInfo.getIdentity();
        if (!TextUtils.isEmpty(identity)) {
            tvUserIdentity.setText(identity);
        }
    }

    private void initCompanyAddress() {
        String address = jobUserInfo.getAddress();
        if (!TextUtils.isEmpty(address)) {
            tvCompanyAddress.setText(address);
        }
    }

    /**
     * An existing company name is locked: the text and row are disabled and the arrow is hidden,
     * so the picker cannot be opened.
     */
    private void initCompanyName() {
        String companyName = jobUserInfo.getCompanyname();
        if (!TextUtils.isEmpty(companyName)) {
            tvCompanyName.setText(companyName);
            tvCompanyName.setEnabled(false);
            companyNameLayout.setEnabled(false);
            companyNameArrow.setVisibility(View.GONE);
        }
    }

    private void initUserName() {
        String contact = jobUserInfo.getContact();
        if (!TextUtils.isEmpty(contact)) {
            etUserName.setText(contact);
        }
    }

    /**
     * The URL chosen in initData is loaded into the avatar view.
     */
    private void initHeadView() {
        if (!TextUtils.isEmpty(headImgUrl)) {
            headView.setImageURI(Uri.parse(headImgUrl));
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of calling the default back handling.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each click builds a new one-shot chain from a single item and adds it as a new
        // subscription.
        if (v.getId() == R.id.btn_finish) {
            initFinishBtnEvent(Observable.just(null));
        }
    }

    private boolean checkParams(boolean isShowAlert) {
        // Short-circuits in the order name, work place, identity, so only the first failing check
        // alerts or traces; e.g. an invalid name plus an invalid address shows only the name
        // error.
        return checkContact(isShowAlert) && checkWorkPlace(isShowAlert) && checkIdentity(isShowAlert);
    }

    private boolean checkIdentity(boolean isShowAlert) {
        // A non-empty string from the checker means the identity is invalid and is the text of the
        // alert.
        String identityError = JobPublishParamsCheckUtils.checkIdentity(tvUserIdentity.getText().toString());
        if (!TextUtils.isEmpty(identityError)) {
            if (isShowAlert) {
                alertMsg(identityError);
            }
            // The violation is traced even when no alert is shown, including checks run from the
            // text watcher.
            trace("bjob_grzl_person_identity_violate");
            return false;
        }
        return true;
    }

    private boolean checkContact(boolean isShowAlert) {
        String contactError = JobPublishParamsCheckUtils.checkContact(etUserName.getText().toString());
        if (!TextUtils.isEmpty(contactError)) {
            trace("bjob_grzl_person_name_violate");

            // Name failures also send the checker's error text to the checker's own logger, with
            // page and user type.
            JobPublishParamsCheckUtils.contactLogger(pageInfo(), contactError, userType+"");
            if (isShowAlert) {
                alertMsg(contactError);
            }
            return false;
        }
        return true;
    }

    private boolean checkWorkPlace(boolean isShowAlert) {
        // Checks the address stored in jobAreaVo, not the text shown in tvCompanyAddress.
        String addressError = JobPublishParamsCheckUtils.checkCompanyPlace(jobAreaVo.address);
        if (!TextUtils.isEmpty(addressError)) {
            if (isShowAlert) {
                alertMsg(addressError);
            }
            trace("bjob_grzl_company_address_violate");
            return false;
        }
        return true;
    }

    private void alertMsg(String msg) {
        // Shown as a failure-type custom toast.
        IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
    }


    private void trace(String action) {
        // Tags each event with this page's info and the current user type.
        ZCMTrace.trace(pageInfo(), action, userType + "");
    }

    /**
     * Entry point that passes the caller's target code as the "target" extra.
     */
    public static void startActivity(Context context, int targetActivity) {
        Intent intent = new Intent(context, JobPersonalCreateActivity.class);
        intent.putExtra("target", targetActivity);
        context.startActivity(intent);
    }

    /**
     * Log action that adds the current user type to every traced stream event.
     */
    private class MyLogAction extends RxActivity.LogAction {


        public MyLogAction(String action) {
            // userType is read when the action is built; initData has set it before any of these
            // are created.
            super(action, userType + "");
        }
    }

    /**
     * Shared watcher on the name, company name, address and identity fields.
     */
    private class TextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Validates silently after each change and enables the finish button once all checks
            // pass.
            if(checkParams(false)){
                btnFinish.setEnabled(true);
            }
        }
    }
}
