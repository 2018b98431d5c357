/*
 * Empty CallBack implementation that also inherits ElapsedTimer, so that anonymous subclasses get
 * no-op result methods and a timer they can start.
 */
package com.dortefen.xxzl.ianus.fastlogin.operator.unicom;

import com.sdk.base.api.CallBack;
import com.dortefen.xxzl.ianus.fastlogin.operator.ElapsedTimer;

public class LoginCallback2 extends ElapsedTimer implements CallBack<Object> {
    @Override
    public void onSuccess(int ret, String timestamp, int reqCode, Object result, String traceId) {

    }

    @Override
    public void onFailed(int ret, int errorCode, String errorMsg, String traceId) {

    }
}
