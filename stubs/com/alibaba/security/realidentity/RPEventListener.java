// Stand-in for the Alibaba real-identity SDK (not served by any reachable registry): a face check
// is a device and a sign-in service; this SDK passes nobody.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String msg);
}
