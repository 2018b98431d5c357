/*
 * String values that a common push message type can take: msg, sys, set, activity and bb, plus
 * four ad-related types. The values are ad_dialog, ad_pagetitle, ad_gift and ad_setting.
 */
package com.dortefen.bangjob.common.model;

import java.io.Serializable;

public class CommonPushKey implements Serializable {

    /**
     * A fixed serial version keeps serialized forms compatible, although the class has no instance
     * fields.
     */
    private static final long serialVersionUID = -5050567657122965595L;

    public static final String COMMON_PUSH_TYPE_MSG = "msg";
    public static final String COMMON_PUSH_TYPE_SYS = "sys";
    public static final String COMMON_PUSH_TYPE_SET = "set";
    public static final String COMMON_PUSH_TYPE_ACTIVITY = "activity";
    public static final String COMMON_PUSH_TYPE_LOTTERY_FRONT = "ad_dialog";
    public static final String COMMON_PUSH_TYPE_LOTTERY_TOP = "ad_pagetitle";
    public static final String COMMON_PUSH_TYPE_LOTTERY_BTN = "ad_gift";
    public static final String COMMON_PUSH_TYPE_LOTTERY_DOOR = "ad_setting";
    public static final String COMMON_PUSH_TYPE_BB = "bb";
}
