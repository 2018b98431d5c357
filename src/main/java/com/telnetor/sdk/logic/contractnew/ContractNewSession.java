package com.telnetor.sdk.logic.contractnew;

import android.app.Activity;

import com.telnetor.sdk.logic.contract.ContractView;

/**
 * The signing screen's side of a contract flow: its messages, loading, dialogs and closing, as the
 * contract screen's view gives them.
 */
public class ContractNewSession extends ContractView {

    public ContractNewSession(Activity activity) {
        super(activity, null);
    }

    /** The screen is going: replies that come later are no longer handled. */
    public void release() {
        // Call when the screen is destroyed; replies arriving afterwards then reach no callback.
        detachCallback();
    }
}
