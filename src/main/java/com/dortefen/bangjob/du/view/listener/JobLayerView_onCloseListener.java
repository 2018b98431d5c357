/*
 * Forwards close-button clicks on a JobLayerView to the inherited notifyJsListener with an empty
 * payload.
 */
package com.dortefen.bangjob.du.view.listener;

import com.dortefen.bangbang.uicomponents.v2.custom.JobLayerView;
import com.dortefen.job.dynamicupdate.view.DUListenerInterface;

public class JobLayerView_onCloseListener extends DUListenerInterface implements JobLayerView.OnCloseBtnClickListener{

    public JobLayerView_onCloseListener(String pattern, String pageName, String pageinstanceId, String target) {
        super(pattern, pageName, pageinstanceId, target);
    }

    @Override
    public void onClick() {
        notifyJsListener("");
    }
}
