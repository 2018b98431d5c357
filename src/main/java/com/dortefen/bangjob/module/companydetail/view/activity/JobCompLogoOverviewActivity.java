/*
 * Shows a company logo with guidance text and lets the user replace it with an album picture
 * cropped square, then uploads the file and saves the new URL. onCreate reads the CompanyLogoVo
 * from the intent before building the views. localImageDir, serverImageUrl and isNoValue are
 * shared between setup, the click handlers and the async callbacks: a crop fills localImageDir,
 * saving uploads that file, stores the returned URL in serverImageUrl and sends it through
 * CompanySaveMainInfoTask. On success the updated CompanyLogoVo goes back to the caller under
 * KEY_LOGO_DATA; on failure the page stays open with an error message.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.app.Activity;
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
import com.dortefen.bangbang.uicomponents.CustomBottomDialog;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.UUIDUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyLogoVo;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.utils.JobImageSourse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * LOGO预览页面
 */
public class JobCompLogoOverviewActivity extends RxActivity {
    /**
     * Extra key used both for the incoming logo data and for the result sent back after a
     * successful save.
     */
    public static final String KEY_LOGO_DATA = "key_logo_data";

    //初始化View
    private TextView mCancelBtn;
    private TextView mSaveBtn;
    private TextView mDesTitle;
    private TextView mDesContent;
    private SimpleDraweeView sdvLogoIcon;
    private TextView mReuploadBtn;

    /**
     * Read from the intent, given a default domain when it has none, and updated with the server
     * URL before being returned as the result.
     */
    private CompanyLogoVo mLogoData;
    //重新上传的图片路径
    private String localImageDir ="";
    //上传到服务器后的图片路径
    private String serverImageUrl= "";

