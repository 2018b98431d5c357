package com.dortefen.client.module.video.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.module.video.live.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The picture shown when a live ends: a tap on it opens its page, the close button dismisses it.
 */
public class LiveStopShowDialog extends Dialog {
    private final Activity activity;
    private final String url;
    private final String picUrl;

    public LiveStopShowDialog(Activity activity, int themeResId, String url, String picUrl) {
        super(activity, themeResId);
        this.activity = activity;
        this.url = url;
        this.picUrl = picUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_stop_show);
        SimpleDraweeView picture = findViewById(R.id.iv_picture);
        // Without a picUrl the picture stays empty but still takes taps.
        if (!TextUtils.isEmpty(picUrl)) {
            picture.setImageURI(Uri.parse(picUrl));
        }
        picture.setOnClickListener(v -> {
            // Without a url a tap only closes the dialog.
            if (!TextUtils.isEmpty(url)) {
                // The page is started from the activity passed in, not from the dialog's context.
                CommonWebViewActivity.startActivity(activity, url);
            }
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
