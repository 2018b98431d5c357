package com.dortefen.android.wmrtckit.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.android.wmrtckit.utils.WMRTCUtils;

/**
 * Asks before the user leaves the video interview room; the confirm button runs the listener that
 * the room sets, the cancel button only closes the dialog.
 */
public class WMRTCExitDialog extends WMRTDBaseDialog {

    public WMRTCExitDialog(Activity activity) {
        super(activity);
        // Only the question is shown, so the base class's title row is hidden.
        titleView.setVisibility(View.GONE);
        confirm.setText("退出");
    }

    @Override
    protected void initContent(LinearLayout contentLayout) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText("确定退出视频面试吗？");
        textView.setGravity(Gravity.CENTER);
        // The text keeps its own width and sits in a band 100dp high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                WMRTCUtils.dipToPixel(getContext(), 100));
        contentLayout.addView(textView, params);
    }

    /**
     * This replaces the base class's listener, so confirm no longer closes the dialog by itself;
     * the listener must dismiss it when needed.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }
}
