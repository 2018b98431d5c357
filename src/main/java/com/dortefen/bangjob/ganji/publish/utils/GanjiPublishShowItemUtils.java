/*
 * Supplies the ordered keys of the items a job publish form shows, and a helper that appends one
 * more key without creating duplicates.
 */
package com.dortefen.bangjob.ganji.publish.utils;

import com.dortefen.client.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GanjiPublishShowItemUtils {
    public final static String JOB_NAME = "title";
    public final static String JOB_SALARY = "salary";
    public final static String JOB_WELFARE = "welfare";
    public final static String JOB_PEOPLE_NUM = "peopleNum";
    public final static String JOB_INFO = "info";
    public final static String JOB_PHONE = "phone";
    public final static String JOB_WORKSPACE = "workspace";
    public final static String JOB_CONTACT = "contact";
    public final static String JOB_EDUCATION = "education";
    public final static String JOB_EXPERIENCE = "experience";
    public final static String JOB_CLASS = "class";

    public static final String JOB_COMPANYNAME = "companyname";

    /**
     * Same as getShowItemKey(false), so the default list has no "class" item.
     */
    public static List<String> getShowItemKey() {
        return getShowItemKey(false);
    }

    /**
     * Builds a new mutable list on every call, in a fixed order of eight keys, with "class"
     * appended ninth only when isShowClass is true. The education, experience and company name
     * keys are not included; callers can add them with addItem.
     */
    public static List<String> getShowItemKey(boolean isShowClass) {
        List<String> itemKey = new ArrayList<>();
        itemKey.add(JOB_NAME);
        itemKey.add(JOB_SALARY);
        itemKey.add(JOB_WELFARE);
        itemKey.add(JOB_PEOPLE_NUM);
        itemKey.add(JOB_INFO);
        itemKey.add(JOB_PHONE);
        itemKey.add(JOB_WORKSPACE);
        itemKey.add(JOB_CONTACT);
        if (isShowClass) {
            itemKey.add(JOB_CLASS);
        }
        return itemKey;
    }

    /**
     * Changes the given list in place and returns that same list. A null list is returned as null.
     * A null or empty key, or a key already in the list, leaves the list unchanged.
     */
    public static List<String> addItem(List<String> keys, String key) {
        if (keys != null) {
            if (!StringUtils.isNullOrEmpty(key) && !keys.contains(key)) {
                keys.add(key);
            }
        }
        return keys;
    }
}
