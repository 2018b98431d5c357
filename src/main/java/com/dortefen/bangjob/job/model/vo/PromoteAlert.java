/*
 * Holds an alert's title, two button labels and the right button's URL.
 */
package com.dortefen.bangjob.job.model.vo;

public class PromoteAlert {
    public String title;
    public String leftBtn;
    public String rightBtn;
    public String rightBtnUrl;
}
