/*
 * Gson-mapped holder for a job's category, salary, workplace and title, plus a display flag and a
 * message. The JSON keys are the annotated names, such as jobsalary and jobtitle, not the field
 * names.
 */
package com.dortefen.client.module.video.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AIVideoBeforeQuestionPageVo implements Serializable {

    @SerializedName(value = "jobcategory")
    public String jobCategory;
    @SerializedName(value = "jobsalary")
    public String salary;
    @SerializedName(value = "jobworkplace")
    public String workplace;
    @SerializedName(value = "jobtitle")
    public String title;
    /**
     * 0:不展示  1:展示
     */
    @SerializedName(value = "state")
    public int state;

    /**
     * 用户信息
     */
    @SerializedName(value = "msg")
    public String msg;

    /**
     * Equals the state value 0, which the state comment marks as not shown. Comparing state
     * against this constant therefore tells whether the page should be displayed.
     */
    public static final int STOP_STATE = 0;
    private static final long serialVersionUID = -3221208988878286895L;
}
