/*
 * Holds a category's id and name as two strings.
 */
package com.dortefen.client.module.boss.community.vo;

/**
 * FileName：TopicCategory
 *
 * @Description：二级分类的额实体类
 *
 */
public class TopicCategory {


    public String cateid;
    public String catename;


}
