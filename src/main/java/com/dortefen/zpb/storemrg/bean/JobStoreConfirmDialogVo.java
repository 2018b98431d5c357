/*
 * Text for a confirm dialog: a title, two strings named first and second, and left and right
 * button labels.
 */
package com.dortefen.zpb.storemrg.bean;

/**
 * Description: 对话框VO
 */
public class JobStoreConfirmDialogVo {

    public String title;
    public String first;
    public String second;
    public String leftButton;
    public String rightButton;

}
