/*
 * Holds fixed IM SDK settings as interface constants: identifiers, log tag, environment selectors,
 * read-status codes, paging size and service addresses.
 */
package com.dortefen.bangjob.common.im.conf;

public interface IMSDKConfig {
    String ENCRYPT_VERSION = "c1.0";
    String APP_ID = "YOUR_APP_ID-YOUR_APP_KEY";
    int TALK_TYPE = 2;
    String CLIENT_TYPE = "app_cat";
    String GET_IMTOKEN_KEY = "YOUR_IMTOKEN_KEY";
    String LOG_TAG = "[BJ_IM]";
    int SERVER_ENVI = 0;
    int CITYID = 0;
    /**
     * Read-status codes: 0 stands for unread and 1 for read.
     */
    int STATUS_UNREAD = 0;
    int STATUS_READ = 1;


    int COUNT_PER_REQUEST = 10;

    String SDK_IMTOKEN_SP = "key_im_sdk_imtoken_sp";
    String TOUSU_URL = "https://report.example/vote/weiliao/app";



    //两个环境的地址
    String WRTC_SERVER_URL_ONLINE = "https://chatonline.example";//线上环境服务器地址
    String WRTC_SERVER_URL_INTEGRATE = "https://videochat.example";//集成测试环境服务器地址
}
