/*
 * Preference key strings for noble popup counts, the shown and clicked id lists, the last dialog
 * message, the last server data stored as JSON, and a status-changed flag.
 */
package com.dortefen.bangjob.common.noble;

public class NobleSharedKey {

    //弹窗提示次数
    public static String KEY_NOBLE_PUSH_DAY = "noble_push_day";
    public static String KEY_NOBLE_PUSH_MONTH = "noble_push_month";
    //弹窗展示与确定过的顶豆
    public static String KEY_NOBLE_SHOWEN_ID_LIST = "noble_show_id_list";
    public static String KEY_NOBLE_CLICKED_ID_LIST = "noble_clicked_id_list";

    public static String KEY_NOBLE_LAST_DIALOG_MSG = "noble_last_dialog_msg";

    //上一次从服务器获取到顶豆信息，存储为json串
    public static String USER_NOBLE_LAST_INNER_DIFFER_LIST = "NOBLE_LAST_INNER_DIFFER";

    //存储顶豆状态是否改变
    public static String USER_NOBLE_STATUS_CHANGED_KEY = "NOBLE_STATUS_KEY";

}
