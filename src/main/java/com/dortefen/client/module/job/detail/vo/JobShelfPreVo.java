/*
 * Holds the pre-listing item list and an isImpl flag, where 0 means the items offer a choice and 1
 * means they do not.
 */
package com.dortefen.client.module.job.detail.vo;

import java.util.List;

public class JobShelfPreVo {
    public static final int TYPE_IMPL_SELECT = 0; //有选项
    public static final int TYPE_IMPL_NO_SELECT = 1; //无选项
    /**
     * Stays 0 if the source omits it, which reads as TYPE_IMPL_SELECT.
     */
    public int isImpl; //0-有选项
    public List<JobShelfPreItemVo> shelfUpPreList;

    @Override
    public String toString() {
        return "JobShelfPreVo{" +
                "shelfUpPreList=" + shelfUpPreList +
                ", isImpl=" + isImpl +
                '}';
    }
}
