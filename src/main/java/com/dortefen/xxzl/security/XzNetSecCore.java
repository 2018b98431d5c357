/*
 * Singleton front end to the native security layer. Encryption, decryption, signing, signature
 * checks and feature switches each pass the stored application Context to DllAgent. init must run
 * first: it sets that Context and, on a background thread, runs the one-time native init, requests
 * the domain config and then syncs keys. updateSafeKeys blocks its caller until the key-sync
 * callback notifies or the timeout passes.
 */
package com.dortefen.xxzl.security;

import android.content.Context;

import com.dortefen.xxzl.security.api.ConfigApi;
import com.dortefen.xxzl.security.api.KeySyncApi;
import com.dortefen.xxzl.security.jni.DllAgent;
import com.dortefen.xxzl.security.log.NetLog;
import com.dortefen.xxzl.xznet.Call;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 对外UTIL，提供加解密、签名、验签与证书校验
 */

public class XzNetSecCore {

    // 加密解密系数的上下限
    public static int ENC_LEVEL_MAX = 2;
    public static int ENC_LEVEL_MIN = 1;

    // 加签系数的几个档位
    public static int SIGN_LEVEL_LOW = 1;
    public static int SIGN_LEVEL_MID = 2;
    public static int SIGN_LEVEL_MAX = 3;

    // 是否支持ssl校验的key
    public static int SWITCH_SSL = 2;


    /**
     * Result of the latest key sync. It is written by the sync callback and read by updateSafeKeys
     * after its wait.
     */
    public boolean updated = false;

    /**
     * Null until init runs. The native calls here, XzHostNameVerifier and DomainCfgCallback all
     * read it through getContext.
     */
    public static Context appContext;

    public static XzNetSecCore instance = new XzNetSecCore();

    public static XzNetSecCore getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public synchronized void init(final Context ctx, final String domain) {
        appContext = ctx;

        // The work runs off the caller's thread because updateSafeKeys can block for up to 20
        // seconds.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 初始化秘钥计算，仅执行一次
                if (!DllAgent.hasInit && ctx != null) {
                    DllAgent.nativeInit(ctx);
                    DllAgent.hasInit = true;
                }

                // The config result is handled by DomainCfgCallback.
                new ConfigApi().send(new DomainCfgCallback(XzNetSecCore.this, domain));
                // 密钥同步
                updateSafeKeys(domain);
            }
        });

        thread.start();

    }

    public XzHostNameVerifier buildHostNameVerifier(String domain) {
        return new XzHostNameVerifier(domain);
    }

    /**
     * Returns true at once when the native layer reports that no update is needed. Otherwise it
     * sends a key-sync request and returns whether the native store accepted the response
     * (updateCfg returning 0). The nested synchronized(this) is reentrant because the method
     * already holds the same monitor.
     */
    public synchronized boolean updateSafeKeys(final String domain) {
        boolean checkSuccess = false;
        synchronized (this) {
            if (DllAgent.needUpdate(getContext())) {
                // Cleared first so a success from an earlier sync cannot be reported for this one.
                this.updated = false;
                try {
                    new KeySyncApi().send(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            NetLog.wtf("upd", "response err: " + e.getMessage(), domain);
                            // Callbacks must take the same monitor to notify. A failure wakes the
                            // waiter with updated still false.
                            synchronized (XzNetSecCore.this) {
                                XzNetSecCore.this.notifyAll();
                            }
                        }

                        @Override
                        public void onResponse(Call call, XZResponse response) {
                            try {
                                byte[] responseBody = response.body().bytes();
                                JSONObject response_json = new JSONObject(new String(responseBody));
                                String respBody = response_json.optString("respBody");
                                // A parse or save exception leaves updated false, but the waiter
                                // is still woken below.
                                XzNetSecCore.this.updated = (DllAgent.updateCfg(getContext(), respBody, domain) == 0);
                            } catch (Throwable e) {
                                NetLog.wtf("upd", "save fail. exception " + e.getMessage(), domain);
                            }
                            synchronized (XzNetSecCore.this) {
                                XzNetSecCore.this.notifyAll();
                            }
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    NetLog.wtf("upd", "net err exception " + e.getMessage(), domain);
                    // If send throws, the method returns false without waiting.
                    return false;
                }
                try {
                    // wait() releases the monitor so the callbacks can enter it and notify; with no
                    // callback it ends after the client's connect and read limits (10 s each).
                    XzNetSecCore.this.wait(20000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //返回要给更新结果赋值上去
                checkSuccess = updated;
            } else {
                checkSuccess = true;
            }
        }
        return checkSuccess;
    }

    /**
     * 获取指定开关是否开启
     */
    public boolean switchCfg(int key) {
        // Keys such as SWITCH_SSL are passed unchanged to the native store.
        return DllAgent.getSwitch(getContext(), key);
    }


    /**
     * @param input
     * @param mod
     * @param domain 请求地址
     * @return 签名是否正确
     */
    public boolean checkSign(String input, String mod, String domain) {
        return DllAgent.checkSign(getContext(), input.getBytes(), mod.getBytes(), domain, this);
    }

    /**
     * 解密字符串
     *
     * @param input
     * @param alg
     * @return 解密失败时返回输入值, 否则返回解密之后的值
     */
    public String doDec(String input, String alg) {
        // getBytes and new String use the platform default charset. A null native result returns
        // the input unchanged.
        byte[] doEnc = doDec(input.getBytes(), alg);
        return doEnc == null ? input : new String(doEnc);
    }

    public byte[] doDec(byte[] input, String alg) {
        return DllAgent.parseBodyEx(getContext(), input, alg, this);
    }


    /**
     * @param origin
     * @param alg
     * @param domain
     * @return 加密之后的值
     */
    public String doEnc(String origin, int alg, String domain) {
        return new String(doEnc(origin.getBytes(), alg, domain));
    }

    public byte[] doEnc(byte[] original, int alg, String domain) {
        return DllAgent.protectBodys2(getContext(), original, alg, this, domain);
    }

    public String doSign(String additionInfo, int signAlg, String domain) {
        return new String(doSign(additionInfo.getBytes(), signAlg, domain));
    }

    public byte[] doSign(byte[] additionInfo, int signAlg, String domain) {
        return DllAgent.doSigEx(getContext(), signAlg, additionInfo, domain, this);
    }
}
