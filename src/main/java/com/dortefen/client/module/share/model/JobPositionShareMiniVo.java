package com.dortefen.client.module.share.model;

import android.util.Pair;

import java.util.List;

/**
 * The job card drawn into a WeChat mini-program share: company name, its certifications (text,
 * passed or not), position, salary, head count and experience.
 */
public class JobPositionShareMiniVo {
    private String cname;
    /**
     * Nothing here sets the fields, so any getter may return null.
     */
    private List<Pair<String, Boolean>> cas;
    private String position;
    private String salary;
    private String num;
    private String experience;

    public String getCname() {
        return cname;
    }

    public List<Pair<String, Boolean>> getCas() {
        return cas;
    }

    public String getPosition() {
        return position;
    }

    public String getSalary() {
        return salary;
    }

    public String getNum() {
        return num;
    }

    public String getExperience() {
        return experience;
    }
}
