package com.dortefen.android.wrtckit.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The call screens' notices. A resource id of 0 leaves out the title, or gives the button its
 * plain "OK" / "Cancel" text. A button's listener is called with the button's view; a null one
 * only closes the dialog.
 */
public final class ShowDialogUtil {
    private ShowDialogUtil() {
    }

    /**
     * Shows a one-button notice at once and returns it already showing. A null listener only
     * closes it.
     */
    public static AlertDialog showSingleButtonDialog(Context context, int titleRes, int messageRes, int buttonRes,
                                                     View.OnClickListener listener) {
        AlertDialog.Builder builder = builder(context, titleRes, messageRes);
        // The builder gets no listener. The click is bound in show(), so the dialog closes before
        // the caller's listener runs.
        builder.setPositiveButton(buttonRes != 0 ? buttonRes : android.R.string.ok, null);
        return show(builder, null, listener);
    }

    /**
     * The left button is the negative one and the right button the positive one. Each closes the
     * dialog before its own listener runs.
     */
    public static AlertDialog showDoubleButtonDialog(Context context, int titleRes, int messageRes, int leftButtonRes,
                                                     int rightButtonRes, View.OnClickListener leftListener,
                                                     View.OnClickListener rightListener) {
        AlertDialog.Builder builder = builder(context, titleRes, messageRes);
        builder.setNegativeButton(leftButtonRes != 0 ? leftButtonRes : android.R.string.cancel, null);
        builder.setPositiveButton(rightButtonRes != 0 ? rightButtonRes : android.R.string.ok, null);
        return show(builder, leftListener, rightListener);
    }

    private static AlertDialog.Builder builder(Context context, int titleRes, int messageRes) {
        // Not cancelable, so back and taps outside do nothing. Only a button closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        if (messageRes != 0) {
            builder.setMessage(messageRes);
        }
        return builder;
    }

    private static AlertDialog show(AlertDialog.Builder builder, final View.OnClickListener negative,
                                    final View.OnClickListener positive) {
        final AlertDialog dialog = builder.create();
        // AlertDialog's buttons exist only once the dialog is shown, so listeners are bound in
        // onShow and not after create().
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(dialog, DialogInterface.BUTTON_NEGATIVE, negative);
                bind(dialog, DialogInterface.BUTTON_POSITIVE, positive);
            }
        });
        dialog.show();
        return dialog;
    }

    private static void bind(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        View button = dialog.getButton(which);
        // The single-button dialog has no negative button, so there is nothing to bind for it.
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first lets the listener open another dialog straight away.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
