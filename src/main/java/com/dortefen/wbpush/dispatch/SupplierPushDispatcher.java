// Helper of the push SDK (wbpush): the dispatcher that its vendor receivers call, handing each
// call on to this module's com.dortefen.wbpush.dispatch.PushDispatcher.
package com.dortefen.wbpush.dispatch;

import android.content.Context;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;

public class SupplierPushDispatcher {

    private static final SupplierPushDispatcher INSTANCE = new SupplierPushDispatcher();

    public static SupplierPushDispatcher getInstance() {
        return INSTANCE;
    }

    public void onTokenArrive(String type, String token, boolean isRefreshToken) {
        com.dortefen.wbpush.dispatch.PushDispatcher.getInstance().onRegisterResult(type, token, isRefreshToken);
    }

    public void dispatch(PushMessageModel message) {
        com.dortefen.wbpush.dispatch.PushDispatcher.getInstance().onMessage(message);
    }

    /** A tapped notification; its target link travels in the custom content. */
    public void dispatchNotify(Context context, Push.MessageType messageType, String title, String description,
                               String url, String customContent) {
        com.dortefen.wbpush.dispatch.PushDispatcher.getInstance()
                .handleMessage(context, messageType, customContent, title, description, null);
    }
}
