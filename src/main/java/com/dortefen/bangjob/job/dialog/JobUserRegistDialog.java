/*
 * Shows a dialog with a description text at most once per user. The static show() rejects an empty
 * description, reads a boolean flag from the user-scoped preferences, and returns if it is already
 * set. Otherwise it builds the dialog, queues it through RollManager with the dialog's roll holder
 * instead of calling show() directly, and then sets the flag. onCreate binds the views and copies
 * the description into them, and both buttons only dismiss.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.utils.sp.SpManager;

public class JobUserRegistDialog extends RollRxDialog implements View.OnClickListener {

    private View btn_ok, img_close;
    private IMTextView txt_des;
    /**
     * Text for the description view; when null or empty, the view keeps its layout default.
     */
    private String des;

    public JobUserRegistDialog(Activity activity, int theme, String des) {
        super(activity, theme);
        this.des = des;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_show_user_regist);
        btn_ok = findViewById(R.id.btn_ok);
        img_close = findViewById(R.id.img_close);
        txt_des = (IMTextView)findViewById(R.id.des);

        btn_ok.setOnClickListener(this);
        img_close.setOnClickListener(this);
        // Must run after findViewById, because txt_des is null until then.
        initData();
    }

    @Override
    public void onClick(View view) {
        // Both ids only dismiss, so no result or callback reaches the caller.
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;

            case R.id.btn_ok:
                dismiss();
                break;
        }
    }

    private void initData() {
        if (StringUtils.isEmpty(des)) {
            return;
        }

        txt_des.setText(des);
    }

    @Override
    public void show() {
        super.show();
    }

    public static void show(final Activity activity, String des) {
        if (StringUtils.isEmpty(des)) {
            return;
        }

        // The default of false lets the very first call go on to build the dialog.
        boolean has_shown = SpManager.getUserSp()
                .getBoolean("my_tab_user_regist_dialog_has_shown", false);
        if (has_shown) {
            return;
        }

        JobUserRegistDialog dialog = new JobUserRegistDialog(activity, R.style.dialog_goku, des);
        dialog.setCanceledOnTouchOutside(false);

        RollManager.enqueueApply(activity, dialog.getRollHolder());

        // The flag is written as soon as the dialog is queued, so every later call returns at the
        // has_shown check.
        SpManager.getUserSp().setBoolean("my_tab_user_regist_dialog_has_shown", true);
    }

    /**
     * Repeats the emptiness check that show() also makes, then delegates to it.
     */
    private static void showDialog(final Activity activity, String des) {

        if (StringUtils.isEmpty(des)) {
            return;
        }

        show(activity, des);
    }

}
