/*
 * Builds the cat-coin entrance web address by appending the current user's uid as a query
 * parameter to a fixed base URL.
 */
package com.dortefen.bangjob.ganji.common.model.config;

import com.dortefen.client.framework.user.User;

/**
 * 获取杯子数配置url
 */
public class GanjiConfigUtil {

    private static final String GJZHAOCAIMAO_WEB_RELEASE_URL = "https://web.example/v1/resource/";

    //获取杯子数
    public static String getCatCoinUrl() {
        //地址，记住加uid
        return GJZHAOCAIMAO_WEB_RELEASE_URL + "gjcatcoinentrance?uid=" + User.getInstance().getUid();
    }
}
