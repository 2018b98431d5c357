/*
 * One node of a job category tree: each JobCateVo carries its id, parent id, full path, a
 * selection flag and its child categories in subCates.
 */
package com.dortefen.client.module.number.publish.bean.cate;

import java.io.Serializable;
import java.util.List;

public class JobCateVo implements Serializable{

    public String cateName;
    public String cateId;
    public String parentId;
    public boolean isSelected;
    public String fullPath;
    public List<JobCateVo> subCates;

    /**
     * The enabled state is the same flag as isSelected, and changeEnable flips it, so two calls
     * restore the original value.
     */
    public boolean isEnable() {
        return isSelected;
    }

    public void changeEnable() {
        isSelected = !isSelected;
    }

    @Override
    public String toString() {
        return "JobCateVo{" +
                "cateName='" + cateName + '\'' +
                ", cateId='" + cateId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", isSelected='" + isSelected + '\'' +
                ", fullPath='" + fullPath + '\'' +
                ", subCates=" + subCates +
                '}';
    }
}
