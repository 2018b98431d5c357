/*
 * Holds three server-supplied string fields about free position invites.
 */
package com.dortefen.bangjob.job.model.vo;

public class FreeInviteVo {

    //是否是第一次打开
    public String isfirst;

    //今天还能邀请免费职位的数量
    public String remain;

    //今天已经邀请免费职位的数量
    public String total;

}
