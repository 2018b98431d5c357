/*
 * Static facade that forwards biometric calls to an IBiometricAuth supplied at runtime through
 * inject. Until inject runs with a non-null instance, isReady returns 0, open and verify report
 * IMPL_NULL to a non-null request listener, and init, cancel, shutDown and clear only log. inject
 * also installs a URL bridge into BiometricConstants.getter, so that getter stays unset until the
 * first inject call.
 */
package com.dortefen.loginsdk.thirdapi.bioauth;

import com.dortefen.loginsdk.base.log.SLog;
import com.dortefen.loginsdk.network.ApiUrls;
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuthUserListeners.IBioAuthStateListener;
import com.dortefen.loginsdk.thirdapi.bioauth.BioAuthUserListeners.IBioRequestListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BioAuth {
    private static final String TAG = "BioAuth#";
    /**
     * 实例注入
     */
    private static IBiometricAuth bioAuthImpl;

    /**
     * 实现general, url Getter 注入
     */
    private static IBioAuthGetterBridge urlsGetterImpl = new IBioAuthGetterBridge() {
        @Override
        public String getSupportUrl() {
            return ApiUrls.getFingerSupportUrl();
        }

        @Override
        public String getASKUrl() {
            return ApiUrls.getFingerAskUrl();
        }

        @Override
        public String getAuthkeyUrl() {
            return ApiUrls.getFingerAuthKeyUrl();
        }

        @Override
        public String getOpenUrl() {
            return ApiUrls.getFingerOpenUrl();
        }

        @Override
        public String getVerifyUrl() {
            return ApiUrls.getFingerVerifyUrl();
        }
    };

    /**
     * exp: insert instance into bioAuthImpl
     *
     * @param auth
     */
    public static void inject(IBiometricAuth auth) {
        // Passing null clears the instance, after which isInject is false and every call takes the
        // fallback path; the URL bridge stays installed.
        bioAuthImpl = auth;
        BiometricConstants.getter = urlsGetterImpl;
        SLog.d(TAG, "生物指纹模块实例注入成功");
    }

    public static boolean isInject() {
        return bioAuthImpl != null;
    }

    public static int isReady(@BioType int bioType) {
        if (bioAuthImpl != null)
            return bioAuthImpl.isReady(bioType);
        SLog.d(TAG, "isReady运行失败，impl为null");
        // 0 is the fallback result when no implementation is injected.
        return 0;
    }

    public static void open(int scene, @BioType int bioType, String kid, final IBioRequestListener requestListener, IBioAuthStateListener listener) {
        if (bioAuthImpl != null)
            bioAuthImpl.open(scene, bioType, kid, requestListener, listener);
        else if (requestListener != null) {
            SLog.d(TAG, "bioAuthImpl为null！！");
            // Failure is delivered synchronously on the caller's thread, with success false and
            // IMPL_NULL as the code; with a null request listener the call does nothing.
            requestListener.onResult(new BioAuthBean(false, BiometricConstants.AuthErrCode.IMPL_NULL));
        }
    }

    public static void verify(int scene, @BioType int bioType, String kid, String challenge, final IBioRequestListener requestListener, IBioAuthStateListener listener) {
        if (bioAuthImpl != null)
            bioAuthImpl.verify(scene, bioType, kid, challenge, requestListener, listener);
        else if (requestListener != null) {
            SLog.d(TAG, "bioAuthImpl为null！！");
            requestListener.onResult(new BioAuthBean(false, BiometricConstants.AuthErrCode.IMPL_NULL));
        }
    }

    public static void init(boolean enable) {
        if (bioAuthImpl != null)
            bioAuthImpl.init(enable);
        else
            SLog.d(TAG, "init 运行失败");
    }

    public static void cancel() {
        if (bioAuthImpl != null)
            bioAuthImpl.cancel();
        else
            SLog.d(TAG, "cancel运行失败");
    }

    public static void shutDown() {
        if (bioAuthImpl != null)
            bioAuthImpl.shutDown();
        else
            SLog.d(TAG, "shutDown运行失败");
    }

    public static void clear() {
        // Like shutDown, this only forwards; what releasing means is left to the injected
        // implementation.
        if (bioAuthImpl != null)
            bioAuthImpl.clear();
        else
            SLog.d(TAG, "shutDown运行失败");
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BioType {
    }
}
