/*
 * Public-field holder for an hour, a display hour, a post time and a count.
 */
package com.dortefen.bangjob.common.model.vo;

public class FreeTopItemVO {
    public int hour;
    public String uihour;
    public long posttime;
    public int num;
}
