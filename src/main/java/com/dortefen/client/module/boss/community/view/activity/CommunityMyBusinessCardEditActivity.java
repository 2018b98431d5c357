/*
 * Lets the signed-in user edit their business card (avatar, name, company, personal identity,
 * intro and phone) and save it to the server. On start, two requests run side by side: one loads
 * the current card into the views, the other loads auth-type entries that decide what tapping the
 * company name does. All edits go into one shared BusinessCard object, either typed into views or
 * returned from picker screens in onActivityResult. The hasChange flag tracks edits and drives the
 * confirm-on-back dialog. Saving runs one Rx chain: validate, optionally upload a cropped avatar,
 * post the card, then finish with RESULT_OK.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.soundcloud.android.crop.Crop;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.view.component.RxAvatarActionSheet;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.task.GetBusinessCardForEditTask;
import com.dortefen.client.module.boss.community.task.GetUserAuthInfo;
import com.dortefen.client.module.boss.community.task.SetBusinessCardTask;
import com.dortefen.client.module.boss.community.utils.CheckUtils;
import com.dortefen.client.module.boss.community.vo.BusinessCard;
import com.dortefen.bangjob.job.model.vo.JobAuthType;
import com.dortefen.client.module.boss.community.vo.JobAuthTypeVO;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Registers itself as the head bar's back listener so the toolbar back arrow and the hardware back
 * key both reach the same onBack check.
 */
public class CommunityMyBusinessCardEditActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {
    private SimpleDraweeView mImgThumb; // 头像
    private IMEditText mEditTextName;// 姓名
    private IMTextView mTextViewCompanyName;// 公司名
    private IMTextView mTextViewPersonalIdentity;// 个人身份
    private IMTextView mTextViewCompanyIndustry;// 公司所属行业,只读
    private IMTextView mTextViewPersonIntro;// 个人简介
    private IMEditText mEditTextPhone;// 手机号
    private IMButton mBtnSave; // 保存按钮

    private View mViewName;
    private View mViewThumb; // 头像
    private View mViewCompanyName;// 公司名
    private View mViewCompanyIndustry;// 公司所属行业,只读
    private View mViewPersonalIdentity;// 个人身份
    private View mViewPersonIntro;//个人简介

    /**
     * Request codes matched in onActivityResult. Company name, identity and intro results are
     * accepted only with RESULT_OK. The label result is accepted only with a result code of 1.
     */
    public static final int REQUEST_CODE_SELECT_NAME = 1;
    public static final int REQUEST_CODE_SELECT_LABEL = 2;
    public static final int REQUEST_CODE_SELECT_IDENTITY = 3;
    public static final int REQUEST_CODE_PERSON_INTRO_EDIT = 4;

    /**
     * Status values compared against the authStatus that checkIsAuthLicence returns. UNCHECK is
     * also its fallback when no matching entry exists.
     */
    private final static int CHECKING = 1;

    private final static int UNCHECK = 0;

    private final static int PASS = 2;

    private final static int UNPASS = 3;

    /**
     * Filled by getJobAuthTypeInfo and null until that request succeeds. checkIsAuthLicence treats
     * null as UNCHECK, so an early tap on the company name still shows the auth dialog.
     */
    private List<JobAuthType> remoteAuthTypeInfoVo;

    public static final int BRAND_REQUEST_CODE = 32;

    /**
     * Set by the text watcher, by a new cropped avatar and by any non-empty picker result. Read
     * only by onBack to decide whether to ask before leaving.
     */
    private boolean hasChange;// 内容是否改变
    /**
     * Card loaded from the server, then changed in place by every edit and read back by
     * getSetBusinessCardParams. Access it through getMyBusinessCard, which creates an empty card
     * if the load failed or returned null.
     */
    private BusinessCard mMyBusinessCard;

    private GetUserAuthInfo mGetUserAuthInfo;

    private GetBusinessCardForEditTask mGetBusinessCardTask;
    /**
     * True only when the loaded card's companyNameEdit is the string "1". In that case a
     * company-name tap opens the picker instead of the auth flow.
     */
    private boolean companyNameEdit;// 公司名是否可编辑
    private IMHeadBar mHeadBar;
    /**
     * Local path of the cropped avatar waiting to be uploaded. When empty, saving skips the upload
     * and keeps the card's current uicon. It is cleared after a successful upload.
     */
    private String localImageDir;

