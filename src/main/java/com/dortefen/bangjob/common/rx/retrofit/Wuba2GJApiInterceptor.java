/*
 * OkHttp interceptor that adds device, version and account headers to each request. When a stored
 * auth value exists it also adds a Cookie and an isvip header. After the call, it rebuilds the
 * factory's client on unsuccessful responses or errors. On successful responses whose request
 * asked for public caching, it rewrites the cache headers.
 */
package com.dortefen.bangjob.common.rx.retrofit;

import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.AndroidUtil;

import java.io.IOException;
import java.util.NoSuchElementException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class Wuba2GJApiInterceptor implements Interceptor {
    private String TAG = "JobInterceptor", TAGS = "JobInterceptorMonitor";
    private Wuba2GJApiFactoty factoty;
    private String mGjUid;
    private String mSscode;

    public Wuba2GJApiInterceptor(String gjUid, String sscode, Wuba2GJApiFactoty factoty) {
        this.mGjUid = gjUid;
        this.mSscode = sscode;
        this.factoty = factoty;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // getCookie returns null when there is no auth, and TextUtils.isEmpty treats null as
        // empty, so such requests get the header set without a cookie.
        if (!TextUtils.isEmpty(getCookie(mGjUid, mSscode))) {
            try {
                // If building the decorated request throws, the error is printed and the
                // undecorated request is sent instead.
                request = getRequestBuilder(request).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.td(TAG, "ppu's length is zero");
            try {
                request = getRequestBuilderWithOutPPU(request).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Response originalResponse = null;
        try {
            originalResponse = chain.proceed(request);

            // A non-2xx response triggers a client rebuild, but the response is still returned to
            // the caller unchanged.
            if (!originalResponse.isSuccessful()) {
                factoty.initOkHttpClient();
            } else {
                int maxAge = request.cacheControl().maxAgeSeconds();
                if (request.cacheControl().isPublic() && maxAge > 1) {
                    originalResponse = originalResponse.newBuilder()
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control")
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .build();
                }
            }
        } catch (IOException ex) {
            // The rebuild replaces the shared client only for later calls; this chain finishes on
            // the old one. The error still reaches the caller, wrapped in a new IOException.
            factoty.initOkHttpClient();
            throw new IOException(ex);
        } catch (NoSuchElementException e) {
            // The client is reset and the failure is rethrown as an IOException.
            factoty.initOkHttpClient();
            e.printStackTrace();
            throw new IOException(e);
        }
        return originalResponse;
    }

    /**
     * Builds a semicolon-separated cookie of PPU, uid, source 13, isvip, imei, token and
     * zp-version, with no trailing semicolon. isvip defaults to -1 and is read from whichever of
     * the two account-type user-info singletons matches. Returns null when no auth string is
     * stored, whatever the arguments.
     */
    public static String getCookie(String gjUid, String sscode) {

        // token carries the same device id that is also sent as the zp-uuid and zp-token headers.
        String zcmUUid = AndroidUtil.getDeviceId(App.getApp());
        String imei = AndroidUtil.getImei(App.getApp());
        String userType = "-1";
        if (User.getInstance().isWuba()) {
            JobUserInfo jobUserInfo = JobUserInfo.getInstance();
            if (null != jobUserInfo) {
                userType = jobUserInfo.getUserType();
            }
        } else if (User.getInstance().isGanji()) {
            GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
            if (ganjiUserInfo != null) {
                userType = ganjiUserInfo.getUserType();
            }
        }

        if (User.getInstance() != null && !TextUtils.isEmpty(User.getInstance().getAuth())) {
            return new StringBuilder()
                    .append("PPU=").append(sscode).append(";")
                    .append("uid=").append(gjUid).append(";")
                    .append("source=").append(13).append(";")
                    .append("isvip=").append(userType).append(";")
                    .append("imei=").append(imei).append(";")
                    .append("token=").append(zcmUUid).append(";")
                    .append("zp-version=").append(com.dortefen.client.core.utils.AndroidUtil.getVersionName(App.getApp()))
                    .toString();
        } else {
            return null;
        }

    }

    /**
     * Unlike getCookie, only the first account type is checked here, and an empty user type keeps
     * -1. addHeader appends, so a header already on the request ends up with two values. The last
     * six headers are fixed literals, not read from the device.
     */
    private Request.Builder getRequestBuilder(Request request) {

        String userType = "-1";
        if (User.getInstance().isWuba()) {
            JobUserInfo jobUserInfo = JobUserInfo.getInstance();
            if (null != jobUserInfo && !StringUtils.isEmpty(jobUserInfo.getUserType())) {
                userType = jobUserInfo.getUserType();
            }
        }
        return request.newBuilder()
                .addHeader("Cookie", getCookie(mGjUid, mSscode))
                .addHeader("zp-uuid", AndroidUtil.getDeviceId(App.getApp()))
                .addHeader("zp-osversion", com.dortefen.client.core.utils.AndroidUtil.getSystemVersion())
                .addHeader("zp-channelid", AndroidUtil.getChannel(App.getApp()))
                .addHeader("zp-version", com.dortefen.client.core.utils.AndroidUtil.getVersionName(App.getApp()))
                .addHeader("zp-imei", AndroidUtil.getImei(App.getApp()))
                .addHeader("zp-ROM", com.dortefen.client.core.utils.AndroidUtil.getRom())
                .addHeader("zp-phone", com.dortefen.client.core.utils.AndroidUtil.getRom())
                .addHeader("zp-netstatus", "NONE")
                .addHeader("zp-token", AndroidUtil.getDeviceId(App.getApp()))
                .addHeader("zp-source", String.valueOf(13))
                .addHeader("zp-uid-enc-v", "2")
                .addHeader("isvip", userType)
                .addHeader("zcm_brand", com.dortefen.client.core.utils.AndroidUtil.getDeviceBrand())
                .addHeader("clientAgent", "samsung/GT-I9500#1080*1920#3.0#4.4.2")
                .addHeader("customerId", "2001")
                .addHeader("platform", "Android")
                .addHeader("model", "applack")
                .addHeader("userId", "BE83217369A16664CD7828E24D1485A0")
                .addHeader("versionId", "7.8.0");
    }

    /**
     * Sends the same header set as getRequestBuilder, minus Cookie and isvip.
     */
    private Request.Builder getRequestBuilderWithOutPPU(Request request) {

        return request.newBuilder()
                .addHeader("zp-uuid", AndroidUtil.getDeviceId(App.getApp()))
                .addHeader("zp-osversion", com.dortefen.client.core.utils.AndroidUtil.getSystemVersion())
                .addHeader("zp-channelid", AndroidUtil.getChannel(App.getApp()))
                .addHeader("zp-version", com.dortefen.client.core.utils.AndroidUtil.getVersionName(App.getApp()))
                .addHeader("zp-imei", AndroidUtil.getImei(App.getApp()))
                .addHeader("zp-ROM", com.dortefen.client.core.utils.AndroidUtil.getRom())
                .addHeader("zp-phone", com.dortefen.client.core.utils.AndroidUtil.getRom())
                .addHeader("zp-netstatus", "NONE")
                .addHeader("zp-token", AndroidUtil.getDeviceId(App.getApp()))
                .addHeader("zp-source", String.valueOf(13))
                .addHeader("zp-uid-enc-v", "2")
                .addHeader("zcm_brand", com.dortefen.client.core.utils.AndroidUtil.getDeviceBrand())
                .addHeader("clientAgent", "samsung/GT-I9500#1080*1920#3.0#4.4.2")
                .addHeader("customerId", "2001")
                .addHeader("platform", "Android")
                .addHeader("model", "applack")
                .addHeader("userId", "BE83217369A16664CD7828E24D1485A0")
                .addHeader("versionId", "7.8.0");
    }


}
