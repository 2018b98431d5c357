/*
 * Network callback that CheckAssemble.checkInfoDispose passes to checkDataUpload; the constructor
 * and both result methods forward this object, their arguments and a fixed integer to
 * JniLib1682500762.cV, so no Java logic runs here.
 */
package com.dortefen.xxzl.fingerprint.network;

import com.fort.andJni.JniLib1682500762;

import java.util.concurrent.ConcurrentHashMap;

class CheckAssemble$2 implements NetworkCallback {
    CheckAssemble this$0;

    CheckAssemble$2(CheckAssemble checkAssemble) {
        JniLib1682500762.cV(new Object[]{this, checkAssemble, 160});
    }

    public void succeed(String url, ConcurrentHashMap<String, String> map, NetworkResult networkResult) {
        JniLib1682500762.cV(new Object[]{this, url, map, networkResult, 159});
    }

    public void failure(String url, NetworkResult networkResult) {
        JniLib1682500762.cV(new Object[]{this, url, networkResult, 158});
    }
}
