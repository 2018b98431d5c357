package com.dortefen.bangjob.ganji.company.vo;

import java.io.Serializable;

/**
 * One company found by a name search: its id ("0" for a name typed in with no company behind it),
 * name, business type and description.
 */
public class GanjiCompanyNameIndexVo implements Serializable {
    /**
     * Serialized form version, kept at 1 so stored copies stay readable while the fields keep
     * their shape.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String bizId;
    private String bizName;
    private String description;

    public GanjiCompanyNameIndexVo() {
    }

    /**
     * Leaves bizId, bizName and description null; an id of "0" marks a typed-in name with no
     * company.
     */
    public GanjiCompanyNameIndexVo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
