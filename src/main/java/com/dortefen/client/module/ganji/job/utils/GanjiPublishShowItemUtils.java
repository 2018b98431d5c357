/*
 * Names the fields of a job-publishing form by string key and supplies the ordered list of keys to
 * show. getShowItemKey builds a new mutable list on each call, and addItem appends further keys to
 * such a list without duplicates.
 */
package com.dortefen.client.module.ganji.job.utils;

import com.dortefen.client.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GanjiPublishShowItemUtils {

	//岗位名称
    public static final String JOB_NAME = "title";
    //岗位分类
    public static final String JOB_CLASS = "class";
    //工作月薪
    public static final String JOB_SALARY = "salary";
    //工作福利
    public static final String JOB_WELFARE = "welfare";
    //招聘人数
    public static final String JOB_PEOPLE_NUM = "peopleNum";
    //工作内容
    public static final String JOB_INFO = "info";
    //申请工作电话
    public static final String JOB_PHONE = "phone";
    //工作地址
    public static final String JOB_WORKSPACE = "workspace";
    //联系人
    public static final String JOB_CONTACT = "contact";
    //公司名称
    public static final String JOB_COMPANYNAME = "companyname";
    //要求学历
    public static final String JOB_EDUCATION = "education";
    //要求经验
    public static final String JOB_EXPERIENCE = "experience";

    public static List<String> getShowItemKey() {
        return getShowItemKey(false);
    }

    /**
     * @param isJinglin:是否井邻发布
     */
    public static List<String> getShowItemKey(boolean isJinglin) {
        // A new list on each call, so callers may add to it freely. The default order is name,
        // salary, welfare, headcount, info, phone, workspace and contact; isJinglin true appends
        // class as a ninth key.
        List<String> keys = new ArrayList<>();
        keys.add(JOB_NAME);
        keys.add(JOB_SALARY);
        keys.add(JOB_WELFARE);
        keys.add(JOB_PEOPLE_NUM);
        keys.add(JOB_INFO);
        keys.add(JOB_PHONE);
        keys.add(JOB_WORKSPACE);
        keys.add(JOB_CONTACT);

        if (isJinglin) {
            keys.add(JOB_CLASS);
        }

        return keys;
    }

    public static List<String> addItem(List<String> keys, String key) {
        // A null list, an empty key or a key already present leave the list unchanged; for
        // example, addItem([title, salary], "salary") returns the same two entries.
        if (keys != null && !StringUtils.isNullOrEmpty(key) && !keys.contains(key)) {
            keys.add(key);
        }

        return keys;
    }
}
