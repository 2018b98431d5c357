/*
 * Reads and writes the user's privacy and push consent flags and decides whether to show an
 * updated privacy dialog. Simple flags live in MMKVHelper.getPrivacyKV(); the dialog payload, its
 * first-seen version code and the agreement flag live in the store named by JOB_PRIVACY_KEY.
 * parsePrivacyInfo caches each server payload, isShowPrivacy compares that payload's code with the
 * first one stored, and showPrivacy builds the dialog from the same cache. setAgreePrivacy also
 * mirrors the choice into TinkerSPUtils.
 */
package com.dortefen.client.framework.utils;

import android.content.Context;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPrivacyVo;
import com.dortefen.client.framework.user.login.wuba.view.UserDownPrivacyDialog;
import com.dortefen.client.framework.utils.sp.TinkerSPUtils;
import com.dortefen.wand.spi.android.ServiceProvider;

import org.json.JSONObject;

public class AgreePrivacyHelper {
    public static final String TAG = AgreePrivacyHelper.class.getSimpleName();
    /**
     * Keys in the privacy store, used by the getters and setters below.
     */
    public static final String IS_AGREE_PRIVACY_PERMISSION = "is_agree_privacy";
    public static final String KEY_PRIVACY_DIALOG_IS_SHOW = "key_privacy_dialog_is_show";
    public static final String KEY_SIMPLE_LOGIN_PRIVACY_AGREE = "key_simple_privacy_agree";
    public static final String KEY_SIMPLE_USER_PROTOCOL_AGREE = "key_simple_user_protocol_agree";
    public static final String KEY_SIMPLE_NOT_LOGIN = "key_simple_not_login";
    public static final String KEY_SIMPLE_MODEL = "key_simple_model";
    public static final String KEY_SIMPLE_PUSH = "key_simple_push";
    public static final String KEY_SIMPLE_PUSH_DIALOG = "key_simple_push_dialog";

    /**
     * Name of a separate MMKV store passed to MMKVHelper.getKV; it holds the two keys below and
     * KEY_HAS_AGREE_PROTOCOL.
     */
    public static final String JOB_PRIVACY_KEY = "job_privacy_key";
    public static final String JOB_PRIVACY_INFO = "job_privacy_info";
    /**
     * Version code of the first payload seen; 0 means none has been stored yet.
     */
    public static final String JOB_PRIVACY_INFO_CODE = "job_privacy_info_code";

    public static final String KEY_HAS_AGREE_PROTOCOL = "key_has_agree_protocol";

    public static final String HOOK_KEY = "hook_key";
    public static final String HOOK_ANDROID_ID = "hook_android_id";
    public static final String HOOK_LOCATION_ENABLE = "hook_location_enable";

    public static boolean isAgreePrivacyPermission() {
        // Defaults to false, so consent counts as missing until a value is written.
        return MMKVHelper.getPrivacyKV().decodeBool(IS_AGREE_PRIVACY_PERMISSION, false);
    }

    public static void setPrivacyPermission(boolean agree) {
        MMKVHelper.getPrivacyKV().encode(IS_AGREE_PRIVACY_PERMISSION, agree);
    }

    public static boolean isNeedPrivacyDialog() {
        // Defaults to true: the dialog counts as needed until false is stored under this key.
        return MMKVHelper.getPrivacyKV().decodeBool(KEY_PRIVACY_DIALOG_IS_SHOW, true);
    }

    public static void setLoginPrivacyAgree(boolean agree) {
        MMKVHelper.getPrivacyKV().encode(KEY_SIMPLE_LOGIN_PRIVACY_AGREE, agree);
    }

    public static boolean isLoginPrivacyAgree() {
        return MMKVHelper.getPrivacyKV().decodeBool(KEY_SIMPLE_LOGIN_PRIVACY_AGREE, false);
    }

    public static void setUserProtocolAgree(boolean agree) {
        MMKVHelper.getPrivacyKV().encode(KEY_SIMPLE_USER_PROTOCOL_AGREE, agree);
    }

    public static boolean isUserProtocolAgree() {
        return MMKVHelper.getPrivacyKV().decodeBool(KEY_SIMPLE_USER_PROTOCOL_AGREE, false);
    }

    public static void setNotLogin(boolean agree) {
        MMKVHelper.getPrivacyKV().encode(KEY_SIMPLE_NOT_LOGIN, agree);
    }

    /**
     * 是否为精简版本
     */
    public static void setSimpleModel(boolean agree) {
        MMKVHelper.getPrivacyKV().encode(KEY_SIMPLE_MODEL, agree);
    }

    public static boolean isSimpleModel() {
        // Defaults to true, unlike the other flags in this store.
        return MMKVHelper.getPrivacyKV().decodeBool(KEY_SIMPLE_MODEL, true);
    }

    /**
     * 是否同意推送权限
     */
    public static void setPushAgree(boolean agree) {
        MMKVHelper.getPrivacyKV().encode(KEY_SIMPLE_PUSH, agree);
    }

