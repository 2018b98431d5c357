/*
 * Describes a popup: a title, a type code, parameters with body text, a jump url and cancel text,
 * and a list of content lines that are each flagged for highlighting.
 */
package com.dortefen.client.module.job.detail.vo;

import java.util.List;

public class JobQWZpopupVo {
    public static final int CONTENT_GET_INDEX = 0;
    public String title; //弹出框标题
    public int type; //弹出框类型
    public QWZDialogParam param; //弹出框参数
    public List<QWZDialogContent> contents; //弹出框内容

    public class QWZDialogParam {
        public String content; //弹出框正文提示
        public String jumpUrl; //提示新业务链接
        public String cancelCallBackContent; //取消回调提示文案
        public int ganJiNewBusinessRight;
    }

    /**
     * Each line's highlight flag sets whether that line should be shown highlighted.
     */
    public class QWZDialogContent {
        public String content;
        public boolean highlight; //是否需要高亮展示
    }


}
