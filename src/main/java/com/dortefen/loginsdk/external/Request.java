/*
 * Represents one request to the login SDK UI as an integer operation code plus a Bundle of display
 * options. Callers configure a Builder, and create() packs every option into a fresh Bundle under
 * "com.dortefen:loginsdk:"-prefixed keys, then stores that Bundle and the code on a new Request. A
 * Request crosses process or Activity boundaries as a Parcelable: writeToParcel writes the code
 * and then the Bundle, and the Parcel constructor reads them back in that same order. A small
 * static free list, linked through next and guarded by POOL_LOCK, holds up to three instances that
 * recycle() has reset, and obtain() takes them back out.
 */
package com.dortefen.loginsdk.external;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.log.LOGGER;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Request object is used for login sdk to present Ui;
 * Creates by Builder;
 * Do not use new on this class;
 */
public class Request implements Parcelable {

    /**
     * Request will bring up login UI;
     */
    public static final int LOGIN = 1;
    /**
     * Request will bring up register UI;
     */
    public static final int REGISTER = 2;
    /**
     * These codes are plain ints handed to Builder.setOperate and are not contiguous: 7, 8, 13,
     * 28, 29 and 36 have no constant, and WX_AUTH_UPLOAD (43) is declared between 27 and 30, so
     * source order is not numeric order.
     */
    public static final int BIND_PHONE = 3;
    private static final int RESERVED_CODE_4 = 4;
    public static final int UNBIND_PHONE = 5;
    public static final int BIND_SINA = 6;

    public static final int BIND_QQ = 9;
    public static final int BIND_WX = 10;
    public static final int LOGIN_WX = 11;
    public static final int BIND_THIRD = 12;
    //仅授权
    public static final int AUTH_QQ = 14;
    @Deprecated
    private static final int LEGACY_CODE_15 = 15;
    @Deprecated
    private static final int LEGACY_CODE_16 = 16;
    @Deprecated
    public static final int QQ_LOGIN_NO_UI = 17;
    @Deprecated
    public static final int WX_LOGIN_NO_UI = 18;
    @Deprecated
    public static final int WB_LOGIN_NO_UI = 19;
    public static final int RETRIVE_PWD = 20;
    public static final int PHONE_LOGIN = 21;
    public static final int JUMP_WEB = 22;
    public static final int USER_ACCOUNT_LIST = 23;


    public static final int LOGIN_QQ = 24;
    public static final int LOGIN_SINA = 25;

    /**
     * 解绑微信
     */
    public static final int UNBIND_WX = 26;
    public static final int UNBIND_QQ = 27;
    public static final int WX_AUTH_UPLOAD = 43;
    /**
     * finger_print
     */
    public static final int FINGER_LOGIN = 30;
    public static final int OFF_ACCOUNT = 31;
    public static final int UNBIND_SINA = 32;
    public static final int GATEWAY_LOGIN = 33;
    /*授权登录*/
    public static final int AUTH_LOGIN = 34;
    public static final int ACCOUNT_LOGIN = 35;

    public static final int SET_PWD = 37;
    public static final int AUTH_BIND = 38;
    public static final int AUTH_UNBIND = 39;

    /**
     * h5端业务回调
     */
    public static final int H5_BIZ_FUNCTION = 40;
    /**
     * 账号申诉
     */
    public static final int ACCOUNT_APPEAL = 41;
    /*账号注销 和 风险账号激活*/
    public static final int ACCOUNT_SAFETY = 42;
    /**
     * 生物识别登录页
     */
    public static final int BIOMETRIC_LOGIN = 44;
    /**
     * 邮箱注册页面
     */
    public static final int MAIL_REGISTER = 45;
    /**
     * 邮箱修改密码
     */
    public static final int MAIL_RETRIEVE_PWD = 46;

    /**
     * Has no members and SOURCE retention, so it only marks an int as an operation code for tools
     * and readers, and it is discarded at compile time.
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Operate {
    }

    /**
     * Equals LOGIN (1), so a Builder whose setOperate is never called, and a recycled Request,
     * both carry the same code as LOGIN.
     */
    private static final int BASE = 0x1;
    /**
     * Caps the free list: recycle() links an instance in only while sPoolSize is below 3, so a
     * fourth recycled instance is simply left unreferenced.
     */
    private static final int MAX_POOL_SIZE = 3;
    /**
     * Head of the singly linked free list; null means the pool is empty.
     */
    private static Request sPool;
    private static final Object POOL_LOCK = new Object();
    private static int sPoolSize = 0;