    public static boolean isPushAgree() {
        return MMKVHelper.getPrivacyKV().decodeBool(KEY_SIMPLE_PUSH, false);
    }

    /**
     * 打开过弹框
     */
    public static void setShowPushAgreeDialog(boolean agree) {
        MMKVHelper.getPrivacyKV().encode(KEY_SIMPLE_PUSH_DIALOG, agree);
    }

    public static boolean hasShownPushAgreeDialog() {
        return MMKVHelper.getPrivacyKV().decodeBool(KEY_SIMPLE_PUSH_DIALOG, false);
    }

    /**
     * 解析并缓存隐私弹框信息
     */
    public static void parsePrivacyInfo(JSONObject jsonObject) {
        try {
            JobPrivacyVo vo = JsonUtils.getDataFromJson(String.valueOf(jsonObject), JobPrivacyVo.class);
            // Read before any write, so 0 here means no earlier payload stored a code.
            int currentInfoCode = MMKVHelper.getKV(JOB_PRIVACY_KEY).decodeInt(JOB_PRIVACY_INFO_CODE, 0);
            Logger.dn(TAG, "解析到隐私弹框的版本号:" + vo.code);
            if (vo != null) {
                // The latest payload replaces the cached one.
                MMKVHelper.getKV(JOB_PRIVACY_KEY).encode(JOB_PRIVACY_INFO, JsonUtils.toJson(vo));
                // Written only while the slot is 0. If the first payload has code 3, the stored
                // code stays 3 when later payloads bring 5, so isShowPrivacy sees 5 > 3. A first
                // payload with code 0 leaves the slot open for the next one.
                if (currentInfoCode == 0) {//用于缓存第一份隐私弹框的版本号
                    MMKVHelper.getKV(JOB_PRIVACY_KEY).encode(JOB_PRIVACY_INFO_CODE, vo.code);
                }
            }
        } catch (Exception e) {
            // Exceptions are swallowed; the method returns without rethrowing.
            e.printStackTrace();
        }
    }

    /**
     * 判断是否弹出隐私弹框
     */
    public static boolean isShowPrivacy() {
        String jobPrivacyInfo = MMKVHelper.getKV(JOB_PRIVACY_KEY).decodeString(JOB_PRIVACY_INFO, "");
        JobPrivacyVo jobPrivacyVo = null;
        try {
            jobPrivacyVo = JsonUtils.getDataFromJson(String.valueOf(jobPrivacyInfo), JobPrivacyVo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int jobPrivacyInfoCode = MMKVHelper.getKV(JOB_PRIVACY_KEY).decodeInt(JOB_PRIVACY_INFO_CODE, 0);
        // If there is no cache, or the cache cannot be parsed, the dialog is never shown.
        if (StringUtils.isEmpty(jobPrivacyInfo) || jobPrivacyVo == null) {
            return false;
        } else if (jobPrivacyInfoCode == 0) {//第一次不弹框
            return false;
        } else if (jobPrivacyVo.code > jobPrivacyInfoCode) {//下发的code大于本地第一版的code则弹框
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取隐私协议文案并显示隐私弹框
     */
    public static void showPrivacy(Context context) {
        // Returns early when the cached code is not newer or no context is given, then reads the
        // same cache again to build the dialog.
        if (!isShowPrivacy() || context == null) {
            return;
        }
        String jsonStr = MMKVHelper.getKV(JOB_PRIVACY_KEY).decodeString(JOB_PRIVACY_INFO, "");
        if (StringUtils.isEmpty(jsonStr)) {
            return;
        }
        JobPrivacyVo jobPrivacyVo = null;
        try {
            jobPrivacyVo = JsonUtils.getDataFromJson(jsonStr, JobPrivacyVo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jobPrivacyVo == null) {
            return;
        }
        UserDownPrivacyDialog privacyDialog = new UserDownPrivacyDialog(context, jobPrivacyVo);
        // A tap outside the dialog does not dismiss it.
        privacyDialog.setCanceledOnTouchOutside(false);
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    /**
     * 有没有设置过是否同意隐私策略
     */
    public static boolean hasSetPrivacy() {
        // contains() tells a stored false apart from no value at all, which isAgreePrivacy cannot
        // do because it defaults to false.
        return MMKVHelper.getKV(JOB_PRIVACY_KEY).contains(KEY_HAS_AGREE_PROTOCOL);
    }

    /**
     * 获取是否同意隐私策略
     */
    public static boolean isAgreePrivacy() {
        return MMKVHelper.getKV(JOB_PRIVACY_KEY).decodeBool(KEY_HAS_AGREE_PROTOCOL, false);
    }

    /**
     * 记录是否同意隐私策略
     */
    public static void setAgreePrivacy(boolean isAgree) {
        MMKVHelper.getKV(JOB_PRIVACY_KEY).encode(KEY_HAS_AGREE_PROTOCOL, isAgree);
        // Also writes the same value through TinkerSPUtils.setPrivate, so both stores are updated
        // on each call.
        TinkerSPUtils.getInstance(ServiceProvider.getApplication()).setPrivate(isAgree);
    }
}
