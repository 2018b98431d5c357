package com.dortefen.client.module.video.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dortefen.client.module.video.live.R;

/**
 * The guide shown over the live screen on a first visit; a tap anywhere closes it.
 */
public class LiveFirstGuideDialog extends Dialog {

    public LiveFirstGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_first_guide);
        // A tap outside closes it as well, the same as a tap on the guide.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.layout_guide).setOnClickListener(v -> dismiss());
    }
}
