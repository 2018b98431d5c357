/*
 * Serializable position summary; infoId is a boxed Long, so it can be null.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class ChattyPositionInfo implements Serializable {

    public Long infoId;//职位id
    public String position;//职位名称
    public String location;//职位地址
    public String time;//发布职位时间
}
