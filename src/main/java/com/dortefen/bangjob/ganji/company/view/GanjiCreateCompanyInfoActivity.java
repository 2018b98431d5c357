/*
 * Lets an employer create a company profile. The user fills a form by picking values in other
 * activities, validates it, uploads an optional cropped logo, and then submits everything as one
 * request. Each click source is an RxView stream set up in onCreate: it opens a child activity
 * through startActivityForObservable and writes the returned values into the form's text views,
 * their tags and jobAreaVo. At submit time, obtainSetCompanyInfo reads all of that shared state
 * back to build the request. Depending on the result, the screen closes with a success tip, marks
 * the rejected fields in red, or shows an error message.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.soundcloud.android.crop.Crop;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.image.GJImageInfo;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiAreaSelectorWithMapActivity;
import com.dortefen.bangjob.ganji.company.task.GanjiCreateCompanyInfoTask;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyNameIndexVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiCreateCompanySuccessVo;
import com.dortefen.client.core.download.UploadTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.GanjiJobAreaVo;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.view.component.RxPicturesObtainActionSheet;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Screen for creating a company profile; it also serves as the header bar's back listener and,
 * through onClick, as the click listener for the finish and job-hunter buttons.
 */
public class GanjiCreateCompanyInfoActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private static final String TAG          = "GanjiCreateCompanyInfo";
    /**
     * Falls back to a fresh instance when GanjiUserInfo.getInstance() returns null, so the field
     * is never null after initData.
     */
    private GanjiUserInfo jobUserInfo        = null;
    /**
     * Location picked in the address selector; it starts as an empty object and is replaced whole
     * by each result, and both checkWorkPlace and obtainSetCompanyInfo read its fields at submit
     * time.
     */
    private GanjiJobAreaVo jobAreaVo    = null;

    /**
     * Created in initData and reused for every logo click; its show() emits the path of the chosen
     * picture.
     */
    private RxPicturesObtainActionSheet rxPicturesObtainActionSheet = null;

    private View btnFinish;
    private IMTextView      tvCompanyName;
    private SimpleDraweeView headView;
    private RegularEditText etUserName;
    private View         rootView;
    private View         companyHyLayout;
    private View         companySizeLayout;
    private IMTextView      tvCompanySize;
    private View         companyNameLayout;
    private View         companyAddressLayout;
    private View         userIdentityLayout;
    private IMTextView      tvCompanyAddress;
    private IMTextView      tvUserIdentity;
    private IMTextView      tvCompanyHy;
    private View         companyIntroLayout;
    private IMTextView      tvCompanyIntro;
    private IMTextView btnIsJobHunter;

    /**
     * The three error groups (name, address, intro) each have a container, an icon and a message;
     * modifyComapnyInfoError shows them and setErrorViewInit hides them again.
     */
    private View nameErrorTipVG;
    private View addressErrorTipVG;
    private View introErrorTipVG;
    private IMImageView nameErrorIV;
    private IMImageView addressErrorIV;
    private IMImageView introErrorIV;
    private IMTextView nameErrorTV;
    private IMTextView addressErrorTV;
    private IMTextView introErrorTV;

    /**
     * File path of the last cropped logo; while empty, submitting skips the upload step.
     */
    private String localHeadImg = "";
    /**
     * Remote URL of the uploaded logo, sent as the icon parameter; it stays "" unless an upload
     * response carries a non-empty URL.
     */
    private String headImgUrl   = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganji_create_company_view);

        // The order matters: initView finds the views that initRxEvent subscribes to, and the
        // address click reads the jobAreaVo that initData creates.
        initData();
        initView();
        initRxEvent();
    }


    /**
     * Prepares the non-view state; it must run before any click stream can fire.
     */
    private void initData() {
        jobUserInfo = GanjiUserInfo.getInstance();
        if (jobUserInfo == null) {
            jobUserInfo = new GanjiUserInfo();
        }
        rxPicturesObtainActionSheet = new RxPicturesObtainActionSheet(GanjiCreateCompanyInfoActivity.this, getSupportFragmentManager(), 1);
        jobAreaVo = new GanjiJobAreaVo();
    }

    /**
     * Wires one click stream for each form row; each stream is added with addSubscription and is
     * then managed by RxActivity.
     */
    private void initRxEvent() {
        initHeadViewEvent();
        initUserNameEvent();
        initCompanyNameEvent();
        initCompanyAddressEvent();
        initUserIdentityEvent();
        initRootViewEvent();
        initCompanyHyEvent();
        initCompanySizeEvent();
        initCompanyIntroEvent();
    }

    /**
     * A tap on the background only hides the soft keyboard; the SimpleSubscriber just keeps the
     * stream subscribed.
     */
    private void initRootViewEvent() {
        addSubscription(RxView.clicks(rootView)
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideIMSoftKeyboard();
                    }
                })
                .subscribe(new SimpleSubscriber()));
    }

    /**
     * Industry row: opens the attribute picker and stores the picked value as text and its id as
     * the tag, which obtainSetCompanyInfo later sends as industryid.
     */
    private void initCompanyHyEvent() {
        addSubscription(RxView.clicks(companyHyLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        // The last argument picks the attribute list: industry here
                        // and size in initCompanySizeEvent. The returned "value" is shown,
                        // and the returned "id" is kept as the tag that is submitted.
                        return startActivityForObservable(GanjiCompanyAttributeActivity.getStartActivityWithIntent(mContext, "", "", GanjiCompanyAttributeActivity.ATTR_VALUE_OF_COMPANY_INDUSTRY))
                                .filter(intentIsNull);
                    }
                })
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent o) {
                        // Both extras come from the picker's result intent; a null id would make
                        // the submitted industryid the text "null" through String.valueOf.
                        String value = o.getStringExtra("value");
                        String id = o.getStringExtra("id");
                        tvCompanyHy.setText(value);
                        tvCompanyHy.setTag(id);
                    }
                }));
    }

    /**
     * Intro row: opens the intro editor preloaded with the current text and writes the edited text
     * back when the editor returns a result.
     */
    private void initCompanyIntroEvent() {
        addSubscription(RxView.clicks(companyIntroLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        // The current text is passed in so the editor starts from what is already
                        // shown instead of an empty field.
                        String gsjj = tvCompanyIntro.getText().toString();
                        return startActivityForObservable(GanjiCompanyIntroActivity.getStartActivityWithIntent(mContext, gsjj), false)
                                .filter(intentIsNull);
                    }
                })
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent o) {
                        String gsjj = o.getStringExtra("value");
                        tvCompanyIntro.setText(gsjj);
                    }
                }));
    }

    /**
     * Size row: works like the industry row but asks for the size attribute list; the tag becomes
     * sizeid in the request.
     */
    private void initCompanySizeEvent() {
        addSubscription(RxView.clicks(companySizeLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        return startActivityForObservable(GanjiCompanyAttributeActivity.getStartActivityWithIntent(mContext, "", "", GanjiCompanyAttributeActivity.ATTR_VALUE_OF_COMPANY_SIZE))
                                .filter(intentIsNull);
                    }
                })
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent o) {
                        String value = o.getStringExtra("value");
                        String id = o.getStringExtra("id");
                        tvCompanySize.setText(value);

                        tvCompanySize.setTag(id);
                    }
                }));
    }


    /**
     * Runs the submit request once for each item that obs emits; duSubimt and the upload listener
     * both pass Observable.just(null), so each call sends exactly one request.
     */
    private void initFinishBtnEvent(Observable<Object> obs) {
        // Stops any upload still registered under the local logo path before the request goes out;
        // after onFinished or onCanceled the upload is already over.
        Docker.getService(CFUploadService.class).stopTask(localHeadImg);
        // The request is built only when the item arrives, so it picks up headImgUrl as set by the
        // upload callback.
        addSubscription(obs.flatMap(new Func1<Object, Observable<Object>>() {
            @Override
            public Observable<Object> call(Object o) {
                GanjiCreateCompanyInfoTask task = obtainSetCompanyInfo();
                return submitForObservable(task);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Clears the busy state raised in duSubimt; onNext and onError do the
                        // same, so the busy state ends on every outcome.
                        setOnBusy(false);
                    }

                    @Override
                    public void onNext(Object object) {
                        setOnBusy(false);
                        // The result can be of three kinds: a success object closes the screen, a
                        // check result marks the rejected fields, and an ErrorResult shows its
                        // message.
                        if (object instanceof GanjiCreateCompanySuccessVo) {
                            // Hides any error markings left from an earlier failed submit before
                            // the screen is closed.
                            setErrorViewInit();
                            GanjiCreateCompanySuccessVo successVo = (GanjiCreateCompanySuccessVo) object;
                            showSuccessTip(successVo.getMsg());

                            ZCMTrace.trace(pageInfo(), "gj_bjob_create_company_save_success");

                            finish();
                        } else if(object instanceof JobCompanyInfoCheckResultVo){
                            modifyComapnyInfoError(object);
                        }else if (object instanceof ErrorResult){
                            showErrormsg((ErrorResult) object);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        // An ErrorResult carries a server message to show; any other exception
                        // gets the generic error message.
                        if (e instanceof ErrorResult) {
                            showMsg(((ErrorResult) e).getMsg());
                        }else{
                            showErrormsg();
                        }
                    }
                }));
    }

    /**
     * Marks each field the server rejected: for the name, address and intro, a non-empty message
     * in the check result shows that field's tip group, turns its text red and fills in the
     * message, and empty messages leave the field as it is.
     */
    private void modifyComapnyInfoError(Object object){
        if(object!=null&&object instanceof JobCompanyInfoCheckResultVo){
            JobCompanyInfoCheckResultVo jobCompanyInfoCheckResultVo = (JobCompanyInfoCheckResultVo) object;
            // Shows the overall result message from the check result first; the per-field tips
            // below add detail to it.
            showMsg(jobCompanyInfoCheckResultVo.resultmsg, 3);
            if(!TextUtils.isEmpty(jobCompanyInfoCheckResultVo.getEnterprisename())){
                nameErrorTipVG.setVisibility(View.VISIBLE);
                nameErrorIV.setVisibility(View.VISIBLE);
                tvCompanyName.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                nameErrorTV.setText(jobCompanyInfoCheckResultVo.getEnterprisename());
            }
            if(!TextUtils.isEmpty(jobCompanyInfoCheckResultVo.getAddress())){
                addressErrorTipVG.setVisibility(View.VISIBLE);
                addressErrorIV.setVisibility(View.VISIBLE);
                tvCompanyAddress.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                addressErrorTV.setText(jobCompanyInfoCheckResultVo.getAddress());
            }
            if(!TextUtils.isEmpty(jobCompanyInfoCheckResultVo.getIntro())){
                introErrorTipVG.setVisibility(View.VISIBLE);
                introErrorIV.setVisibility(View.VISIBLE);
                tvCompanyIntro.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                introErrorTV.setText(jobCompanyInfoCheckResultVo.getIntro());
            }
        }
    }


    /**
     * Builds the create request from the current form state; it reads each row's text, the tags
     * set by the pickers, jobAreaVo, headImgUrl and the contact field.
     */
    private GanjiCreateCompanyInfoTask obtainSetCompanyInfo() {
        // Resets the error markings so that only errors from this submit can be shown afterwards.
        setErrorViewInit();
        // Every tag goes through String.valueOf, so a row that was never picked sends the text
        // "null" instead of failing with an exception.
        RequestParams params = (new GanjiCompanyInfoVo.Builder())
                .addCompanyName(tvCompanyName.getText().toString() )
                .addCompanyId(String.valueOf(tvCompanyName.getTag()))
                .addIdentiy(tvUserIdentity.getText().toString() )
                .addLongitude(jobAreaVo.getLongitude())
                .addLatitude(jobAreaVo.getLatitude())
                .addCityid(jobAreaVo.getCityId())
                .addLocalid(jobAreaVo.getDispLocalId())
                .addAddress(jobAreaVo.getAddress())
                .addSqid(String.valueOf(jobAreaVo.getBussId()))
                .addIcon(headImgUrl)
                .addContact(etUserName.getText().toString())
                .addSizeid(String.valueOf(tvCompanySize.getTag()))
                .addIndustryid(String.valueOf(tvCompanyHy.getTag()))
                .addSummary(tvCompanyIntro.getText().toString())


                .build();
        // Only the parameter map from the built RequestParams goes into the task.
        return new GanjiCreateCompanyInfoTask(params.params());
    }

    /**
     * Upload callbacks for the logo; both a finished and a canceled upload go on to submit, so the
     * profile is saved even without an icon URL.
     */
    private UploadTask.OnUploadListener HeadIconUploadListener = new UploadTask.OnUploadListener() {
        @Override
        public void onStart(String sourceId, String path) {
            Logger.td(TAG, "onStart() called with: path = [" + path + "]");
        }

        @Override
        public void onProgressChanged(String sourceId, String filePath, int progress) {
        }

        // Called when the logo upload ends; the response is parsed and then the form is submitted.
        @Override
        public void onFinished(String sourceId, String path, String objectKey, String response) {
            Logger.td(TAG, "onFinished() called with: path = [" + path + "], response = [" + response + "]");
            // Parsing the raw upload response yields a GJImageInfo whose datas list holds the
            // uploaded images.
            GJImageInfo gjImageInfo = GJImageInfo.parse(response);
            // Only the first entry is used, and only when the response, the list and that entry
            // are all present and its url is non-empty; otherwise headImgUrl keeps its previous
            // value.
            if (gjImageInfo != null && gjImageInfo.datas != null && gjImageInfo.datas.size() > 0 && gjImageInfo.datas.get(0) != null) {
                if (!TextUtils.isEmpty(gjImageInfo.datas.get(0).url)) {
                    headImgUrl = gjImageInfo.datas.get(0).url;
                }
            }
            // Submit runs only after the upload has settled, so the request carries the new URL
            // when there is one.
            initFinishBtnEvent(Observable.just(null));
        }

        @Override
        public void onCanceled(String sourceId, String path) {
            Logger.td(TAG, "onCanceled() called with: path = [" + path + "]");
            // A canceled upload still submits, sending whatever headImgUrl already holds
            // (initially "").
            initFinishBtnEvent(Observable.just(null));
        }
    };



    /**
     * Identity row: logs the click, opens the identity picker with the current identity, and shows
     * the picked "value"; only the text is stored, with no tag.
     */
    private void initUserIdentityEvent() {
        addSubscription(RxView.clicks(userIdentityLayout)
                .doOnNext(new MyLogAction("gj_bjob_create_company_shenfen_click"))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        // The current identity is passed so the picker can start from the existing
                        // choice.
                        return startActivityForObservable(GanjiPersonalIdentitySelectActivity.getStartAcitivityWithIntent(mContext, tvUserIdentity.getText().toString()))
                                .filter(intentIsNull)
                                .map(new Func1<Intent, String>() {
                                    @Override
                                    public String call(Intent o) {
                                        return o.getStringExtra("value");
                                    }
                                });
                    }
                }).subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        Logger.td(TAG, "[initUserIdentityEvent]onNext");
                        tvUserIdentity.setText(o);
                    }
                }));
    }

    /**
     * Address row: opens the map-based area selector seeded with the current jobAreaVo and shows
     * the address of the area it returns.
     */
    private void initCompanyAddressEvent() {
        addSubscription(RxView.clicks(companyAddressLayout)
                .doOnNext(new MyLogAction("gj_bjob_create_company_address_click"))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        Intent intent = new Intent(GanjiCreateCompanyInfoActivity.this, GanjiAreaSelectorWithMapActivity.class);
                        intent.putExtra("from", R.layout.job_company_detail);
                        // The current location is passed as "vo" so the selector opens on the
                        // previous choice.
                        intent.putExtra(
                                "vo", jobAreaVo);
                        intent.putExtra(
                                "JobAreaSelectorWithMapActivity.param_is_need_address_log", true);

                        return startActivityForObservable(intent)
                                .filter(intentIsNull)
                                .map(new Func1<Intent, String>() {
                                    @Override
                                    public String call(Intent intent) {
                                        // Replaces the shared jobAreaVo as a side effect of the
                                        // map step, so the later validation and the request both
                                        // use the newly picked location.
                                        jobAreaVo = (GanjiJobAreaVo) intent.getSerializableExtra("resultVo");
                                        return jobAreaVo.getAddress();
                                    }
                                });
                    }
                }).subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String address) {
                        Logger.td(TAG, "[initCompanyAddressEvent]onNext");
                        tvCompanyAddress.setText(address);
                    }
                }));
    }

    /**
     * Company-name row: opens the name selector (passing the current name when there is one) and
     * receives a GanjiCompanyNameIndexVo holding the name, id, description and business fields.
     */
    private void initCompanyNameEvent() {
        addSubscription(RxView.clicks(companyNameLayout)
                .flatMap(new Func1<Void, Observable<GanjiCompanyNameIndexVo>>() {
                    @Override
                    public Observable<GanjiCompanyNameIndexVo> call(Void aVoid) {
                        Intent intent = new Intent(GanjiCreateCompanyInfoActivity.this, GanjiCompanyNameSelectActivity.class);
                        String originName = tvCompanyName.getText().toString();
                        // The name is only passed when it is not empty, so a first visit opens the
                        // selector with no "name" extra.
                        if(!TextUtils.isEmpty(originName)){
                            intent.putExtra("name", originName);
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
                    public void onNext(GanjiCompanyNameIndexVo vo) {
                        Logger.td(TAG, "[initCompanyNameEvent]onNext");
                        tvCompanyName.setText(vo.getName());
                        // The tag holds the company id, which obtainSetCompanyInfo sends as the
                        // company id.
                        tvCompanyName.setTag(vo.getId());
                        //其他
                        if ("0".equals(vo.getId())) {
                            // Id "0" re-enables the industry and intro rows for manual entry; any
                            // text they were given from an earlier company stays in place.
                            companyHyLayout.setEnabled(true);
                            companyIntroLayout.setEnabled(true);
                        } else {
                            // For any other id, the industry and intro rows are locked, and the
                            // intro and industry are copied from the picked company.
                            companyHyLayout.setEnabled(false);
                            companyIntroLayout.setEnabled(false);
                            // The industry text and its tag, which is sent as the industry id,
                            // both take the company's.
                            tvCompanyIntro.setText(vo.getDescription());
                            tvCompanyHy.setText(vo.getBizName());
                            tvCompanyHy.setTag(vo.getBizId());
                        }
                    }
                }));
    }

    /**
     * The contact field only logs its click; typing is handled by the EditText itself and read at
     * submit time.
     */
    private void initUserNameEvent() {
        addSubscription(RxView.clicks(etUserName)
                .doOnNext(new MyLogAction("gj_bjob_create_company_name_click"))
                .subscribe(new SimpleSubscriber()));
    }

    /**
     * Logo flow: the picture action sheet gives a path, the Crop library crops it to a square, and
     * the cropped file is shown and remembered; the upload is postponed until submit.
     */
    private void initHeadViewEvent() {
        addSubscription(RxView.clicks(headView)
                .doOnNext(new MyLogAction("gj_bjob_create_company_icon_click"))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        // Each click shows the action sheet; it emits the path of the chosen
                        // picture.
                        return rxPicturesObtainActionSheet.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, Observable<Uri>>() {
                    @Override
                    public Observable<Uri> call(String imgPath) {
                        // When no path comes back, an empty observable is returned, so nothing is
                        // emitted and the click subscription stays active.
                        if (TextUtils.isEmpty(imgPath)) {
                            return Observable.empty();
                        }
                        // The cropped copy goes to a timestamp-named file under /58bangjob/images
                        // on external storage, so each crop gets a new file.
                        Uri destination = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/58bangjob/images",
                                String.valueOf(System.currentTimeMillis()) + "cropped"));
                        // The crop is forced to a square and then launched as a child activity,
                        // and its result intent carries the output Uri.
                        Intent intent = (new Crop(Uri.fromFile(new File(imgPath))))
                                .output(destination)
                                .asSquare()
                                .getIntent(GanjiCreateCompanyInfoActivity.this);
                        //裁剪图片
                        return startActivityForObservable(intent)
                                .filter(intentIsNull)
                                .map(new Func1<Intent, Uri>() {
                                    @Override
                                    public Uri call(Intent intent) {
                                        return Crop.getOutput(intent);
                                    }
                                });
                    }
                }).subscribe(new SimpleSubscriber<Uri>() {
                    @Override
                    public void onNext(Uri uri) {
                        // A null output Uri leaves the current logo and localHeadImg unchanged.
                        if (uri != null) {
                            Logger.td(TAG, "[initHeadViewEvent]onNext");
                            headView.setImageURI(uri);
                            // Storing the file path here is what makes duSubimt upload the logo
                            // before it submits.
                            localHeadImg = uri.getPath();
                        }
                    }
                }));
    }

    /**
     * Finds every view the streams and the submit path use, and sets up the two buttons handled in
     * onClick.
     */
    private void initView() {
        IMHeadBar headerBar = this.findViewById(R.id.headerbar);
        headerBar.setOnBackClickListener(this);

        companyNameLayout = this.findViewById(R.id.ll_company_name);
        companyHyLayout = this.findViewById(R.id.ll_user_hy);
        tvCompanyHy = findViewById(R.id.tv_user_hy);
        companyAddressLayout = this.findViewById(R.id.ll_company_address);
        userIdentityLayout = this.findViewById(R.id.ll_user_identity);

        headView = (SimpleDraweeView) findViewById(R.id.headView);
        etUserName = (RegularEditText) findViewById(R.id.et_user_name);
        // Sets a no-op log callback on the contact field.
        etUserName.setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
            }
        });
        btnFinish = this.findViewById(R.id.btn_finish);
        // The finish button goes through this activity's onClick, which starts duSubimt.
        btnFinish.setOnClickListener(this);
        tvCompanyName = findViewById(R.id.tv_company_name);

        tvCompanyAddress = findViewById(R.id.tv_company_address);
        tvUserIdentity = findViewById(R.id.tv_user_identity);

        companySizeLayout = this.findViewById(R.id.ll_user_size);
        tvCompanySize = findViewById(R.id.tv_user_size);

        companyIntroLayout = findViewById(R.id.company_gsjj_layout);
        tvCompanyIntro = findViewById(R.id.company_gsjj_item);

        rootView = this.findViewById(R.id.rootView);
        btnIsJobHunter = findViewById(R.id.btn_is_job_hunter);
        // The job-hunter button shares the same onClick; that method handles only btn_finish
        // itself, so this button gets only the base class handling.
        btnIsJobHunter.setOnClickListener(this);

        // Sets the underline flag on the button's paint so it looks like a link; this replaces the
        // paint's other flags, so anti-aliasing is turned back on in the next line.
        btnIsJobHunter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnIsJobHunter.getPaint().setAntiAlias(true);

        nameErrorTipVG = findViewById(R.id.name_error_layout);
        nameErrorIV = findViewById(R.id.name_error_iv);
        nameErrorTV = findViewById(R.id.name_error_tv);


        addressErrorTipVG = findViewById(R.id.address_error_layout);
        addressErrorIV = findViewById(R.id.address_error_iv);
        addressErrorTV = findViewById(R.id.address_error_tv);

        introErrorTipVG = findViewById(R.id.intro_error_layout);
        introErrorIV = findViewById(R.id.intro_error_iv);
        introErrorTV = findViewById(R.id.intro_error_tv);
        // All error tips start hidden and all three fields start in the normal text color.
        setErrorViewInit();
    }

    /**
     * Hides the three error groups and restores the normal text color; it is called at startup,
     * before building each request and on success.
     */
    private void setErrorViewInit(){
        nameErrorTipVG.setVisibility(View.GONE);
        nameErrorIV.setVisibility(View.GONE);
        tvCompanyName.setTextColor(getResources().getColor(R.color.selector_text_color005));
        
        addressErrorTipVG.setVisibility(View.GONE);
        addressErrorIV.setVisibility(View.GONE);
        tvCompanyAddress.setTextColor(getResources().getColor(R.color.selector_text_color005));
        
        introErrorTipVG.setVisibility(View.GONE);
        introErrorIV.setVisibility(View.GONE);
        tvCompanyIntro.setTextColor(getResources().getColor(R.color.selector_text_color005));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_finish) {
            duSubimt();
        }
    }

    /**
     * Submit entry point: records the click, validates, raises the busy state, then either uploads
     * the logo first or submits right away.
     */
    private void duSubimt() {
        ZCMTrace.trace(pageInfo(), "gj_bjob_create_company_save_click");

        // Validation fails before the busy state is set, so a rejected form never needs the busy
        // state cleared.
        if (!checkParams(true)) return;

        setOnBusy(true);
        //如果未选择图片就直接提交
        if (!TextUtils.isEmpty(localHeadImg)){
            // The upload listener continues with initFinishBtnEvent when the upload finishes or is
            // canceled, so submit waits for the upload.
            Docker.getService(CFUploadService.class).startUpload(CFUploadConfig.UploadClientType.GANJI, localHeadImg, HeadIconUploadListener);
        } else {
            // With no cropped logo there is nothing to upload, and the request goes out with the
            // current headImgUrl.
            initFinishBtnEvent(Observable.just(null));
        }
    }

    /**
     * Checks contact, work place, identity, company name and intro in that order; && stops at the
     * first failure, so at most one alert appears, e.g. an empty contact stops the check before
     * the address is looked at.
     */
    private boolean checkParams(boolean showAlert) {
        return checkContact(showAlert) && checkWorkPlace(showAlert) && checkIdentity(showAlert) && booleancheckCompanyName(showAlert) && checkIntroContent(showAlert);
    }

    /**
     * Validates the intro text; a non-empty message from the checker means the text was rejected.
     */
    private boolean checkIntroContent(boolean showAlert) {
        String msg;
        String gsjsMsg = GanjiJobPublishParamsCheckUtils.checkCompanyInfo(tvCompanyIntro.getText().toString());
        // An empty checker message becomes null, so both null and "" count as passing.
        msg = StringUtils.isNullOrEmpty(gsjsMsg) ? null : gsjsMsg;
        if (!StringUtils.isNullOrEmpty(msg)) {
            if (showAlert) alertMsg(msg);

            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查公司名
     */
    private boolean booleancheckCompanyName(boolean showAlert) {

        // The checker returns an error message for an unacceptable name and an empty result for a
        // valid one.
        String msg = GanjiJobPublishParamsCheckUtils.checkNewCompanyName(tvCompanyName.getText().toString());

        if (!TextUtils.isEmpty(msg)) {
            if (showAlert) alertMsg(msg);

            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查用户身份
     */
    private boolean checkIdentity(boolean showAlert) {

        // Same pattern for the identity text chosen in the identity picker.
        String msg = GanjiJobPublishParamsCheckUtils.checkIdentity(tvUserIdentity.getText().toString());

        if (!TextUtils.isEmpty(msg)) {
            if (showAlert) alertMsg(msg);

            return false;
        } else {
            return true;
        }
    }

    private boolean checkContact(boolean showAlert) {
        // Same pattern for the contact name typed into the EditText.
        String msg = GanjiJobPublishParamsCheckUtils.checkContact(etUserName.getText().toString());

        if (!TextUtils.isEmpty(msg)) {
            if (showAlert) alertMsg(msg);

            return false;
        } else {
            return true;
        }
    }

    private boolean checkWorkPlace(boolean showAlert) {
        // Reads the public fields of jobAreaVo directly, so it checks the location returned by the
        // last address pick, or the empty starting object if none was picked.
        String msg = GanjiJobPublishParamsCheckUtils.checkWorkPlace(this, jobAreaVo.address, jobAreaVo.dispLocalId, jobAreaVo.bussId);

        if (!TextUtils.isEmpty(msg)) {
            if (showAlert) alertMsg(msg);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows a failure-style custom toast; every validation check uses it when showAlert is true.
     */
    private void alertMsg(String msg) {
        IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
    }

    @Override
    public void onBackClick(View view) {
        ZCMTrace.trace(pageInfo(), "gj_bjob_create_company_back_click");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens this screen from any Context with a plain intent; no extras are needed because all
     * state starts empty.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GanjiCreateCompanyInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes its action name to LogAction so the click streams above can log a trace event in
     * doOnNext.
     */
    private class MyLogAction extends LogAction {
        public MyLogAction(String action) {
            super(action);
        }
    }
}
