/*
 * Loads the signed-in user's recruiter profile (avatar, name, identity, email, phone and WeChat
 * id), lets the user edit it, and saves it. onCreate finds the views, binds the click streams,
 * then fetches the profile with GetPersonInfoTask. On success the views are filled, the values go
 * to the shared JobUserInfo, and only then is the text watcher attached. The fields icon, contact
 * and identity carry the values that SetPersonInfoTask sends. The avatar stream picks a local
 * image, checks its size, crops it, uploads it and stores the returned url in icon. Edits,
 * identity picks and crops set hasChange, which makes the back action ask for confirmation before
 * leaving.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.soundcloud.android.crop.Crop;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobPersonInfoVo;
import com.dortefen.bangjob.job.proxy.GetPersonInfoTask;
import com.dortefen.bangjob.job.proxy.SetPersonInfoTask;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyEditView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.rx.view.component.RxAvatarActionSheet;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;

import java.io.File;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Registered under this router path so the screen can be opened by path; it takes back clicks from
 * the head bar and view clicks for the error view.
 */
@Route(path = "/bangjob/job_draw_personal_info_edit")
public class JobDrawPersonInfoEditActivity extends RxActivity implements IMHeadBar.IOnBackClickListener,View.OnClickListener {

    private IMHeadBar mHeadBar;
    private View errorView;
    private View normalView;
    private SimpleDraweeView nameImg;//头像
    private RegularEditText nameText;//姓名
    private IMEditText wxText;//微信号码
    private View identityLayout;//身份栏位
    private IMTextView identityText;//身份
    private IMButton submitButton;//提交按钮
    private JobCompanyEditView comEmailView;
    private JobCompanyEditView comPhoneView;
    /**
     * Supplies the local path of a chosen picture to the avatar stream; created in initView before
     * any click can use it.
     */
    private RxAvatarActionSheet rxPicturesObtainActionSheet = null;
    /**
     * Starts empty and is set to the path of each cropped image; when a crop yields no Uri it
     * keeps its previous value, and that path is uploaded instead.
     */
    private String localImageDir = "";
    /**
     * Set to true by the text watcher, by a returned identity choice and by a finished crop; it is
     * never reset here, and onBack reads it to decide whether to confirm.
     */
    private boolean hasChange;//判断离开页面时对话框提示

    /**
     * Holds the name and identity views; each element is cast to TextView when its style is
     * changed, so only TextView subclasses may go in.
     */
    private View[] needWarningView;//如果需要提醒，则存需要标红的view

    /**
     * Null until a load succeeds; it then holds the last profile returned by GetPersonInfoTask.
     */
    private JobPersonInfoVo jobPersonInfoVo;

    private ImageView mEditAvataBtn;
    private TextView mIconScore;
    private TextView mScoreBeyond;
    private TextView mIconTips;
    private TextView mEmptyTips;
    private LinearLayout mHeadTips;

