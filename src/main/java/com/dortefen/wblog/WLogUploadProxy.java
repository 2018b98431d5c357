/*
 * Public passthrough to package-private WLog.upload; uploadType fills its category and len fills
 * its upload type.
 */
package com.dortefen.wblog;

/**
 * WLog upload proxy
 */

public class WLogUploadProxy {

    public static void upload(final int uploadType, String filePath, int len, final WLog.CallBack callBack) {
        WLog.upload(uploadType, filePath, len, callBack);
    }

}
