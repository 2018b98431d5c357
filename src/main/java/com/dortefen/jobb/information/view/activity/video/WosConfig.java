/*
 * Holds the default upload app id and bucket names, and builds the base address of uploaded
 * company videos from them.
 */
package com.dortefen.jobb.information.view.activity.video;

public class WosConfig {


    public static String sAppId = "YOUR_WOS_APP_ID";
    public static String sBucketVideo = "zcmcompanyvideo";//公司宣传视频上传地址
    public static String sBucketZLog = "zlogandroid";

    public static String getUploadCompanyVideoDomainPath() {
        return "https://wos.cdn.example/" + sAppId + "/" + sBucketVideo + "/";
    }

}
