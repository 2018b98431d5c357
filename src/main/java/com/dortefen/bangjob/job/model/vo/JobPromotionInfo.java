/*
 * Holds the data for a promotion screen: a display type, image and title texts, guide-image texts,
 * and a list of job items with their counts, state and button text. Callers fill the fields
 * directly; nothing here parses or validates them, and itemList stays null until assigned.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class JobPromotionInfo {

    public int bsType;//展示类型
    public String bsUrl; //手淘图标图片地址
    public String bsPageTitle; //手淘url里的title
    public String bsGraySrouce;  //灰白图片地址
    public String guideImg;//引导图
    public String guideTitle;//引导图：title
    public String guideDesc;//引导图：desc
    public String title;//本期推广企业
    public List<Item> itemList;

    public static class Item {

        public String jobtitle;
        public String jobid;
        public int totalresume;
        public int looknum;
        public int state;
        public String handleBtn;

        /**
         * The argument order is looknum before totalresume, the reverse of the field order, so
         * callers must pass them in this order.
         */
        public Item(String jobtitle, String jobid, int looknum, int totalresume, int state, String handleBtn) {
            this.jobtitle = jobtitle;
            this.jobid = jobid;
            this.totalresume = totalresume;
            this.looknum = looknum;
            this.state = state;
            this.handleBtn = handleBtn;
        }
    }


}
