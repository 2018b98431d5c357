/*
 * Shows or hides one loading dialog for the page, under the plugin name "LoadingAlert". The dialog
 * is created on the first "show" and reused afterwards, changing its message only when one is
 * given.
 */
package com.dortefen.xxzl.common.kolkie.plugin;

import android.text.TextUtils;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.widget.LoadingDialog;

import org.json.JSONObject;

/**
 * 弹出一个默认的loading窗口，告知用户，请求处理中
 */

public class JsLoading extends BasePlugin {

    public JsLoading(Engine engine, PageInterface pageInterface) {
        super(engine, pageInterface);
    }

    @Override
    public String getName() {
        return "LoadingAlert";
    }

    /**
     * Created lazily on the first show and kept for the plugin's lifetime.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public String handleCommand(String action, JSONObject params, CallBackFunction callBackFunction) {
        // Only the action "show" displays the dialog; any other action name dismisses it if
        // visible. The callback is never used, so the page gets no reply.
        if (action.equals("show")) {
            if (getActivity() == null) {
                return "";
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getActivity());
            }
            if (params != null && !TextUtils.isEmpty(params.optString("message"))) {
                mLoadingDialog.setMessage(params.optString("message"));
            }
            mLoadingDialog.show();
        } else {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }

        return "";
    }
}
