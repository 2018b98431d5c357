/*
 * Shows a full-screen guide overlay whose image and close behaviour depend on type. onCreate picks
 * the background and, for each of the three known types, stores a per-user preference flag in
 * "ganji.shareInfo" to record that the guide was shown. Taps on the container close the dialog
 * only once canDismiss is true. The back key only notifies the listener, with a null view. The
 * static isShowing flag follows onStart and onStop.
 */
package com.dortefen.bangjob.ganji.resume.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.GJSPContents;
import com.dortefen.client.framework.utils.sp.SpManager;

public class GanjiFullScreenGuideDialog extends RxDialog {


    /**
     * Static, so all instances share it; it is true from onStart until onStop.
     */
    public static boolean isShowing = false;

    private int type = -1;

    public static final int INVITE_LIST_TYPE = 1;

    public static final int JOB_RESUME_DETAIL_TYPE = 2;

    public static final int JOB_JOB_LIST_TYPE = 3;

    /**
     * Taps close the dialog only while this is true. It is set in onCreate for the first two
     * types, and by the first tap for JOB_JOB_LIST_TYPE.
     */
    private boolean canDismiss = false;

    private View containerView;
    private View.OnClickListener clickListener = null;

    public GanjiFullScreenGuideDialog(Context context, int theme, int type, View.OnClickListener clickListener) {
        super(context, theme);
        this.type = type;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_job_full_screen_guide);

        containerView = findViewById(R.id.container);

        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For JOB_JOB_LIST_TYPE the first tap finds canDismiss false, so it only swaps to
                // the second image and enables closing; the second tap then closes the dialog.
                // Other types close on the first tap.
                if (canDismiss) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    dismiss();
                }

                if (type == JOB_JOB_LIST_TYPE) {
                    containerView.setBackgroundResource(R.drawable.job_guide_management_share_browse);
                    canDismiss = true;
                }
            }
        });

        // With a type outside the three constants, canDismiss stays false and no preference is
        // written. Taps then never close the dialog, and the layout's own background stays in
        // place.
        if (type == INVITE_LIST_TYPE) {
            canDismiss = true;

            containerView.setBackgroundResource(R.drawable.job_invite_list_guide_bg);

            // The uid is appended to the key, so the shown flag is kept separately for each user.
            SpManager.getSP("ganji.shareInfo").setBoolean(GJSPContents.JOB_INVITE_LIST_GUIDE_SHOW + User.getInstance().getUid(), true);
        } else if (type == JOB_RESUME_DETAIL_TYPE) {
            canDismiss = true;
            containerView.setBackgroundResource(R.drawable.job_resume_detail_guide_bg);
            SpManager.getSP("ganji.shareInfo").setBoolean(GJSPContents.JOB_RESUME_DETAIL_GUIDE_SHOW + User.getInstance().getUid(), true);
        } else if (type == JOB_JOB_LIST_TYPE) {//引导用户分享
            containerView.setBackgroundResource(R.drawable.job_guide_management_share);
            SpManager.getSP("ganji.shareInfo").setBoolean("ganji_management_new_guide_is_show" + User.getInstance().getUid(), true);
        }
    }

    // 返回键只通知监听者，不关闭弹窗
    @Override
    public void onBackPressed() {
        if (clickListener != null) {
            // The listener receives a null view, so its onClick has to handle null.
            clickListener.onClick(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here with a return of true, so the base dialog never handles it
        // and the dialog stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShowing = true;

    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    public static void show(Context context, int type) {
        show(context, type, null);
    }

    public static void show(Context context, int type, View.OnClickListener clickListener) {
        if (context != null) {
            GanjiFullScreenGuideDialog dialog = new GanjiFullScreenGuideDialog(context, R.style.Transparent, type, clickListener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
