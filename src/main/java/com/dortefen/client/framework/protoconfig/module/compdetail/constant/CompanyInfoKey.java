/*
 * String keys for passed data, plus values for the showDialog key. KEY_EXP_FROM has the same text
 * as KEY_FROM_TYPE in CompanyAreaFillterKey, so the two constants are interchangeable as strings.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.constant;

public interface CompanyInfoKey {

    public static final String KEY_EXP_FROM = "from";
    public static final String KEY_EXP_TYPE = "jobTypeId";
    public static final String KEY_EXP_LABEL = "labelids";
    public static final String KEY_EXP_INFO = "info";
    public static final String KEY_EXP_LIST = "key_exp_list";
    public static final String KEY_MSG_STR = "key_msg_data";
    public static final String KEY_EXP_SHOW_DIALOG = "showDialog";
    /**
     * The dialog flag is carried as the strings "0" and "1", not as a boolean, so readers must
     * compare strings.
     */
    public static final String VALUE_HIDEN_TEMPLATE_DIALOG = "0";
    public static final String VALUE_SHOW_TEMPLATE_DIALOG = "1";
    public static final String KEY_EXP_INFO_TAGS = "infoTags";
}
