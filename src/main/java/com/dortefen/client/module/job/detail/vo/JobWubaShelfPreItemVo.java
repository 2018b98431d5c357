/*
 * One pre-listing row with display text and a type code. WubaPreShelfDialog highlights codes 1 and
 * 2 and mutes every other code, including 3.
 */
package com.dortefen.client.module.job.detail.vo;

public class JobWubaShelfPreItemVo {
    public static final int TYPE_FEE = 1; //收费信息
    public static final int TYPE_COMSUME = 2; //消耗信息
    public static final int TYPE_DONT_SHELF_UP= 3; //不可上架
    public String typeContent;
    public int typeCode;

    @Override
    public String toString() {
        return "JobWubaShelfPreItemVo{" +
                "typeContent='" + typeContent + '\'' +
                ", typeCode=" + typeCode +
                '}';
    }
}
