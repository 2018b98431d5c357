/*
 * Shows and edits a user's profile (avatar, contact name, identity and wx id), loading it with
 * GetPersonInfoTask and saving it with SetPersonInfoTask. onCreate binds the views, wires the Rx
 * click streams and starts the load; a failed load shows an error view, and tapping that view
 * retries. The fields icon, contact and identity hold the current values. The avatar upload, the
 * identity picker and the save stream all read and write them, while hasChange records edits so
 * that back navigation can offer to save. After a successful load or save, these values are copied
 * into JobUserInfo and announced on RxBus.
 */
package com.dortefen.bangjob.job.activity;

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
 * Activity whose form state lives in its fields; the Rx streams it builds are handed to
 * addSubscription, and the text watcher is detached in onDestroy.
 */
@Deprecated
public class JobPersonInfoEditActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener {
    private IMHeadBar mHeadBar;
    /**
     * Shown instead of normalView when loading fails; tapping it reloads through onClick.
     */
    private View errorView;
    private View normalView;
    private SimpleDraweeView nameImg;
    private RegularEditText nameText;
    private View identityLayout;
    private IMTextView identityText;
    private IMEditText wxText;
    private IMButton submitButton;
    /**
     * Set by the text watcher, the identity picker result and the avatar crop result; when true,
     * back asks whether to save instead of closing.
     */
    private boolean hasChange;
    /**
     * The two views reset by clearWarningView; both are cast to TextView there, so only TextView
     * subclasses may be listed.
     */
    private View[] needWarningView;
    private RxAvatarActionSheet rxPicturesObtainActionSheet = null;
    /**
     * Path of the latest cropped avatar file, taken from the crop output Uri; stays empty until an
     * image is cropped.
     */
    private String localImageDir = "";
    /**
     * Avatar path as the server returns it, from the loaded data or an upload result; it is
     * expanded by getFullPicUrl before display but sent unexpanded by the save task.
     */
    private String icon = "";
    /**
     * Contact name; checkParams re-reads it from nameText before each validation, so typed edits
     * reach the save task.
     */
    private String contact = "";
    /**
     * Identity shown in identityText; it comes from the loaded data or the picker result and is
     * passed to the picker as its starting value.
     */
    private String identity = "";
    /**
     * Set from the loaded data only; the save request reads the wxText field directly.
     */
    private String wxId = "";
    private ImageView mEditAvataBtn;
    private TextView mIconScore;
    private TextView mScoreBeyond;
    private TextView mIconTips;
    private TextView mEmptyTips;
    private LinearLayout mHeadTips;


