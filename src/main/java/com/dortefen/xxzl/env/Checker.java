/*
 * Loads the native safeEnv library when the class is first used and exposes its environment check,
 * which returns an array of result strings.
 */
package com.dortefen.xxzl.env;

public class Checker {
    static {
        System.loadLibrary("safeEnv");
    }

    /**
     * 获取结果
     * @return              结果信息数组
     */
    @Deprecated
    public static String[] checkAll(String context, String appkey, String packagename) {
        // Passes "-1" for both the validity year and the validity month.
        return checkAllExt(context, appkey, packagename, "-1", "-1");
    }

    /**
     * 获取结果
     * @return                      结果信息数组
     */
    public static native String[] checkAllExt(String context, String appkey, String packagename, String validityYear, String validityMonth);
}
