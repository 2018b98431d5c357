/*
 * Reports toggle state changes through the inherited notifyJsListener and logs each change under
 * TAG before sending it.
 */
package com.dortefen.bangjob.du.view.listener;

import android.view.View;

import com.dortefen.bangbang.uicomponents.togglebutton.listener.IOnToggleStateChangeListener;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.job.dynamicupdate.view.DUListenerInterface;

public class IMToggleButtonListenerInterface extends DUListenerInterface implements IOnToggleStateChangeListener {

    public static final String TAG = "IMToggleButtonListenerInterface";

    public IMToggleButtonListenerInterface(String pattern, String pageName, String pageinstanceId, String target) {
        super(pattern, pageName, pageinstanceId, target);
    }

    @Override
    public void onToggleStateChange(View view, boolean open) {

        Logger.td(TAG, "onToggleStateChange");
        // The boolean is sent as the text "true" or "false", which is the only payload this
        // listener produces.
        notifyJsListener(String.valueOf(open));
    }
}
