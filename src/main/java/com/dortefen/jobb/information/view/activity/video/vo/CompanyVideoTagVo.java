/*
 * Describes one labelled video tag: id, name, content and whether it is being edited. The three
 * constructors cover empty creation, creation with editing off, and full creation. copy() produces
 * a separate object, so an edited copy can change without touching the original.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

public class CompanyVideoTagVo {
    private String labelId; // 标签ID
    private String labelName; // 标签名称
    private String tagContent; // 标签内容
    private boolean isEdit; // 标签是否是编辑状态

    /**
     * All fields stay null or false until set.
     */
    public CompanyVideoTagVo() {
    }


    /**
     * Leaves isEdit false.
     */
    public CompanyVideoTagVo(String labelId, String labelName, String tagContent) {
        this.labelId = labelId;
        this.labelName = labelName;
        this.tagContent = tagContent;
    }

    public CompanyVideoTagVo(String labelId, String labelName, String tagContent, boolean isEdit) {
        this.labelId = labelId;
        this.labelName = labelName;
        this.tagContent = tagContent;
        this.isEdit = isEdit;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    /**
     * Getter isEdit and setter setEdit follow the JavaBean pattern for a boolean property named
     * edit.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    /**
     * The three strings are shared, which is harmless because String is immutable, and isEdit is
     * copied by value. Setters called on the copy therefore never affect this object.
     */
    public CompanyVideoTagVo copy() {
        return new CompanyVideoTagVo(labelId, labelName, tagContent, isEdit);
    }

}
