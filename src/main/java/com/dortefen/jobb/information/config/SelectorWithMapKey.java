/*
 * String keys and int codes; the three RESULT codes 199, 299 and 399 differ from each other and
 * from CITY_NOT_MODIFY_TYPE's 0.
 */
package com.dortefen.jobb.information.config;

public interface SelectorWithMapKey {
    String IS_NEW_USER_GUIDE = "IS_NEW_USER_GUIDE";
    String EXTRA_AREA = "vo";
    String TYPE_EXPERIENCE = "experience";
    String TYPE_EDUCATION = "education";
    String EXTRA_AUTO_SAVE = "EXTRA_AUTO_SAVE";
    int RESULT_CITY = 199;
    int RESULT_DISTRICT = 299;
    int RESULT_MODIFY_MAP = 399;
    int CITY_NOT_MODIFY_TYPE = 0;
}
