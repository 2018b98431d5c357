/*
 * Holds one entry's icon, name, description, type and action URL strings.
 */
package com.dortefen.bangjob.job.videointerview.vo;

/**
 * Description ：面试返回数据的响应Vo
 */
public class JobVideoInterviewItemVo {

     public String icon;
     public String name;
     public String desc;
     public String type;
     public String actionUrl;


}
