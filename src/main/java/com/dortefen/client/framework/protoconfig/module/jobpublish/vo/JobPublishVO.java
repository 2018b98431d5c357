/*
 * Serializable form model for a job post, holding id and display-string pairs for salary, welfare,
 * area, city, job type, education and experience. It also holds location, contact and
 * edit-restriction fields. Most fields are public and default to empty strings or 0. The helpers
 * read the limitfileds string and convert addressId to a long.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.vo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class JobPublishVO implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 5836178684985760670L;

    public String jobName = "";

    /**
     * Each id field pairs with a Str field that holds its display text; ids default to 0 or "",
     * and strings default to "".
     */
    public String salaryId = "";
    public String salaryStr = "";

    public String welfareId = "";
    public String welfareStr = "";

    public int circleId = 0;
    public String circleStr = "";

    public int dispLocalId = 0;
    public String dispLocalStr = "";

    public int cityId = 0;
    public String cityStr = "";
    public String address = "";
    public double longitude = 0;
    public double latitude = 0;

    public int jobTypeId = 0;
    public String jobTypeStr = "";
    public String jobContent = "";

    public String companyName = "";

    public String phone = "";
    public String contact = "";

    /**
     * 学历
     */
    public int eduId = 0;
    public String eduStr = "";

    /**
     * 工作经验
     */
    public int experienceId = 0;
    public String experienceStr = "";

    /**
     * 招聘人数
     */
    public String personNumber = "若干";

    /**
     * 添加亮点
     */
    public String lights = "";

    /**
     * 职位类名
     */
    public int jobClass;

    /**
     * 模板配置类型等级
     */
    public int templateType = -1;

    /**
     * 城市数
     */
    public int hasCtiy = 0;

    //是否只能修改
    public String joblableid;
    public String jobtagid;
    public String tipsmsg;

    public String alertmsg;//弹框

    public String limitfileds;//	是否限制了职位发布字段，存在"title","jobtype",  表示对应字段，不可再修改

    public String labeltip;//标签文本

    public List<JobTypeTagItemVo> labelinfos;//标签信息

    public String worklocalnames;//工作地

    //已公司id隐藏工作地点修改功能
    public String dzcompanyid;
    /**
     * boolean 类型的判断是否包含该字段
     */
    public boolean limitworklocalnames;
    public boolean limitdisplocalids;
    /**
     * 多地址
     */
    public String addressId;

    /**
     * 是否有标题字段
     *
     * @return
     */
    public boolean hasLimitTitleEdit() {
        // Matches by substring: "title,jobtype" gives true, and null or empty gives false.
        return !TextUtils.isEmpty(limitfileds) && limitfileds.contains("title");
    }

    /**
     * 是否有标签字段
     *
     * @return
     */
    public boolean hasLimitJobTypeEdit() {
        // Uses the same substring test as hasLimitTitleEdit, so "title,jobtype" also gives true
        // here.
        return !TextUtils.isEmpty(limitfileds) && limitfileds.contains("jobtype");
    }


    public long getAddressIdLong() {
        // Null or empty addressId yields 0; a non-numeric value makes Long.parseLong throw
        // NumberFormatException, which this method does not catch.
        if (!TextUtils.isEmpty(addressId))
            return Long.parseLong(addressId);
        return 0;
    }
}
