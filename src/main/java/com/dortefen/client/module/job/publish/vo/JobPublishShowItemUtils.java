/*
 * Defines string keys for job publish form items and builds ordered lists of them. There is a
 * default list, and a no-template list that also includes the class key. addItem then extends a
 * list in place without duplicating keys.
 */
package com.dortefen.client.module.job.publish.vo;

import com.dortefen.client.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class JobPublishShowItemUtils {
    public static final String JOB_NAME = "title";
    public static final String JOB_SALARY = "salary";
    public static final String JOB_WELFARE = "welfare";
    public static final String JOB_INFO = "info";
    public static final String JOB_CLASS = "class";
    public static final String JOB_EDUCATION = "education";
    public static final String JOB_EXPERIENCE = "experience";
    public static final String JOB_PEOPLE_NUM = "peopleNum";
    public static final String JOB_WORKSPACE = "workspace";
    public static final String JOB_CONTACT = "contact";
    public static final String JOB_PHONE = "phone";
    public static final String JOB_COMPANYNAME = "companyname";

    /**
     * Returns a new mutable list of seven keys in a fixed order; because it is fresh each call,
     * callers can extend it with addItem without affecting other callers.
     */
    public static List<String> getShowItemKeyForDefault() {
        List<String> list = new ArrayList<>();
        list.add(JOB_NAME);
        list.add(JOB_SALARY);
        list.add(JOB_WELFARE);
        list.add(JOB_INFO);
        list.add(JOB_EDUCATION);
        list.add(JOB_EXPERIENCE);
        list.add(JOB_WORKSPACE);
        return list;
    }

    public static List<String> addItem(List<String> list, String item) {
        // Nothing is added when the list is null, the item is null or empty per StringUtils, or
        // the key is already present. The same list reference is returned, so adding phone twice
        // to the default list gives eight entries, not nine.
        if (list != null && !StringUtils.isNullOrEmpty(item) && !list.contains(item)) {
            list.add(item);
        }
        return list;
    }

    public static List<String> getShowItemKeyNoTemplate(boolean hasHidePhoneItem) {
        // Same order as the default list but with class placed after info, giving eight keys.
        List<String> list = new ArrayList<>();
        list.add(JOB_NAME);
        list.add(JOB_SALARY);
        list.add(JOB_WELFARE);
        list.add(JOB_INFO);
        list.add(JOB_CLASS);
        list.add(JOB_EDUCATION);
        list.add(JOB_EXPERIENCE);
        list.add(JOB_WORKSPACE);
        return list;
    }
}
