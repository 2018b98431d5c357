/*
 * Opens a page in an embedded RichWebView with transparent enter and exit animations, and closes
 * when the top view is tapped. The URL comes in the KEY_URL extra, which
 * startFaceIMLookResumeActivity sets; that helper does nothing for an empty URL.
 */
package com.dortefen.bangjob.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;

/**
 * 查看简历
 */
public class FaceIMLookResumeActivity extends RxActivity {
    private View topView;
    private RichWebView faceRichWebView;
    public static final String KEY_URL = "key_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_look_resume_web);
        initView();
    }

    private void initView() {
        topView = findViewById(R.id.job_face_top_view);
        faceRichWebView = (RichWebView) findViewById(R.id.job_face_bottom_webview);
        faceRichWebView.init(this);
        topView.setOnClickListener(v -> {
            finish();
        });
        // With no intent or an empty URL the screen still opens, but the web view loads nothing.
        if (getIntent() == null) return;
        String url = getIntent().getStringExtra(KEY_URL);
        if (StringUtils.isEmpty(url)) return;
        faceRichWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //回收webview
        if (faceRichWebView != null) {
            ViewGroup parent = (ViewGroup) faceRichWebView.getParent();
            if (parent != null) {
                parent.removeView(faceRichWebView);
            }
            faceRichWebView.destroy();
        }
    }

    public static void startFaceIMLookResumeActivity(Activity act, String url) {
        if (StringUtils.isEmpty(url)) return;
        Intent i = new Intent(act, FaceIMLookResumeActivity.class);
        i.putExtra(KEY_URL, url);
        act.startActivity(i);
        act.overridePendingTransition(R.anim.transparent_in, R.anim.transparent_out);
    }

    /**
     * Applying the same transparent animation on close as on open makes the exit match the entry.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.transparent_in, R.anim.transparent_out);
    }
}
