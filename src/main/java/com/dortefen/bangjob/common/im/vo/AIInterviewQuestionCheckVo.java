/*
 * Carries a job's details, a list of interview questions and an integer toggle for the AI
 * interview feature. All fields are private and are read and written through getters and setters.
 */
package com.dortefen.bangjob.common.im.vo;

import java.util.ArrayList;
import java.util.List;

public class AIInterviewQuestionCheckVo {
    private String jobtitle;
    private String salary;
    private String jobid;
    private String workplace;
    private String jobCategory;
    private int aiir_toggle_status;//1,可以使用ai面试功能  0,不可以使用

    /**
     * Starts as an empty list, but setQuestionList can replace it with null.
     */
    private List<AiInterviewQuestionItemVo> questionList = new ArrayList<>();

    public String getJobtitle() {
        return jobtitle;

    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getJobid() {
        return jobid;
    }

    /**
     * Returns 0 instead of throwing when jobid is null or not a base-10 long; for example "12a"
     * gives 0, and the stack trace is still printed.
     */
    public long getJobidLong() {
        long retValue = 0;
        try {
            retValue = Long.parseLong(jobid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return retValue;
    }

    /**
     * String.valueOf on a null jobid gives the text "null" rather than null, unlike getJobid.
     */
    public String getjobIdStr() {
        return String.valueOf(jobid);
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public List<AiInterviewQuestionItemVo> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<AiInterviewQuestionItemVo> questionList) {
        this.questionList = questionList;
    }

    public int getAiir_toggle_status() {
        return aiir_toggle_status;
    }

    public void setAiir_toggle_status(int aiir_toggle_status) {
        this.aiir_toggle_status = aiir_toggle_status;
    }

    public String getJobCategory() {
        return jobCategory;
    }

    /**
     * Same as getJobCategory, except that a null category comes back as the text "null".
     */
    public String getJobCategoryStr() {
        return String.valueOf(jobCategory);
    }

    public void setJobCategory(String jobCategory) {
        this.jobCategory = jobCategory;
    }
}
