/*
 * Wrap-content popup menu with share and report text entries. Both entries get the same click
 * listener, so the listener tells them apart by the clicked view. setEnabledShare switches share
 * between VISIBLE and GONE, and GONE removes it from the layout.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortefen.bangjob.R;

public class ResumeDetailTopMenuView extends PopupWindow {

    private Context mContext;
    private TextView mTvShare;
    private TextView mTvReport;

    public ResumeDetailTopMenuView(Context context) {
        mContext = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(R.layout.job_resume_detail_top_menu_view, null);
        initView(contentView);
        setContentView(contentView);
    }

    /**
     * A null listener is ignored and leaves any earlier listener on both entries.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mTvShare.setOnClickListener(listener);
            mTvReport.setOnClickListener(listener);
        }
    }

    private void initView(View contentView) {
        mTvShare = contentView.findViewById(R.id.tv_share);
        mTvReport = contentView.findViewById(R.id.tv_report);
    }

    public void setEnabledShare(boolean isEnabled) {
        mTvShare.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }
}
