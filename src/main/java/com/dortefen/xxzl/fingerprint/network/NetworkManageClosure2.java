/*
 * Implements the xznet Callback and keeps a NetworkManage, a NetworkCallback and a WBKey in
 * package-visible fields. The constructor and both callback methods only forward this, their
 * parameters and a fixed integer to JniLib1682500762.cV.
 */
package com.dortefen.xxzl.fingerprint.network;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.wb.WBKey;
import com.dortefen.xxzl.xznet.Call;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;

class NetworkManageClosure2 implements Callback {

    NetworkCallback networkCallback;
    NetworkManage networkManage;
    WBKey wbKey;

    NetworkManageClosure2(NetworkManage networkManage, NetworkCallback networkCallback, WBKey wbKey) {
        JniLib1682500762.cV(this, networkManage, networkCallback, wbKey, 185);
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        JniLib1682500762.cV(this, call, e, 183);
    }

    @Override
    public void onResponse(Call call, XZResponse response) throws IOException {
        JniLib1682500762.cV(this, call, response, 184);
    }
}
