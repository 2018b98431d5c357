/*
 * Callback for the xznet HTTP client that holds a NetworkManage, the caller's NetworkCallback and
 * a WBKey in package-visible fields. Its constructor, onFailure and onResponse each pass this,
 * their arguments and a fixed integer to JniLib1682500762.cV, with no further Java logic.
 */
package com.dortefen.xxzl.fingerprint.network;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.wb.WBKey;
import com.dortefen.xxzl.xznet.Call;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;

class NetworkManageClosure implements Callback {

    NetworkCallback networkCallback;
    NetworkManage networkManage;
    WBKey wbKey;

    NetworkManageClosure(NetworkManage networkManage, NetworkCallback networkCallback, WBKey wbKey) {
        JniLib1682500762.cV(this, networkManage, networkCallback, wbKey, 182);
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        JniLib1682500762.cV(this, call, e, 180);
    }

    @Override
    public void onResponse(Call call, XZResponse response) throws IOException {
        JniLib1682500762.cV(this, call, response, 181);
    }
}
