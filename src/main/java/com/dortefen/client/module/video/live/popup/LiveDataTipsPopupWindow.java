/*
 * Wrap-content popup that shows one text line from popup_live_data_tips. The constructor inflates
 * and binds the layout, and setContent replaces the text afterwards.
 */
package com.dortefen.client.module.video.live.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.popup.RelativePopupWindow;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.video.live.R;

public class LiveDataTipsPopupWindow extends RelativePopupWindow {
    private Context mContext;

    private IMTextView mTvDesc;

    public LiveDataTipsPopupWindow(Context context) {
        mContext = context;
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // Focusable, with outside touches enabled, over a transparent background so only the
        // inflated layout is visible.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_live_data_tips, null);
        initView(contentView);
        setContentView(contentView);
    }

    private void initView(View view) {
        mTvDesc = view.findViewById(R.id.tv_desc);
    }

    public void setContent(String content) {
        // Content that StringUtils.isEmpty rejects leaves the current text in place, whether it
        // came from the layout or an earlier call.
        if (!StringUtils.isEmpty(content)) {
            mTvDesc.setText(content);
        }
    }
}
