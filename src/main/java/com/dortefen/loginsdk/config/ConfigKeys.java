/*
 * Names the keys under which CommonConfig stores and reads its values. Each constant's string is
 * the exact map key, so two constants that differ only in letter case address separate entries.
 * Text keys are camel case, switch keys are hyphenated, and ENABLE_WMDA_LITE uses an underscore.
 */
package com.dortefen.loginsdk.config;

public final class ConfigKeys {

    public static final String PWD_INPUT = "pwdInput";
    public static final String PWD_TIP = "pwdTip";
    public static final String LOGIN_PROTOCOL = "loginProtocol";
    public static final String REG_PROTOCOL = "regProtocol";
    public static final String THIRD_BIND_PROTOCOL = "thirdBindProtocol";
    public static final String GATEWAY_PROTOCOL = "gatewayProtocol";
    public static final String TELECOM_PROTOCOL = "telecomProtocol";
    public static final String MOBILE_PROTOCOL = "mobileProtocol";
    public static final String UNICOM_PROTOCOL = "unicomProtocol";
    public static final String TELECON_URL = "teleconUrl";
    public static final String MOBILE_URL = "mobileUrl";
    public static final String UNICOM_URL = "unicomUrl";
    public static final String GATEWAY_LOGIN_BTN = "GateWayLoginBtn";
    public static final String THIRD_BIND_BTN = "thirdBindBtn";
    public static final String USER_NAME_LOGIN_BTN = "UserNameLoginBtn";
    public static final String MOBILE_CODE_LOGIN_BTN = "MobileCodeLoginBtn";
    public static final String FINGER_LOGIN_BTN = "FingerLoginBtn";
    public static final String FACE_LOGIN_BTN = "FaceLoginBtn";
    public static final String REG_BTN = "RegBtn";
    public static final String REFUSE_PROTOCOL = "RefuseProtocol";
    public static final String POP_PROTOCOL_1 = "PopProtocol1";
    public static final String POP_PROTOCOL_2 = "PopProtocol2";
    public static final String POP_NEW_PROTOCOL = "PopNewProtocol";
    public static final String POP_NEW_PROTOCOL_FOOTER = "PopNewProtocolFooter";
    /**
     * Differs from GATEWAY_PROTOCOL only in the case of its first letter; CommonConfig's defaults
     * set only the lower-case key, so this one yields the caller's fallback until a value is put
     * under it.
     */
    public static final String GATEWAY_PROTOCOL_ALT = "GatewayProtocol";

    public static final String CLOSE_GATEWAY = "close-gateway";
    public static final String VERIFY_CODE_TIP = "verifyCodeTip";
    /**
     * Read by fetchAppConfig through getLong and compared with System.currentTimeMillis, so the
     * value must be stored as a Long in milliseconds.
     */
    public static final String CONFIG_REFRESH_INTERVAL_TIME = "config-refresh-interval-time";
    public static final String GATEWAY_TIMEOUT = "gateway-timeout";
    public static final String LOGIN_PROTOCOL_DIALOG_STATUS = "login-protocol-dialog-status";
    public static final String REGISTER_PROTOCOL_DIALOG_STATUS = "register-protocol-dialog-status";
    public static final String PROTOCOL_DIALOG_VERSION = "protocol-dialog-version";
    public static final String BIOMETRIC_STATUS = "biometric-status";
    /**
     * This key and the next one get no default in CommonConfig, so getters return the caller's
     * fallback unless a value is put later.
     */
    public static final String BIOMETRIC_LOAD_ASK = "biometric-load-ask";
    public static final String BIOMETRIC_LOAD_DELAY_TIME = "biometric-load-delay-time";

    /**
     * Also has no default in CommonConfig, so reads fall back to the caller's value until
     * something stores it.
     */
    public static final String PREFETCH_PHONE_NUM = "prefetch-phone-num";

    public static final String IS_SHOW_APPEAL_ENTER = "is-show-appeal-enter";

    public static final String ENABLE_WMDA_LITE = "enable_wmda_lite";

}
