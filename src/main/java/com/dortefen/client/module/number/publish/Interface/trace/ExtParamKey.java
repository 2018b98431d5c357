/*
 * Holds key names for extra tracing parameters. Three pairs of constants share a value:
 * KEY_IS_NEW_CATEGORY and IS_NEW_CATEGORY are both is_new_category, BUTTON_TYPE and LOCATION_TYPE
 * are both button_type, and KEY_POSITION and POSITION are both position. In one map keyed by these
 * strings, each pair therefore keeps a single entry, and the later put replaces the earlier.
 */
package com.dortefen.client.module.number.publish.Interface.trace;

public interface ExtParamKey {

    String KEY_PARENT_NAME = "parent_name";
    String KEY_CATEGORY_ID = "category_id";
    String KEY_CATEID_PARENT = "cateid1";
    String KEY_CATEID_SUB = "cateid2";
    String KEY_LOG_PARAM = "logParam";
    String KEY_EX1 = "ex1";
    String KEY_CATEGORY_LEVEL = "category_level";
    String KEY_MODULE_ID = "key_module_id";

    String KEY_CATEGORY_NAME = "category_name";
    String KEY_TYPE = "type";
    String KEY_POSITION = "position";
    String KEY_PAGE = "page";
    String KEY_ITEM = "item";
    String KEY_YC_SHOW = "key_yc_show";
    String KEY_GANJI_SHOW = "key_ganji_show";
    String KEY_ALL_SHOW = "key_all_show";
    String KEY_IS_NEW_CATEGORY = "is_new_category";
    String IS_NEW_CATEGORY = "is_new_category";
    String KEY_PAGE_TIME = "pageTime";
    String BUTTON_TYPE = "button_type";
    String POSITION = "position";
    String LOCATION_TYPE = "button_type";

    String CHECK_ADDRESS_TYPE = "check_address_type";
}
