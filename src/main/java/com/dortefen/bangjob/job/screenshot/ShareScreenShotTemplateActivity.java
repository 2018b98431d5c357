/*
 * Shows a screenshot inside a share template with a QR code for a web link, saves the composed
 * template as an image and shares it to WeChat chat or Moments. onCreate injects file_path and
 * web_url, closes the page on a missing or unusable image, sizes the poster after layout and
 * starts loadQrCode. Once the QR bitmap arrives, the template root is captured into newPath, which
 * both share buttons require. Share results return through ShareHandleResponse, and only
 * completion closes the page.
 */
package com.dortefen.bangjob.job.screenshot;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.screenshot.task.GetQrCodeTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.SharePlatform;
import com.dortefen.client.framework.utils.ImageUtils;
import com.dortefen.client.framework.utils.screenshot.ScreenShotSaveUitl;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.io.File;

public class ShareScreenShotTemplateActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, OnShareListener {

    String filePath;
    String webUrl;
    private RelativeLayout templateRoot;
    private SimpleDraweeView imgPoster, imgQrcode;
    private TextView tvQrcodeDesc;

    private Rect imageSize;

    /**
     * Time of the last accepted click; it starts at 0, so the first click always passes
     * isFastClick.
     */
    private long mLastClickTime;
    private static final int MIN_CLICK_INTERVAL = 1000;

    private final ShareDevice mShareDevice = new ShareDevice();;
    private ShareInfo mShareInfo;
    private final OnHandleResponse mShareResp = new ShareHandleResponse();
    /**
     * Set to this activity in the constructor and not reassigned in the shown code, so
     * ShareHandleResponse forwards to the activity's own listener methods.
     */
    private OnShareListener mOnShareListener;
    /**
     * Path of the saved template capture; it stays null until the QR code has loaded, and both
     * share clicks stop with a toast while it is empty.
     */
    private String newPath;

