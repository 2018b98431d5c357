/*
 * Holds shared static values: a version code, the broadcast action string for notification clicks,
 * and empty default value and name strings.
 */
package com.dortefen.wbpush.dispatch;

public class PushConstants {

    public static int VERSION_CODE = 20603301;

    public static String ACTION_NOTIFICATION_CLICKED = "com.dortefen.wbpush.RECEIVE_NOTIFICATION_CLICKED";

    public static final class DefaultValues{
        /**
         * 默认值
         */
        public static String defaultValue = "";
        public static String defaultName = "";
    }
}
