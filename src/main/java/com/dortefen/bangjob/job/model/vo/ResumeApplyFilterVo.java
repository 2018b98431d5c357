/*
 * Filter option of description, int type and checked flag, all set by its only constructor.
 */
package com.dortefen.bangjob.job.model.vo;

public class ResumeApplyFilterVo {
    public String desc;
    public int type;
    public boolean isCheck;

    public ResumeApplyFilterVo(String desc, int type, boolean isCheck) {
        this.desc = desc;
        this.type = type;
        this.isCheck = isCheck;
    }
}
