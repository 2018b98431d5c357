/*
 * Fixed strings for a coin page host, help and invoice pages, and the names of the category data
 * files and their cache directory.
 */
package com.dortefen.client.framework.protoconfig.constant.config;

import java.io.File;

public class GanjiConfig {


    /**
     * Shared prefix for the three cat-coin page URLs below.
     */
    public static final String GANJI_BASE_URL = "https://coin.host.example";
    //类别数据目录名
    public static final String CATEGORYS_CONFIG_RELATIVE_DIR = "gjcategorys";
    //类别版本号的assets目录下的文件名
    public static final String CATEGORYS_CONFIG_RELATIVE_FILE = "gjcategoryver.xml";
    //类别数据assets目录下的文件名
    public static final String CATEGORYS_RELATIVE_FILE = "gjcategorys.xml";
    /**
     * Root folder name. Joined with the category directory by File.separator, it forms
     * CATEGORYS_CACHE_DIR, for example 58bangjob/gjcategorys on Unix-like systems.
     */
    public static final String DIR_ROOT = "58bangjob";
    //类别数据缓存目录
    public static final String CATEGORYS_CACHE_DIR = DIR_ROOT + File.separator + CATEGORYS_CONFIG_RELATIVE_DIR;
    //定制在线问解接口
    public static final String CUSTOM_COURSE = "https://help.host.example/mobile/static/zcm/zcmGjProblem.html";
    /**
     * The URL ends with xsscode=, so whatever is appended to it becomes that parameter's value.
     */
    public static final String CUSTOM_BILL = "https://invoice.host.example/appApply/applyIndex?platform=ZCMGJ&xsscode=";
    //猫币入口
    public static final String CAT_COIN_URL = GANJI_BASE_URL + "/zhaocaimaogj/v1/resource/gjcatcoinentrance";
    //猫币说明
    public static String CATMONEY_INSTRUCTIONS = GanjiConfig.GANJI_BASE_URL + "/zhaocaimaogj/v1/resource/gjcatcoinagreement";
    //猫币明细
    public static String CATMONEY_DETAILS = GanjiConfig.GANJI_BASE_URL + "/zhaocaimaogj/v1/resource/gjgetcatcoindetailed";



}
