/*
 * Error dialog built on WMRTDBaseDialog that shows one centered message with no title or
 * separator. It cannot be closed by tapping outside, and its two buttons are relabeled.
 */
package com.dortefen.android.wmrtckit.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.android.wmrtckit.utils.WMRTCUtils;

/**
 * 视频面试异常中断Dialog，前台出现异常时
 *
 */

public class WMRTCErrorDialog extends WMRTDBaseDialog {

    TextView textView;
    public WMRTCErrorDialog(Activity activity) {
        super(activity);
        this.setCanceledOnTouchOutside(false);
        titleView.setVisibility(View.GONE);
        seperator.setVisibility(View.GONE);
        // The cancel button carries the retry label and the confirm button carries the cancel
        // label, so code that handles these buttons must allow for the swap.
        cancel.setText("重试");
        confirm.setText("取消");
    }

    @Override
    protected void initContent(LinearLayout contentLayout) {
        textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText("视频面试异常中断");
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = WMRTCUtils.dipToPixel(getContext(),100);
        contentLayout.addView(textView,params);
    }

}