    private int operate;
    /**
     * Holds every UI option built by Builder.create(); recycle() sets it to null.
     */
    private Bundle params;
    /**
     * Internal use only;
     * Next Request released in cache list;
     */
    Request next;

    /**
     * Instances come only from Builder.create(), obtain() or the Parcel constructor.
     */
    private Request() {
    }

    /**
     * Pops the head of the free list under POOL_LOCK and decrements the count; if the list is
     * empty, it falls through and allocates a new instance.
     */
    private static Request obtain() {
        synchronized (POOL_LOCK) {
            if (sPool != null) {
                Request request = sPool;
                sPool = request.next;
                // Unlinks the returned instance so it no longer points into the pool, where it
                // could otherwise keep other pooled entries reachable.
                request.next = null;
                sPoolSize--;
                LOGGER.log("Obtain recycled request");
                return request;
            }
        }
        LOGGER.log("No recycled request, make new instance");
        // Runs outside the lock because building a fresh instance touches no shared state.
        return new Request();
    }

    public int getOperate() {
        return operate;
    }

    public Bundle getParams() {
        return params;
    }

    @Override
    public String toString() {
        // A null params prints as an empty string rather than "null".
        return "Request{" +
                "mOperate=" + operate +
                ", mParams=" + (params != null ? params.toString() : "") +
                '}';
    }

