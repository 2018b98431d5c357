/*
 * Shows a rating prompt with three buttons: the positive button opens the app-store details page,
 * the negative button opens FeedbackActivity, and cancel only closes the prompt. popCommentView
 * counts the showing through JobTalentProxy, places the dialog_comment layout in the dialog
 * window, and attaches one shared click listener to all three buttons. Every click logs a trace
 * event under the given PageInfo and then cancels the dialog. Choosing the store or feedback also
 * calls JobTalentProxy.closeCommentDialogShow.
 */
package com.dortefen.bangjob.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.activity.FeedbackActivity;
import com.dortefen.bangjob.job.proxy.JobTalentProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class CommentAlertDialogUtil {

    public static void popCommentView(final Activity context,final PageInfo pageInfo) {

        if (context == null) {
            return;
        }

        final AlertDialog mBusyDialog = new AlertDialog.Builder(context,
                R.style.alert_style).create();

        try {
            // The show count is saved only while the activity is not finishing, but the dialog is
            // still shown afterwards; any exception in this block, such as showing on a dead
            // window, is only logged.
            if (!context.isFinishing()) {
                JobTalentProxy.saveCommentShowTimes();
            }
            mBusyDialog.show();
            // Outside touches do not close the prompt, so it closes only through its buttons or
            // the back key.
            mBusyDialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = mBusyDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            // Set after show(), so the custom layout replaces the content the AlertDialog builds
            // when it is shown, and the findViewById calls below search this layout.
            dialogWindow.setContentView(R.layout.dialog_comment);

            IMButton markButton = (IMButton) dialogWindow
                    .findViewById(R.id.comment_dialog_good_button);
            IMButton feedButton = (IMButton) dialogWindow
                    .findViewById(R.id.comment_dialog_bad_button);
            IMButton cancelButton = (IMButton) dialogWindow
                    .findViewById(R.id.comment_dialog_cancel_button);

            View.OnClickListener mOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.comment_dialog_good_button:
                            showMarkView(context,pageInfo);
                            JobTalentProxy.closeCommentDialogShow();
                            ZCMTrace.trace(pageInfo,"bjob_comment_dialog_good_click");
                            break;
                        case R.id.comment_dialog_bad_button:
                            showFeedBackView(context);
                            JobTalentProxy.closeCommentDialogShow();
                            ZCMTrace.trace(pageInfo,"bjob_comment_dialog_bad_click");
                            break;
                        case R.id.comment_dialog_cancel_button:
                            ZCMTrace.trace(pageInfo,"bjob_comment_dialog_cancel_click");
                            break;
                    }
                    // Runs after every branch, including cancel, so any button click closes the
                    // dialog.
                    mBusyDialog.cancel();
                }
            };

            markButton.setOnClickListener(mOnClickListener);
            feedButton.setOnClickListener(mOnClickListener);
            cancelButton.setOnClickListener(mOnClickListener);

        } catch (Exception e) {
            Logger.td("CommentAlertDialogUtil", " mBusyDialog.show() error");
        }
    }

    public static void showMarkView(Activity activity,PageInfo pageInfo) {
        // The show event is traced before launching. If no app handles the market: URI,
        // startActivity throws, and the catch shows a failure toast instead.
        ZCMTrace.trace(pageInfo,"bjob_comment_dialog_show");
        try {
            Uri uri = Uri.parse("market://details?id=com.dortefen.jobone");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        } catch (Exception e) {
            IMCustomToast.makeText(activity,
                    activity.getResources().getString(R.string.no_mark_app_msg),
                    IMCustomToast.TYPE_FAIL).show();
        }

    }

    public static void showFeedBackView(Activity activity) {
        // An explicit intent with no extras, so FeedbackActivity opens with no data about the
        // caller.
        Intent it = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(it);
    }
}
