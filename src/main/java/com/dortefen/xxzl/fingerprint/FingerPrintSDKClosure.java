/*
 * UniversalCallBack bound to a FingerPrintSDK. Both the constructor and endOperater go to
 * JniLib1682500762, and endOperater is synchronized, so calls on one instance never overlap.
 */
package com.dortefen.xxzl.fingerprint;

import com.fort.andJni.JniLib1682500762;

/**
 * FingerPrintSDK使用的回调实现
 */
class FingerPrintSDKClosure implements UniversalCallBack {
    FingerPrintSDK sdk;
    FingerPrintSDKClosure(FingerPrintSDK sdk){
        JniLib1682500762.cV(this, sdk, 23);
    }

    @Override
    public synchronized void endOperater() {
        JniLib1682500762.cV(this, 22);
    }
}
