/*
 * Holds a recommendation card's picture URL, three text lines, button text, two double numbers and
 * a target URL.
 */
package com.dortefen.bangjob.job.model.vo;

public class TabRecommend {
    public String picUrl;
    public String first;
    public String second;
    public String third;
    public String button;
    public double num;
    public double ontherNum;
    public String url;

    /**
     * Quotes the string fields but not the two doubles. Nulls print as 'null', and a double prints
     * in Java's default form, e.g. num=3.0.
     */
    @Override
    public String toString() {
        return "TabRecommend{" +
                "picUrl='" + picUrl + '\'' +
                ", first='" + first + '\'' +
                ", second='" + second + '\'' +
                ", third='" + third + '\'' +
                ", button='" + button + '\'' +
                ", num=" + num +
                ", ontherNum=" + ontherNum +
                ", url='" + url + '\'' +
                '}';
    }
}
