/*
 * Shows a single image full screen, with an optional title. The static startActivity helpers put
 * the URL and title into the intent. onCreate reads them in initData, then initView sets the head
 * bar and loads the image through FrescoUtils.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.utils.FrescoUtils;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.JobStorePhotoView;

public class JobStorePicPreviewActivity extends BaseActivity {
    private static final String PIC_URL = "picUrl";
    private static final String TITLE = "title";
    String picUrl;
    JobStorePhotoView ipvContent;
    JobStoreHeadBar ihbTitle;

    String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobstore_pic_preview_act);
        // initData must run first, because initView reads picUrl and mTitle.
        initData();
        initView();
    }

    public void initData() {
        if (getIntent().hasExtra(PIC_URL)) {
            picUrl = getIntent().getStringExtra(PIC_URL);
        }

        if (getIntent().hasExtra(TITLE)) {
            mTitle = getIntent().getStringExtra(TITLE);
        }

    }


    public void initView() {
        ihbTitle = (JobStoreHeadBar) findViewById(R.id.ihb_title);
        ihbTitle.setTitle("上传照片");
        ihbTitle.setOnBackClickListener(new JobStoreHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        ihbTitle.setRightButtonVisibility(View.GONE);

        // The fixed default title stays unless the intent supplied a non-empty one.
        if (!TextUtils.isEmpty(mTitle)) {
            ihbTitle.setTitle(mTitle);
        }

        ipvContent = (JobStorePhotoView) findViewById(R.id.ipv_content);
        // Any exception thrown while loading the image is swallowed, so the screen opens with no
        // image instead of crashing.
        try {
            if (!TextUtils.isEmpty(picUrl)) {
                FrescoUtils.displayImage(picUrl,ipvContent);
            }
        } catch (Exception e){
        }

    }

    public static void startActivity(Context context, String picUrl) {
        // The empty title passed here fails the non-empty check in initView, so the default title
        // is kept.
        startActivity(context, picUrl, "");
    }

    public static void startActivity(Context context, String picUrl, String title) {
        Intent intent = new Intent(context, JobStorePicPreviewActivity.class);
        intent.putExtra(PIC_URL, picUrl);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

}
