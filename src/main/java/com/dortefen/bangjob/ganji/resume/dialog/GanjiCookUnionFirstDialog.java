/*
 * Shows a dialog with close and open buttons, where open switches the main interface activity to
 * its "setting" tab before dismissing. show returns without doing anything for a null context, and
 * it does not display the dialog directly; it hands the dialog's roll holder to
 * RollManager.enqueueApply.
 */
package com.dortefen.bangjob.ganji.resume.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;

public class GanjiCookUnionFirstDialog extends RollRxDialog implements View.OnClickListener {
    public GanjiCookUnionFirstDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_cook_union_first_login);

        findViewById(R.id.cook_union_close).setOnClickListener(this);
        findViewById(R.id.cook_union_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cook_union_close:

                dismiss();

                break;
            case R.id.cook_union_open:
                // The tab is opened first, and only then is the dialog closed.
                GanjiMainInterfaceActivity.startForTab(getContext(),"setting");
                dismiss();
                break;
        }
    }

    public static void show(Context context) {
        if (context != null) {
            GanjiCookUnionFirstDialog dialog = new GanjiCookUnionFirstDialog(context, R.style.Transparent);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is queued through RollManager rather than shown with show().
            RollManager.enqueueApply(context, dialog.getRollHolder());
        }
    }
}
