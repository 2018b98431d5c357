/*
 * Scheme names, host names and key names used for the app's own links and for web links. The
 * remaining constants name the fields read from push or link data.
 */
package com.dortefen.client.framework.protoconfig.module.router;

public interface PushSchemeConstant {
        String APP_SCHEME = "bangjob";
        String APP_SCHEME_HOST = "webpage";
        String APP_SCHEME_HOST2 = "zcmclient";
        String SMS_SCHEME = "http";
        String SMS_SCHEME2 = "https";
        String SMS_HOST = "://sms.example";

        String SCHEME_PUSH = "push";
        String SCHEME_DATA = "data";
        //指定Activity
        String SCHEME_FLAG = "flag";
        String SCHEME_WEB = "web";
        String SCHEME_KEY = "key";
        //跳转区分
        String SCHEME_RF = "rf";
        //标题
        String SCHEME_TITLE = "title";
        //Url
        String SCHEME_URL = "url";
    }
