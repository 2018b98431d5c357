/*
 * Callback handed to the xznet client, with package-visible fields for a NetworkManage, the
 * caller's NetworkCallback and a WBKey. Construction, onFailure and onResponse each consist of one
 * call to JniLib1682500762.cV with this, the arguments and a fixed integer.
 */
package com.dortefen.xxzl.fingerprint.network;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.wb.WBKey;
import com.dortefen.xxzl.xznet.Call;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;

class NetworkManageClosure3 implements Callback {

    NetworkCallback networkCallback;
    NetworkManage networkManage;
    WBKey wbKey;

    NetworkManageClosure3(NetworkManage networkManage, NetworkCallback networkCallback, WBKey wbKey) {
        JniLib1682500762.cV(this, networkManage, networkCallback, wbKey, 188);
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        JniLib1682500762.cV(this, call, e, 186);
    }

    @Override
    public void onResponse(Call call, XZResponse response) throws IOException {
        JniLib1682500762.cV(this, call, response, 187);
    }
}
