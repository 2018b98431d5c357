/*
 * Edits a company profile. It shows a record that was passed in or fetched, and lets the user
 * change some fields through picker screens and a picture grid. Each editor click is an Rx stream
 * that opens another screen, writes the result into the shared record from getRemoteInfoVo and
 * sets hasChange. Saving runs checkParams, then uploads each local grid picture, then the cropped
 * logo if one was picked, and only then sends the record through GanjiCompanySetInfoTask;
 * ImageUploadListener carries the chain from one step to the next. The picture list is held twice:
 * as plain strings in dataList for the grid, and as GanjiCompanyPictureVo entries that collect
 * upload URLs.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.soundcloud.android.crop.Crop;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyLocalImagePager;
import com.dortefen.bangbang.uicomponents.v2.custom.JobPicturesActionSheet;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.image.GJImageInfo;
import com.dortefen.bangjob.common.view.component.JobCompanyLocalImageView;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthItem;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthListener;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthenticationHelper;
import com.dortefen.bangjob.ganji.authentication.activity.GanjiAuthenticationActivity;
import com.dortefen.bangjob.ganji.common.component.GanjiCompanySelectView2;
import com.dortefen.bangjob.ganji.common.utils.GanjiFunctionalUtils;
import com.dortefen.bangjob.ganji.common.utils.GanjiImageUtils;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiAreaSelectorWithMapActivity;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanyGetInfoTask;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanySetInfoTask;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyPictureVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiSetCompanySuccessVo;
import com.dortefen.bangjob.job.utils.JobPicturesActionSheetHandlerImpl;
import com.dortefen.client.core.download.UploadTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.GanjiJobAreaVo;
import com.dortefen.client.framework.rx.view.component.RxPicturesObtainActionSheet;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.view.activity.SelectPictureActivity;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements the grid's delete and reorder callbacks and the head bar's back click; the head bar
 * and the back key both end in onBack.
 */
public class GanjiEditCompanyinfoActivity extends RxActivity implements JobCompanyLocalImagePager.IImageRefresh, IMHeadBar.IOnBackClickListener {

    private static final int UNCHECK = 0;
    private static final int CHECKING = 1;
    private static final int PASS = 2;
    private static final int UNPASS = 3;
    /**
     * Request codes for onActivityResult; TAKE_PICTURE is also the message code that the
     * compression thread sends to mhandler.
     */
    private static final int SELECTED_PICTURE = 30;
    private static final int TAKE_PICTURE = 31;

    private final String TAG = "GanjiEditCompanyinfo";

    private IMHeadBar mHeader;

    private GanjiCompanySelectView2 mJobSelectView;

    private RxPicturesObtainActionSheet rxPicturesObtainActionSheet = null;
    /**
     * Local path of the cropped logo picked on this page; while it is empty,
     * uploadPersonalHeadIcon skips the logo upload and submits at once.
     */
    private String localImageDir = "";
    private IMRelativeLayout phoneLayout,
            imageLayout, identityLayout, companyNameLayout, wsyjLayout,
            addressLayout, sshyLayout, gsxzLayout, gsgmLayout, gsjjLayout;

    private IMEditText phoneText;
    private RegularEditText nameText;
    private SimpleDraweeView imageView;
    private IMTextView identityText, companyNameText, wsyjText, addressText, sshyText, gsxzText, gsgmText, gsjjText;

    private IMButton submitButton;
    /**
     * The nine text views that clearWarningView resets to the normal style; initData fills it once
     * initView has found the views.
     */
    private View[] needWarningView;
    /**
     * Record shown and edited on this page, read through getRemoteInfoVo, which creates an empty
     * one on first use so the editors can write to it before any data has loaded.
     */
    private GanjiCompanyInfoVo remoteInfoVo;
    /**
     * Target file for the camera, set before the capture starts and replaced afterwards by its
     * compressed copy.
     */
    protected File picFile;
    /**
     * Grid contents in display order: web URLs of saved pictures and local paths of new ones.
     * uploadCompanyImage treats every entry that is not an http or https URL as a file to upload.
     */
    private ArrayList<String> dataList;
    /**
     * Set once a picture comes from the camera or the album; after that, the grid's all-loaded
     * callback no longer enables submit or clears the busy state.
     */
    private boolean fromAlbum = false;
    /**
     * Preview opened from the grid, held weakly so a dismissed preview can be collected.
     */
    private WeakReference<JobCompanyLocalImageView> mJobComapnyImageViewReference;
    /**
     * Picture entries kept beside dataList. Each holds a local path until its upload returns, and
     * the URL sent to the server after that. The delete and reorder callbacks change the same
     * index here as in dataList.
     */
    private ArrayList<GanjiCompanyPictureVo> jobCompanyPictureVoList = new ArrayList<GanjiCompanyPictureVo>();
    /**
     * One listener serves every upload of a save, so its counter and flag carry state from one
     * callback to the next.
     */
    private ImageUploadListener imageUploadListener = new ImageUploadListener();

    /**
     * Read from the fromType extra; finishActivity uses it to choose what happens on close. -1
     * matches neither caller constant.
     */
    private int fromPageType = -1;

    /**
     * 从主页面
     */
    public static final int FROM_PAGE_NAME_FOR_MAIN_ACTIVITY = 16;

    /**
     * 从Activity发起后点击确定，修改完成跳转
     */
    public static final int FROM_PAGE_NAME_FOR_RESULT = 17;
    /**
     * Becomes true once the certification query finds a passed license or legal item, and is never
     * set back to false.
     */
    private boolean userCertificationStatus = false;
    /**
     * Last field check result, taken from the intent or from a failed save.
     */
    private GanjiCompanyCheckResultVO jobCompanyInfoCheckResultVo;

    //所属行业
    static private int RESULT_SSHY = 1;
    //公司规模
    static private int RESULT_GSGM = 2;
    //公司性质
    static private int RESULT_GSXZ = 3;

    /**
     * Tip row, icon and text for the four fields the server can reject: name, address, phone and
     * introduction. modifyComapnyInfoError shows them and setErrorViewInit hides them.
     */
    private IMImageView nameErrorIV;
    private View nameErrorTipVG;
    private IMTextView nameErrorTV;
    private IMImageView addressErrorIV;
    private View addressErrorTipVG;
    private IMTextView addressErrorTV;
    private IMImageView phoneErrorIV;
    private View phoneErrorTipVG;
    private IMTextView phoneErrorTV;
    private IMImageView introErrorIV;
    private View introErrorTipVG;
    private IMTextView introErrorTV;

    /**
     * Largest number of pictures allowed by both the grid and the album picker.
     */
    protected static int mMaxPictureCount = 8;

