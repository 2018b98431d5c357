package com.dortefen.xxzl.ianus.fastlogin.operator.cmcc;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;
import com.dortefen.xxzl.ianus.fastlogin.operator.AbstractOperator;

/**
 * The China Mobile one-click login. That carrier's SDK is not part of the app, so every login answers
 * code 2, the code the operators give when they have no handler for the request.
 */
public class CMCCOperator extends AbstractOperator {

    @Override
    public void init(Context context) {
        setOperatorCode("yd");
        setContext(context);
    }

    @Override
    public void login2(String appId, IanusV2CallBack callback, int readTimeout) {
        callback.onResult(IanusV2.ERR_UNSPORT_METHOD, null, null, null);
    }

    @Override
    public void loginWithOptions(String appId, IanusV2CallBack callback, Bundle bundle, int type) {
        callback.onResult(IanusV2.ERR_UNSPORT_METHOD, null, null, null);
    }

    @Override
    public void loginWithBundle(String appId, IanusV2CallBack callback, Bundle bundle, int type) {
        callback.onResult(IanusV2.ERR_UNSPORT_METHOD, null, null, null);
    }
}