    //以此开头的是本地图片路径，否则为服务器返回的路径
    private final String localImgStartStr = "/storage";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        //浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_logo_overview_act);
        // Must run before initView, which reads mLogoData for the title, the guidance text and the
        // picture.
        getIntentData();
        initView();
    }

    private void getIntentData(){
        mLogoData = getIntent().getParcelableExtra(KEY_LOGO_DATA);
        // An empty domain is replaced with the download host from Config, so the domain + url join
        // in initView yields a full address.
        if(TextUtils.isEmpty(mLogoData.getDomain())){
            mLogoData.setDomain(Config.getTargetDownloadUrl());
        }
    }

    /**
     * Stays true when the intent's url is empty, so an absent logo is traced with the no-value
     * codes and the save button stays visible.
     */
    private boolean isNoValue = true;//是否为本地图片,默认为true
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

        if(mLogoData != null){
            String suggestTitle = mLogoData.getSuggestTitle();
            if (!TextUtils.isEmpty(suggestTitle)) {
                mDesTitle.setText(suggestTitle);
            }

            String content = mLogoData.getSuggest();
            if (!TextUtils.isEmpty(content)) {
                try {
                    // The guidance arrives URL-encoded; it is decoded as UTF-8 and then rendered
                    // as HTML, so %3Cb%3ETip%3C%2Fb%3E shows a bold Tip. If the charset is
                    // rejected, the layout's own text stays.
                    String strData = URLDecoder.decode(content, "utf-8");
                    if (!TextUtils.isEmpty(strData)) {
                        mDesContent.setText(Html.fromHtml(strData));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            String url = mLogoData.getUrl();
            if (!TextUtils.isEmpty(url) && url.startsWith(localImgStartStr)) {
                localImageDir = url;
                Uri mUri = Uri.parse("file://" + url);
                sdvLogoIcon.setImageURI(mUri);
                isNoValue = true;
                ZCMTrace.trace(pageInfo(),"bjob_comp_logo_no_value_open_overview");
            } else if (!TextUtils.isEmpty(url)) {
                // A server path is joined to the domain and turned into a display URL by
                // CFUploadService; localImageDir stays empty here, so save would do nothing.
                String dUrl = CFUploadService.getNewIconUrl(mLogoData.getDomain() + url, 2);
                sdvLogoIcon.setImageURI(dUrl);
                isNoValue = false;
                ZCMTrace.trace(pageInfo(),"bjob_comp_logo_open_overview");
                // INVISIBLE rather than GONE keeps the title bar layout in place; the button
                // reappears only after a new crop.
                mSaveBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // The listeners set in initView are this activity itself; the parent's onClick runs before
        // the id dispatch.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.btn_title_cancel) {//取消按钮
            String code = isNoValue ? "bjob_comp_logo_no_value_cancel" : "bjob_comp_logo_cancel";
            ZCMTrace.trace(pageInfo(),code);
            finish();

        } else if (viewId == R.id.btn_title_save) {//保存按钮
            // saveLogo returns at once when no local image exists, but the traces below are
            // recorded either way.
            saveLogo();

            String code1 = isNoValue ? "bjob_comp_logo_no_value_update" : "bjob_comp_logo_update";
            ZCMTrace.trace(pageInfo(),code1);
            ZCMTrace.trace(pageInfo(),"zcm_company_page_avatar_update");

        } else if (viewId == R.id.tv_upload_btn) {//重新上传
            openPicLogoEdit();
        }
    }

    /**
     * Upload and save form one chain: the upload result feeds flatMap, which starts the save task,
     * so the subscriber sees only the save outcome. An error in either step reaches onError, which
     * clears the busy state and shows a message.
     */
    private void saveLogo() {
        if (!TextUtils.isEmpty(localImageDir)) {
            //上传图片到服务器
            setOnBusy(true);
            // The busy state is set before the upload starts and is cleared in both onNext and
            // onError.
            addSubscription(Docker.getService(CFUploadService.class).execute(CFUploadConfig.UploadClientType.WUBA, localImageDir).flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(final String imgUriFromServer) {
                    //上传图片的URL
                    serverImageUrl = imgUriFromServer;
                    // getLogoRequestParam reads serverImageUrl, so the assignment above has to
                    // come first.
                    return new CompanySaveMainInfoTask(getLogoRequestParam()).exeForObservable();

                }
            }).subscribe(new SimpleSubscriber<String>() {
                @Override
                public void onNext(final String result) {
                    super.onNext(result);
                    setOnBusy(false);
                    // saveDesValue sets the result before finish, so the caller receives the new
                    // logo data.
                    saveDesValue();
                    finish();
                }

                @Override
                public void onError(final Throwable e) {
                    super.onError(e);
                    setOnBusy(false);
                    showErrormsg();
                }
            }));
        }
    }

    /**
     * Sends one key, "companyLogo", holding the JSON of a fresh CompanyLogoVo that carries only
     * the new URL; the other fields of mLogoData are not sent, and the task adds the uid itself.
     */
    private Map<String, String> getLogoRequestParam() {
        Map<String, String> map = new HashMap<>();
        CompanyLogoVo companyLogoVo = new CompanyLogoVo();
        companyLogoVo.setUrl(serverImageUrl);
        map.put("companyLogo", JsonUtils.toJson(companyLogoVo));
        return map;
    }

    private void saveDesValue() {
        Intent intent = new Intent();
        // Writes the server URL into the received object, so the caller gets its other fields,
        // such as the domain and suggestion text, unchanged.
        mLogoData.setUrl(serverImageUrl);
        intent.putExtra(KEY_LOGO_DATA, mLogoData);
        IMCustomToast.makeText(JobCompLogoOverviewActivity.this, "保存成功", IMCustomToast.TYPE_SUCCESS).show();
        setResult(Activity.RESULT_OK, intent);
        // Notifies the global task manager with a fixed task id after a successful save.
        Docker.getGlobalVisitor().commit2TaskManager("10065");
    }

    /**
     * logo图片编辑
     */
    private void openPicLogoEdit() {
        // The reupload trace is recorded when the dialog opens, even if the user then cancels.
        String code2 = isNoValue ? "bjob_comp_logo_no_value_reupload" : "bjob_comp_logo_reupload";
        ZCMTrace.trace(pageInfo(),code2);
        // Only the positive button does work: it picks at most one album picture, crops it square
        // and shows the result; the negative button has no listener.
        CustomBottomDialog dialog = new CustomBottomDialog.Builder(this)
                .setLayout(R.layout.cm_comp_dtl_logo_select_dialog)
                .setNegativeButton("取消", null)
                .setPositiveButton("从相册选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        JobImageSourse jobImageSourse = new JobImageSourse((RxActivity) mContext);
                        jobImageSourse.setMaxPictureCount(1);
                        Subscription subscription = jobImageSourse.getFromSelectPicture(null).flatMap(new Func1<String, Observable<Uri>>() {
                            @Override
                            public Observable<Uri> call(final String uri) {
                                //裁剪
                                if (TextUtils.isEmpty(uri)) {
                                    return null;
                                } else {
                                    // Each crop gets its own file under external storage, because
                                    // the name starts with a fresh UUID, so earlier crops are not
                                    // overwritten.
                                    Uri destiUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/58bangjob/images", UUIDUtils.get12UUID() + "cropped"));
                                    Intent intent = new Crop(Uri.fromFile(new File(uri)))
                                            .output(destiUri)
                                            .asSquare()
                                            .getIntent(mContext);

                                    // The crop screen's result intent goes through the parent's
                                    // intentIsNull filter, and Crop.getOutput then reads the
                                    // output Uri from it.
                                    return startActivityForObservable(intent).filter(intentIsNull).map(new Func1<Intent, Uri>() {
                                        @Override
                                        public Uri call(final Intent intent) {
                                            return Crop.getOutput(intent);
                                        }
                                    });
                                }
                            }
                        }).subscribe(new SimpleSubscriber<Uri>() {
                            @Override
                            public void onNext(final Uri o) {
                                if (o != null) {
                                    // Storing the cropped path is what arms saveLogo; the save
                                    // button is shown even when the page opened with a server
                                    // logo.
                                    localImageDir = o.getPath();
                                    Logger.in(getTag(), "img==>" + localImageDir);
                                    sdvLogoIcon.setImageURI(o);
                                    // 显示保存
                                    mSaveBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        // Kept through addSubscription like the save chain, so it is held with the
                        // activity's other subscriptions.
                        addSubscription(subscription);
                    }
                })
                .create();

        dialog.show();
    }
}
