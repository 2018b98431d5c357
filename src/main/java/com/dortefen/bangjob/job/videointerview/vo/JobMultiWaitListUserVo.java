/*
 * Plain holder for one user in a waiting-list room, with an isAdd flag and that room's id.
 */
package com.dortefen.bangjob.job.videointerview.vo;

public class JobMultiWaitListUserVo {


    public String userId;   //用户Id
    public String name;     //用户名称
    public String icon;     //用户头像

    //来源
    public String sourceType;
    public boolean isAdd;

    public String roomId;



}
