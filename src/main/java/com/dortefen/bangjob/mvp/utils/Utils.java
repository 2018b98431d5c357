/*
 * Builds task names as "@action#taskName"; for example, ("load", "list") gives "@load#list". The
 * class cannot be instantiated.
 */
package com.dortefen.bangjob.mvp.utils;

public class Utils {

    private Utils() {
        throw new IllegalStateException("工具类禁止实例化");
    }

    public static String generateTaskName(String action, String taskName) {
        return "@" + action + "#" + taskName;
    }
}
