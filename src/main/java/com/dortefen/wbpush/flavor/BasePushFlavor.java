/*
 * Shared default for initServerUrl: isProduct picks the production or the test pair of bind and
 * report endpoints, returned as the Pair's first and second values.
 */
package com.dortefen.wbpush.flavor;

import android.util.Pair;

public abstract class BasePushFlavor implements IPushFlavor {
    @Override
    public Pair<String, String> initServerUrl(boolean isProduct) {

        String bindUrl, reportUrl;
        if (isProduct) {
            bindUrl = "https://bind.service-prod.example";
            reportUrl = "https://report.service-prod.example";
        } else {
            bindUrl = "https://bind.service-test.example";
            reportUrl = "https://report.service-test.example";
        }
        return new Pair<String, String>(bindUrl, reportUrl);
    }
}
