/*
 * Process-wide relay that holds the host's result listeners and forwards finished payment results
 * to them. Ordinary results go through resultCallback to the new-style and deprecated listeners,
 * after which Pay58's balance type is reset. WeChat results go through wxResultCallback to a
 * separate pair of listeners, without that reset. Each setter replaces a single slot, so the
 * latest listener of each kind wins, and the challenge callback is only stored and returned.
 */
package com.telnetor.sdk.api;

import com.telnetor.sdk.base.common.PayResult;

public final class ResultManager {

    /**
     * volatile lets the double-checked locking in getIstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ResultManager instance;
    private Pay58ResultCallback deprecatedCallback;
    private Pay58ResultCallback deprecatedwxCallback;
    private com.telnetor.sdk.base.api.Pay58ResultCallback callback;
    private com.telnetor.sdk.base.api.Pay58ResultCallback wxCallback;
    // the host's challenge (identity check) that a digital-currency payment asks for
    private Pay58ChallengeCallback challengeCallback;
    private ResultManager(){
    }

    public static ResultManager getIstance(){
        if(instance == null){
            synchronized (ResultManager.class){
                if(instance == null){
                    instance = new ResultManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls the new-style listener first, then the deprecated one, skipping empty slots. release()
     * runs even when no listener is set.
     */
    public void resultCallback(PayResult result){
        if(callback != null){
            callback.pay58ResultCallback(result);
        }
        if(deprecatedCallback != null){
            deprecatedCallback.pay58ResultCallback(result);
        }
        Pay58.getInstance().release();
    }
    @Deprecated
    public void setDeprecatedWXResultListener(Pay58ResultCallback deprecatedwxCallback){
       this.deprecatedwxCallback = deprecatedwxCallback;
    }
    @Deprecated
    public void setResultListener(Pay58ResultCallback listener){
        this.deprecatedCallback = listener;
    }

    /**
     * Leaves the deprecated slot as it is, so both kinds can stay registered.
     */
    public void setResultListener(com.telnetor.sdk.base.api.Pay58ResultCallback listener){
        this.callback = listener;
    }

    public void setWXResultListener(com.telnetor.sdk.base.api.Pay58ResultCallback listener){
        this.wxCallback = listener;
    }

    /**
     * Does not call release(), so a balance type set for a flow survives results that only arrive
     * through WeChat.
     */
    public void wxResultCallback(PayResult payResult){
        if(null != wxCallback){
            wxCallback.pay58ResultCallback(payResult);
        }
        if(null != deprecatedwxCallback){
            deprecatedwxCallback.pay58ResultCallback(payResult);
        }
    }

    public void setChanllengeCallback(Pay58ChallengeCallback challengeCallback){
        this.challengeCallback = challengeCallback;
    }

    public Pay58ChallengeCallback getchanllengecallback(){
        return challengeCallback;
    }
}
