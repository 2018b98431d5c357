/*
 * Shows a native dialog described by the page, under the plugin name "Alert". Title, message and
 * each of the two buttons are added only when their text is non-empty, and each button reports
 * back which one was pressed.
 */
package com.dortefen.xxzl.common.kolkie.plugin;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.widget.DispatchUnCallbackMessageTask;

import org.json.JSONObject;

public class JsAlert extends BasePlugin {

    public JsAlert(Engine engine, PageInterface pageInterface) {
        super(engine, pageInterface);
    }

    @Override
    public String getName() {
        return "Alert";
    }

    @Override
    public String handleCommand(String action, JSONObject params, final CallBackFunction callback) {
        // Nothing is shown, and the callback is not called, when the activity is missing or
        // finishing or the page fragment has no activity.
        if (getActivity() == null ||
                getActivity().isFinishing() ||
                getGapInterface().getFragment() == null ||
                getGapInterface().getFragment().getActivity() == null) {
            return "";
        }
        // handler passes null for empty options; an empty object makes every optString return an
        // empty string, which skips each optional part.
        if (params == null) {
            params = new JSONObject();
        }
        String title = params.optString("title");
        String message = params.optString("message");
        String leftText = params.optString("leftText");
        String rightText = params.optString("rightText");
        // Cancelable unless the page sends cancelable:false.
        boolean cancelable = params.optBoolean("cancelable", true);

        DispatchUnCallbackMessageTask dialog = new DispatchUnCallbackMessageTask(getActivity());
        if (!TextUtils.isEmpty(title))
            dialog.setTitle(title);
        if (!TextUtils.isEmpty(message))
            dialog.setMessage(message);
        if (!TextUtils.isEmpty(leftText))
            dialog.setLeftButton(leftText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        // The left button answers "1" and the right button "2", so one callback
                        // tells the choices apart.
                        callback.onCallBack("1");
                    }
                }
            });
        if (!TextUtils.isEmpty(rightText))
            dialog.setRightButton(rightText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onCallBack("2");
                    }
                }
            });

        dialog.setCancelable(cancelable);
        dialog.show();
        return "";
    }
}
