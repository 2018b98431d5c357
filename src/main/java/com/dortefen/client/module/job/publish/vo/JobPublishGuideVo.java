/*
 * Plain holder for a guide type code, a text, a product code and a cancel message, with a readable
 * toString.
 */
package com.dortefen.client.module.job.publish.vo;

public class JobPublishGuideVo {

    //1 ai简历帮 2 钉手
    public int type;
    public String text;
    public String productCode;
    public String cancelMsg;

    /**
     * String fields are wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "JobPublishGuideVo{" +
                "type=" + type +
                ", text='" + text + '\'' +
                ", productCode='" + productCode + '\'' +
                ", cancelMsg='" + cancelMsg + '\'' +
                '}';
    }
}
