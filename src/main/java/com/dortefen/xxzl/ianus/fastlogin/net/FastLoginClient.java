/*
 * Process-wide entry point that holds the application Context and starts captcha requests. The
 * instance is created lazily through a holder class, and each getInstance call with a non-null
 * Context replaces the stored application Context.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

import android.content.Context;
import android.content.pm.PackageManager;

public class FastLoginClient {

    private Context context;

    public static FastLoginClient getInstance(Context context) {
        if (context != null) {
            InstanceHolder.instance.context = context.getApplicationContext();
        }
        return InstanceHolder.instance;
    }

    public static boolean hasPermission(String permission) {
        // Passing null reuses whatever Context was stored earlier, so getInstance must have been
        // called with a real Context first or getContext returns null here.
        Context ctx = FastLoginClient.getInstance(null).getContext();
        return ctx.getPackageManager().checkPermission(
                permission, ctx.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    public Context getContext() {
        return this.context;
    }

    private static class InstanceHolder {
        private static FastLoginClient instance = new FastLoginClient();
    }

    public void requestCaptcha(
            String storeId, CaptchaService.CaptchaCallback callback) {
        // A new fetcher is built on each call; no fetcher state is shared between requests.
        CaptchaService fetcher = new CaptchaFetcher();
        fetcher.requestCaptcha(storeId, callback);
    }
}
