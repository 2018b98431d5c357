/*
 * Groups intent extra keys with integer codes for open/closed state, template kinds, message types
 * and three page kinds.
 */
package com.dortefen.bangjob.job.interfaces;

public interface IJobAllJobType {


    public static final String EXTRA_INFOID = "infoid";
    public static final String EXTRA_TYPE = "type";

    public static final int STATE_CLOSE = 0;
    public static final int STATE_OPEN = 1;

    // 默认模板
    public static final int TMP_TYPE_DEFAULT = 0;
    // 自定义模板
    public static final int TMP_TYPE_CUSTOM = 1;

    /**
     * The default template has two codings: TMP_TYPE_DEFAULT is 0, but TMP_TYPE_DEFAULT_ANDROID is
     * 1.
     */
    public static final int TMP_TYPE_DEFAULT_ANDROID = 1;
    public static final int TMP_TYPE_DEFAULT_SYS = 0;

    /**
     * Message type values do not follow declaration order: reply is 1, ask 2, greet 3.
     */
    public static final int TYPE_ASK = 2;
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_GREET = 3;

    public static final int ALLPAGE = 1;
    public static final int APPLYPAGE = 2;
    public static final int CHANGEPAGE = 3;

    public enum JobAllJobType {
        REPLY, ENQUIRE
    }

    public static final String EXTRA_OBJ = "extra_obj";
}