    /**
     * Silently does nothing for a null context. Starting an activity from a non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void launcher(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommunityMyBusinessCardEditActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Use this variant when the caller needs to know about a successful save, because a successful
     * save calls setResult(RESULT_OK) before finishing.
     */
    public static void launcher(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CommunityMyBusinessCardEditActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The order matters: views must exist before the error views, data loading, Rx click bindings
     * and listeners that use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_my_business_card_edit);
        ZCMTrace.trace(pageInfo(), "bjob_discovery_personinfo_page_show");
        initView();
        initErrorView();
        initData();
        initRxEvent();
        initListener();
    }

    private void initView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.my_business_card_edit_headBar);
        mHeadBar.setOnBackClickListener(this);
        mViewThumb = findViewById(R.id.my_business_card_edit_layout_thumb);
        mImgThumb = (SimpleDraweeView) findViewById(R.id.my_business_card_edit_img_thumb);
        mEditTextName = (IMEditText) findViewById(R.id.my_business_card_edit_edit_name);
        // The watcher is attached before initData fills the field. The fill therefore fires it,
        // which is why lastWatcherNum skips the first changes.
        mEditTextName.addTextChangedListener(hasChangeTextWatcher);

        mViewName = findViewById(R.id.my_business_card_edit_layout_name);
        mViewCompanyName = findViewById(R.id.my_business_card_edit_layout_company_name);
        mTextViewCompanyName = (IMTextView) findViewById(R.id.my_business_card_edit_txt_company_name);
        mViewCompanyIndustry = findViewById(R.id.my_business_card_edit_layout_company_industry);
        mTextViewCompanyIndustry = (IMTextView) findViewById(R.id.my_business_card_edit_txt_company_industry);

        mViewPersonalIdentity = findViewById(R.id.my_business_card_edit_layout_personal_identity);
        mTextViewPersonalIdentity = (IMTextView) findViewById(R.id.my_business_card_edit_txt_personal_identity);

        mEditTextPhone = (IMEditText) findViewById(R.id.my_business_card_edit_edit_phone);
        mEditTextPhone.addTextChangedListener(hasChangeTextWatcher);

        mViewPersonIntro = findViewById(R.id.my_business_card_edit_layout_person_intro);
        mTextViewPersonIntro = (IMTextView) findViewById(R.id.my_business_card_edit_txt_person_intro);

        mBtnSave = (IMButton) findViewById(R.id.my_business_card_edit_btn_save);

        // This sheet is reused for every avatar tap in initHeadViewEvent; its show() emits the
        // path of the chosen picture.
        rxPicturesObtainActionSheet = new RxAvatarActionSheet(this, 1);
    }

    // 姓名、电话错误提示界面
    private View nameErrorTipVG;
    private IMImageView nameErrorIV;
    private IMTextView nameErrorTV;
    private View phoneErrorTipVG;
    private IMImageView phoneErrorIV;
    private IMTextView phoneErrorTV;

    private void initErrorView() {
        nameErrorTipVG = findViewById(R.id.name_error_layout);

        nameErrorIV = (IMImageView) findViewById(R.id.name_error_iv);
        nameErrorTV = (IMTextView) findViewById(R.id.name_error_tv);

        phoneErrorTipVG = findViewById(R.id.phone_error_layout);
        phoneErrorIV = (IMImageView) findViewById(R.id.phone_error_iv);
        phoneErrorTV = (IMTextView) findViewById(R.id.phone_error_tv);

        setErrorViewInit();
    }

    /**
     * Hides the name and phone error tips and their icons. Called at startup and again each time
     * lastPersonHeadUpload builds its function.
     */
    private void setErrorViewInit() {
        nameErrorTipVG.setVisibility(View.GONE);
        nameErrorIV.setVisibility(View.GONE);
        phoneErrorTipVG.setVisibility(View.GONE);
        phoneErrorIV.setVisibility(View.GONE);
    }

    /**
     * needWarningView is assigned first because the card load calls setText, and that fires the
     * watcher's clearWarningView, which loops over this array.
     */
    private void initData() {
        needWarningView = new View[]{
                mEditTextName,
                mTextViewPersonalIdentity,
                mEditTextPhone};

        // Busy state is turned off by whichever of the two requests answers first, from either
        // onNext or onError.
        setOnBusy(true);

        mGetBusinessCardTask = new GetBusinessCardForEditTask();
        getBusinessCard();

        mGetUserAuthInfo = new GetUserAuthInfo();
        getJobAuthTypeInfo();
    }

    /**
     * Both edit fields start with a hidden cursor and show it on the first touch-down. Each
     * onTouch returns false, so the field still handles the touch and takes focus.
     */
    private void initListener() {
        mViewCompanyName.setOnClickListener(this);
        mViewCompanyIndustry.setOnClickListener(this);
        mViewPersonalIdentity.setOnClickListener(this);
        mViewPersonIntro.setOnClickListener(this);
        mViewName.setOnClickListener(this);
        mEditTextName.setCursorVisible(false);
        mEditTextPhone.setCursorVisible(false);
        // Tapping the name row is routed to onClick, which has no branch for it, so only direct
        // touches on the field reveal the cursor.
        mEditTextName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEditTextName.setCursorVisible(true);
                }
                return false;
            }
        });
        mEditTextPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEditTextPhone.setCursorVisible(true);
                }
                return false;
            }
        });
    }


    /**
     * On success, copies the card into the views and keeps it as the object later edits change. A
     * null card leaves the views empty, and later edits go to a fresh empty card.
     */
    private void getBusinessCard() {
        addSubscription(submitForObservable(mGetBusinessCardTask).subscribe(new SimpleSubscriber<BusinessCard>() {
            @Override
            public void onNext(BusinessCard businessCard) {
                setOnBusy(false);
                if (businessCard != null) {
                    if ("1".equals(businessCard.companyNameEdit)) {
                        companyNameEdit = true;
                    } else {
                        companyNameEdit = false;
                    }
                    ImagesHelper.setImageURI(mImgThumb, businessCard.uicon);
                    mEditTextName.setText(businessCard.uname);
                    mTextViewPersonalIdentity.setText(businessCard.identify);
                    mTextViewCompanyName.setText(businessCard.company);
                    // An empty industry name falls back to a fixed label instead of a blank row.
                    // The card's own comtradeName is left unchanged.
                    if (TextUtils.isEmpty(businessCard.tycComtradeName)){
                        mTextViewCompanyIndustry.setText("其他行业");
                    }else{
                        mTextViewCompanyIndustry.setText(businessCard.tycComtradeName);
                    }
                    // Together with the name setText above, this is the second programmatic change
                    // the watcher's counter absorbs.
                    mEditTextPhone.setText(businessCard.phone);
                    mTextViewPersonIntro.setText(businessCard.perdesc);
                    mMyBusinessCard = businessCard;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                showErrormsg(e);
            }
        }));
    }

    /**
     * Loads the auth-type list that clickCompanyName checks. Failure only shows an error, and the
     * list stays null.
     */
    private void getJobAuthTypeInfo() {
        addSubscription(submitForObservable(mGetUserAuthInfo).subscribe(new SimpleSubscriber<JobAuthTypeVO>() {

            @Override
            public void onNext(JobAuthTypeVO entity) {
                setOnBusy(false);
                remoteAuthTypeInfoVo = entity.jobAuthTypeList;
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                showErrormsg(e);
                super.onError(e);
            }
        }));
    }

    private void initRxEvent() {
        initHeadViewEvent();

        initSubmitEvent();
    }

    // 忽略初始填充数据时触发的文本变化
    private int lastWatcherNum = 2;

    private TextWatcher hasChangeTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.td("JobCompanyDetailActivity", "beforeTextChanged");
        }

        // Any keystroke in name or phone resets every warning style, so a highlighted field
        // returns to normal as soon as the user edits.
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            clearWarningView();
            Logger.td("JobCompanyDetailActivity", "onTextChanged");
        }

        public void afterTextChanged(Editable s) {
            if (lastWatcherNum-- > 0) {
                return;
            }
            hasChange = true;
            Logger.td("JobCompanyDetailActivity", "afterTextChanged");
        }

    };

    /**
     * A non-null emission, here the cropped image Uri, marks the card as changed. A null emission
     * clears the flag.
     */
    private Action1 setChangeAction = new Action1() {

        @Override
        public void call(Object o) {
            hasChange = o != null;
        }
    };

    /**
     * Save pipeline for each click. Validation can stop that click early. The avatar upload runs
     * only when a new image is pending. An upload failure is forgiven so the card is still saved
     * with its previous avatar. The card is then posted and the result is handled on the main
     * thread.
     */
    private void initSubmitEvent() {

        viewClicksSafely(mBtnSave, new Action1<Observable<Void>>() {
            @Override
            public void call(Observable<Void> obs) {
                ZCMTrace.trace(pageInfo(), "bjob_discovery_personinfo_savebtn_click");
                Subscription subscription = obs.flatMap(lastCheckParams())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(showLoadingAction1)
                        .flatMap(lastPersonHeadUpload())
                        .onErrorResumeNext(lastPersonHeadUploadResumeForError())
                        .flatMap(lastCompanySetInfo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(lastSubscriber());

                addSubscription(subscription);
            }
        });

    }

    /**
     * On success, shows the server's message if it has one, reports RESULT_OK and closes. On
     * failure, an ErrorResult shows its own message and its code is traced. Other errors show a
     * generic message, and the screen stays open for another try.
     */
    private SimpleSubscriber<String> lastSubscriber() {
        return new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                setOnBusy(false);
                if (!TextUtils.isEmpty(s)) {
                    IMCustomToast.showSuccess(mContext, s);
                }
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                Logger.td("JobCompanyDetailActivity", "[onError]e = " + e);
                ZCMTrace.trace(pageInfo(), "bjob_qyzl_savefail_show");
                setOnBusy(false);
                if (e instanceof ErrorResult) {
                    showMsg(((ErrorResult) e).getMsg());
                    int code = ((ErrorResult) e).getCode();
                    ZCMTrace.trace(pageInfo(), "bjob_umc_upload_error_code", String.valueOf(code));
                } else {
                    showErrormsg();
                }
            }
        };
    }

    /**
     * Builds the request parameters only when called, which is after the upload step. A newly
     * uploaded uicon is therefore included.
     */
    private Func1<Void, Observable<String>> lastCompanySetInfo() {
        return new Func1<Void, Observable<String>>() {
            @Override
            public Observable<String> call(Void aVoid) {
                return submitForObservable(new SetBusinessCardTask(getSetBusinessCardParams()));
            }
        };
    }

    /**
     * Sends the whole card, not only changed fields. The uid is sent as a string, and comtrade is
     * the id set by the label result, not the display name.
     */
    private Map<String, Object> getSetBusinessCardParams() {

        final User user = User.getInstance();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", user.getUid() + "");
        paramMap.put("uname", getMyBusinessCard().uname);
        paramMap.put("uicon", getMyBusinessCard().uicon);
        paramMap.put("company", getMyBusinessCard().company);
        paramMap.put("phone", getMyBusinessCard().phone);
        paramMap.put("identify", getMyBusinessCard().identify);
        paramMap.put("perdesc", getMyBusinessCard().perdesc);
        paramMap.put("comtrade", getMyBusinessCard().comtrade);

        return paramMap;
    }

    private Func1<Throwable, Observable<? extends Void>> lastPersonHeadUploadResumeForError() {
        return new Func1<Throwable, Observable<? extends Void>>() {

            @Override
            public Observable<? extends Void> call(Throwable throwable) {

                if (throwable instanceof CFUploadService.UploadException) {
                    return Observable.just(null);
                }
                return Observable.error(throwable);

            }
        };
    }

    /**
     * setErrorViewInit runs once, when this function is built inside the click binding, not for
     * each save.
     */
    private Func1<Void, Observable<Void>> lastPersonHeadUpload() {
        setErrorViewInit();

        return new Func1<Void, Observable<Void>>() {
            @Override
            public Observable<Void> call(Void aVoid) {
                // No pending local image: emit a single null so the chain continues with the
                // card's existing uicon.
                if (TextUtils.isEmpty(localImageDir)) {
                    return Observable.just(null);
                }

                return Docker.getService(CFUploadService.class)
                        .execute(CFUploadConfig.UploadClientType.WUBA, localImageDir)
                        .map(new Func1<String, Void>() {
                            @Override
                            public Void call(String s) {

                                // The returned URL replaces the card's uicon. Clearing the path
                                // keeps a later save from uploading the same file again.
                                getMyBusinessCard().uicon = s;
                                localImageDir = "";
                                return null;
                            }
                        })
                        .doOnNext(new LogAction("bjob_company_edit_headimg_upload_success"))
                        .doOnError(new LogAction("bjob_company_edit_headimg_upload_fail"));
            }
        };
    }

    /**
     * Turns a failed check into an empty observable. That click then emits nothing further, so no
     * loading, upload or request happens, and the user sees only the validation message.
     */
    private Func1<Void, Observable<Void>> lastCheckParams() {
        return new Func1<Void, Observable<Void>>() {
            @Override
            public Observable<Void> call(Void v) {
                if (!checkParams()) {
                    ZCMTrace.trace(pageInfo(), "bjob_qyzl_zz_count_all");
                    return Observable.empty();
                }
                return Observable.just(null);
            }
        };
    }

    private BusinessCard getMyBusinessCard() {
        if (mMyBusinessCard == null) {
            mMyBusinessCard = new BusinessCard();
        }
        return mMyBusinessCard;
    }


    /**
     * Copies the typed name and normalised phone into the card before checking. The phone is also
     * written back to the field, which fires the watcher. Checks run as name, identity, phone and
     * stop at the first failure. For example, a bad name and a bad phone give only the name
     * message and highlight.
     */
    private boolean checkParams() {
        String name = mEditTextName.getText().toString();
        getMyBusinessCard().uname = name;
        String phone = PhoneUtils.optimize(mEditTextPhone.getText()
                .toString());

        mEditTextPhone.setText(phone);
        getMyBusinessCard().phone = phone;

        if (!checkContact()) {
            return false;
        }

        if (!checkIdentity()) {
            return false;
        }

        if (!checkPhone()) {
            return false;
        }

        return true;
    }

    /**
     * CheckUtils returns a message when the name is invalid and null or empty when it is valid.
     * The message becomes a failure toast and the field is highlighted.
     */
    private boolean checkContact() {

        String msg = CheckUtils.checkContact(getMyBusinessCard().uname);
        if (!StringUtils.isNullOrEmpty(msg)) {
            IMCustomToast.showFail(this, msg);
            setWarningView(mEditTextName);
            return false;
        }
        return true;
    }


    private boolean checkPhone() {
        String msg = CheckUtils.checkPhone(getMyBusinessCard().phone);
        if (!StringUtils.isNullOrEmpty(msg)) {
            IMCustomToast.showFail(this, msg);
            setWarningView(mEditTextPhone);
            return false;
        }
        return true;
    }

    /**
     * The three fields that can be highlighted. Each is cast to TextView when restyled, so every
     * entry must be a TextView subclass.
     */
    private View[] needWarningView;

    /**
     * Unlike the name and phone checks, an identity failure uses showMsg, not a failure toast. It
     * validates the card's identify value set by the picker.
     */
    private boolean checkIdentity() {
        String msg = CheckUtils.checkIdentity(getMyBusinessCard().identify);
        if (!TextUtils.isEmpty(msg)) {
            showMsg(msg);
            setWarningView(mTextViewPersonalIdentity);
            return false;
        }
        return true;
    }

    /**
     * Restores the normal style on all three fields. Called from the watcher and before each new
     * highlight.
     */
    private void clearWarningView() {
        for (View view1 : needWarningView) {
            ((TextView) view1).setTextAppearance(this, R.style.community_detial_item_style);
        }
    }

    /**
     * Clears the others first, so at most one field shows the warning style at a time.
     */
    private void setWarningView(View view) {
        clearWarningView();
        ((TextView) view).setTextAppearance(this, R.style.community_detial_item_warning_style);
    }


    /**
     * Returns the authStatus of the first entry whose authType is the string "1". A null list, an
     * empty list or no matching entry gives UNCHECK. For example, entries with authType "2" and
     * "1", where the "1" entry has status 2, return PASS.
     */
    private int checkIsAuthLicence(List<JobAuthType> param) {

        if (param == null || param.size() == 0)
            return UNCHECK;

        for (int i = 0; i < param.size(); i++) {
            JobAuthType vo = param.get(i);
            if ("1".equals(vo.authType)) {
                return vo.authStatus;
            }
        }

        return UNCHECK;
    }

    /**
     * PASS and CHECKING only show a toast. UNPASS and UNCHECK open a dialog whose positive button
     * starts certification. Any other status value does nothing apart from the trace.
     */
    private void clickCompanyName(List<JobAuthType> param) {
        int authStatus = checkIsAuthLicence(param);

        ZCMTrace.trace(pageInfo(), "company_name_click");
        if (PASS == authStatus) {
            IMCustomToast.showFail(this, getResources().getString(R.string.community_click_company_name_auth_pass));
        } else if (CHECKING == authStatus) {
            IMCustomToast.showFail(this, getResources().getString(R.string.community_click_company_name_auth_checking));
        } else if (UNPASS == authStatus || UNCHECK == authStatus) {
            IMAlert.Builder builder = new IMAlert.Builder(this);
            builder.setTitle(getResources().getString(R.string.community_click_company_name_auth_checking));
            builder.setEditable(false);

            builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View arg0, int arg1) {
                    ZCMTrace.trace(pageInfo(), "company_name_go_authenticaion_click");
                    // Starts certification for CertifyItem.LICENSE. This screen does not refresh
                    // remoteAuthTypeInfoVo afterwards.
                    Docker.getGlobalVisitor().startCertify(CommunityMyBusinessCardEditActivity.this, CertifyItem.LICENSE, null);
                }
            });
            builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View arg0, int arg1) {

                }
            });
            builder.create().show();

        }
    }

    /**
     * The company name opens the picker only when companyNameEdit is set, and it passes the
     * current contact name. The industry row is read-only and only shows a notice. The identity
     * and intro screens receive the current card values, and their results arrive in
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.my_business_card_edit_layout_company_name) {
            if (companyNameEdit) {
                ARouter.getInstance().build("/compdtlselect/company_name_select_activity")
                        .withString("name",mEditTextName.getText().toString())
                        .navigation(this, REQUEST_CODE_SELECT_NAME);
            } else {
                clickCompanyName(remoteAuthTypeInfoVo);
            }

        } else if (id == R.id.my_business_card_edit_layout_company_industry) {
            IMCustomToast.makeText(this,
                    "根据公司信息匹配，无法修改",
                    IMCustomToast.TYPE_ALERT).show();
        } else if (id == R.id.my_business_card_edit_layout_personal_identity) {
            ARouter.getInstance().build("/compdtlselect/personal_identity_select_activity")
                    .withString("param_string_init_value", getMyBusinessCard().identify)
                    .navigation(this, REQUEST_CODE_SELECT_IDENTITY);
        } else if (id == R.id.my_business_card_edit_layout_person_intro) {
            Intent intent = new Intent(this, CommunityPersonIntroEditActivity.class);
            intent.putExtra("value", getMyBusinessCard().perdesc);
            startActivityForResult(intent, REQUEST_CODE_PERSON_INTRO_EDIT);
        }
    }

    private RxAvatarActionSheet rxPicturesObtainActionSheet;

    /**
     * Avatar flow: tap, action sheet returns a picture path, the picture is cropped to a square,
     * and the crop output Uri becomes the pending upload path and the preview. Nothing is uploaded
     * until save.
     */
    private void initHeadViewEvent() {
        addSubscription(RxView.clicks(mViewThumb)
                .doOnNext(new LogAction("bjob_company_edit_headimg_click"))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        return rxPicturesObtainActionSheet.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, Observable<Uri>>() {
                    @Override
                    public Observable<Uri> call(String url) {
                        if (TextUtils.isEmpty(url)) {
                            return null;
                        }
                        // The cropped copy goes into a folder under external storage. It is named
                        // by the current time in milliseconds so each crop writes a new file.
                        String APP_FILE_PATH = Environment.getExternalStorageDirectory() + "/58bangjob/images";
                        Uri destination = Uri.fromFile(new File(APP_FILE_PATH, String.valueOf(System
                                .currentTimeMillis()) + "cropped"));
                        Intent intent = new Crop(Uri.fromFile(new File(url)))
                                .output(destination).asSquare().getIntent(CommunityMyBusinessCardEditActivity.this);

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
                .doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Uri>() {
                    @Override
                    public void onNext(Uri url) {
                        if (url != null) {
                            // Only the path is kept here. The upload happens in
                            // lastPersonHeadUpload when the user saves.
                            localImageDir = url.getPath();
                            Logger.td("CommunityMyBusinessCardEditActivity", "localImageDir : " + localImageDir);

                            mImgThumb.setImageURI(url);
                        }
                    }
                }));
    }

    /**
     * Each branch changes the card and view only when the returned value is usable, and sets
     * hasChange at that point. Name, label and identity ignore empty strings. The intro accepts an
     * empty string and ignores only null, so the intro can be cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_NAME && resultCode == RESULT_OK) {
            String name = data.getStringExtra("value");
            if (!StringUtils.isEmpty(name)) {
                hasChange = true;
                getMyBusinessCard().company = name;
                mTextViewCompanyName.setText(name);
            }
        } else if (requestCode == REQUEST_CODE_SELECT_LABEL && resultCode == 1) {
            String name = data.getStringExtra("value");
            String id = data.getStringExtra("id");
            if (!StringUtils.isEmpty(name)) {
                hasChange = true;
                getMyBusinessCard().comtrade = id;
                getMyBusinessCard().comtradeName = name;
                mTextViewCompanyIndustry.setText(name);
            }
        } else if (requestCode == REQUEST_CODE_SELECT_IDENTITY && resultCode == RESULT_OK) {
            String identity = data.getStringExtra("value");
            if (!StringUtils.isEmpty(identity)) {
                hasChange = true;
                getMyBusinessCard().identify = identity;
                mTextViewPersonalIdentity.setText(identity);
            }
        } else if (requestCode == REQUEST_CODE_PERSON_INTRO_EDIT && resultCode == Activity.RESULT_OK) {
            String personIntro = data.getStringExtra("value");
            if (personIntro != null) {
                hasChange = true;
                getMyBusinessCard().perdesc = personIntro;
                mTextViewPersonIntro.setText(personIntro);
            }
        }
    }

    @Override
    public void onBackClick(View view) {
        onBack();
    }

    /**
     * Without changes, closes right away. Otherwise asks first: confirm runs the same save path as
     * the button, which closes only after a successful save. Cancel closes and drops the edits.
     * The isFinishing check keeps the dialog from being shown on an activity that is already
     * closing.
     */
    private void onBack() {
        if (!hasChange) {
            finish();
            return;
        }
        IMAlert alert = new IMAlert.Builder(this)
                .setEditable(false)
                .setTitle(R.string.community_job_company_back_confirm)
                .setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View arg0, int arg1) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowyes_click");
                        mBtnSave.performClick();
                    }
                })
                .setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View arg0, int arg1) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowno_click");
                        finish();
                    }
                })
                .create();
        if (!isFinishing()) {
            ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindow_show");
            alert.show();
        }
    }

    /**
     * The back key is intercepted only when no fragment is on the back stack. Returning true
     * consumes the key so the activity does not close before onBack decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Detaches the shared watcher from both fields before the activity is destroyed; the null
     * checks cover views that were never found.
     */
    @Override
    protected void onDestroy() {
        if (mEditTextName != null) {
            mEditTextName.removeTextChangedListener(hasChangeTextWatcher);
        }

        if (mEditTextPhone != null) {
            mEditTextPhone.removeTextChangedListener(hasChangeTextWatcher);
        }
        super.onDestroy();
    }

}
