/*
 * Forwards each onLog callback from a RegularEditText to the inherited notifyJsListener with an
 * empty payload.
 */
package com.dortefen.bangjob.du.view.listener;

import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.job.dynamicupdate.view.DUListenerInterface;

/**
 * 仅支持 LogInterface 接口
 */
public class RegularEditTextListenerInterface extends DUListenerInterface implements RegularEditText.LogInterface {

    /**
     * CommonPagerAdapter fills these four strings by position from the revokeType, activityName,
     * fragmentName and sessionId fields of a listener argument.
     */
    public RegularEditTextListenerInterface(String pattern, String pageName, String pageinstanceId, String target) {
        super(pattern, pageName, pageinstanceId, target);
    }

    @Override
    public void onLog() {
        notifyJsListener("");
    }
}
