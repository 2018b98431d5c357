/*
 * Shows a confirmation screen for an email address that has been authenticated, inserting the
 * address into a formatted tip and closing when the confirm button is pressed. The static launcher
 * checks the address with RegexUtil before starting the screen. onCreate closes the screen again
 * if the extra is missing or empty.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.RegexUtil;
import com.dortefen.client.framework.base.RxActivity;

public class IACMailAuthSuccessActivity extends RxActivity {
    private static final String AUTH_MAIL_TEXT = "AUTH_MAIL_TEXT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iac_mail_auth_success_layout);
        TextView mailTipTV = findViewById(R.id.mail_tip_text);
        Button confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(view -> finish());
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra(AUTH_MAIL_TEXT))) {
            finish();
        } else {
            String phone = getIntent().getStringExtra(AUTH_MAIL_TEXT);
            // Every occurrence of the literal text "mail" in the string resource is replaced by
            // the address, and the result is parsed as HTML so markup in the resource is rendered.
            mailTipTV.setText(Html.fromHtml(getResources().getString(R.string.auth_iac_mail_success_tip_text).replace("mail", phone)));
        }
    }

    public static void startActivity(Activity activity, String mail) {
        if (activity == null || TextUtils.isEmpty(mail) || !RegexUtil.checkEmail(mail)) {
            return;
        }
        Intent intent = new Intent(activity, IACMailAuthSuccessActivity.class);
        intent.putExtra(AUTH_MAIL_TEXT, mail);
        activity.startActivity(intent);
    }
}
