/*
 * Gson-mapped model of a two-level job category tree. Each top-level category holds an id, a name
 * and its subcategories, and each subcategory carries its own id, its name and the id of its
 * parent.
 */
package com.dortefen.zpb.settle.in.userguide.selectjob.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuidePosVo {
    @SerializedName("jobcates")
    public List<JobCate> jobcates;

    public static class JobCate {
        @SerializedName("cateId")
        public String cateId;
        @SerializedName("cateName")
        public String cateName;
        @SerializedName("subCates")
        public List<SubCate> subCates;
    }

    public static class SubCate {
        @SerializedName("cateId")
        public String cateId;
        @SerializedName("cateName")
        public String cateName;
        /**
         * SelectJobDialog fills only cateId and cateName when it builds a SubCate, so this stays
         * null on that path.
         */
        @SerializedName("parentId")
        public String parentId;
    }
}
