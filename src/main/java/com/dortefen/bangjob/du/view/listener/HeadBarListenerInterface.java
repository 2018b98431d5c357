/*
 * Bridges head-bar back clicks and right-button clicks to the inherited notifyJsListener, so both
 * buttons send the same empty payload.
 */
package com.dortefen.bangjob.du.view.listener;

import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.job.dynamicupdate.view.DUListenerInterface;

public class HeadBarListenerInterface extends DUListenerInterface implements IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener{

    public HeadBarListenerInterface(String pattern, String pageName, String pageinstanceId, String target) {
        super(pattern, pageName, pageinstanceId, target);
    }

    @Override
    public void onBackClick(View view) {
        // The payload is empty, so a receiver cannot tell a back click from a right-button click
        // by its payload alone.
        notifyJsListener("");
    }

    @Override
    public void onRightBtnClick(View view) {
        notifyJsListener("");
    }

}
