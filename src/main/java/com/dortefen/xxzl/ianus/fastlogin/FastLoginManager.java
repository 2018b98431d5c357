/*
 * Runs the three login flows for the process through one shared instance. Each flow first runs the
 * SDK configuration step with the caller's timeout. Only when that step reports ERR_SUCC does it
 * ask the operator registry for an operator for the stored application context, check that the
 * operator supports the needed capability, and hand the request on. Every failure reaches the
 * caller's callback as an IanusV2 error code. appContext is written by fetchConfig and read later
 * inside the callbacks, so it is state shared across calls.
 */
package com.dortefen.xxzl.ianus.fastlogin;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.xxzl.ianus.fastlogin.operator.AbstractOperator;
import com.dortefen.xxzl.ianus.fastlogin.operator.OperatorManager;
import com.dortefen.xxzl.ianus.fastlogin.util.Logger2;
import com.dortefen.xxzl.ianus.fastlogin.util.SdkConfig;

class FastLoginManager
{
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static FastLoginManager instance;
    /**
     * Holds the context from the latest fetchConfig call; callbacks read the field when they run,
     * so a later call with another context also changes what earlier pending flows see.
     */
    private Context appContext;
    
    /**
     * Locks on the class object, so concurrent first calls still create a single instance.
     */
    public static FastLoginManager getInstance() {
        synchronized (FastLoginManager.class) {
            if (FastLoginManager.instance == null) {
                FastLoginManager.instance = new FastLoginManager();
            }
            return FastLoginManager.instance;
        }
    }
    
    /**
     * The context is stored before init runs, so it is already set even if init calls back
     * synchronously. Only an exception thrown by init becomes ERR_INIT_EXCEPTION with its message;
     * other errors arrive through callback from SdkConfig.
     */
    public void fetchConfig(final Context context, final int timeout, final IanusV2CallBack callback) {
        this.appContext = context.getApplicationContext();
        try {
            SdkConfig.getInstance().init(this.appContext, timeout, callback);
        }
        catch (Exception e) {
            e.printStackTrace();
            callback.onResult(IanusV2.ERR_INIT_EXCEPTION, e.getMessage(), null, null);
        }
    }
    
    /**
     * Requires capability 1, the same value quickLogin checks; on success the request goes to
     * login2 with the same wait time used for configuration.
     */
    public void canQuickLogin(final Context context, final String requestId, final IanusV2CallBack callback, final int waitMillis) {
        this.fetchConfig(context, waitMillis, new IanusV2CallBack() {
            @Override
            public void onResult(final int errcode, final String errMsg, final String args, final Bundle extras) {
                // Configuration errors pass through unchanged, including their message, data and
                // extras.
                if (errcode != IanusV2.ERR_SUCC) {
                    callback.onResult(errcode, errMsg, args, extras);
                }
                else {
                    // A null result means no operator could be resolved for the context, which is
                    // reported as ERR_UNKNOW_OPERATOR.
                    final AbstractOperator operator = OperatorManager.getInstance().getOperator(appContext);
                    if (operator != null) {
                        // If the operator does not support the capability, the flow ends with
                        // ERR_CHANEL_DISABLE and a null message.
                        if (!operator.isSupported(1)) {
                            callback.onResult(IanusV2.ERR_CHANEL_DISABLE, null, null, null);
                            return;
                        }
                        operator.login2(requestId, callback, waitMillis);
                    }
                    else {
                        Logger2.logTagged("IanusImplement", "canQuikLogin: fail to get operator instance");
                        callback.onResult(IanusV2.ERR_UNKNOW_OPERATOR, null, null, null);
                    }
                }
            }
        });
    }
    
    /**
     * Same sequence as canQuickLogin, but it requires capability 2 and forwards the caller's
     * Bundle to loginWithBundle.
     */
    public void checkPhoneNumber(final Context context, final String requestId, final IanusV2CallBack callback, final Bundle args, final int waitMillis) {
        this.fetchConfig(context, waitMillis, new IanusV2CallBack() {
            @Override
            public void onResult(final int errcode, final String errMsg, final String data, final Bundle extras) {
                if (errcode != IanusV2.ERR_SUCC) {
                    callback.onResult(errcode, errMsg, data, extras);
                }
                else {
                    final AbstractOperator operator = OperatorManager.getInstance().getOperator(appContext);
                    if (operator != null) {
                        if (!operator.isSupported(2)) {
                            callback.onResult(IanusV2.ERR_CHANEL_DISABLE, null, null, null);
                            return;
                        }
                        operator.loginWithBundle(requestId, callback, args, waitMillis);
                    }
                    else {
                        Logger2.logTagged("IanusImplement", "checkPhoneNumber: fail to get operator instance");
                        callback.onResult(IanusV2.ERR_UNKNOW_OPERATOR, null, null, null);
                    }
                }
            }
        });
    }
    
    /**
     * Requires capability 1 like canQuickLogin, but it passes the Bundle to loginWithOptions
     * instead of calling login2.
     */
    public void quickLogin(final Context context, final String requestId, final IanusV2CallBack callback, final Bundle args, final int waitMillis) {
        this.fetchConfig(context, waitMillis, new IanusV2CallBack() {
            @Override
            public void onResult(final int errcode, final String errMsg, final String data, final Bundle extras) {
                if (errcode != IanusV2.ERR_SUCC) {
                    callback.onResult(errcode, errMsg, data, extras);
                }
                else {
                    final AbstractOperator operator = OperatorManager.getInstance().getOperator(appContext);
                    if (operator != null) {
                        if (!operator.isSupported(1)) {
                            callback.onResult(IanusV2.ERR_CHANEL_DISABLE, null, null, null);
                            return;
                        }
                        operator.loginWithOptions(requestId, callback, args, waitMillis);
                    }
                    else {
                        Logger2.logTagged("IanusImplement", "quikLogin: fail to get operator instance");
                        callback.onResult(IanusV2.ERR_UNKNOW_OPERATOR, null, null, null);
                    }
                }
            }
        });
    }
}
