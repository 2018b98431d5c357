package com.telnetor.sdk.logic.contractnew;

import android.content.Intent;

import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.base.model.PayOutcome;
import com.telnetor.sdk.logic.contract.ContractPresenter;

/**
 * A contract signing run by the SDK's contract flow: the order goes to the pay server, the user
 * signs in the outside app (WeChat for the "wechat" way), and the result goes to the app's
 * listener. Result 5 is the screen's report that the user is back from signing: the flow then
 * checks the contract with the server.
 */
public class ContractNewFlow extends ContractPresenter {
    public static final int RESULT_RETURNED = 5;

    private int state;
    private String payType;

    public ContractNewFlow(ContractNewSession session) {
        super(session);
    }

    @Override
    public void start(Intent intent) {
        payType = intent.getStringExtra("way_of_pay");
        // Set before super.start runs, so state reads 1 from the moment the flow starts.
        state = 1;
        super.start(intent);
    }

    /** 0 once the outcome is known, 1 while the signing is pending. */
    public int getState() {
        return state;
    }

    /** The way the user signs with ("wechat", "alipay"), as the caller gave it. */
    public String getPayType() {
        return payType;
    }

    public void pay58ResultCallback(PayOutcome outcome) {
        // Result 5 does not end the flow: state stays 1 and the app's listener hears nothing until
        // the check answers.
        if (outcome.result == RESULT_RETURNED) {
            checkContractStatus();
            return;
        }
        // Any other result ends the flow: state goes to 0 and the base handler gets it as a plain
        // pay result.
        state = 0;
        pay58ResultCallback((PayResult) outcome);
    }
}