    /**
     * These start empty and are overwritten from the loaded profile only where that profile has a
     * non-empty value. icon holds the url as the server returns it; it is expanded with
     * getFullPicUrl only for display and for JobUserInfo.
     */
    private String icon = "";
    private String contact = "";
    private String identity = "";
    private String wxId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_draw_company_person_info_edit);
        // Views must exist before initListener and initRxEvent bind to them, so the order of these
        // calls matters.
        initView();
        initListener();

        // The click streams are bound before loading, so the avatar, identity and submit clicks
        // are subscribed even when the load fails.
        initRxEvent();
        getPersonInfoTask();
    }

    private void initView() {
        mHeadBar = (IMHeadBar) this.findViewById(R.id.draw_company_person_info_header);
        errorView = this.findViewById(R.id.draw_company_person_info_no_data_view);
        normalView = this.findViewById(R.id.draw_company_person_info_normal_layout);
        nameImg = (SimpleDraweeView) this.findViewById(R.id.person_image_item);
        nameText = (RegularEditText) this.findViewById(R.id.draw_company_person_name_item);
        identityLayout = this.findViewById(R.id.draw_company_person_identity_layout);
        identityText = (IMTextView) this.findViewById(R.id.draw_company_person_identity_item);
        comEmailView = (JobCompanyEditView) this.findViewById(R.id.draw_company_person_setting_email);
        comEmailView.setTitle(this.getResources().getString(R.string.job_setting_email_title));
        comEmailView.setHintViewColor("#e6e6e5");
        comPhoneView = (JobCompanyEditView) this.findViewById(R.id.draw_company_cm_person_setting_phone);
        comPhoneView.setTitle(this.getResources().getString(R.string.job_setting_phone_title));
        comPhoneView.setHintViewColor("#e6e6e5");
        wxText = (IMEditText) this.findViewById(R.id.draw_company_wx_item);
        submitButton = (IMButton) this.findViewById(R.id.draw_company_person_info_done_btn);
        needWarningView = new View[]{nameText, identityText};
        mEditAvataBtn = (ImageView) this.findViewById(R.id.iv_edit_btn);
        mIconScore = (TextView) findViewById(R.id.tv_user_head_score);
        mScoreBeyond = (TextView) findViewById(R.id.tv_user_head_rank);
        mIconTips = (TextView) findViewById(R.id.tv_user_head_evaluate);
        mEmptyTips = (TextView) findViewById(R.id.tv_user_head_empty_tips);
        mHeadTips = (LinearLayout) findViewById(R.id.ll_head_tip_root);
        // The action sheet is created once and reused for every avatar click from both the image
        // and the edit button.
        rxPicturesObtainActionSheet = new RxAvatarActionSheet(this, 1);
    }

    private void initListener() {
        mHeadBar.setOnBackClickListener(this);
        // Back presses from the head bar reach onBackClick and then onBack, the same path as the
        // hardware back key.
        mHeadBar.enableDefaultBackEvent(this);
        // While the error view is shown, a tap on it reloads the profile through onClick.
        errorView.setOnClickListener(this);
    }

    private void initRxEvent() {
        initHeadViewEvent();
        initIdentityEvent();
        initNameViewEvent();
        initSubmitEvent();
    }

    private void getPersonInfoTask() {
        // Shows the busy indicator while the task runs. The subscription is added to the activity
        // so that it is released with it.
        addSubscription(submitForObservableWithBusy(new GetPersonInfoTask()).subscribe(new SimpleSubscriber<JobPersonInfoVo>() {
            @Override
            public void onError(Throwable e) {
                // On failure the form and the submit button are hidden and the error view is
                // shown; tapping it runs this method again.
                super.onError(e);
                errorView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
            }

            @Override
            public void onNext(JobPersonInfoVo jobPersonInfoVo) {
                super.onNext(jobPersonInfoVo);
                // A null profile leaves every view as it is, with no error view and no filled
                // fields.
                if (jobPersonInfoVo == null) {
                    return;
                }
                JobDrawPersonInfoEditActivity.this.jobPersonInfoVo = jobPersonInfoVo;
                errorView.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);

                // The views are filled before the watcher is attached, so setting text from the
                // profile does not mark the page as changed. Only edits the user makes afterwards
                // set hasChange.
                setViewData(jobPersonInfoVo);
                // Copies the loaded contact, icon and identity into JobUserInfo and posts the
                // update event.
                saveLocalUserInfo();
                initTextChangedListener();
            }
        }));
    }

    private void initTextChangedListener() {
        nameText.addTextChangedListener(hasChangeTextWatcher);
        comEmailView.setEditListener(hasChangeTextWatcher);
        comPhoneView.setEditListener(hasChangeTextWatcher);
        wxText.addTextChangedListener(hasChangeTextWatcher);
    }

    @Override
    protected void onDestroy() {
        // Each view is checked for null before the shared watcher is detached from it.
        if (nameText != null) nameText.removeTextChangedListener(hasChangeTextWatcher);
        if (wxText != null) wxText.removeTextChangedListener(hasChangeTextWatcher);
        if (comEmailView != null) comEmailView.removeEditListener(hasChangeTextWatcher);
        if (comPhoneView != null) comPhoneView.removeEditListener(hasChangeTextWatcher);
        super.onDestroy();
    }

    /**
     * The name, avatar, identity and WeChat fields are set only when the profile has a value, so
     * empty values keep the current text. Email and phone are always set, with an empty string
     * when missing, so their hints show.
     */
    private void setViewData(JobPersonInfoVo jobPersonInfoVo) {
        if (jobPersonInfoVo == null) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(jobPersonInfoVo.getContact())) {
            nameText.setText(jobPersonInfoVo.getContact());
            contact = jobPersonInfoVo.getContact();
        }
        if (!StringUtils.isNullOrEmpty(jobPersonInfoVo.getUserUrl())) {
            nameImg.setImageURI(Uri.parse(JobFunctionalUtils.getFullPicUrl(jobPersonInfoVo.getUserUrl())));
            icon = jobPersonInfoVo.getUserUrl();
        }
        if (!StringUtils.isNullOrEmpty(jobPersonInfoVo.getIdentify())) {
            identityText.setText(jobPersonInfoVo.getIdentify());
            identity = jobPersonInfoVo.getIdentify();
        }
        if (!StringUtils.isNullOrEmpty(jobPersonInfoVo.getEmail())) {
            comEmailView.setEditText(jobPersonInfoVo.getEmail(), getResources().getString(R.string.job_setting_email_hint));
        } else {
            comEmailView.setEditText("", getResources().getString(R.string.job_setting_email_hint));
        }
        if (!StringUtils.isNullOrEmpty(jobPersonInfoVo.getContactTel())) {
            comPhoneView.setEditText(jobPersonInfoVo.getContactTel(), getResources().getString(R.string.job_setting_phone_hint));
        } else {
            comPhoneView.setEditText("", getResources().getString(R.string.job_setting_phone_hint));
        }
        if (!StringUtils.isNullOrEmpty(jobPersonInfoVo.getWxId())) {
            wxText.setText(jobPersonInfoVo.getWxId());
            wxId = jobPersonInfoVo.getWxId();
        }
        // An empty-avatar tip takes precedence: when present, it is shown alone and the score tips
        // are skipped; otherwise showHeadIconTips decides which score tips appear.
        if (!StringUtils.isNullOrEmpty(jobPersonInfoVo.getEmptyTips())) {
            mEmptyTips.setText(jobPersonInfoVo.getEmptyTips());
            mEmptyTips.setVisibility(View.VISIBLE);
            mHeadTips.setVisibility(View.VISIBLE);
            ZCMTrace.trace(pageInfo(), "zcm_personal_info_has_avatar_show");
        } else {
            showHeadIconTips(jobPersonInfoVo);
        }
    }

    private void initHeadViewEvent() {
        // The image and the edit button each get their own subscription to the same pick, crop and
        // upload chain.
        bindAvaterEditClick(nameImg);
        bindAvaterEditClick(mEditAvataBtn);
    }

    private void initNameViewEvent() {
        // A click on the name field is only traced; the subscriber does nothing with it.
        addSubscription(RxView.clicks(nameText).doOnNext(new LogAction("zcm_personal_info_name_click")).subscribe(new SimpleSubscriber<Void>() {

            @Override
            public void onNext(Void aVoid) {
            }
        }));
    }

    private void initIdentityEvent() {
        // A click is traced and opens the identity selection screen with the current identity as
        // its initial value. The result intent goes through the intentIsNull filter, marks the
        // page as changed, and sets the new identity.
        addSubscription(RxView.clicks(identityLayout).doOnNext(new LogAction("zcm_personal_info_identify_click")).flatMap(new Func1<Void, Observable<Intent>>() {

            @Override
            public Observable<Intent> call(Void aVoid) {

                Intent intent = new Intent(JobDrawPersonInfoEditActivity.this, JobPersonalIdentitySelActivity.class);
                intent.putExtra("param_string_init_value", identity);
                return startActivityForObservable(intent, false).filter(intentIsNull);
            }

        }).doOnNext(setChangeAction).doOnNext(new LogAction("")).subscribe(new SimpleSubscriber<Intent>() {

            @Override
            public void onNext(Intent intent) {
                // The chosen value comes from the "value" extra and replaces identity, which
                // SetPersonInfoTask later sends.
                identity = intent.getStringExtra("value");
                identityText.setText(identity);
            }
        }));
    }

    /**
     * Shared by the identity and avatar streams; it ignores the emitted item and only records that
     * something changed.
     */
    private Action1 setChangeAction = new Action1() {
        @Override
        public void call(Object o) {
            hasChange = true;
        }
    };

    /**
     * Resets both views to the normal title style, so that at most one view carries the warning
     * style at a time.
     */
    private void clearWarningView() {
        for (View v : needWarningView) {
            ((TextView) v).setTextAppearance(this, R.style.person_info_title_style);
        }
    }

    private void setWarningView(View v) {
        // Clears first so that a view marked by an earlier failed check does not stay red when a
        // different field fails.
        clearWarningView();
        ((TextView) v).setTextAppearance(this, R.style.person_info_warning_style);
    }

    /**
     * contact is re-read from the name field before the checks run, so the value that is sent
     * matches what is typed. The checks run in the order name, identity, phone and stop at the
     * first failure, so one message is shown. Email and WeChat are not checked here.
     */
    private boolean checkParams() {
        contact = nameText.getText().toString();
        if (!checkContact()) {
            return false;
        }
        if (!checkIdentity()) {
            return false;
        }
        if (StringUtils.isEmpty(comPhoneView.getEditText())) {
            showMsg(getResources().getString(R.string.job_setting_phone_tip));
            return false;
        }
        return true;
    }

    private boolean checkContact() {
        // An empty or null message from the check utility means the name is valid; otherwise the
        // message is shown as a failure toast.
        String errMsg = JobPublishParamsCheckUtils.newCheckContact(contact);
        if (!StringUtils.isNullOrEmpty(errMsg)) {
            IMCustomToast.makeText(this, errMsg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(nameText);
            return false;
        }
        return true;
    }

    private boolean checkIdentity() {
        // An empty message means the identity is valid; a failure marks the identity view in the
        // warning style.
        String errMsg = JobPublishParamsCheckUtils.checkIdentity(identity);
        if (!TextUtils.isEmpty(errMsg)) {
            showMsg(errMsg);
            setWarningView(identityText);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the error view's id is handled; a tap reloads the profile.
        switch (v.getId()) {
            case R.id.draw_company_person_info_no_data_view:
                getPersonInfoTask();
                break;
        }
    }

    private Func1<Void, Observable<Wrapper02>> setPersonInfo() {
        return new Func1<Void, Observable<Wrapper02>>() {
            @Override
            public Observable<Wrapper02> call(Void aVoid) {
                if (null == jobPersonInfoVo) {
                    Observable.error(new Throwable());
                }
                // The email and phone come from the edit views and the WeChat id from wxText at
                // the moment of submission, while icon, contact and identity come from the fields.
                return submitForObservable(new SetPersonInfoTask(icon, contact, identity, comEmailView.getEditText(), comPhoneView.getEditText(), wxText.getEditableText().toString()));
            }
        };
    }

    private SimpleSubscriber<Wrapper02> subscriberPersonInfo() {
        // resultcode -1 means the server rejected a field: the message is shown and the page stays
        // open. Any other code shows the optional success message, refreshes the local user info,
        // posts the analysis refresh event and closes the page.
        return new SimpleSubscriber<Wrapper02>() {

            @Override
            public void onNext(Wrapper02 o) {
                setOnBusy(false);
                String toastString = "";
                if (o.resultcode == -1) {
                    showErrorMsg(o);
                    return;
                } else {
                    if (!TextUtils.isEmpty(o.resultmsg)) {
                        toastString = o.resultmsg;
                        IMCustomToast.makeText(JobDrawPersonInfoEditActivity.this, toastString, IMCustomToast.TYPE_SUCCESS).show();
                    }
                }
                saveLocalUserInfo();
                sendRefreshAnalysisEvent();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // An ErrorResult shows its own message and traces its code; any other throwable
                // shows the generic error message.
                setOnBusy(false);
                if (e instanceof ErrorResult) {
                    showMsg(((ErrorResult) e).getMsg());
                    int errorcode = ((ErrorResult) e).getCode();
                    ZCMTrace.trace(pageInfo(), "bjob_umc_upload_error_code", String.valueOf(errorcode));
                } else {
                    showErrormsg();
                }
            }
        };
    }

    /**
     * A null result shows the generic message. For a JSONObject, only the first key found in the
     * order email, phone, wx supplies the text; for {"phone":"a","wx":"b"}, "a" is shown. If none
     * of these keys is present, an empty message is passed on.
     */
    public void showErrorMsg(Wrapper02 model) {
        if (model.result == null) {
            ErrorResultHelper.showErrorMsg();
        } else {
            try {
                if (model.result != null && model.result instanceof JSONObject) {
                    JSONObject bodyObj = (JSONObject) model.result;
                    String errorStr = "";
                    if (bodyObj.has("email")) {
                        errorStr = bodyObj.optString("email", "");
                    } else if (bodyObj.has("phone")) {
                        errorStr = bodyObj.optString("phone", "");
                    } else if (bodyObj.has("wx")) {
                        errorStr = bodyObj.optString("wx", "");
                    }
                    ErrorResult errorResult = new ErrorResult();
                    errorResult.setMsg(errorStr);
                    ErrorResultHelper.showErrorMsg(errorResult);
                }
            } catch (Exception e) {
                ErrorResultHelper.showErrorMsg();
                e.printStackTrace();
            }
        }
    }

    private void saveLocalUserInfo() {
        // Returns early when there is no user instance. Empty values are skipped so they do not
        // overwrite what JobUserInfo already holds.
        JobUserInfo userInfo = JobUserInfo.getInstance();
        if (userInfo == null) return;
        if (!StringUtils.isNullOrEmpty(contact)) {
            userInfo.setContact(contact);
        }
        if (!StringUtils.isNullOrEmpty(icon)) {
            // The stored icon is the full url, while the icon field keeps the server's short form
            // for the next SetPersonInfoTask.
            userInfo.setIcon(JobFunctionalUtils.getFullPicUrl(icon));
        }
        if (!StringUtils.isNullOrEmpty(identity)) {
            userInfo.setIdentity(identity);
        }
        // The updated user object is handed to the user component, and the event lets other
        // screens that listen on the bus reload user info.
        Docker.getComponent(UserComponent.class).updateZPInfo(userInfo);
        RxBus.getInstance().postEvent(new EmptyEvent("job_user_info_update"));
    }

    private void sendRefreshAnalysisEvent() {
        // Posts a refresh event on the bus with a fixed key and payload for listeners elsewhere.
        SimpleEvent simpleEvent = new SimpleEvent<>("job_analysis_refresh", "1013");
        RxBus.getInstance().postEvent(simpleEvent);
    }

    private void initSubmitEvent() {
        // For each click the chain traces, validates through lastCheckParams, shows loading on the
        // main thread, submits SetPersonInfoTask, and handles the result on the main thread in
        // subscriberPersonInfo.
        viewClicksSafely(submitButton, new Action1<Observable<Void>>() {
            @Override
            public void call(Observable<Void> voidObservable) {
                checkParams();
                Subscription subscription = voidObservable.doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        ZCMTrace.trace(pageInfo(), "zcm_personal_info_save_click");
                    }
                }).flatMap(lastCheckParams())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(showLoadingAction1)
                        .flatMap(setPersonInfo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriberPersonInfo());
                // Tying the subscription to the activity releases it when the activity ends.
                addSubscription(subscription);
            }
        });

    }

    /**
     * Runs the checks for each click. Observable.empty() completes with no item, so flatMap emits
     * nothing for that click and nothing is submitted; just(null) lets exactly one item through to
     * the request.
     */
    private Func1<Void, Observable<Void>> lastCheckParams() {
        return new Func1<Void, Observable<Void>>() {

            @Override
            public Observable<Void> call(Void aVoid) {
                if (!checkParams()) return Observable.empty();
                return Observable.just(null);
            }
        };
    }

    @Override
    public void onBackClick(View backView) {
        onBack();
    }

    private void onBack() {
        // The click is traced before the hasChange test, so it is counted whether or not a dialog
        // follows.
        ZCMTrace.trace(pageInfo(), "zcm_personal_info_back_click");

        if (!hasChange) {
            finish();
            return;
        }

        IMAlert iMAlert = new IMAlert.Builder(this).setEditable(false).setTitle(R.string.job_company_back_confirm).setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                // Confirming saves by clicking the submit button, so the same validation runs; if
                // a check fails, the page stays open.
                submitButton.performClick();
            }
        }).setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                // Cancelling leaves without saving.
                finish();
            }
        }).create();
        // The dialog is skipped when the activity is already finishing.
        if (!isFinishing()) iMAlert.show();
    }

    /**
     * 显示 hr 头像相关提示语
     */
    private void showHeadIconTips(JobPersonInfoVo personInfoVo) {
        // Each non-empty tip makes its own view and the shared container visible, and sb is reset
        // after each use. With a rank of "80", the HTML puts "80%" inside a coloured font tag, and
        // Html.fromHtml renders it coloured. The show event is traced only when at least one tip
        // appeared.
        StringBuffer sb = new StringBuffer();
        boolean tipsShowed = false;

        if (!StringUtils.isNullOrEmpty(personInfoVo.getIconScore())) {
            String hrHeadScore = personInfoVo.getIconScore();
            sb.append("得分: ");
            sb.append(hrHeadScore);
            mIconScore.setText(sb.toString());
            mIconScore.setVisibility(View.VISIBLE);
            mHeadTips.setVisibility(View.VISIBLE);
            tipsShowed = true;
            sb.setLength(0);
        }
        if (!StringUtils.isNullOrEmpty(personInfoVo.getScoreBeyond())) {
            String hrHeadRank = personInfoVo.getScoreBeyond();
            sb.append("头像得分超过");
            sb.append("<font color=\"#ff704f\">");
            sb.append(hrHeadRank);
            sb.append("%</font>");
            sb.append("招聘方");

            mScoreBeyond.setText(Html.fromHtml(sb.toString()));
            mScoreBeyond.setVisibility(View.VISIBLE);
            mHeadTips.setVisibility(View.VISIBLE);
            tipsShowed = true;
            sb.setLength(0);
        }
        if (!StringUtils.isNullOrEmpty(personInfoVo.getIconTips())) {
            mIconTips.setText(personInfoVo.getIconTips());
            mIconTips.setVisibility(View.VISIBLE);
            mHeadTips.setVisibility(View.VISIBLE);
            tipsShowed = true;
        }
        if (tipsShowed) {
            ZCMTrace.trace(pageInfo(), "zcm_personal_info_has_not_avatar_show");
        }
    }

    /**
     * Turns a local image path into the Uri of a square crop at least 300 pixels on a side,
     * through the crop activity; only result intents that pass intentIsNull reach Crop.getOutput.
     */
    private Func1<String, Observable<Uri>> getPic2LocalFunction() {
        return new Func1<String, Observable<Uri>>() {

            @Override
            public Observable<Uri> call(String localPath) {
                if (TextUtils.isEmpty(localPath)) return null;

                // The file name is built from the current time in milliseconds, so each crop
                // writes a new file.
                Uri dest = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/58bangjob/images", String.valueOf(System.currentTimeMillis()) + "cropped"));
                Intent intent = new Crop(Uri.fromFile(new File(localPath))).setMinSize(300).output(dest).asSquare().getIntent(JobDrawPersonInfoEditActivity.this);
                return startActivityForObservable(intent).filter(intentIsNull).map(new Func1<Intent, Uri>() {

                    @Override
                    public Uri call(Intent intent) {
                        return Crop.getOutput(intent);
                    }
                });
            }
        };
    }


    private void bindAvaterEditClick(View view) {
        // Each click is traced, opens the action sheet, and continues only with a path whose image
        // is at least 300 by 300. It then crops on the main thread, marks the page as changed, and
        // uploads.
        addSubscription(RxView.clicks(view).doOnNext(new LogAction("zcm_personal_info_avatar_click")::call).flatMap(new Func1<Void, Observable<String>>() {
            @Override
            public Observable<String> call(Void aVoid) {
                return rxPicturesObtainActionSheet.show();
            }
        }).filter(s -> {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // normally returns no bitmap, so no pixels are loaded.
            opt.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(s, opt);
            // only the bounds are read, so the size tells whether the file could be decoded
            boolean decoded = opt.outWidth > 0 && opt.outHeight > 0;
            boolean isSafe = true;
            if (decoded) {
                // The limit matches the crop's minimum size. A 640x240 image fails because 240 is
                // under 300, shows the failure toast and is dropped. A file that cannot be decoded
                // is dropped without a toast.
                if (opt.outWidth < 300 || opt.outHeight < 300) {
                    IMCustomToast.showFail(this, "头像图片过小保存失败，请重新上传");
                    isSafe = false;
                }
            }
            // Recycles a bitmap only if decodeFile returned one.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (decoded) {
                if (isSafe) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).flatMap(getPic2LocalFunction()).doOnNext(setChangeAction).flatMap(new Func1<Uri, Observable<String>>() {
            @Override
            public Observable<String> call(Uri uri) {
                if (uri != null) {
                    // A null Uri leaves localImageDir unchanged, so the previous path is used.
                    localImageDir = uri.getPath();
                }
                if (!TextUtils.isEmpty(localImageDir)) {
                    CFUploadService cfUploadService = Docker.getService(CFUploadService.class);
                    if (null != cfUploadService) {
                        // uploadErrorHandled turns an upload failure into a toast and no item, so
                        // the upload does not end the click stream.
                        return uploadErrorHandled(cfUploadService.execute(CFUploadConfig.UploadClientType.WUBA, localImageDir));
                    }
                }
                // With no path or no upload service, the error is handled like a failed upload and
                // shows the upload failure toast.
                return uploadErrorHandled(Observable.<String>error(null));
            }
        }).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String url) {
                super.onNext(url);
                // An empty url is ignored. Otherwise icon keeps the url as returned, and the
                // preview uses its full form.
                if (!TextUtils.isEmpty(url)) {
                    icon = url;
                    nameImg.setImageURI(Uri.parse(JobFunctionalUtils.getFullPicUrl(icon)));
                    ZCMTrace.trace(pageInfo(), "bjob_company_edit_headimg_upload_success");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Receives errors that are not turned into an empty stream, such as those from the
                // action sheet or the crop; it traces them and shows the same failure toast.
                super.onError(throwable);
                ZCMTrace.trace(pageInfo(), "bjob_company_edit_headimg_upload_fail");
                IMCustomToast.makeText(JobDrawPersonInfoEditActivity.this, "头像上传失败，请检查网络稍后再试", IMCustomToast.TYPE_FAIL).show();
            }
        }));
    }

    private Observable<String> uploadErrorHandled(Observable<String> upload) {
        // The error is traced and shown, then replaced by an empty observable, so the outer
        // flatMap carries on and the next avatar click still works.
        return upload.onErrorResumeNext(throwable -> {
            ZCMTrace.trace(pageInfo(), "bjob_company_edit_headimg_upload_fail");
            IMCustomToast.makeText(JobDrawPersonInfoEditActivity.this, "头像上传失败，请检查网络稍后再试", IMCustomToast.TYPE_FAIL).show();
            return Observable.empty();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when no fragment is on the back stack is the back key sent to onBack; otherwise the
        // default handling pops the fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the name, email, phone and WeChat fields and attached only after a load succeeds.
     * Only afterTextChanged matters, and any edit sets hasChange.
     */
    private TextWatcher hasChangeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            hasChange = true;
        }
    };
}
