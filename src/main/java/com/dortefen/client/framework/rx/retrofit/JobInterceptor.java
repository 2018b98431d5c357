package com.dortefen.client.framework.rx.retrofit;

import android.text.TextUtils;

import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's cookie and the client's headers to every request.
 */
public class JobInterceptor implements Interceptor {

    /**
     * PPU, uid, source and version of the signed-in user; empty when no one is signed in.
     */
    public static String getCookie() {
        User user = User.getInstance();
        String auth = user.getAuth();
        // No auth means no one is signed in. The empty result also makes intercept skip the Cookie
        // header.
        if (TextUtils.isEmpty(auth)) {
            return "";
        }
        // E.g. auth "a", uid 5 and version "1.0" give "PPU=a;uid=5;source=13;zp-version=1.0".
        return "PPU=" + auth + ";uid=" + user.getUid() + ";source=13;zp-version=" + versionName();
    }

    private static String versionName() {
        // The version is empty while no global context is set.
        return Docker.getGlobalContext() == null ? "" : AndroidUtil.getVersionName(Docker.getGlobalContext());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any header of the same name the request already has instead of adding
        // a second one. zp-source 13 matches source=13 in the cookie.
        Request.Builder builder = chain.request().newBuilder()
                .header("zp-version", versionName())
                .header("zp-osversion", AndroidUtil.getSystemVersion())
                .header("zp-source", "13")
                .header("platform", "Android");
        String cookie = getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
