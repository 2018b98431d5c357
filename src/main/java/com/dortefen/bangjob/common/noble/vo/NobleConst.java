/*
 * Source tags naming where a noble request comes from: system pull, IM call, sign-in, the My tab
 * or the privilege page.
 */
package com.dortefen.bangjob.common.noble.vo;

public class NobleConst {

    public static final String FROM_NOBLE_INTEREST = "nobleinterest"; //系统拉取消息顶豆打点

    public static final String FROM_NOBLE_IM_CALL = "nobleimcall"; //im页面拨打商家电话顶豆

    public static final String FROM_NOBLE_SIGN = "noblesign"; //签到顶豆

    public static final String FROM_NOBLE_MY_TAB = "noblemytab"; //我的页面顶豆

    public static final String FROM_NOBLE_PRIVILEGE = "nobleprivilege"; //工资去顶豆


}
