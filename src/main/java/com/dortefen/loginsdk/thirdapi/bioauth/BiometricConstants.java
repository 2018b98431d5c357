package com.dortefen.loginsdk.thirdapi.bioauth;

public class BiometricConstants {
    /**
     * common const
     */
    public static IBioAuthGetterBridge getter;
    /**
     * code use in onResult and onStateUpdate{@link BioAuthUserListeners.IBioRequestListener}
     */
    public interface AuthErrCode {
        /**
         * Codes carried in BioAuthBean.getCode(); IMPL_NULL is produced by BioAuth when no
         * implementation is injected.
         */
        int ERR_CHALLENGE = 10;
        int ERR_NET = 8;
        int ERR_AUTH_FAILED = -2;
        int IMPL_NULL = 11;
        int ERR_INIT_FAILED = 12;
    }

    /**
     * kinds of query type
     */
    public interface QueryKind {
        /**
         * 设备是否支持指纹
         */
        int DEVICE = 1;
        /**
         * 设备是否录入过指纹
         */
        int IS_ENROLLED = 2;
        /**
         * 指纹是否被冻结
         */
        int IS_FROZEN = 3;
        /**
         * 服务端是否提供指纹服务
         */
        int SERVER_SUPPORT_STATE = 4;
    }

    /**
     * kinds of biometric auth, {@link IBiometricAuth.Type}
     */
    public interface BioType {
        /**
         * Values given as bioType to isReady, open and verify.
         */
        int FINGERPRINT_AUTH = 1;
        int FACEID_AUTH = 2;
    }

    /**
     * scene selected for suit the auth
     */
    public  static  final int SCENE_PAY = 0x2;
    /**
     * Bit values, so the two scenes can be combined, such as 0x3 for both.
     */
    public  static  final int SCENE_LOGIN = 0x1;

    /**
     * support state of client & server
     */
    public interface SupportState {
        /**
         * Client & Server support none
         */
        int SUPPORT_NONE = 0x0;
        /**
         * Server support & Client support fingerprint recognition
         */
        int SUPPORT_FINGER = 0x1;
        /**
         * Server support & Client support faceID recognition
         */
        int SUPPORT_FACEID = 0x2;
        /**
         * Server support & Client support all biometrical auth
         */
        int SUPPORT_ALL = SUPPORT_FACEID | SUPPORT_FINGER;

    }

}
