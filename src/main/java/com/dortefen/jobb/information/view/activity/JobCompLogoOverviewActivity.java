/*
 * Screen for viewing and replacing a company logo. It reads a CompanyLogoVo from the intent and
 * shows it as a local file if the url starts with "/storage", or as a remote image otherwise. The
 * user can pick an album image, which is cropped square and shown in its place. Saving uploads the
 * local file, POSTs the returned server url to the company main-info task, and on success returns
 * the updated logo with RESULT_OK. localImageDir ties these steps together: it is set by a local
 * initial url or by a crop result, and saving does nothing while it is empty.
 */
package com.dortefen.jobb.information.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.common.BInfoPermissionScene;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.jobb.information.upload.CFUploadService;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.JobImageSourse;
import com.dortefen.jobb.information.utils.UUIDUtils;
import com.dortefen.jobb.information.utils.subscriber.SimpleSubscriber;
import com.dortefen.jobb.information.view.widgets.CustomBottomDialog;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyLogoVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class JobCompLogoOverviewActivity extends RxActivity implements View.OnClickListener {

    /**
     * Used both for the incoming logo extra and for the logo returned in the result intent.
     */
    public static final String KEY_LOGO_DATA = "key_logo_data";
    private TextView mCancelBtn;
    private TextView mSaveBtn;
    private CompanyLogoVo mLogoData;
    private TextView mDesTitle;
    private TextView mDesContent;
    private SimpleDraweeView sdvLogoIcon;
    private TextView mReuploadBtn;
    /**
     * Local path of the image waiting to be uploaded; empty means there is nothing to save.
     */
    private String localImageDir = "";
    /**
     * Url returned by the upload; it goes into the save request and into the returned logo.
     */
    private String serverImageUrl = "";
    /**
     * Prefix that marks a logo url as a path on the device rather than a server path.
     */
    private final String localImgStartStr = "/storage";
    /**
     * Stays true unless the incoming url is a remote image; it selects which trace event names are
     * sent.
     */
    private boolean isNoValue = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_comp_dtl_logo_overview_act);
        // Must run before initView, which reads mLogoData.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // The caller must supply KEY_LOGO_DATA, because mLogoData is dereferenced on the next
        // line.
        mLogoData = getIntent().getParcelableExtra(KEY_LOGO_DATA);
        if(TextUtils.isEmpty(mLogoData.getDomain())){
            // An empty domain is replaced with the configured download url, which initView later
            // prefixes to relative logo paths.
            mLogoData.setDomain(Config.getTargetDownloadUrl());
        }
    }

    private void initView() {
        mCancelBtn = (TextView) findViewById(R.id.btn_title_cancel);
        mSaveBtn = (TextView) findViewById(R.id.btn_title_save);
        mDesTitle = (TextView) findViewById(R.id.tv_des_title);
        mDesContent = (TextView) findViewById(R.id.tv_des_content);
        sdvLogoIcon = (SimpleDraweeView) findViewById(R.id.sdv_logo_icon);
        mReuploadBtn = (TextView) findViewById(R.id.tv_upload_btn);
        mCancelBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mReuploadBtn.setOnClickListener(this);
        if (mLogoData != null) {
            String suggestTitle = mLogoData.getSuggestTitle();
            if (!TextUtils.isEmpty(suggestTitle)) {
                mDesTitle.setText(suggestTitle);
            }
            String suggest = mLogoData.getSuggest();
            if (!TextUtils.isEmpty(suggest)) {
                try {
                    // The suggestion text arrives URL-encoded and is decoded as UTF-8 before being
                    // rendered as HTML; an encoding failure leaves the layout's default text.
                    String s = URLDecoder.decode(suggest, "utf-8");
                    if (!TextUtils.isEmpty(s)) {
                        mDesContent.setText(Html.fromHtml(s));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String url = mLogoData.getUrl();
            if (!TextUtils.isEmpty(url) && url.startsWith(localImgStartStr)) {
                localImageDir = url;
                Uri uri = Uri.parse("file://" + url);
                sdvLogoIcon.setImageURI(uri);
                isNoValue = true;
                ZpTrace.build(this,"bjob_comp_logo_no_value_open_overview", "zp_b_corporate_information").trace();
            } else if (!TextUtils.isEmpty(url)) {
                String oldUrl;
                // A path that does not start with "http" is treated as relative and prefixed with
                // the domain.
                if(!url.startsWith("http")){
                    oldUrl =  mLogoData.getDomain() + url;
                }else{
                    oldUrl = url;
                }

                CFUploadService service = new CFUploadService();
                // The absolute url is rewritten by the upload service before display.
                String newIconUrl = service.getNewIconUrl(oldUrl, 2);
                sdvLogoIcon.setImageURI(newIconUrl);
                isNoValue = false;
                ZpTrace.build(this,"bjob_comp_logo_open_overview", "zp_b_corporate_information").trace();
                // A remote logo has nothing new to upload, so Save stays hidden until a crop
                // result makes it visible again.
                mSaveBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int viewId = v.getId();
        if (viewId == R.id.btn_title_cancel) {
            ZpTrace.build(this,isNoValue ? "bjob_comp_logo_no_value_cancel" : "bjob_comp_logo_cancel","zp_b_corporate_information").trace();
            finish();
        } else if (viewId == R.id.btn_title_save) {
            saveLogo();
            // saveLogo only starts asynchronous work, so this trace is sent whether or not the
            // save later succeeds.
            ZpTrace.build(this,isNoValue ? "bjob_comp_logo_no_value_update" : "bjob_comp_logo_update","zp_b_corporate_information").trace();
        } else if (viewId == R.id.tv_upload_btn) {
            openPicLogoEdit();
        }
    }

    private void saveLogo() {
        // Without a local image this method does nothing, and no busy state is shown.
        if (!TextUtils.isEmpty(localImageDir)) {
            // Busy is turned on before the upload; the upload error path, the request error path
            // and the response path each turn it off.
            setOnBusy(true);
            final CFUploadService service = new CFUploadService();
            // The Rx 1 upload emits the server url. onNext then chains the RxJava 2 save request
            // on top of it, with the response observed on the main thread.
            service.execute(CFUploadConfig.UploadClientType.WUBA, localImageDir)
                    .subscribe(new SimpleSubscriber<String>(){
                        @Override
                        public void onNext(String o) {
                            super.onNext(o);
                            serverImageUrl = o;
                            Disposable disposable = new CompanySaveMainInfoTask(getLogoRequestParam()).method("POST").exec()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<IBaseResponse<String>>() {
                                    @Override
                                    public void accept(IBaseResponse<String> result) throws Exception {
                                        setOnBusy(false);
                                        String data = result.getData();
                                        // The response data is a JSON string. A non-empty
                                        // errorMessage shows a failure toast and keeps the screen
                                        // open with nothing returned.
                                        JSONObject jsonObject = new JSONObject(data);
                                        String errorMessage = jsonObject.optString("errorMessage", "");
                                        if (!TextUtils.isEmpty(errorMessage)) {
                                            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(JobCompLogoOverviewActivity.this, errorMessage);
                                            return;
                                        }

                                        // The result must be set before finish() so the caller
                                        // receives the new logo.
                                        saveDesValue();
                                        finish();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        setOnBusy(false);
                                        ErrorResultHelper.showErrorMsg(e);
                                    }
                                });
                        // The request's Disposable is registered with addDisposable.
                        addDisposable(disposable);
                    }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setOnBusy(false);
                            ErrorResultHelper.showErrorMsg(e);
                        }
            });
        }
    }

    /**
     * Builds the save request: "companyLogo" holds a JSON string of a CompanyLogoVo with only its
     * url set to serverImageUrl.
     */
    private Map<String, Object> getLogoRequestParam() {
        Map<String, Object> params = new HashMap<>();
        CompanyLogoVo companyLogoVo = new CompanyLogoVo();
        companyLogoVo.setUrl(serverImageUrl);

        String jsonStr = JsonUtils.toJson(companyLogoVo);
        params.put("companyLogo", jsonStr);
        return params;
    }

    private void saveDesValue() {
        Intent intent = new Intent();
        // The incoming logo object is reused, keeping its other fields, and only its url is
        // replaced before it is returned under KEY_LOGO_DATA.
        mLogoData.setUrl(serverImageUrl);
        intent.putExtra(KEY_LOGO_DATA, mLogoData);
        ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, "保存成功");
        setResult(RESULT_OK, intent);
        ServiceProvider.getService(ZpBInfoProxy.class).commit2TaskManager("10065");
    }

    private void openPicLogoEdit() {
        // The trace event name depends on isNoValue.
        ZpTrace.build(this,isNoValue ? "bjob_comp_logo_no_value_reupload" : "bjob_comp_logo_no_value_update","zp_b_corporate_information").trace();
        CustomBottomDialog.Builder builder = new CustomBottomDialog.Builder(this);
        CustomBottomDialog dialog = builder.setLayout(R.layout.zpb_information_comp_dtl_logo_select_dialog)
                .setNegativeButton("取消", null)
                .setPositiveButton("从相册选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WmdaAgent.onDialogClick(dialog, which);
                        // Storage permission is requested before opening the album; the album
                        // opens in onGranted, while cancel and denial do nothing.
                        ZpPermission.requestPermission(JobCompLogoOverviewActivity.this, BInfoPermissionScene.ALL_STORAGE, new IPermissionCallback() {
                            @Override
                            public void onGranted(boolean success) {
                                openAlbum();

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDenied(List<String> list) {

                            }
                        });
                    }
                })
                .create();
        dialog.show();
    }

    public void openAlbum(){
        JobImageSourse jobImageSourse = new JobImageSourse(this);
        // Only one picture can be picked.
        jobImageSourse.setMaxPictureCount(1);

        Observable<String> observable = jobImageSourse.getFromSelectPicture(null);
        // Each picked file path is turned into a crop activity, and its result is mapped to the
        // cropped file's Uri.
        addSubscription(observable.flatMap(new Func1<String, Observable<Uri>>() {
            @Override
            public Observable<Uri> call(String s) {
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                // The crop output name is the result of get12UUID followed by "cropped", in the
                // "58bangjob/images" folder on external storage.
                String randomFileName = UUIDUtils.get12UUID() + "cropped";
                Uri dest = Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                        + File.separator + "58bangjob"
                        + File.separator + "images", randomFileName));
                Uri source = Uri.fromFile(new File(s));
                Intent intent = new Crop(source).output(dest).asSquare().getIntent(mContext);
                // The crop result intent is filtered by intentIsNull and then mapped to the Uri
                // the crop screen wrote.
                return startActivityForObservable(intent).filter(intentIsNull).map(new Func1<Intent, Uri>() {
                    @Override
                    public Uri call(Intent intent) {
                        return Crop.getOutput(intent);
                    }
                });
            }
        }).subscribe(new SimpleSubscriber<Uri>() {
            @Override
            public void onNext(Uri uri) {
                if (uri != null) {
                    // The cropped file becomes the upload candidate, and Save is shown even if the
                    // initial logo had hidden it.
                    localImageDir = uri.getPath();
                    sdvLogoIcon.setImageURI(uri);
                    mSaveBtn.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

}
