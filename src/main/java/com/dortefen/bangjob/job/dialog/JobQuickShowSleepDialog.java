/*
 * Shows a bottom sheet that asks the user to stay before leaving a quick-buy flow, built from the
 * server's StayData texts. Each of the four text views hides when its text is empty. The subtitle
 * opens the StayData route. The leave and close actions clear the saved quick-buy data in user
 * preferences and call closeClick(). The buy button calls showQuickOrderDialog() and keeps the
 * saved data. The static show() skips a null context or data and makes the sheet non-cancelable.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobQuickBuyVo;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.utils.sp.SpManager;

public class JobQuickShowSleepDialog extends RxBottomSheetDialog {

    private IMImageView closeImg;
    private IMTextView titleTv;
    private IMTextView subtitleTv;
    private IMTextView leftBtn;
    private IMTextView rightBtn;
    private Activity mContext;
    private JobQuickShowSleepDialog.OnButtonClickListener onButtonClickListener;
    /**
     * Server texts and route for the sheet; the constructor closes the dialog when this is null.
     */
    private JobQuickBuyVo.StayData mStayData;

    public JobQuickShowSleepDialog(Activity context, JobQuickBuyVo.StayData data, OnButtonClickListener listener) {
        super(context);
        this.mContext = context;
        this.mStayData = data;
        this.onButtonClickListener = listener;
        // The content view must be set before initView(), because the view lookups depend on it.
        setContentView(R.layout.dialog_job_quick_show_sleep);
        setRadiusBg();
        initView();
        initData();
        initListener();
        if (data == null) {
            dismiss();
            return;
        }
        // The show trace fires only for non-null data, since the null case returned above.
        ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_buy_stayPage_show", mStayData.from + "");
    }

    public void setRadiusBg() {
        // Looks up the sheet container that the bottom sheet creates; it is made transparent so
        // only the layout's own background shows.
        View bottomSheetView = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetView != null) {
            BottomSheetBehavior behavior;
            bottomSheetView.setBackgroundColor(Color.TRANSPARENT);
            behavior = BottomSheetBehavior.from(bottomSheetView);
            // With hiding disabled the sheet cannot be swiped away; combined with
            // setCancelable(false) in show(), the buttons and the close icon are the only ways
            // out.
            behavior.setHideable(false);
        }
    }

    public void initView() {
        closeImg = findViewById(R.id.job_quick_sleep_close_img);
        titleTv = findViewById(R.id.job_quick_sleep_title_tv);
        subtitleTv = findViewById(R.id.job_quick_sleep_subtitle_tv);
        leftBtn = findViewById(R.id.job_quick_sleep_left_tv);
        rightBtn = findViewById(R.id.job_quick_sleep_right_tv);

    }

    public void initData() {
        if (mStayData == null) {
            dismiss();
            return;
        }
        if (TextUtils.isEmpty(mStayData.stayTitle)) {
            titleTv.setVisibility(View.GONE);
        }else{
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(mStayData.stayTitle);
        }
        if (TextUtils.isEmpty(mStayData.staySubTitle)) {
            subtitleTv.setVisibility(View.GONE);
        }else{
            subtitleTv.setVisibility(View.VISIBLE);
            subtitleTv.setText(mStayData.staySubTitle);
        }
        if (TextUtils.isEmpty(mStayData.leaveBtnText)) {
            leftBtn.setVisibility(View.GONE);
        }else{
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(mStayData.leaveBtnText);
        }
        if (TextUtils.isEmpty(mStayData.buyBtnText)) {
            rightBtn.setVisibility(View.GONE);
        }else{
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(mStayData.buyBtnText);
        }

    }

    public void initListener() {
        subtitleTv.setOnClickListener(view -> {
            // Routing happens only when a route is present; otherwise a tap on the subtitle does
            // nothing and is not traced.
            if(mContext != null && mStayData != null && !TextUtils.isEmpty(mStayData.stayRoute)) {
                ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_buy_zhiding_click", mStayData.from + "");
                RouterManager.getInstance().handRouter(mContext, mStayData.stayRoute, RouterType.MANAGER_LIST);
            }
        });
        leftBtn.setOnClickListener(view -> {
            dismiss();
            // Leaving clears the stored quick-buy value, so the saved purchase state does not
            // outlive this exit.
            SpManager.getUserSp().setString(JobSharedKey.JOB_QUICK_BUY_VO, "");
            if (onButtonClickListener != null) {
                onButtonClickListener.closeClick();
            }
            if (mStayData == null) {
                return;
            }
            ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_buy_leave_click", mStayData.from + "");
        });
        // Going back to buying keeps the stored quick-buy value and lets the listener reopen the
        // order dialog.
        rightBtn.setOnClickListener(view -> {
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.showQuickOrderDialog();
            }
            if (mStayData == null) {
                return;
            }
            ZCMTrace.trace(pageInfo(), "bjob_fastPullOn_buy_back_click", mStayData.from + "");
        });
        // The close icon acts like the leave button but sends no trace.
        closeImg.setOnClickListener(view -> {
            dismiss();
            SpManager.getUserSp().setString(JobSharedKey.JOB_QUICK_BUY_VO, "");
            if (onButtonClickListener != null) {
                onButtonClickListener.closeClick();
            }
        });

    }

    public static void show(Activity context, JobQuickBuyVo.StayData mStayData, OnButtonClickListener listener) {
        if (mStayData == null || context == null) {
            return;
        }
        final JobQuickShowSleepDialog dialog = new JobQuickShowSleepDialog(context, mStayData, listener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Host callbacks: closeClick() follows leave or close, and showQuickOrderDialog() follows the
     * buy button.
     */
    public interface OnButtonClickListener {

        void closeClick();

        void showQuickOrderDialog();

    }

}
