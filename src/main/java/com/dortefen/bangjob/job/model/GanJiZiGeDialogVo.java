/*
 * Holds the dialog's texts and a show flag; GetIfGanJiZiGeDialogTask returns it and
 * DisplayGanJiZiGeDialog reads its five strings.
 */
package com.dortefen.bangjob.job.model;

public class GanJiZiGeDialogVo {
    /**
     * 是否展示弹窗
     */
    public boolean isShow;
    /**
     * 弹窗title
     */
    public String  titleText;
    /**
     * 弹窗副标题
     */
    public String subtitleText;
    /**
     * 内容1
     */
    public String contentText1;
    /**
     * 内容2
     */
    public String contentText2;
    /**
     * 确认按钮
     */
    public String confirmText;
}
