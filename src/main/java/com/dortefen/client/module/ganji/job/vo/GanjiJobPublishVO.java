/*
 * Serializable form data for publishing a job post. It pairs ids with display names for the tag,
 * major, category, city, district, street, salary, education, work years and statuses. It also
 * carries contact details, coordinates, review state and template choice.
 */
package com.dortefen.client.module.ganji.job.vo;

import java.io.Serializable;

public class GanjiJobPublishVO implements Serializable {
    private static final long serialVersionUID = 5836178684985760670L;

    public long userid;
    public long id;
    public String from_type;
    public String title;
    public int tagId;
    public String tagName;
    public int majorId;
    public String majorName;
    public int categoryId;
    public String categoryName;

    public String needNum;
    public int cityId;
    public String cityName;
    public int districtId;
    public String districtName;
    public int streetId;
    public String streetName;
    public String salaryId;
    public String salaryName;
    public String salaryUnit;

    public String userName;
    public long puid;
    public String yzcode;
    public String description;
    /**
     * The two welfare fields default to empty strings rather than null, unlike most other string
     * fields here.
     */
    public String welfareid="";
    public String welfarestring="";

    public String person;
    public String phone;
    public int postId;
    public String url;
    /**
     * Coordinates stay 0.0 until they are assigned.
     */
    public double longitude;
    public double latitude;
    public int educationId;    //学历
    public String educationName;
    public int workYearId;
    public String workYearName;
    public String displayStatusId;
    public String displayStatusValue;
    public int listingStatusId;
    public String listingStatusValue;
    public long postTime;
    public int adType;
    public int zcmJobState;    //兼职招聘审核状态
    public boolean isFirstPublishJobInfo;//是否是第一次编辑职位（无论是新建还是模板）
    public int templateType=-1;//模板类型 -1 未选  1-模板
    public String workAddress;//兼职工作也地址
}
