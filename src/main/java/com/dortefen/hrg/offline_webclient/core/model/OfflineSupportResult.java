package com.dortefen.hrg.offline_webclient.core.model;

/**
 * Whether a page can load offline, and from which package.
 */
public class OfflineSupportResult {
    public final boolean isSupport;
    public final PackageInfoModel packageInfoModel;

    /**
     * No package: packageInfoModel is null, so callers must allow for it.
     */
    public OfflineSupportResult(boolean isSupport) {
        this(isSupport, null);
    }

    public OfflineSupportResult(boolean isSupport, PackageInfoModel packageInfoModel) {
        this.isSupport = isSupport;
        this.packageInfoModel = packageInfoModel;
    }
}
