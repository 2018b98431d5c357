/*
 * A mutable bean for a promotion banner: a show flag, read through isIsshow after its field
 * isshow, and the text to display.
 */
package com.dortefen.client.module.job.detail.vo;

/**
 * @Describe 首页职位宣传栏数据
 */
public class JobOverviewPromotionInfo {

    /**
     * isshow : true
     * text : 转转赚 终于来了
     */

    private boolean isshow;
    private String text;

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
