/*
 * Job details parsed from the gj_post_zcm_info value inside card_extend.
 */
package com.dortefen.bangjob.common.im.msg.universalcard2;

public class GjZcmInfo {
    public String company;
    public String dis;
    public int isposition;  // 是否职位详情卡，0：否，1：是
}
