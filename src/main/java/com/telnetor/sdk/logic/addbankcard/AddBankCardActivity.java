/*
 * Hosts the add-bank-card screen: onCreate inflates the layout, wraps it in an AddBankCardView,
 * sets it as content, then starts an AddBankCardController on that view with the launching Intent.
 */
package com.telnetor.sdk.logic.addbankcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.telnetor.sdk.R;
import com.telnetor.sdk.logic.base.BaseActivity;

public class AddBankCardActivity extends BaseActivity {

    private AddBankCardView bankCardView;
    private AddBankCardController bankCardController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView= LayoutInflater.from(this).inflate(R.layout.pay58sdk_add_banklist_view,null);
        bankCardView = new AddBankCardView(this,rootView);
        setContentView(rootView);
        bankCardController=new AddBankCardController(bankCardView);
        bankCardController.start(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing 0, 0 removes the transition animation; here it runs during onDestroy rather than
        // in finish().
        overridePendingTransition(0, 0);
    }
}
