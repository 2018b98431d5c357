package com.dortefen.hrg.offline_webclient.core;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.dortefen.hrg.offline_webclient.core.model.OfflineSupportResult;
import com.dortefen.hrg.offline_webclient.core.model.PackageInfoModel;

/**
 * Answers a web page's requests from the offline packages on the device.
 */
public interface ResourceManager {
    /**
     * PackageManager calls this at init and after each install, with resInfoModelMap filled.
     */
    boolean updateResource(PackageInfoModel packageInfoModel);

    boolean removeResource(PackageInfoModel packageInfoModel);

    boolean clearResources();

    /**
     * Drops what the manager kept for that page.
     */
    void release(IResContext context);

    OfflineSupportResult isSupportOffline(String url);

    WebResourceResponse getResource(IResContext context, WebResourceRequest request);
}
