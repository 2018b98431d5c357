/*
 * Holds static build details: version name and code, debug flag and channel.
 */
package com.dortefen.bangjob.hotfix.util;

//包状态
public class BuildInfo {
    //版本号
    public static String VERSION_NAME = "106.17.0";
    public static int VERSION_CODE = 106017000;

    //是否是debug
    public static boolean DEBUG;

    //对应渠道号
    public static String PLATFORM = "all";
}
