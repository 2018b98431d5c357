/*
 * Shows a dialog made of one image; tapping the image closes the dialog.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxDialog;

/**
 * 猫币邀请弹框
 */
public class JobCatCoinInvitationDialog extends RxDialog implements View.OnClickListener {

    private ImageView imgCatCoinInvitation;

    public JobCatCoinInvitationDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_catcoin_invitation);
        initView();
        initListener();
    }

    private void initView() {
        imgCatCoinInvitation = findViewById(R.id.img_cat_coin_invitation);
    }

    private void initListener() {
        imgCatCoinInvitation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_cat_coin_invitation) {
            // Uses cancel rather than dismiss, so any OnCancelListener set on the dialog is
            // notified as it closes.
            cancel();
        }
    }

}
