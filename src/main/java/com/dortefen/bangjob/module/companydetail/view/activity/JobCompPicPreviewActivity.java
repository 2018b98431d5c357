/*
 * Shows a single picture in an IMPhotoView under a head bar that keeps only its back button.
 * startActivity passes the URL and title as extras; onCreate reads the URL in initData before
 * initView uses it. The bitmap is fetched with FrescoUtils.download, and a failed download shows a
 * fixed fallback image instead.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMPhotoView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

public class JobCompPicPreviewActivity extends RxActivity {

    IMHeadBar ihbTitle;
    IMPhotoView ipvContent;
    String picUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_pic_preview_act);
        initData();
        initView();
    }

    public void initData() {
        // Without a "picUrl" extra the field stays null, and that value is what gets traced and
        // downloaded.
        if (getIntent().hasExtra("picUrl")) {
            picUrl = getIntent().getStringExtra("picUrl");
        }
    }

    public void initView() {
        ihbTitle = (IMHeadBar) findViewById(R.id.ihb_title);
        ihbTitle.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(final View view) {
                finish();
            }
        });
        // The right button is hidden, so back is the only head bar action.
        ihbTitle.setRightButtonVisibility(View.GONE);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ihbTitle.setTitle(title);
        }

        ipvContent = (IMPhotoView) findViewById(R.id.ipv_content);
        final String tag = "dev_zcm_job_comppic_url";
        // The URL is sent to the development trace under a fixed tag before the download starts.
        ZCMTrace.traceDev(tag, picUrl);
        // Both callbacks only set the picture; on failure the fallback drawable
        // my_tab_banner_fail1 is shown and nothing is retried.
        FrescoUtils.download(picUrl, new FrescoUtils.DownloadListener() {
            @Override
            public void onFail(final String uri) {
                ipvContent.setImageResource(R.drawable.my_tab_banner_fail1);
            }

            @Override
            public void onSuccess(final String uri, final Bitmap bitmap) {
                ipvContent.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Opens the preview of picUrl; an empty title keeps the head bar's own title.
     */
    public static void startActivity(Context context, String picUrl, String title) {
        Intent intent = new Intent(context, JobCompPicPreviewActivity.class);
        // Extras are put even when null or empty; initView checks the title, while initData only
        // checks that the "picUrl" key is present.
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
