package com.dortefen.zpb.storemrg.Interface.imageupload;

import com.dortefen.jobb.information.constant.Config;

/**
 * Where the store pictures are fetched from: the picture servers of the company pages.
 */
public class JobStoreImageConfig {

    /**
     * A picture url without "http" is appended to this base, as JobStoreEditActivity.showImage
     * does.
     */
    public static String getTargetDownloadUrl() {
        return Config.getTargetDownloadUrl();
    }
}