    /**
     * Clears the code back to BASE and drops params before pushing, so a pooled instance carries
     * no data from its previous use.
     */
    void recycle() {
        operate = BASE;
        params = null;

        synchronized (POOL_LOCK) {
            // Pushes this instance onto the head of the list; once three are pooled, further calls
            // change nothing here but still log.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
        LOGGER.log("Request recycled");
    }

    /**
     * Builder for Login Request;
     */
    public static class Builder {
        private String businessShieldParams;
        private Bundle extra;
        private String phoneNumber;
        /**
         * Defaults to BASE, which is 1 and therefore the LOGIN code.
         */
        private int operate = BASE;

        /**
         * The default logo is used unless setLogoResId is called or LoginSdk supplies an override
         * that getLogoResId() picks up in create().
         */
        private int logoResId = R.drawable.loginsdk_account_newlogin_logo;
        private boolean closeButtonEnable = true;
        /**
         * Holds three states: -1 means never set, and setSocialEntranceEnable stores 1 or 0;
         * create() always writes whichever value is held.
         */
        private int socialEntranceState = -1;
        private boolean registEnable = true;
        private boolean loginEnable = true;
        private boolean phoneLoginEnable = true;
        private boolean forgetPwdEnable = true;
        private String financeLoginUrl;
        private String financeRegisterUrl;
        /**
         * Starts empty rather than null, so create() always writes a string under the
         * login_finish_jump key.
         */
        private String loginFinishJumpClassName = "";
        private boolean waitSecondsAfterLoginSucceed = false;
        private boolean accountLoginSwitchEnable = true;
        private boolean needClearRemember = false;
        private String loginRememberName = "";
        private int showBiometricLogin = -1;
        private String jumpLoginUrl;
        private String jumpLoginTitle;
        private String authAppName;

        /**
         * 入口action
         */
        private String entranceId;

        /**
         * 具体业务回调时 的children结构
         */
        private String functionId;

        public Builder setOperate(@Operate int operate) {
            this.operate = operate;
            return this;
        }

        /**
         * A LoginSdk logo other than -1 or 0 takes precedence over resId; for example, if LoginSdk
         * returns 0, the given resId is stored.
         */
        public Builder setLogoResId(int resId) {
            //动态修改logo
            if (LoginSdk.getLogoResId() != -1 && LoginSdk.getLogoResId() != 0) {
                logoResId = LoginSdk.getLogoResId();
            } else {
                logoResId = resId;
            }
            return this;
        }

        public Builder setCloseButtonEnable(boolean enable) {
            closeButtonEnable = enable;
            return this;
        }

        /**
         * Stores 1 or 0 so the UI can tell an explicit choice apart from the untouched default of
         * -1.
         */
        public Builder setSocialEntranceEnable(boolean enable) {
            if (enable) {
                this.socialEntranceState = 1;
            } else {
                this.socialEntranceState = 0;
            }
            return this;
        }

        public Builder setPhoneLoginEnable(boolean enable) {
            this.phoneLoginEnable = enable;
            return this;
        }

        public Builder setForgetPwdEnable(boolean enable) {
            this.forgetPwdEnable = enable;
            return this;
        }

        public Builder setRegistEnable(boolean enable) {
            this.registEnable = enable;
            return this;
        }

        public Builder setLoginEnable(boolean enable) {
            this.loginEnable = enable;
            return this;
        }

        /**
         * 是否在登录页显示切换账号按钮
         *
         * @param enable
         * @return
         */
        public Builder setAccountLoginSwitchEnable(boolean enable) {
            this.accountLoginSwitchEnable = enable;
            return this;
        }

        /**
         * Set business's biz params, which used for other business;
         *
         * @param params
         *
         * @return
         */
        public Builder setBusinessShieldParams(String params) {
            this.businessShieldParams = params;
            return this;
        }

        public Builder setExtra(Bundle params) {
            this.extra = params;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * 包名启动完成后跳转
         *
         * @param clazz
         *
         * @return
         */
        @Deprecated
        public Builder setLoginFinishJumpActivity(Class<? extends Activity> clazz) {
            // A null clazz throws NullPointerException, and an anonymous or local class yields a
            // null canonical name, which create() would then write.
            loginFinishJumpClassName = clazz.getCanonicalName();
            return this;
        }

        /**
         * 登录成功后，是否等待片刻再结束登录页面
         *
         * @param enable true 等待
         *               false 立即结束
         *
         * @return
         */
        public Builder setWaitSecondsAfterLoginSucceed(boolean enable) {
            this.waitSecondsAfterLoginSucceed = enable;
            return this;
        }

        /**
         * 配置 金融联登地址
         *
         * @param url
         *
         * @return
         */
        public Builder setFinanceLoginUrl(String url) {
            this.financeLoginUrl = url;
            return this;
        }

        /**
         * 配置 金融联注册地址
         *
         * @param url
         *
         * @return
         */
        public Builder setFinanceRegisterUrl(String url) {
            this.financeRegisterUrl = url;
            return this;
        }

        public Builder setJumpLoginUrl(String url) {
            this.jumpLoginUrl = url;
            return this;
        }

        /**
         * 配置 web title
         *
         * @param title
         * @return
         */
        public Builder setJumpLoginTitle(String title) {
            this.jumpLoginTitle = title;
            return this;
        }

        /**
         * 控制首页清空切换账号记住的账号
         *
         * @param enable
         * @return
         */
        public Builder setIsNeedClearRemember(boolean enable) {
            this.needClearRemember = enable;
            return this;
        }

        /**
         * 登录后，切换账号记住的账号
         *
         * @param name
         * @return
         */
        public Builder setLoginRememberName(String name) {
            this.loginRememberName = name;
            return this;
        }

        /**
         * 控制生物识别登录页面
         */
        public Builder setShowBiometricLogin(boolean enable) {
            // Uses the same -1/0/1 scheme as socialEntranceState, with -1 left when this setter is
            // never called.
            if (enable) {
                this.showBiometricLogin = 1;
            } else {
                this.showBiometricLogin = 0;
            }
            return this;
        }

        /**
         * 授权 - 当前应用名称
         *
         * @param authAppName
         * @return
         */
        public Builder setAuthAppName(String authAppName) {
            this.authAppName = authAppName;
            return this;
        }

        /**
         * Rechecks LoginSdk at read time, so an override that becomes available after setLogoResId
         * still wins when create() runs, and it also overwrites the stored field.
         */
        public int getLogoResId() {
            //动态修改logo
            if (LoginSdk.getLogoResId() != -1 && LoginSdk.getLogoResId() != 0) {
                logoResId = LoginSdk.getLogoResId();
            }
            return logoResId;
        }

        public Builder setEntranceId(String id) {
            this.entranceId = id;
            return this;
        }

        public Builder setFunctionId(String id) {
            this.functionId = id;
            return this;
        }

        /**
         * Builds a new Request on each call instead of taking one from the pool, so calling it
         * twice yields two independent Bundles from the same settings.
         */
        public Request create() {
            Request request = new Request();
            Bundle bundle = new Bundle();
            if (businessShieldParams != null) {
                bundle.putString("com.dortefen:loginsdk:business_shield_params", businessShieldParams);
            }
            // Goes through getLogoResId() rather than the field so that the LoginSdk override
            // applies at build time.
            bundle.putInt("com.dortefen:loginsdk:logo_res", getLogoResId());
            bundle.putBoolean("com.dortefen:loginsdk:is_close_enable", closeButtonEnable);
            bundle.putInt("com.dortefen:loginsdk:is_social_entrance_enable", socialEntranceState);
            bundle.putBoolean("com.dortefen:loginsdk:is_login_register_enable", registEnable);
            bundle.putBoolean("com.dortefen:loginsdk:is_register_login_enable", loginEnable);
            bundle.putBoolean("com.dortefen:loginsdk:is_login_login_enable", phoneLoginEnable);
            bundle.putBoolean("com.dortefen:loginsdk:is_login_forget_pwd_enable", forgetPwdEnable);
            bundle.putString("com.dortefen:loginsdk:login_finish_jump", loginFinishJumpClassName);
            bundle.putBoolean("com.dortefen:loginsdk:is_is_wait_seconds_before_finish_ui", waitSecondsAfterLoginSucceed);
            bundle.putBoolean("com.dortefen:loginsdk:is_account_login_switch_enable", accountLoginSwitchEnable);
            bundle.putBoolean("com.dortefen:loginsdk:is_need_clear_remember", needClearRemember);
            bundle.putString("com.dortefen:loginsdk:login_remember_name", loginRememberName);
            bundle.putInt("com.dortefen:loginsdk:is_show_biometric_login", showBiometricLogin);
            // These string values are written even when null, so the keys are present with null
            // values; the entrance, function and phone values below are added only when they are
            // non-empty.
            bundle.putString("com.dortefen:loginsdk:finance_login_adurl", financeLoginUrl);
            bundle.putString("com.dortefen:loginsdk:finance_reigst_adurl", financeRegisterUrl);
            bundle.putString("com.dortefen:loginsdk:web_jump_url", jumpLoginUrl);
            bundle.putString("com.dortefen:loginsdk:web_jump_title", jumpLoginTitle);
            bundle.putString("com.dortefen:loginsdk:auth_app_source", authAppName);

            // TextUtils.isEmpty treats both null and "" as absent, so neither case adds a key.
            if (!TextUtils.isEmpty(entranceId)) {
                bundle.putString("com.dortefen:loginsdk:entrance_id", entranceId);
            }
            if (!TextUtils.isEmpty(functionId)) {
                bundle.putString("com.dortefen:loginsdk:function_id", functionId);
            }

            if (!TextUtils.isEmpty(phoneNumber)) {
                bundle.putString("com.dortefen:loginsdk:business_with_phone_number", phoneNumber);
            }
            // Merged last, so any key in extra replaces a value of the same name set above; for
            // example, an extra holding the logo_res key overrides the logo.
            if (extra != null) {
                bundle.putAll(extra);
            }
            request.params = bundle;
            request.operate = operate;
            return request;
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this write order must be mirrored in the Parcel constructor, which reads
        // an int first and then a Bundle.
        dest.writeInt(this.operate);
        dest.writeBundle(this.params);
    }

    protected Request(Parcel in) {
        this.operate = in.readInt();
        // Reads the Bundle with the class loader that loaded Bundle itself.
        this.params = in.readBundle(Bundle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this field so that Android can rebuild single Requests and arrays of
     * them from a Parcel.
     */
    public static final Creator<Request> CREATOR = new Creator<Request>() {
        public Request createFromParcel(Parcel source) {
            return new Request(source);
        }

        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
