/*
 * Receives the response to a domain config request and passes its respBody field to the native
 * layer, which stores it under the given domain. A failure at the network, HTTP-status or parsing
 * step is logged and then dropped.
 */
package com.dortefen.xxzl.security;

import com.dortefen.xxzl.security.jni.DllAgent;
import com.dortefen.xxzl.security.log.NetLog;
import com.dortefen.xxzl.xznet.Call;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;

import org.json.JSONObject;

public class DomainCfgCallback implements Callback {
    public final String domain;

    public DomainCfgCallback(XzNetSecCore core, String domain) {
        this.domain = domain;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        NetLog.wtf("init", "init sdk net fail " + e.getMessage(), domain);
    }

    @Override
    public void onResponse(Call call, XZResponse response) {
        // A non-2xx response stops here, so saveDomainCfg is not called.
        if (!response.isSuccessful()) {
            NetLog.wtf("init", "init domain response err:" + response.code() + " msg: " + response.message(), domain);
            return;
        }
        try {
            byte[] responseBody = response.body().bytes();
            JSONObject response_json = new JSONObject(new String(responseBody));
            String respBody = response_json.optString("respBody");
            // Locks on the XzNetSecCore class so concurrent callbacks save one at a time.
            synchronized (XzNetSecCore.class) {
                DllAgent.saveDomainCfg(XzNetSecCore.getContext(), respBody, domain);
            }
        } catch (Throwable e) {
            NetLog.wtf("init", "save init fail " + e.getMessage(), domain);
        }
    }
}
