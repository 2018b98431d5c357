/*
 * Keeps the current login state in a static AuthInfo cache backed by shared preferences. The
 * stored user-group number decides where the state comes from: for the JOB group it is read from
 * LoginClient after a LoginHelper check, and for the GANJI group from a JSON sscode record kept in
 * a separate preference file. The load methods write the group first and then fill the cache, and
 * cleanAuth drops the cache and both stored entries.
 */
package com.dortefen.client.framework.user;

import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.user.login.ganji.vo.SSCodeVO;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.loginsdk.external.LoginClient;

public final class AuthStorage {
    public static final String KEY_GANJI_SP = "ganji.shareInfo";
    private static final String KEY_USER_GROUP = "user_group";//用户组的key
    private static final String KEY_GANJI_LOCAL_SSCODE = "ganji_local_sscode";//sscode信息的key
    /**
     * Only a non-null result is ever cached here; while it is null, each getCurAuthInfo call reads
     * storage again.
     */
    private static AuthInfo mAuthInfo;

    public static AuthInfo getCurAuthInfo() {
        if (mAuthInfo == null) {
            Logger.d("AuthStorage", "mAuthInfo == null");
            mAuthInfo = getCurAuthFormSp();
        }
        return mAuthInfo;
    }

    /**
     * Builds a fresh AuthInfo from storage without touching the cache; returns null when the group
     * is NONE or unknown, when the JOB login check fails or its uid or ticket is empty, or when no
     * sscode record can be parsed.
     */
    public static AuthInfo getCurAuthFormSp() {
        AuthInfo resultInfo = null;
        int group = SpManager.getSP().getInt(KEY_USER_GROUP, UserGroup.NONE);
        if (group == UserGroup.JOB) {
            boolean hasLogin = LoginHelper.checkIsLogin(1);
            Logger.d("AuthStorage", "[hasLogin]==" + hasLogin);
            if (!hasLogin) {
                return null;
            }
            String uid = LoginClient.getUserID();
            String ppu = LoginClient.getTicket(".portal.example", "PPU");
            Logger.d("AuthStorage", "[ppu]==" + ppu);
            Logger.d("AuthStorage", "[UID]==" + uid);
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(ppu)) {
                return null;
            }
            resultInfo = new AuthInfo(UserGroup.JOB, uid, ppu);
        }
        else if (group == UserGroup.GANJI) {
            SSCodeVO ganjiSSCode = getLocalSSCode();
            if (ganjiSSCode == null) {
                return null;
            }
            // The numeric uid is turned into text by concatenation, e.g. 12345 becomes "12345".
            resultInfo = new AuthInfo(UserGroup.GANJI, ganjiSSCode.uid + "", ganjiSSCode.sscode);
        } else {
            Logger.dn("AuthStorage", "group == 0");
            return null;
        }

        return resultInfo;
    }

    /**
     * 切换到JOB用户组并加载登录态
     */
    public static void load58AuthInfo() {
        load58AuthInfo(false);
    }

    /**
     * 切换到JOB用户组并加载登录态
     *
     * @param isNeedSource true时重新读取登录态，不使用内存中已缓存的AuthInfo。
     */
    public static void load58AuthInfo(boolean isNeedSource) {
        // With false, an already cached AuthInfo is kept as it is and storage is read only when
        // the cache is empty; with true the cache is replaced by the fresh result, which may be
        // null.
        SpManager.getSP().setInt(KEY_USER_GROUP, UserGroup.JOB);
        if (isNeedSource) {
            mAuthInfo = getCurAuthFormSp();
        } else {
            getCurAuthInfo();
        }
    }

    /**
     * 切换到GANJI用户组并保存sscode
     */
    public static void loadGanjiAuthInfo(String uid, String sscode) {
        // The group must be saved before getCurAuthFormSp runs, or the read would not take the
        // GANJI branch.
        SpManager.getSP().setInt(KEY_USER_GROUP, UserGroup.GANJI);
        saveGanjiCurrentSSCode(new AuthInfo(UserGroup.GANJI, uid, sscode));
        // The cache is always re-read here, so the new sscode replaces any previously cached
        // AuthInfo.
        mAuthInfo = getCurAuthFormSp();//设置mAuthInfo的值
    }

    /**
     * 信息清空
     */
    public static void cleanAuth() {
        // Clearing the cache makes the next getCurAuthInfo read storage again instead of returning
        // the old state.
        mAuthInfo = null;
        SpManager.getSP().clearItem(KEY_USER_GROUP);
        SpManager.getSP(KEY_GANJI_SP).clearItem(KEY_GANJI_LOCAL_SSCODE);
    }

    /**
     * sscode登录态保存
     */
    private static void saveGanjiCurrentSSCode(AuthInfo authInfo) {
        // Only GANJI entries are stored; if the uid text fails to parse, the exception is printed
        // and the record keeps whatever uid the new SSCodeVO already holds.
        if (authInfo.group != UserGroup.GANJI) {
            return;
        }
        SSCodeVO ssCodeVO = new SSCodeVO();
        try {
            ssCodeVO.uid = Long.parseLong(authInfo.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String sscode = authInfo.auth;
        // A leading "PPU=" is stripped so the bare code is stored, e.g. "PPU=abc" is saved as
        // "abc".
        if (!StringUtils.isNullOrEmpty(sscode) && sscode.startsWith("PPU=")) {
            sscode = sscode.substring("PPU=".length());
        }

        ssCodeVO.sscode = sscode;
        SpManager.getSP(KEY_GANJI_SP).setString(KEY_GANJI_LOCAL_SSCODE, JsonUtils.toJson(ssCodeVO));
    }

    /**
     * 读取本地保存的sscode
     */
    private static SSCodeVO getLocalSSCode() {
        SSCodeVO data = null;
        String jsonStr = SpManager.getSP(KEY_GANJI_SP).getString(KEY_GANJI_LOCAL_SSCODE, "");

        if (!StringUtils.isNullOrEmpty(jsonStr)) {
            data = JsonUtils.getDataFromJson(jsonStr, SSCodeVO.class);
        }
        if (data != null) {
            String sscode = data.sscode;
            // The same stripping is repeated on read, so callers get the bare code whichever form
            // the stored JSON holds.
            if (!StringUtils.isNullOrEmpty(sscode) && sscode.startsWith("PPU=")) {
                data.sscode = sscode.substring("PPU=".length());
            }
        }
        return data;
    }

    /**
     * 用户组
     */
    private interface UserGroup {
        /**
         * NONE is the default returned when no group has been stored.
         */
        int NONE = 0;
        int JOB = 1;
        int GANJI = 2;
    }

}
