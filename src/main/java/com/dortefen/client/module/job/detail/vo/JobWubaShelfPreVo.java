/*
 * Content for WubaPreShelfDialog: the popup title and body, the rows in shelfupTypeList, and a
 * shelfupType that takes one of the three named codes.
 */
package com.dortefen.client.module.job.detail.vo;

import java.util.List;

public class JobWubaShelfPreVo {
    public static final int TYPE_WUBA = 1; //58消耗
    public static final int TYPE_NEW_THREE_CATE = 2; //新三级分类消耗
    public static final int TYPE_SELECT = 3; //用户选择是否付费付费

    public int shelfupType;
    public String popWindowTitle;
    public String popWindowContent;
    public List<JobWubaShelfPreItemVo> shelfupTypeList;

    /**
     * Prints only the row list, leaving out the type and the popup texts.
     */
    @Override
    public String toString() {
        return "JobWubaShelfPreVo{" +
                "shelfupTypeList=" + shelfupTypeList +
                '}';
    }
}
