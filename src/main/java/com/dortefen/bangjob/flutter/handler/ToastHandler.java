/*
 * Shows a native toast for a Flutter request, choosing the style from the "type" argument and the
 * "toastLength" argument.
 */
package com.dortefen.bangjob.flutter.handler;

import android.os.Handler;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.zcm.flutterkit.INativeHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ToastHandler implements INativeHandler {

    private static final String LENGTH_LONG = "length_long";
    private static final String LENGTH_SHORT = "length_short";

    @Override
    public void onCallMethod(MethodCall call, MethodChannel.Result result, Handler handler) {

        String msg = call.argument("msg");

        String toastLength = call.argument("toastLength");
        String type = call.argument("type");
        // An empty or missing type counts as 0. A non-numeric one makes parseInt throw
        // NumberFormatException, even for long toasts, since parsing happens first.
        int type1 = 0;
        if (StringUtils.isEmpty(type)) {
            type1 = 0;
        } else {
            type1 = Integer.parseInt(type);
        }
        // Example: toastLength "length_short" with type "2" shows a fail toast, and type "5" shows
        // a plain one. "length_long" always shows a plain toast whatever the type, and any other
        // or missing length shows nothing.
        if (TextUtils.equals(toastLength, LENGTH_SHORT)) {
            if (type1 == 1) {
                IMCustomToast.showSuccess(Docker.getGlobalContext(), msg);
            } else if (type1 == 2) {
                IMCustomToast.showFail(Docker.getGlobalContext(), msg);
            } else if (type1 == 3) {
                IMCustomToast.showAlert(Docker.getGlobalContext(), msg);
            } else {
                IMCustomToast.show(Docker.getGlobalContext(), msg);
            }
        } else if (TextUtils.equals(toastLength, LENGTH_LONG)) {
            IMCustomToast.show(Docker.getGlobalContext(), msg);
        }
    }
}