    public ShareScreenShotTemplateActivity() {
        mOnShareListener = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the checks below, since it fills filePath and webUrl from the intent
        // extras.
        ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            finish();
            return;
        }
        // right and bottom serve as the image's width and height; a non-positive value in either
        // closes the page, which also keeps the later division off zero.
        imageSize = ImageUtils.getImageSize(file);
        if (imageSize.right <= 0 || imageSize.bottom <= 0) {
            finish();
            return;
        }
        mShareInfo = new ShareInfo();
        mShareInfo.setShareType(1);
        setContentView(R.layout.activity_screenshot_template_share);
        ((IMHeadBar)findViewById(R.id.head_bar)).setOnBackClickListener(this);
        templateRoot = findViewById(R.id.layout_template_root);
        imgPoster = findViewById(R.id.img_screenshot);
        imgQrcode = findViewById(R.id.img_qrcode);
        tvQrcodeDesc = findViewById(R.id.tv_qrcode_desc);
        // Posted so it runs after layout, when the poster's height is known. The width keeps the
        // image's aspect ratio with integer division: height 1000 for a 1080x1920 image gives
        // width 1000*1080/1920 = 562.
        imgPoster.post(new Runnable() {
            @Override
            public void run() {
                int height = imgPoster.getBottom() - imgPoster.getTop();
                int width = height * imageSize.right / imageSize.bottom;
                ViewGroup.LayoutParams layoutParams = imgPoster.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                imgPoster.requestLayout();
                imgPoster.setImageURI(file.toURI().toString());
            }
        });
        findViewById(R.id.btn_share_weixin_zone).setOnClickListener(this);
        findViewById(R.id.btn_share_weixin).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
        loadQrCode();
        ZCMTrace.trace(pageInfo(), "zcm_share_image_page_show");
    }

    /**
     * Marks the page busy and requests a 150 by 150 QR code for webUrl. It downloads the returned
     * string through FrescoUtils, shows the bitmap, then captures templateRoot into newPath, and
     * only then clears the busy state. A failure at either the request or the download step goes
     * to errorlogic.
     */
    private void loadQrCode() {
        setOnBusy(true);
        addSubscription(new GetQrCodeTask(webUrl, "150", "150").exeForObservable().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                FrescoUtils.download(s, new FrescoUtils.DownloadListener() {

                    @Override
                    public void onFail(String s) {
                        errorlogic();

                    }

                    @Override
                    public void onSuccess(String s, Bitmap bitmap) {
                        imgQrcode.setImageBitmap(bitmap);
                        // Captured after the QR bitmap is set, so the saved template contains it.
                        newPath = ScreenShotSaveUitl.screenShotSave(mContext, templateRoot);
                        setOnBusy(false);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                errorlogic();
            }
        }));
    }

    /**
     * Clears the busy state, shows a failure toast and posts finish to the main looper one second
     * later.
     */
    private  void errorlogic(){
        setOnBusy(false);
        IMCustomToast.showFail(mContext,"分享失败");
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> finish(), 1000);
    }

    @Override
    public void onBackClick(View view) {
        ZCMTrace.trace(pageInfo(), "zcm_share_image_page_back_click");
        onBackPressed();
    }

    /**
     * Clicks within 1000 ms of the last accepted one are dropped. The two share branches differ
     * only in the trace value, the platform and the type passed to share: 1 for WEIXIN_ZONE, 0 for
     * WEIXIN.
     */
    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_close) {
            onBackPressed();
        } else if (id == R.id.btn_share_weixin_zone) {
            ZCMTrace.trace(pageInfo(), "zcm_share_image_page_share_platform_click", "1");
            if (mShareInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(newPath)) {
                IMCustomToast.showFail(mContext, "获取二维码失败");
                return;
            }
            // The captured template, not the original screenshot file, is what gets shared.
            mShareInfo.setImageUrl(newPath);
            mShareInfo.setSharePlatform(SharePlatform.WEIXIN_ZONE);
            mShareDevice.setOnHandleResponse(mShareResp);
            mShareDevice.share(this, 1, ShareInfo.getShareInfo(mShareInfo));
        } else if (id == R.id.btn_share_weixin) {
            ZCMTrace.trace(pageInfo(), "zcm_share_image_page_share_platform_click", "0");
            if (mShareInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(newPath)) {
                IMCustomToast.showFail(mContext, "获取二维码失败");
                return;
            }
            mShareInfo.setImageUrl(newPath);
            mShareInfo.setSharePlatform(SharePlatform.WEIXIN);
            mShareDevice.setOnHandleResponse(mShareResp);
            mShareDevice.share(this, 0, ShareInfo.getShareInfo(mShareInfo));
        }
    }

    /**
     * Only accepted clicks move the window. With a click accepted at 5000 ms, one at 5600 is
     * ignored and one at 6000 passes.
     */
    private boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }

    /**
     * Reached through ShareHandleResponse when sharing completes; the other share callbacks below
     * do nothing here.
     */
    @Override
    public void onCompleted(int type) {
        finish();
    }

    @Override
    public void onCanceled(int type) {
    }

    @Override
    public void onSharing(int type) {

    }

    @Override
    public void onFailed(int type, String errorDescription) {

    }

    /**
     * Receives results from ShareDevice and forwards each to mOnShareListener when it is non-null.
     * Sharing, cancel and failure also show a toast through the application; completion forwards
     * without a toast and shows a success toast only when there is no listener.
     */
    class ShareHandleResponse implements OnHandleResponse {

        @Override
        public void onSharing(int type) {
            if (mOnShareListener != null) {
                IMCustomToast.show(Docker.getApplication(), Docker.getApplication().getText(R.string.sharing));
                mOnShareListener.onSharing(type);
            }
        }

        @Override
        public void onCompleted(int type) {
            if (mOnShareListener != null) {
                mOnShareListener.onCompleted(type);
            } else {
                IMCustomToast.showSuccess(Docker.getApplication(), getResources().getText(R.string.share_success));
            }
        }

        @Override
        public void onCanceled(int type) {
            if (mOnShareListener != null) {
                IMCustomToast.show(Docker.getApplication(), getResources().getText(R.string.share_cansol));
                mOnShareListener.onCanceled(type);
            }
        }

        @Override
        public void onFailed(int type, String errorDescription) {
            if (mOnShareListener != null) {
                IMCustomToast.showFail(Docker.getApplication(), getResources().getText(R.string.share_failed));
                mOnShareListener.onFailed(type, errorDescription);
            }
        }
    }
}
