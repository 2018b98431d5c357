/*
 * Keeps static constants for image caching, picture server addresses and local URI prefixes, and
 * picks one of the CDN hosts at random on each call to getTargetDownloadUrl.
 */
package com.dortefen.jobb.information.constant;

public class Config {

    /**
     * 压缩文件缓存目录地址
     */
    public static final String IMAGE_CACHE_DIR = "/58bangjob/images";

    public static final String GJ_SERVER_PICTURE_URL = "https://static.example/";

    public static final String[] PIC_DOWN_58CDNS = new String[]{
            "https://pic1.cdn.example", "https://pic2.cdn.example",
            "https://pic3.cdn.example", "https://pic4.cdn.example",
            "https://pic5.cdn.example", "https://pic6.cdn.example",
            "https://pic7.cdn.example", "https://pic8.cdn.example"
    };

    /**
     * 获取下载地址
     *
     * @return 随机选取的下载地址
     */
    private static final String DOWNLOAD_SERVER_URL() {
        // Math.random() lies in [0,1), so with 8 hosts the product lies in [0,8) and the cast
        // truncates it to an index from 0 to 7; for example 0.93 * 8 = 7.44 gives index 7.
        return PIC_DOWN_58CDNS[(int) (Math.random() * PIC_DOWN_58CDNS.length)];
    }

    public static String getTargetDownloadUrl() {
        return DOWNLOAD_SERVER_URL();
    }

    public static final String FRESCO_LOCAL_PREFIX = "file://";
    public static final String FRESCO_RESOURCE_DIR = "res://com.dortefen.bangjob/";

}
