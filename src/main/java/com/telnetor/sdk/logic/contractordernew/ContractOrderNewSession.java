package com.telnetor.sdk.logic.contractordernew;

import android.app.Activity;

import com.telnetor.sdk.logic.contractnew.ContractNewSession;

/**
 * The contract order screen's side of its flow; the same as the contract screen's.
 */
public class ContractOrderNewSession extends ContractNewSession {

    public ContractOrderNewSession(Activity activity) {
        // Adds nothing; release and everything else come from ContractNewSession.
        super(activity);
    }
}
