/*
 * Shows a bottom sheet with a cancel entry and a delete entry over the given activity. show builds
 * the dialog and inflates its layout, initView wires both buttons and installs the content, and
 * then the dialog is displayed. Delete reports to the caller's listener and then closes the sheet,
 * while cancel only closes it.
 */
package com.dortefen.client.module.boss.community.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.module.boss.community.R;

public class OptionsDialogHelper {

    public static void show(final Activity activity, final  DialogInterface.OnClickListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.community_dialog_bottom_options,null);
        initView(dialog,view,listener);
        dialog.show();
    }

    /**
     * setContentView has to run before the background change, because the inflated view has no
     * parent until the dialog places it inside its own container.
     */
    private static void initView(final BottomSheetDialog dialog, View view, final DialogInterface.OnClickListener listener) {
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dialog.dismiss();
            }
        });

        view.findViewById(R.id.txt_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button id R.id.txt_del is passed as the "which" argument so the listener can
                // tell which entry fired; a null listener makes this click throw.
                listener.onClick(dialog, R.id.txt_del);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // A null parent or a failed cast is only logged, and the sheet then keeps its default
        // background.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            Logger.e(Logger.getStackTraceString(e));
        }
    }

}
