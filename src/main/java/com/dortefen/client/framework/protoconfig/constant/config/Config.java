package com.dortefen.client.framework.protoconfig.constant.config;

import java.io.File;

/**
 * Fixed URLs, folders and switches of the recruiter client.
 */
public class Config {

    /**
     * true: the interfaces go unencrypted (the debug "/common" domains of DomainConfig).
     */
    public static boolean ENCRPTY_INTERFACE_DEBUG_MODE = false;
    /**
     * A separate switch from ENCRPTY_INTERFACE_DEBUG_MODE for the ZPBB interfaces. Both are
     * non-final, so they can be changed at run time.
     */
    public static boolean ZPBB_ENCRPTY_INTERFACE_DEBUG_MODE = false;
    /**
     * true: the log report goes to the test server.
     */
    public static boolean ZCM_LOG_REPORT_TEST = false;

    public static final String DIR_ROOT = "58bangjob";
    public static final String DIR_CACHE = "cache";
    public static final String DIR_IMAGE = "image";
    /**
     * Joined with the platform separator. On "/" this is "58bangjob" + "/" + "categorys" =
     * "58bangjob/categorys".
     */
    public static final String CATEGORYS_CACHE_DIR = DIR_ROOT + File.separator + "categorys";

    /**
     * Hosts of the picture CDN: a picture under one of them is cached by its path and query.
     */
    public static final String[] PIC_DOWN_58CDNS = {"pic1.img.example", "pic2.img.example", "pic3.img.example"};
    /**
     * Keeps its trailing "/", so a relative path appended to it forms a full URL.
     */
    private static final String PIC_DOWN_URL = "https://pic1.img.example/";

    /**
     * Every page below is STATIC_URL plus its path, so changing this host moves them all.
     */
    private static final String STATIC_URL = "https://static.example/";
    public static final String USER_USE_PROTOCOL = STATIC_URL + "zcm/protocol/useprotocol.html";
    public static final String USER_PRIVACY = STATIC_URL + "zcm/protocol/privacy.html";
    public static final String USER_LOG_OUT_ACCOUNT_PAGE = STATIC_URL + "zcm/account/logout.html";
    public static final String USER_QUALIFY_SEARCH = STATIC_URL + "zcm/qualify/search.html";
    public static final String CHINA_MOBILE_AUTHEN_PROTOCOL = STATIC_URL + "zcm/protocol/cmcc.html";
    public static final String CHINA_TELECOM_AUTHEN_PROTOCOL = STATIC_URL + "zcm/protocol/ctcc.html";
    public static final String CHINA_UNICOM_AUTHEN_PROTOCOL = STATIC_URL + "zcm/protocol/cucc.html";
    /**
     * Unlike the pages around it, this one is on its own host and not under STATIC_URL.
     */
    public static final String URL_RESUME = "https://resume.host.example/";
    public static final String RESUME_PACKAGE_SEARCH_URL = STATIC_URL + "zcm/resumepackage/search.html";
    public static final String RESUME_PACKAGE_RESUME_DOWN_URL = STATIC_URL + "zcm/resumepackage/down.html";
    public static final String MONEY_BY_PERSON = STATIC_URL + "zcm/moneybyperson/index.html";
    public static final String CATMONEY_PAGE = STATIC_URL + "zcm/catmoney/index.html";
    public static final String CATMONEY_DETAILS = STATIC_URL + "zcm/catmoney/details.html";
    public static final String CATMONEY_INSTRUCTIONS = STATIC_URL + "zcm/catmoney/instructions.html";

    /**
     * Where uploaded pictures and videos are read from: the server gives relative paths.
     */
    public static String getTargetDownloadUrl() {
        return PIC_DOWN_URL;
    }
}
