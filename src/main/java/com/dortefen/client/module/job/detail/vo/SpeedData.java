/*
 * Holds four public strings for the speed section, read and written directly with no accessors;
 * toString quotes each value.
 */
package com.dortefen.client.module.job.detail.vo;

/**
 * Fields have no defaults and may be null until set; speeddays is text even though the sample
 * holds a count, so parse it before any arithmetic.
 */
public class SpeedData {


    /**
     * dialogtext :
     * highzoneurl :
     * infotext : 普通职位无法优化，将影响所在城市的其它0支出职位
     * speeddays : 8
     */

    public String speeddays;
    public String highzoneurl;
    public String infotext;
    public String dialogtext;

    @Override
    public String toString() {
        return "SpeedData{" +
                "speeddays='" + speeddays + '\'' +
                ", highzoneurl='" + highzoneurl + '\'' +
                ", infotext='" + infotext + '\'' +
                ", dialogtext='" + dialogtext + '\'' +
                '}';
    }
}
