package com.dortefen.bangjob.module.companydetail.vo;

/**
 * A label of the company introduction screen: its id and name.
 */
public class CompIntroLabelVo {
    /**
     * There are no setters, so both fields are filled from outside and may be null.
     */
    private String tagId;
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
