/*
 * Displays the static user agreement layout and closes when the head bar's back button is tapped;
 * the head bar is the only view wired up.
 */
package com.dortefen.bangjob.common.view.activity;

import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener {

    private IMHeadBar mHeadBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement_view);
        mHeadBar = (IMHeadBar) findViewById(R.id.agreement_headbar);
        mHeadBar.setOnBackClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

}
