/*
 * Writes a fixed set of login, app and device cookies for the jobsite.example host into the
 * WebView CookieManager, and can also wipe every WebView cookie. synCookies builds each cookie as
 * a "name=value; domain=...; path=..." string, either inline or through addDomain, and passes it
 * to setCookie one cookie per call, so each call adds or replaces a single cookie. It returns the
 * manager so a caller such as RichWebJSEngine.setCookies can keep adding cookies to the same
 * store.
 */
package com.dortefen.client.framework.jump.webviews;

import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.AuthInfo;
import com.dortefen.client.framework.user.AuthStorage;
import com.dortefen.client.framework.user.User;

public class CookieUtils {

    /**
     * The sync manager is created before CookieManager.getInstance because older platform releases
     * require it to exist before cookies are used; the deprecated call is why the warning is
     * suppressed.
     */
    @SuppressWarnings("deprecation")
    public static CookieManager synCookies() {
        CookieSyncManager.createInstance(Docker.getGlobalContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookie acceptance is switched on so that the cookies written below, and those sent by
        // pages, are actually stored.
        cookieManager.setAcceptCookie(true);
        StringBuffer _wbank = new StringBuffer();

        // 添加或者更新cookie
        // 添加or更新ppu
        {
            String str = User.getInstance().getAuthWithPPU();
            // The PPU string is appended as-is, so it must already be in name=value form; when it
            // is empty, the append is skipped.
            if (!TextUtils.isEmpty(str)) {
                _wbank.append(str);
            }
            _wbank.append("; domain=jobsite.example");
            _wbank.append("; path=\"/\"");
            // The host is given without a scheme, and each setCookie call stores only the one
            // cookie held in the buffer.
            cookieManager.setCookie("jobsite.example", _wbank.toString());
        }

        // 添加or更新version
        _wbank = new StringBuffer();
        {
            // The Version cookie uses getAppVersionName, while zp-version further down uses
            // getVersionName from the same helper class.
            _wbank.append("Version=" + AndroidUtil.getAppVersionName(Docker.getGlobalContext()));
            _wbank.append("; domain=jobsite.example");
            _wbank.append("; path=\"/\"");
            cookieManager.setCookie("jobsite.example", _wbank.toString());
        }

        // 添加or更新source
        _wbank = new StringBuffer();
        {
            _wbank.append("source=13");
            _wbank.append("; domain=jobsite.example");
            _wbank.append("; path=\"/\"");
            cookieManager.setCookie("jobsite.example", _wbank.toString());
        }

        // 添加or更新IMEI
        _wbank = new StringBuffer();
        {
            // The IMEI cookie wraps its device id in double quotes, unlike the unquoted deviceid
            // cookie, which uses the same getDeviceId value.
            _wbank.append("IMEI=\"" + com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(Docker.getGlobalContext()) + "\"");
            _wbank.append("; domain=jobsite.example");
            _wbank.append("; path=\"/\"");
            cookieManager.setCookie("jobsite.example", _wbank.toString());
        }

        // 添加or更新uid
        {
            StringBuilder builder = new StringBuilder();
            builder.append("uid=" + User.getInstance().getUid());
            builder.append("; domain=jobsite.example");
            builder.append("; path=\"/\"");
            cookieManager.setCookie("jobsite.example", addDomain(builder).toString());
        }

        // 添加or更新imei
        {
            StringBuilder builder = new StringBuilder();
            // The lowercase imei cookie reads getImei rather than getDeviceId and leaves its value
            // unquoted.
            builder.append("imei=" + com.dortefen.client.framework.utils.AndroidUtil.getImei(Docker.getGlobalContext()));
            cookieManager.setCookie("jobsite.example", addDomain(builder).toString());
        }

        // 添加or更新channel
        {
            StringBuilder builder = new StringBuilder();
            builder.append("channel=" + com.dortefen.client.framework.utils.AndroidUtil.getChannel(Docker.getGlobalContext()));
            cookieManager.setCookie("jobsite.example", addDomain(builder).toString());
        }

        //添加or更新version
        {
            StringBuilder builder = new StringBuilder();
            builder.append("zp-version=" + AndroidUtil.getVersionName(Docker.getGlobalContext()));
            cookieManager.setCookie("jobsite.example", addDomain(builder).toString());
        }

        //添加or更新zp-uid-enc-v
        {
            StringBuilder builder = new StringBuilder();
            builder.append("zp-uid-enc-v=2");
            cookieManager.setCookie("jobsite.example", addDomain(builder).toString());
        }

        //添加or更新zcm-type
        {
            // zcm-type is derived from the stored auth group: a missing AuthInfo or any other
            // group gives "0", group 1 gives "2", and group 2 gives "3".
            AuthInfo authInfo = AuthStorage.getCurAuthInfo();
            String zcmType = "0";
            if (authInfo != null) {
                if (authInfo.group == 1) {
                    zcmType = "2";
                }else if (authInfo.group == 2) {
                    zcmType = "3";
                }
            }

            StringBuilder builder = new StringBuilder();
            builder.append("zcm-type="+zcmType);
            cookieManager.setCookie("jobsite.example", addDomain(builder).toString());
        }

        //添加or更新zp-netstatus
        {
            StringBuilder builder = new StringBuilder();
            // The network status is always written as the fixed value NONE and is not read from
            // the current connection.
            builder.append("zp-netstatus=NONE");
            cookieManager.setCookie("jobsite.example", addDomain(builder).toString());
        }

        //添加or更新deviceid
        {
            StringBuilder builder = new StringBuilder();
            builder.append("deviceid="+ com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(Docker.getGlobalContext()));
            cookieManager.setCookie("jobsite.example", addDomain(builder).toString());
        }

        return cookieManager;
    }

    /**
     * 添加 domain 和 path
     */
    private static StringBuilder addDomain(StringBuilder builder) {
        builder.append("; domain=jobsite.example");
        builder.append("; path=\"/\"");
        return builder;
    }

    /**
     * Removes all cookies for every host, not only those written by synCookies. An
     * AndroidRuntimeException from getting the cookie manager is swallowed, so the cookies are
     * left as they are and nothing is thrown.
     */
    @SuppressWarnings("deprecation")
    public static void clearWebCookie() {
        try {
            CookieSyncManager.createInstance(Docker.getGlobalContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
        } catch (AndroidRuntimeException e) {
        }
    }

}