    /**
     * The order matters. initView finds the views; initErrorView needs companyNameText and the
     * other items found there; initData fills them and may start requests; initRxEvent binds
     * clicks to layouts that must already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganji_edit_company_layout);
        initView();
        initErrorView();
        initData();
        initRxEvent();
    }

    /**
     * Finds the views and wires the grid. Submit starts disabled and is enabled only once
     * setViewData or the grid's loader reports the data as ready.
     */
    private void initView() {
        mHeader = (IMHeadBar) findViewById(R.id.company_header);
        mHeader.enableDefaultBackEvent(this);
        mHeader.setOnBackClickListener(this);

        ScrollView job_detial_scrollview = (ScrollView) findViewById(R.id.job_detial_scrollview);
        mJobSelectView = (GanjiCompanySelectView2) findViewById(R.id.mJobSelectView);
        mJobSelectView.setUseDefaultActionSheet(false);
        mJobSelectView.setParentSV(job_detial_scrollview);
        initImageGridView(mJobSelectView);

        phoneLayout = (IMRelativeLayout) findViewById(R.id.company_phone_layout);
        imageLayout = (IMRelativeLayout) findViewById(R.id.company_image_layout);
        identityLayout = (IMRelativeLayout) findViewById(R.id.company_identity_layout);
        companyNameLayout = (IMRelativeLayout) findViewById(R.id.company_mc_layout);
        wsyjLayout = (IMRelativeLayout) findViewById(R.id.company_wsyj_layout);
        addressLayout = (IMRelativeLayout) findViewById(R.id.company_address_layout);
        sshyLayout = (IMRelativeLayout) findViewById(R.id.company_hy_layout);
        gsxzLayout = (IMRelativeLayout) findViewById(R.id.company_gsxz_layout);
        gsgmLayout = (IMRelativeLayout) findViewById(R.id.company_gsgm_layout);
        gsjjLayout = (IMRelativeLayout) findViewById(R.id.company_gsjj_layout);
        nameText = (RegularEditText) findViewById(R.id.company_name_item);
        // The watcher marks user edits; its first two calls are skipped so that setViewData
        // filling the name and phone is not counted as an edit.
        nameText.addTextChangedListener(hasChangeTextWatcher);
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "gj_bjob_edit_company_name_click");
            }
        });
        imageView = (SimpleDraweeView) findViewById(R.id.company_image_item);
        identityText = (IMTextView) findViewById(R.id.company_identity_item);
        companyNameText = (IMTextView) findViewById(R.id.company_mc_item);
        wsyjText = (IMTextView) findViewById(R.id.company_wsyj_item);
        addressText = (IMTextView) findViewById(R.id.company_address_item);
        sshyText = (IMTextView) findViewById(R.id.company_hy_item);
        phoneText = (IMEditText) findViewById(R.id.company_phone_item);
        phoneText.addTextChangedListener(hasChangeTextWatcher);

        gsxzText = (IMTextView) findViewById(R.id.company_gsxz_item);
        gsgmText = (IMTextView) findViewById(R.id.company_gsgm_item);
        gsjjText = (IMTextView) findViewById(R.id.company_gsjj_item);
        submitButton = (IMButton) findViewById(R.id.company_detail_done);
        submitButton.setEnabled(false);
        submitButton.setClickable(false);
        submitButton.setOnClickListener(SubmitOnClickListener);
        rxPicturesObtainActionSheet = new RxPicturesObtainActionSheet(this, getSupportFragmentManager(), 1);
    }

    /**
     * Detaches the shared watcher from both fields before the views are torn down.
     */
    @Override
    protected void onDestroy() {
        if (nameText != null) {
            nameText.removeTextChangedListener(hasChangeTextWatcher);
        }
        if (phoneText != null) {
            phoneText.removeTextChangedListener(hasChangeTextWatcher);
        }
        super.onDestroy();
    }

    /**
     * Finds the error tip views for the four checkable fields and starts them hidden.
     */
    private void initErrorView() {
        nameErrorTipVG = findViewById(R.id.name_error_layout);
        nameErrorIV = (IMImageView) findViewById(R.id.name_error_iv);
        nameErrorTV = (IMTextView) findViewById(R.id.name_error_tv);

        addressErrorTipVG = findViewById(R.id.address_error_layout);
        addressErrorIV = (IMImageView) findViewById(R.id.address_error_iv);
        addressErrorTV = (IMTextView) findViewById(R.id.address_error_tv);

        phoneErrorTipVG = findViewById(R.id.phone_error_layout);
        phoneErrorIV = (IMImageView) findViewById(R.id.phone_error_iv);
        phoneErrorTV = (IMTextView) findViewById(R.id.phone_error_tv);

        introErrorTipVG = findViewById(R.id.intro_error_layout);
        introErrorIV = (IMImageView) findViewById(R.id.intro_error_iv);
        introErrorTV = (IMTextView) findViewById(R.id.intro_error_tv);

        setErrorViewInit();
    }

    /**
     * Hides every error tip and icon and restores the normal color of the four checked fields. It
     * runs at start and again after a successful save.
     */
    private void setErrorViewInit() {
        nameErrorTipVG.setVisibility(View.GONE);
        nameErrorIV.setVisibility(View.GONE);
        companyNameText.setTextColor(getResources().getColor(R.color.company_detial_item_color));

        addressErrorTipVG.setVisibility(View.GONE);
        addressErrorIV.setVisibility(View.GONE);
        addressText.setTextColor(getResources().getColor(R.color.company_detial_item_color));

        phoneErrorTipVG.setVisibility(View.GONE);
        phoneErrorIV.setVisibility(View.GONE);
        phoneText.setTextColor(getResources().getColor(R.color.company_detial_item_color));

        introErrorTipVG.setVisibility(View.GONE);
        introErrorIV.setVisibility(View.GONE);
        gsjjText.setTextColor(getResources().getColor(R.color.company_detial_item_color));
    }

    /**
     * A record in the companyInfo extra is shown at once; without one, the record is fetched.
     * audit 1 shows an alert whose only button closes the page; audit 2 with a reason shows that
     * reason as a failure toast. The certification query always starts. A check result extra, as
     * sent by the static startActivity, marks the rejected fields with isInit true, so no extra
     * toast appears.
     */
    private void initData() {
        fromPageType = getIntent().getIntExtra("fromType", -1);
        // The array holds the views themselves, so later setText calls on them need no update
        // here; the order of the entries does not matter because clearWarningView resets all of
        // them.
        needWarningView = new View[]{nameText, identityText, wsyjText, addressText, sshyText, phoneText, gsxzText, gsgmText, gsjjText};
        GanjiCompanyInfoVo vo = (GanjiCompanyInfoVo) getIntent().getSerializableExtra("companyInfo");
        if (vo != null) {
            setViewData(vo);
            if (vo.audit == 1) {//审核中进入，显示“返回”按钮
                showBackTips();
            } else if (vo.audit == 2) {
                if (!TextUtils.isEmpty(vo.audit_reasons)) {
                    IMCustomToast.makeText(mContext, vo.audit_reasons, IMCustomToast.TYPE_FAIL).show();
                }
            }
        } else {
            getCompanyInfo();
        }
        getJobAuthTypeInfo();
        if (getIntent().hasExtra("GanjiCompanyCheckResultVO")) {
            //公司资料有错误进入，修改请求到的资料error信息
            jobCompanyInfoCheckResultVo = getIntent().getParcelableExtra("GanjiCompanyCheckResultVO");
            modifyComapnyInfoError(jobCompanyInfoCheckResultVo, true);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initRxEvent() {
        initHeadViewEvent();
        initIdentityEvent();
        initCompanyMcEvent();
        initCompanyWsyjEvent();
        initCompanyAddressEvent();
        initCompanyHyEvent();
        initCompanyGsgmEvent();
        initCompanyGsxzEvent();
        initCompanyGsjjEvent();
    }

    /**
     * Fetches the record while the busy indicator shows. Unlike the intent path, audit 1 shows
     * only the closing alert and leaves the fields empty. audit 2 with a reason shows the reason
     * and then the record, and any other case shows the record. A failure shows the error message.
     */
    private void getCompanyInfo() {
        addSubscription(submitForObservableWithBusy(new GanjiCompanyGetInfoTask())
                .subscribe(new SimpleSubscriber<GanjiCompanyInfoVo>() {
                    @Override
                    public void onNext(GanjiCompanyInfoVo getCompanyInfoVO) {
                        super.onNext(getCompanyInfoVO);
                        if (getCompanyInfoVO.audit == 1) {//审核中进入，显示“返回”按钮
                            showBackTips();
                        } else if (getCompanyInfoVO.audit == 2 && !TextUtils.isEmpty(getCompanyInfoVO.audit_reasons)) {
                            IMCustomToast.makeText(mContext, getCompanyInfoVO.audit_reasons, IMCustomToast.TYPE_FAIL).show();
                            setViewData(getCompanyInfoVO);
                        } else {
                            setViewData(getCompanyInfoVO);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                })
        );
    }

    /**
     * 审核中提示，点击“返回”关闭页面
     */
    private void showBackTips() {
        // The alert has one button, which closes the page through finishActivity, so the caller
        // still gets its result or the main screen.
        IMAlertUtil.createAlert(mContext, mContext.getString(R.string.company_info_checking_tip), "返回", new IMAlertClickListener(true, null) {
            @Override
            public void onClick(View view, int pos) {
                super.onClick(view, pos);
                finishActivity();
            }
        }).show();
    }


    private void getJobAuthTypeInfo() {
        // The result arrives later, so getIdentificationStatus reports false until it does; an
        // error or an empty list leaves the flag as it was.
        GanjiAuthenticationHelper.getInstance().queryListStatus(mContext, new GanjiAuthListener() {
            @Override
            public void onGetList(ArrayList<GanjiAuthItem> list) {
                if ((null != list) && (list.size() > 0)) {
                    for (GanjiAuthItem item : list) {
                        if (null != item) {
                            // && binds tighter than ||, so this reads as a passed license item or
                            // a passed legal item; any one such item is enough.
                            if (item.authType == GanjiAuthItem.license && item.status == GanjiAuthItem.PASSED || item.authType == GanjiAuthItem.legal && item.status == GanjiAuthItem.PASSED) {//身份认证或营业执照审核通过
                                userCertificationStatus = true;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Logo flow: click, pick a source in the action sheet, crop to a square, then show the result.
     * An empty path from the sheet ends that click without opening the crop screen.
     */
    private void initHeadViewEvent() {

        addSubscription(RxView.clicks(imageLayout)
                .doOnNext(new LogAction("gj_bjob_edit_company_icon_click"))
                .flatMap(new Func1<Void, Observable<String>>() {

                    @Override
                    public Observable<String> call(Void arg0) {

                        return rxPicturesObtainActionSheet.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, Observable<Uri>>() {
                    @Override
                    public Observable<Uri> call(String path) {

                        if (TextUtils.isEmpty(path)) {
                            return Observable.empty();
                        }

                        // The crop output is named from the current time in milliseconds plus a
                        // suffix, so each crop writes a new file in that external storage folder.
                        String DIRECTORY_UI_IMAGE = Environment.getExternalStorageDirectory() + "/58bangjob/images";
                        Uri localUri = Uri.fromFile(new File(DIRECTORY_UI_IMAGE, String.valueOf(System.currentTimeMillis()) + "cropped"));

                        Intent intent = new Crop(Uri.fromFile(new File(path))).output(localUri).asSquare().getIntent(GanjiEditCompanyinfoActivity.this);
                        // The crop screen's returned intent passes through the inherited
                        // intentIsNull filter, and Crop.getOutput then reads the cropped file's
                        // Uri from it.
                        return startActivityForObservable(intent).filter(intentIsNull).map(new Func1<Intent, Uri>() {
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
                    public void onNext(Uri uri) {
                        // Only the local path is kept here; the file is uploaded at save time by
                        // uploadPersonalHeadIcon.
                        if (uri != null) {
                            localImageDir = uri.getPath();
                            Logger.td(TAG, "localImageDir : " + localImageDir);
                            imageView.setImageURI(uri);
                        }
                    }
                }));
    }

    /**
     * Opens the identity picker with the current value, then stores the value extra it returns in
     * both the record and the label.
     */
    private void initIdentityEvent() {
        addSubscription(RxView.clicks(identityLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        return startActivityForObservable(GanjiPersonalIdentitySelectActivity.getStartAcitivityWithIntent(mContext, getRemoteInfoVo().identity), false).filter(intentIsNull);
                    }
                })
                .doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        getRemoteInfoVo().identity = intent.getStringExtra("value");
                        identityText.setText(getRemoteInfoVo().identity);
                    }
                }));
    }

    /**
     * Opens the type picker with the current typeid. The returned id extra is parsed to an int for
     * typeid. The value extra becomes the type, except that one fixed label clears the type to an
     * empty string while its id is still kept.
     */
    private void initCompanyWsyjEvent() {

        addSubscription(RxView.clicks(wsyjLayout)
                .doOnNext(new LogAction("gj_bjob_edit_company_wsyj_click"))
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void arg0) {
                        return startActivityForObservable(GanjiCompanyTypeActivity.getStartActivityWithIntent(mContext, getRemoteInfoVo().typeid), false).filter(intentIsNull);
                    }
                })
                .doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        getRemoteInfoVo().type = intent.getStringExtra("value");
                        getRemoteInfoVo().typeid = Integer.valueOf(intent.getStringExtra("id"));
                        // Compares after trimming, so that label still matches when it has
                        // surrounding spaces.
                        if (!intent.getStringExtra("value").trim().contentEquals("其它")) {
                            getRemoteInfoVo().type = intent.getStringExtra("value");
                        } else {
                            getRemoteInfoVo().type = "";
                        }
                        wsyjText.setText(getRemoteInfoVo().type);
                    }
                }));

    }

    /**
     * Opens the map area picker with fixed id and from extras and the record's current area.
     */
    private void initCompanyAddressEvent() {
        addSubscription(RxView.clicks(addressLayout)
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        Intent intent = new Intent(GanjiEditCompanyinfoActivity.this, GanjiAreaSelectorWithMapActivity.class);
                        intent.putExtra("id", 2);
                        intent.putExtra("from", R.layout.job_company_detail);
                        intent.putExtra("vo", getRemoteInfoVo().area);
                        return startActivityForObservable(intent, false).filter(intentIsNull);
                    }
                })
                .doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        // The area is replaced even when the result holds none. sqid, cityid,
                        // plocalid and address are copied only from a non-null result, so
                        // otherwise they keep their old values.
                        GanjiJobAreaVo vo = (GanjiJobAreaVo) intent.getSerializableExtra("resultVo");
                        getRemoteInfoVo().area = vo;
                        if (vo != null) {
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
     * The name, sshy and gsxz layouts open no editor. Their clicks only run
     * dealWithCreasteCompanyFiledClick, and the subscriber does nothing more.
     */
    private void initCompanyMcEvent() {
        addSubscription(RxView.clicks(companyNameLayout)
                .doOnNext(dealWithCreasteCompanyFiledClick)
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                    }
                }));
    }

    /**
     * Logs the click first, then applies the same can-not-edit handling as the name field.
     */
    private void initCompanyHyEvent() {
        addSubscription(RxView.clicks(sshyLayout)
                .doOnNext(new LogAction("gj_bjob_edit_company_industry_click"))
                .doOnNext(dealWithCreasteCompanyFiledClick)
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                    }
                }));
    }

    /**
     * Same handling as the name field, without the log event.
     */
    private void initCompanyGsxzEvent() {
        addSubscription(RxView.clicks(gsxzLayout)
                .doOnNext(dealWithCreasteCompanyFiledClick)
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                    }
                }));
    }

    /**
     * Size editor. The first flatMap ends the click when getIdentificationStatus is false; that
     * call has also shown the certification prompt. Otherwise one null item goes on to open the
     * picker.
     */
    private void initCompanyGsgmEvent() {
        addSubscription(RxView.clicks(gsgmLayout)
                .doOnNext(new LogAction("gj_bjob_edit_company_size_click"))
                .flatMap(new Func1<Void, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Void aVoid) {
                        if (!getIdentificationStatus()) {
                            return Observable.empty();
                        }
                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        return startActivityForObservable(GanjiCompanyAttributeActivity.getStartActivityWithIntent(mContext, getRemoteInfoVo().sizeid, getRemoteInfoVo().size, 1), false, RESULT_GSGM).filter(intentIsNull);
                    }
                })
                .doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        // Both the value and id extras are stored; getParams_2 sends only sizeid,
                        // and the value is for display.
                        gsgmText.setText(intent.getStringExtra("value"));
                        getRemoteInfoVo().size = intent.getStringExtra("value");
                        getRemoteInfoVo().sizeid = intent.getStringExtra("id");
                    }
                }));
    }

    /**
     * Introduction editor, gated by certification in the same way as the size editor.
     */
    private void initCompanyGsjjEvent() {
        addSubscription(RxView.clicks(gsjjLayout)
                .doOnNext(new LogAction("gj_bjob_edit_company_intro_click"))
                .flatMap(new Func1<Void, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Void aVoid) {
                        if (!getIdentificationStatus()) {
                            return Observable.empty();
                        }
                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<Void, Observable<Intent>>() {
                    @Override
                    public Observable<Intent> call(Void aVoid) {
                        return startActivityForObservable(GanjiCompanyIntroActivity.getStartActivityWithIntent(mContext, getRemoteInfoVo().summary), false).filter(intentIsNull);
                    }
                })
                .doOnNext(setChangeAction)
                .subscribe(new SimpleSubscriber<Intent>() {
                    @Override
                    public void onNext(Intent intent) {
                        String gsjsValue = intent.getStringExtra("value");
                        // An empty result is ignored, so the introduction cannot be cleared
                        // through this screen.
                        if (!TextUtils.isEmpty(gsjsValue)) {
                            gsjjText.setText(gsjsValue);
                            getRemoteInfoVo().summary = gsjsValue;
                        }
                    }
                }));
    }


    /**
     * Returns true without checking certification when the user isGanji and isCookVipLogin.
     * Otherwise it returns userCertificationStatus; when that is false, it also shows a prompt
     * whose OK button opens the certification screen. The caller still gets false, so the click
     * that asked goes no further.
     */
    private boolean getIdentificationStatus() {

        GanjiUserInfo loginInfo = null;
        if (User.getInstance().isGanji()) {
            loginInfo = GanjiUserInfo.getInstance();
        }
        if (loginInfo != null && loginInfo.isCookVipLogin()) {
            return true;
        }


        boolean haveIdentification = userCertificationStatus;
        if (!userCertificationStatus) {
            ZCMTrace.trace(pageInfo(), "gj_bjob_edit_company_rz_guide");
            IMAlert.Builder builder = new IMAlert.Builder(this);
            builder.setTitle(getResources().getString(R.string.gj_company_name_no_auth_uncheck));
            builder.setEditable(false);

            builder.setPositiveButton(getResources().getString(R.string.go_edit_identification),
                    new IMAlert.IOnClickListener() {
                        @Override
                        public void onClick(View v, int which) {
                            ZCMTrace.trace(pageInfo(), "gj_bjob_edit_company_rz_dialog_ok");
                            GanjiAuthenticationActivity.startActivity(GanjiEditCompanyinfoActivity.this);
                        }
                    });
            builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                @Override
                public void onClick(View v, int which) {

                }
            });

            builder.create().show();


        }
        return haveIdentification;
    }

    /**
     * First step of the save chain. With no pictures, urls is cleared and the logo step runs. With
     * only web URLs, urls is rebuilt from the picture entries and the logo step runs. Otherwise
     * each local file is uploaded, and the listener moves on after the last one. Example: [web A,
     * local B, local C] gives two uploads and an imageCount of 2.
     */
    private void uploadCompanyImage() {
        Logger.td(TAG, "uploadCompanyImage() called");
        if (dataList == null || dataList.size() == 0) {
            getRemoteInfoVo().urls = "";
            uploadPersonalHeadIcon();
            return;
        }

        List<String> localList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            String url = dataList.get(i);
            if (!StringUtils.isHttpOrHttpsUrl(url)) {
                localList.add(url);
            }
        }

        if (localList.size() == 0) {
            getRemoteInfoVo().urls = getUploadPictureUrls();
            uploadPersonalHeadIcon();
            return;
        }

        // Set before any upload starts, because onFinished decrements it and moves on only at
        // zero.
        imageUploadListener.setImageCount(localList.size());
        for (String file : localList) {
            Docker.getService(CFUploadService.class).startUpload(CFUploadConfig.UploadClientType.GANJI, file, imageUploadListener);
        }
    }

    /**
     * Second step. With a cropped logo, the flag tells the listener that the next finished upload
     * is the logo, after which it submits; with no logo, the record is submitted at once.
     */
    private void uploadPersonalHeadIcon() {
        Logger.td(TAG, "uploadPersonalHeadIcon() called");
        if (!TextUtils.isEmpty(localImageDir)) {
            imageUploadListener.setOver(true);
            Docker.getService(CFUploadService.class).startUpload(CFUploadConfig.UploadClientType.GANJI, localImageDir, imageUploadListener);
        } else {
            doSubmitEvent();
        }
    }

    /**
     * Last step: sends the record built by getParams_2. The busy state was set by the submit click
     * and is cleared in lastSubscriber.
     */
    private void doSubmitEvent() {
        Logger.td(TAG, "doSubmitEvent() called");
        addSubscription(submitForObservable(new GanjiCompanySetInfoTask(getParams_2()))
                .subscribe(lastSubscriber()));
    }

    /**
     * The save task can emit a success, a field check result or an ErrorResult as onNext, and each
     * is handled by its type; any other value only clears the busy state. On error it shows the
     * server message when there is one, and a generic message otherwise.
     */
    private SimpleSubscriber<Object> lastSubscriber() {
        return new SimpleSubscriber<Object>() {
            @Override
            public void onNext(Object companySetInfoVo0) {
                setOnBusy(false);
                if (companySetInfoVo0 instanceof GanjiSetCompanySuccessVo) {
                    GanjiSetCompanySuccessVo companySetInfoVo = (GanjiSetCompanySuccessVo) companySetInfoVo0;
                    handleCompanyInfoUpdateSuccess(companySetInfoVo.getMsg());
                } else if (companySetInfoVo0 instanceof GanjiCompanyCheckResultVO) {
                    //修改公司资料项校验失败
                    modifyComapnyInfoError(companySetInfoVo0, false);
                } else if (companySetInfoVo0 instanceof ErrorResult) {
                    showErrormsg((ErrorResult) companySetInfoVo0);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.td(TAG, "[onError]e = " + e);
                setOnBusy(false);
                if (e instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) e;
                    if (!TextUtils.isEmpty(errorResult.getMsg())) {
                        showMsg(errorResult.getMsg());
                    } else {
                        showErrormsg();
                    }
                } else {
                    showErrormsg();
                }

            }
        };
    }

    /**
     * After a successful save it clears hasChange so that leaving does not ask again. It then
     * notifies other screens, hides the error tips, updates the cached user's picture, contact and
     * phone, shows the server message if any, and closes.
     */
    private void handleCompanyInfoUpdateSuccess(String str) {
        hasChange = false;
        DynamicUpdateApi.sendNotify("ganji_user_info_updated", "");
        setErrorViewInit();
        Logger.td(TAG, "[onNext]");
        final GanjiUserInfo mLoginInfo = GanjiUserInfo.getInstance();
        if (mLoginInfo != null) {
            // When the user has no logo, their image becomes the small form of the first picture's
            // upload URL, or of an empty string when there are no pictures.
            if (!mLoginInfo.getLogo()) {
                GanjiUserInfo mLoginvo = GanjiUserInfo.getInstance();
                mLoginvo.setImageUrl(GanjiImageUtils.toConvertTinyType(jobCompanyPictureVoList != null && jobCompanyPictureVoList.size() > 0 ? jobCompanyPictureVoList.get(0).getUploadUrl() : ""));
            }
            mLoginInfo.setContact(getRemoteInfoVo().contact);
            mLoginInfo.setPhone(getRemoteInfoVo().phone);
        }
        RxBus.getInstance().postEmptyEvent("circle_maybe_change_notify");
        if (!TextUtils.isEmpty(str)) {
            IMCustomToast.makeText(this, str, IMCustomToast.TYPE_SUCCESS).show();
        }
        ZCMTrace.trace(pageInfo(), "gj_bjob_edit_company_save_success");
        finishActivity();
    }

    /**
     * 修改公司资料项校验失败
     */
    private void modifyComapnyInfoError(Object checkResult, boolean isInit) {
        // Guards against null and against other types, since the save result arrives as a plain
        // Object.
        if (checkResult != null && checkResult instanceof GanjiCompanyCheckResultVO) {
            GanjiCompanyCheckResultVO jobCompanyCheckResultVO = (GanjiCompanyCheckResultVO) checkResult;
            jobCompanyInfoCheckResultVo = jobCompanyCheckResultVO;
            if (!isInit) {
                showMsg(jobCompanyCheckResultVO.resultmsg, 3);
            }

            // 公司名称校验失败
            if (!TextUtils.isEmpty(jobCompanyCheckResultVO.getEnterprisename())) {
                nameErrorTipVG.setVisibility(View.VISIBLE);
                nameErrorIV.setVisibility(View.VISIBLE);
                companyNameText.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                nameErrorTV.setText(jobCompanyCheckResultVO.getEnterprisename());
            }
            //公司地址
            if (!TextUtils.isEmpty(jobCompanyCheckResultVO.getAddress())) {
                addressErrorTipVG.setVisibility(View.VISIBLE);
                addressErrorIV.setVisibility(View.VISIBLE);
                addressText.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                addressErrorTV.setText(jobCompanyCheckResultVO.getAddress());
            }
            // 公司电话
            if (!TextUtils.isEmpty(jobCompanyCheckResultVO.getTelphone())) {
                phoneErrorTipVG.setVisibility(View.VISIBLE);
                phoneErrorIV.setVisibility(View.VISIBLE);
                phoneText.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                phoneErrorTV.setText(jobCompanyCheckResultVO.getTelphone());
            }
            //公司介绍
            if (!TextUtils.isEmpty(jobCompanyCheckResultVO.getIntro())) {
                introErrorTipVG.setVisibility(View.VISIBLE);
                introErrorIV.setVisibility(View.VISIBLE);
                gsjjText.setTextColor(getResources().getColor(R.color.company_detail_error_color));
                introErrorTV.setText(jobCompanyCheckResultVO.getIntro());
            }
        }
    }


    /**
     * Shows a record and makes it the page's record; a null record changes nothing. The phone row
     * is hidden when the phone is empty and is never editable here. The company name label keeps
     * its layout text when the name is empty. With a picture string, the pictures go into the
     * entries and the grid before submit is enabled; without one, submit is enabled at once.
     */
    private void setViewData(GanjiCompanyInfoVo vo) {
        if (vo == null) {
            return;
        }

        remoteInfoVo = vo;
        if (TextUtils.isEmpty(getRemoteInfoVo().phone)) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
        }
        phoneText.setEnabled(false);
        nameText.setText(vo.contact);
        if (!StringUtils.isNullOrEmpty(getRemoteInfoVo().icon)) {
            // The icon field holds a path relative to the image host, so the host is prepended
            // before converting to the small form.
            String logoUrl = "https://tct3.ganjistatic1.com/" + getRemoteInfoVo().icon;
            imageView.setImageURI(Uri.parse(GanjiImageUtils.toConvertTinyType(logoUrl)));
        }
        identityText.setText(vo.identity);
        if (!TextUtils.isEmpty(vo.name)) {
            companyNameText.setText(vo.name);
        }
        wsyjText.setText(vo.type);
        addressText.setText(vo.address);
        phoneText.setText(vo.phone);
        sshyText.setText(vo.industry);
        gsxzText.setText(vo.property);
        gsgmText.setText(vo.size);
        gsjjText.setText(vo.summary);

        if (getRemoteInfoVo().urls != null) {
            // setJobCompanyPictureVoList appends to whatever entries already exist, and
            // setDataList then copies their upload URLs into dataList for the grid.
            setJobCompanyPictureVoList(getRemoteInfoVo().urls);
            setDataList(jobCompanyPictureVoList);
            GanjiUserInfo mLoginvo = GanjiUserInfo.getInstance();
            if (mLoginvo != null && !mLoginvo.getLogo()) {
                mLoginvo.setImageUrl(jobCompanyPictureVoList.size() > 0 ? jobCompanyPictureVoList.get(0).getUploadUrl() : "");
            }
            if (dataList.size() == 0) {
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }
            if (mJobSelectView != null) {
                setOnBusy(false);
                mJobSelectView.addPictureData(dataList, true);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }
        } else {
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
        }
    }

    /**
     * 清除编辑框的警告
     */

    private void clearWarningView() {
        // Resets all nine fields to the normal style, so at most one warning shows at a time.
        for (View view : needWarningView) {
            ((TextView) view).setTextAppearance(this, R.style.company_detial_item_style);
        }
    }

    /**
     * 设置警告textview
     */
    private void setWarningView(View view) {
        // Example: a bad phone found after an earlier bad name first resets the name, then marks
        // the phone.
        clearWarningView();
        ((TextView) view).setTextAppearance(this, R.style.company_detial_item_warning_style);
    }

    /**
     * Both branches set fromAlbum, so a later all-loaded callback from the grid leaves submit and
     * the busy state as they are.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result. The photo is compressed to about 512×512 on a background thread, and the
        // list is updated on the main thread through mhandler, using the same code TAKE_PICTURE.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {// 拍摄照片
            setOnBusy(true);
            fromAlbum = true;
            new Thread(new Runnable() {
                public void run() {
                    // A null picFile is left null, and mhandler then adds nothing to the lists.
                    if (picFile != null && !StringUtils.isNullOrEmpty(picFile.getPath())) {
                        picFile = CompressUtils.getCompressedBitmapFileSyc(picFile.getPath(), 512f, 512f, "/58bangjob/images");
                    }
                    Message message = new Message();
                    message.what = TAKE_PICTURE;
                    mhandler.sendMessage(message);
                }
            }).start();

        } else if (requestCode == SELECTED_PICTURE && resultCode == SelectPictureActivity.BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE) {// 选择照片
            if (data != null && data.hasExtra("dataList")) {
                fromAlbum = true;
                ArrayList<String> dataList2 = (ArrayList) data.getExtras().getSerializable("dataList");
                if (dataList2 != null) {
                    dataList = new ArrayList<>();
                    dataList.addAll(dataList2);
                    addJobCompanyPictureVoList(dataList);
                }

                if (mJobSelectView != null) {
                    mJobSelectView.addPictureData(dataList, true);
                }

            }
        }
    }

    /**
     * Creating the record lazily lets the editors write fields before any record has arrived.
     */
    private GanjiCompanyInfoVo getRemoteInfoVo() {
        if (remoteInfoVo == null) {
            remoteInfoVo = new GanjiCompanyInfoVo();
        }
        return remoteInfoVo;
    }

    /**
     * Builds the request parameters from the record, turning numbers into strings by
     * concatenation. An empty or null urls is sent as the literal word empty. Address, city,
     * district and coordinates come from the area only when one is set; otherwise they are not
     * added.
     */
    private Map<String, String> getParams_2() {
        GanjiCompanyInfoVo.Builder builder = new GanjiCompanyInfoVo.Builder()
                .addCompanyId(getRemoteInfoVo().companyId)
                .addCompanyName(getRemoteInfoVo().name)
                .addTypeid(getRemoteInfoVo().typeid + "")
                .addIndustryid(getRemoteInfoVo().industryid)
                .addPropertyid(getRemoteInfoVo().propertyid)
                .addSizeid(getRemoteInfoVo().sizeid)
                .addSummary(getRemoteInfoVo().summary)
                .addSqid(getRemoteInfoVo().sqid + "")
                .addContact(getRemoteInfoVo().contact)
                .addPhone(getRemoteInfoVo().phone)
                .addIdentiy(getRemoteInfoVo().identity)
                .addIcon(getRemoteInfoVo().icon)
                .addUrls(TextUtils.isEmpty(getRemoteInfoVo().urls) ? "empty" : getRemoteInfoVo().urls);
        if (getRemoteInfoVo().area != null) {
            builder.addAddress(getRemoteInfoVo().area.address)
                    .addCityid(getRemoteInfoVo().area.cityId)
                    .addLocalid(getRemoteInfoVo().area.dispLocalId)
                    .addLongitude(getRemoteInfoVo().area.longitude)
                    .addLatitude(getRemoteInfoVo().area.latitude);
        }
        return builder.build().params();
    }

    /**
     * Copies the typed contact and the normalized phone into the record and writes the phone back
     * into its field. It then runs the checks in the order contact, identity, address, phone, and
     * stops at the first failure. An empty value skips its check, so empty fields pass.
     */
    private boolean checkParams() {
        getRemoteInfoVo().contact = nameText.getText().toString();
        String phoneNum = PhoneUtils.optimize(phoneText.getText().toString());
        phoneText.setText(phoneNum);
        getRemoteInfoVo().phone = phoneNum;

        if (!TextUtils.isEmpty(getRemoteInfoVo().contact) && !checkContact()) {
            return false;
        }
        if (!TextUtils.isEmpty(getRemoteInfoVo().identity) && !checkIdentity()) {
            return false;
        }
        if (!TextUtils.isEmpty(getRemoteInfoVo().address) && !checkStationAdd()) {
            return false;
        }
        if (!TextUtils.isEmpty(getRemoteInfoVo().phone) && !checkPhone()) {
            return false;
        }
        return true;
    }

    /**
     * Each check shows the message from JobPublishParamsCheckUtils and marks its field when that
     * message is non-empty. Address and identity use showMsg; contact and phone use a failure
     * toast.
     */
    private boolean checkStationAdd() {
        String errorMsg = JobPublishParamsCheckUtils.checkWorkPlace(getRemoteInfoVo().address);
        if (!StringUtils.isNullOrEmpty(errorMsg)) {
            showMsg(errorMsg);
            setWarningView(addressText);
            return false;
        }
        return true;
    }

    private boolean checkContact() {
        String errorMsg = JobPublishParamsCheckUtils.checkContact(getRemoteInfoVo().contact);
        if (!StringUtils.isNullOrEmpty(errorMsg)) {
            IMCustomToast.makeText(this, errorMsg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(nameText);
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        String errorMsg = JobPublishParamsCheckUtils.checkPhone(getRemoteInfoVo().phone);
        if (!StringUtils.isNullOrEmpty(errorMsg)) {
            IMCustomToast.makeText(this, errorMsg, IMCustomToast.TYPE_FAIL).show();
            setWarningView(phoneText);
            return false;
        }
        return true;
    }

    private boolean checkIdentity() {
        String errorMsg = JobPublishParamsCheckUtils.checkIdentity(getRemoteInfoVo().identity);
        if (!TextUtils.isEmpty(errorMsg)) {
            showMsg(errorMsg);
            setWarningView(identityText);
            return false;
        }
        return true;
    }

    /**
     * Created as a field on the main thread, so handleMessage runs there and can touch the grid.
     * It adds the new camera file to both lists, refreshes the grid and clears the busy state set
     * in onActivityResult.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (msg.what == TAKE_PICTURE) {

                if (dataList == null) {
                    dataList = new ArrayList<String>();
                }
                if (picFile != null) {
                    dataList.add(picFile.getPath());
                    addJobCompanyPictureVoList(picFile.getPath());
                }

                if (mJobSelectView != null) {
                    mJobSelectView.addPictureData(dataList, true);
                }
                setOnBusy(false);
            }
        }

    };

    /**
     * Receives each upload result of a save. Picture results fill in the matching entry's upload
     * URL and count down; the logo result, marked by isOver, stores the icon and submits.
     */
    private class ImageUploadListener implements UploadTask.OnUploadListener {

        /**
         * Set just before the logo upload, and cleared when a usable or unusable result arrives.
         */
        private boolean isOver = false;
        /**
         * Number of local pictures in the current save that are still waiting for a URL.
         */
        private int imageCount = 0;

        public void setOver(boolean over) {
            isOver = over;
        }

        public void setImageCount(int imageCount) {
            this.imageCount = imageCount;
        }

        @Override
        public void onStart(String uploadUrl, String path) {
            Logger.d(TAG, "onStart() called with: path = [" + path + "]");
        }

        @Override
        public void onFinished(String uploadUrl, String path, final String tag, final String response) {
            Logger.d(TAG, "onFinished() called with: path = [" + path + "], response = [" + response + "]");
            // A response is usable only when it parses to at least one item whose first url is
            // non-empty.
            GJImageInfo gjImageInfo = GJImageInfo.parse(response);
            if (gjImageInfo != null && gjImageInfo.datas != null && gjImageInfo.datas.size() > 0 &&
                    gjImageInfo.datas.get(0) != null && !TextUtils.isEmpty(gjImageInfo.datas.get(0).url)) {
                String url = gjImageInfo.datas.get(0).url;
                // The flag is cleared before submitting, so a picture result in a later save is
                // not taken for the logo.
                if (isOver) {
                    isOver = false;
                    getRemoteInfoVo().icon = url;
                    doSubmitEvent();
                } else {
                    ArrayList<String> uploadUrls = new ArrayList<>();
                    // path is the local path given to startUpload. It matches the down URL stored
                    // for that picture by addJobCompanyPictureVoList(String).
                    uploadUrls.add(path);
                    uploadUrls.add(url);
                    setJobCompanyPictureVoList_UploadUrl(uploadUrls);
                    getRemoteInfoVo().urls = getUploadPictureUrls();
                    // imageCount was set to the number of local files before the uploads started.
                    // It counts down once for each upload that returns a usable URL, and only when
                    // it reaches zero does the logo upload or the submit run. If one upload
                    // returns no URL, the chain stops and the busy state is cleared below.
                    if (--imageCount == 0) {
                        uploadPersonalHeadIcon();
                    }
                }
            } else {
                // Clears the logo flag and the busy state and shows a generic error; nothing is
                // submitted.
                isOver = false;
                setOnBusy(false);
                showErrormsg();
            }

        }

        @Override
        public void onProgressChanged(String uploadUrl, String path, int progress) {

        }

        /**
         * Stops the task for that path and clears the busy state; the counter and the logo flag
         * keep their values.
         */
        @Override
        public void onCanceled(String uploadUrl, String path) {
            Logger.d(TAG, "onCanceled() called with: path = [" + path + "]");
            Docker.getService(CFUploadService.class).stopTask(path);
            setOnBusy(false);
        }
    }

    /**
     * Grid delete callback. The list passed in becomes dataList itself, not a copy. An index
     * outside the picture entries falls back to 0: with three entries, position 5 removes the
     * first one. If the preview is still reachable, it closes when no picture is left and
     * otherwise deletes the same index.
     */
    @Override
    public void onImageDelete(List<String> list, int position) {
        hasChange = true;
        dataList = (ArrayList<String>) list;
        if (dataList == null) {
            dataList = new ArrayList<String>();
        }

        if (position < 0 || position > list.size() || position >= jobCompanyPictureVoList.size()) {
            position = 0;
        }
        jobCompanyPictureVoList.remove(position);
        if (mJobSelectView != null) {
            mJobSelectView.addPictureData(dataList, true);
        }
        if (mJobComapnyImageViewReference != null && mJobComapnyImageViewReference.get() != null) {
            if (dataList.size() <= 0) {
                mJobComapnyImageViewReference.get().dismiss();
            } else {
                mJobComapnyImageViewReference.get().onImageDelete(list, position);
            }
        }

    }

    /**
     * Grid reorder callback. dataList becomes a copy of the new list, the entry at position moves
     * to the front of the picture entries, and the change goes on to the preview if it is still
     * reachable.
     */
    @Override
    public void onImagePositionChanged(List<String> list, int position) {
        hasChange = true;
        List<String> tempList = new ArrayList<>();
        if (list != null) {
            tempList.addAll(list);
        }
        dataList = (ArrayList<String>) tempList;
        setJobCompanyPictureVoListPositionChanged(position);
        if (mJobSelectView != null) {
            mJobSelectView.addPictureData(dataList, true);
        }
        if (mJobComapnyImageViewReference != null && mJobComapnyImageViewReference.get() != null) {
            mJobComapnyImageViewReference.get().onImagePositionChanged(dataList, position);
        }
    }

    /**
     * Wires the grid: a limit of mMaxPictureCount pictures, camera and album requests routed to
     * getPicFromCamera and getPicFromAlbum, and taps opening a full-size preview.
     */
    public void initImageGridView(GanjiCompanySelectView2 mJobSelectView) {
        mJobSelectView.setMaxPicture(mMaxPictureCount);
        mJobSelectView.setFragmentManager(getSupportFragmentManager());
        mJobSelectView.setListener(new GanjiCompanySelectView2.ISelectPictureListener() {

            @Override
            public void onFinishImageLoaderAllPictureSuccess() {
                // Only the load of saved pictures enables submit here; once a picture has come
                // from the camera or the album, this is skipped.
                if (!fromAlbum) {
                    // 全部图片加载成功,回调
                    submitButton.setEnabled(true);
                    submitButton.setClickable(true);

                    setOnBusy(false);
                }
            }

            @Override
            public void onFinishImageLoaderAllPictureFail() {

            }

            @Override
            public void onClickTakePicture() {
                getPicFromCamera();
            }

            @Override
            public void onSelectPicture() {
                getPicFromAlbum();
            }

            @Override
            public void onClickPicture(List<String> picList, String curPic) {
                // 网络图片换成大图地址预览
                if (StringUtils.isHttpOrHttpsUrl(curPic)) {
                    // Builds the preview list from the grid list, converting web URLs to the large
                    // form, and opens the preview at the tapped picture as found by getPosition.
                    curPic = GanjiImageUtils.toConvertBigType(curPic);
                }

                List<String> realPicList = new ArrayList<>();
                for (String pic : picList) {
                    if (!TextUtils.isEmpty(pic) && StringUtils.isHttpOrHttpsUrl(curPic)) {
                        pic = GanjiImageUtils.toConvertBigType(pic);
                    }

                    realPicList.add(pic);
                }

                // The preview is held strongly here until it is shown, then only by a WeakReference.
                // onImageDelete and onImagePositionChanged forward changes to the preview only while
                // it is still reachable.
                JobCompanyLocalImageView preview = new JobCompanyLocalImageView();
                mJobComapnyImageViewReference = new WeakReference<>(preview);
                preview.setImages(realPicList);
                int index = getPosition(curPic, realPicList);
                preview.setInitPosition(index);
                preview.show(getSupportFragmentManager());
            }

            @Override
            public void onAddPicBtnClick() {
                ZCMTrace.trace(pageInfo(), "gj_bjob_edit_company_photo_click");
                // The add button offers camera or album through an action sheet; cancel does
                // nothing.
                JobPicturesActionSheet jobPicturesActionSheet = new JobPicturesActionSheet(mContext, new JobPicturesActionSheetHandlerImpl(pageInfo()));
                jobPicturesActionSheet.builder()
                        .setListener(new JobPicturesActionSheet.PicASItemOnClick() {
                            @Override
                            public void cameraClick() {
                                getPicFromCamera();
                            }

                            @Override
                            public void albumClick() {
                                getPicFromAlbum();
                            }

                            @Override
                            public void cancelClick() {
                            }
                        }).show();
            }

        });
    }

    /**
     * 拍摄公司照片。
     */
    private void getPicFromCamera() {
        // picFile is set before permissions are asked, so a later capture writes to this name.
        // Missing permissions show a dialog: a null view argument leads to the settings screen,
        // and any other shows a toast naming the permissions. A SecurityException is printed and
        // nothing else happens.
        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/58bangjob/images");
            // Named from the current time in milliseconds with a .jpg suffix.
            String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            picFile = new File(file, fileName);

            ZCMPermissions.with(this)
                    .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            // The capture output goes through a FileProvider URI for picFile.
                            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                            captureIntent.putExtra("output", FileProviderUtils.uriFromFile(GanjiEditCompanyinfoActivity.this, picFile));
                            startActivityForResult(captureIntent, TAKE_PICTURE);
                        }

                        @Override
                        public void noPermission(List<PermissionState> data) {
                            PermissionAllowDialog.show(GanjiEditCompanyinfoActivity.this, view -> {
                                if (view == null) {
                                    ZCMPermissions.gotoPermissionSettings(GanjiEditCompanyinfoActivity.this);
                                } else {
                                    IMCustomToast.showAlert(GanjiEditCompanyinfoActivity.this, ZCMPermissionTextUtils.getPermissionStr(data));
                                }
                            }, ZCMPermissionTextUtils.getPermissionStr(data));
                        }
                    });
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void getPicFromAlbum() {
        // Opens the album picker with the current grid list as the preselection and the picture
        // limit; a null dataList is passed on as null.
        Intent selectIntent = new Intent(GanjiEditCompanyinfoActivity.this, SelectPictureActivity.class);

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("SELECTED_PICTURE", dataList);
        bundle.putInt("SIZE", mMaxPictureCount);
        selectIntent.putExtras(bundle);

        startActivityForResult(selectIntent, SELECTED_PICTURE);
    }

    /**
     * 获取点击大图的位置索引值
     */
    public int getPosition(String curPic, List<String> picList) {
        // Returns 0 when nothing matches, and the index of the last match when several match.
        int position = 0;
        // Web URLs must match exactly. Local paths match on the part after the last slash:
        // /a/b/x.jpg and /c/x.jpg match, which gives the index of /c/x.jpg.
        if (StringUtils.isHttpOrHttpsUrl(curPic)) {
            for (int i = 0; i < picList.size(); i++) {
                String srcPic = picList.get(i);
                if (TextUtils.equals(curPic, srcPic)) {
                    position = i;
                }
            }
        } else {
            String[] split = curPic.split("/");
            String fileName = split[split.length - 1];
            for (int i = 0; i < picList.size(); i++) {
                String srcPic = picList.get(i);
                String[] split1 = srcPic.split("/");
                String fileName2 = split1[split1.length - 1];
                if (TextUtils.equals(fileName, fileName2)) {
                    position = i;
                }
            }
        }

        return position;
    }

    /**
     * Parses the record's stored picture string and appends one entry per picture, each with the
     * image host and the small form applied; it does not clear the entries first. With at least
     * one entry, a user without a logo gets the first entry's upload URL as their picture.
     */
    public void setJobCompanyPictureVoList(String uploadUrl) {
        if (jobCompanyPictureVoList == null) {
            jobCompanyPictureVoList = new ArrayList<>();
        }
        List<String> downloadUrls = GanjiFunctionalUtils.analysisCompanyUploadUrls(uploadUrl);
        if (downloadUrls != null && downloadUrls.size() > 0) {
            for (String url : downloadUrls) {

                url = "https://tct3.ganjistatic1.com/" + GanjiImageUtils.toConvertTinyType(url);

                GanjiCompanyPictureVo jobCompanyPictureVo = new GanjiCompanyPictureVo(url);

                jobCompanyPictureVoList.add(jobCompanyPictureVo);
            }
        }

        if (jobCompanyPictureVoList.size() > 0) {
            GanjiUserInfo mLoginvo = GanjiUserInfo.getInstance();
            if (mLoginvo != null && !mLoginvo.getLogo()) {
                mLoginvo.setImageUrl(jobCompanyPictureVoList.size() > 0 ? jobCompanyPictureVoList.get(0).getUploadUrl() : "");
            }
        }

    }

    /**
     * Moves the entry at position to the front and keeps the rest in order: [A, B, C] with
     * position 2 gives [C, A, B]. position must be a valid index into the entries.
     */
    public void setJobCompanyPictureVoListPositionChanged(int position) {
        hasChange = true;
        ArrayList<GanjiCompanyPictureVo> finalList = new ArrayList<GanjiCompanyPictureVo>();
        finalList.add(jobCompanyPictureVoList.get(position));
        for (int i = 0; i < jobCompanyPictureVoList.size(); i++) {
            if (i != position) {
                finalList.add(jobCompanyPictureVoList.get(i));
            }
        }
        jobCompanyPictureVoList = finalList;
    }

    /**
     * Appends an entry for a new camera file, with the path in both of the first two constructor
     * arguments. A null or empty path adds nothing but still sets hasChange.
     */
    public void addJobCompanyPictureVoList(String filePath) {
        hasChange = true;
        if (jobCompanyPictureVoList == null) {
            jobCompanyPictureVoList = new ArrayList<GanjiCompanyPictureVo>();
        }
        if (filePath != null && !"".equals(filePath)) {
            GanjiCompanyPictureVo jobCompanyPictureVo = new GanjiCompanyPictureVo(filePath, filePath, null, null, false);
            jobCompanyPictureVoList.add(jobCompanyPictureVo);
        }
    }

    /**
     * Reconciles the entries with an album selection. Entries whose upload URL is in the selection
     * are removed, then each selected name that is not present is appended. Example: entries [A,
     * B] and selection [B, c] give [A, B, c], with B rebuilt and moved to the end; A stays even
     * though it is no longer selected.
     */
    public void addJobCompanyPictureVoList(ArrayList<String> fileList) {
        if (jobCompanyPictureVoList != null && jobCompanyPictureVoList.size() > 0) {
            for (Iterator<GanjiCompanyPictureVo> iterator = jobCompanyPictureVoList.iterator(); iterator.hasNext(); ) {
                GanjiCompanyPictureVo vo = iterator.next();
                for (String selectedUrl : fileList) {
                    if (vo.getUploadUrl().equals(selectedUrl)) {
                        iterator.remove();
                        hasChange = true;
                        // break leaves only the inner loop, once the current entry has been
                        // removed.
                        break;
                    }
                }
            }
        }
        for (String fileName : fileList) {
            boolean flag = false;
            for (GanjiCompanyPictureVo vo : jobCompanyPictureVoList) {
                if (fileName.equals(vo.getUploadUrl())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                jobCompanyPictureVoList.add(new GanjiCompanyPictureVo(fileName, null, null, null, false));
                hasChange = true;
            }
        }
    }

    /**
     * 异步上传图片时，有网络请求结果后，将请求结果封装
     */
    public void setJobCompanyPictureVoList_UploadUrl(ArrayList<String> jobCompanyPictureUrls) {
        // Expects exactly [local path, returned URL]; a list of any other size changes nothing. An
        // entry matches by its down URL, or by its upload URL when it has no down URL, and every
        // matching entry gets the URL. The host prefix is added when the returned URL does not
        // already contain it.
        if (jobCompanyPictureUrls != null && jobCompanyPictureUrls.size() == 2) {
            String downloadUrl = jobCompanyPictureUrls.get(0);
            String uploadUrl = jobCompanyPictureUrls.get(1);
            for (GanjiCompanyPictureVo vo : jobCompanyPictureVoList) {
                if (downloadUrl.equals(vo.getDownUrl()) || (vo.getDownUrl() == null && downloadUrl.equals(vo.getUploadUrl()))) {
                    if (uploadUrl.contains("https://tct3.ganjistatic1.com/")) {
                        vo.setUploadUrl(uploadUrl);
                    } else {
                        vo.setUploadUrl("https://tct3.ganjistatic1.com/" + uploadUrl);
                    }
                }
            }
        }
    }

    /**
     * Strips the host prefix from every entry's upload URL and joins the results with
     * assembleCompanyUploadUrls; an entry that still holds a local path goes in unchanged.
     */
    public String getUploadPictureUrls() {
        ArrayList<String> uploadPictureUrls = new ArrayList<String>();
        for (GanjiCompanyPictureVo vo : jobCompanyPictureVoList) {
            String uploadUrl = vo.uploadUrl;
            uploadUrl = uploadUrl.replace("https://tct3.ganjistatic1.com/", "");
            uploadPictureUrls.add(uploadUrl);
        }
        return GanjiFunctionalUtils.assembleCompanyUploadUrls(uploadPictureUrls);
    }

    /**
     * Rebuilds dataList from the entries' upload URLs; an empty or null input leaves dataList as
     * it was.
     */
    public void setDataList(ArrayList<GanjiCompanyPictureVo> jobCompanyPictureVoList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (jobCompanyPictureVoList != null && jobCompanyPictureVoList.size() > 0) {
            dataList.clear();
            for (GanjiCompanyPictureVo vo : jobCompanyPictureVoList) {
                dataList.add(vo.getUploadUrl());
            }
        }
    }


    //region============== IHeadBar后退点击 ============
    @Override
    public void onBackClick(View view) {
        onBack();
    }
    //endregion

    //region ============== 后退
    private void onBack() {
        // With no edits the page closes at once. With edits a dialog asks: OK runs the submit
        // button's click, and cancel closes without saving. The dialog is not shown once the
        // activity is finishing.
        if (!hasChange) {
            finishActivity();
            return;
        }
        IMAlert alert = new IMAlert.Builder(this).setEditable(false).setTitle(R.string.job_company_back_confirm)
                .setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        submitButton.performClick();
                    }
                }).setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        finishActivity();
                    }
                }).create();
        if (!GanjiEditCompanyinfoActivity.this.isFinishing()) {
            alert.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with no fragment on the back stack goes through the unsaved-edits check. Other
        // events are passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opened from the main screen, it reopens that screen; opened for a result, it reports
     * RESULT_OK; any other fromType just closes. RESULT_OK is set whether or not anything was
     * saved, since cancel and a plain back also close through here.
     */
    private void finishActivity() {
        if (fromPageType == FROM_PAGE_NAME_FOR_MAIN_ACTIVITY) {
            //返回主界面
            GanjiMainInterfaceActivity.start(this);
            finish();
        } else if (fromPageType == FROM_PAGE_NAME_FOR_RESULT) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    //endregion

    private View.OnClickListener SubmitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stops before any upload if checkParams fails. Otherwise it shows busy and starts
            // uploadCompanyImage, which leads through the uploads to doSubmitEvent.
            ZCMTrace.trace(pageInfo(), "gj_bjob_edit_company_save_click");
            if (!checkParams()) {
                return;
            }
            setOnBusy(true);
            uploadCompanyImage();
        }
    };
    /**
     * Set by text edits, picture changes and editor results, and cleared only after a successful
     * save; onBack reads it.
     */
    private boolean hasChange;
    /**
     * Click handling for fields this page never edits. Without certification,
     * getIdentificationStatus shows its prompt and nothing more happens; with certification, a
     * toast says the field cannot be edited.
     */
    private Action1 dealWithCreasteCompanyFiledClick = new Action1() {

        @Override
        public void call(Object o) {
            if (!getIdentificationStatus()) {
                return;
            }
            String cannotEditTip = getResources().getString(R.string.this_field_can_not_edit);
            IMCustomToast.makeText(GanjiEditCompanyinfoActivity.this, cannotEditTip, IMCustomToast.TYPE_FAIL).show();
        }
    };

    private Action1 setChangeAction = new Action1() {
        @Override
        public void call(Object o) {
            // Runs for each editor result and marks the page as edited when that result is not null.
            if (o != null) {
                hasChange = true;
            }
        }
    };


    /**
     * Shows an alert with a fixed message before opening the editor with the check result; when
     * toast is true, one word of the message is swapped for another. The editor opens only from
     * the positive button and without fromType, so finishActivity there just closes.
     */
    public static void startActivity(final Context context, final GanjiCompanyCheckResultVO jobCompanyInfoCheckResultVo, boolean toast) {
        String defaultMsg = "您当前的公司资料不符合规范，请修改保存后再进行职位发布";
        String companyInfoErrorMsg = toast ? defaultMsg.replace("发布", "修改") : defaultMsg;
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setEditable(false);
        builder.setTitle(companyInfoErrorMsg);
        builder.setPositiveButton("去修改", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                Intent intent = new Intent(context, GanjiEditCompanyinfoActivity.class);
                intent.putExtra("GanjiCompanyCheckResultVO", jobCompanyInfoCheckResultVo);
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {

            }
        });
        IMAlert alert = builder.create();
        // Back closes the dialog on its first press and ignores key repeats; returning false lets
        // the dialog handle the key as well.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (event.getRepeatCount() == 0) {
                            dialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        alert.show();
    }

    /**
     * Shared by the name and phone fields; only afterTextChanged changes any state.
     */
    private TextWatcher hasChangeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.td(TAG, "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.td(TAG, "onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Post-decrement: the first two calls read 2 and 1 and return, and the third reads 0
            // and marks the change. The counter is shared, so the two skipped calls can come from
            // either field.
            if (lastWatcherNum-- > 0) {
                return;
            }
            hasChange = true;
            Logger.td(TAG, "afterTextChanged");
        }
    };

    /**
     * 初始化填充文本会触发两次afterTextChanged，这两次不计为修改
     */
    private int lastWatcherNum = 2;


    /**
     * Opens the editor for a result with a fromType and a record to show; initData reads them from
     * the fromType and companyInfo extras.
     */
    public static void startActivityForResult(Activity context, int fromType, GanjiCompanyInfoVo companyInfoVo, int requestCode) {
        Intent intent = new Intent(context, GanjiEditCompanyinfoActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("companyInfo", companyInfoVo);

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 开启编辑公司资料界面
     */
    public static void startActivity(Context context) {
        // Opens this editor only when the cached user's createqy value is the string 1. Otherwise,
        // including when there is no user info, the create screen opens instead.
        GanjiUserInfo loginInfo = GanjiUserInfo.getInstance();
        if (loginInfo != null && "1".equals(loginInfo.getCreateqy())) {
            context.startActivity(new Intent(context, GanjiEditCompanyinfoActivity.class));
        } else {
            GanjiCreateCompanyInfoActivity.startActivity(context);
        }
    }

}