    /**
     * Order matters here: views must be bound before listeners and streams attach to them, and the
     * load comes last so that its callbacks find every view ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_person_info_edit);
        initView();
        initListener();
        initRxEvent();
        getPersonInfoTask();
        ZCMTrace.trace(pageInfo(), "zcm_personal_info_show");
    }


    /**
     * Binds the views by id; the action sheet created at the end is what avatar taps open to
     * obtain a picture path.
     */
    private void initView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.person_info_header);
        errorView = findViewById(R.id.person_info_no_data_view);
        normalView = findViewById(R.id.person_info_normal_layout);
        nameImg = (SimpleDraweeView) findViewById(R.id.person_image_item);
        nameText = (RegularEditText) findViewById(R.id.person_name_item);
        identityLayout = findViewById(R.id.person_identity_layout);
        identityText = (IMTextView) findViewById(R.id.person_identity_item);
        wxText = (IMEditText) findViewById(R.id.person_company_wx_item);
        submitButton = (IMButton) findViewById(R.id.person_info_done_btn);
        needWarningView = new View[]{nameText, identityText};
        mEditAvataBtn = (ImageView) findViewById(R.id.iv_edit_btn);
        mIconScore = (TextView) findViewById(R.id.tv_user_head_score);
        mScoreBeyond = (TextView) findViewById(R.id.tv_user_head_rank);
        mIconTips = (TextView) findViewById(R.id.tv_user_head_evaluate);
        mEmptyTips = (TextView) findViewById(R.id.tv_user_head_empty_tips);
        mHeadTips = (LinearLayout) findViewById(R.id.ll_head_tip_root);

        rxPicturesObtainActionSheet = new RxAvatarActionSheet(this, 1);
    }

    /**
     * Routing the head bar's back to onBackClick means the unsaved-change prompt also covers that
     * button; error view taps go to onClick.
     */
    private void initListener() {
        mHeadBar.setOnBackClickListener(this);
        mHeadBar.enableDefaultBackEvent(this);
        errorView.setOnClickListener(this);
    }


    /**
     * Detaches the shared watcher from both fields so it stops flagging changes once the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (nameText != null) {
            nameText.removeTextChangedListener(hasChangeTextWatcher);
        }

        if (wxText != null) {
            wxText.removeTextChangedListener(hasChangeTextWatcher);
        }
        super.onDestroy();
    }

    /**
     * Called only after a successful load has filled the fields, so the setText calls in
     * setViewData do not mark the form as changed.
     */
    private void initChangeListener() {
        nameText.addTextChangedListener(hasChangeTextWatcher);
        wxText.addTextChangedListener(hasChangeTextWatcher);
    }

    /**
     * Each stream is click-driven, so nothing here runs until the user taps.
     */
    private void initRxEvent() {
        initHeadViewEvent();
        initIdentityEvent();
        initNameViewEvent();
        initSubmitEvent();
    }

    /**
     * Runs GetPersonInfoTask with the busy indicator. On error it swaps to errorView. On a
     * non-null result it shows the form, fills it, starts change tracking and copies the loaded
     * values to JobUserInfo. A null result leaves both views as they were.
     */
    private void getPersonInfoTask() {
        addSubscription(submitForObservableWithBusy(new GetPersonInfoTask())
                .subscribe(new SimpleSubscriber<JobPersonInfoVo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorView.setVisibility(View.VISIBLE);
                        normalView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(JobPersonInfoVo jobPersonInfoVo) {
                        super.onNext(jobPersonInfoVo);
                        if (jobPersonInfoVo == null) {
                            return;
                        }
                        errorView.setVisibility(View.GONE);
                        normalView.setVisibility(View.VISIBLE);
                        setViewData(jobPersonInfoVo);
                        initChangeListener();
                        saveLocalUserInfo();
                    }
                }));
    }

    /**
     * Copies each non-empty value into its view and matching field; an empty server value keeps
     * the field's empty default. When empty-tips text is present, it is shown and the score tips
     * are skipped; otherwise showHeadIconTips decides what to show.
     */
    private void setViewData(JobPersonInfoVo data) {
        if (data == null) {
            return;
        }

        if (!StringUtils.isNullOrEmpty(data.getContact())) {
            nameText.setText(data.getContact());
            contact = data.getContact();
        }

        if (!StringUtils.isNullOrEmpty(data.getUserUrl())) {
            nameImg.setImageURI(Uri.parse(JobFunctionalUtils.getFullPicUrl(data.getUserUrl())));
            icon = data.getUserUrl();
        }

        if (!StringUtils.isNullOrEmpty(data.getIdentify())) {
            identityText.setText(data.getIdentify());
            identity = data.getIdentify();
        }

        if (!StringUtils.isNullOrEmpty(data.getWxId())) {
            wxText.setText(data.getWxId());
            wxId = data.getWxId();
        }

        if (!StringUtils.isNullOrEmpty(data.getEmptyTips())) {
            mEmptyTips.setText(data.getEmptyTips());
            mEmptyTips.setVisibility(View.VISIBLE);
            mHeadTips.setVisibility(View.VISIBLE);
            ZCMTrace.trace(pageInfo(), "zcm_personal_info_has_avatar_show");
        } else {
            showHeadIconTips(data);
        }
    }

    /**
     * Both the avatar image and the edit icon start the same pick, crop and upload flow.
     */
    private void initHeadViewEvent() {
        bindAvaterEditClick(nameImg);
        bindAvaterEditClick(mEditAvataBtn);
    }

    /**
     * Name taps are only traced; the subscriber ignores them.
     */
    private void initNameViewEvent() {
        addSubscription(RxView.clicks(nameText).doOnNext(new LogAction("zcm_personal_info_name_click"))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void v) {
                    }
                }));
    }

    /**
     * Each tap opens JobPersonalIdentitySelActivity seeded with the current identity. A result
     * that passes the intentIsNull filter marks the form changed, and its "value" extra becomes
     * the new identity and label.
     */
    private void initIdentityEvent() {
        addSubscription(
                RxView.clicks(identityLayout).doOnNext(new LogAction("zcm_personal_info_identify_click")).
                        flatMap(new Func1<Void, Observable<Intent>>() {
                            @Override
                            public Observable<Intent> call(Void v) {
                                Intent intent = new Intent(JobPersonInfoEditActivity.this, JobPersonalIdentitySelActivity.class);
                                intent.putExtra("param_string_init_value", identity);
                                return startActivityForObservable(intent, false).filter(intentIsNull);
                            }
                        }).doOnNext(setChangeAction).doOnNext(new LogAction("")).subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        identity = intent.getStringExtra("value");
                        identityText.setText(identity);
                    }
                }));
    }

    /**
     * Restores the normal title style on both checked fields so that at most one warning shows at
     * a time.
     */
    private void clearWarningView() {
        for (View view : needWarningView) {
            final TextView textView = (TextView) view;
            textView.setTextAppearance(this, R.style.person_info_title_style);
        }
    }

    /**
     * Clears all warnings first, then gives the given view the warning style.
     */
    private void setWarningView(View view) {
        clearWarningView();
        TextView textView = (TextView) view;
        textView.setTextAppearance(this, R.style.person_info_warning_style);
    }

    /**
     * Used in doOnNext of the identity and avatar streams, so a change is flagged only when a
     * result actually comes back.
     */
    private Action1 setChangeAction = new Action1<Object>() {
        @Override
        public void call(Object o) {
            hasChange = true;
        }
    };

    /**
     * Validates contact, then identity, and stops at the first failure so only that field is
     * highlighted. Returns true only when both checks give an empty message.
     */
    private boolean checkParams() {
        contact = nameText.getText().toString();
        if (!checkContact()) {
            return false;
        }

        if (!checkIdentity()) {
            return false;
        }
        return true;
    }

    /**
     * newCheckContact returns a message on failure; a non-empty message is toasted as a failure
     * and the name field gets the warning style.
     */
    private boolean checkContact() {
        String result = JobPublishParamsCheckUtils.newCheckContact(contact);
        if (!StringUtils.isNullOrEmpty(result)) {
            IMCustomToast.makeText(JobPersonInfoEditActivity.this, result,
                    IMCustomToast.TYPE_FAIL).show();
            setWarningView(nameText);
            return false;
        }
        return true;
    }

    /**
     * Same pattern as checkContact, but the message is reported through showMsg.
     */
    private boolean checkIdentity() {
        String result = JobPublishParamsCheckUtils.checkIdentity(identity);
        if (!TextUtils.isEmpty(result)) {
            showMsg(result);
            setWarningView(identityText);
            return false;
        }
        return true;
    }


    /**
     * Only the error view is handled here: tapping it retries the load.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.person_info_no_data_view:
                getPersonInfoTask();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the save request from the current icon, contact and identity fields plus the live wx
     * text; it relies on checkParams having refreshed contact earlier in the chain.
     */
    private Func1<Void, Observable<Wrapper02>> setPersonInfo() {
        return new Func1<Void, Observable<Wrapper02>>() {
            @Override
            public Observable<Wrapper02> call(Void aVoid) {
                return submitForObservable(new SetPersonInfoTask(icon, contact, identity,
                        wxText.getEditableText().toString()));
            }
        };
    }


    /**
     * Busy state is cleared first in both paths so the screen is not left blocked. A resultcode of
     * -1 counts as a failure even though the call returned. Any other code shows resultmsg if
     * present, saves locally, requests an analysis refresh and closes the screen.
     */
    private SimpleSubscriber<Wrapper02> subscriberPersonInfo() {
        return new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                setOnBusy(false);

                if (wrapper02.resultcode == -1) {
                    showErrorMsg(wrapper02);
                    return;
                }

                if (!TextUtils.isEmpty(wrapper02.resultmsg)) {
                    String message = wrapper02.resultmsg;
                    IMCustomToast.makeText(JobPersonInfoEditActivity.this, message, IMCustomToast.TYPE_SUCCESS).show();
                }
                saveLocalUserInfo();
                sendRefreshAnalysisEvent();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                // ErrorResult errors show their own message and trace their code; any other error
                // gets the generic message.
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
     * A null result shows the generic message. A JSONObject result shows its "wx" entry, or an
     * empty message if that entry is missing; other result types show nothing. An exception during
     * this falls back to the generic message.
     */
    public void showErrorMsg(Wrapper02 wrapper02) {
        if (wrapper02.result == null) {
            ErrorResultHelper.showErrorMsg();
            return;
        }
        try {
            if (wrapper02.result != null && (wrapper02.result instanceof JSONObject)) {
                JSONObject json = (JSONObject) wrapper02.result;
                String wx = json.optString("wx", "");
                ErrorResult result = new ErrorResult();
                result.setMsg(wx);
                ErrorResultHelper.showErrorMsg(result);
            }
        } catch (Exception e) {
            ErrorResultHelper.showErrorMsg();
            e.printStackTrace();
        }
    }


    /**
     * Copies the non-empty contact, icon and identity into the shared JobUserInfo, with icon
     * expanded to a full URL. It then passes the object to UserComponent and posts
     * job_user_info_update on RxBus. Empty values leave the stored ones untouched.
     */
    private void saveLocalUserInfo() {
        JobUserInfo info = JobUserInfo.getInstance();
        if (info == null) {
            return;
        }

        if (!StringUtils.isNullOrEmpty(contact)) {
            info.setContact(contact);
        }

        if (!StringUtils.isNullOrEmpty(icon)) {
            info.setIcon(JobFunctionalUtils.getFullPicUrl(icon));
        }

        if (!StringUtils.isNullOrEmpty(identity)) {
            info.setIdentity(identity);
        }

        Docker.getComponent(UserComponent.class).updateZPInfo(info);
        RxBus.getInstance().postEvent(new EmptyEvent("job_user_info_update"));
    }

    /**
     * Posts job_analysis_refresh with the payload "1013" on RxBus after a successful save.
     */
    private void sendRefreshAnalysisEvent() {
        SimpleEvent<String> event = new SimpleEvent<String>("job_analysis_refresh", "1013");
        RxBus.getInstance().postEvent(event);
    }

    /**
     * Emits one null item without uploading when icon already equals a non-empty localImageDir, or
     * when there is no local file. Otherwise it uploads the local file, stores the returned path
     * in both localImageDir and icon, and traces success or failure.
     */
    private Func1<Void, Observable<Void>> lastPersonHeadUpload() {
        return new Func1<Void, Observable<Void>>() {
            @Override
            public Observable<Void> call(Void aVoid) {
                if (!TextUtils.isEmpty(icon) && icon.equals(localImageDir)) {
                    return Observable.just(null);
                }
                if (!TextUtils.isEmpty(localImageDir)) {
                   return Docker.getService(CFUploadService.class).execute(CFUploadConfig.UploadClientType.WUBA, localImageDir)
                           .map(new Func1<String, Void>() {
                               @Override
                               public Void call(String s) {
                                   localImageDir = s;
                                   icon = localImageDir;
                                   return null;
                               }
                           }).doOnNext(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {
                                   ZCMTrace.trace(pageInfo(), "bjob_company_edit_headimg_upload_success");
                               }
                           }).doOnError(new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   ZCMTrace.trace(pageInfo(), "bjob_company_edit_headimg_upload_fail");
                               }
                           });

                } else {
                    return Observable.just(null);
                }
            }

        };
    }


    /**
     * viewClicksSafely calls this on each click with a one-item stream, so the checkParams call
     * here runs on the click, not at setup. The click then validates again in lastCheckParams,
     * shows loading, sends the form and handles the result on the main thread.
     */
    private void initSubmitEvent() {
        viewClicksSafely(submitButton, new Action1<Observable<Void>>() {
            @Override
            public void call(Observable<Void> v) {
                checkParams();
                // The observeOn calls put the loading step and the result subscriber on the main
                // thread, since the request from setPersonInfo may emit on another thread.
                Subscription sub = v.doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        ZCMTrace.trace(pageInfo(), "zcm_personal_info_save_click");
                    }
                })
                        .flatMap(lastCheckParams())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(showLoadingAction1)
                        .flatMap(setPersonInfo())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriberPersonInfo());
                addSubscription(sub);
            }
        });
    }


    /**
     * For a failed check it returns an empty stream, which ends that tap's chain quietly: no
     * loading, no request and no result callback. A passing check emits one null item so the chain
     * continues.
     */
    private Func1<Void, Observable<Void>> lastCheckParams() {
        return new Func1<Void, Observable<Void>>() {
            @Override
            public Observable<Void> call(Void aVoid) {
                if (!checkParams()) {
                    return Observable.empty();
                } else {
                    return Observable.just(null);
                }
            }
        };
    }

    /**
     * Turns an UploadException into a single null item so the next step still runs; any other
     * error is passed on unchanged.
     */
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
     * The head bar's back goes through the same unsaved-change check as the hardware back key.
     */
    @Override
    public void onBackClick(View v) {
        onBack();
    }


    /**
     * With no change, it closes at once. Otherwise it asks: OK triggers the submit button, which
     * validates, saves and finishes, and a failed check keeps the screen open; Cancel closes
     * without saving. The dialog is not shown if the activity is already finishing.
     */
    private void onBack() {
        ZCMTrace.trace(pageInfo(), "zcm_personal_info_back_click");
        if (!hasChange) {
            finish();
            return;
        }
        IMAlert alert = new IMAlert.Builder(this)
                .setEditable(false)
                .setTitle(R.string.job_company_back_confirm)
                .setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int tag) {
                        submitButton.performClick();
                    }
                })
                .setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int tag) {
                        finish();
                    }
                })
                .create();
        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * Shows up to three avatar tips, each only when its value is non-empty, and reveals the tip
     * container with any of them. The buffer is reset after each use. For example, iconScore "85"
     * gives "得分: 85", and scoreBeyond "60" puts "60%" inside a colored font tag rendered by
     * Html.fromHtml. The trace fires once if any tip was shown.
     */
    private void showHeadIconTips(JobPersonInfoVo data) {
        boolean hasTip = false;
        StringBuffer stringBuffer = new StringBuffer();
        if (!StringUtils.isNullOrEmpty(data.getIconScore())) {
            String iconScore = data.getIconScore();
            stringBuffer.append("得分: ");
            stringBuffer.append(iconScore);
            mIconScore.setText(stringBuffer.toString());
            mIconScore.setVisibility(View.VISIBLE);
            mHeadTips.setVisibility(View.VISIBLE);
            stringBuffer.setLength(0);
            hasTip = true;
        }

        if (!StringUtils.isNullOrEmpty(data.getScoreBeyond())) {
            String scoreBeyond = data.getScoreBeyond();
            stringBuffer.append("头像得分超过");
            stringBuffer.append("<font color=\"#ff704f\">");
            stringBuffer.append(scoreBeyond);
            stringBuffer.append("%</font>");
            stringBuffer.append("招聘方");
            mScoreBeyond.setText(Html.fromHtml(stringBuffer.toString()));
            mScoreBeyond.setVisibility(View.VISIBLE);
            mHeadTips.setVisibility(View.VISIBLE);
            stringBuffer.setLength(0);
            hasTip = true;
        }

        if (!StringUtils.isNullOrEmpty(data.getIconTips())) {
            mIconTips.setText(data.getIconTips());
            mIconTips.setVisibility(View.VISIBLE);
            mHeadTips.setVisibility(View.VISIBLE);
            hasTip = true;
        }

        if (hasTip) {
            ZCMTrace.trace(pageInfo(), "zcm_personal_info_has_not_avatar_show");
        }

    }

    /**
     * Turns a picked file path into a square crop of at least 300 px, written under
     * 58bangjob/images in external storage with the current time plus "cropped" as its name. The
     * crop result passes the intentIsNull filter and becomes the output Uri through
     * Crop.getOutput. An empty path returns null instead of a stream.
     */
    private Func1<String, Observable<Uri>> getPic2LocalFunction() {
        return new Func1<String, Observable<Uri>>() {
            @Override
            public Observable<Uri> call(String tempUrl) {
                Observable<Uri> observable = null;
                if (TextUtils.isEmpty(tempUrl)) {
                    return null;
                }

                final File file = new File(tempUrl);
                Uri imageFileUri = Uri.fromFile(file);
                Uri outPut = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/58bangjob/images", String.valueOf(System.currentTimeMillis()) + "cropped"));
                Crop crop = new Crop(imageFileUri);
                Intent intent = crop.setMinSize(300).output(outPut).asSquare().getIntent(JobPersonInfoEditActivity.this);
                observable = startActivityForObservable(intent).filter(intentIsNull).map(new Func1<Intent, Uri>() {
                    @Override
                    public Uri call(Intent intent) {
                        return Crop.getOutput(intent);
                    }
                });
                return observable;
            }
        };
    }

    /**
     * Each tap is traced, then the action sheet yields a file path, which is size-checked, cropped
     * on the main thread, marked as a change and uploaded. The uploaded path becomes icon, and the
     * image reloads from its full URL. Upload failures are absorbed by uploadErrorHandled, so they
     * do not reach onError.
     */
    private void bindAvaterEditClick(View v) {
        addSubscription(RxView.clicks(v).doOnNext(new LogAction("zcm_personal_info_avatar_click")::call).
                flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void avoid) {
                        return rxPicturesObtainActionSheet.show();
                    }
                }).filter(s -> {
                    // inJustDecodeBounds makes decodeFile read only the image size into options
                    // and return null without loading pixels; the recycle below covers any bitmap
                    // that is returned.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(s, options);
                    boolean result = true;
                    // Images under 300 px on either side are rejected with a toast, matching the
                    // crop's 300 px minimum; for example, 1200×280 fails on height. An unreadable
                    // file leaves the size at -1 and is rejected too.
                    if (options.outWidth < 300 || options.outHeight < 300) {
                        IMCustomToast.showFail(this, "头像图片过小保存失败，请重新上传");
                        result = false;
                    }

                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    return result;
                }).observeOn(AndroidSchedulers.mainThread()).flatMap(getPic2LocalFunction()).doOnNext(setChangeAction).flatMap(new Func1<Uri, Observable<String>>() {
                    @Override
                    public Observable<String> call(Uri uri) {
                        // A null Uri keeps the earlier localImageDir. With no path, or no upload
                        // service, an error stream goes through uploadErrorHandled so the user
                        // still sees the failure toast.
                        if (uri != null) {
                            localImageDir = uri.getPath();
                        }
                        if (!TextUtils.isEmpty(localImageDir)) {
                            CFUploadService uploadService = Docker.getService(CFUploadService.class);
                            if (uploadService != null) {
                                return uploadErrorHandled(uploadService.execute(CFUploadConfig.UploadClientType.WUBA, localImageDir));
                            }
                            return uploadErrorHandled(Observable.<String>error(null));
                        } else {
                            return uploadErrorHandled(Observable.<String>error(null));
                        }
                    }
                }).subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // An empty upload result leaves icon and the shown image unchanged.
                        if (!TextUtils.isEmpty(s)) {
                            icon = s;
                            nameImg.setImageURI(Uri.parse(JobFunctionalUtils.getFullPicUrl(icon)));
                            ZCMTrace.trace(pageInfo(), "bjob_company_edit_headimg_upload_success");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ZCMTrace.trace(pageInfo(), "bjob_company_edit_headimg_upload_fail");
                        IMCustomToast.makeText(JobPersonInfoEditActivity.this, "头像上传失败，请检查网络稍后再试", IMCustomToast.TYPE_FAIL).show();
                    }
                }));
    }

    /**
     * Traces and toasts the failure, then completes empty, so an inner error never ends the outer
     * avatar click stream and later taps still work.
     */
    private Observable<String> uploadErrorHandled(Observable<String> upload) {
        return upload.onErrorResumeNext(throwable -> {
            ZCMTrace.trace(pageInfo(), "bjob_company_edit_headimg_upload_fail");
            IMCustomToast.makeText(JobPersonInfoEditActivity.this, "头像上传失败，请检查网络稍后再试", IMCustomToast.TYPE_FAIL).show();
            return Observable.empty();
        });
    }

    private int lastWatcherNum = 2;

    /**
     * Any edit to the name or wx field, including clearing it, marks the form changed.
     */
    private TextWatcher hasChangeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            hasChange = true;
        }
    };


    /**
     * When fragments are on the back stack, back keeps its default behavior so they pop first;
     * only at the root does it run onBack and consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int fragmentNum = getSupportFragmentManager().getBackStackEntryCount();
            if (fragmentNum == 0) {
                onBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
