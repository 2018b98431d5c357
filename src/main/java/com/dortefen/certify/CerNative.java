/*
 * Bridges a page command into the certification flow. handleCommand reads the type, the target URL
 * and an optional ext object from the command's JSON, converts ext into a Bundle and hands them to
 * CertifyApp.startCertify, which chooses how the flow is launched. A private helper can open
 * CertifyActivity directly for a given CertifyItem, and it copies the session's identity values
 * into ActivityStore after starting it.
 */
package com.dortefen.certify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.certify.helper.ActivityStore;
import com.dortefen.certify.helper.ResultData;
import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;
import com.dortefen.xxzl.common.utils.JsonObjectHelper;

import org.json.JSONObject;

public class CerNative extends BasePlugin {

    public CerNative(Engine engine, PageInterface pageInterface) {
        super(engine, pageInterface);
    }

    private static void startInternal(Activity activity, CertifyItem certifyItem, String url, Bundle bundle) {
        Intent intent = new Intent(activity, CertifyActivity.class);
        Uri.Builder builder = new Uri.Builder();
        // The URI fragment carries the fragment class simple name that CertifyActivity resolves by
        // reflection; the scheme and path are fixed.
        builder.scheme("wubacer").path("main.com").fragment(certifyItem.getFragment());
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("q", url);
        }
        intent.setData(builder.build());
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        activity.startActivityForResult(intent, CertifyApp.REQUEST_CODE_CERTIFY);

        ActivityStore.getInstance(activity).setPpu(CertifyApp.getInstance().ppu);
        ActivityStore.getInstance(activity).setAppId(CertifyApp.getInstance().appId);
        ActivityStore.getInstance(activity).setUid(CertifyApp.getInstance().uid);
        ActivityStore.getInstance(activity).setPid(CertifyApp.getInstance().pid);
    }
    @Override
    public String getName() {
        return null;
    }

    @Override
    public String handleCommand(String action, JSONObject args, CallBackFunction callbackFunction) {
        CertifyItem.value(args.optString("type"));
        Bundle bundle = JsonObjectHelper.json2bundle(args.optJSONObject("ext"));
        // optString yields an empty string for a missing type or url. An empty type matches no
        // CertifyItem, so the flow falls through to the generic certify page.
        CertifyApp.startCertify(getActivity(), args.optString("type"), args.optString("url"), bundle);
        // Reports code 0 as soon as the flow is started, not when it finishes; a null callback
        // is skipped.
        if (callbackFunction != null) {
            callbackFunction.onCallBack(new ResultData(0,"唤醒").toString());
        }
        return "";
    }
}
