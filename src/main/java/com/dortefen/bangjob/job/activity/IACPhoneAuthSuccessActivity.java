/*
 * Shows a static success screen after the phone check succeeds; its confirm button simply closes
 * it.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.widget.Button;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxActivity;

public class IACPhoneAuthSuccessActivity extends RxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iac_phone_auth_success_layout);
        Button confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(view -> finish());
    }
}
